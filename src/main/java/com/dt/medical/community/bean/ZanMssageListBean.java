/*
 * Holds a list of praise-message entries. Each entry carries comType, outputObject, two user ids
 * with the display name and thumbnail, attention_State, a content type with its name, the content
 * text and an interval string. Everything is read only through getters, and unset fields keep Java
 * defaults.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * 赞消息: reply of AppRongYunController/selectAllCollectionZMssage.
 */
public class ZanMssageListBean {

    private List<PraiseListBean> praiseList;

    public List<PraiseListBean> getPraiseList() {
        return praiseList;
    }

    public static class PraiseListBean {

        private int outputObject;
        private int comType;
        /**
         * myuserId is a String while interactionUserId is an int, so comparing the two needs a
         * conversion first.
         */
        private String myuserId;
        private int interactionUserId;
        private String myUserName;
        private String myImgUrlThum;
        /**
         * Stays 0 when not filled, so 0 cannot be told apart from a missing value.
         */
        private int attention_State;
        /**
         * An int code, with commentContentTypeName held as a separate String. Nothing in this
         * class keeps the two consistent.
         */
        private int commentContentType;
        private String commentContentTypeName;
        private String commentContent;
        private String interval;

        public int getOutputObject() {
            return outputObject;
        }

        public int getComType() {
            return comType;
        }

        public String getMyuserId() {
            return myuserId;
        }

        public int getInteractionUserId() {
            return interactionUserId;
        }

        public String getMyUserName() {
            return myUserName;
        }

        public String getMyImgUrlThum() {
            return myImgUrlThum;
        }

        public int getAttention_State() {
            return attention_State;
        }

        public int getCommentContentType() {
            return commentContentType;
        }

        public String getCommentContentTypeName() {
            return commentContentTypeName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getInterval() {
            return interval;
        }
    }
}
