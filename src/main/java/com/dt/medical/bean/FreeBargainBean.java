/*
 * Holds one bargain record: top-level name, money, state, type and agreement values, plus a
 * DetailBean, a JsonDiscountBean and a list of ServiceListBean entries. Each nested class is a
 * plain holder with getters and setters. DetailBean repeats the alreadyExistingMoney, percentage
 * and days trio that JsonDiscountBean carries, as separate fields with no link between them, so
 * setting one leaves the other unchanged. Nothing here computes or checks values, so any total or
 * progress figure has to come from the stored numbers.
 */
package com.dt.medical.bean;

import java.util.List;

public class FreeBargainBean {

    /**
     * Both nested records stay null until their setters are called, so a caller needs a non-null
     * getDetail() or getJsonDiscount() before reading fields through it.
     */
    private DetailBean detail;
    private JsonDiscountBean jsonDiscount;
    private String name;
    /**
     * Amounts use mixed types across this file: money is a primitive double, DetailBean's price,
     * completion and subtotal are ints, and ServiceListBean's discountMoney is a boxed Double.
     */
    private double money;
    /**
     * state defaults to 0 when unset. type is a String, so comparing it needs equals rather than
     * ==.
     */
    private int state;
    private String type;
    private String agreement;//协议
    /**
     * The list reference is stored and returned as is, without copying, and stays null until
     * setServiceList is called.
     */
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

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public JsonDiscountBean getJsonDiscount() {
        return jsonDiscount;
    }

    public void setJsonDiscount(JsonDiscountBean jsonDiscount) {
        this.jsonDiscount = jsonDiscount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * Order-level details. Here userId is a String, unlike the int ids such as handMedicalorderId.
     */
    public static class DetailBean {

        private String userId;
        /**
         * These primitive doubles read 0.0 when unset, so a missing percentage cannot be told
         * apart from a real 0 by its value alone.
         */
        private double alreadyExistingMoney;
        private double percentage;
        /**
         * days is held as a String, so arithmetic on it needs parsing first.
         */
        private String days;

        private String handMedicalProductsName;//服务名称
        private String imgUrlThum;//图片
        private String handMedicalProductsImgUrl;//图片
        private String handMedicalProductsZeroGroupStartTime;//开始时间
        private String handMedicalProductsZeroGroupEndTime;//结束时间
        /**
         * Price, completion and subtotal are ints and cannot hold fractions. A double cast to int
         * before reaching the setter is truncated toward zero, so 19.9 becomes 19.
         */
        private int handMedicalProductsZeroGroupCurrentPrice;//价格
        private int handMedicalProductsZeroGroupComplete;//优惠已完成
        private int handMedicalOrderSubtotal;

        private int handMedicalorderId;//订单id
        /**
         * A plain int code with no named constants in this class; 0 is both its default and a
         * storable value.
         */
        private int handMedicalZeroPurchaseType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getHandMedicalorderId() {
            return handMedicalorderId;
        }

        public void setHandMedicalorderId(int handMedicalorderId) {
            this.handMedicalorderId = handMedicalorderId;
        }

        public int getHandMedicalZeroPurchaseType() {
            return handMedicalZeroPurchaseType;
        }

        public void setHandMedicalZeroPurchaseType(int handMedicalZeroPurchaseType) {
            this.handMedicalZeroPurchaseType = handMedicalZeroPurchaseType;
        }

        public String getHandMedicalProductsName() {
            return handMedicalProductsName;
        }

        public void setHandMedicalProductsName(String handMedicalProductsName) {
            this.handMedicalProductsName = handMedicalProductsName;
        }

        public int getHandMedicalProductsZeroGroupCurrentPrice() {
            return handMedicalProductsZeroGroupCurrentPrice;
        }

        public void setHandMedicalProductsZeroGroupCurrentPrice(int handMedicalProductsZeroGroupCurrentPrice) {
            this.handMedicalProductsZeroGroupCurrentPrice = handMedicalProductsZeroGroupCurrentPrice;
        }

        public int getHandMedicalProductsZeroGroupComplete() {
            return handMedicalProductsZeroGroupComplete;
        }

        public void setHandMedicalProductsZeroGroupComplete(int handMedicalProductsZeroGroupComplete) {
            this.handMedicalProductsZeroGroupComplete = handMedicalProductsZeroGroupComplete;
        }

        public int getHandMedicalOrderSubtotal() {
            return handMedicalOrderSubtotal;
        }

        public void setHandMedicalOrderSubtotal(int handMedicalOrderSubtotal) {
            this.handMedicalOrderSubtotal = handMedicalOrderSubtotal;
        }

        public String getHandMedicalProductsZeroGroupStartTime() {
            return handMedicalProductsZeroGroupStartTime;
        }

        public void setHandMedicalProductsZeroGroupStartTime(String handMedicalProductsZeroGroupStartTime) {
            this.handMedicalProductsZeroGroupStartTime = handMedicalProductsZeroGroupStartTime;
        }

        public String getHandMedicalProductsZeroGroupEndTime() {
            return handMedicalProductsZeroGroupEndTime;
        }

        public void setHandMedicalProductsZeroGroupEndTime(String handMedicalProductsZeroGroupEndTime) {
            this.handMedicalProductsZeroGroupEndTime = handMedicalProductsZeroGroupEndTime;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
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
     * Carries only the three discount progress fields that DetailBean also declares. The two
     * classes keep separate copies of them.
     */
    public static class JsonDiscountBean {

        private double alreadyExistingMoney;
        private double percentage;
        private String days;

        public double getAlreadyExistingMoney() {
            return alreadyExistingMoney;
        }

        public void setAlreadyExistingMoney(double alreadyExistingMoney) {
            this.alreadyExistingMoney = alreadyExistingMoney;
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
     * One entry in the service list. In these setters the parameter has the field's exact name, so
     * the this. prefix is what makes each assignment reach the field.
     */
    public static class ServiceListBean {

        private int serviceOrderId;//子订单id
        private int serviceDiscountUsersId;//优惠
        private String BenefitUserName;//给你砍的人
        private String DiscountUserName;//订单主人
        /**
         * discountMoney is a boxed Double, so getDiscountMoney returns null when unset. Unboxing
         * that null into a double, for example in a sum, throws a NullPointerException.
         */
        private Double discountMoney;//砍了多少钱
        private String userUrl;//头像

        public int getServiceDiscountUsersId() {
            return serviceDiscountUsersId;
        }

        public void setServiceDiscountUsersId(int serviceDiscountUsersId) {
            this.serviceDiscountUsersId = serviceDiscountUsersId;
        }

        public int getServiceOrderId() {
            return serviceOrderId;
        }

        public void setServiceOrderId(int serviceOrderId) {
            this.serviceOrderId = serviceOrderId;
        }

        public String getBenefitUserName() {
            return BenefitUserName;
        }

        public void setBenefitUserName(String BenefitUserName) {
            this.BenefitUserName = BenefitUserName;
        }

        public String getDiscountUserName() {
            return DiscountUserName;
        }

        public void setDiscountUserName(String DiscountUserName) {
            this.DiscountUserName = DiscountUserName;
        }

        public Double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(Double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }
    }
}
