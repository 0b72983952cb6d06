/*
 * Holds two int values, a type and a time, through plain get and set pairs with no checks; both
 * read as 0 until set.
 */
package com.dt.medical.garden.bean;

public class TCAudienceTimeBean {

    private int pharmacyGuideAndUserType;
    /**
     * Stored as a bare int, and this class attaches no unit or range to it.
     */
    private int pharmacyGuideAndUserTime;

    public int getPharmacyGuideAndUserType() {
        return pharmacyGuideAndUserType;
    }

    public void setPharmacyGuideAndUserType(int pharmacyGuideAndUserType) {
        this.pharmacyGuideAndUserType = pharmacyGuideAndUserType;
    }

    public int getPharmacyGuideAndUserTime() {
        return pharmacyGuideAndUserTime;
    }

    public void setPharmacyGuideAndUserTime(int pharmacyGuideAndUserTime) {
        this.pharmacyGuideAndUserTime = pharmacyGuideAndUserTime;
    }
}
