/*
 * Holds one group's chat information as a plain mutable container: one RongyunGroupMsgBean, one
 * RongyunGroupAttributeBean and a list of RongyunGroupUserImgThumsBean entries, each reached
 * through a getter and setter pair on the outer object. The code does no computation, validation
 * or copying: each setter stores exactly what it is given, and each getter hands back that same
 * value or reference. The three nested classes are static, so callers can build each one on its
 * own and attach them in any order. Until a setter runs, object fields read as null and int fields
 * as 0, so readers must handle those defaults.
 */
package com.dt.medical.im.bean;

import java.util.List;

/**
 * Aggregates the three parts, and all three start as null. On a freshly constructed instance, a
 * chained call such as getRongyunGroupMsg().getGroupName() throws NullPointerException until
 * setRongyunGroupMsg has been called with a non-null value. The class declares no equals or
 * hashCode, so two instances with identical contents are still unequal under equals.
 */
public class GroupChatInformationBean {
    private RongyunGroupMsgBean rongyunGroupMsg;

    /**
     * Returns the same RongyunGroupMsgBean object that was last set, not a copy, so changes made
     * through the returned object are visible to every holder of this instance.
     */
    public RongyunGroupMsgBean getRongyunGroupMsg() {
        return rongyunGroupMsg;
    }

    /**
     * Replaces the reference without checking it; passing null clears the part again.
     */
    public void setRongyunGroupMsg(RongyunGroupMsgBean rongyunGroupMsg) {
        this.rongyunGroupMsg = rongyunGroupMsg;
    }

    /**
     * Set and read independently of rongyunGroupMsg, and nothing here keeps the two nested records
     * in agreement even though they declare mostly the same fields.
     */
    private RongyunGroupAttributeBean rongyunGroupAttribute;

    public RongyunGroupAttributeBean getRongyunGroupAttribute() {
        return rongyunGroupAttribute;
    }

    /**
     * Stores the given object as is, so later changes the caller makes to it show through this
     * getter as well.
     */
    public void setRongyunGroupAttribute(RongyunGroupAttributeBean rongyunGroupAttribute) {
        this.rongyunGroupAttribute = rongyunGroupAttribute;
    }

    /**
     * Holds the exact List passed to the setter, with no defensive copy. Adding to or clearing the
     * list through the caller's reference, or through the getter, changes what this object holds,
     * and element order is whatever the caller's list has.
     */
    private List<RongyunGroupUserImgThumsBean> rongyunGroupUserImgThums;

    /**
     * Returns the live list or null. A caller that wants to iterate safely on an unset instance
     * must check for null first, because no empty list is substituted.
     */
    public List<RongyunGroupUserImgThumsBean> getRongyunGroupUserImgThums() {
        return rongyunGroupUserImgThums;
    }

    /**
     * Accepts any List implementation, including an unmodifiable one. In that case later attempts
     * to add through the getter would throw UnsupportedOperationException from that list.
     */
    public void setRongyunGroupUserImgThums(List<RongyunGroupUserImgThumsBean> rongyunGroupUserImgThums) {
        this.rongyunGroupUserImgThums = rongyunGroupUserImgThums;
    }

    /**
     * Per-group attribute record with the same group fields as RongyunGroupMsgBean plus two extra
     * counters, HYMsgcount and HYcount. It only stores values: no field is derived from another,
     * so countnum, usercountnum and the per-type counters are not kept consistent by this code,
     * and whoever fills the object must set each one.
     */
    public static class RongyunGroupAttributeBean {

