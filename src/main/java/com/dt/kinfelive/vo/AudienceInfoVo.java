package com.dt.kinfelive.vo;

/**
 * One viewer of a live room, as sent in the audience sync message.
 */
public class AudienceInfoVo {

    private int userId;
    private String userPid;
    private String userName;
    private String avatarPic;
    private Double daoteBi;

    public int getUserId() {
        return userId;
    }

    public String getUserPid() {
        return userPid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public Double getDaoteBi() {
        return daoteBi;
    }
}
