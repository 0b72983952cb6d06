/*
 * Holds the zero-price home page reply: two int state values, one service id with its image, an
 * agreement text, and a list of services. Each list entry is a ZeroGroupServiceBean with an id,
 * name, image and an int zeroGroupServiceSendOut. The top-level zeroGroupServiceId and
 * zeroGroupServiceImg are separate fields from the ids and images inside the list. Only getters
 * are declared, so readers can't change the values.
 */
package com.dt.medical.bean;

import java.util.List;

/**
 * 0元购首页: reply of AppZeroGroup/queryHomePageZeroGroupService.
 */
public class FreeListBean {

    private int state;
    private int exhibitionState;
    private int zeroGroupServiceId;
    private String zeroGroupServiceImg;
    private String agreement;
    private List<ZeroGroupServiceBean> zeroGroupService;

    public int getState() {
        return state;
    }

    public int getExhibitionState() {
        return exhibitionState;
    }

    public int getZeroGroupServiceId() {
        return zeroGroupServiceId;
    }

    public String getZeroGroupServiceImg() {
        return zeroGroupServiceImg;
    }

    public String getAgreement() {
        return agreement;
    }

    public List<ZeroGroupServiceBean> getZeroGroupService() {
        return zeroGroupService;
    }

    public static class ZeroGroupServiceBean {

        private int zeroGroupServiceId;
        private String zeroGroupServiceName;
        private String zeroGroupServiceImg;
        private int zeroGroupServiceSendOut;

        public int getZeroGroupServiceId() {
            return zeroGroupServiceId;
        }

        public String getZeroGroupServiceName() {
            return zeroGroupServiceName;
        }

        public String getZeroGroupServiceImg() {
            return zeroGroupServiceImg;
        }

        public int getZeroGroupServiceSendOut() {
            return zeroGroupServiceSendOut;
        }
    }
}
