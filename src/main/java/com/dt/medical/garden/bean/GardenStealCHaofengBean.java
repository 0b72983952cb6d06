/*
 * Holds one record about energy taken between users: a user's name, id and head image URL, three
 * separate energy counts, an index, a type and a pharmacyRidiculeName string. Every field is a
 * boxed type, so any value that is not set reads back as null rather than zero.
 */
package com.dt.medical.garden.bean;

public class GardenStealCHaofengBean {
    private String headImgUrl;
    private Integer stealEnergy;
    private Integer index;
    private Integer stoleanEnergy;
    private Integer pharmacyStealLogEnergyValue;
    private String userName;
    private Integer userId;
    private String pharmacyRidiculeName;
    private Integer type;
    /**
     * Leaves every field null, so values arrive only through the setters.
     */
    public GardenStealCHaofengBean(){}
    /**
     * Stores the stoleanEnergy argument in pharmacyStealLogEnergyValue, not in the stoleanEnergy
     * field, so getStoleanEnergy still returns null afterwards; stealEnergy, index, userId and
     * type also stay null.
     */
    public GardenStealCHaofengBean(String headImgUrl, Integer stoleanEnergy, String userName,String pharmacyRidiculeName) {
        this.headImgUrl = headImgUrl;
        this.pharmacyStealLogEnergyValue = stoleanEnergy;
        this.userName = userName;
        this.pharmacyRidiculeName = pharmacyRidiculeName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPharmacyStealLogEnergyValue() {
        return pharmacyStealLogEnergyValue;
    }

    public void setPharmacyStealLogEnergyValue(Integer pharmacyStealLogEnergyValue) {
        this.pharmacyStealLogEnergyValue = pharmacyStealLogEnergyValue;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getStealEnergy() {
        return stealEnergy;
    }

    public void setStealEnergy(Integer stealEnergy) {
        this.stealEnergy = stealEnergy;
    }

    /**
     * Reads the field that the four-argument constructor leaves untouched; only setStoleanEnergy
     * gives it a non-null value.
     */
    public Integer getStoleanEnergy() {
        return stoleanEnergy;
    }

    public void setStoleanEnergy(Integer stoleanEnergy) {
        this.stoleanEnergy = stoleanEnergy;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPharmacyRidiculeName() {
        return pharmacyRidiculeName;
    }

    public void setPharmacyRidiculeName(String pharmacyRidiculeName) {
        this.pharmacyRidiculeName = pharmacyRidiculeName;
    }
}