        private String groupName;
        private String imgUrlThum;
        /**
         * Declared as int, so under JavaBeans naming its getter getIsNo yields the property name
         * isNo rather than no; the is-prefix form is recognized only for boolean getters.
         */
        private int isNo;
        private int isNo1;
        private int roleid;
        private String rongyunGroupActivity;
        private int rongyunGroupAddType;
        private String rongyunGroupAnybody;
        private String rongyunGroupAuthentication;
        private String rongyunGroupCreatetime;
        private String rongyunGroupFounder;
        private String rongyunGroupId;
        private String rongyunGroupImg;
        private String rongyunGroupLabel;
        private int rongyunGroupLnvitefriends;
        private String rongyunGroupName;
        private String rongyunGroupNotanybody;
        private String rongyunGroupNotice;
        private int rongyunGroupNumber;
        private int rongyunGroupPrimaryid;
        private String rongyunGroupQrcode;
        private String rongyunGroupText;
        private int rongyunGroupTopping;
        private String rongyunGroupToppingtime;
        private int rongyunGroupType;
        private String rongyunGroupUpdateTime;
        private int rongyunGroupUserDisturb;
        private int rongyunGroupUserId;
        private String rongyunGroupUserName;
        private String rongyunGroupUserNickname;
        private int userId;
        private String userName;

        /**
         * With java.beans decapitalizing, the name stays HYMsgcount because its first two letters
         * are both uppercase; by contrast, getCountnum gives countnum. Any tool that maps by bean
         * property name must use HYMsgcount with that casing.
         */
        public int getHYMsgcount() {
            return HYMsgcount;
        }

        public void setHYMsgcount(int HYMsgcount) {
            this.HYMsgcount = HYMsgcount;
        }

        /**
         * The declaration sits after its accessors, and that placement has no effect on behavior;
         * the value is 0 until setHYMsgcount is called.
         */
        private int HYMsgcount;

        public int getHYcount() {
            return HYcount;
        }

        public void setHYcount(int HYcount) {
            this.HYcount = HYcount;
        }

        /**
         * The property name is YKcount, unchanged by decapitalizing for the same
         * two-uppercase-letter reason as HYMsgcount.
         */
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

        /**
         * These three counters are primitive ints, like HYMsgcount, so an unset counter reads as 0
         * and cannot be told apart from a counter explicitly set to 0.
         */
        private int HYcount;
        private int YKcount;
        private int YScount;


        /**
         * Stored separately from usercountnum and the per-type counters; neither setter updates
         * the others.
         */
        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

        private int countnum;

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

        public int getRoleid() {
            return roleid;
        }

        public void setRoleid(int roleid) {
            this.roleid = roleid;
        }

        /**
         * Kept as a String with no parsing or format check, and null until set.
         */
        public String getRongyunGroupActivity() {
            return rongyunGroupActivity;
        }

        public void setRongyunGroupActivity(String rongyunGroupActivity) {
            this.rongyunGroupActivity = rongyunGroupActivity;
        }

        /**
         * A primitive int whose allowed values are not restricted here; any int, including
         * negatives, is accepted.
         */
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

        /**
         * The creation time is held as a plain String. Nothing parses or validates it, so any text
         * is accepted and any ordering a caller does on it compares characters, not times.
         */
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

        /**
         * The spelling rongyunGroupLnvitefriends carries through to the accessor names, so the
         * bean property is exactly rongyunGroupLnvitefriends and any name-based mapping must match
         * it.
         */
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

        /**
         * A numeric id kept alongside the String rongyunGroupId; the two are independent fields
         * and neither is derived from the other.
         */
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

        /**
         * Like the creation time, a free-form String with no conversion; it is not linked to
         * rongyunGroupTopping, so setting one leaves the other unchanged.
         */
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

        /**
         * An int, unlike the String rongyunGroupId and rongyunGroupFounder, so a caller comparing
         * user and founder values must convert one side itself.
         */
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

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUsercountnum() {
            return usercountnum;
        }

        public void setUsercountnum(int usercountnum) {
            this.usercountnum = usercountnum;
        }

