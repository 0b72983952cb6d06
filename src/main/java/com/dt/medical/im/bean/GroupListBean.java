/*
 * Wraps a list of group records; each record is a flat set of group details, owner and user ids
 * and names, counts, and timestamps held as strings. Every accessor reads or writes its field
 * directly, with no checks, conversion or copying, so the class only carries data between whatever
 * fills it and whatever reads it.
 */
package com.dt.medical.im.bean;

import java.util.List;

public class GroupListBean {

    /**
     * Null until the setter runs; the given list is stored by reference, so the caller and this
     * bean share one list.
     */
    private List<QueryGroupListBean> queryGroupList;

    public List<QueryGroupListBean> getQueryGroupList() {
        return queryGroupList;
    }

    public void setQueryGroupList(List<QueryGroupListBean> queryGroupList) {
        this.queryGroupList = queryGroupList;
    }

    /**
     * Unset int fields read 0 and unset String fields read null, so a 0 from an id getter cannot
     * be told apart from a value that was never set.
     */
    public static class QueryGroupListBean {

        /**
         * groupName and rongyunGroupName are independent fields with their own accessors; writing
         * one never updates the other. The same holds for imgUrlThum and rongyunGroupImg.
         */
        private String groupName;
        private String imgUrlThum;
        /**
         * isNo and isNo1 are kept as raw ints and are not interpreted anywhere in this class.
         */
        private int isNo;
        private int isNo1;
        private String rongyunGroupActivity;
        /**
         * Creation and update times are held as strings with no parsing or format check, so any
         * ordering by time must parse the text first.
         */
        private String rongyunGroupCreatetime;
        private String rongyunGroupFounder;
        /**
         * The group id is a String while rongyunGroupPrimaryid is an int; the two are separate
         * values and neither is derived from the other.
         */
        private String rongyunGroupId;
        private String rongyunGroupImg;
        private String rongyunGroupLabel;
        private String rongyunGroupName;
        private String rongyunGroupNotice;
        /**
         * Stored as set; nothing here ties this count to any list of members.
         */
        private int rongyunGroupNumber;
        private int rongyunGroupPrimaryid;
        private String rongyunGroupText;
        private int rongyunGroupType;
        private String rongyunGroupUpdateTime;
        /**
         * rongyunGroupUserId and userId, like rongyunGroupUserName and userName, are distinct
         * pairs stored side by side.
         */
        private int rongyunGroupUserId;
        private String rongyunGroupUserName;
        private int userId;
        private String userName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public int getIsNo() {
            return isNo;
        }

        public void setIsNo(int isNo) {
            this.isNo = isNo;
        }

        public int getIsNo1() {
            return isNo1;
        }

        public void setIsNo1(int isNo1) {
            this.isNo1 = isNo1;
        }

        public String getRongyunGroupActivity() {
            return rongyunGroupActivity;
        }

        public void setRongyunGroupActivity(String rongyunGroupActivity) {
            this.rongyunGroupActivity = rongyunGroupActivity;
        }

        public String getRongyunGroupCreatetime() {
            return rongyunGroupCreatetime;
        }

        public void setRongyunGroupCreatetime(String rongyunGroupCreatetime) {
            this.rongyunGroupCreatetime = rongyunGroupCreatetime;
        }

        public String getRongyunGroupFounder() {
            return rongyunGroupFounder;
        }

        public void setRongyunGroupFounder(String rongyunGroupFounder) {
            this.rongyunGroupFounder = rongyunGroupFounder;
        }

        public String getRongyunGroupId() {
            return rongyunGroupId;
        }

        public void setRongyunGroupId(String rongyunGroupId) {
            this.rongyunGroupId = rongyunGroupId;
        }

        public String getRongyunGroupImg() {
            return rongyunGroupImg;
        }

        public void setRongyunGroupImg(String rongyunGroupImg) {
            this.rongyunGroupImg = rongyunGroupImg;
        }

        public String getRongyunGroupLabel() {
            return rongyunGroupLabel;
        }

        public void setRongyunGroupLabel(String rongyunGroupLabel) {
            this.rongyunGroupLabel = rongyunGroupLabel;
        }

        public String getRongyunGroupName() {
            return rongyunGroupName;
        }

        public void setRongyunGroupName(String rongyunGroupName) {
            this.rongyunGroupName = rongyunGroupName;
        }

        public String getRongyunGroupNotice() {
            return rongyunGroupNotice;
        }

        public void setRongyunGroupNotice(String rongyunGroupNotice) {
            this.rongyunGroupNotice = rongyunGroupNotice;
        }

        public int getRongyunGroupNumber() {
            return rongyunGroupNumber;
        }

        /**
         * Accepts any int, negatives included; no range is enforced.
         */
        public void setRongyunGroupNumber(int rongyunGroupNumber) {
            this.rongyunGroupNumber = rongyunGroupNumber;
        }

        public int getRongyunGroupPrimaryid() {
            return rongyunGroupPrimaryid;
        }

        public void setRongyunGroupPrimaryid(int rongyunGroupPrimaryid) {
            this.rongyunGroupPrimaryid = rongyunGroupPrimaryid;
        }

        public String getRongyunGroupText() {
            return rongyunGroupText;
        }

        public void setRongyunGroupText(String rongyunGroupText) {
            this.rongyunGroupText = rongyunGroupText;
        }

        public int getRongyunGroupType() {
            return rongyunGroupType;
        }

        public void setRongyunGroupType(int rongyunGroupType) {
            this.rongyunGroupType = rongyunGroupType;
        }

        public String getRongyunGroupUpdateTime() {
            return rongyunGroupUpdateTime;
        }

        public void setRongyunGroupUpdateTime(String rongyunGroupUpdateTime) {
            this.rongyunGroupUpdateTime = rongyunGroupUpdateTime;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
