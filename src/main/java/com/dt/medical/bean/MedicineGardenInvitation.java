/*
 * Holds a list of DrugstorageVosBean rows under drugstorageVos. Each row is a flat record of log
 * ids, user ids, names, an image string, a creation time and a water count. Compared with the row
 * type of the same name in MedicineGardenActivityBean, this one adds drugstorageLogId,
 * drugstorageName and findesName, while that one has finedName and medicinegardentaskName instead.
 * The two are distinct classes, so neither can be assigned to the other. Accessors store and
 * return references as given, with no checks.
 */
package com.dt.medical.bean;

import java.util.List;

public class MedicineGardenInvitation {


    /**
     * Null until set, so callers must check it before iterating or reading its size.
     */
    private List<DrugstorageVosBean> drugstorageVos;

    public List<DrugstorageVosBean> getDrugstorageVos() {
        return drugstorageVos;
    }

    public void setDrugstorageVos(List<DrugstorageVosBean> drugstorageVos) {
        this.drugstorageVos = drugstorageVos;
    }

    /**
     * Static nested row type, distinct from the same-named classes in the other beans. References
     * must name MedicineGardenInvitation.DrugstorageVosBean when more than one of them is in
     * scope.
     */
    public static class DrugstorageVosBean {

        /**
         * The log task, type and Finedsid ints are kept without range checks.
         */
        private int medicinegardenKettleuserLogTaskid;
        private String drugstorageCreatetime;
        private int medicinegardenKettleuserLogType;
        private String userName;
        private int drugstorageUserId;
        /**
         * Spelled findesName here, unlike finedName in the activity row, so code written against
         * one class's accessor cannot use the other's.
         */
        private String findesName;
        private String drugstorageName;
        private int medicinegardenKettleuserLogFinedsid;
        private String imgUrlThum;
        private int drugstorageId;
        private int userId;
        /**
         * Log id for the row. It is an int that defaults to 0, so 0 cannot be told apart from an
         * unset value.
         */
        private int drugstorageLogId;
        /**
         * Water count stored as given, with no lower bound or overflow check.
         */
        private int drugstorageWaternum;


        public int getDrugstorageLogId() {
            return drugstorageLogId;
        }

        public void setDrugstorageLogId(int drugstorageLogId) {
            this.drugstorageLogId = drugstorageLogId;
        }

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

        public String getFindesName() {
            return findesName;
        }

        public void setFindesName(String findesName) {
            this.findesName = findesName;
        }

        public String getDrugstorageName() {
            return drugstorageName;
        }

        public void setDrugstorageName(String drugstorageName) {
            this.drugstorageName = drugstorageName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }
    }
}
