/*
 * Same shape as GardenFriendsBean under a different list name, but it does not implement
 * Serializable, so it cannot go through Java object serialization as it stands.
 */
package com.dt.medical.garden.bean.friends;

import java.util.List;

public class GardenFriendsNotTOdayBean {
    private List<GardenFriendsInnerBean> StolenNotNowEnergyList;

    public List<GardenFriendsInnerBean> getStolenNotNowEnergyList() {
        return StolenNotNowEnergyList;
    }

    public void setStolenNotNowEnergyList(List<GardenFriendsInnerBean> stolenNotNowEnergyList) {
        StolenNotNowEnergyList = stolenNotNowEnergyList;
    }
}
