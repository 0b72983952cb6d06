/*
 * Holds the data for one service detail view as a plain container with no logic: a single
 * ServiceBean, a list of ServiceImgBean images and a list of EvaluationBean entries, each of which
 * can carry its own list of ServiceEvaluationImgJsonBean images. Every setter stores the value it
 * is given as-is, and every getter hands back that same reference, so the three levels share state
 * with whoever filled them. No method checks, converts or derives anything. Unset int fields read
 * as 0 and unset String or List fields read as null, so callers must handle both.
 */
package com.dt.medical.bean;

import java.util.List;

/**
 * Outer holder; a new instance has all three fields null until the matching setters run.
 */
public class FreeDetailBean {

    /**
     * Single service record; null until setService is called, so callers must null-check before
     * reading its fields.
     */
    private ServiceBean service;
    /**
     * The list is kept by reference, not copied, so adding to the caller's list after
     * setServiceImg also changes what getServiceImg returns.
     */
    private List<ServiceImgBean> serviceImg;
    /**
     * Same reference rule as serviceImg: no defensive copy is made, and an empty list and null are
     * both possible and are treated differently by callers.
     */
    private List<EvaluationBean> evaluation;

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public List<ServiceImgBean> getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(List<ServiceImgBean> serviceImg) {
        this.serviceImg = serviceImg;
    }

    public List<EvaluationBean> getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(List<EvaluationBean> evaluation) {
        this.evaluation = evaluation;
    }

    /**
     * Static nested class, so it can be created with new FreeDetailBean.ServiceBean() without an
     * outer instance.
     */
    public static class ServiceBean {

        private int handMedicalProductsId;
        private String handMedicalProductsName;
        /**
         * Held as an int, so any fractional amount cannot be stored here; compare
         * FreeMyBragainBean.ServiceListBean, which uses a nullable Double for its activityPrice.
         */
        private int handMedicalProductsActivityPrice;
        private int handMedicalProductsZeroGroupComplete;
        /**
         * The validity, start and end values are free-form Strings; nothing here parses them or
         * checks that start comes before end.
         */
        private String handMedicalProductsValidity;
        private String handMedicalProductsStartTime;
        private String handMedicalProductsEndTime;
        /**
         * Set independently of FreeDetailBean.evaluation: nothing ties this count to that list's
         * size, so the two can differ, for example a count of 12 beside a list of 3.
         */
        private int evaluationCount;
        /**
         * No format is imposed on the address text.
         */
        private String handMedicalUserAddress;

        public void setHandMedicalProductsValidity(String handMedicalProductsValidity) {
            this.handMedicalProductsValidity = handMedicalProductsValidity;
        }

        public void setHandMedicalProductsStartTime(String handMedicalProductsStartTime) {
            this.handMedicalProductsStartTime = handMedicalProductsStartTime;
        }

        public void setHandMedicalProductsEndTime(String handMedicalProductsEndTime) {
            this.handMedicalProductsEndTime = handMedicalProductsEndTime;
        }

        public String getHandMedicalProductsValidity() {
            return handMedicalProductsValidity;
        }

        public String getHandMedicalProductsStartTime() {
            return handMedicalProductsStartTime;
        }

        public String getHandMedicalProductsEndTime() {
            return handMedicalProductsEndTime;
        }

        public int getEvaluationCount() {
            return evaluationCount;
        }

        public void setEvaluationCount(int evaluationCount) {
            this.evaluationCount = evaluationCount;
        }

        public int getHandMedicalProductsId() {
            return handMedicalProductsId;
        }

        public void setHandMedicalProductsId(int handMedicalProductsId) {
            this.handMedicalProductsId = handMedicalProductsId;
        }

        public String getHandMedicalProductsName() {
            return handMedicalProductsName;
        }

        public void setHandMedicalProductsName(String handMedicalProductsName) {
            this.handMedicalProductsName = handMedicalProductsName;
        }

        public int getHandMedicalProductsActivityPrice() {
            return handMedicalProductsActivityPrice;
        }

        public void setHandMedicalProductsActivityPrice(int handMedicalProductsActivityPrice) {
            this.handMedicalProductsActivityPrice = handMedicalProductsActivityPrice;
        }

        public int getHandMedicalProductsZeroGroupComplete() {
            return handMedicalProductsZeroGroupComplete;
        }

        public void setHandMedicalProductsZeroGroupComplete(int handMedicalProductsZeroGroupComplete) {
            this.handMedicalProductsZeroGroupComplete = handMedicalProductsZeroGroupComplete;
        }

        public String getHandMedicalUserAddress() {
            return handMedicalUserAddress;
        }

        public void setHandMedicalUserAddress(String handMedicalUserAddress) {
            this.handMedicalUserAddress = handMedicalUserAddress;
        }
    }

    /**
     * One image row; the thumbnail and full-size URLs are kept as two separate strings with no
     * link between them.
     */
    public static class ServiceImgBean {

