/*
 * Holds a list of AddressListBean entries under addressList. Each entry is a flat record of an
 * address id, owner ids and names, a phone, a location, a house number, a creation time and a
 * default flag. Accessors store and return values as given, with no validation, copying or
 * ordering, so the list keeps whatever order and duplicates the caller supplied.
 */
package com.dt.medical.bean;

import java.util.List;

public class MedicineGardenAddressBean {

    /**
     * Null until set, not an empty list, so a null check is needed before iterating.
     */
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public static class AddressListBean {

        /**
         * Creation time is kept as an unparsed string.
         */
        private String drugstorageAddressCreatetime;
        /**
         * An int rather than a boolean, so any value can be stored. Nothing in this class limits
         * how many entries in addressList carry a nonzero value.
         */
        private int drugstorageAddressDefault;
        private String drugstorageAddressHousenumber;
        /**
         * userName and drugstorageAddressUsername are independent strings; setting one does not
         * change the other.
         */
        private String userName;
        private int drugstorageAddressId;
        /**
         * The phone is a String, so leading zeros and separators are kept as given.
         */
        private String drugstorageAddressPhono;
        private int userId;
        private String drugstorageAddressSpecificlocation;
        private String drugstorageAddressUsername;

        public String getDrugstorageAddressCreatetime() {
            return drugstorageAddressCreatetime;
        }

        public void setDrugstorageAddressCreatetime(String drugstorageAddressCreatetime) {
            this.drugstorageAddressCreatetime = drugstorageAddressCreatetime;
        }

        public int getDrugstorageAddressDefault() {
            return drugstorageAddressDefault;
        }

        public void setDrugstorageAddressDefault(int drugstorageAddressDefault) {
            this.drugstorageAddressDefault = drugstorageAddressDefault;
        }

        public String getDrugstorageAddressHousenumber() {
            return drugstorageAddressHousenumber;
        }

        public void setDrugstorageAddressHousenumber(String drugstorageAddressHousenumber) {
            this.drugstorageAddressHousenumber = drugstorageAddressHousenumber;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDrugstorageAddressId() {
            return drugstorageAddressId;
        }

        public void setDrugstorageAddressId(int drugstorageAddressId) {
            this.drugstorageAddressId = drugstorageAddressId;
        }

        public String getDrugstorageAddressPhono() {
            return drugstorageAddressPhono;
        }

        public void setDrugstorageAddressPhono(String drugstorageAddressPhono) {
            this.drugstorageAddressPhono = drugstorageAddressPhono;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDrugstorageAddressSpecificlocation() {
            return drugstorageAddressSpecificlocation;
        }

        public void setDrugstorageAddressSpecificlocation(String drugstorageAddressSpecificlocation) {
            this.drugstorageAddressSpecificlocation = drugstorageAddressSpecificlocation;
        }

        public String getDrugstorageAddressUsername() {
            return drugstorageAddressUsername;
        }

        public void setDrugstorageAddressUsername(String drugstorageAddressUsername) {
            this.drugstorageAddressUsername = drugstorageAddressUsername;
        }
    }
}
