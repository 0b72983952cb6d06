/*
 * Holds one health-check product's detail reply: product id, name and price, and the institution
 * with its avatar, address and hours. It then has three lists: pictures, sub-items each with a
 * name and a price, and reviews. Unlike the craft detail bean, prices here are BigDecimal and the
 * review count is an int. Reviews carry only user, avatar, text and time. Only getters are
 * declared, and lists the reply lacks stay null.
 */
package com.dt.medical.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 体检商品详情: reply of AppPhysical/findHandMedicalProductsByDetails.
 */
public class HealthyShopeDetailsBean {

    private int productsId;
    private String productsName;
    /**
     * BigDecimal keeps decimal prices exact: 0.10 plus 0.20 gives 0.30, which double arithmetic
     * does not. Compare values with compareTo, since equals also checks scale, so 1.0 and 1.00 are
     * not equal under equals.
     */
    private BigDecimal activityPrice;
    private String userId;
    private String institutionName;
    private String institutionalAvatar;
    private String address;
    private String startTime;
    private String endTime;
    private List<ProductsImgsBean> productsImgs;
    private List<SmallProjectsBean> smallProjects;
    private int evaluationCount;
    private List<EvaluationListBean> evaluationList;

    public int getProductsId() {
        return productsId;
    }

    public String getProductsName() {
        return productsName;
    }

    public BigDecimal getActivityPrice() {
        return activityPrice;
    }

    public String getUserId() {
        return userId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionalAvatar() {
        return institutionalAvatar;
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

    public List<SmallProjectsBean> getSmallProjects() {
        return smallProjects;
    }

    public int getEvaluationCount() {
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

    public static class SmallProjectsBean {

        private String brandName;
        /**
         * The price of one sub-item. Nothing here adds the sub-item prices up or compares them
         * with activityPrice.
         */
        private BigDecimal brandPrice;

        public String getBrandName() {
            return brandName;
        }

        public BigDecimal getBrandPrice() {
            return brandPrice;
        }
    }

    public static class EvaluationListBean {

        private String userName;
        private String headImg;
        private String evaluationContent;
        private String addTime;

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
