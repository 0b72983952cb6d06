/*
 * Holds a two-part payload: one PharmacyUserAddressBean record and a list of
 * PharmacyMedicineVoListBean entries, each a plain mutable holder of ints and strings. Every
 * accessor reads or writes its field directly, with no checks, parsing or copying, so a later get
 * returns exactly what a caller set. Neither the outer class nor the nested classes declare
 * constructors, so each is built with the implicit no-argument constructor and then filled through
 * setters. Unset ints read as 0, and unset strings and the list read as null.
 */
package com.dt.medical.garden.bean;

import java.util.List;

public class SubmitBean {

    /**
     * Null until setPharmacyUserAddress is called, since nothing here creates a default instance;
     * callers reading it must handle null.
     */
    private PharmacyUserAddressBean pharmacyUserAddress;
    /**
     * Holds the caller's list reference itself, not a copy, so adding to or removing from the
     * passed list after setting it changes what getPharmacyMedicineVoList returns. It is null
     * until set, and an empty list and null stay distinct states that the bean does not merge.
     */
    private List<PharmacyMedicineVoListBean> pharmacyMedicineVoList;

    public PharmacyUserAddressBean getPharmacyUserAddress() {
        return pharmacyUserAddress;
    }

    /**
     * Replaces the stored reference outright; passing null clears it.
     */
    public void setPharmacyUserAddress(PharmacyUserAddressBean pharmacyUserAddress) {
        this.pharmacyUserAddress = pharmacyUserAddress;
    }

    /**
     * Returns the stored reference, so a caller who mutates the returned list also changes the
     * bean's contents.
     */
    public List<PharmacyMedicineVoListBean> getPharmacyMedicineVoList() {
        return pharmacyMedicineVoList;
    }

    /**
     * Accepts null, after which the getter returns null again.
     */
    public void setPharmacyMedicineVoList(List<PharmacyMedicineVoListBean> pharmacyMedicineVoList) {
        this.pharmacyMedicineVoList = pharmacyMedicineVoList;
    }

    /**
     * Static nested class, so it can be created with new SubmitBean.PharmacyUserAddressBean()
     * without an outer SubmitBean instance. It carries address-style fields and medicine-style
     * fields together in one flat record.
     */
    public static class PharmacyUserAddressBean {

        /**
         * Like every int field here, it defaults to 0 when never set, so a stored 0 cannot be told
         * apart from a missing value.
         */
        private int index;
        private int pharmacyUserRedeemId;
        private int pharmacyUserRedeemMedicineUserId;
        private int pharmacyUserRedeemMedicineId;
        private String pharmacyUserRedeemMedicineAddress;
        /**
         * Kept as a String here, while PharmacyMedicineVoListBean stores its
         * pharmacyMedicineOrderId as an int, so moving a value between the two needs an explicit
         * conversion.
         */
        private String pharmacyUserRedeemMedicineOrderId;
        /**
         * Time values in this class are stored as raw strings. Nothing here parses, formats or
         * compares them, so their format is whatever the setter was given.
         */
        private String pharmacyUserRedeemMedicineAddTime;
        /**
         * Stored as a String, so leading zeros or separators survive, which an int field would
         * lose.
         */
        private String pharmacyUserRedeemMedicinePhone;
        private String pharmacyUserRedeemMedicineConfirmTime;
        private String pharmacyUserRedeemMedicineSenderUser;
        private String pharmacyUserRedeemMedicineSenderTime;
        private String pharmacyUserRedeemMedicineUserName;
        private String pharmacyUserRedeemMedicineArea;
        /**
         * Held as a plain int code; no set of allowed values is enforced, so any int is stored as
         * given.
         */
        private int pharmacyUserRedeemMedicineType;
        private int pharmacyUserRedeemMedicineNumber;
        /**
         * countNumber, medicineNum and pharmacyUserRedeemMedicineNumber are independent fields,
         * and setting one does not update the others.
         */
        private int countNumber;
        private int medicineId;
        private int medicineNum;
        /**
         * Prices are int, so they hold whole units only. A value such as 12.5 cannot be
         * represented and would have to be scaled or rounded before it is stored.
         */
        private int pharmacyMedicineAprice;
        /**
         * Shares its name and type with a field of PharmacyMedicineVoListBean, but the two are
         * separate. Copying an image URL from one bean to the other is left to callers.
         */
        private String pharmacyMedicineImgUrl;
        private int pharmacyMedicineLevel;
        private String pharmacyMedicineName;
        private int pharmacyMedicineOprice;
        private int pharmacyMedicinePopularity;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPharmacyUserRedeemId() {
            return pharmacyUserRedeemId;
        }

