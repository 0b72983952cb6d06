/*
 * Groups several lists of records and three string fields into one mutable holder, with a nested
 * static class for each kind of list element. Every member is a private field with a plain getter
 * and setter; no method validates, copies or derives anything, so the holder carries only what its
 * caller stores. The seed-and-user list and the three medicine-level lists are independent, and
 * filling one leaves the others null. The three medicine classes repeat the same field names but
 * share no supertype, so code that handles them must name each class separately.
 */
package com.dt.medical.garden.bean;

import java.util.List;

/**
 * Nothing here initializes the fields, so the three strings and four lists stay null until their
 * setters run, and readers must check for null before iterating.
 */
public class PharmacyBean {
    /**
     * The three state strings are stored and returned exactly as given; no code here limits their
     * values or ties them to any of the lists.
     */
    private String state1;

    private String state2;
    private String state3;
    /**
     * Each medicine list accepts only its own level class. A Lv2 element cannot go into the Lv1
     * list even though the fields match, because the classes are unrelated types.
     */
    private List<PharmacyMedicineLv1Bean> pharmacyMedicineLv1;
    private List<PharmacyMedicineLv2Bean> pharmacyMedicineLv2;
    private List<PharmacyMedicineLv3Bean> pharmacyMedicineLv3;

    public String getState1() {
        return state1;
    }

    public void setState1(String state1) {
        this.state1 = state1;
    }

    public String getState2() {
        return state2;
    }

    public void setState2(String state2) {
        this.state2 = state2;
    }

    public String getState3() {
        return state3;
    }

    public void setState3(String state3) {
        this.state3 = state3;
    }

