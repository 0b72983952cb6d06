/*
 * Wraps a single list, rongyunGroupList, whose RongyunGroupListBean entries each carry a large
 * flat set of group fields. These cover ids, names, image strings, notice and label text, time
 * strings, type and role codes, membership and comparison flags, and several counts. The outer
 * bean and each entry only hold values: every getter returns its field and every setter overwrites
 * it, with no validation, defaults or links between fields. Several fields look alike, such as
 * groupName, rongyunGroupName and usergroupName, or userName and rongyunGroupUserName, yet each is
 * independent. Unset ints read 0, and unset Strings and the list read null.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * 通用搜索
 */
public class SearchUserBean {


    /**
     * Null until setRongyunGroupList runs. The reference is stored as given, so the caller and
     * this bean share the same List object.
     */
    private List<RongyunGroupListBean> rongyunGroupList;

    public List<RongyunGroupListBean> getRongyunGroupList() {
        return rongyunGroupList;
    }

    public void setRongyunGroupList(List<RongyunGroupListBean> rongyunGroupList) {
        this.rongyunGroupList = rongyunGroupList;
    }

    /**
     * Static nested class, so it can be instantiated without a SearchUserBean. The accessors below
     * appear in a different order from the field declarations, so find a member by name, not by
     * position.
     */
    public static class RongyunGroupListBean {

        /**
         * An int id kept beside the String rongyunGroupId below. The two are separate values, and
         * nothing here converts one into the other or checks that they agree.
         */
        private int rongyunGroupPrimaryid;
        private String rongyunGroupId;
        private String rongyunGroupName;
        private String rongyunGroupImg;
        /**
         * One of several counts, along with countnum, usercountnum, YScount, YKcount, HYcount and
         * HYMsgcount. None is derived from another or from any list size; each holds only what its
         * setter was given.
         */
        private int rongyunGroupNumber;
        private String rongyunGroupFounder;
        private String rongyunGroupNotice;
        private String rongyunGroupLabel;
        private String rongyunGroupAuthentication;
        private int rongyunGroupTopping;
        /**
         * Like rongyunGroupCreatetime and rongyunGroupUpdateTime, this is kept as raw text.
         * Nothing here parses or orders these values, so comparing them as dates is left to
         * callers.
         */
        private String rongyunGroupToppingtime;
        private String rongyunGroupActivity;
        private String rongyunGroupCreatetime;
        /**
         * This int code, like rongyunGroupAddType, createType, usergroupType and roleid, has no
         * named constants or range check in this class. Any int is accepted, and an unset one
         * reads 0.
         */
        private int rongyunGroupType;
        private int createType;
        private String rongyunGroupUpdateTime;
        private String rongyunGroupQrcode;
        private int rongyunGroupAddType;
        private int rongyunGroupUserId;
        private String rongyunGroupUserNickname;
        private String rongyunGroupUserName;
        private int rongyunGroupLnvitefriends;
        /**
         * rongyunGroupAnybody and rongyunGroupNotanybody are plain Strings. Any list or flag
         * format inside them is not parsed or split here.
         */
        private String rongyunGroupAnybody;
        private String rongyunGroupNotanybody;
        private String rongyunGroupText;
        private int rongyunGroupUserDisturb;
        private int roleid;
        // 群名
        private String groupName;
        // 图片
        private String imgUrlThum;
        // 群id
        private String usergroupId;
        // 是不是本人的群是为0
        private int isNoGroupLeader;
        private String usergroupImg;
        private int usergroupType;
        private String usergroupName;
        // 和请求参数携带的群id做对比
        private int isNo1;
        // 和请求参数列表中的群id做对比
        private int isNo;
        // 群成员(已经加群的人)数量
        private int countnum;
        // 好友数量
        private int YScount;
        // 是否已经加群,是为1
        private int isAddGroup;
        /**
         * Because the name starts with two capitals, JavaBeans introspection keeps the property
         * name from getYKcount and setYKcount as YKcount, unchanged. The same holds for YScount,
         * HYcount and HYMsgcount, so each property name equals its field name.
         */
        private int YKcount;
        // 数量
        private int HYcount;
        /**
         * Separate from HYcount: setting one leaves the other as it was, and neither is computed
         * from the other.
         */
        private int HYMsgcount;

        // 群主的名字
        private String userName;
        /**
         * Independent of rongyunGroupUserId; the class neither copies one into the other nor
         * checks that they match.
         */
        private int userId;

        /**
         * Distinct from countnum and rongyunGroupNumber, and only changed through setUsercountnum.
         */
        private int usercountnum;


        public int getHYMsgcount() {
            return HYMsgcount;
        }

        public void setHYMsgcount(int HYMsgcount) {
            this.HYMsgcount = HYMsgcount;
        }

        public int getHYcount() {
            return HYcount;
        }

        public void setHYcount(int HYcount) {
            this.HYcount = HYcount;
        }

        public int getYKcount() {
            return YKcount;
        }

        public void setYKcount(int YKcount) {
            this.YKcount = YKcount;
        }

        public int getYScount() {
            return YScount;
        }

        public void setYScount(int YScount) {
            this.YScount = YScount;
        }

        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Changes groupName only. rongyunGroupName and usergroupName keep their own values, so
         * code reading either of them will not see this one.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public int getIsAddGroup() {
            return isAddGroup;
        }

