/*
 * Holds the reply of a user-jump check: an int state and a nested DataBean. The DataBean has a
 * video id, a user id and name, an image, a play URL, a group id and two int counters, all read
 * only through getters.
 */
package com.dt.medical.community.bean;

/**
 * Reply of AppSquare/userJump: state 0 opens the profile, otherwise data is the user's live room.
 */
public class CheckLiveBean {

    private int state;
    /**
     * Stays null if the reply has no data object, so check state before reading it.
     */
    private DataBean data;

    public int getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int videoId;
        private int userId;
        private String userName;
        private String img;
        private String playUrl;
        private String liveGroupID;
        private int likeCounts;
        private int lookLiveOfNum;

        public int getVideoId() {
            return videoId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImg() {
            return img;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getLiveGroupID() {
            return liveGroupID;
        }

        public int getLikeCounts() {
            return likeCounts;
        }

        public int getLookLiveOfNum() {
            return lookLiveOfNum;
        }
    }
}
