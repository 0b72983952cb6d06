/*
 * Holds the inviter reply as a single nested FindesBean with an int id, a user name, a thumbnail
 * image string and a myGreate string, all read through getters. findes stays null if the reply
 * lacks it.
 */
package com.dt.medical.bean;

/**
 * 邀请人: reply of AppMedicineGarden/selectMedicineGardenByFindes.
 */
public class MedicineGardenInvitationYQBean {

    private FindesBean findes;

    public FindesBean getFindes() {
        return findes;
    }

    public static class FindesBean {

        private int drugstorageUserId;
        private String userName;
        private String imgUrlThum;
        private String myGreate;

        public int getDrugstorageUserId() {
            return drugstorageUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public String getMyGreate() {
            return myGreate;
        }
    }
}
