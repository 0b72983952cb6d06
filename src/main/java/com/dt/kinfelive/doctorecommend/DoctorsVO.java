/*
 * Holds one doctor record as Gson builds it from the server's JSON, with a getter and setter for
 * each field. Several fields start with non-null defaults. Because the class has an implicit
 * no-argument constructor, those defaults remain whenever a key is missing from the JSON.
 * FamousDoctorsActivity reads these values directly when it builds each doctor row.
 */
package com.dt.kinfelive.doctorecommend;

import java.util.Date;

public class DoctorsVO {
    /**
     * Starts at 0 so the activity's "> 0" test and its log call work even when the key is missing.
     * Only a positive value switches the row to the checked icon.
     */
    private Integer interactiveRecordID = 0;  //关注按钮的id
    private String departments = "未知";  //行政科室
    /**
     * Defaults to 0 because the click handler calls toString() on it to build the intent extra for
     * the details screen.
     */
    private Integer famousDoctorsId = 0; //名医堂id
    /**
     * There is no default, so it stays null when the JSON omits it; the same holds for
     * specificClassifyId and recommend.
     */
    private Integer basicsClassifyId; //基础分类id
    private Integer platformUserId = 0; //用户id
    private Integer specificClassifyId; //具体分类id
    private Integer recommend; //推荐
    private String doctorsName = "未知"; //名字
    /**
     * Appended to the server address to form the image URL, so it holds a path rather than a full
     * address.
     */
    private String doctorsHead; //头像
    /**
     * Despite the name, this holds a date-formatted string, not a number of years.
     */
    private String doctorsAge = "2000-10-30"; //年龄
    private String doctorsSex = "男"; //性别
    private String technicalPost = "未知"; //技术职务
    private String hospital = "未知医院"; //所属医院
    private String doctorsAbstract = "未知"; //个人简介
    /**
     * This default matters because the activity calls length() on it to decide whether to cut the
     * text to 37 characters.
     */
    private String professionalExpertise = "未知"; //专业擅长
    private String certificationPictures; //证书图片
    /**
     * Filled by Gson from the JSON value; it stays null when the key is missing.
     */
    private Date time; //时间
    /**
     * The activity shows this count through "" + getHeart(), so the default of 0 shows as "0"
     * rather than "null".
     */
    private Integer heart = 0;
    /**
     * There is no default, so it stays null unless the JSON or a setter supplies it.
     */
    private Integer forbidden;

    public Integer getInteractiveRecordID() {
        return interactiveRecordID;
    }

    public void setInteractiveRecordID(Integer interactiveRecordID) {
        this.interactiveRecordID = interactiveRecordID;
    }

    public String getDepartments() {
        return departments;
    }

    public void setDepartments(String departments) {
        this.departments = departments;
    }

    public Integer getFamousDoctorsId() {
        return famousDoctorsId;
    }

    public void setFamousDoctorsId(Integer famousDoctorsId) {
        this.famousDoctorsId = famousDoctorsId;
    }

    public Integer getBasicsClassifyId() {
        return basicsClassifyId;
    }

    public void setBasicsClassifyId(Integer basicsClassifyId) {
        this.basicsClassifyId = basicsClassifyId;
    }

    public Integer getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(Integer platformUserId) {
        this.platformUserId = platformUserId;
    }

    public Integer getSpecificClassifyId() {
        return specificClassifyId;
    }

    public void setSpecificClassifyId(Integer specificClassifyId) {
        this.specificClassifyId = specificClassifyId;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public String getDoctorsName() {
        return doctorsName;
    }

    public void setDoctorsName(String doctorsName) {
        this.doctorsName = doctorsName;
    }

    public String getDoctorsHead() {
        return doctorsHead;
    }

    public void setDoctorsHead(String doctorsHead) {
        this.doctorsHead = doctorsHead;
    }

    public String getDoctorsAge() {
        return doctorsAge;
    }

    public void setDoctorsAge(String doctorsAge) {
        this.doctorsAge = doctorsAge;
    }

    public String getDoctorsSex() {
        return doctorsSex;
    }

    public void setDoctorsSex(String doctorsSex) {
        this.doctorsSex = doctorsSex;
    }

    public String getTechnicalPost() {
        return technicalPost;
    }

    public void setTechnicalPost(String technicalPost) {
        this.technicalPost = technicalPost;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDoctorsAbstract() {
        return doctorsAbstract;
    }

    public void setDoctorsAbstract(String doctorsAbstract) {
        this.doctorsAbstract = doctorsAbstract;
    }

    public String getProfessionalExpertise() {
        return professionalExpertise;
    }

    public void setProfessionalExpertise(String professionalExpertise) {
        this.professionalExpertise = professionalExpertise;
    }

    public String getCertificationPictures() {
        return certificationPictures;
    }

    public void setCertificationPictures(String certificationPictures) {
        this.certificationPictures = certificationPictures;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getHeart() {
        return heart;
    }

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public Integer getForbidden() {
        return forbidden;
    }

    public void setForbidden(Integer forbidden) {
        this.forbidden = forbidden;
    }
}
