/*
 * Wraps one zero-price group service's detail reply: an int state beside an object. The object
 * holds the service's name, original price, people number, message text and link, a picture list
 * and a review count. Each picture is a nested ImgArrayJsonBean holding a single image string.
 * Only getters are declared, and any field the reply lacks keeps its Java default, so object and
 * imgArrayJson start as null.
 */
package com.dt.medical.bean;

import java.util.List;

/**
 * 0元购详情: reply of AppZeroGroup/queryZeroGroupServiceDetails.
 */
public class FreeDetailNBean {

    private int state;
    private ObjectBean object;

    public int getState() {
        return state;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private int zeroGroupServiceId;
        private String zeroGroupServiceName;
        /**
         * The original price stays text, so any arithmetic on it needs a parse first.
         */
        private String zeroGroupServiceOriginalPrice;
        private int zeroGroupServicePeopleNumber;
        private String zeroGroupServiceMessage;
        private String zeroGroupServiceMessageUrl;
        private List<ImgArrayJsonBean> imgArrayJson;
        private int evaluationCount;

        public int getZeroGroupServiceId() {
            return zeroGroupServiceId;
        }

        public String getZeroGroupServiceName() {
            return zeroGroupServiceName;
        }

        public String getZeroGroupServiceOriginalPrice() {
            return zeroGroupServiceOriginalPrice;
        }

        public int getZeroGroupServicePeopleNumber() {
            return zeroGroupServicePeopleNumber;
        }

        public String getZeroGroupServiceMessage() {
            return zeroGroupServiceMessage;
        }

        public String getZeroGroupServiceMessageUrl() {
            return zeroGroupServiceMessageUrl;
        }

        public List<ImgArrayJsonBean> getImgArrayJson() {
            return imgArrayJson;
        }

        public int getEvaluationCount() {
            return evaluationCount;
        }

        public static class ImgArrayJsonBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
