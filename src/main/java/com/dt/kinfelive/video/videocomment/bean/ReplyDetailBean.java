/*
 * Holds one reply under a comment: the author's id, name and image link, the reply text, a
 * creation time string, a status string, a like count and a nikeId/nikeName pair. As with
 * CommentDetailBean, the constructor sets only name, text and time, and every other field keeps
 * its default until a setter runs. nikeId is a boxed Integer, so it can be null, while the int
 * fields read 0 when unset.
 */
package com.dt.kinfelive.video.videocomment.bean;

public class ReplyDetailBean {
    private int commentUserId;
    private String userName;
    private String imgUrl;
    private int commentId;
    private String commentContent;
    private String lastId;
    private String createTimes;
    /**
     * Kept as free text; no values are checked here.
     */
    private String status;
    private Integer nikeId;
    private String nikeName;


    public Integer getNikeId() {
        return nikeId;
    }

    public void setNikeId(Integer nikeId) {
        this.nikeId = nikeId;
    }


    /**
     * Leaves commentUserId, commentId and likeQuantity at 0, and nikeId, status and the other
     * strings at null.
     */
    public ReplyDetailBean(String userName, String commentContent, String createTimes) {
        this.userName = userName;
        this.commentContent = commentContent;
        this.createTimes = createTimes;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getNikeName() {
        return nikeName;
    }






    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }

    /**
     * Boxes the int field, so callers get 0 rather than null for an unset author.
     */
    public Integer getCommentUserId() {
        return commentUserId;
    }


    public void setLikeQuantity(int likeQuantity) {
        this.likeQuantity = likeQuantity;
    }

    public int getLikeQuantity() {
        return likeQuantity;
    }

    /**
     * Declared after its accessors, which Java allows; it starts at 0.
     */
    private int likeQuantity;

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

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getLastId() {
        return lastId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateTimes(String createTimes) {
        this.createTimes = createTimes;
    }

    public String getCreateTimes() {
        return createTimes;
    }





}
