package com.dt.kinfelive.live.liveroom.roomutil.commondef;

/**
 * A member who pushes a stream in the room (the anchor, or an audience linked to the anchor).
 */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;
}
