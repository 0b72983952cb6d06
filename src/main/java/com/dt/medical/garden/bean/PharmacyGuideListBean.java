/*
 * Wraps one list of guide-and-user records in a mutable holder, with the element type as a nested
 * static class of private fields and plain accessors. No method validates or copies data: the list
 * stays null until its setter runs, and the getter hands back the stored reference.
 */
package com.dt.medical.garden.bean;

import java.util.List;

public class PharmacyGuideListBean {

    /**
     * Null until set. An empty list and an unset list are different states, and callers must
     * handle both.
     */
    private List<PharmacyGuideAndUserVoListBean> pharmacyGuideAndUserVoList;

    public List<PharmacyGuideAndUserVoListBean> getPharmacyGuideAndUserVoList() {
        return pharmacyGuideAndUserVoList;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show through this holder.
     */
    public void setPharmacyGuideAndUserVoList(List<PharmacyGuideAndUserVoListBean> pharmacyGuideAndUserVoList) {
        this.pharmacyGuideAndUserVoList = pharmacyGuideAndUserVoList;
    }

    /**
     * Static, so it can be created without an outer instance. All seven fields start at 0 or null,
     * so a 0 id or count reads the same whether it was stored or never set.
     */
    public static class PharmacyGuideAndUserVoListBean {
        /**
         * The guide id and user id are plain ints, and nothing here checks that they refer to
         * existing records.
         */
        private int pharmacyGuideAndUserGuideId;
        private int pharmacyGuideAndUserNumber;
        /**
         * Stored as a raw int; no constant or check here restricts which type values are accepted.
         */
        private int pharmacyGuideAndUserType;
        private int pharmacyGuideAndUserUserId;
        private int pharmacyGuideGrowingUpValue;
        private String pharmacyGuideName;
        private String pharmacyGuideText;

        public int getPharmacyGuideAndUserGuideId() {
            return pharmacyGuideAndUserGuideId;
        }

        public void setPharmacyGuideAndUserGuideId(int pharmacyGuideAndUserGuideId) {
            this.pharmacyGuideAndUserGuideId = pharmacyGuideAndUserGuideId;
        }

        public int getPharmacyGuideAndUserNumber() {
            return pharmacyGuideAndUserNumber;
        }

        public void setPharmacyGuideAndUserNumber(int pharmacyGuideAndUserNumber) {
            this.pharmacyGuideAndUserNumber = pharmacyGuideAndUserNumber;
        }

        public int getPharmacyGuideAndUserType() {
            return pharmacyGuideAndUserType;
        }

        public void setPharmacyGuideAndUserType(int pharmacyGuideAndUserType) {
            this.pharmacyGuideAndUserType = pharmacyGuideAndUserType;
        }

        public int getPharmacyGuideAndUserUserId() {
            return pharmacyGuideAndUserUserId;
        }

        public void setPharmacyGuideAndUserUserId(int pharmacyGuideAndUserUserId) {
            this.pharmacyGuideAndUserUserId = pharmacyGuideAndUserUserId;
        }

        public int getPharmacyGuideGrowingUpValue() {
            return pharmacyGuideGrowingUpValue;
        }

        public void setPharmacyGuideGrowingUpValue(int pharmacyGuideGrowingUpValue) {
            this.pharmacyGuideGrowingUpValue = pharmacyGuideGrowingUpValue;
        }

        public String getPharmacyGuideName() {
            return pharmacyGuideName;
        }

        public void setPharmacyGuideName(String pharmacyGuideName) {
            this.pharmacyGuideName = pharmacyGuideName;
        }

        public String getPharmacyGuideText() {
            return pharmacyGuideText;
        }

        public void setPharmacyGuideText(String pharmacyGuideText) {
            this.pharmacyGuideText = pharmacyGuideText;
        }
    }
}
