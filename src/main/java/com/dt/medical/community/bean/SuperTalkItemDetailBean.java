/*
 * Carries one detail result made of a single HypertextDataBean header, a total count and a list of
 * DynamichypertexDataBean entries. The header holds ids, name, text, an image string, participant
 * and visitor counts, an index, a type code and author fields. Each list entry holds ids, text, a
 * creation-time string, author fields, counters, flags and image strings. All three classes only
 * store and return values through getters and setters, without validation or copying. Nothing
 * links the header's hypertextId to the hypertextId of any list entry.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * Function: 速聊
 */
public class SuperTalkItemDetailBean {

    /**
     * Null until setHypertextData runs, so callers reading header fields must check it first.
     */
    private HypertextDataBean hypertextData;
    /**
     * Kept apart from dynamichypertexData, so a list of 20 entries may come with a total of 100 or
     * any other value. Nothing here keeps the two in step.
     */
    private int total;
    private List<DynamichypertexDataBean> dynamichypertexData;

    public HypertextDataBean getHypertextData() {
        return hypertextData;
    }

    public void setHypertextData(HypertextDataBean hypertextData) {
        this.hypertextData = hypertextData;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DynamichypertexDataBean> getDynamichypertexData() {
        return dynamichypertexData;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list are visible through
     * getDynamichypertexData, and null stays null.
     */
    public void setDynamichypertexData(List<DynamichypertexDataBean> dynamichypertexData) {
        this.dynamichypertexData = dynamichypertexData;
    }

    /**
     * Static nested, so it can be built on its own. index and type are plain ints with no
     * constants or range checks here, and they read 0 when unset.
     */
    public static class HypertextDataBean {

        /**
         * Kept as raw text; nothing in this class parses it, so date handling and ordering belong
         * to callers.
         */
        private String hypertextCreatetime;
        private int hypertextId;
        private String hypertextImg;
        private String hypertextName;
        /**
         * Participants and the hypertextVisitors count below are independent ints; neither is
         * incremented or derived here.
         */
        private int hypertextParticipants;
        private String hypertextText;
        private int hypertextUserid;
        private int hypertextVisitors;
        private int index;
        private int type;
        private String userImg;
        private String userName;

        public String getHypertextCreatetime() {
            return hypertextCreatetime;
        }

        public void setHypertextCreatetime(String hypertextCreatetime) {
            this.hypertextCreatetime = hypertextCreatetime;
        }

        public int getHypertextId() {
            return hypertextId;
        }

        public void setHypertextId(int hypertextId) {
            this.hypertextId = hypertextId;
        }

        public String getHypertextImg() {
            return hypertextImg;
        }

        public void setHypertextImg(String hypertextImg) {
            this.hypertextImg = hypertextImg;
        }

        public String getHypertextName() {
            return hypertextName;
        }

        public void setHypertextName(String hypertextName) {
            this.hypertextName = hypertextName;
        }

        public int getHypertextParticipants() {
            return hypertextParticipants;
        }

        public void setHypertextParticipants(int hypertextParticipants) {
            this.hypertextParticipants = hypertextParticipants;
        }

        public String getHypertextText() {
            return hypertextText;
        }

        public void setHypertextText(String hypertextText) {
            this.hypertextText = hypertextText;
        }

        public int getHypertextUserid() {
            return hypertextUserid;
        }

        public void setHypertextUserid(int hypertextUserid) {
            this.hypertextUserid = hypertextUserid;
        }

        public int getHypertextVisitors() {
            return hypertextVisitors;
        }

        public void setHypertextVisitors(int hypertextVisitors) {
            this.hypertextVisitors = hypertextVisitors;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Has the same fields and types as FollowListBean.DynamichypertexBean, declared in a slightly
     * different order, but the two are unrelated by type. Code that handles both needs separate
     * paths or a field-by-field copy.
     */
    public static class DynamichypertexDataBean {

        private String hypertextName;
        private int dynamichypertextId;
        private String dynamichypertextText;
        private String dynamichypertextCreatetime;
        private int dynamichypertextUserid;
        private int dynamichypertextAnonymous;
        /**
         * Set per entry and not filled from the header's hypertextId, so an entry can carry any
         * id, matching the header or not.
         */
        private int hypertextId;
        private int dynamichypertextPraise;
        private String userName;
        private int isPraise;
        /**
         * A String flag, unlike the int isPraise above, so when unset it is null rather than 0.
         */
        private String isAttention;
        private String userImg;
        private int dynamichypertextComment;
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

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public List<String> getImgs() {
            return imgs;
        }

        /**
         * Stores the given reference, so null and an empty list remain distinct. No equals or
         * hashCode is defined, so entries compare by identity even when every field matches.
         */
        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
