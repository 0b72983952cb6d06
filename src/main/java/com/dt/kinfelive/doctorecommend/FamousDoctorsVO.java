package com.dt.kinfelive.doctorecommend;

/**
 * 名医分类: one entry of the "sortdata" array.
 */
public class FamousDoctorsVO {

    private int sId;
    private String sName;
    private String sortImg;

    public int getsId() {
        return sId;
    }

    public String getsName() {
        return sName;
    }

    public String getSortImg() {
        return sortImg;
    }
}
