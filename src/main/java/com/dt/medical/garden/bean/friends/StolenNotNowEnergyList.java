/*
 * Pairs a list of PharmacySeedList records with a date string, the same pair
 * GardenFriendsInnerBean carries but without its energy totals.
 */
package com.dt.medical.garden.bean.friends;

import java.util.List;

public class StolenNotNowEnergyList {
    private List<PharmacySeedList> pharmacySeedList;

    private String stealDate;

    public void setPharmacySeedList(List<PharmacySeedList> pharmacySeedList) {
        this.pharmacySeedList = pharmacySeedList;
    }

    public StolenNotNowEnergyList() {
    }

    /**
     * Stores both arguments as given, so a null, or a list the caller later changes, is kept as it
     * is.
     */
    public StolenNotNowEnergyList(List<PharmacySeedList> pharmacySeedList, String stealDate) {
        this.pharmacySeedList = pharmacySeedList;
        this.stealDate = stealDate;
    }

    public List<PharmacySeedList> getPharmacySeedList() {
        return pharmacySeedList;
    }

    public String getStealDate() {
        return stealDate;
    }

    public void setStealDate(String stealDate) {
        this.stealDate = stealDate;
    }
}
