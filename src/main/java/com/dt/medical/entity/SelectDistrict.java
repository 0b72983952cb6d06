/*
 * Holds only a district name, which is read and written through its accessor pair and printed by
 * toString.
 */
package com.dt.medical.entity;

public class SelectDistrict {

    /**
     * basicsName : 岳麓区
     */

    private String basicsName;

    public String getBasicsName() {
        return basicsName;
    }

    public void setBasicsName(String basicsName) {
        this.basicsName = basicsName;
    }

    @Override
    public String toString() {
        return "SelectDistrict{" +
                "basicsName='" + basicsName + '\'' +
                '}';
    }
}
