/*
 * Wraps a single HomeDataBean under homeData, which holds one user's garden state as ids, names, a
 * creation time, water counts, a stage, a break value and a tree type. Every field has a plain
 * getter and setter with no checks or derived values, so any relation between the counts has to be
 * kept by the caller. The wrapper's homeData is null until set, and unset ints read as 0.
 */
package com.dt.medical.bean;

public class MedicineGardenBean {


    /**
     * Null until setHomeData is called, so read paths must check it before calling its getters.
     */
    private HomeDataBean homeData;

    public HomeDataBean getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeDataBean homeData) {
        this.homeData = homeData;
    }

    public static class HomeDataBean {
        /**
         * Stored as a plain int, not a date type; nothing here converts it or checks its range.
         */
        private int DataTime;
        private int drugstorageUserId;
        private int drugstorageId;
        private String drugstorageUserCreatetime;
        /**
         * Current water and water number are two separate ints. Nothing here compares them, caps
         * one by the other or rejects negatives.
         */
        private int drugstorageUserCurrentwater;
        private String UserName;
        private int drugstorageUserStage;
        private String drugstorageName;
        private int medicinegardenBreak;
        private int userId;
        private int drugstorageWaternum;
        /**
         * Int flags such as drugstorageUserCanget and isTreeType accept any value, and the class
         * gives no meaning to particular numbers.
         */
        private int drugstorageUserCanget;
        private int isTreeType;

        public int getIsTreeType() {
            return isTreeType;
        }

        public void setIsTreeType(int isTreeType) {
            this.isTreeType = isTreeType;
        }

        public int getDrugstorageUserCanget() {
            return drugstorageUserCanget;
        }

        public void setDrugstorageUserCanget(int drugstorageUserCanget) {
            this.drugstorageUserCanget = drugstorageUserCanget;
        }

        public int getDataTime() {
            return DataTime;
        }

        /**
         * The parameter differs from the field DataTime only in case, so no this qualifier is
         * needed.
         */
        public void setDataTime(int dataTime) {
            DataTime = dataTime;
        }

        public int getDrugstorageUserId() {
            return drugstorageUserId;
        }

        public void setDrugstorageUserId(int drugstorageUserId) {
            this.drugstorageUserId = drugstorageUserId;
        }

        public int getDrugstorageId() {
            return drugstorageId;
        }

        public void setDrugstorageId(int drugstorageId) {
            this.drugstorageId = drugstorageId;
        }

        public String getDrugstorageUserCreatetime() {
            return drugstorageUserCreatetime;
        }

        public void setDrugstorageUserCreatetime(String drugstorageUserCreatetime) {
            this.drugstorageUserCreatetime = drugstorageUserCreatetime;
        }

        public int getDrugstorageUserCurrentwater() {
            return drugstorageUserCurrentwater;
        }

        public void setDrugstorageUserCurrentwater(int drugstorageUserCurrentwater) {
            this.drugstorageUserCurrentwater = drugstorageUserCurrentwater;
        }

        public int getDrugstorageUserStage() {
            return drugstorageUserStage;
        }

        public void setDrugstorageUserStage(int drugstorageUserStage) {
            this.drugstorageUserStage = drugstorageUserStage;
        }

        public int getDrugstorageWaternum() {
            return drugstorageWaternum;
        }

        public void setDrugstorageWaternum(int drugstorageWaternum) {
            this.drugstorageWaternum = drugstorageWaternum;
        }

        public String getUserName() {
            return UserName;
        }

        /**
         * Same pattern as setDataTime: the field UserName is capitalized and the parameter is not.
         */
        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getDrugstorageName() {
            return drugstorageName;
        }

        public void setDrugstorageName(String drugstorageName) {
            this.drugstorageName = drugstorageName;
        }

        public int getMedicinegardenBreak() {
            return medicinegardenBreak;
        }

        public void setMedicinegardenBreak(int medicinegardenBreak) {
            this.medicinegardenBreak = medicinegardenBreak;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
