/*
 * Holds one pregnancy-preparation article entry: ids, a type, a jump target, an image address, a
 * title and a summary. The block comment lists sample values of the same shape. Setters and
 * getters store and return values unchanged, and toString prints every field except medicalId. The
 * int ids default to 0 and the strings to null.
 */
package com.dt.kinfelive.vo;

/**
 * 备孕资讯
 */
public class InformationVo {

    /**
     * id : 1
     * type : 1
     * medicalInformationJumpUrl : 小程序名称等
     * medicalInformationimgUrl : 图片地址
     * medicalInformationtitle : 标题
     * medicalInformationcontent : 摘要内容
     */

    private int id;
    /**
     * Type is kept as a String even though the sample value is the digit 1, so comparisons must
     * use text.
     */
    private String type;
    /**
     * Per the sample, this holds a target such as a mini-program name, not only a web address.
     */
    private String medicalInformationJumpUrl;
    private String medicalInformationimgUrl;
    private String medicalInformationtitle;
    private String medicalInformationcontent;
    /**
     * A second int id kept apart from id; nothing here links the two.
     */
    private int medicalId;

    public int getMedicalId() {
        return medicalId;
    }

    public void setMedicalId(int medicalId) {
        this.medicalId = medicalId;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMedicalInformationJumpUrl(String medicalInformationJumpUrl) {
        this.medicalInformationJumpUrl = medicalInformationJumpUrl;
    }

    public void setMedicalInformationimgUrl(String medicalInformationimgUrl) {
        this.medicalInformationimgUrl = medicalInformationimgUrl;
    }

    public void setMedicalInformationtitle(String medicalInformationtitle) {
        this.medicalInformationtitle = medicalInformationtitle;
    }

    public void setMedicalInformationcontent(String medicalInformationcontent) {
        this.medicalInformationcontent = medicalInformationcontent;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMedicalInformationJumpUrl() {
        return medicalInformationJumpUrl;
    }

    public String getMedicalInformationimgUrl() {
        return medicalInformationimgUrl;
    }

    public String getMedicalInformationtitle() {
        return medicalInformationtitle;
    }

    public String getMedicalInformationcontent() {
        return medicalInformationcontent;
    }


    /**
     * Output begins with the label InformationE rather than the class name and leaves out
     * medicalId, so logs show six fields.
     */
    @Override
    public String toString() {
        return "InformationE{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", medicalInformationJumpUrl='" + medicalInformationJumpUrl + '\'' +
                ", medicalInformationimgUrl='" + medicalInformationimgUrl + '\'' +
                ", medicalInformationtitle='" + medicalInformationtitle + '\'' +
                ", medicalInformationcontent='" + medicalInformationcontent + '\'' +
                '}';
    }
}
