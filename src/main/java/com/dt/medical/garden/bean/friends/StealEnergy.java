/*
 * Flat record of one steal-log entry with the same fourteen fields as StolenEnergy and, apart from
 * tealtext, as PharmacySeedList; each accessor only stores or returns a value as given. It shares
 * no supertype or interface with those classes, so converting between them means copying each
 * field by hand, and a field added to one is not picked up by the others. Unlike PharmacySeedList,
 * it does not implement Serializable.
 */
package com.dt.medical.garden.bean.friends;

public class StealEnergy {
    /**
     * Date and time strings are kept as given and never parsed here, so their format is whatever
     * the producer used, and comparing them orders by text.
     */
    private String addDate;

    private String addTime;

    private String headImgUrl;

    private String pharmacyStealLogAddTime;

    /**
     * Every numeric field is a primitive int, so an instance built without calling a setter
     * reports 0 for energy values and ids alike.
     */
    private int pharmacyStealLogEnergyValue;

    private int pharmacyStealLogId;

    private int pharmacyStealLogIsNo;

    /**
     * Victim and thief ids are both stored next to userId, with no check that userId equals either
     * of them.
     */
    private int pharmacyStealLogTheVictimId;

    private int pharmacyStealLogThiefId;

    private int pharmacyStealLogType;

    private int stealEnergy;

    private int stolenEnergy;

    private int userId;

    /**
     * User name and head image URL are free strings that stay null until set.
     */
    private String userName;

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getAddDate() {
        return addDate;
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

    public void setPharmacyStealLogAddTime(String pharmacyStealLogAddTime) {
        this.pharmacyStealLogAddTime = pharmacyStealLogAddTime;
    }

    public String getPharmacyStealLogAddTime() {
        return pharmacyStealLogAddTime;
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
