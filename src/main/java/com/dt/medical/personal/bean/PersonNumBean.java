/*
 * Holds one user's profile header: head image, name, card and introduction text, cover image, and
 * four counters. Each value is read and written through its own get/set pair with no validation.
 * The String fields are null and the counters are 0 until they are set. A separate static nested
 * type describes a single cover image record with its id, type, owning user and add time.
 */
package com.dt.medical.personal.bean;

public class PersonNumBean {

    //头像
    private String headImage;
    //用户名称
    private String userName;
    //个人名片
    private String describe;
    //简介信息
    private String introduction;
    //图片背景
    private String userCover;
    //粉丝数量
    private int myFansNumber;
    //关注数量
    private int myAttentionNumber;
    //点赞数量
    private int loveNumber;
    //视频数量
    private int myVideoNumber;

    /**
     * Returns the stored reference as is, so callers must handle null when no head image has been
     * set.
     */
    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    /**
     * The counters are plain ints set by the caller. Nothing here increments them or keeps them in
     * step with other data, and a negative value is accepted.
     */
    public int getMyFansNumber() {
        return myFansNumber;
    }

    public void setMyFansNumber(int myFansNumber) {
        this.myFansNumber = myFansNumber;
    }

    public int getMyAttentionNumber() {
        return myAttentionNumber;
    }

    public void setMyAttentionNumber(int myAttentionNumber) {
        this.myAttentionNumber = myAttentionNumber;
    }

    /**
     * Like the other counters, this reads 0 when unset, so an unset value looks the same as a real
     * zero.
     */
    public int getLoveNumber() {
        return loveNumber;
    }

    public void setLoveNumber(int loveNumber) {
        this.loveNumber = loveNumber;
    }

    public int getMyVideoNumber() {
        return myVideoNumber;
    }

    public void setMyVideoNumber(int myVideoNumber) {
        this.myVideoNumber = myVideoNumber;
    }

    /**
     * The class is static, so it can be created and filled on its own. The outer userCover field
     * is a String and does not hold an instance of this type.
     */
    public static class UserCoverBean {

        private String userCoverAddTime;
        private int userCoverId;
        private String userCoverImg;
        private int userCoverType;
        private int userId;

        /**
         * The add time is a raw String with no parsing, so its format is whatever the caller
         * stored.
         */
        public String getUserCoverAddTime() {
            return userCoverAddTime;
        }

        public void setUserCoverAddTime(String userCoverAddTime) {
            this.userCoverAddTime = userCoverAddTime;
        }

        public int getUserCoverId() {
            return userCoverId;
        }

        public void setUserCoverId(int userCoverId) {
            this.userCoverId = userCoverId;
        }

        public String getUserCoverImg() {
            return userCoverImg;
        }

        public void setUserCoverImg(String userCoverImg) {
            this.userCoverImg = userCoverImg;
        }

        /**
         * The cover type is a bare int with no allowed values defined here.
         */
        public int getUserCoverType() {
            return userCoverType;
        }

        public void setUserCoverType(int userCoverType) {
            this.userCoverType = userCoverType;
        }

        /**
         * This userId is stored without any check against the profile that holds it.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
