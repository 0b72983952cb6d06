/*
 * Builds a shareable live-room summary from a JSON object, reading each known key only if it is
 * present. After construction the object is read-only, since it has getters but no setters. A
 * missing key leaves its field at the default: popularity at 0 and every other field at null.
 */
package com.dt.kinfelive.vo;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 分享直播间
 */
public class LiveShareVo {

	private String liveFlv;//流地址
	private int		popularity;//人气
	private String listImg;//直播间封面
	private String liveTitle;//标题
	private String anchorName;//用户名
	private Integer liveId;  //直播id
	private Integer userId;  //用户id
	private String liveGroupId;//直播群组id
	private String liveWhetherCharge; //是否收费
	private BigDecimal liveChargeAmount;//收费金额
	private String	anchorAvatar;//主播头像
	private Integer heartsNumber;//点心数

	/**
	 * Keys are read in declaration order inside one try block, so the first failing read stops the
	 * rest; for example, a non-numeric popularity throws, and every field after it stays unset
	 * while the error is printed.
	 */
	public LiveShareVo(JSONObject jsonObject) {

		try {
			if (jsonObject.has("liveFlv")) {
				liveFlv = jsonObject.getString("liveFlv");
			}
			if (jsonObject.has("popularity")){
				popularity = jsonObject.getInt("popularity");
			}
			if (jsonObject.has("listImg")){
				listImg = jsonObject.getString("listImg");
			}
			if (jsonObject.has("liveTitle")){
				liveTitle = jsonObject.getString("liveTitle");
			}
			if (jsonObject.has("anchorName")){
				anchorName = jsonObject.getString("anchorName");
			}
			if (jsonObject.has("liveId")){
				liveId = jsonObject.getInt("liveId");
			}
			if (jsonObject.has("userId")){
				userId = jsonObject.getInt("userId");
			}
			if (jsonObject.has("liveGroupId")){
				liveGroupId = jsonObject.getString("liveGroupId");
			}
			if (jsonObject.has("liveWhetherCharge")){
				liveWhetherCharge = jsonObject.getString("liveWhetherCharge");
			}
			if (jsonObject.has("liveChargeAmount")){
				// The charge is read as text and parsed exactly, so "9.90" becomes 9.90 with scale
				// 2; text that is not a number throws NumberFormatException, which the catch
				// handles, leaving anchorAvatar and heartsNumber unset.
				liveChargeAmount = new BigDecimal(jsonObject.getString("liveChargeAmount"));
			}
			if (jsonObject.has("anchorAvatar")){
				anchorAvatar = jsonObject.getString("anchorAvatar");
			}
			if (jsonObject.has("heartsNumber")){
				heartsNumber = jsonObject.getInt("heartsNumber");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public String getLiveFlv() {
		return liveFlv;
	}

	public int getPopularity() {
		return popularity;
	}

	public String getListImg() {
		return listImg;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public Integer getLiveId() {
		return liveId;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * The getter name drops the word live but returns liveGroupId.
	 */
	public String getGroupId() {
		return liveGroupId;
	}

	public String getLiveWhetherCharge() {
		return liveWhetherCharge;
	}

	public BigDecimal getLiveChargeAmount() {
		return liveChargeAmount;
	}

	public String getAnchorAvatar() {
		return anchorAvatar;
	}

	public Integer getHeartsNumber() {
		return heartsNumber;
	}
}
