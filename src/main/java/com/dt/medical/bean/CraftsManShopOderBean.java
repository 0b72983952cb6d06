/*
 * Holds one order record inside a single nested maps object. The outer class only stores and
 * returns that MapsBean reference, and the nested class carries the order id, time and number as
 * plain fields.
 */
package com.dt.medical.bean;

/**
 * Module:   CraftsManShopOderBean.java
 *
 * @function: 工匠订单
 */

public class CraftsManShopOderBean {

    private MapsBean maps;

    public MapsBean getMaps() {
        return maps;
    }

    public void setMaps(MapsBean maps) {
        this.maps = maps;
    }

    public static class MapsBean {

        /**
         * The id is a primitive int, so it reads 0 until set, while the time and number strings
         * read null.
         */
        private int handMedicalorderId;
        private String OrderTime;
        private String oederNumber;

        public void setHandMedicalorderId(int handMedicalorderId) {
            this.handMedicalorderId = handMedicalorderId;
        }

        public int getHandMedicalorderId() {
            return handMedicalorderId;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getOederNumber() {
            return oederNumber;
        }

        public void setOederNumber(String oederNumber) {
            this.oederNumber = oederNumber;
        }
    }
}
