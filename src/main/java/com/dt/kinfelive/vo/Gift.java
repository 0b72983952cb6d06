/*
 * Holds one gift's numeric id, name, image and price, exposed only through getters; the price
 * stays text rather than a number.
 */
package com.dt.kinfelive.vo;

/**
 * 礼物: one entry of AppLiveManager/selectAllGift.
 */
public class Gift {

    private int giftId;
    private String giftName;
    private String giftImg;
    private String giftPrice;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftPrice() {
        return giftPrice;
    }
}
