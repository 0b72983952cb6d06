/*
 * Holds one response made of an integer status and a list of order or booking records. Each record
 * is an OralcavityArrayBean that puts item fields, order fields and a user's nickname and image
 * URL into one flat object. Every accessor in both classes reads or writes one field, with no
 * checks and no conversion, so whatever fills the beans decides their content. Both classes
 * implement Serializable, which lets the whole object, list included, go through Java
 * serialization; that needs each list element to be serializable as well.
 */
package com.dt.medical.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 我的订单,预约表
 */
public class MyinformationBean implements Serializable {

    /**
     * state : 200
     * oralcavityArray : []
     */

    private int state;
    /**
     * Null until setOralcavityArray is called. The getter returns this same list reference, so any
     * change a caller makes to the list shows up in this bean.
     */
    private List<OralcavityArrayBean> oralcavityArray;

    /**
     * An int field defaults to 0, so a bean whose status was never set reads as 0 and not as
     * missing.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<OralcavityArrayBean> getOralcavityArray() {
        return oralcavityArray;
    }

    public void setOralcavityArray(List<OralcavityArrayBean> oralcavityArray) {
        this.oralcavityArray = oralcavityArray;
    }

    /**
     * One record in the list. No field depends on another, so any subset can be filled while the
     * rest stay null, or 0 for the int fields.
     */
    public static class OralcavityArrayBean implements Serializable {

        /**
         * This state is a String, while the outer state is an int, so comparing the two needs a
         * conversion of one of them.
         */
        private String state;
        /**
         * Amounts such as this price and handMedicalOrderSubtotal use BigDecimal, so decimal
         * values keep their exact digits and avoid binary floating-point rounding.
         */
        private BigDecimal OralcavityPrice;
        private String OralcavityName;
        private String handMedicalServiceName;
        private String handMedicalProductsImgUrl;
        /**
         * The subtotal is stored as given. Nothing here checks it against OralcavityPrice or
         * derives it from other fields.
         */
        private BigDecimal handMedicalOrderSubtotal;
        /**
         * Time values (this one, OralcavityCreatedata and OralcavityUpdatedata) are kept as raw
         * text, and this class does no parsing or format check on them.
         */
        private String handMedicalOrderAddTime;
        private String OralcavityExamine;
        private String OralcavityTwoid;
        private String OralcavityInstructions;
        private String OralcavityStorename;
        private String OralcavityValidity;
        private String OralcavityAddress;
        private String OralcavityAuditopinion;
        private String OralcavityAddresscity;
        private String OralcavitLocalimg;
        private String OralcavityBusiness;
        private String OralcavityEvaluatetype;
        private String OralcavityFabulous;
        private String OralcavityUserid;
        private String OralcavityCreatedata;
        private String OralcavityUpdatedata;
        private String OralcavityImg;
        /**
         * Integer ids default to 0 when unset, so 0 can't be told apart from an id that was never
         * filled. String ids such as OralcavityTwoid and userId default to null instead.
         */
        private int OralcavityId;

        private String userNickname;
        private String userImgUrl;

        /**
         * handMedicalorderId (an int) and handMedicalOrderNumber (a String) are stored separately,
         * and nothing keeps the two in step.
         */
        private int handMedicalorderId;
        private String handMedicalOrderNumber;

        /**
         * orderState is an int, while state on the same record is text. Both are stored
         * independently of each other.
         */
        private int orderState;
        private String userId;

        public String getHandMedicalOrderNumber() {
            return handMedicalOrderNumber;
        }

        public void setHandMedicalOrderNumber(String handMedicalOrderNumber) {
            this.handMedicalOrderNumber = handMedicalOrderNumber;
        }

        public int getHandMedicalorderId() {
            return handMedicalorderId;
        }

        public void setHandMedicalorderId(int handMedicalorderId) {
            this.handMedicalorderId = handMedicalorderId;
        }

        public String getHandMedicalOrderAddTime() {
            return handMedicalOrderAddTime;
        }

        public void setHandMedicalOrderAddTime(String handMedicalOrderAddTime) {
            this.handMedicalOrderAddTime = handMedicalOrderAddTime;
        }

        public String getHandMedicalServiceName() {
            return handMedicalServiceName;
        }

        public void setHandMedicalServiceName(String handMedicalServiceName) {
            this.handMedicalServiceName = handMedicalServiceName;
        }

        public String getHandMedicalProductsImgUrl() {
            return handMedicalProductsImgUrl;
        }

        public void setHandMedicalProductsImgUrl(String handMedicalProductsImgUrl) {
            this.handMedicalProductsImgUrl = handMedicalProductsImgUrl;
        }

        public BigDecimal getHandMedicalOrderSubtotal() {
            return handMedicalOrderSubtotal;
        }

