/*
 * Holds a single image URL string, set and read through its one accessor pair and printed by
 * toString.
 */
package com.dt.medical.entity;

public class PxImage {

    /**
     * eImgUrl : heihei
     */
    private String eImgUrl;

    public String geteImgUrl() {
        return eImgUrl;
    }

    public void seteImgUrl(String eImgUrl) {
        this.eImgUrl = eImgUrl;
    }

    @Override
    public String toString() {
        return "PxImage{" +
                "eImgUrl='" + eImgUrl + '\'' +
                '}';
    }
}
