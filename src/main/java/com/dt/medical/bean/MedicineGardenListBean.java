/*
 * Holds a list of DrugstorageVosBean items under drugstorageVos. Each item describes one entry by
 * id, name, specifications, water number, image string, and create and update times and users.
 * Alone among the row fields, ischcke is initialized explicitly and is read through isIschcke, the
 * boolean getter form, rather than a get method. All accessors are plain, with no checks, copying
 * or derived values.
 */
package com.dt.medical.bean;

import java.util.List;

public class MedicineGardenListBean {


    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DrugstorageVosBean> drugstorageVos;

    public List<DrugstorageVosBean> getDrugstorageVos() {
        return drugstorageVos;
    }

    public void setDrugstorageVos(List<DrugstorageVosBean> drugstorageVos) {
        this.drugstorageVos = drugstorageVos;
    }

    public static class DrugstorageVosBean {

        /**
         * Starts false for every new instance because of the initializer, and setIschcke is the
         * only way this class changes it. Nothing here keeps it in step across the other items in
         * the list, so several items can be true at once.
         */
        private boolean ischcke = false;
        private int drugstorageId;
        private String drugstorageName;
        private String drugstorageSpecifications;
        /**
         * Water number is an int with no range check, stored as given.
         */
        private int drugstorageWaternum;
        /**
         * Create and update times are raw strings, and no ordering between them is enforced.
         */
        private String drugstorageCreatetime;
        /**
         * Creator and updater are int ids kept next to their name strings createUserName and
         * updateUserName; setting an id does not update the matching name.
         */
        private int drugstorageCreateuser;
        private String drugstorageUpdatetime;
        private int drugstorageUpdateuser;
        private String createUserName;
        private String updateUserName;
        private String drugstorageImgurl;

        public boolean isIschcke() {
            return ischcke;
        }

        public void setIschcke(boolean ischcke) {
            this.ischcke = ischcke;
        }

        public int getDrugstorageId() {
            return drugstorageId;
        }

        public void setDrugstorageId(int drugstorageId) {
            this.drugstorageId = drugstorageId;
        }

        public String getDrugstorageName() {
            return drugstorageName;
        }

        public void setDrugstorageName(String drugstorageName) {
            this.drugstorageName = drugstorageName;
        }

        public String getDrugstorageSpecifications() {
            return drugstorageSpecifications;
        }

        public void setDrugstorageSpecifications(String drugstorageSpecifications) {
            this.drugstorageSpecifications = drugstorageSpecifications;
        }

        public int getDrugstorageWaternum() {
            return drugstorageWaternum;
        }

        public void setDrugstorageWaternum(int drugstorageWaternum) {
            this.drugstorageWaternum = drugstorageWaternum;
        }

        public String getDrugstorageCreatetime() {
            return drugstorageCreatetime;
        }

        public void setDrugstorageCreatetime(String drugstorageCreatetime) {
            this.drugstorageCreatetime = drugstorageCreatetime;
        }

        public int getDrugstorageCreateuser() {
            return drugstorageCreateuser;
        }

        public void setDrugstorageCreateuser(int drugstorageCreateuser) {
            this.drugstorageCreateuser = drugstorageCreateuser;
        }

        public String getDrugstorageUpdatetime() {
            return drugstorageUpdatetime;
        }

        public void setDrugstorageUpdatetime(String drugstorageUpdatetime) {
            this.drugstorageUpdatetime = drugstorageUpdatetime;
        }

        public int getDrugstorageUpdateuser() {
            return drugstorageUpdateuser;
        }

        public void setDrugstorageUpdateuser(int drugstorageUpdateuser) {
            this.drugstorageUpdateuser = drugstorageUpdateuser;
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

        public String getDrugstorageImgurl() {
            return drugstorageImgurl;
        }

        public void setDrugstorageImgurl(String drugstorageImgurl) {
            this.drugstorageImgurl = drugstorageImgurl;
        }
    }
}
