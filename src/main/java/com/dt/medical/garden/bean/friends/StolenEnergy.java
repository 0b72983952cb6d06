/*
 * Flat record of one steal-log entry, field for field the same as StealEnergy and, without
 * tealtext, as PharmacySeedList; its accessors only store and return values. With no common
 * supertype, code that handles both StealEnergy and StolenEnergy must treat them as separate
 * types, and a change to the fields of one has to be made by hand in the others. It does not
 * implement Serializable.
 */
package com.dt.medical.garden.bean.friends;

public class StolenEnergy {
    /**
     * addDate, addTime and pharmacyStealLogAddTime are three independent strings; nothing here
     * keeps them consistent or parses them.
     */
    private String addDate;

    private String addTime;

    private String headImgUrl;

    private String pharmacyStealLogAddTime;

    /**
     * pharmacyStealLogEnergyValue, stealEnergy and stolenEnergy are separate ints with no rule
     * tying them together, and each reads 0 until set.
     */
    private int pharmacyStealLogEnergyValue;

    private int pharmacyStealLogId;

    /**
     * The pharmacyStealLogIsNo and type values are stored as plain ints with no range check.
     */
    private int pharmacyStealLogIsNo;

    private int pharmacyStealLogTheVictimId;

    /**
     * Ids are primitive ints, so a freshly built record has thief id, victim id, log id and userId
     * all equal to 0.
     */
    private int pharmacyStealLogThiefId;

    private int pharmacyStealLogType;

    private int stealEnergy;

    private int stolenEnergy;

    private int userId;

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
