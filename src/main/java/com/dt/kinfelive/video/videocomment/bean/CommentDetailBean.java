/*
 * Holds one comment together with the replies attached to it: the author's id, name and image
 * link, the text, a creation time string, a like count, a reply count and a list of
 * ReplyDetailBean objects. The constructor fills only name, text and time, so every other field
 * keeps its Java default (null for references, 0 for ints) until its setter runs. Getters return
 * the stored list references themselves, so changing a returned list changes this object.
 */
package com.dt.kinfelive.video.videocomment.bean;

import java.util.List;

public class CommentDetailBean {

    /**
     * Stays null unless setuID is called.
     */
    private List<Integer> uID;
    private int commentId;
    private String userName;
    private String imgUrl;
    private String commentContent;
    private String lastId;
    /**
     * Set apart from replyList, so it can differ from replyList.size(), e.g. a total of 12 while
     * only 3 replies are loaded.
     */
    private int replyTotal;
    private String createTimes;
    /**
     * Null until setReplyList is called.
     */
    private List<ReplyDetailBean> replyList;
    private int commentUserId;
    private int likeQuantity;
    public CommentDetailBean(String userName, String commentContent, String createTimes) {
        this.userName = userName;
        this.commentContent = commentContent;
        this.createTimes = createTimes;
    }
    /**
     * Boxes the int field, so the result is never null and reads 0 when no id was set.
     */
    public Integer getCommentUserId() {
        return commentUserId;
    }
 public void setuID(List<Integer> uID) {
        this.uID = uID;
    }

    public List<Integer> getuID() {
        return uID;
    }

    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }



    public void setLikeQuantity(int likeQuantity) {
        this.likeQuantity = likeQuantity;
    }

    public int getLikeQuantity() {
        return likeQuantity;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getLastId() {
        return lastId;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setCreateTimes(String createTimes) {
        this.createTimes = createTimes;
    }

    public String getCreateTimes() {
        return createTimes;
    }

    public void setReplyList(List<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }

    public List<ReplyDetailBean> getReplyList() {
        return replyList;
    }

}
