/*
 * Carries two independent lists of group records, one typed as MyCreateGroupsListBean and one as
 * MyJionGroupsListBean, each with its own accessor pair. The two nested classes share most of
 * their group fields but are distinct types, so an item from one list cannot be placed in the
 * other. The first adds isNo and isNo1; the second adds rongyunGroupUserName instead. All
 * accessors store and return values directly, without checks or copies.
 */
package com.dt.medical.im.bean;

import java.util.List;

public class MySquareListBean {

    /**
     * Both lists stay null until set, and each setter keeps the caller's list by reference. The
     * field names start with a capital letter, while bean-property rules derive myCreateGroupsList
     * and myJionGroupsList from the accessors.
     */
    private List<MyCreateGroupsListBean> MyCreateGroupsList;
    /**
     * Separate from MyCreateGroupsList; filling one never changes the other, and a group appearing
     * in both is held as two unrelated objects.
     */
    private List<MyJionGroupsListBean> MyJionGroupsList;

    public List<MyCreateGroupsListBean> getMyCreateGroupsList() {
        return MyCreateGroupsList;
    }

    public void setMyCreateGroupsList(List<MyCreateGroupsListBean> MyCreateGroupsList) {
        this.MyCreateGroupsList = MyCreateGroupsList;
    }

    public List<MyJionGroupsListBean> getMyJionGroupsList() {
        return MyJionGroupsList;
    }

    public void setMyJionGroupsList(List<MyJionGroupsListBean> MyJionGroupsList) {
        this.MyJionGroupsList = MyJionGroupsList;
    }

    /**
     * Unset ints read 0 and unset Strings read null; the accessors follow a different order than
     * the field declarations, which has no effect on behavior.
     */
    public static class MyCreateGroupsListBean {

        /**
         * isNo and isNo1 are plain ints with no meaning assigned in this class.
         */
        private int isNo;
        private int isNo1;
        /**
         * Creation time is kept as a string and never parsed here.
         */
        private String rongyunGroupCreatetime;
        private String rongyunGroupFounder;
        /**
         * The group id is a String, not a number, so an id such as "007" keeps its leading zeros.
         */
        private String rongyunGroupId;
        private String rongyunGroupImg;
        private String rongyunGroupLabel;
        private String rongyunGroupName;
        /**
         * Any int is accepted, negatives included.
         */
        private int rongyunGroupNumber;
        private String rongyunGroupText;
        private int rongyunGroupType;
        private String userName;

        public String getRongyunGroupName() {
            return rongyunGroupName;
        }

        public void setRongyunGroupName(String rongyunGroupName) {
            this.rongyunGroupName = rongyunGroupName;
        }

        public String getRongyunGroupText() {
            return rongyunGroupText;
        }

        public void setRongyunGroupText(String rongyunGroupText) {
            this.rongyunGroupText = rongyunGroupText;
        }

        public String getRongyunGroupLabel() {
            return rongyunGroupLabel;
        }

        public void setRongyunGroupLabel(String rongyunGroupLabel) {
            this.rongyunGroupLabel = rongyunGroupLabel;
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

        public int getRongyunGroupType() {
            return rongyunGroupType;
        }

        public void setRongyunGroupType(int rongyunGroupType) {
            this.rongyunGroupType = rongyunGroupType;
        }
    }

    /**
     * Mirrors MyCreateGroupsListBean field for field, except that it lacks isNo and isNo1 and
     * carries rongyunGroupUserName alongside userName.
     */
    public static class MyJionGroupsListBean {

        private String rongyunGroupCreatetime;
        private String rongyunGroupFounder;
        private String rongyunGroupId;
        private String rongyunGroupImg;
        private String rongyunGroupLabel;
        private String rongyunGroupName;
        /**
         * Stored as given with no range check.
         */
        private int rongyunGroupNumber;
        private String rongyunGroupText;
        /**
         * Group type is a raw int; its values are not interpreted here.
         */
        private int rongyunGroupType;
        /**
         * rongyunGroupUserName and userName are distinct fields; setting one leaves the other as
         * it was.
         */
        private String rongyunGroupUserName;
        private String userName;

        public String getRongyunGroupName() {
            return rongyunGroupName;
        }

        public void setRongyunGroupName(String rongyunGroupName) {
            this.rongyunGroupName = rongyunGroupName;
        }

        public String getRongyunGroupText() {
            return rongyunGroupText;
        }

        public void setRongyunGroupText(String rongyunGroupText) {
            this.rongyunGroupText = rongyunGroupText;
        }

        public String getRongyunGroupLabel() {
            return rongyunGroupLabel;
        }

        public void setRongyunGroupLabel(String rongyunGroupLabel) {
            this.rongyunGroupLabel = rongyunGroupLabel;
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

        public String getRongyunGroupUserName() {
            return rongyunGroupUserName;
        }

        public void setRongyunGroupUserName(String rongyunGroupUserName) {
            this.rongyunGroupUserName = rongyunGroupUserName;
        }
    }
}
