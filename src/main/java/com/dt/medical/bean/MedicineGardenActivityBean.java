/*
 * Holds a list of DrugstorageVosBean rows under drugstorageVos. Each row is a flat record of ids,
 * names, a creation time string, an image string and a water count. The list and every field are
 * stored and returned by reference through plain accessors, with no checks or copying, so a caller
 * that changes the returned list changes this object's state. An unset list reads as null rather
 * than empty, and unset int fields read as 0.
 */
package com.dt.medical.bean;

import java.util.List;

public class MedicineGardenActivityBean {


    /**
     * Null until set, so iterating it without a null check throws NullPointerException when no
     * list was assigned.
     */
    private List<DrugstorageVosBean> drugstorageVos;

    public List<DrugstorageVosBean> getDrugstorageVos() {
        return drugstorageVos;
    }

    public void setDrugstorageVos(List<DrugstorageVosBean> drugstorageVos) {
        this.drugstorageVos = drugstorageVos;
    }

    /**
     * Static nested row type. The same simple name is declared separately inside
     * MedicineGardenInvitation and MedicineGardenListBean with different fields, so imports must
     * pick the intended outer class.
     */
    public static class DrugstorageVosBean {

        /**
         * The log task, type and Finedsid ints have no range checks and default to 0 when absent.
         */
        private int medicinegardenKettleuserLogTaskid;
        /**
         * Creation time stays a raw string and is never parsed.
         */
        private String drugstorageCreatetime;
        private int medicinegardenKettleuserLogType;
        private String userName;
        private int drugstorageUserId;
        private String finedName;
        private int medicinegardenKettleuserLogFinedsid;
        private String imgUrlThum;
        private String medicinegardentaskName;
        private int drugstorageId;
        /**
         * userId and drugstorageUserId are kept as separate ints; nothing here ties one to the
         * other.
         */
        private int userId;
        /**
         * Plain int count with no lower bound, so a negative or overflowed value is stored as
         * given.
         */
        private int drugstorageWaternum;

        public int getDrugstorageWaternum() {
            return drugstorageWaternum;
        }

        public void setDrugstorageWaternum(int drugstorageWaternum) {
            this.drugstorageWaternum = drugstorageWaternum;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getMedicinegardenKettleuserLogTaskid() {
            return medicinegardenKettleuserLogTaskid;
        }

        public void setMedicinegardenKettleuserLogTaskid(int medicinegardenKettleuserLogTaskid) {
            this.medicinegardenKettleuserLogTaskid = medicinegardenKettleuserLogTaskid;
        }

        public int getMedicinegardenKettleuserLogType() {
            return medicinegardenKettleuserLogType;
        }

        public void setMedicinegardenKettleuserLogType(int medicinegardenKettleuserLogType) {
            this.medicinegardenKettleuserLogType = medicinegardenKettleuserLogType;
        }

        public int getMedicinegardenKettleuserLogFinedsid() {
            return medicinegardenKettleuserLogFinedsid;
        }

        public void setMedicinegardenKettleuserLogFinedsid(int medicinegardenKettleuserLogFinedsid) {
            this.medicinegardenKettleuserLogFinedsid = medicinegardenKettleuserLogFinedsid;
        }

        public int getDrugstorageId() {
            return drugstorageId;
        }

        public void setDrugstorageId(int drugstorageId) {
            this.drugstorageId = drugstorageId;
        }

        public String getDrugstorageCreatetime() {
            return drugstorageCreatetime;
        }

        public void setDrugstorageCreatetime(String drugstorageCreatetime) {
            this.drugstorageCreatetime = drugstorageCreatetime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDrugstorageUserId() {
            return drugstorageUserId;
        }

        public void setDrugstorageUserId(int drugstorageUserId) {
            this.drugstorageUserId = drugstorageUserId;
        }

        public String getFinedName() {
            return finedName;
        }

        public void setFinedName(String finedName) {
            this.finedName = finedName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getMedicinegardentaskName() {
            return medicinegardentaskName;
        }

        public void setMedicinegardentaskName(String medicinegardentaskName) {
            this.medicinegardentaskName = medicinegardentaskName;
        }
    }
}