        public void setPharmacyUserRedeemId(int pharmacyUserRedeemId) {
            this.pharmacyUserRedeemId = pharmacyUserRedeemId;
        }

        public int getPharmacyUserRedeemMedicineUserId() {
            return pharmacyUserRedeemMedicineUserId;
        }

        public void setPharmacyUserRedeemMedicineUserId(int pharmacyUserRedeemMedicineUserId) {
            this.pharmacyUserRedeemMedicineUserId = pharmacyUserRedeemMedicineUserId;
        }

        public int getPharmacyUserRedeemMedicineId() {
            return pharmacyUserRedeemMedicineId;
        }

        public void setPharmacyUserRedeemMedicineId(int pharmacyUserRedeemMedicineId) {
            this.pharmacyUserRedeemMedicineId = pharmacyUserRedeemMedicineId;
        }

        public String getPharmacyUserRedeemMedicineAddress() {
            return pharmacyUserRedeemMedicineAddress;
        }

        public void setPharmacyUserRedeemMedicineAddress(String pharmacyUserRedeemMedicineAddress) {
            this.pharmacyUserRedeemMedicineAddress = pharmacyUserRedeemMedicineAddress;
        }

        public String getPharmacyUserRedeemMedicineOrderId() {
            return pharmacyUserRedeemMedicineOrderId;
        }

        public void setPharmacyUserRedeemMedicineOrderId(String pharmacyUserRedeemMedicineOrderId) {
            this.pharmacyUserRedeemMedicineOrderId = pharmacyUserRedeemMedicineOrderId;
        }

        public String getPharmacyUserRedeemMedicineAddTime() {
            return pharmacyUserRedeemMedicineAddTime;
        }

        public void setPharmacyUserRedeemMedicineAddTime(String pharmacyUserRedeemMedicineAddTime) {
            this.pharmacyUserRedeemMedicineAddTime = pharmacyUserRedeemMedicineAddTime;
        }

        public String getPharmacyUserRedeemMedicinePhone() {
            return pharmacyUserRedeemMedicinePhone;
        }

        public void setPharmacyUserRedeemMedicinePhone(String pharmacyUserRedeemMedicinePhone) {
            this.pharmacyUserRedeemMedicinePhone = pharmacyUserRedeemMedicinePhone;
        }

        public String getPharmacyUserRedeemMedicineConfirmTime() {
            return pharmacyUserRedeemMedicineConfirmTime;
        }

        public void setPharmacyUserRedeemMedicineConfirmTime(String pharmacyUserRedeemMedicineConfirmTime) {
            this.pharmacyUserRedeemMedicineConfirmTime = pharmacyUserRedeemMedicineConfirmTime;
        }

        public String getPharmacyUserRedeemMedicineSenderUser() {
            return pharmacyUserRedeemMedicineSenderUser;
        }

        public void setPharmacyUserRedeemMedicineSenderUser(String pharmacyUserRedeemMedicineSenderUser) {
            this.pharmacyUserRedeemMedicineSenderUser = pharmacyUserRedeemMedicineSenderUser;
        }

        public String getPharmacyUserRedeemMedicineSenderTime() {
            return pharmacyUserRedeemMedicineSenderTime;
        }

        public void setPharmacyUserRedeemMedicineSenderTime(String pharmacyUserRedeemMedicineSenderTime) {
            this.pharmacyUserRedeemMedicineSenderTime = pharmacyUserRedeemMedicineSenderTime;
        }

