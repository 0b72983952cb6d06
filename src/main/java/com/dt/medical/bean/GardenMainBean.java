/*
 * Gathers the data for one main garden screen. It holds text and image URLs for a seed, two growth
 * values, a state, a list of redeemable medicine strings, a list of GardenMainBallBean balls and a
 * list of GardenStealCHaofengBean records, plus ids. It only stores and returns what it is given;
 * lists are shared by reference, and every field, including the Integer ones, starts as null.
 */
package com.dt.medical.bean;

import com.dt.medical.garden.bean.GardenStealCHaofengBean;

import java.util.List;

/**
 * No constructor or validation; any field can be null when read.
 */
public class GardenMainBean {

    private String pharmacyIntroductionText;
    private Integer pharmacySeedGrowthType;
    private String pharmacySeedName;
    /**
     * Boxed Integer, so a missing state is null rather than 0; unboxing it into an int throws.
     */
    private Integer state;
    /**
     * The list of plain Strings is held by reference; no order, uniqueness or emptiness rule is
     * enforced.
     */
    private List<String> pharmacyUserRedeemMedicineList;
    private String pharmacySeedImgUrl;
    /**
     * pharmacySeedGrowthValue and seedGrowthValue are separate fields; no code here keeps them
     * equal or derives one from the other.
     */
    private Integer pharmacySeedGrowthValue;
    private String pharmacySeedImgUrlCZQ;
    private Integer seedGrowthValue;
    /**
     * The base, CZQ and CSQ image URLs are three independent strings; none is built from another.
     */
    private String pharmacySeedImgUrlCSQ;
    //id
    private Integer pharmacySeedId;
    //成长球
    private List<GardenMainBallBean> userBallList;
    //偷取记录
    private List<GardenStealCHaofengBean> pharmacyStealLogVoList;
    //药房id
    private Integer pharmacyId;

    public String getPharmacySeedImgUrl() {
        return pharmacySeedImgUrl;
    }

    public void setPharmacySeedImgUrl(String pharmacySeedImgUrl) {
        this.pharmacySeedImgUrl = pharmacySeedImgUrl;
    }

    public String getPharmacySeedImgUrlCZQ() {
        return pharmacySeedImgUrlCZQ;
    }

    public Integer getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Integer pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPharmacySeedImgUrlCZQ(String pharmacySeedImgUrlCZQ) {
        this.pharmacySeedImgUrlCZQ = pharmacySeedImgUrlCZQ;
    }

    public Integer getPharmacySeedGrowthValue() {
        return pharmacySeedGrowthValue;
    }

    public void setPharmacySeedGrowthValue(Integer pharmacySeedGrowthValue) {
        this.pharmacySeedGrowthValue = pharmacySeedGrowthValue;
    }

    public Integer getSeedGrowthValue() {
        return seedGrowthValue;
    }

    public void setSeedGrowthValue(Integer seedGrowthValue) {
        this.seedGrowthValue = seedGrowthValue;
    }

    public String getPharmacySeedImgUrlCSQ() {
        return pharmacySeedImgUrlCSQ;
    }

    public void setPharmacySeedImgUrlCSQ(String pharmacySeedImgUrlCSQ) {
        this.pharmacySeedImgUrlCSQ = pharmacySeedImgUrlCSQ;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean as
     * well.
     */
    public List<GardenMainBallBean> getUserBallList() {
        return userBallList;
    }

    public void setUserBallList(List<GardenMainBallBean> userBallList) {
        this.userBallList = userBallList;
    }

    public Integer getPharmacySeedId() {
        return pharmacySeedId;
    }

    /**
     * Same sharing rule as userBallList: the setter stores the caller's list without copying it.
     */
    public List<GardenStealCHaofengBean> getPharmacyStealLogVoList() {
        return pharmacyStealLogVoList;
    }

    public void setPharmacyStealLogVoList(List<GardenStealCHaofengBean> pharmacyStealLogVoList) {
        this.pharmacyStealLogVoList = pharmacyStealLogVoList;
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

    public Integer getPharmacySeedGrowthType() {
        return pharmacySeedGrowthType;
    }

    public void setPharmacySeedGrowthType(Integer pharmacySeedGrowthType) {
        this.pharmacySeedGrowthType = pharmacySeedGrowthType;
    }

    public String getPharmacyIntroductionText() {
        return pharmacyIntroductionText;
    }

    public void setPharmacyIntroductionText(String pharmacyIntroductionText) {
        this.pharmacyIntroductionText = pharmacyIntroductionText;
    }

    public List<String> getPharmacyUserRedeemMedicineList() {
        return pharmacyUserRedeemMedicineList;
    }

    public void setPharmacyUserRedeemMedicineList(List<String> pharmacyUserRedeemMedicineList) {
        this.pharmacyUserRedeemMedicineList = pharmacyUserRedeemMedicineList;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
