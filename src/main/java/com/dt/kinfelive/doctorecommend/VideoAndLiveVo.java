/*
 * A plain, mutable value holder. Each private field has a getter that returns it and a setter that
 * assigns it, with no validation or conversion. The only state set at construction is remarks,
 * which starts as "1". The int fields start at 0, and every other field starts as null.
 */
package com.dt.kinfelive.doctorecommend;

import java.math.BigDecimal;

public class VideoAndLiveVo {
    private Integer liveAndViedoId;
    /**
     * Two String fields share one declaration, and both are null until their setters run.
     */
    private String liveFlvAndVideoUrl, fileId;
    private String liveGroupId;
    /**
     * Because this is a primitive, an object whose popularity was never set reports 0, not null.
     */
    private int popularity;
    private String videoStatus;

    /**
     * This stays null until setHeartsNumber is called. Unboxing getHeartsNumber() into an int on a
     * fresh object therefore throws NullPointerException, and the same holds for
     * getLiveAndViedoId() and getUserId().
     */
    private Integer heartsNumber;
    public Integer getHeartsNumber() {
        return heartsNumber;
    }

    private String videoDesc;
    /**
     * The amount is kept as a BigDecimal, so its decimal value is exact. It is null until
     * setChargeAmount is called.
     */
    private BigDecimal chargeAmount;
    private Integer userId;
    private String title;
    /**
     * Like popularity, this is a primitive and reads 0 until setState is called.
     */
    private int state;
    private String userName;
    private String frontcover;
    private String headImg;
    private String basicsName;
    /**
     * remarks starts as "1", so getRemarks on a new instance returns "1" rather than null.
     * createTime, declared on the same line, starts as null.
     */
    private String createTime, remarks = "1";
    /**
     * This flag is kept as a String and never parsed, so any text passed to setWhetherCharge comes
     * back unchanged.
     */
    private String whetherCharge;

    public Integer getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getLiveAndViedoId() {
        return liveAndViedoId;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public String getBasicsName() {
        return basicsName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLiveFlvAndVideoUrl() {
        return liveFlvAndVideoUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getWhetherCharge() {
        return whetherCharge;
    }

    public String getFileId() {
        return fileId;
    }

    public void setWhetherCharge(String whetherCharge) {
        this.whetherCharge = whetherCharge;
    }

    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeartsNumber(Integer heartsNumber) {
        this.heartsNumber = heartsNumber;
    }

    public void setLiveAndViedoId(Integer liveAndViedoId) {
        this.liveAndViedoId = liveAndViedoId;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setBasicsName(String basicsName) {
        this.basicsName = basicsName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLiveFlvAndVideoUrl(String liveFlvAndVideoUrl) {
        this.liveFlvAndVideoUrl = liveFlvAndVideoUrl;
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    /**
     * This overwrites the initial "1", and passing null makes getRemarks return null from then on.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
