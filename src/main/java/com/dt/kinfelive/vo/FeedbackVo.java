/*
 * Carries one piece of user feedback and its reply: the ids of the sender and the replier, both
 * texts, and their times and status. Every accessor stores or returns its value unchanged. Times
 * appear twice in separate forms, as the strings addTime and updataTime and as the Date fields
 * feedbacktime and replytime; no code here converts between them or keeps them in step.
 */
package com.dt.kinfelive.vo;

import java.util.Date;

/**
 * 意见反馈的实体类
 */
public class FeedbackVo {

    private static final long serialVersionUID = 1L;
    private Integer feedbackid;//反馈id

    private Integer feedbackuserid;//反馈用户id

    private Integer replyuserid;//回复用户id

    private String feedbackcontent;//反馈内容

    private String replycontent;//回复内容

    /**
     * Kept as text, unlike feedbacktime below, which holds the same kind of moment as a Date.
     */
    private String addTime;//反馈时间

    private String updataTime;//提交反馈时间

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * A Date field, independent of the string addTime above; setting one does not update the
     * other.
     */
    private Date feedbacktime;//反馈时间

    private Date replytime;//回复时间

    /**
     * Status is a bare Integer with no range check, and it stays null until set.
     */
    private Integer state;//状态

    /**
     * Class-wide reference shared by all callers and never assigned in this class, so it reads
     * null until outside code sets it.
     */
    public static FeedbackVo feedbackVo;
    public Integer getFeedbackid() {
        return feedbackid;
    }

    public void setFeedbackid(Integer feedbackid) {
        this.feedbackid = feedbackid;
    }

    public Integer getFeedbackuserid() {
        return feedbackuserid;
    }

    public void setFeedbackuserid(Integer feedbackuserid) {
        this.feedbackuserid = feedbackuserid;
    }


    public Integer getReplyuserid() {
        return replyuserid;
    }

    public void setReplyuserid(Integer replyuserid) {
        this.replyuserid = replyuserid;
    }

    public String getFeedbackcontent() {
        return feedbackcontent;
    }

    public void setFeedbackcontent(String feedbackcontent) {
        this.feedbackcontent = feedbackcontent;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }




    public Date getFeedbacktime() {
        return feedbacktime;
    }

    public void setFeedbacktime(Date feedbacktime) {
        this.feedbacktime = feedbacktime;
    }


    public Date getReplytime() {
        return replytime;
    }

    public void setReplytime(Date replytime) {
        this.replytime = replytime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }


}
