/*
 * Carries one video entry: uploader id and name, title, play URL, covers, creation time, like
 * count, status, description, charge flag and charge amount. Accessors only read and write fields.
 * The ints default to 0, remarks to "1", and every other field is null until set.
 */
package com.dt.kinfelive.vo;

import java.math.BigDecimal;

public class VideoVo {
	private  int userId;   //用户id
	private  String userName;   //用户姓名
	private 	String title;
	private     String playUrl;
	private     String frontcover;
	private     String createTime;
	/**
	 * likeCounts and createTime are strings, so sorting or arithmetic on them needs parsing first;
	 * string ordering would put "10" before "9".
	 */
	private     String  likeCounts;
	/**
	 * videoId and userId are primitive ints, so an unset id reads 0 rather than null.
	 */
	private     int  videoId;
	private     String  imgUrl;
	private     String  videoStatus;
	/**
	 * remarks defaults to "1", so it is non-null unless setRemarks(null) is called.
	 */
	private String remarks = "1";
	private String basicsName;
	private String fileId;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getBasicsName() {
		return basicsName;
	}

	public void setBasicsName(String basicsName) {
		this.basicsName = basicsName;
	}

	private String     videoDesc; //视频描述
	/**
	 * The charge flag is a string code per its comment, "1" free and "2" charged. It is not
	 * checked against videoChargeAmount, which stays null if never set.
	 */
	private String videoWhetherCharge;// '是否收费状态 1：不收费   2：收费'
	private BigDecimal videoChargeAmount;//'收费金额'
	public String getVideoWhetherCharge() {
		return videoWhetherCharge;
	}
	public void setVideoWhetherCharge(String videoWhetherCharge) {
		this.videoWhetherCharge = videoWhetherCharge;
	}
	public BigDecimal getVideoChargeAmount() {
		return videoChargeAmount;
	}
	public void setVideoChargeAmount(BigDecimal videoChargeAmount) {
		this.videoChargeAmount = videoChargeAmount;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName() {
		return userName;
	}
	public String getVideoDesc() {
		return videoDesc;
	}
	public void setVideoDesc(String videoDesc) {
		this.videoDesc = videoDesc;
	}
	public String getTitle() {
		return title;
	}
	public String getCreateTime() {
		return createTime;
	}
	public  String getPlayUrl() {
		return playUrl;
	}
	public String getFrontcover() {
		return frontcover;
	}
	public String getLikeCounts() {
		return likeCounts;
	}
	public int getVideoId() {
		return videoId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getVideoStatus() {
		return videoStatus;
	}
	public void setFrontcover(String frontcover){
		this.frontcover=frontcover;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}
	public void setLikeCounts(String likeCounts) {
		this.likeCounts = likeCounts;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setVideoStatus(String videoStatus) {
		this.videoStatus = videoStatus;
	}

}
