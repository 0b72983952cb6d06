/*
 * Holds one entry of a list: a text, an integer id and type, an image URL string and a time
 * string, each set and read through plain accessors with no checks or conversion.
 * ChaofengOutterBean carries a list of these.
 */
package com.dt.medical.garden.bean.chaofeng;

public class ChaofengBean {
    private String pharmacyRidiculeName;//公告描述
    /**
     * Boxed Integer, like the type field, so an unset value reads as null, and unboxing it into an
     * int throws NullPointerException.
     */
    private Integer pharmacyRidiculeId;//公告id
    private String pharmacyRidiculeExImgUrl;//图片
    private Integer pharmacyRidiculeType;//公告类型
    /**
     * Kept as the raw text it was given; nothing here parses it, so any ordering by this field is
     * by string.
     */
    private String pharmacyRidiculeAddTime; //时间

    public String getPharmacyRidiculeName() {
        return pharmacyRidiculeName;
    }

    public void setPharmacyRidiculeName(String pharmacyRidiculeName) {
        this.pharmacyRidiculeName = pharmacyRidiculeName;
    }

    public Integer getPharmacyRidiculeId() {
        return pharmacyRidiculeId;
    }

    public void setPharmacyRidiculeId(Integer pharmacyRidiculeId) {
        this.pharmacyRidiculeId = pharmacyRidiculeId;
    }

    public String getPharmacyRidiculeExImgUrl() {
        return pharmacyRidiculeExImgUrl;
    }

    public void setPharmacyRidiculeExImgUrl(String pharmacyRidiculeExImgUrl) {
        this.pharmacyRidiculeExImgUrl = pharmacyRidiculeExImgUrl;
    }

    public Integer getPharmacyRidiculeType() {
        return pharmacyRidiculeType;
    }

    public void setPharmacyRidiculeType(Integer pharmacyRidiculeType) {
        this.pharmacyRidiculeType = pharmacyRidiculeType;
    }

    public String getPharmacyRidiculeAddTime() {
        return pharmacyRidiculeAddTime;
    }

    public void setPharmacyRidiculeAddTime(String pharmacyRidiculeAddTime) {
        this.pharmacyRidiculeAddTime = pharmacyRidiculeAddTime;
    }
}
