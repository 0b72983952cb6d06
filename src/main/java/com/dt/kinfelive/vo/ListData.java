/*
 * Holds one followed user's id, image URL and name, all set once by the constructor; no setters
 * exist, so they never change afterwards.
 */
package com.dt.kinfelive.vo;

/**
 * A followed user shown in the attention row.
 */
public class ListData {

    private Integer userid;
    private String imgurl;
    private String username;

    public ListData(Integer userid, String imgurl, String username) {
        this.userid = userid;
        this.imgurl = imgurl;
        this.username = username;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUsername() {
        return username;
    }
}
