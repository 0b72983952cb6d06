/*
 * Wraps one OralcavityBean for an order being used or submitted. It carries the order id, number
 * and status ints, the item name, price and image, the booking time and hours, the chosen address
 * with its id, and a contact name and phone number. The outer class only stores and returns that
 * nested object, which is null until set. The nested accessors read and write single fields with
 * no checks, so consistency between related fields, such as userAddressID and userAddress, depends
 * on whoever fills them.
 */
package com.dt.medical.bean;

import java.math.BigDecimal;

/**
 * 我的订单，使用表(未确定)
 */
public class SubmitUserBean {

    public static class OralcavityBean {

        private int OralOrderId;
        /**
         * mode, OralorderType, OralorderTypeUse, chargebackType and handMedicalServiceMode are
         * unvalidated ints that read 0 when unset, so 0 can't be told apart from a missing value.
         */
        private int mode;
        private int OralorderType;
        private int OralorderTypeUse;
        /**
         * The item id is an int here, while OrderDetailsBean keeps the same id as a String.
         */
        private int oralCavityId;
        private int chargebackType;
        private String userAddress;
        private String userAddressName;
        private String oralOrderAuditopinion;
        private int handMedicalServiceMode;
        private String OralOrderNum;
        private String UserNickname;
        private String UserContactNumber;

        private String OralcavityName;
        /**
         * BigDecimal keeps the price exact. It stays null until set, so code that compares or adds
         * it must allow for null.
         */
        private BigDecimal OralcavityPrice;

        private String OralcavityImg;
        /**
         * The address id is a String here, while OrderAddressListBean stores userAddressID as an
         * int, so moving it between the two needs a conversion.
         */
        private String userAddressID;
        private String OrderHours;
        private String OralorderOrderTime;

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }


        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getUserAddressName() {
            return userAddressName;
        }

        public void setUserAddressName(String userAddressName) {
            this.userAddressName = userAddressName;
        }


        public String getOrderHours() {
            return OrderHours;
        }

        public void setOrderHours(String orderHours) {
            OrderHours = orderHours;
        }

        public String getUserAddressID() {
            return userAddressID;
        }

        public void setUserAddressID(String userAddressID) {
            this.userAddressID = userAddressID;
        }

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

        public String getOralcavityName() {
            return OralcavityName;
        }

        public void setOralcavityName(String oralcavityName) {
            OralcavityName = oralcavityName;
        }

        public BigDecimal getOralcavityPrice() {
            return OralcavityPrice;
        }

        public void setOralcavityPrice(BigDecimal oralcavityPrice) {
            OralcavityPrice = oralcavityPrice;
        }

        public String getOralcavityImg() {
            return OralcavityImg;
        }

        public void setOralcavityImg(String oralcavityImg) {
            OralcavityImg = oralcavityImg;
        }

        public int getOralOrderId() {
            return OralOrderId;
        }

        public void setOralOrderId(int oralOrderId) {
            // The parameter and field differ only in the case of the first letter, so this
            // assignment writes the field. The same holds for the other setters written without
            // this.
            OralOrderId = oralOrderId;
        }

        public String getOralOrderNum() {
            return OralOrderNum;
        }

        public void setOralOrderNum(String oralOrderNum) {
            OralOrderNum = oralOrderNum;
        }

        public int getOralorderType() {
            return OralorderType;
        }

        public void setOralorderType(int oralorderType) {
            OralorderType = oralorderType;
        }

        public int getOralorderTypeUse() {
            return OralorderTypeUse;
        }

        public void setOralorderTypeUse(int oralorderTypeUse) {
            OralorderTypeUse = oralorderTypeUse;
        }

        public String getOralorderOrderTime() {
            return OralorderOrderTime;
        }

        public void setOralorderOrderTime(String oralorderOrderTime) {
            OralorderOrderTime = oralorderOrderTime;
        }

        public int getOralCavityId() {
            return oralCavityId;
        }

        public void setOralCavityId(int oralCavityId) {
            this.oralCavityId = oralCavityId;
        }

        public int getHandMedicalServiceMode() {
            return handMedicalServiceMode;
        }

        public void setHandMedicalServiceMode(int handMedicalServiceMode) {
            this.handMedicalServiceMode = handMedicalServiceMode;
        }


        public int getChargebackType() {
            return chargebackType;
        }

        public void setChargebackType(int chargebackType) {
            this.chargebackType = chargebackType;
        }

        public String getOralOrderAuditopinion() {
            return oralOrderAuditopinion;
        }

        public void setOralOrderAuditopinion(String oralOrderAuditopinion) {
            this.oralOrderAuditopinion = oralOrderAuditopinion;
        }
    }

    /**
     * The single nested record. getOralcavity returns this same object, so edits made through it
     * change this bean.
     */
    private OralcavityBean Oralcavity;

    public OralcavityBean getOralcavity() {
        return Oralcavity;
    }

    public void setOralcavity(OralcavityBean oralcavity) {
        Oralcavity = oralcavity;
    }
}
