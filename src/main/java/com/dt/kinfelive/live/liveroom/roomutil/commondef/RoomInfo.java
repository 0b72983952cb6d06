package com.dt.kinfelive.live.liveroom.roomutil.commondef;

/**
 * The live room an audience is about to enter: set on MLVBLiveRoom before TCAudienceActivity
 * starts. roomID is "daoteLive" + the anchor's user id, liveId the server's live record.
 */
public class RoomInfo {
    public int liveId;
    public String roomID;
    public String roomName;
    public String roomCreator;
    public String mixedPlayURL;
}
