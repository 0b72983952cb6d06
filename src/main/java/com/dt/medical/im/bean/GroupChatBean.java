/*
 * Holds a group chat's member data: one RongyunGroupUserBean and a list of
 * RongyunGroupUserImgThumsBean entries. The two nested types carry the same eleven fields with the
 * same names and types, but nothing converts between them or links the single record to the list.
 * All members are set and read only through getters and setters, with no checks. Object fields
 * stay null and int fields stay 0 until they are set.
 */
package com.dt.medical.im.bean;

import java.util.List;

public class GroupChatBean {
    /**
     * The single member record, null until setRongyunGroupUser is called.
     */
    private RongyunGroupUserBean rongyunGroupUser;
    /**
     * Stored and returned as the same list reference, so no copy is made and a null stays null.
     */
    private List<RongyunGroupUserImgThumsBean> rongyunGroupUserImgThums;

    public RongyunGroupUserBean getRongyunGroupUser() {
        return rongyunGroupUser;
    }

    public void setRongyunGroupUser(RongyunGroupUserBean rongyunGroupUser) {
        this.rongyunGroupUser = rongyunGroupUser;
    }

    /**
     * Returns the stored reference, so edits to the returned list show up in this bean.
     */
    public List<RongyunGroupUserImgThumsBean> getRongyunGroupUserImgThums() {
        return rongyunGroupUserImgThums;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are visible through the
     * getter.
     */
    public void setRongyunGroupUserImgThums(List<RongyunGroupUserImgThumsBean> rongyunGroupUserImgThums) {
        this.rongyunGroupUserImgThums = rongyunGroupUserImgThums;
    }

    /**
     * Static nested, so it can be created without a GroupChatBean instance; its fields match
     * RongyunGroupUserImgThumsBean one for one.
     */
    public static class RongyunGroupUserBean {
        private String imgUrlThum;
        /**
         * Held as a String rather than a boolean, so callers must compare its text; null means it
         * was never set.
         */
        private String isFounder;
        /**
         * Times are kept as raw strings; no parsing or formatting happens in this class.
         */
        private String rongyunGroupCreateTime;
        private String rongyunGroupId;
        /**
         * The int fields default to 0, so a record never given a value cannot be told apart from
         * one explicitly set to 0.
         */
        private int rongyunGroupPrimaryid;
        private int rongyunGroupTopping;
        private String rongyunGroupToppingTime;
        private int rongyunGroupUserDisturb;
        /**
         * A numeric id, while rongyunGroupId above is a String; the two are never compared or
         * combined here.
         */
        private int rongyunGroupUserId;
        private String rongyunGroupUserName;
        private String rongyunGroupUserNickname;

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getIsFounder() {
            return isFounder;
        }

        public void setIsFounder(String isFounder) {
            this.isFounder = isFounder;
        }

        public String getRongyunGroupCreateTime() {
            return rongyunGroupCreateTime;
        }

        public void setRongyunGroupCreateTime(String rongyunGroupCreateTime) {
            this.rongyunGroupCreateTime = rongyunGroupCreateTime;
        }

        public String getRongyunGroupId() {
            return rongyunGroupId;
        }

        public void setRongyunGroupId(String rongyunGroupId) {
            this.rongyunGroupId = rongyunGroupId;
        }

        public int getRongyunGroupPrimaryid() {
            return rongyunGroupPrimaryid;
        }

        public void setRongyunGroupPrimaryid(int rongyunGroupPrimaryid) {
            this.rongyunGroupPrimaryid = rongyunGroupPrimaryid;
        }

        public int getRongyunGroupTopping() {
            return rongyunGroupTopping;
        }

        public void setRongyunGroupTopping(int rongyunGroupTopping) {
            this.rongyunGroupTopping = rongyunGroupTopping;
        }

        public String getRongyunGroupToppingTime() {
            return rongyunGroupToppingTime;
        }

        public void setRongyunGroupToppingTime(String rongyunGroupToppingTime) {
            this.rongyunGroupToppingTime = rongyunGroupToppingTime;
        }

        public int getRongyunGroupUserDisturb() {
            return rongyunGroupUserDisturb;
        }

        public void setRongyunGroupUserDisturb(int rongyunGroupUserDisturb) {
            this.rongyunGroupUserDisturb = rongyunGroupUserDisturb;
        }

        public int getRongyunGroupUserId() {
            return rongyunGroupUserId;
        }

        public void setRongyunGroupUserId(int rongyunGroupUserId) {
            this.rongyunGroupUserId = rongyunGroupUserId;
        }

        public String getRongyunGroupUserName() {
            return rongyunGroupUserName;
        }

        public void setRongyunGroupUserName(String rongyunGroupUserName) {
            this.rongyunGroupUserName = rongyunGroupUserName;
        }

        public String getRongyunGroupUserNickname() {
            return rongyunGroupUserNickname;
        }

        public void setRongyunGroupUserNickname(String rongyunGroupUserNickname) {
            this.rongyunGroupUserNickname = rongyunGroupUserNickname;
        }
    }

    /**
     * Has the same eleven fields as RongyunGroupUserBean, but the two types are not related by
     * inheritance, so a value of one cannot be passed where the other is expected.
     */
    public static class RongyunGroupUserImgThumsBean {
        private String imgUrlThum;
        /**
         * A String like its counterpart in RongyunGroupUserBean, read and written as given.
         */
        private String isFounder;
        private String rongyunGroupCreateTime;
        private String rongyunGroupId;
        /**
         * Like every int field in this type, 0 until set.
         */
        private int rongyunGroupPrimaryid;
        private int rongyunGroupTopping;
        private String rongyunGroupToppingTime;
        private int rongyunGroupUserDisturb;
        /**
         * A numeric id, while rongyunGroupId in this type stays a String.
         */
        private int rongyunGroupUserId;
        private String rongyunGroupUserName;
        private String rongyunGroupUserNickname;

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getIsFounder() {
            return isFounder;
        }

        public void setIsFounder(String isFounder) {
            this.isFounder = isFounder;
        }

        public String getRongyunGroupCreateTime() {
            return rongyunGroupCreateTime;
        }

        public void setRongyunGroupCreateTime(String rongyunGroupCreateTime) {
            this.rongyunGroupCreateTime = rongyunGroupCreateTime;
        }

        public String getRongyunGroupId() {
            return rongyunGroupId;
        }

        public void setRongyunGroupId(String rongyunGroupId) {
            this.rongyunGroupId = rongyunGroupId;
        }

        public int getRongyunGroupPrimaryid() {
            return rongyunGroupPrimaryid;
        }

        public void setRongyunGroupPrimaryid(int rongyunGroupPrimaryid) {
            this.rongyunGroupPrimaryid = rongyunGroupPrimaryid;
        }

        public int getRongyunGroupTopping() {
            return rongyunGroupTopping;
        }

        public void setRongyunGroupTopping(int rongyunGroupTopping) {
            this.rongyunGroupTopping = rongyunGroupTopping;
        }

        public String getRongyunGroupToppingTime() {
            return rongyunGroupToppingTime;
        }

        public void setRongyunGroupToppingTime(String rongyunGroupToppingTime) {
            this.rongyunGroupToppingTime = rongyunGroupToppingTime;
        }

        public int getRongyunGroupUserDisturb() {
            return rongyunGroupUserDisturb;
        }

        public void setRongyunGroupUserDisturb(int rongyunGroupUserDisturb) {
            this.rongyunGroupUserDisturb = rongyunGroupUserDisturb;
        }

        public int getRongyunGroupUserId() {
            return rongyunGroupUserId;
        }

        public void setRongyunGroupUserId(int rongyunGroupUserId) {
            this.rongyunGroupUserId = rongyunGroupUserId;
        }

        public String getRongyunGroupUserName() {
            return rongyunGroupUserName;
        }

        public void setRongyunGroupUserName(String rongyunGroupUserName) {
            this.rongyunGroupUserName = rongyunGroupUserName;
        }

        public String getRongyunGroupUserNickname() {
            return rongyunGroupUserNickname;
        }

        public void setRongyunGroupUserNickname(String rongyunGroupUserNickname) {
            this.rongyunGroupUserNickname = rongyunGroupUserNickname;
        }
    }
}
