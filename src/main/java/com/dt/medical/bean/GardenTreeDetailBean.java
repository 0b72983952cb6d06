/*
 * Holds the detail record for one seed: id, name, growth value, add time, image URL, level,
 * function and indications text, plus an isNo value. Every field has a getter and a setter that
 * store and return it unchanged. A toString placed above the fields prints them all for logging.
 * No method parses the add time or checks the level or growth value.
 */
package com.dt.medical.bean;

/**
 * toString comes before the field declarations; Java lets methods use fields declared later in the
 * class body, so this order has no effect.
 */
public class GardenTreeDetailBean {
    @Override
    public String toString() {
        // Text fields are printed in single quotes and Integer fields without them; a null field
        // prints as null.
        return "GardenTreeDetailBean{" +
                "isNo=" + isNo +
                ", pharmacySeedId=" + pharmacySeedId +
                ", pharmacySeedName='" + pharmacySeedName + '\'' +
                ", pharmacySeedGrowthValue=" + pharmacySeedGrowthValue +
                ", pharmacySeedAddTime='" + pharmacySeedAddTime + '\'' +
                ", pharmacySeedImgUrl='" + pharmacySeedImgUrl + '\'' +
                ", pharmacySeedLevel=" + pharmacySeedLevel +
                ", pharmacySeedFunction='" + pharmacySeedFunction + '\'' +
                ", pharmacySeedIndications='" + pharmacySeedIndications + '\'' +
                '}';
    }

    /**
     * Boxed Integer like the other numeric fields here, so it is null until set and must be
     * null-checked before unboxing.
     */
    private Integer isNo;
    private Integer pharmacySeedId;
    private String pharmacySeedName;
    private Integer pharmacySeedGrowthValue;
    /**
     * Stored as a String; nothing here parses it or checks its format.
     */
    private String pharmacySeedAddTime;
    private String pharmacySeedImgUrl;
    /**
     * No range is enforced on the level; any Integer, or null, is accepted.
     */
    private Integer pharmacySeedLevel;
    private String pharmacySeedFunction;
    private String pharmacySeedIndications;

    public Integer getIsNo() {
        return isNo;
    }

    public void setIsNo(Integer isNo) {
        this.isNo = isNo;
    }

    public Integer getPharmacySeedId() {
        return pharmacySeedId;
    }

    public void setPharmacySeedId(Integer pharmacySeedId) {
        this.pharmacySeedId = pharmacySeedId;
    }

    public String getPharmacySeedName() {
        return pharmacySeedName;
    }

    public void setPharmacySeedName(String pharmacySeedName) {
        this.pharmacySeedName = pharmacySeedName;
    }

    public Integer getPharmacySeedGrowthValue() {
        return pharmacySeedGrowthValue;
    }

    public void setPharmacySeedGrowthValue(Integer pharmacySeedGrowthValue) {
        this.pharmacySeedGrowthValue = pharmacySeedGrowthValue;
    }

    public String getPharmacySeedAddTime() {
        return pharmacySeedAddTime;
    }

    public void setPharmacySeedAddTime(String pharmacySeedAddTime) {
        this.pharmacySeedAddTime = pharmacySeedAddTime;
    }

    public String getPharmacySeedImgUrl() {
        return pharmacySeedImgUrl;
    }

    public void setPharmacySeedImgUrl(String pharmacySeedImgUrl) {
        this.pharmacySeedImgUrl = pharmacySeedImgUrl;
    }

    public Integer getPharmacySeedLevel() {
        return pharmacySeedLevel;
    }

    public void setPharmacySeedLevel(Integer pharmacySeedLevel) {
        this.pharmacySeedLevel = pharmacySeedLevel;
    }

    public String getPharmacySeedFunction() {
        return pharmacySeedFunction;
    }

    public void setPharmacySeedFunction(String pharmacySeedFunction) {
        this.pharmacySeedFunction = pharmacySeedFunction;
    }

    public String getPharmacySeedIndications() {
        return pharmacySeedIndications;
    }

    public void setPharmacySeedIndications(String pharmacySeedIndications) {
        this.pharmacySeedIndications = pharmacySeedIndications;
    }
}
