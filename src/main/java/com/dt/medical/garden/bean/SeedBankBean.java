/*
 * Holds one snapshot of a seed collection as three parallel groups. Each group pairs an int state
 * with a list of seed records of its own nested type: lv1state with lv1, lv2state with lv2, and
 * lv3state with lv3. The class is only fields with plain getters and setters, with no validation,
 * copying or derived values, so a caller fills it and reads it back field by field. Nothing links
 * a state value to its list, and nothing checks the level stored inside each record against the
 * list that holds it.
 */
package com.dt.medical.garden.bean;

import java.util.List;

/**
 * 类描述：种子银行实体类
 */
public class SeedBankBean {

    /**
     * Like lv2state and lv3state, this is a plain int that stays 0 until its setter is called; no
     * code here reads it to decide anything about the lv1 list.
     */
    private int lv1state;
    private int lv2state;
    private int lv3state;
    /**
     * The three lists stay null until their setters run, so a caller must check for null before
     * iterating an unfilled bean.
     */
    private List<Lv1Bean> lv1;
    private List<Lv2Bean> lv2;
    private List<Lv3Bean> lv3;

    public int getLv1state() {
        return lv1state;
    }

    public void setLv1state(int lv1state) {
        this.lv1state = lv1state;
    }

    public int getLv2state() {
        return lv2state;
    }

    public void setLv2state(int lv2state) {
        this.lv2state = lv2state;
    }

    public int getLv3state() {
        return lv3state;
    }

    public void setLv3state(int lv3state) {
        this.lv3state = lv3state;
    }

    /**
     * Returns the stored list object itself, not a copy, so adding or removing elements through
     * the result changes this bean's contents.
     */
    public List<Lv1Bean> getLv1() {
        return lv1;
    }

    /**
     * Stores the given reference as is, without a null check or a copy, so later changes the
     * caller makes to that list show through this bean.
     */
    public void setLv1(List<Lv1Bean> lv1) {
        this.lv1 = lv1;
    }

    public List<Lv2Bean> getLv2() {
        return lv2;
    }

    /**
     * Same reference semantics as setLv1: the bean and the caller share one list object after this
     * call.
     */
    public void setLv2(List<Lv2Bean> lv2) {
        this.lv2 = lv2;
    }

    public List<Lv3Bean> getLv3() {
        return lv3;
    }

    /**
     * Same reference semantics as setLv1: the bean and the caller share one list object after this
     * call.
     */
    public void setLv3(List<Lv3Bean> lv3) {
        this.lv3 = lv3;
    }

    /**
     * Record type for entries of the lv1 list. It declares exactly the same eleven fields as
     * Lv2Bean and Lv3Bean, but the three share no supertype or interface, so code that treats all
     * three lists alike must handle each type separately. A field added to one type is absent from
     * the other two until it is added there too.
     */
    public static class Lv1Bean {

        /**
         * Plain int that defaults to 0. Its values carry no meaning enforced here, so any
         * interpretation belongs to the code that sets and reads it.
         */
        private int isNo;
        /**
         * Kept as a raw String. No parsing or format check happens in this class, so comparing or
         * sorting records by time needs parsing elsewhere.
         */
        private String pharmacySeedAddTime;
        private String pharmacySeedFunction;
        /**
         * Int that defaults to 0 and is never adjusted here. Any growth arithmetic happens outside
         * this class and must be written back through the setter.
         */
        private int pharmacySeedGrowthValue;
        /**
         * The record's numeric id. Nothing in this class checks that ids are unique within or
         * across the three lists.
         */
        private int pharmacySeedId;
        private String pharmacySeedImgUrl;
        /**
         * Together with pharmacySeedImgUrlCZQ, this is one of two extra URL strings stored beside
         * pharmacySeedImgUrl. All three are independent and none is derived from another, so each
         * must be set on its own.
         */
        private String pharmacySeedImgUrlCSQ;
        private String pharmacySeedImgUrlCZQ;
        private String pharmacySeedIndications;
        /**
         * Stored per record and not checked against the list holding it. For example, a record
         * with level 2 placed in lv1 is kept as given.
         */
        private int pharmacySeedLevel;
        private String pharmacySeedName;

        public int getIsNo() {
            return isNo;
        }

        public void setIsNo(int isNo) {
            this.isNo = isNo;
        }

        public String getPharmacySeedAddTime() {
            return pharmacySeedAddTime;
        }

        public void setPharmacySeedAddTime(String pharmacySeedAddTime) {
            this.pharmacySeedAddTime = pharmacySeedAddTime;
        }

