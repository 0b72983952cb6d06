/*
 * Holds a list of order summaries, the AllList entries, whose field names match the keys in the
 * sample records shown in the comments. Each entry keeps ids and status codes as ints, the price
 * as a BigDecimal, and times and images as text. Every accessor copies one value in or out with no
 * conversion. The list is null until setAllList is called.
 */
package com.dt.medical.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * "AllList": [{
 * "OralOrderName": "预约订单",
 * "OralOrderId": 26,
 * "OralcavityPrice": 99999,
 * "OralOrderNum": "C00021",
 * "OralOrderType": 1,
 * "OralOrderTypeUse": 2,
 * "OralOrderTypeEvaluate": 1,
 * "OralcavityName": "贾宝玉",
 * "oralcavityImg": "group1/M00/00/00/wKjIgFxCoN-AGWa7AABzacuU8eQ795.png,group1/M00/00/00/wKjIgFxCoOCASJT1AABzgFkQn3I230.png,group1/M00/00/00/wKjIgFxCoOCAY7n1AACAK2k2Gzo315.jpg,group1/M00/00/00/wKjIgFxCoOCAeAOnAAB2sJ230BI664.png,group1/M00/00/00/wKjIgFxCoOGAA215AABysE4w3oY057.png",
 * "OralOrderCreateTime": "2019-07-13 11:21:46"
 * }]
 */
public class OrderListBean {

    /**
     * The getter returns the stored reference. An empty list and an unset field (null) are
     * different states that a caller must each handle.
     */
    private List<AllListBean> AllList;

    public List<AllListBean> getAllList() {
        return AllList;
    }

    public void setAllList(List<AllListBean> allList) {
        AllList = allList;
    }

    /**
     * One summary row. Its three status codes are plain ints; this class defines no meaning for
     * them and accepts any int value.
     */
    public static class AllListBean {

        /**
         * OralOrderorderTime : xxxxx
         * OralOrderName : 预约订单
         * OralOrderId : 29
         * OralcavityPrice : 5
         * OralOrderNum : C00024
         * OralOrderType : 1
         * OralOrderTypeUse : 2
         * OralOrderTypeEvaluate : 0
         * OralcavityName : ceshi1
         * oralcavityImg : group1/M00/00/00/wKjIgF3B-tuAed9QAACBknTSGW0703.jpg
         * OralOrderCreateTime : 2019-07-17 14:14:20
         */

        private String OralOrderName;
        private int OralOrderId;
        /**
         * The samples give whole numbers such as 5 and 99999. A BigDecimal holds these, and any
         * decimal part, exactly.
         */
        private BigDecimal OralcavityPrice;
        private String OralOrderNum;
        /**
         * In both samples OralOrderType is 1 and OralOrderTypeUse is 2, while
         * OralOrderTypeEvaluate is 1 in one sample and 0 in the other.
         */
        private int OralOrderType;
        private int OralOrderTypeUse;
        private int OralOrderTypeEvaluate;
        private String OralcavityName;
        /**
         * This is a single String even when the value holds several comma-joined entries, as in
         * the first sample. Splitting it, if needed, is left to whoever reads it.
         */
        private String oralcavityImg;
        /**
         * Both time fields are text. The create-time samples show a date and a time with seconds,
         * and nothing here parses or validates that form.
         */
        private String OralOrderCreateTime;
        private String OralOrderorderTime;


        /**
         * oralcavityImg begins with a lowercase letter while the other fields begin with
         * uppercase. The getters and setters raise the first letter in both cases, as with the
         * others.
         */
        public String getOralOrderorderTime() {
            return OralOrderorderTime;
        }

        public void setOralOrderorderTime(String oralOrderorderTime) {
            OralOrderorderTime = oralOrderorderTime;
        }

        public String getOralOrderCreateTime() {
            return OralOrderCreateTime;
        }

        public void setOralOrderCreateTime(String oralOrderCreateTime) {
            OralOrderCreateTime = oralOrderCreateTime;
        }

        public String getOralcavityName() {
            return OralcavityName;
        }

        public void setOralcavityName(String oralcavityName) {
            OralcavityName = oralcavityName;
        }

        public int getOralOrderId() {
            return OralOrderId;
        }

        public void setOralOrderId(int oralOrderId) {
            OralOrderId = oralOrderId;
        }

        public BigDecimal getOralcavityPrice() {
            return OralcavityPrice;
        }

        public void setOralcavityPrice(BigDecimal oralcavityPrice) {
            OralcavityPrice = oralcavityPrice;
        }

        public String getOralOrderNum() {
            return OralOrderNum;
        }

        public void setOralOrderNum(String oralOrderNum) {
            OralOrderNum = oralOrderNum;
        }

        public int getOralOrderType() {
            return OralOrderType;
        }

        public void setOralOrderType(int oralOrderType) {
            OralOrderType = oralOrderType;
        }

        public int getOralOrderTypeUse() {
            return OralOrderTypeUse;
        }

        public void setOralOrderTypeUse(int oralOrderTypeUse) {
            OralOrderTypeUse = oralOrderTypeUse;
        }

        public int getOralOrderTypeEvaluate() {
            return OralOrderTypeEvaluate;
        }

        public void setOralOrderTypeEvaluate(int oralOrderTypeEvaluate) {
            OralOrderTypeEvaluate = oralOrderTypeEvaluate;
        }

        public String getOralOrderName() {
            return OralOrderName;
        }

        public void setOralOrderName(String oralOrderName) {
            OralOrderName = oralOrderName;
        }

        public String getOralcavityImg() {
            return oralcavityImg;
        }

        public void setOralcavityImg(String oralcavityImg) {
            this.oralcavityImg = oralcavityImg;
        }


    }
}
