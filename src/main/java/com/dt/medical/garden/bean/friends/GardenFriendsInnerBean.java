/*
 * Groups a list of PharmacySeedList records with a date string and integer energy totals, and is
 * the element type of the lists in GardenFriendsBean and GardenFriendsNotTOdayBean.
 */
package com.dt.medical.garden.bean.friends;

import java.io.Serializable;
import java.util.List;

public class GardenFriendsInnerBean implements Serializable {
    private List<PharmacySeedList> pharmacySeedList;//偷取记录列表
    /**
     * Boxed Integer like the other totals here, so each reads null until set, unlike the int
     * energy fields of PharmacySeedList, which default to 0.
     */
    private Integer stealEnergy;//偷取的能量
    private Integer stolenEnergy;//被偷取的能量
    private String stealDate;//偷取/被偷时间
    private Integer commonStealEnergy;

    public List<PharmacySeedList> getPharmacySeedList() {
        return pharmacySeedList;
    }

    public void setPharmacySeedList(List<PharmacySeedList> pharmacySeedList) {
        this.pharmacySeedList = pharmacySeedList;
    }

    public Integer getStealEnergy() {
        return stealEnergy;
    }

    public void setStealEnergy(Integer stealEnergy) {
        this.stealEnergy = stealEnergy;
    }

    public Integer getStolenEnergy() {
        return stolenEnergy;
    }

    public void setStolenEnergy(Integer stolenEnergy) {
        this.stolenEnergy = stolenEnergy;
    }

    public String getStealDate() {
        return stealDate;
    }

    public void setStealDate(String stealDate) {
        this.stealDate = stealDate;
    }

    public Integer getCommonStealEnergy() {
        return commonStealEnergy;
    }

    public void setCommonStealEnergy(Integer commonStealEnergy) {
        this.commonStealEnergy = commonStealEnergy;
    }
}
