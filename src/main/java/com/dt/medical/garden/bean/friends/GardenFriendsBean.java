/*
 * Serializable wrapper holding a list of GardenFriendsInnerBean groups; the list is stored and
 * returned as the same reference, and null stays null.
 */
package com.dt.medical.garden.bean.friends;

import java.io.Serializable;
import java.util.List;

public class GardenFriendsBean implements Serializable {
    private List<GardenFriendsInnerBean> StolenNowEnergyList;

    public List<GardenFriendsInnerBean> getStolenNowEnergyList() {
        return StolenNowEnergyList;
    }

    public void setStolenNowEnergyList(List<GardenFriendsInnerBean> stolenNowEnergyList) {
        StolenNowEnergyList = stolenNowEnergyList;
    }
}
