/*
 * Models a medicine detail record as a wrapper around one PharmacyMedicineBean, which keeps the
 * medicine's name, content, disease, ingredients, traits, image URL, add time, level, popularity,
 * id and two prices. The outer getter and setter only pass that nested object through, and all the
 * data lives in the nested class. Until setPharmacyMedicine runs, getPharmacyMedicine returns
 * null, so callers reading nested values must check it first.
 */
package com.dt.medical.garden.bean;

public class MedicineDetailsBean {
    /**
     * Null until set; the wrapper never creates a PharmacyMedicineBean on its own.
     */
    private PharmacyMedicineBean pharmacyMedicine;

    public PharmacyMedicineBean getPharmacyMedicine() {
        return pharmacyMedicine;
    }

    public void setPharmacyMedicine(PharmacyMedicineBean pharmacyMedicine) {
        this.pharmacyMedicine = pharmacyMedicine;
    }

    /**
     * Declared static, so it can be created with new MedicineDetailsBean.PharmacyMedicineBean()
     * without any outer instance.
     */
    public static class PharmacyMedicineBean {
        /**
         * The add time is kept as raw text; nothing here parses or checks its format.
         */
        private String pharmacyMedicineAddTime;
        /**
         * Aprice is an int while Oprice below is a double, so an Aprice value can never carry a
         * fractional part.
         */
        private int pharmacyMedicineAprice;
        private String pharmacyMedicineContent;
        private String pharmacyMedicineDisease;
        /**
         * The id, level, popularity and both prices are primitives: unset ones read as 0 or 0.0,
         * so an unset field cannot be told apart from one set to zero.
         */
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

        /**
         * Last of the paired accessors; every setter stores its argument unchanged, with no checks
         * on range or null.
         */
        public void setPharmacyMedicineTraits(String pharmacyMedicineTraits) {
            this.pharmacyMedicineTraits = pharmacyMedicineTraits;
        }
    }
}