        private int handMedicalImgId;
        private int handMedicalImgModuleId;
        /**
         * Kept under the name CreateData exactly as written; the get and set methods follow it, so
         * renaming the field also renames the property.
         */
        private String handMedicalImgModuleCreateData;
        private String handMedicalImgUrlThum;
        private String handMedicalImgUrl;

        public int getHandMedicalImgId() {
            return handMedicalImgId;
        }

        public void setHandMedicalImgId(int handMedicalImgId) {
            this.handMedicalImgId = handMedicalImgId;
        }

        public int getHandMedicalImgModuleId() {
            return handMedicalImgModuleId;
        }

        public void setHandMedicalImgModuleId(int handMedicalImgModuleId) {
            this.handMedicalImgModuleId = handMedicalImgModuleId;
        }

        public String getHandMedicalImgModuleCreateData() {
            return handMedicalImgModuleCreateData;
        }

        public void setHandMedicalImgModuleCreateData(String handMedicalImgModuleCreateData) {
            this.handMedicalImgModuleCreateData = handMedicalImgModuleCreateData;
        }

        public String getHandMedicalImgUrlThum() {
            return handMedicalImgUrlThum;
        }

        public void setHandMedicalImgUrlThum(String handMedicalImgUrlThum) {
            this.handMedicalImgUrlThum = handMedicalImgUrlThum;
        }

        public String getHandMedicalImgUrl() {
            return handMedicalImgUrl;
        }

        public void setHandMedicalImgUrl(String handMedicalImgUrl) {
            this.handMedicalImgUrl = handMedicalImgUrl;
        }
    }

    /**
     * One evaluation entry, including the reviewer's name and URL and an optional list of attached
     * images.
     */
    public static class EvaluationBean {

        private int handMedicalEvaluationId;
        private String handMedicalEvaluationContent;
        /**
         * The rating is a String rather than a number, so any numeric comparison needs an explicit
         * parse by the caller.
         */
        private String handMedicalEvaluationRating;
        private int userId;
        /**
         * The capital ID suffix is mirrored in getHandMedicalOrderID and setHandMedicalOrderID;
         * renaming any of the three breaks the matching property name.
         */
        private int handMedicalOrderID;
        private int handMedicalService;
        private String handMedicalEvaluationAddTime;
        private String userName;
        private String userUrl;
        private String serviceName;
        /**
         * Null when no images were set; the list is stored by reference like the other lists in
         * this file.
         */
        private List<ServiceEvaluationImgJsonBean> serviceEvaluationImgJson;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public int getHandMedicalEvaluationId() {
            return handMedicalEvaluationId;
        }

        public void setHandMedicalEvaluationId(int handMedicalEvaluationId) {
            this.handMedicalEvaluationId = handMedicalEvaluationId;
        }

        public String getHandMedicalEvaluationContent() {
            return handMedicalEvaluationContent;
        }

        public void setHandMedicalEvaluationContent(String handMedicalEvaluationContent) {
            this.handMedicalEvaluationContent = handMedicalEvaluationContent;
        }

        public String getHandMedicalEvaluationRating() {
            return handMedicalEvaluationRating;
        }

        public void setHandMedicalEvaluationRating(String handMedicalEvaluationRating) {
            this.handMedicalEvaluationRating = handMedicalEvaluationRating;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getHandMedicalOrderID() {
            return handMedicalOrderID;
        }

        public void setHandMedicalOrderID(int handMedicalOrderID) {
            this.handMedicalOrderID = handMedicalOrderID;
        }

        public int getHandMedicalService() {
            return handMedicalService;
        }

        public void setHandMedicalService(int handMedicalService) {
            this.handMedicalService = handMedicalService;
        }

        public String getHandMedicalEvaluationAddTime() {
            return handMedicalEvaluationAddTime;
        }

        public void setHandMedicalEvaluationAddTime(String handMedicalEvaluationAddTime) {
            this.handMedicalEvaluationAddTime = handMedicalEvaluationAddTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }

        public List<ServiceEvaluationImgJsonBean> getServiceEvaluationImgJson() {
            return serviceEvaluationImgJson;
        }

        public void setServiceEvaluationImgJson(List<ServiceEvaluationImgJsonBean> serviceEvaluationImgJson) {
            this.serviceEvaluationImgJson = serviceEvaluationImgJson;
        }

        /**
         * Nested inside EvaluationBean, itself a static nested class, so the full type name is
         * FreeDetailBean.EvaluationBean.ServiceEvaluationImgJsonBean.
         */
        public static class ServiceEvaluationImgJsonBean {

            /**
             * Nothing here forces this id to equal the enclosing EvaluationBean's
             * handMedicalEvaluationId; any match depends on whoever fills both.
             */
            private int handMedicalEvaluationId;
            private String evaluationImg;

            public String getEvaluationImg() {
                return evaluationImg;
            }

            public void setEvaluationImg(String evaluationImg) {
                this.evaluationImg = evaluationImg;
            }

            public int getHandMedicalEvaluationId() {
                return handMedicalEvaluationId;
            }

            public void setHandMedicalEvaluationId(int handMedicalEvaluationId) {
                this.handMedicalEvaluationId = handMedicalEvaluationId;
            }
        }
    }
}
