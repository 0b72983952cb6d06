/*
 * Read-only banner entry: its id, url and title are fixed by the constructor, and the class has no
 * setters, so an instance cannot be changed afterwards.
 */
package com.dt.kinfelive.vo;

public class BannerVO {


    private int bannerid;
    private String bannerurl;
    private String bannertitle;

    public BannerVO(int bannerid, String bannerurl, String bannertitle) {
        this.bannerid = bannerid;
        this.bannerurl = bannerurl;
        this.bannertitle = bannertitle;
    }


    public int getBannerid() {
        return bannerid;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public String getBannertitle() {
        return bannertitle;
    }


}
