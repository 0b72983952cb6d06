/*
 * Holds a list of comment-message entries. Each entry has author name, image URL and comment text,
 * alongside lastCommentType and lastCommentContent, plus comType, videoOrdynamichyperid and an
 * interval string. All of them are read only through getters.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * 评论消息: reply of AppRongYunController/selectAllCollectionPLMssage.
 */
public class PlMssageListBean {

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {

        /**
         * Stays 0 when not filled, as every int field in this entry does.
         */
        private int videoOrdynamichyperid;
        private int comType;
        private String userName;
        private String imgUrl;
        private String commentContent;
        private int lastCommentType;
        private String lastCommentContent;
        /**
         * Kept as a ready-made String, so no time arithmetic happens in this class.
         */
        private String interval;

        public int getVideoOrdynamichyperid() {
            return videoOrdynamichyperid;
        }

        public int getComType() {
            return comType;
        }

        public String getUserName() {
            return userName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getLastCommentType() {
            return lastCommentType;
        }

        public String getLastCommentContent() {
            return lastCommentContent;
        }

        public String getInterval() {
            return interval;
        }
    }
}
