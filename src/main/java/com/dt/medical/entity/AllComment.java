/*
 * Plain data holder for one review of a service, with its text, star rating, author, time, two
 * counters and a list of image records. The nested evaluateImg type describes one image. Apart
 * from the ImgCount setter, the accessors only read or assign a field.
 */
package com.dt.medical.entity;

import java.util.List;

public class AllComment {

    /**
     * oralcavityEvaluateId : 5
     * oralcavityEvaluateServiceId : 1
     * oralcavityName : 优秀正品
     * oralcavityEvaluateText : C68
     * oralcavityEvaluateUserId : 581
     * oralcavityEvaluateAddTime : 2020年03月11日
     * headImg : ceshi666
     * evakuateContent : 4
     * ImgCount : 2
     */
    private List<evaluateImg> evaluateImg;
    private int oralcavityEvaluateId;
    private int oralcavityEvaluateServiceId;
    private String oralcavityName;
    private String oralcavityEvaluateText;
    /**
     * Not among the sample keys and also left out of toString, so a logged instance does not show
     * the rating.
     */
    private String oralcavityEvaluateStarrating;
    private int oralcavityEvaluateUserId;
    private String userName;
    private String oralcavityEvaluateAddTime;
    private String headImg;
    /**
     * An int whose sample value is 4. Its meaning is not defined here, so it should be used as it
     * stands.
     */
    private int evakuateContent;
    /**
     * The field starts with a capital letter, unlike the other fields, and its accessors are still
     * named getImgCount and setImgCount.
     */
    private int ImgCount;

    public String getOralcavityEvaluateStarrating() {
        return oralcavityEvaluateStarrating;
    }

    public void setOralcavityEvaluateStarrating(String oralcavityEvaluateStarrating) {
        this.oralcavityEvaluateStarrating = oralcavityEvaluateStarrating;
    }

    public void setEvaluateImg(List<AllComment.evaluateImg> evaluateImg) {
        this.evaluateImg = evaluateImg;
    }

    /**
     * Image record for a review. Its fields have no access modifier, so any code in
     * com.dt.medical.entity can read and write them directly, without going through the accessors.
     */
    public static class evaluateImg {

        String eImgPath;
        String eImgUrl;
        int imgId;
        int oralcvityEvaluateId;

        /**
         * The accessor names keep the field's lowercase e after get and set, so they read
         * geteImgPath and seteImgUrl rather than getEImgPath.
         */
        public String geteImgPath() {
            return eImgPath;
        }

        public String geteImgUrl() {
            return eImgUrl;
        }

        public int getImgId() {
            return imgId;
        }

        public int getOralcvityEvaluateId() {
            return oralcvityEvaluateId;
        }

        public void seteImgPath(String eImgPath) {
            this.eImgPath = eImgPath;
        }

        public void seteImgUrl(String eImgUrl) {
            this.eImgUrl = eImgUrl;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setOralcvityEvaluateId(int oralcvityEvaluateId) {
            this.oralcvityEvaluateId = oralcvityEvaluateId;
        }

        @Override
        public String toString() {
            return "evaluateImg{" +
                    "eImgPath='" + eImgPath + '\'' +
                    ", eImgUrl='" + eImgUrl + '\'' +
                    ", imgId=" + imgId +
                    ", oralcvityEvaluateId=" + oralcvityEvaluateId +
                    '}';
        }
    }

    public List<AllComment.evaluateImg> getEvaluateImg() {
        return evaluateImg;
    }

    public int getOralcavityEvaluateId() {
        return oralcavityEvaluateId;
    }

    public void setOralcavityEvaluateId(int oralcavityEvaluateId) {
        this.oralcavityEvaluateId = oralcavityEvaluateId;
    }

    public int getOralcavityEvaluateServiceId() {
        return oralcavityEvaluateServiceId;
    }

    public void setOralcavityEvaluateServiceId(int oralcavityEvaluateServiceId) {
        this.oralcavityEvaluateServiceId = oralcavityEvaluateServiceId;
    }

    public String getOralcavityName() {
        return oralcavityName;
    }

    public void setOralcavityName(String oralcavityName) {
        this.oralcavityName = oralcavityName;
    }

    public String getOralcavityEvaluateText() {
        return oralcavityEvaluateText;
    }

    public void setOralcavityEvaluateText(String oralcavityEvaluateText) {
        this.oralcavityEvaluateText = oralcavityEvaluateText;
    }

    public int getOralcavityEvaluateUserId() {
        return oralcavityEvaluateUserId;
    }

    public void setOralcavityEvaluateUserId(int oralcavityEvaluateUserId) {
        this.oralcavityEvaluateUserId = oralcavityEvaluateUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOralcavityEvaluateAddTime() {
        return oralcavityEvaluateAddTime;
    }

    public void setOralcavityEvaluateAddTime(String oralcavityEvaluateAddTime) {
        this.oralcavityEvaluateAddTime = oralcavityEvaluateAddTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getEvakuateContent() {
        return evakuateContent;
    }

    public void setEvakuateContent(int evakuateContent) {
        this.evakuateContent = evakuateContent;
    }

    public int getImgCount() {
        return ImgCount;
    }

    /**
     * The parameter is imgCount and the field is ImgCount. The names differ only in case, so the
     * bare assignment reaches the field without needing this.
     */
    public void setImgCount(int imgCount) {
        ImgCount = imgCount;
    }

    @Override
    public String toString() {
        return "AllComment{" +
                "oralcavityEvaluateId=" + oralcavityEvaluateId +
                ", oralcavityEvaluateServiceId=" + oralcavityEvaluateServiceId +
                ", oralcavityName='" + oralcavityName + '\'' +
                ", oralcavityEvaluateText='" + oralcavityEvaluateText + '\'' +
                ", oralcavityEvaluateUserId=" + oralcavityEvaluateUserId +
                ", userName='" + userName + '\'' +
                ", oralcavityEvaluateAddTime='" + oralcavityEvaluateAddTime + '\'' +
                ", headImg='" + headImg + '\'' +
                ", evakuateContent=" + evakuateContent +
                ", ImgCount=" + ImgCount +
                '}';
    }
}
