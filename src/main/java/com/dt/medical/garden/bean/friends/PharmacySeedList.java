/*
 * Flat record of one steal-log entry: user id, name and head image URL, log id, type and
 * pharmacyStealLogIsNo values, energy amounts, and date and time strings. It is Serializable and
 * is the element type of the lists in GardenFriendsInnerBean and StolenNotNowEnergyList. Apart
 * from tealtext its fields match StealEnergy and StolenEnergy, and since the three share no
 * supertype, data moves between them field by field.
 */
package com.dt.medical.garden.bean.friends;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field makes earlier serialized copies unreadable by this class.
 */
public class PharmacySeedList implements Serializable {
    private String addDate;

    private String addTime;

    private String headImgUrl;

    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value;
     * GardenFriendsInnerBean uses boxed Integer for its own energy totals instead.
     */
    private int pharmacyStealLogEnergyValue;

    private int pharmacyStealLogId;

    private int pharmacyStealLogIsNo;

    private int pharmacyStealLogTheVictimId;

    /**
     * Both the thief id and the victim id are kept, alongside a separate userId; no code here
     * relates the three or checks that they differ.
     */
    private int pharmacyStealLogThiefId;

    private int pharmacyStealLogType;

    private int stealEnergy;

    private int stolenEnergy;

    private int userId;

    private String userName;

    private String pharmacyStealLogAddTime;

    /**
     * Text with no counterpart in StealEnergy or StolenEnergy, so a record filled by copying from
     * those types leaves it null until it is set.
     */
    private String tealtext;// 偷或被偷能量

    public String getPharmacyStealLogAddTime() {
        return pharmacyStealLogAddTime;
    }

    public String getTealtext() {
        return tealtext;
    }

    public void setTealtext(String tealtext) {
        this.tealtext = tealtext;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setPharmacyStealLogAddTime(String pharmacyStealLogAddTime) {
        this.pharmacyStealLogAddTime = pharmacyStealLogAddTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setPharmacyStealLogEnergyValue(int pharmacyStealLogEnergyValue) {
        this.pharmacyStealLogEnergyValue = pharmacyStealLogEnergyValue;
    }

    public int getPharmacyStealLogEnergyValue() {
        return pharmacyStealLogEnergyValue;
    }

    public void setPharmacyStealLogId(int pharmacyStealLogId) {
        this.pharmacyStealLogId = pharmacyStealLogId;
    }

    public int getPharmacyStealLogId() {
        return pharmacyStealLogId;
    }

    public void setPharmacyStealLogIsNo(int pharmacyStealLogIsNo) {
        this.pharmacyStealLogIsNo = pharmacyStealLogIsNo;
    }

    public int getPharmacyStealLogIsNo() {
        return pharmacyStealLogIsNo;
    }

    public void setPharmacyStealLogTheVictimId(int pharmacyStealLogTheVictimId) {
        this.pharmacyStealLogTheVictimId = pharmacyStealLogTheVictimId;
    }

    public int getPharmacyStealLogTheVictimId() {
        return pharmacyStealLogTheVictimId;
    }

    public void setPharmacyStealLogThiefId(int pharmacyStealLogThiefId) {
        this.pharmacyStealLogThiefId = pharmacyStealLogThiefId;
    }

    public int getPharmacyStealLogThiefId() {
        return pharmacyStealLogThiefId;
    }

    public void setPharmacyStealLogType(int pharmacyStealLogType) {
        this.pharmacyStealLogType = pharmacyStealLogType;
    }

    public int getPharmacyStealLogType() {
        return pharmacyStealLogType;
    }

    public void setStealEnergy(int stealEnergy) {
        this.stealEnergy = stealEnergy;
    }

    public int getStealEnergy() {
        return stealEnergy;
    }

    public void setStolenEnergy(int stolenEnergy) {
        this.stolenEnergy = stolenEnergy;
    }

    public int getStolenEnergy() {
        return stolenEnergy;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

}
