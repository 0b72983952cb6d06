/*
 * Holds the followed users of a reply; every getter only returns its field, so a key missing from
 * the reply reads as null, or as 0 for uid.
 */
package com.dt.medical.personal.bean;

import java.util.List;

/**
 * 我的关注: reply of AppGeRenZhongXinController/findMyAttention.
 */
public class PersonAttentionBean {

    private List<MyAttentionBean> myAttention;

    public List<MyAttentionBean> getMyAttention() {
        return myAttention;
    }

    public static class MyAttentionBean {

        private int uid;
        private String userName;
        private String headImage;
        private String introduction;
        /**
         * Kept as text, not a boolean, so it must be compared as a string.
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
}
