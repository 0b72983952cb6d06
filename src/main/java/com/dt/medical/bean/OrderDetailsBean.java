/*
 * Wraps a single OralcavityBean that describes one booking order: its id and number, item name,
 * price and images, store name and address, booking time and hours, type, and several review or
 * confirmation texts. The outer class only stores and returns that one nested object, which stays
 * null until setOralcavity is called. Every field in the nested bean is set and read as is, with
 * no parsing or checks.
 */
package com.dt.medical.bean;

/**
 * 预约表(全部订单)
 */
public class OrderDetailsBean {

    public static class OralcavityBean {

        /**
         * The item id is a String here, while the order id below is an int. SubmitUserBean keeps
         * its oralCavityId as an int, so moving the value between the two beans needs a
         * conversion.
         */
        private String oralCavityId;
        private int OralOrderId;
        private String OralOrderNum;
        private String OralcavityName;
        private String OralcavityStoreImg;
        private String OralorderTobeconfirmed;
        private String oralOrderAuditopinion;
        private String OralcavityAddress;
        private String OralcavityStorename;
        private String OrderHours;
        /**
         * Apart from the order id, this is the only int field, and both read 0 when never set.
         */
        private int OralorderType;
        /**
         * Price is text in this bean, not a BigDecimal as in OrderListBean. No numeric form or
         * rounding is applied here, so arithmetic on it needs parsing first.
         */
        private String OralcavityPrice;
        private String OralorderOrderTime;
        private String OralcavityImg;

        /**
         * These two fields, along with oralOrderAuditopinion, are strings, and this class enforces
         * no fixed set of values for them.
         */
        private String OrderChargeSelect;
        private String OralorderSettlementreview;



        /**
         * The field begins with a lowercase o while most of its neighbours begin with O. The
         * accessor name raises that first letter, as with the others.
         */
        public String getOralOrderAuditopinion() {
            return oralOrderAuditopinion;
        }

        public void setOralOrderAuditopinion(String oralOrderAuditopinion) {
            this.oralOrderAuditopinion = oralOrderAuditopinion;
        }

        public String getOrderChargeSelect() {
            return OrderChargeSelect;
        }

        public void setOrderChargeSelect(String orderChargeSelect) {
            OrderChargeSelect = orderChargeSelect;
        }

        public String getOralorderSettlementreview() {
            return OralorderSettlementreview;
        }

        public void setOralorderSettlementreview(String oralorderSettlementreview) {
            OralorderSettlementreview = oralorderSettlementreview;
        }

        public String getOralCavityId() {
            return oralCavityId;
        }

        public void setOralCavityId(String oralCavityId) {
            this.oralCavityId = oralCavityId;
        }

        public String getOralorderTobeconfirmed() {
            return OralorderTobeconfirmed;
        }

        public void setOralorderTobeconfirmed(String oralorderTobeconfirmed) {
            OralorderTobeconfirmed = oralorderTobeconfirmed;
        }

        public String getOrderHours() {
            return OrderHours;
        }

        public void setOrderHours(String orderHours) {
            OrderHours = orderHours;
        }

        public String getOralcavityName() {
            return OralcavityName;
        }

        public void setOralcavityName(String oralcavityName) {
            OralcavityName = oralcavityName;
        }

        public String getOralcavityPrice() {
            return OralcavityPrice;
        }

        public void setOralcavityPrice(String oralcavityPrice) {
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

        public String getOralcavityStorename() {
            return OralcavityStorename;
        }

        public void setOralcavityStorename(String oralcavityStorename) {
            OralcavityStorename = oralcavityStorename;
        }

        public String getOralcavityStoreImg() {
            return OralcavityStoreImg;
        }

        public void setOralcavityStoreImg(String oralcavityStoreImg) {
            OralcavityStoreImg = oralcavityStoreImg;
        }

        public String getOralcavityAddress() {
            return OralcavityAddress;
        }

        public void setOralcavityAddress(String oralcavityAddress) {
            OralcavityAddress = oralcavityAddress;
        }

        public String getOralorderOrderTime() {
            return OralorderOrderTime;
        }

        public void setOralorderOrderTime(String oralorderOrderTime) {
            OralorderOrderTime = oralorderOrderTime;
        }
    }

    /**
     * The single nested record. The getter returns this same object, so a caller who edits it
     * changes the bean's content.
     */
    private OralcavityBean Oralcavity;

    public OralcavityBean getOralcavity() {
        return Oralcavity;
    }

    public void setOralcavity(OralcavityBean oralcavity) {
        Oralcavity = oralcavity;
    }
}
