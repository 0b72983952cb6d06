/*
 * Holds one basic video category as an id and name pair, with plain getters and setters and no
 * checks, so both fields stay null until set.
 */
package com.dt.kinfelive.video.vo;

/**
 * 基本分类的vo类，查询所有的基本分类
 */
public class BasicsclassifyVo {

	private Integer basicsClassifyId;//基本视频的分类id

	private String basicsName;//基本视频的分类 名称

	public Integer getBasicsClassifyId() {
		return basicsClassifyId;
	}

	public String getBasicsName() {
		return basicsName;
	}

	public void setBasicsName(String basicsName) {
		this.basicsName = basicsName;
	}

	public void setBasicsClassifyId(Integer basicsClassifyId) {
		this.basicsClassifyId = basicsClassifyId;
	}
}