        public void setHandMedicalOrderSubtotal(BigDecimal handMedicalOrderSubtotal) {
            this.handMedicalOrderSubtotal = handMedicalOrderSubtotal;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public int getOralcavityId() {
            return OralcavityId;
        }

        /**
         * The parameter differs from the field only in the case of its first letter. Java treats
         * these as distinct names, so the plain assignment writes the field. Renaming the
         * parameter to the exact field name without adding this. would turn the line into a
         * self-assignment that leaves the field unchanged. The other setters written without this.
         * follow the same rule.
         */
        public void setOralcavityId(int oralcavityId) {
            OralcavityId = oralcavityId;
        }

        public String getOralcavityName() {
            return OralcavityName;
        }

        public void setOralcavityName(String oralcavityName) {
            OralcavityName = oralcavityName;
        }

        public String getOralcavityTwoid() {
            return OralcavityTwoid;
        }

        public void setOralcavityTwoid(String oralcavityTwoid) {
            OralcavityTwoid = oralcavityTwoid;
        }

        public BigDecimal getOralcavityPrice() {
            return OralcavityPrice;
        }

        public void setOralcavityPrice(BigDecimal oralcavityPrice) {
            OralcavityPrice = oralcavityPrice;
        }

        public String getOralcavityCreatedata() {
            return OralcavityCreatedata;
        }

        public void setOralcavityCreatedata(String oralcavityCreatedata) {
            OralcavityCreatedata = oralcavityCreatedata;
        }

        public String getOralcavityImg() {
            return OralcavityImg;
        }

        public void setOralcavityImg(String oralcavityImg) {
            OralcavityImg = oralcavityImg;
        }

        public String getOralcavityUpdatedata() {
            return OralcavityUpdatedata;
        }

        public void setOralcavityUpdatedata(String oralcavityUpdatedata) {
            OralcavityUpdatedata = oralcavityUpdatedata;
        }

        public String getOralcavityUserid() {
            return OralcavityUserid;
        }

        public void setOralcavityUserid(String oralcavityUserid) {
            OralcavityUserid = oralcavityUserid;
        }

        public String getOralcavityEvaluatetype() {
            return OralcavityEvaluatetype;
        }

        public void setOralcavityEvaluatetype(String oralcavityEvaluatetype) {
            OralcavityEvaluatetype = oralcavityEvaluatetype;
        }

        public String getOralcavityFabulous() {
            return OralcavityFabulous;
        }

        public void setOralcavityFabulous(String oralcavityFabulous) {
            OralcavityFabulous = oralcavityFabulous;
        }

        public String getOralcavitLocalimg() {
            return OralcavitLocalimg;
        }

        /**
         * The field and its accessors are spelled OralcavitLocalimg. Code that reaches this value
         * by name must use that same spelling.
         */
        public void setOralcavitLocalimg(String oralcavitLocalimg) {
            OralcavitLocalimg = oralcavitLocalimg;
        }

        public String getOralcavityAddress() {
            return OralcavityAddress;
        }

        public void setOralcavityAddress(String oralcavityAddress) {
            OralcavityAddress = oralcavityAddress;
        }

        public String getOralcavityExamine() {
            return OralcavityExamine;
        }

        public void setOralcavityExamine(String oralcavityExamine) {
            OralcavityExamine = oralcavityExamine;
        }

        public String getOralcavityStorename() {
            return OralcavityStorename;
        }

        public void setOralcavityStorename(String oralcavityStorename) {
            OralcavityStorename = oralcavityStorename;
        }

        public String getOralcavityInstructions() {
            return OralcavityInstructions;
        }

        public void setOralcavityInstructions(String oralcavityInstructions) {
            OralcavityInstructions = oralcavityInstructions;
        }

        public String getOralcavityValidity() {
            return OralcavityValidity;
        }

        public void setOralcavityValidity(String oralcavityValidity) {
            OralcavityValidity = oralcavityValidity;
        }

        public String getOralcavityBusiness() {
            return OralcavityBusiness;
        }

        public void setOralcavityBusiness(String oralcavityBusiness) {
            OralcavityBusiness = oralcavityBusiness;
        }

        /**
         * userId is a String, while handMedicalorderId and OralcavityId are ints, so ids on one
         * record don't share a type.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOralcavityAddresscity() {
            return OralcavityAddresscity;
        }

        public void setOralcavityAddresscity(String oralcavityAddresscity) {
            OralcavityAddresscity = oralcavityAddresscity;
        }

        public String getOralcavityAuditopinion() {
            return OralcavityAuditopinion;
        }

        public void setOralcavityAuditopinion(String oralcavityAuditopinion) {
            OralcavityAuditopinion = oralcavityAuditopinion;
        }
    }
}