        public String getPharmacyUserRedeemMedicineUserName() {
            return pharmacyUserRedeemMedicineUserName;
        }

        public void setPharmacyUserRedeemMedicineUserName(String pharmacyUserRedeemMedicineUserName) {
            this.pharmacyUserRedeemMedicineUserName = pharmacyUserRedeemMedicineUserName;
        }

        public String getPharmacyUserRedeemMedicineArea() {
            return pharmacyUserRedeemMedicineArea;
        }

        public void setPharmacyUserRedeemMedicineArea(String pharmacyUserRedeemMedicineArea) {
            this.pharmacyUserRedeemMedicineArea = pharmacyUserRedeemMedicineArea;
        }

        public int getPharmacyUserRedeemMedicineType() {
            return pharmacyUserRedeemMedicineType;
        }

        public void setPharmacyUserRedeemMedicineType(int pharmacyUserRedeemMedicineType) {
            this.pharmacyUserRedeemMedicineType = pharmacyUserRedeemMedicineType;
        }

        public int getPharmacyUserRedeemMedicineNumber() {
            return pharmacyUserRedeemMedicineNumber;
        }

        public void setPharmacyUserRedeemMedicineNumber(int pharmacyUserRedeemMedicineNumber) {
            this.pharmacyUserRedeemMedicineNumber = pharmacyUserRedeemMedicineNumber;
        }

        public int getCountNumber() {
            return countNumber;
        }

        public void setCountNumber(int countNumber) {
            this.countNumber = countNumber;
        }

        public int getMedicineId() {
            return medicineId;
        }

        public void setMedicineId(int medicineId) {
            this.medicineId = medicineId;
        }

        public int getMedicineNum() {
            return medicineNum;
        }

        public void setMedicineNum(int medicineNum) {
            this.medicineNum = medicineNum;
        }

        public int getPharmacyMedicineAprice() {
            return pharmacyMedicineAprice;
        }

        public void setPharmacyMedicineAprice(int pharmacyMedicineAprice) {
            this.pharmacyMedicineAprice = pharmacyMedicineAprice;
        }

        public String getPharmacyMedicineImgUrl() {
            return pharmacyMedicineImgUrl;
        }

        public void setPharmacyMedicineImgUrl(String pharmacyMedicineImgUrl) {
            this.pharmacyMedicineImgUrl = pharmacyMedicineImgUrl;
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

        public int getPharmacyMedicineOprice() {
            return pharmacyMedicineOprice;
        }

        public void setPharmacyMedicineOprice(int pharmacyMedicineOprice) {
            this.pharmacyMedicineOprice = pharmacyMedicineOprice;
        }

        public int getPharmacyMedicinePopularity() {
            return pharmacyMedicinePopularity;
        }

        public void setPharmacyMedicinePopularity(int pharmacyMedicinePopularity) {
            this.pharmacyMedicinePopularity = pharmacyMedicinePopularity;
        }
    }

    /**
     * One entry of the payload's list. It is also a static nested class with only the implicit
     * no-argument constructor, so every field starts at 0 or null until its setter runs.
     */
    public static class PharmacyMedicineVoListBean {

        private int pharmacyMedicineId;
        private String pharmacyMedicineDisease;
        private String pharmacyMedicineImgUrl;
        private String pharmacyMedicineContent;
        /**
         * Oprice and Aprice are two separate whole-number price fields. Nothing here relates them;
         * for instance, no check keeps one from exceeding the other.
         */
        private int pharmacyMedicineOprice;
        private int pharmacyMedicineAprice;
        private int pharmacyMedicineLevel;
        /**
         * Stored as a raw String with no parsing, like the time fields of PharmacyUserAddressBean.
         */
        private String pharmacyMedicineAddTime;
        private String pharmacyMedicineName;
        /**
         * An int with no range check; the setter stores negative values as readily as positive
         * ones.
         */
        private int pharmacyMedicinePopularity;
        private String pharmacyMedicineIngredients;
        private String pharmacyMedicineTraits;
        /**
         * An int here, whereas PharmacyUserAddressBean keeps its order id as a String. An unset
         * value reads as 0.
         */
        private int pharmacyMedicineOrderId;
        /**
         * No bounds are enforced, so a negative or zero count is stored as given.
         */
        private int pharmacyMedicineNum;

