package com.dt.kinfelive.live.common.msg;

/**
 * A room member as the audience screen shows it: pid (userid), nickname, avatar URL and, when the
 * server sent it, the numeric user id.
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String avatar;
    public int AppUserId;

    public TCSimpleUserInfo(String userId, String nickname, String headpic) {
        this.userid = userId;
        this.nickname = nickname;
        this.avatar = headpic;
    }

    public TCSimpleUserInfo(String userId, String nickname, String headpic, int appUserId) {
        this(userId, nickname, headpic);
        this.AppUserId = appUserId;
    }
}
