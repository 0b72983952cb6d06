/*
 * Holds the list of chat groups returned by the "AppRongYunController/selectList" request in
 * SquareListFragment, which passes getRongyunGroupsList straight to its adapter. Each
 * RongyunGroupsListBean carries one group's id, name, image, type, founder, number, creation time,
 * user name and text, plus the two flags isNo and isNo1. The fragment's click handler receives
 * values with these same flag names and uses them to choose how to open a group. The class only
 * stores values; it does no checking or conversion.
 */
package com.dt.medical.im.bean;

import java.util.List;

public class SquareListBean {

    /**
     * Null until set; SquareListFragment hands whatever is here to the adapter, so a response
     * without this list passes null.
     */
    private List<RongyunGroupsListBean> rongyunGroupsList;

    public List<RongyunGroupsListBean> getRongyunGroupsList() {
        return rongyunGroupsList;
    }

    public void setRongyunGroupsList(List<RongyunGroupsListBean> rongyunGroupsList) {
        this.rongyunGroupsList = rongyunGroupsList;
    }

    /**
     * One group entry; the int fields are 0 until set, so an unset isNo or isNo1 reads as 0, which
     * the fragment treats as not 1.
     */
    public static class RongyunGroupsListBean {
        private String rongyunGroupId;
        private String rongyunGroupName;
        private String rongyunGroupImg;
        private int rongyunGroupType;
        private String rongyunGroupFounder;
        private int rongyunGroupNumber;
        /**
         * Kept as a plain string; no date parsing happens here.
         */
        private String rongyunGroupCreatetime;
        private String userName;
        private int isNo;
        private int isNo1;
        private String rongyunGroupText;

        public void setRongyunGroupText(String rongyunGroupText) {
            this.rongyunGroupText = rongyunGroupText;
        }

        public String getRongyunGroupText() {
            return rongyunGroupText;
        }

        /**
         * SquareListFragment's click handler opens the group conversation directly when this flag
         * or isNo1 equals 1, and otherwise goes through GroupChatActivity.
         */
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

        public String getRongyunGroupName() {
            return rongyunGroupName;
        }

        public void setRongyunGroupName(String rongyunGroupName) {
            this.rongyunGroupName = rongyunGroupName;
        }

        public String getRongyunGroupImg() {
            return rongyunGroupImg;
        }

        public void setRongyunGroupImg(String rongyunGroupImg) {
            this.rongyunGroupImg = rongyunGroupImg;
        }

        public int getRongyunGroupType() {
            return rongyunGroupType;
        }

        public void setRongyunGroupType(int rongyunGroupType) {
            this.rongyunGroupType = rongyunGroupType;
        }

        public String getRongyunGroupFounder() {
            return rongyunGroupFounder;
        }

        public void setRongyunGroupFounder(String rongyunGroupFounder) {
            this.rongyunGroupFounder = rongyunGroupFounder;
        }

        public int getRongyunGroupNumber() {
            return rongyunGroupNumber;
        }

        public void setRongyunGroupNumber(int rongyunGroupNumber) {
            this.rongyunGroupNumber = rongyunGroupNumber;
        }

        public String getRongyunGroupCreatetime() {
            return rongyunGroupCreatetime;
        }

        public void setRongyunGroupCreatetime(String rongyunGroupCreatetime) {
            this.rongyunGroupCreatetime = rongyunGroupCreatetime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRongyunGroupId() {
            return rongyunGroupId;
        }

        public void setRongyunGroupId(String rongyunGroupId) {
            this.rongyunGroupId = rongyunGroupId;
        }
    }
}
