/*
 * Pairs a place name with an integer classification id. The id is set separately from the name,
 * and both appear in toString.
 */
package com.dt.medical.entity;

public class SelectArea {

    /**
     * basicsName : 长沙
     * basicsClassifyId : 1010
     */

    private String basicsName;
    private int basicsClassifyId;

    public String getBasicsName() {
        return basicsName;
    }

    public void setBasicsName(String basicsName) {
        this.basicsName = basicsName;
    }

    public int getBasicsClassifyId() {
        return basicsClassifyId;
    }

    public void setBasicsClassifyId(int basicsClassifyId) {
        this.basicsClassifyId = basicsClassifyId;
    }

    @Override
    public String toString() {
        return "SelectArea{" +
                "basicsName='" + basicsName + '\'' +
                ", basicsClassifyId=" + basicsClassifyId +
                '}';
    }
}
