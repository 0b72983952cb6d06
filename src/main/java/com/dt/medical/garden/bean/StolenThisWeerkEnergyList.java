/*
 * Holds one flat record with user details, several time strings, a set of ids and several energy
 * values, each with a plain setter and getter. Field declarations sit between accessor pairs, but
 * the order has no effect on behaviour. Nothing is computed, validated or kept consistent across
 * fields; every value is exactly what the caller last set, and ints default to 0.
 */
package com.dt.medical.garden.bean;

public class StolenThisWeerkEnergyList {
    /**
     * addDate, addTime and pharmacyStealLogAddTime are three separate Strings with no parsing, and
     * nothing keeps them consistent with one another.
     */
    private String addDate;

    public void setAddDate(String addDate){
        this.addDate = addDate;
    }
    public String getAddDate(){
        return this.addDate;
    }
    private String addTime;

    public void setAddTime(String addTime){
        this.addTime = addTime;
    }
    public String getAddTime(){
        return this.addTime;
    }
    private String headImgUrl;

    public void setHeadImgUrl(String headImgUrl){
        this.headImgUrl = headImgUrl;
    }
    public String getHeadImgUrl(){
        return this.headImgUrl;
    }
    private String pharmacyStealLogAddTime;

    public void setPharmacyStealLogAddTime(String pharmacyStealLogAddTime){
        this.pharmacyStealLogAddTime = pharmacyStealLogAddTime;
    }
    public String getPharmacyStealLogAddTime(){
        return this.pharmacyStealLogAddTime;
    }
    /**
     * This value, stealEnergy and stolenEnergy are three independent ints. None is derived from
     * the others, so a caller must set each one explicitly, and an unset one reads as 0.
     */
    private int pharmacyStealLogEnergyValue;

    public void setPharmacyStealLogEnergyValue(int pharmacyStealLogEnergyValue){
        this.pharmacyStealLogEnergyValue = pharmacyStealLogEnergyValue;
    }
    public int getPharmacyStealLogEnergyValue(){
        return this.pharmacyStealLogEnergyValue;
    }
    private int pharmacyStealLogId;

    public void setPharmacyStealLogId(int pharmacyStealLogId){
        this.pharmacyStealLogId = pharmacyStealLogId;
    }
    public int getPharmacyStealLogId(){
        return this.pharmacyStealLogId;
    }
    /**
     * Plain int flag-like field that defaults to 0. No allowed values are enforced here.
     */
    private int pharmacyStealLogIsNo;

    public void setPharmacyStealLogIsNo(int pharmacyStealLogIsNo){
        this.pharmacyStealLogIsNo = pharmacyStealLogIsNo;
    }
    public int getPharmacyStealLogIsNo(){
        return this.pharmacyStealLogIsNo;
    }
    /**
     * The victim id and pharmacyStealLogThiefId are stored without any check that they differ from
     * each other or relate to userId.
     */
    private int pharmacyStealLogTheVictimId;

    public void setPharmacyStealLogTheVictimId(int pharmacyStealLogTheVictimId){
        this.pharmacyStealLogTheVictimId = pharmacyStealLogTheVictimId;
    }
    public int getPharmacyStealLogTheVictimId(){
        return this.pharmacyStealLogTheVictimId;
    }
    private int pharmacyStealLogThiefId;

    public void setPharmacyStealLogThiefId(int pharmacyStealLogThiefId){
        this.pharmacyStealLogThiefId = pharmacyStealLogThiefId;
    }
    public int getPharmacyStealLogThiefId(){
        return this.pharmacyStealLogThiefId;
    }
    /**
     * Int type code that defaults to 0. This class attaches no meaning to any value.
     */
    private int pharmacyStealLogType;

    public void setPharmacyStealLogType(int pharmacyStealLogType){
        this.pharmacyStealLogType = pharmacyStealLogType;
    }
    public int getPharmacyStealLogType(){
        return this.pharmacyStealLogType;
    }
    /**
     * Like stolenEnergy below, it is a separate total from pharmacyStealLogEnergyValue; no sum or
     * difference is computed here.
     */
    private int stealEnergy;

    public void setStealEnergy(int stealEnergy){
        this.stealEnergy = stealEnergy;
    }
    public int getStealEnergy(){
        return this.stealEnergy;
    }
    private int stolenEnergy;

    public void setStolenEnergy(int stolenEnergy){
        this.stolenEnergy = stolenEnergy;
    }
    public int getStolenEnergy(){
        return this.stolenEnergy;
    }
    /**
     * Independent of the thief and victim ids above; which of them, if any, it matches is decided
     * by whoever fills the record.
     */
    private int userId;

    public void setUserId(int userId){
        this.userId = userId;
    }
    public int getUserId(){
        return this.userId;
    }
    /**
     * Stored as given, with headImgUrl as a separate String; neither is checked for null or empty.
     */
    private String userName;

    public void setUserName(String userName){
        this.userName = userName;
    }
    public String getUserName(){
        return this.userName;
    }
}
