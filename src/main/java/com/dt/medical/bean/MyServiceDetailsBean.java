/*
 * Holds the details of one service order as ten independent fields, read and written one by one
 * through plain getters and setters with no checks or derived values.
 */
package com.dt.medical.bean;

import java.math.BigDecimal;

public class MyServiceDetailsBean {
    private int oralOrderId;
    private String userImg;
    private String userName;
    private String userPhone;
    private String oralcavityImg;
    private String oralCavityName;
    /**
     * The order time is kept as text, not a date type, so no parsing or format check happens here.
     */
    private String oralOrderorderTime;
    /**
     * The settlement is a BigDecimal, so an unset value is null rather than 0, while the int
     * fields oralOrderId and oralOrderPayType read 0 when never set.
     */
    private BigDecimal oralOrderSettlement;
    private String oralOrderNum;
    private int oralOrderPayType;

    /**
     * The accessors spell oralcavityImg with a lowercase c but oralCavityName with an uppercase C,
     * matching their fields. Any mapping by property name has to use each spelling exactly.
     */
    public String getOralcavityImg() {
        return oralcavityImg;
    }

    public void setOralcavityImg(String oralcavityImg) {
        this.oralcavityImg = oralcavityImg;
    }

    public int getOralOrderId() {
        return oralOrderId;
    }

    public void setOralOrderId(int oralOrderId) {
        this.oralOrderId = oralOrderId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOralCavityName() {
        return oralCavityName;
    }

    public void setOralCavityName(String oralCavityName) {
        this.oralCavityName = oralCavityName;
    }

    public String getOralOrderorderTime() {
        return oralOrderorderTime;
    }

    public void setOralOrderorderTime(String oralOrderorderTime) {
        this.oralOrderorderTime = oralOrderorderTime;
    }

    public BigDecimal getOralOrderSettlement() {
        return oralOrderSettlement;
    }

    public void setOralOrderSettlement(BigDecimal oralOrderSettlement) {
        this.oralOrderSettlement = oralOrderSettlement;
    }

    public String getOralOrderNum() {
        return oralOrderNum;
    }

    public void setOralOrderNum(String oralOrderNum) {
        this.oralOrderNum = oralOrderNum;
    }

    public int getOralOrderPayType() {
        return oralOrderPayType;
    }

    public void setOralOrderPayType(int oralOrderPayType) {
        this.oralOrderPayType = oralOrderPayType;
    }
}
