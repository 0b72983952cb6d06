package com.dt.kinfelive.live.liveroom.roomutil.commondef;

/**
 * A member who watches the room.
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;
}
