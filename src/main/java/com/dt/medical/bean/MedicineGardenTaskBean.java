/*
 * Holds a list of task records in DrugstorageVosBean objects. Each record is a flat set of private
 * fields with matching getters and setters and no other logic. The outer getDrugstorageVos returns
 * the same List reference that setDrugstorageVos stored, so the caller and the bean share one list
 * and changes through either are seen by both. Nothing is checked or derived: each setter stores
 * its argument as given, and each getter hands it back unchanged.
 */
package com.dt.medical.bean;

import java.util.List;

public class MedicineGardenTaskBean {

    /**
     * Stays null until setDrugstorageVos is called, so a fresh bean yields null rather than an
     * empty list. Code that iterates it must check for null first.
     */
    private List<DrugstorageVosBean> drugstorageVos;

    public List<DrugstorageVosBean> getDrugstorageVos() {
        return drugstorageVos;
    }

    public void setDrugstorageVos(List<DrugstorageVosBean> drugstorageVos) {
        this.drugstorageVos = drugstorageVos;
    }

    /**
     * Declared static, so a record can be created without an outer MedicineGardenTaskBean and
     * holds no reference back to any containing list.
     */
    public static class DrugstorageVosBean {

        private String createUserName;
        /**
         * The int fields default to 0 when never set, so a record with no value for an id, type,
         * count or user cannot be told apart from one whose value really is 0.
         */
        private int medicinegardenUserId;
        private int medicinegardenUserType;
        /**
         * Creation and update times are plain Strings with no parsing or format check here, so any
         * ordering or date arithmetic is left to the caller.
         */
        private String medicinegardentaskCreatetime;
        private int medicinegardentaskCreateuser;
        private int medicinegardentaskId;
        private String medicinegardentaskImgurl;
        private String medicinegardentaskName;
        private int medicinegardentaskNum;
        private int medicinegardentaskReceive;
        private String medicinegardentaskText;
        private int medicinegardentaskType;
        private String medicinegardentaskUpdatetime;
        private int medicinegardentaskUpdateuser;
        /**
         * createUserName and updateUserName sit beside the int createuser and updateuser ids with
         * no link between them. Setting one never changes the other, so a record can hold a name
         * that does not match its id.
         */
        private String updateUserName;
        /**
         * taskText is a separate field from medicinegardentaskText: the two setters write
         * different fields, and neither getter falls back to the other when its own field is null.
         */
        private String taskText;

        public int getMedicinegardentaskReceive() {
            return medicinegardentaskReceive;
        }

        public void setMedicinegardentaskReceive(int medicinegardentaskReceive) {
            this.medicinegardentaskReceive = medicinegardentaskReceive;
        }

        public int getMedicinegardentaskId() {
            return medicinegardentaskId;
        }

        public void setMedicinegardentaskId(int medicinegardentaskId) {
            this.medicinegardentaskId = medicinegardentaskId;
        }

        public String getMedicinegardentaskName() {
            return medicinegardentaskName;
        }

        public void setMedicinegardentaskName(String medicinegardentaskName) {
            this.medicinegardentaskName = medicinegardentaskName;
        }

        public int getMedicinegardentaskType() {
            return medicinegardentaskType;
        }

        public void setMedicinegardentaskType(int medicinegardentaskType) {
            this.medicinegardentaskType = medicinegardentaskType;
        }

        public String getMedicinegardentaskText() {
            return medicinegardentaskText;
        }

        public void setMedicinegardentaskText(String medicinegardentaskText) {
            this.medicinegardentaskText = medicinegardentaskText;
        }

        public int getMedicinegardentaskNum() {
            return medicinegardentaskNum;
        }

        public void setMedicinegardentaskNum(int medicinegardentaskNum) {
            this.medicinegardentaskNum = medicinegardentaskNum;
        }

        public String getMedicinegardentaskCreatetime() {
            return medicinegardentaskCreatetime;
        }

        public void setMedicinegardentaskCreatetime(String medicinegardentaskCreatetime) {
            this.medicinegardentaskCreatetime = medicinegardentaskCreatetime;
        }

        public int getMedicinegardentaskCreateuser() {
            return medicinegardentaskCreateuser;
        }

        public void setMedicinegardentaskCreateuser(int medicinegardentaskCreateuser) {
            this.medicinegardentaskCreateuser = medicinegardentaskCreateuser;
        }

        public String getMedicinegardentaskUpdatetime() {
            return medicinegardentaskUpdatetime;
        }

        public void setMedicinegardentaskUpdatetime(String medicinegardentaskUpdatetime) {
            this.medicinegardentaskUpdatetime = medicinegardentaskUpdatetime;
        }

        public int getMedicinegardentaskUpdateuser() {
            return medicinegardentaskUpdateuser;
        }

        public void setMedicinegardentaskUpdateuser(int medicinegardentaskUpdateuser) {
            this.medicinegardentaskUpdateuser = medicinegardentaskUpdateuser;
        }

        public String getTaskText() {
            return taskText;
        }

        public void setTaskText(String taskText) {
            this.taskText = taskText;
        }

        public String getMedicinegardentaskImgurl() {
            return medicinegardentaskImgurl;
        }

        public void setMedicinegardentaskImgurl(String medicinegardentaskImgurl) {
            this.medicinegardentaskImgurl = medicinegardentaskImgurl;
        }

        public int getMedicinegardenUserType() {
            return medicinegardenUserType;
        }

        public void setMedicinegardenUserType(int medicinegardenUserType) {
            this.medicinegardenUserType = medicinegardenUserType;
        }

        public int getMedicinegardenUserId() {
            return medicinegardenUserId;
        }

        public void setMedicinegardenUserId(int medicinegardenUserId) {
            this.medicinegardenUserId = medicinegardenUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }
    }
}
