/*
 * Stores one growth-ball record: six Integer fields with getters and setters, plus a toString that
 * prints them all. GardenMainBean keeps a list of these in userBallList. No method computes a
 * countdown or growth value; each number is stored as given.
 */
package com.dt.medical.bean;

public class GardenMainBallBean {

    /**
     * Every field is a boxed Integer, so each may be null; unboxing a null into an int throws a
     * NullPointerException.
     */
    private Integer pharmacyGuideBallCountdownTime;
    private Integer pharmacyGuideBallGenerationTime;
    private Integer pharmacyGuideBallGrowingUpValue;
    private Integer pharmacyGuideBallId;
    private Integer pharmacyGuideBallType;
    private Integer pharmacyGuideBallUserId;

    /**
     * Fields are printed without quotes, and a null field prints as the bare word null, for
     * example pharmacyGuideBallType=null.
     */
    @Override
    public String toString() {
        return "GardenMainBallBean{" +
                "pharmacyGuideBallCountdownTime=" + pharmacyGuideBallCountdownTime +
                ", pharmacyGuideBallGenerationTime=" + pharmacyGuideBallGenerationTime +
                ", pharmacyGuideBallGrowingUpValue=" + pharmacyGuideBallGrowingUpValue +
                ", pharmacyGuideBallId=" + pharmacyGuideBallId +
                ", pharmacyGuideBallType=" + pharmacyGuideBallType +
                ", pharmacyGuideBallUserId=" + pharmacyGuideBallUserId +
                '}';
    }

    public Integer getPharmacyGuideBallCountdownTime() {
        return pharmacyGuideBallCountdownTime;
    }

    public void setPharmacyGuideBallCountdownTime(Integer pharmacyGuideBallCountdownTime) {
        this.pharmacyGuideBallCountdownTime = pharmacyGuideBallCountdownTime;
    }

    public Integer getPharmacyGuideBallGenerationTime() {
        return pharmacyGuideBallGenerationTime;
    }

    public void setPharmacyGuideBallGenerationTime(Integer pharmacyGuideBallGenerationTime) {
        this.pharmacyGuideBallGenerationTime = pharmacyGuideBallGenerationTime;
    }

    public Integer getPharmacyGuideBallGrowingUpValue() {
        return pharmacyGuideBallGrowingUpValue;
    }

    public void setPharmacyGuideBallGrowingUpValue(Integer pharmacyGuideBallGrowingUpValue) {
        this.pharmacyGuideBallGrowingUpValue = pharmacyGuideBallGrowingUpValue;
    }

    public Integer getPharmacyGuideBallId() {
        return pharmacyGuideBallId;
    }

    public void setPharmacyGuideBallId(Integer pharmacyGuideBallId) {
        this.pharmacyGuideBallId = pharmacyGuideBallId;
    }

    public Integer getPharmacyGuideBallType() {
        return pharmacyGuideBallType;
    }

    public void setPharmacyGuideBallType(Integer pharmacyGuideBallType) {
        this.pharmacyGuideBallType = pharmacyGuideBallType;
    }

    public Integer getPharmacyGuideBallUserId() {
        return pharmacyGuideBallUserId;
    }

    public void setPharmacyGuideBallUserId(Integer pharmacyGuideBallUserId) {
        this.pharmacyGuideBallUserId = pharmacyGuideBallUserId;
    }
}
