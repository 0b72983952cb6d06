/*
 * Holds two lists from one reply: the user's followers and users recommended to follow, each entry
 * with a name, an avatar, an introduction and a follow flag. A list missing from the reply reads
 * as null, not as an empty list.
 */
package com.dt.medical.personal.bean;

import java.util.List;

/**
 * 我的粉丝: reply of AppGeRenZhongXinController/findMyFensi.
 */
public class PersonFancsBean {

    private List<MyFensiBean> myFensi;
    private List<RecommendedAttentionBean> recommendedAttention;

    public List<MyFensiBean> getMyFensi() {
        return myFensi;
    }

    public List<RecommendedAttentionBean> getRecommendedAttention() {
        return recommendedAttention;
    }

    public static class MyFensiBean {

        /**
         * Followers carry their id as uid.
         */
        private int uid;
        private String userName;
        private String headImage;
        private String introduction;
        /**
         * The follow flag is a String in both lists, not a boolean.
         */
        private String isAttention;

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIsAttention() {
            return isAttention;
        }
    }

    public static class RecommendedAttentionBean {

        /**
         * Recommended users carry their id as userId, not uid, so code that handles both kinds
         * must call different getters.
         */
        private int userId;
        private String userName;
        private String headImage;
        private String introduction;
        private String isAttention;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIsAttention() {
            return isAttention;
        }
    }
}