    /**
     * Field order has no effect on behaviour. This list is independent of the medicine lists
     * declared above.
     */
    private List<PharmacySeedAndUserListBean> pharmacySeedAndUserList;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * what later calls to this getter see.
     */
    public List<PharmacySeedAndUserListBean> getPharmacySeedAndUserList() {
        return pharmacySeedAndUserList;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes to the passed list show
     * through this bean. Passing null clears the field.
     */
    public void setPharmacySeedAndUserList(List<PharmacySeedAndUserListBean> pharmacySeedAndUserList) {
        this.pharmacySeedAndUserList = pharmacySeedAndUserList;
    }

    /**
     * Like the other list getters, this returns the live list rather than a copy.
     */
    public List<PharmacyMedicineLv1Bean> getPharmacyMedicineLv1() {
        return pharmacyMedicineLv1;
    }

    /**
     * Stores the reference as given, with no check that each element's level field matches this
     * list.
     */
    public void setPharmacyMedicineLv1(List<PharmacyMedicineLv1Bean> pharmacyMedicineLv1) {
        this.pharmacyMedicineLv1 = pharmacyMedicineLv1;
    }

    public List<PharmacyMedicineLv2Bean> getPharmacyMedicineLv2() {
        return pharmacyMedicineLv2;
    }

    public void setPharmacyMedicineLv2(List<PharmacyMedicineLv2Bean> pharmacyMedicineLv2) {
        this.pharmacyMedicineLv2 = pharmacyMedicineLv2;
    }

    public List<PharmacyMedicineLv3Bean> getPharmacyMedicineLv3() {
        return pharmacyMedicineLv3;
    }

    public void setPharmacyMedicineLv3(List<PharmacyMedicineLv3Bean> pharmacyMedicineLv3) {
        this.pharmacyMedicineLv3 = pharmacyMedicineLv3;
    }


    /**
     * Because this nested class is static, it can be created without an enclosing PharmacyBean, so
     * code that builds instances through a no-argument constructor can create it on its own. Every
     * int field reads 0 when unset, which cannot be told apart from a stored 0.
     */
    public static class PharmacySeedAndUserListBean {
        private int dtnumber;
        private int harvestNumber;
        private int pharmacyId;
        private String pharmacyIntroductionText;
        /**
         * The time values are kept as plain strings, so nothing here parses or orders them.
         * Comparing an add time with a harvest time requires the caller to parse a format this
         * class does not define.
         */
        private String pharmacySeedAddTime;
        /**
         * Stored as a raw int; no constant or check here limits which values are accepted.
         */
        private int pharmacySeedGrowthType;
        /**
         * This field and seedGrowthValue below are separate, with no code tying them together;
         * setting one never updates the other.
         */
        private int pharmacySeedGrowthValue;
        private String pharmacySeedHarvestTime;
        private int pharmacySeedId;
        /**
         * There are three separate image strings, and each setter touches only its own field, so
         * any one may be null while the others are set.
         */
        private String pharmacySeedImgUrl;
        private String pharmacySeedImgUrlCSQ;
        private String pharmacySeedImgUrlCZQ;
        private int pharmacySeedLevel;
        private String pharmacySeedName;
        private int pharmacySeedUserId;
        private int seedGrowthValue;

        public int getDtnumber() {
            return dtnumber;
        }

        public void setDtnumber(int dtnumber) {
            this.dtnumber = dtnumber;
        }

        public int getHarvestNumber() {
            return harvestNumber;
        }

        public void setHarvestNumber(int harvestNumber) {
            this.harvestNumber = harvestNumber;
        }

        public int getPharmacyId() {
            return pharmacyId;
        }

        public void setPharmacyId(int pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public String getPharmacyIntroductionText() {
            return pharmacyIntroductionText;
        }

        public void setPharmacyIntroductionText(String pharmacyIntroductionText) {
            this.pharmacyIntroductionText = pharmacyIntroductionText;
        }

        public String getPharmacySeedAddTime() {
            return pharmacySeedAddTime;
        }

        public void setPharmacySeedAddTime(String pharmacySeedAddTime) {
            this.pharmacySeedAddTime = pharmacySeedAddTime;
        }

        public int getPharmacySeedGrowthType() {
            return pharmacySeedGrowthType;
        }

        public void setPharmacySeedGrowthType(int pharmacySeedGrowthType) {
            this.pharmacySeedGrowthType = pharmacySeedGrowthType;
        }

        public int getPharmacySeedGrowthValue() {
            return pharmacySeedGrowthValue;
        }

        public void setPharmacySeedGrowthValue(int pharmacySeedGrowthValue) {
            this.pharmacySeedGrowthValue = pharmacySeedGrowthValue;
        }

        public String getPharmacySeedHarvestTime() {
            return pharmacySeedHarvestTime;
        }

        public void setPharmacySeedHarvestTime(String pharmacySeedHarvestTime) {
            this.pharmacySeedHarvestTime = pharmacySeedHarvestTime;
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

        public int getPharmacySeedUserId() {
            return pharmacySeedUserId;
        }

        public void setPharmacySeedUserId(int pharmacySeedUserId) {
            this.pharmacySeedUserId = pharmacySeedUserId;
        }

        public int getSeedGrowthValue() {
            return seedGrowthValue;
        }

        public void setSeedGrowthValue(int seedGrowthValue) {
            this.seedGrowthValue = seedGrowthValue;
        }
    }

    /**
     * Carries one medicine record with the same twelve field names as the Lv2 and Lv3 classes.
     * pharmacyMedicineLevel is a plain field, so nothing forces its value to match the list that
     * holds the record.
     */
    public static class PharmacyMedicineLv1Bean {
        private String pharmacyMedicineAddTime;
        /**
         * Aprice is an int while Oprice is a double. Expressions that combine them are evaluated
         * in double by Java's widening rule, so 5 + 2.5 gives 7.5.
         */
        private int pharmacyMedicineAprice;
        private String pharmacyMedicineContent;
        private String pharmacyMedicineDisease;
        private int pharmacyMedicineId;
        private String pharmacyMedicineImgUrl;
        private String pharmacyMedicineIngredients;
        private int pharmacyMedicineLevel;
        private String pharmacyMedicineName;
        /**
         * Held as a double, so a value such as 19.9 keeps its fraction here, but as a binary
         * approximation rather than an exact decimal.
         */
        private double pharmacyMedicineOprice;
        /**
         * Popularity is a plain int, so an unset record reads 0 and sorts alongside records that
         * truly have 0.
         */
        private int pharmacyMedicinePopularity;
        private String pharmacyMedicineTraits;

        public String getPharmacyMedicineAddTime() {
            return pharmacyMedicineAddTime;
        }

        public void setPharmacyMedicineAddTime(String pharmacyMedicineAddTime) {
            this.pharmacyMedicineAddTime = pharmacyMedicineAddTime;
        }

        public int getPharmacyMedicineAprice() {
            return pharmacyMedicineAprice;
        }

        public void setPharmacyMedicineAprice(int pharmacyMedicineAprice) {
            this.pharmacyMedicineAprice = pharmacyMedicineAprice;
        }

        public String getPharmacyMedicineContent() {
            return pharmacyMedicineContent;
        }

        public void setPharmacyMedicineContent(String pharmacyMedicineContent) {
            this.pharmacyMedicineContent = pharmacyMedicineContent;
        }

        public String getPharmacyMedicineDisease() {
            return pharmacyMedicineDisease;
        }

        public void setPharmacyMedicineDisease(String pharmacyMedicineDisease) {
            this.pharmacyMedicineDisease = pharmacyMedicineDisease;
        }

        public int getPharmacyMedicineId() {
            return pharmacyMedicineId;
        }

        public void setPharmacyMedicineId(int pharmacyMedicineId) {
            this.pharmacyMedicineId = pharmacyMedicineId;
        }

        public String getPharmacyMedicineImgUrl() {
            return pharmacyMedicineImgUrl;
        }

        public void setPharmacyMedicineImgUrl(String pharmacyMedicineImgUrl) {
            this.pharmacyMedicineImgUrl = pharmacyMedicineImgUrl;
        }

        public String getPharmacyMedicineIngredients() {
            return pharmacyMedicineIngredients;
        }

        public void setPharmacyMedicineIngredients(String pharmacyMedicineIngredients) {
            this.pharmacyMedicineIngredients = pharmacyMedicineIngredients;
        }

        public int getPharmacyMedicineLevel() {
            return pharmacyMedicineLevel;
        }

        public void setPharmacyMedicineLevel(int pharmacyMedicineLevel) {
            this.pharmacyMedicineLevel = pharmacyMedicineLevel;
        }

        public String getPharmacyMedicineName() {
            return pharmacyMedicineName;
        }

        public void setPharmacyMedicineName(String pharmacyMedicineName) {
            this.pharmacyMedicineName = pharmacyMedicineName;
        }

        public double getPharmacyMedicineOprice() {
            return pharmacyMedicineOprice;
        }

        public void setPharmacyMedicineOprice(double pharmacyMedicineOprice) {
            this.pharmacyMedicineOprice = pharmacyMedicineOprice;
        }

        public int getPharmacyMedicinePopularity() {
            return pharmacyMedicinePopularity;
        }

        public void setPharmacyMedicinePopularity(int pharmacyMedicinePopularity) {
            this.pharmacyMedicinePopularity = pharmacyMedicinePopularity;
        }

        public String getPharmacyMedicineTraits() {
            return pharmacyMedicineTraits;
        }

        public void setPharmacyMedicineTraits(String pharmacyMedicineTraits) {
            this.pharmacyMedicineTraits = pharmacyMedicineTraits;
        }
    }

    /**
     * Field for field this matches the Lv1 class, including the double Oprice, yet it is a
     * separate type. Converting between the two means copying each field by hand.
     */
    public static class PharmacyMedicineLv2Bean {
        private String pharmacyMedicineAddTime;
        private int pharmacyMedicineAprice;
        private String pharmacyMedicineContent;
        private String pharmacyMedicineDisease;
        private int pharmacyMedicineId;
        private String pharmacyMedicineImgUrl;
        private String pharmacyMedicineIngredients;
        private int pharmacyMedicineLevel;
        private String pharmacyMedicineName;
        private double pharmacyMedicineOprice;
        private int pharmacyMedicinePopularity;
        private String pharmacyMedicineTraits;

        public String getPharmacyMedicineAddTime() {
            return pharmacyMedicineAddTime;
        }

        public void setPharmacyMedicineAddTime(String pharmacyMedicineAddTime) {
            this.pharmacyMedicineAddTime = pharmacyMedicineAddTime;
        }

        public int getPharmacyMedicineAprice() {
            return pharmacyMedicineAprice;
        }

        public void setPharmacyMedicineAprice(int pharmacyMedicineAprice) {
            this.pharmacyMedicineAprice = pharmacyMedicineAprice;
        }

        public String getPharmacyMedicineContent() {
            return pharmacyMedicineContent;
        }

        public void setPharmacyMedicineContent(String pharmacyMedicineContent) {
            this.pharmacyMedicineContent = pharmacyMedicineContent;
        }

        public String getPharmacyMedicineDisease() {
            return pharmacyMedicineDisease;
        }

        public void setPharmacyMedicineDisease(String pharmacyMedicineDisease) {
            this.pharmacyMedicineDisease = pharmacyMedicineDisease;
        }

        public int getPharmacyMedicineId() {
            return pharmacyMedicineId;
        }

        public void setPharmacyMedicineId(int pharmacyMedicineId) {
            this.pharmacyMedicineId = pharmacyMedicineId;
        }

        public String getPharmacyMedicineImgUrl() {
            return pharmacyMedicineImgUrl;
        }

        public void setPharmacyMedicineImgUrl(String pharmacyMedicineImgUrl) {
            this.pharmacyMedicineImgUrl = pharmacyMedicineImgUrl;
        }

        public String getPharmacyMedicineIngredients() {
            return pharmacyMedicineIngredients;
        }

        public void setPharmacyMedicineIngredients(String pharmacyMedicineIngredients) {
            this.pharmacyMedicineIngredients = pharmacyMedicineIngredients;
        }

        public int getPharmacyMedicineLevel() {
            return pharmacyMedicineLevel;
        }

        public void setPharmacyMedicineLevel(int pharmacyMedicineLevel) {
            this.pharmacyMedicineLevel = pharmacyMedicineLevel;
        }

        public String getPharmacyMedicineName() {
            return pharmacyMedicineName;
        }

        public void setPharmacyMedicineName(String pharmacyMedicineName) {
            this.pharmacyMedicineName = pharmacyMedicineName;
        }

        public double getPharmacyMedicineOprice() {
            return pharmacyMedicineOprice;
        }

        public void setPharmacyMedicineOprice(double pharmacyMedicineOprice) {
            this.pharmacyMedicineOprice = pharmacyMedicineOprice;
        }

        public int getPharmacyMedicinePopularity() {
            return pharmacyMedicinePopularity;
        }

        public void setPharmacyMedicinePopularity(int pharmacyMedicinePopularity) {
            this.pharmacyMedicinePopularity = pharmacyMedicinePopularity;
        }

        public String getPharmacyMedicineTraits() {
            return pharmacyMedicineTraits;
        }

        public void setPharmacyMedicineTraits(String pharmacyMedicineTraits) {
            this.pharmacyMedicineTraits = pharmacyMedicineTraits;
        }
    }

    /**
     * Matches the other two level classes in field names, but its Oprice is an int rather than a
     * double.
     */
    public static class PharmacyMedicineLv3Bean {
        private String pharmacyMedicineAddTime;
        private int pharmacyMedicineAprice;
        private String pharmacyMedicineContent;
        private String pharmacyMedicineDisease;
        private int pharmacyMedicineId;
        private String pharmacyMedicineImgUrl;
        private String pharmacyMedicineIngredients;
        private int pharmacyMedicineLevel;
        private String pharmacyMedicineName;
        /**
         * As an int, this price holds whole numbers only. Code that reads Oprice across all three
         * levels gets an int here and a double from Lv1 and Lv2.
         */
        private int pharmacyMedicineOprice;
        private int pharmacyMedicinePopularity;
        private String pharmacyMedicineTraits;

        public String getPharmacyMedicineAddTime() {
            return pharmacyMedicineAddTime;
        }

        public void setPharmacyMedicineAddTime(String pharmacyMedicineAddTime) {
            this.pharmacyMedicineAddTime = pharmacyMedicineAddTime;
        }

        public int getPharmacyMedicineAprice() {
            return pharmacyMedicineAprice;
        }

        public void setPharmacyMedicineAprice(int pharmacyMedicineAprice) {
            this.pharmacyMedicineAprice = pharmacyMedicineAprice;
        }

        public String getPharmacyMedicineContent() {
            return pharmacyMedicineContent;
        }

        public void setPharmacyMedicineContent(String pharmacyMedicineContent) {
            this.pharmacyMedicineContent = pharmacyMedicineContent;
        }

        public String getPharmacyMedicineDisease() {
            return pharmacyMedicineDisease;
        }

        public void setPharmacyMedicineDisease(String pharmacyMedicineDisease) {
            this.pharmacyMedicineDisease = pharmacyMedicineDisease;
        }

        public int getPharmacyMedicineId() {
            return pharmacyMedicineId;
        }

        public void setPharmacyMedicineId(int pharmacyMedicineId) {
            this.pharmacyMedicineId = pharmacyMedicineId;
        }

        public String getPharmacyMedicineImgUrl() {
            return pharmacyMedicineImgUrl;
        }

        public void setPharmacyMedicineImgUrl(String pharmacyMedicineImgUrl) {
            this.pharmacyMedicineImgUrl = pharmacyMedicineImgUrl;
        }

        public String getPharmacyMedicineIngredients() {
            return pharmacyMedicineIngredients;
        }

        public void setPharmacyMedicineIngredients(String pharmacyMedicineIngredients) {
            this.pharmacyMedicineIngredients = pharmacyMedicineIngredients;
        }

        public int getPharmacyMedicineLevel() {
            return pharmacyMedicineLevel;
        }

        public void setPharmacyMedicineLevel(int pharmacyMedicineLevel) {
            this.pharmacyMedicineLevel = pharmacyMedicineLevel;
        }

        public String getPharmacyMedicineName() {
            return pharmacyMedicineName;
        }

        public void setPharmacyMedicineName(String pharmacyMedicineName) {
            this.pharmacyMedicineName = pharmacyMedicineName;
        }

        /**
         * The return type differs from the Lv1 and Lv2 getters of the same name, so no single
         * interface or method reference can cover all three.
         */
        public int getPharmacyMedicineOprice() {
            return pharmacyMedicineOprice;
        }

        /**
         * Passing a double here needs an explicit cast, which truncates toward zero, so (int) 19.9
         * becomes 19.
         */
        public void setPharmacyMedicineOprice(int pharmacyMedicineOprice) {
            this.pharmacyMedicineOprice = pharmacyMedicineOprice;
        }

        public int getPharmacyMedicinePopularity() {
            return pharmacyMedicinePopularity;
        }

        public void setPharmacyMedicinePopularity(int pharmacyMedicinePopularity) {
            this.pharmacyMedicinePopularity = pharmacyMedicinePopularity;
        }

        public String getPharmacyMedicineTraits() {
            return pharmacyMedicineTraits;
        }

        public void setPharmacyMedicineTraits(String pharmacyMedicineTraits) {
            this.pharmacyMedicineTraits = pharmacyMedicineTraits;
        }
    }
}
