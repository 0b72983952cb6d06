/*
 * Holds one entry's text, date string, image URL and target id.
 */
package com.dt.medical.garden.bean;

public class GardenFriendsBean {
    public Integer targetId;
    public String txt;
    public String date;
    public String imgUrl;
    /**
     * Argument order differs from field order: targetId comes last here.
     */
    public GardenFriendsBean(String txt, String date, String imgUrl,Integer targetId) {
        this.txt = txt;
        this.date = date;
        this.imgUrl = imgUrl;
        this.targetId = targetId;
    }
}
