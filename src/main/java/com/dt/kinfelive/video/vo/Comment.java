/*
 * Serializable comment record whose fields are all public and read or written directly, with no
 * accessors; every field starts null until a caller assigns it.
 */
package com.dt.kinfelive.video.vo;

import java.io.Serializable;

/**
 * 评论 实体类
 */
public class Comment implements Serializable {

    public static final long serialVersionUID = 1L;
	public Integer commentId;//评论的id

	public Integer commentUserId;//评论人的id

	public Integer commentType;//视频的类型
	
	public String 	imgUrl;
	
	public String 	userName;

	public String commentObject;//评论的对象

	public String createTime;//评论的创建时间
	
	public Integer	lastId;

	public String commentContent;//评论的内容

	public Integer likeQuantity;//点赞的数量

}
