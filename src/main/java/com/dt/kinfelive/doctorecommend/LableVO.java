/*
 * Holds one label record: a label id, the famousDoctorsId it is linked to, a type number, an
 * introduction id and a display name. It is a plain bean, with a getter and setter for each field.
 */
package com.dt.kinfelive.doctorecommend;

public class LableVO {
    private Integer labelId;
    private Integer famousDoctorsId;
    private Integer labelType;
    private Integer labelIntroduceId;
    /**
     * Only the name has a default, so an unset name reads as "未知". The Integer fields stay null
     * until they are set.
     */
    private String lableName = "未知";

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public Integer getLabelId() {
        return labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public Integer getFamousDoctorsId() {
        return famousDoctorsId;
    }

    public void setFamousDoctorsId(Integer famousDoctorsId) {
        this.famousDoctorsId = famousDoctorsId;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public Integer getLabelIntroduceId() {
        return labelIntroduceId;
    }

    public void setLabelIntroduceId(Integer labelIntroduceId) {
        this.labelIntroduceId = labelIntroduceId;
    }
}
