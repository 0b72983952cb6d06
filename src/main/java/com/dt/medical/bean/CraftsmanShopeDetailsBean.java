/*
 * Holds one craft product's detail reply as read-only data. The outer class carries the single
 * values: product fields, and the store with its image, address and opening hours. The nested
 * ProductsImgsBean and EvaluationListBean each describe one entry of the picture list and the
 * review list. Only getters are declared, so readers can't change the values. Any field the reply
 * lacks keeps its Java default: 0 for ints, 0.0 for the float, and null for strings and lists.
 */
package com.dt.medical.bean;

import java.util.List;

/**
 * 手艺商品详情: reply of AppHandMedical/findHandMedicalProductsByDetails.
 */
public class CraftsmanShopeDetailsBean {

    private int productsId;
    private String productsName;
    private String productsDetails;
    /**
     * The price is kept as text and shown as received. HealthyShopeDetailsBean holds the same
     * field as a BigDecimal, so the two can't share price arithmetic without a conversion.
     */
    private String activityPrice;
    private int operationMode;
    private String userId;
    private String storeName;
    private String storeImg;
    private String address;
    /**
     * Opening times stay unparsed strings, and nothing here compares startTime with endTime.
     */
    private String startTime;
    private String endTime;
    private List<ProductsImgsBean> productsImgs;
    /**
     * This count is text, unlike the int counts in the other detail beans, and nothing here ties
     * it to the size of evaluationList.
     */
    private String evaluationCount;
    private List<EvaluationListBean> evaluationList;

    public int getProductsId() {
        return productsId;
    }

    public String getProductsName() {
        return productsName;
    }

    public String getProductsDetails() {
        return productsDetails;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getUserId() {
        return userId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ProductsImgsBean> getProductsImgs() {
        return productsImgs;
    }

    public String getEvaluationCount() {
        return evaluationCount;
    }

    public List<EvaluationListBean> getEvaluationList() {
        return evaluationList;
    }

    public static class ProductsImgsBean {

        private String handMedicalImgUrl;

        public String getHandMedicalImgUrl() {
            return handMedicalImgUrl;
        }
    }

    public static class EvaluationListBean {

        private String userName;
        private String headImg;
        private String basicsName;
        private int mode;
        /**
         * The rating is a float, so a fractional value such as 4.5 is kept.
         */
        private float evaluationRating;
        private String evaluationContent;
        private String addTime;

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getBasicsName() {
            return basicsName;
        }

        public int getMode() {
            return mode;
        }

        public float getEvaluationRating() {
            return evaluationRating;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
