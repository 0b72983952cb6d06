/*
 * Plain data holder for one product review: its product, text, rating, author, time, a count and a
 * list of attached images. Each field has a getter and a setter that do nothing else. The Javadoc
 * below lists sample key/value pairs whose keys match the field names.
 */
package com.dt.medical.craft.entity;

import java.util.List;

public class HandCommentBean {

    /**
     * evaluateId : 1
     * productsId : 1
     * productsName : 优秀正品
     * evaluationContent : C68
     * evaluationRating : 9.0
     * userId : 677
     * addTime : 2020年02月10日
     * mode : 1
     * evaluationCount : 3
     */

    private int evaluateId;
    private int productsId;
    private String productsName;
    private String evaluationContent;
    /**
     * Held as a String even though the sample value 9.0 is numeric, so callers must parse it
     * before doing any arithmetic.
     */
    private String evaluationRating;
    private int userId;
    /**
     * userName and headImg have no entries in the sample, so they stay null unless a setter
     * assigns them.
     */
    private String userName;
    /**
     * The timestamp is kept as preformatted text, as in the sample, not as a date type, so it
     * cannot be compared or sorted as a date without parsing it first.
     */
    private String addTime;
    private String headImg;
    private int mode;
    private int evaluationCount;
    /**
     * Null until setEvaluateImgVos is called. Readers should handle both null and an empty list.
     */
    private List<evaluateImgVos> evaluateImgVos;


    public List<evaluateImgVos> getEvaluateImgVos() {
        return evaluateImgVos;
    }

    public void setEvaluateImgVos(List<evaluateImgVos> evaluateImgVos) {
        this.evaluateImgVos = evaluateImgVos;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public int getProductsId() {
        return productsId;
    }

    public void setProductsId(int productsId) {
        this.productsId = productsId;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getEvaluationRating() {
        return evaluationRating;
    }

    public void setEvaluationRating(String evaluationRating) {
        this.evaluationRating = evaluationRating;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }


    /**
     * One image attached to a review. The handMedicalEvaluationID field can tie the image back to
     * its parent review, and the URL string is stored exactly as given.
     */
    public static class evaluateImgVos {
        private int handMedicalEvaluationID;
        private int handMedicalEvaluationImgID;
        private String handMedicalEvaluationImgURL;

        public int getHandMedicalEvaluationID() {
            return handMedicalEvaluationID;
        }

        public void setHandMedicalEvaluationID(int handMedicalEvaluationID) {
            this.handMedicalEvaluationID = handMedicalEvaluationID;
        }

        public int getHandMedicalEvaluationImgID() {
            return handMedicalEvaluationImgID;
        }

        public void setHandMedicalEvaluationImgID(int handMedicalEvaluationImgID) {
            this.handMedicalEvaluationImgID = handMedicalEvaluationImgID;
        }

        public String getHandMedicalEvaluationImgURL() {
            return handMedicalEvaluationImgURL;
        }

        public void setHandMedicalEvaluationImgURL(String handMedicalEvaluationImgURL) {
            this.handMedicalEvaluationImgURL = handMedicalEvaluationImgURL;
        }
    }


}
