/*
 * Holds one search hit's user id, pid, name and head image, exposed only through getters; the id
 * is an Integer, so it can be null.
 */
package com.dt.kinfelive.vo;

/**
 * One user found by AppRecommendedPage/selectUserByNameOrPid.
 */
public class SeachUserVO {

    private Integer userID;
    private String pid;
    private String username;
    private String headimage;

    public Integer getUserID() {
        return userID;
    }

    public String getPid() {
        return pid;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimage() {
        return headimage;
    }
}
