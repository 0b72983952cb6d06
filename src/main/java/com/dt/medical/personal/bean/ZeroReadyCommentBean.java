/*
 * Holds the two lists of one reply: products still to be reviewed and products already reviewed,
 * the latter with the review's author, text, time and counts. Every getter only returns its field,
 * so a missing list reads as null and a missing count as 0.
 */
package com.dt.medical.personal.bean;

import java.util.List;

/**
 * 0元购评价: reply of AppZeroGroup/myEvaluated.
 */
public class ZeroReadyCommentBean {

    private List<NotEvaluatedBean> notEvaluated;
    private List<AlreadyEvaluatedBean> alreadyEvaluated;

    public List<NotEvaluatedBean> getNotEvaluated() {
        return notEvaluated;
    }

    public List<AlreadyEvaluatedBean> getAlreadyEvaluated() {
        return alreadyEvaluated;
    }

    public static class NotEvaluatedBean {

        private String productsName;
        /**
         * The image of a product awaiting review is imgUrl here but productsImg in
         * AlreadyEvaluatedBean.
         */
        private String imgUrl;
        /**
         * Prices are kept as text exactly as sent, so any arithmetic needs parsing first.
         */
        private String currentPrice;

        public String getProductsName() {
            return productsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }
    }

    public static class AlreadyEvaluatedBean {

        private String productsName;
        private String productsImg;
        private String currentPrice;
        private int productsLikes;
        private String userName;
        private String userImg;
        private String evaluationContent;
        /**
         * The time is kept as text as sent; no date type is parsed here.
         */
        private String evaluationTime;
        private int evaluationNumber;

        public String getProductsName() {
            return productsName;
        }

        public String getProductsImg() {
            return productsImg;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getProductsLikes() {
            return productsLikes;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public String getEvaluationTime() {
            return evaluationTime;
        }

        public int getEvaluationNumber() {
            return evaluationNumber;
        }
    }
}
