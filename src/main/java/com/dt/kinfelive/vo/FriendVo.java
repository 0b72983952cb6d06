/*
 * Describes one user entry in the like-then-watch list: user and live ids, profile text and image,
 * follow status, a coin balance and a like flag. Accessors store and return values unchanged. The
 * int ids default to 0, the strings and balance to null, and the like flag to false.
 */
package com.dt.kinfelive.vo;

import java.math.BigDecimal;

/**
 * 先赞后看实体类
 */
public class FriendVo {

    private int userId;
    private int uid;
    private int liveId;
    private String describe;
    private String userName;
    private String headImage;
    private String isAttention;
    /**
     * Starts false, so an entry counts as not liked until setUp_state(true) is called.
     */
    private boolean up_state = false;

    /**
     * Returns the BigDecimal declared just below the accessors; it is null until set, so callers
     * doing arithmetic must handle null.
     */
    public BigDecimal getDaoteBi() {
        return daoteBi;
    }

    public void setDaoteBi(BigDecimal daoteBi) {
        this.daoteBi = daoteBi;
    }

    private BigDecimal daoteBi;

    public int getUserId() {
        return userId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    /**
     * Follow status is kept as a String, not a boolean, so callers compare text values.
     */
    public String getIsAttention() {
        return isAttention;
    }

    public void setUp_state(boolean up_state) {
        this.up_state = up_state;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Boolean accessor paired with setUp_state above; the underscore name is kept so both refer to
     * the same field.
     */
    public boolean isUp_state() {
        return up_state;
    }
}