        public String getPharmacySeedFunction() {
            return pharmacySeedFunction;
        }

        public void setPharmacySeedFunction(String pharmacySeedFunction) {
            this.pharmacySeedFunction = pharmacySeedFunction;
        }

        public int getPharmacySeedGrowthValue() {
            return pharmacySeedGrowthValue;
        }

        public void setPharmacySeedGrowthValue(int pharmacySeedGrowthValue) {
            this.pharmacySeedGrowthValue = pharmacySeedGrowthValue;
        }

        public int getPharmacySeedId() {
            return pharmacySeedId;
        }

        public void setPharmacySeedId(int pharmacySeedId) {
            this.pharmacySeedId = pharmacySeedId;
        }

        public String getPharmacySeedImgUrl() {
            return pharmacySeedImgUrl;
        }

        public void setPharmacySeedImgUrl(String pharmacySeedImgUrl) {
            this.pharmacySeedImgUrl = pharmacySeedImgUrl;
        }

        public String getPharmacySeedImgUrlCSQ() {
            return pharmacySeedImgUrlCSQ;
        }

        public void setPharmacySeedImgUrlCSQ(String pharmacySeedImgUrlCSQ) {
            this.pharmacySeedImgUrlCSQ = pharmacySeedImgUrlCSQ;
        }

        public String getPharmacySeedImgUrlCZQ() {
            return pharmacySeedImgUrlCZQ;
        }

        public void setPharmacySeedImgUrlCZQ(String pharmacySeedImgUrlCZQ) {
            this.pharmacySeedImgUrlCZQ = pharmacySeedImgUrlCZQ;
        }

        public String getPharmacySeedIndications() {
            return pharmacySeedIndications;
        }

        public void setPharmacySeedIndications(String pharmacySeedIndications) {
            this.pharmacySeedIndications = pharmacySeedIndications;
        }

        public int getPharmacySeedLevel() {
            return pharmacySeedLevel;
        }

        public void setPharmacySeedLevel(int pharmacySeedLevel) {
            this.pharmacySeedLevel = pharmacySeedLevel;
        }

        public String getPharmacySeedName() {
            return pharmacySeedName;
        }

        public void setPharmacySeedName(String pharmacySeedName) {
            this.pharmacySeedName = pharmacySeedName;
        }
    }

    /**
     * Record type for entries of the lv2 list. Its fields match Lv1Bean and Lv3Bean one for one,
     * so any field change here must be mirrored in the other two types.
     */
    public static class Lv2Bean {

        private int isNo;
        private String pharmacySeedAddTime;
        private String pharmacySeedFunction;
        private int pharmacySeedGrowthValue;
        private int pharmacySeedId;
        private String pharmacySeedImgUrl;
        private String pharmacySeedImgUrlCSQ;
        private String pharmacySeedImgUrlCZQ;
        private String pharmacySeedIndications;
        /**
         * As in Lv1Bean, this level is independent of being in the lv2 list.
         */
        private int pharmacySeedLevel;
        private String pharmacySeedName;

        public int getIsNo() {
            return isNo;
        }

        public void setIsNo(int isNo) {
            this.isNo = isNo;
        }

        public String getPharmacySeedAddTime() {
            return pharmacySeedAddTime;
        }

        public void setPharmacySeedAddTime(String pharmacySeedAddTime) {
            this.pharmacySeedAddTime = pharmacySeedAddTime;
        }

        public String getPharmacySeedFunction() {
            return pharmacySeedFunction;
        }

        public void setPharmacySeedFunction(String pharmacySeedFunction) {
            this.pharmacySeedFunction = pharmacySeedFunction;
        }

        public int getPharmacySeedGrowthValue() {
            return pharmacySeedGrowthValue;
        }

        public void setPharmacySeedGrowthValue(int pharmacySeedGrowthValue) {
            this.pharmacySeedGrowthValue = pharmacySeedGrowthValue;
        }

        public int getPharmacySeedId() {
            return pharmacySeedId;
        }

        public void setPharmacySeedId(int pharmacySeedId) {
            this.pharmacySeedId = pharmacySeedId;
        }

        public String getPharmacySeedImgUrl() {
            return pharmacySeedImgUrl;
        }

        public void setPharmacySeedImgUrl(String pharmacySeedImgUrl) {
            this.pharmacySeedImgUrl = pharmacySeedImgUrl;
        }

        public String getPharmacySeedImgUrlCSQ() {
            return pharmacySeedImgUrlCSQ;
        }

