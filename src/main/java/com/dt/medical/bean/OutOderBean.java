/*
 * Holds an item's name, price and image reference as three strings, each read and written through
 * a plain getter and setter with no conversion.
 */
package com.dt.medical.bean;

public class OutOderBean {

    private String  OralcavityName;
    /**
     * The price is text, so this class applies no numeric formatting or rounding to it.
     */
    private String  OralcavityPrice;
    private String oralcavityImg;

    public String getOralcavityName() {
        return OralcavityName;
    }

    public void setOralcavityName(String oralcavityName) {
        OralcavityName = oralcavityName;
    }

    public String getOralcavityPrice() {
        return OralcavityPrice;
    }

    public void setOralcavityPrice(String oralcavityPrice) {
        OralcavityPrice = oralcavityPrice;
    }

    public String getOralcavityImg() {
        return oralcavityImg;
    }

    public void setOralcavityImg(String oralcavityImg) {
        this.oralcavityImg = oralcavityImg;
    }
}
