/*
 * Holds a post's detail reply in two parts. hypertextData is the post itself, with its author,
 * counters, like and follow flags and picture paths. list holds the comments, each a ListBean with
 * its own replies as a ReplyListBean list. A reply has no list of its own, so the tree is two
 * levels deep. Only getters are declared, and lists the reply lacks stay null.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * 动态详情: reply of AppSquare/queryAppHypertextComment.
 */
public class DynamicDetailsBean {

    private HypertextDataBean hypertextData;
    private List<ListBean> list;

    public HypertextDataBean getHypertextData() {
        return hypertextData;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class HypertextDataBean {

        private int dynamichypertextId;
        private String dynamichypertextText;
        private String dynamichypertextCreatetime;
        private int dynamichypertextUserid;
        private int dynamichypertextAnonymous;
        private int dynamichypertextPraise;
        private String userName;
        /**
         * The like flag is an int while isAttention below is a String, so the two flags need
         * different comparisons.
         */
        private int isPraise;
        private String isAttention;
        private String userImg;
        /**
         * An int counter kept apart from list; nothing here ties it to how many ListBean entries
         * arrive.
         */
        private int dynamichypertextComment;
        /**
         * Picture paths as plain strings, unlike the detail beans that wrap each image in its own
         * class.
         */
        private List<String> imgs;

        public int getDynamichypertextId() {
            return dynamichypertextId;
        }

        public String getDynamichypertextText() {
            return dynamichypertextText;
        }

        public String getDynamichypertextCreatetime() {
            return dynamichypertextCreatetime;
        }

        public int getDynamichypertextUserid() {
            return dynamichypertextUserid;
        }

        public int getDynamichypertextAnonymous() {
            return dynamichypertextAnonymous;
        }

        public int getDynamichypertextPraise() {
            return dynamichypertextPraise;
        }

        public String getUserName() {
            return userName;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getDynamichypertextComment() {
            return dynamichypertextComment;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }

    public static class ListBean {

        private int commentId;
        private String userName;
        private String imgUrl;
        private String commentContent;
        private String createTimes;
        private int likeQuantity;
        /**
         * The per-comment like flag as an int, separate from the likeQuantity count.
         */
        private int isFabulous;
        /**
         * Replies under this comment; the field stays null when absent, so check it before
         * iterating.
         */
        private List<ReplyListBean> replyList;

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

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public static class ReplyListBean {

            private int commentId;
            private String userName;
            private String imgUrl;
            private String commentContent;
            private String createTimes;
            private int likeQuantity;
            private int isFabulous;
            /**
             * The one field a reply has beyond those of a comment.
             */
            private String replyMessage;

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

            public String getReplyMessage() {
                return replyMessage;
            }
        }
    }
}