        /**
         * Declared last but read and written like the others; it defaults to 0.
         */
        private int usercountnum;
    }
    /**
     * Same group fields as RongyunGroupAttributeBean except that it has no HYMsgcount or HYcount.
     * There is no shared supertype and no conversion method, so moving data between the two
     * classes is a field-by-field job for the caller, and those two counters have nowhere to go.
     */
    public static class RongyunGroupMsgBean {
        private int YKcount;
        private int YScount;
        private int countnum;
        private String groupName;
        private String imgUrlThum;
        private int isNo;
        private int isNo1;
        private int roleid;
        private String rongyunGroupActivity;
        private int rongyunGroupAddType;
        private String rongyunGroupAnybody;
        private String rongyunGroupAuthentication;
        private String rongyunGroupCreatetime;
        private String rongyunGroupFounder;
        /**
         * A String id; because String is immutable, storing the reference is enough to keep the
         * value fixed once set.
         */
        private String rongyunGroupId;
        private String rongyunGroupImg;
        private String rongyunGroupLabel;
        private int rongyunGroupLnvitefriends;
        private String rongyunGroupName;
        private String rongyunGroupNotanybody;
        private String rongyunGroupNotice;
        private int rongyunGroupNumber;
        private int rongyunGroupPrimaryid;
        private String rongyunGroupQrcode;
        private String rongyunGroupText;
        private int rongyunGroupTopping;
        private String rongyunGroupToppingtime;
        private int rongyunGroupType;
        private String rongyunGroupUpdateTime;
        private int rongyunGroupUserDisturb;
        private int rongyunGroupUserId;
        private String rongyunGroupUserName;
        private String rongyunGroupUserNickname;
        private int userId;
        private String userName;
        private int usercountnum;

        /**
         * Resolves to the bean property YKcount, the same name as in RongyunGroupAttributeBean, so
         * a name-based copy between the two classes matches it.
         */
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

        /**
         * Not computed from any list size; it reads whatever value was last stored, 0 by default.
         */
        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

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

        /**
         * getIsNo1 is a get-prefix getter on an int, so the property name is isNo1.
         */
        public int getIsNo1() {
            return isNo1;
        }

        public void setIsNo1(int isNo1) {
            this.isNo1 = isNo1;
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

        /**
         * Primitive int, so an unset id reads as 0.
         */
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

        /**
         * No range is enforced; any int is stored.
         */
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

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUsercountnum() {
            return usercountnum;
        }

        /**
         * The last setter in this class. Like every other setter, it only assigns and fires no
         * notification, so listeners or derived views are not updated.
         */
        public void setUsercountnum(int usercountnum) {
            this.usercountnum = usercountnum;
        }
    }
    /**
     * One element of the outer list, carrying a smaller, per-member subset of the group fields.
     * Its time properties are spelled rongyunGroupCreateTime and rongyunGroupToppingTime, with an
     * uppercase T, whereas the other two classes use rongyunGroupCreatetime and
     * rongyunGroupToppingtime. A name-matched copy between them therefore skips those two fields.
     */
    public static class RongyunGroupUserImgThumsBean {

        private int countnum;
        private String imgUrlThum;
        /**
         * Held as a String, not a boolean, and its getter getIsFounder gives the property name
         * isFounder. The code does no conversion, so callers must interpret the text themselves,
         * and the value is null when unset.
         */
        private String isFounder;
        private String rongyunGroupCreateTime;
        private String rongyunGroupId;
        private int rongyunGroupPrimaryid;
        private String rongyunGroupQrcode;
        private String rongyunGroupText;
        private int rongyunGroupTopping;
        private String rongyunGroupToppingTime;
        private int rongyunGroupUserDisturb;
        private int rongyunGroupUserId;
        private String rongyunGroupUserName;
        private String rongyunGroupUserNickname;
        private int userId;
        private String userName;


        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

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

        /**
         * Returns the stored String unchanged, with no formatting applied.
         */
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

        /**
         * Primitive int defaulting to 0, which matches the type of the same-named field in the
         * other two classes.
         */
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

        /**
         * Read with the uppercase-T name; code that handles both this class and the group records
         * must call the differently spelled getters.
         */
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

        /**
         * Returned as an int, so a list element that never had this set reports 0.
         */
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

        /**
         * Each list element carries its own userId; the list itself does not enforce uniqueness,
         * so duplicate users can appear.
         */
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
         * Assigns the given name, null included, with no trimming or checks.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }


    }
}