        public void setPharmacySeedImgUrlCSQ(String pharmacySeedImgUrlCSQ) {
            this.pharmacySeedImgUrlCSQ = pharmacySeedImgUrlCSQ;
        }

        public String getPharmacySeedImgUrlCZQ() {
            return pharmacySeedImgUrlCZQ;
        }

        public void setPharmacySeedImgUrlCZQ(String pharmacySeedImgUrlCZQ) {
            this.pharmacySeedImgUrlCZQ = pharmacySeedImgUrlCZQ;
        }

        public String getPharmacySeedIndications() {
            return pharmacySeedIndications;
        }

        public void setPharmacySeedIndications(String pharmacySeedIndications) {
            this.pharmacySeedIndications = pharmacySeedIndications;
        }

        public int getPharmacySeedLevel() {
            return pharmacySeedLevel;
        }

        public void setPharmacySeedLevel(int pharmacySeedLevel) {
            this.pharmacySeedLevel = pharmacySeedLevel;
        }

        public String getPharmacySeedName() {
            return pharmacySeedName;
        }

        public void setPharmacySeedName(String pharmacySeedName) {
            this.pharmacySeedName = pharmacySeedName;
        }
    }

    /**
     * Record type for entries of the lv3 list. It duplicates the fields of Lv1Bean and Lv2Bean
     * without sharing code, so edits must be kept in step across all three types.
     */
    public static class Lv3Bean {

        private int isNo;
        private String pharmacySeedAddTime;
        private String pharmacySeedFunction;
        private int pharmacySeedGrowthValue;
        private int pharmacySeedId;
        private String pharmacySeedImgUrl;
        private String pharmacySeedImgUrlCSQ;
        private String pharmacySeedImgUrlCZQ;
        private String pharmacySeedIndications;
        /**
         * As in the other record types, this level is independent of being in the lv3 list.
         */
        private int pharmacySeedLevel;
        private String pharmacySeedName;

        public int getIsNo() {
            return isNo;
        }

        public void setIsNo(int isNo) {
            this.isNo = isNo;
        }

        public String getPharmacySeedAddTime() {
            return pharmacySeedAddTime;
        }

        public void setPharmacySeedAddTime(String pharmacySeedAddTime) {
            this.pharmacySeedAddTime = pharmacySeedAddTime;
        }

        public String getPharmacySeedFunction() {
            return pharmacySeedFunction;
        }

        public void setPharmacySeedFunction(String pharmacySeedFunction) {
            this.pharmacySeedFunction = pharmacySeedFunction;
        }

        public int getPharmacySeedGrowthValue() {
            return pharmacySeedGrowthValue;
        }

        public void setPharmacySeedGrowthValue(int pharmacySeedGrowthValue) {
            this.pharmacySeedGrowthValue = pharmacySeedGrowthValue;
        }

        public int getPharmacySeedId() {
            return pharmacySeedId;
        }

        public void setPharmacySeedId(int pharmacySeedId) {
            this.pharmacySeedId = pharmacySeedId;
        }

        public String getPharmacySeedImgUrl() {
            return pharmacySeedImgUrl;
        }

        public void setPharmacySeedImgUrl(String pharmacySeedImgUrl) {
            this.pharmacySeedImgUrl = pharmacySeedImgUrl;
        }

        public String getPharmacySeedImgUrlCSQ() {
            return pharmacySeedImgUrlCSQ;
        }

        public void setPharmacySeedImgUrlCSQ(String pharmacySeedImgUrlCSQ) {
            this.pharmacySeedImgUrlCSQ = pharmacySeedImgUrlCSQ;
        }

        public String getPharmacySeedImgUrlCZQ() {
            return pharmacySeedImgUrlCZQ;
        }

        public void setPharmacySeedImgUrlCZQ(String pharmacySeedImgUrlCZQ) {
            this.pharmacySeedImgUrlCZQ = pharmacySeedImgUrlCZQ;
        }

        public String getPharmacySeedIndications() {
            return pharmacySeedIndications;
        }

        public void setPharmacySeedIndications(String pharmacySeedIndications) {
            this.pharmacySeedIndications = pharmacySeedIndications;
        }

        public int getPharmacySeedLevel() {
            return pharmacySeedLevel;
        }

        public void setPharmacySeedLevel(int pharmacySeedLevel) {
            this.pharmacySeedLevel = pharmacySeedLevel;
        }

        public String getPharmacySeedName() {
            return pharmacySeedName;
        }

        public void setPharmacySeedName(String pharmacySeedName) {
            this.pharmacySeedName = pharmacySeedName;
        }
    }
}
