package com.dt.kinfelive.live.liveroom.roomutil.commondef;

/**
 * Who logs in to the live room: the app account (userID = uid, userPID = pid), its room signature
 * and the profile shown to the other members.
 */
public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userPID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
