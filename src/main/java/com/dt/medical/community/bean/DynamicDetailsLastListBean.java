/*
 * Holds a list of second-level comment entries, each a read-only record of comment id, user name,
 * image URL, comment text, creation time string, like count and isFabulous. Nothing in the class
 * assigns the fields, so they keep Java defaults (0 or null) until they are filled from outside.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * 二级评论: reply of AppSquare/queryTwoLevelCommentByLastID.
 */
public class DynamicDetailsLastListBean {

    /**
     * Null until filled, and getCommentArray returns it as is, so callers must check it before
     * iterating.
     */
    private List<CommentArrayBean> commentArray;

    public List<CommentArrayBean> getCommentArray() {
        return commentArray;
    }

    public static class CommentArrayBean {

        private int commentId;
        private String userName;
        private String imgUrl;
        private String commentContent;
        private String createTimes;
        private int likeQuantity;
        /**
         * An int that is passed through unchecked; it stays 0 when the reply does not fill it.
         */
        private int isFabulous;

        public int getCommentId() {
            return commentId;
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

        public String getCreateTimes() {
            return createTimes;
        }

        public int getLikeQuantity() {
            return likeQuantity;
        }

        public int getIsFabulous() {
            return isFabulous;
        }
    }
}
