/*
 * Holds one result made of a top-level image string, a total count and a list of nested
 * DynamichypertexBean entries. Each entry carries ids, text, a creation-time string, author name
 * and image, counters, flags and a list of image strings. Every field is private and reached only
 * through a matching getter and setter. These store or return the value as given, with no checks,
 * copying or derived values. Until a setter runs, int fields read 0 and String and List fields
 * read null, so callers must null-check before iterating or reading text.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * Function: 关注列表BEAN
 */
public class FollowListBean {

    private String img;
    /**
     * Stored independently of dynamichypertex. Nothing here keeps it equal to the list's size, so
     * a list of 10 entries can arrive with a total of 10, 50 or any other value.
     */
    private int total;
    private List<DynamichypertexBean> dynamichypertex;

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DynamichypertexBean> getDynamichypertex() {
        return dynamichypertex;
    }

    /**
     * Keeps the reference exactly as passed, so later changes to the caller's list show through
     * getDynamichypertex. The getter hands back that same object rather than a copy.
     */
    public void setDynamichypertex(List<DynamichypertexBean> dynamichypertex) {
        this.dynamichypertex = dynamichypertex;
    }

    /**
     * Static nested, so it can be created with new FollowListBean.DynamichypertexBean() without an
     * outer instance. Its fields match SuperTalkItemDetailBean.DynamichypertexDataBean name for
     * name and type for type. The two classes share no type, so moving data between them means
     * copying each property.
     */
    public static class DynamichypertexBean {

        private String hypertextName;
        private int dynamichypertextId;
        private String dynamichypertextText;
        private String dynamichypertextCreatetime;
        private int dynamichypertextUserid;
        /**
         * An int rather than a boolean, and no constants here give its values a meaning; an unset
         * value reads 0.
         */
        private int dynamichypertextAnonymous;
        private int hypertextId;
        private int dynamichypertextPraise;
        private int dynamichypertextComment;
        private String userName;
        private String userImg;
        private int isPraise;
        /**
         * Unlike the int isPraise above, this flag is a String, so when unset it is null rather
         * than 0, and it needs equals rather than == to compare contents.
         */
        private String isAttention;
        private List<String> imgs;

        public void setHypertextName(String hypertextName) {
            this.hypertextName = hypertextName;
        }

        public String getHypertextName() {
            return hypertextName;
        }

        public int getDynamichypertextId() {
            return dynamichypertextId;
        }

        public void setDynamichypertextId(int dynamichypertextId) {
            this.dynamichypertextId = dynamichypertextId;
        }

        public String getDynamichypertextText() {
            return dynamichypertextText;
        }

        public void setDynamichypertextText(String dynamichypertextText) {
            this.dynamichypertextText = dynamichypertextText;
        }

        public String getDynamichypertextCreatetime() {
            return dynamichypertextCreatetime;
        }

        public void setDynamichypertextCreatetime(String dynamichypertextCreatetime) {
            this.dynamichypertextCreatetime = dynamichypertextCreatetime;
        }

        public int getDynamichypertextUserid() {
            return dynamichypertextUserid;
        }

        public void setDynamichypertextUserid(int dynamichypertextUserid) {
            this.dynamichypertextUserid = dynamichypertextUserid;
        }

        public int getDynamichypertextAnonymous() {
            return dynamichypertextAnonymous;
        }

        public void setDynamichypertextAnonymous(int dynamichypertextAnonymous) {
            this.dynamichypertextAnonymous = dynamichypertextAnonymous;
        }

        public int getHypertextId() {
            return hypertextId;
        }

        public void setHypertextId(int hypertextId) {
            this.hypertextId = hypertextId;
        }

        public int getDynamichypertextPraise() {
            return dynamichypertextPraise;
        }

        public void setDynamichypertextPraise(int dynamichypertextPraise) {
            this.dynamichypertextPraise = dynamichypertextPraise;
        }

        public int getDynamichypertextComment() {
            return dynamichypertextComment;
        }

        public void setDynamichypertextComment(int dynamichypertextComment) {
            this.dynamichypertextComment = dynamichypertextComment;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public List<String> getImgs() {
            return imgs;
        }

        /**
         * Stores the given reference; null and an empty list stay distinct states that callers
         * handle separately. No equals or hashCode is defined, so two entries with equal fields
         * still compare by identity.
         */
        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
