package com.dt.medical.bean;

public class MonthDetailsPayOder {

    private MapsBean maps;

    public MapsBean getMaps() {
        return maps;
    }

    public void setMaps(MapsBean maps) {
        this.maps = maps;
    }

    public static class MapsBean {

        /**
         * Under JavaBean naming, getOrderTime exposes the property orderTime, while the field
         * itself is spelled OrderTime.
         */
        private String OrderTime;
        private String oederNumber;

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