        public int getPharmacyMedicineId() {
            return pharmacyMedicineId;
        }

        public void setPharmacyMedicineId(int pharmacyMedicineId) {
            this.pharmacyMedicineId = pharmacyMedicineId;
        }

        public String getPharmacyMedicineDisease() {
            return pharmacyMedicineDisease;
        }

        public void setPharmacyMedicineDisease(String pharmacyMedicineDisease) {
            this.pharmacyMedicineDisease = pharmacyMedicineDisease;
        }

        public String getPharmacyMedicineImgUrl() {
            return pharmacyMedicineImgUrl;
        }

        public void setPharmacyMedicineImgUrl(String pharmacyMedicineImgUrl) {
            this.pharmacyMedicineImgUrl = pharmacyMedicineImgUrl;
        }

        public String getPharmacyMedicineContent() {
            return pharmacyMedicineContent;
        }

        public void setPharmacyMedicineContent(String pharmacyMedicineContent) {
            this.pharmacyMedicineContent = pharmacyMedicineContent;
        }

        public int getPharmacyMedicineOprice() {
            return pharmacyMedicineOprice;
        }

        public void setPharmacyMedicineOprice(int pharmacyMedicineOprice) {
            this.pharmacyMedicineOprice = pharmacyMedicineOprice;
        }

        public int getPharmacyMedicineAprice() {
            return pharmacyMedicineAprice;
        }

        public void setPharmacyMedicineAprice(int pharmacyMedicineAprice) {
            this.pharmacyMedicineAprice = pharmacyMedicineAprice;
        }

        public int getPharmacyMedicineLevel() {
            return pharmacyMedicineLevel;
        }

        public void setPharmacyMedicineLevel(int pharmacyMedicineLevel) {
            this.pharmacyMedicineLevel = pharmacyMedicineLevel;
        }

        public String getPharmacyMedicineAddTime() {
            return pharmacyMedicineAddTime;
        }

        public void setPharmacyMedicineAddTime(String pharmacyMedicineAddTime) {
            this.pharmacyMedicineAddTime = pharmacyMedicineAddTime;
        }

        public String getPharmacyMedicineName() {
            return pharmacyMedicineName;
        }

        public void setPharmacyMedicineName(String pharmacyMedicineName) {
            this.pharmacyMedicineName = pharmacyMedicineName;
        }

        public int getPharmacyMedicinePopularity() {
            return pharmacyMedicinePopularity;
        }

        public void setPharmacyMedicinePopularity(int pharmacyMedicinePopularity) {
            this.pharmacyMedicinePopularity = pharmacyMedicinePopularity;
        }

        public String getPharmacyMedicineIngredients() {
            return pharmacyMedicineIngredients;
        }

        public void setPharmacyMedicineIngredients(String pharmacyMedicineIngredients) {
            this.pharmacyMedicineIngredients = pharmacyMedicineIngredients;
        }

        public String getPharmacyMedicineTraits() {
            return pharmacyMedicineTraits;
        }

        public void setPharmacyMedicineTraits(String pharmacyMedicineTraits) {
            this.pharmacyMedicineTraits = pharmacyMedicineTraits;
        }

        public int getPharmacyMedicineOrderId() {
            return pharmacyMedicineOrderId;
        }

        public void setPharmacyMedicineOrderId(int pharmacyMedicineOrderId) {
            this.pharmacyMedicineOrderId = pharmacyMedicineOrderId;
        }

        public int getPharmacyMedicineNum() {
            return pharmacyMedicineNum;
        }

        public void setPharmacyMedicineNum(int pharmacyMedicineNum) {
            this.pharmacyMedicineNum = pharmacyMedicineNum;
        }
    }
}
