package com.dt.kinfelive.vo;

/**
 * A sent gift, passed as JSON in the room message and shown in the gift strip.
 * addTime is when this object was made here (epoch ms); it is not sent.
 */
public class SendGift {

    private String senderName;
    private String headImage;
    private String giftName;
    private String giftImgUrl;
    private int giftNum;
    private transient long addTime = System.currentTimeMillis();

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public long getAddTime() {
        return addTime;
    }
}
