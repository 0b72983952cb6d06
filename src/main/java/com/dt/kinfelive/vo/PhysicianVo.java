/*
 * Holds one physician or medical listing as plain strings: document and image URLs, name, type,
 * department, time, description, title and price. No field has a default, so each reads null until
 * its setter runs, and toString writes out all nine for logging.
 */
package com.dt.kinfelive.vo;

public class PhysicianVo {
    private String pdfUrl;
    private String imgUrl;
    private String medName;
    private String medType;
    private String medDepartment;
    private String medTime;
    private String medDescribe;
    private String   medTitle;
    /**
     * Price is kept as a String, so no numeric check or rounding happens here; any parsing is up
     * to the reader.
     */
    private String   medPrice;

    public void setMedPrice(String medPrice) {
        this.medPrice = medPrice;
    }

    public void setMedTitle(String medTitle) {
        this.medTitle = medTitle;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public void setMedType(String medType) {
        this.medType = medType;
    }

    public void setMedDepartment(String medDepartment) {
        this.medDepartment = medDepartment;
    }

    public void setMedTime(String medTime) {
        this.medTime = medTime;
    }

    public void setMedDescribe(String medDescribe) {
        this.medDescribe = medDescribe;
    }

    public String getMedPrice() {
        return medPrice;
    }

    public String getMedTitle() {
        return medTitle;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMedName() {
        return medName;
    }

    public String getMedType() {
        return medType;
    }

    public String getMedDepartment() {
        return medDepartment;
    }

    public String getMedTime() {
        return medTime;
    }

    public String getMedDescribe() {
        return medDescribe;
    }

    @Override
    public String toString() {
        // Concatenation turns unset fields into the text null inside the quotes. For example,
        // setting only medName to X gives PhysicianVo{pdfUrl='null', ..., medName='X', ...}.
        return "PhysicianVo{" +
                "pdfUrl='" + pdfUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", medName='" + medName + '\'' +
                ", medType='" + medType + '\'' +
                ", medDepartment='" + medDepartment + '\'' +
                ", medTime='" + medTime + '\'' +
                ", medDescribe='" + medDescribe + '\'' +
                ", medTitle='" + medTitle + '\'' +
                ", medPrice='" + medPrice + '\'' +
                '}';
    }
}
