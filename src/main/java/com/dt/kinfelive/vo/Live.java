/*
 * Describes one live broadcast: its ids, title, cover, times, viewer and heart counts, state,
 * category, group id, and charging settings. Each getter and setter stores or returns its field
 * unchanged, with no checks and no links between fields. The audience size appears in two forms:
 * attentionPeople as a String and lookLiveOfNum as an Integer, and the two are never compared or
 * kept in step. Money uses BigDecimal for both earnings and charge amount. All fields start null.
 */
package com.dt.kinfelive.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 直播
 */
public class Live
{

	private Integer liveId;//直播id
	/**
	 * Kept as a String although it counts people, so callers must parse it before any arithmetic.
	 */
	private String attentionPeople; //关注量(看直播的人数)
	private BigDecimal liveEarnings; //直播收益
	private Integer userId;  //用户id
	private Integer liveRoomNumberId; //直播房间id
	private String liveTitle;  //直播标题
	private Date 	liveStartTime;   //开始时间
	private Date 	liveEndTime;		//直播结束的时间
	private String liveCover;    //封面
	private Integer lookLiveOfNum;    //在直播房间里看直播的人
	/**
	 * State is stored as text; the codes are not checked here.
	 */
	private String liveState;  //直播状态
	/**
	 * Links the broadcast to a basic category by its Integer id.
	 */
	private Integer basicsclassifyId; //基本分类的主键id
	private String liveGroupId;  //直播用户组id
	private Integer heartsNumber;  //点心数
	/**
	 * Charging is a text flag here, and liveChargeAmount below holds the price; nothing enforces
	 * that an amount is set when the flag says charged.
	 */
	private String liveWhetherCharge;//是否收费
	private BigDecimal liveChargeAmount; //收费金额

	public String getLiveWhetherCharge() {
		return liveWhetherCharge;
	}

	public void setLiveWhetherCharge(String liveWhetherCharge) {
		this.liveWhetherCharge = liveWhetherCharge;
	}

	public BigDecimal getLiveChargeAmount() {
		return liveChargeAmount;
	}

	public void setLiveChargeAmount(BigDecimal liveChargeAmount) {
		this.liveChargeAmount = liveChargeAmount;
	}

	public Integer getHeartsNumber() {
		return heartsNumber;
	}
	public void setHeartsNumber(Integer heartsNumber) {
		this.heartsNumber = heartsNumber;
	}
	public String getLiveGroupId() {
		return liveGroupId;
	}
	public void setLiveGroupId(String liveGroupId) {
		this.liveGroupId = liveGroupId;
	}
	public Integer getBasicsclassifyId() {
		return basicsclassifyId;
	}
	public void setBasicsclassifyId(Integer basicsclassifyId) {
		this.basicsclassifyId = basicsclassifyId;
	}
	public String getLiveState() {
		return liveState;
	}
	public void setLiveState(String liveState) {
		this.liveState = liveState;
	}
	public Integer getLiveId() {
		return liveId;
	}
	public void setLiveId(Integer liveId) {
		this.liveId = liveId;
	}
	public String getAttentionPeople() {
		return attentionPeople;
	}
	public void setAttentionPeople(String attentionPeople) {
		this.attentionPeople = attentionPeople;
	}
	public BigDecimal getLiveEarnings() {
		return liveEarnings;
	}
	public void setLiveEarnings(BigDecimal liveEarnings) {
		this.liveEarnings = liveEarnings;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getLiveRoomNumberId() {
		return liveRoomNumberId;
	}
	public void setLiveRoomNumberId(Integer liveRoomNumberId) {
		this.liveRoomNumberId = liveRoomNumberId;
	}
	public String getLiveTitle() {
		return liveTitle;
	}
	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}
	/**
	 * Returns the stored Date object itself, so mutating it changes this broadcast's start time.
	 */
	public Date getLiveStartTime() {
		return liveStartTime;
	}
	public void setLiveStartTime(Date liveStartTime) {
		this.liveStartTime = liveStartTime;
	}
	/**
	 * End time is independent of start time; nothing checks that it comes later.
	 */
	public Date getLiveEndTime() {
		return liveEndTime;
	}
	public void setLiveEndTime(Date liveEndTime) {
		this.liveEndTime = liveEndTime;
	}
	public String getLiveCover() {
		return liveCover;
	}
	public void setLiveCover(String liveCover) {
		this.liveCover = liveCover;
	}
	public Integer getLookLiveOfNum() {
		return lookLiveOfNum;
	}
	public void setLookLiveOfNum(Integer lookLiveOfNum) {
		this.lookLiveOfNum = lookLiveOfNum;
	}
}
