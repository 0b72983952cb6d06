/*
 * Wraps exactly one seed record in a single field, as a detail view of one seed rather than the
 * grouped lists in SeedBankBean. The nested record has eight of the fields found in SeedBankBean's
 * record types; it lacks isNo and the two suffixed image URLs. Because the types are unrelated,
 * moving data between them means copying field by field.
 */
package com.dt.medical.garden.bean;

/**
 * 类描述：种子详情实体类
 */
public class SeedDetailsBean {

    /**
     * Stays null until setPharmacySeed is called, so reading through getPharmacySeed on an
     * unfilled bean needs a null check.
     */
    private PharmacySeedBean pharmacySeed;

    public PharmacySeedBean getPharmacySeed() {
        return pharmacySeed;
    }

    public void setPharmacySeed(PharmacySeedBean pharmacySeed) {
        this.pharmacySeed = pharmacySeed;
    }

    /**
     * A separate class from SeedBankBean's Lv1Bean, Lv2Bean and Lv3Bean despite the matching field
     * names, so one cannot be passed where another is expected.
     */
    public static class PharmacySeedBean {

        /**
         * The time is held as an unparsed String, the same as in SeedBankBean's records.
         */
        private String pharmacySeedAddTime;
        private String pharmacySeedFunction;
        /**
         * Int fields here default to 0, so an unset growth value cannot be told apart from a real
         * 0.
         */
        private int pharmacySeedGrowthValue;
        private int pharmacySeedId;
        private String pharmacySeedImgUrl;
        private String pharmacySeedIndications;
        private int pharmacySeedLevel;
        private String pharmacySeedName;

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