        /**
         * Because an int reads 0 until set, an entry whose flag was never filled looks the same as
         * one whose group is not joined, since 0 is not the value 1 named for joined.
         */
        public void setIsAddGroup(int isAddGroup) {
            this.isAddGroup = isAddGroup;
        }

        public int getIsNo() {
            return isNo;
        }

        /**
         * isNo and isNo1 are separate flags with separate accessors. Filling one leaves the other
         * at 0, so both must be set when both comparisons apply.
         */
        public void setIsNo(int isNo) {
            this.isNo = isNo;
        }

        public int getIsNo1() {
            return isNo1;
        }

        public void setIsNo1(int isNo1) {
            this.isNo1 = isNo1;
        }

        public int getIsNoGroupLeader() {
            return isNoGroupLeader;
        }

        /**
         * An int reads 0 until this is called, which is the same value the field's own comment
         * gives for the caller's own group.
         */
        public void setIsNoGroupLeader(int isNoGroupLeader) {
            this.isNoGroupLeader = isNoGroupLeader;
        }

        public int getRoleid() {
            return roleid;
        }

        public void setRoleid(int roleid) {
            this.roleid = roleid;
        }

        public String getRongyunGroupActivity() {
            return rongyunGroupActivity;
        }

        public void setRongyunGroupActivity(String rongyunGroupActivity) {
            this.rongyunGroupActivity = rongyunGroupActivity;
        }

        public int getRongyunGroupAddType() {
            return rongyunGroupAddType;
        }

        public void setRongyunGroupAddType(int rongyunGroupAddType) {
            this.rongyunGroupAddType = rongyunGroupAddType;
        }

        public String getRongyunGroupAnybody() {
            return rongyunGroupAnybody;
        }

        public void setRongyunGroupAnybody(String rongyunGroupAnybody) {
            this.rongyunGroupAnybody = rongyunGroupAnybody;
        }

        public String getRongyunGroupAuthentication() {
            return rongyunGroupAuthentication;
        }

        public void setRongyunGroupAuthentication(String rongyunGroupAuthentication) {
            this.rongyunGroupAuthentication = rongyunGroupAuthentication;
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

        public int getRongyunGroupLnvitefriends() {
            return rongyunGroupLnvitefriends;
        }

        public void setRongyunGroupLnvitefriends(int rongyunGroupLnvitefriends) {
            this.rongyunGroupLnvitefriends = rongyunGroupLnvitefriends;
        }

        public String getRongyunGroupName() {
            return rongyunGroupName;
        }

        public void setRongyunGroupName(String rongyunGroupName) {
            this.rongyunGroupName = rongyunGroupName;
        }

        public String getRongyunGroupNotanybody() {
            return rongyunGroupNotanybody;
        }

        public void setRongyunGroupNotanybody(String rongyunGroupNotanybody) {
            this.rongyunGroupNotanybody = rongyunGroupNotanybody;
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

        public void setRongyunGroupNumber(int rongyunGroupNumber) {
            this.rongyunGroupNumber = rongyunGroupNumber;
        }

        public int getRongyunGroupPrimaryid() {
            return rongyunGroupPrimaryid;
        }

        public void setRongyunGroupPrimaryid(int rongyunGroupPrimaryid) {
            this.rongyunGroupPrimaryid = rongyunGroupPrimaryid;
        }

        public String getRongyunGroupQrcode() {
            return rongyunGroupQrcode;
        }

        public void setRongyunGroupQrcode(String rongyunGroupQrcode) {
            this.rongyunGroupQrcode = rongyunGroupQrcode;
        }

        public String getRongyunGroupText() {
            return rongyunGroupText;
        }

        public void setRongyunGroupText(String rongyunGroupText) {
            this.rongyunGroupText = rongyunGroupText;
        }

        public int getRongyunGroupTopping() {
            return rongyunGroupTopping;
        }

        public void setRongyunGroupTopping(int rongyunGroupTopping) {
            this.rongyunGroupTopping = rongyunGroupTopping;
        }

        public String getRongyunGroupToppingtime() {
            return rongyunGroupToppingtime;
        }

        public void setRongyunGroupToppingtime(String rongyunGroupToppingtime) {
            this.rongyunGroupToppingtime = rongyunGroupToppingtime;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Writes only userName; rongyunGroupUserName and rongyunGroupUserNickname keep whatever
         * they held.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUsercountnum() {
            return usercountnum;
        }

        public void setUsercountnum(int usercountnum) {
            this.usercountnum = usercountnum;
        }

        public String getUsergroupId() {
            return usergroupId;
        }

        /**
         * A String, like rongyunGroupId, while rongyunGroupPrimaryid is an int. Comparing ids
         * across these fields means converting them to one type first.
         */
        public void setUsergroupId(String usergroupId) {
            this.usergroupId = usergroupId;
        }

        public String getUsergroupImg() {
            return usergroupImg;
        }

        public void setUsergroupImg(String usergroupImg) {
            this.usergroupImg = usergroupImg;
        }

        public String getUsergroupName() {
            return usergroupName;
        }

        public void setUsergroupName(String usergroupName) {
            this.usergroupName = usergroupName;
        }

        public int getUsergroupType() {
            return usergroupType;
        }

        /**
         * No equals, hashCode or toString is defined in this class. Two entries with identical
         * fields therefore stay different objects for collections and comparisons.
         */
        public void setUsergroupType(int usergroupType) {
            this.usergroupType = usergroupType;
        }
    }
}
