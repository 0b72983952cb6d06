/*
 * Holds a list of user address entries. Each entry carries an address id, a default marker, the
 * address text, and a contact name and phone number. Every accessor stores or returns one field
 * unchanged.
 */
package com.dt.medical.bean;

import java.util.List;

public class OrderAddressListBean {

    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<UserAddressListBean> userAddressList;

    public List<UserAddressListBean> getUserAddressList() {
        return userAddressList;
    }

    public void setUserAddressList(List<UserAddressListBean> userAddressList) {
        this.userAddressList = userAddressList;
    }

    public static class UserAddressListBean {

        private int userAddressID;
        /**
         * Stored as an int with no range check, so an unset value reads as 0.
         */
        private int userAddressDefault;
        private String userAddressName;

        public String getUserAddressName() {
            return userAddressName;
        }

        public void setUserAddressName(String userAddressName) {
            this.userAddressName = userAddressName;
        }

        public int getUserAddressID() {
            return userAddressID;
        }

        public void setUserAddressID(int userAddressID) {
            this.userAddressID = userAddressID;
        }

        public int getUserAddressDefault() {
            return userAddressDefault;
        }

        public void setUserAddressDefault(int userAddressDefault) {
            this.userAddressDefault = userAddressDefault;
        }

        /**
         * These two fields are declared after the earlier accessors but behave the same way. Their
         * setters assign without this. because each parameter name differs from its field in the
         * case of the first letter.
         */
        private String UserNickname;
        private String UserContactNumber;

        public String getUserNickname() {
            return UserNickname;
        }

        public void setUserNickname(String userNickname) {
            UserNickname = userNickname;
        }

        public String getUserContactNumber() {
            return UserContactNumber;
        }

        public void setUserContactNumber(String userContactNumber) {
            UserContactNumber = userContactNumber;
        }
    }
}
