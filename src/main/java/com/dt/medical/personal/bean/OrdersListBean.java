/*
 * Holds a list of OrderBean entries, each describing one order tied to a service with its name,
 * image and original price. The outer class only stores and returns the list reference. A list
 * that was never set reads as null.
 */
package com.dt.medical.personal.bean;

import java.util.List;

public class OrdersListBean {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /**
     * The class is static, so entries can be created without an OrdersListBean instance, as
     * reflection-based mappers require.
     */
    public static class OrderBean {
        private int zeroGroupOrderId;
        private int zeroGroupServiceId;

        /**
         * The state is a bare int with no allowed range here, so it reads 0 when unset, the same
         * as any real state coded 0.
         */
        private int zeroGroupOrderState;

        public int getZeroGroupOrderId() {
            return zeroGroupOrderId;
        }

        public void setZeroGroupOrderId(int zeroGroupOrderId) {
            this.zeroGroupOrderId = zeroGroupOrderId;
        }

        public int getZeroGroupServiceId() {
            return zeroGroupServiceId;
        }

        public void setZeroGroupServiceId(int zeroGroupServiceId) {
            this.zeroGroupServiceId = zeroGroupServiceId;
        }

        public String getZeroGroupServiceName() {
            return zeroGroupServiceName;
        }

        public void setZeroGroupServiceName(String zeroGroupServiceName) {
            this.zeroGroupServiceName = zeroGroupServiceName;
        }

        public String getZeroGroupServiceImg() {
            return zeroGroupServiceImg;
        }

        public void setZeroGroupServiceImg(String zeroGroupServiceImg) {
            this.zeroGroupServiceImg = zeroGroupServiceImg;
        }

        public int getZeroGroupServiceOriginalPrice() {
            return zeroGroupServiceOriginalPrice;
        }

        public void setZeroGroupServiceOriginalPrice(int zeroGroupServiceOriginalPrice) {
            this.zeroGroupServiceOriginalPrice = zeroGroupServiceOriginalPrice;
        }

        /**
         * These fields are declared after their accessors. Java field order does not affect
         * access, so the get/set pairs above still reach them.
         */
        private String zeroGroupServiceName;
        private String zeroGroupServiceImg;
        /**
         * The original price is an int, so fractional amounts must be scaled before storage.
         */
        private int zeroGroupServiceOriginalPrice;


        public int getZeroGroupOrderState() {
            return zeroGroupOrderState;
        }

        public void setZeroGroupOrderState(int zeroGroupOrderState) {
            this.zeroGroupOrderState = zeroGroupOrderState;
        }


    }
}
