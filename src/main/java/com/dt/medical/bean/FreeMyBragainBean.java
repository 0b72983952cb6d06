/*
 * Carries the data for a user's own bargain screen: an OrderMessageBean with one order's progress
 * figures, an agreement text, an int state and a list of ServiceListBean offers. Like the other
 * beans, it only stores and returns values; no method computes or checks them. OrderMessageBean
 * adds a toString that prints every field, which is useful for logging. Lists and nested objects
 * are held by reference and start as null.
 */
package com.dt.medical.bean;

import java.util.List;

/**
 * Plain holder with no constructor logic; a new instance has state 0 and every other field null.
 */
public class FreeMyBragainBean {

    private OrderMessageBean orderMessage;
    /**
     * Free-form text; no length or format is enforced.
     */
    private String agreement;
    /**
     * A primitive int, so "never set" cannot be told apart from an explicit 0.
     */
    private int state;
    private List<ServiceListBean> serviceList;

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getAgreement() {
        return agreement;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public OrderMessageBean getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(OrderMessageBean orderMessage) {
        this.orderMessage = orderMessage;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * One order's summary. Money and percentage values are doubles, the price is an int and days
     * is a String.
     */
    public static class OrderMessageBean {

        /**
         * Lowercase "order" in the name is mirrored by getHandMedicalorderId and
         * setHandMedicalorderId, so the property name depends on this exact spelling.
         */
        private int handMedicalorderId;
        private String imgUrlThum;
        private String handMedicalProductsName;
        private String handMedicalProductsZeroGroupEndTime;
        private String handMedicalProductsImgUrl;
        /**
         * Stored as given. Percentage is not computed from this and the price: setting 30.0 here
         * and 100 as the price leaves percentage at 0.0 unless setPercentage is also called.
         */
        private double alreadyExistingMoney;
        private int handMedicalProductsActivityPrice;
        private double percentage;
        /**
         * Kept as text, so no arithmetic on days works without parsing first.
         */
        private String days;

        /**
         * String fields are wrapped in single quotes and numeric ones are not; a null String
         * prints as 'null' inside quotes, and doubles use Java's default formatting, such as 0.0.
         */
        @Override
        public String toString() {
            return "OrderMessageBean{" +
                    "handMedicalorderId=" + handMedicalorderId +
                    ", imgUrlThum='" + imgUrlThum + '\'' +
                    ", handMedicalProductsName='" + handMedicalProductsName + '\'' +
                    ", handMedicalProductsZeroGroupEndTime='" + handMedicalProductsZeroGroupEndTime + '\'' +
                    ", handMedicalProductsImgUrl='" + handMedicalProductsImgUrl + '\'' +
                    ", alreadyExistingMoney=" + alreadyExistingMoney +
                    ", handMedicalProductsActivityPrice=" + handMedicalProductsActivityPrice +
                    ", percentage=" + percentage +
                    ", days='" + days + '\'' +
                    '}';
        }

        public int getHandMedicalorderId() {
            return handMedicalorderId;
        }

        public void setHandMedicalorderId(int handMedicalorderId) {
            this.handMedicalorderId = handMedicalorderId;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getHandMedicalProductsName() {
            return handMedicalProductsName;
        }

        public void setHandMedicalProductsName(String handMedicalProductsName) {
            this.handMedicalProductsName = handMedicalProductsName;
        }

        public String getHandMedicalProductsZeroGroupEndTime() {
            return handMedicalProductsZeroGroupEndTime;
        }

        public void setHandMedicalProductsZeroGroupEndTime(String handMedicalProductsZeroGroupEndTime) {
            this.handMedicalProductsZeroGroupEndTime = handMedicalProductsZeroGroupEndTime;
        }

        public String getHandMedicalProductsImgUrl() {
            return handMedicalProductsImgUrl;
        }

        public void setHandMedicalProductsImgUrl(String handMedicalProductsImgUrl) {
            this.handMedicalProductsImgUrl = handMedicalProductsImgUrl;
        }

        public double getAlreadyExistingMoney() {
            return alreadyExistingMoney;
        }

        public void setAlreadyExistingMoney(double alreadyExistingMoney) {
            this.alreadyExistingMoney = alreadyExistingMoney;
        }

        public int getHandMedicalProductsActivityPrice() {
            return handMedicalProductsActivityPrice;
        }

        public void setHandMedicalProductsActivityPrice(int handMedicalProductsActivityPrice) {
            this.handMedicalProductsActivityPrice = handMedicalProductsActivityPrice;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }

    /**
     * One offered service in the list; each field is independent and nothing is validated.
     */
    public static class ServiceListBean {

        private String details;
        private String serviceImgUrl;
        private int id;
        /**
         * A boxed Double, so it may be null; assigning getActivityPrice() to a double when it is
         * null throws a NullPointerException on unboxing.
         */
        private Double activityPrice;
        private String name;
        /**
         * A primitive int that reads 0 until setZeroGroupComplete is called.
         */
        private int zeroGroupComplete;

        public void setZeroGroupComplete(int zeroGroupComplete) {
            this.zeroGroupComplete = zeroGroupComplete;
        }

        public int getZeroGroupComplete() {
            return zeroGroupComplete;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public Double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(Double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getServiceImgUrl() {
            return serviceImgUrl;
        }

        public void setServiceImgUrl(String serviceImgUrl) {
            this.serviceImgUrl = serviceImgUrl;
        }
    }
}
