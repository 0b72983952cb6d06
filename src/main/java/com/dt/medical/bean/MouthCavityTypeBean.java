/*
 * Wraps a list of service records, each a CavityService carrying four int fields and seventeen
 * String fields. The outer class only holds the list through a setter and getter. Each record is a
 * flat holder whose values are set and read one by one through its setters and getters, and whose
 * toString prints every field. No record refers to another, and nothing is shared between
 * instances.
 */
package com.dt.medical.bean;

import java.util.List;

/**
 * This class is a plain bean, and cavityService is bound through its setter and getter. Unlike
 * MouthCavityBean, this class does not itself declare Serializable.
 */
public class MouthCavityTypeBean {


    /**
     * Null until setCavityService is called. The setter keeps the caller's list itself, so changes
     * made to that list afterwards are visible through getCavityService.
     */
    private List<CavityService> cavityService;

    public void setCavityService(List<CavityService> cavityService) {
        this.cavityService = cavityService;
    }

    public List<CavityService> getCavityService() {
        return cavityService;
    }

    /**
     * Only the cavityService list is printed.
     */
    @Override
    public String toString() {
        return "MouthCavityTypeBean{" +
                "cavityService=" + cavityService +
                '}';
    }

    /**
     * Field names start with a capital letter while the accessors follow the get/set pattern. As a
     * result, bean property names derived from the accessors, such as oralcavityId from
     * getOralcavityId, differ in case from the field names.
     */
    public static class CavityService {

        /**
         * OralcavityId, OralcavityPrice, OralcavityFabulous and OralcavityDelete are ints and read
         * 0 when never set; the seventeen String fields read null.
         */
        private int OralcavityId;
        private String OralcavityImgUrl;
        private String OralcavityText;
        private String OralcavityName;
        private int OralcavityPrice;
        private int OralcavityFabulous;
        private int OralcavityDelete;
        /**
         * OralcavityTwoid is held as a String here, so it does not match the int twoid of
         * MouthCavityBean.VideoBean type for type.
         */
        private String OralcavityTwoid;
        private String OralcavityCreatedata;
        private String OralcavityUpdatedata;
        /**
         * Used as named. Its accessors getDT_00000001 and setDT_00000001 yield the bean property
         * DT_00000001 unchanged, since java.beans keeps a name whose first two letters are
         * capitals.
         */
        private String DT_00000001;
        private String OralcavityEvaluatetype;
        private String OralcavityAddress;
        private String OralcavityAddresscity;
        private String OralcavityAddressarea;
        private String OralcavityExamine;
        private String OralcavityReviewedid;
        private String OralcavityStorename;
        private String OralcavityAuditopinion;
        private String OralcavityImgPath;
        private String OralcavityMake;

        public String getOralcavityText() {
            return OralcavityText;
        }

        /**
         * Unlike the other setters, this one uses no this. prefix and relies on the parameter's
         * lowercase o to tell it apart from the field. Giving the parameter the field's exact name
         * would make the line assign the parameter to itself.
         */
        public void setOralcavityText(String oralcavityText) {
            OralcavityText = oralcavityText;
        }

        /**
         * The remaining setters name the parameter exactly like the field, so the this. prefix is
         * what makes them write the field; dropping it would leave the field unchanged.
         */
        public void setOralcavityId(int OralcavityId) {
            this.OralcavityId = OralcavityId;
        }

        public void setOralcavityImgUrl(String OralcavityImgUrl) {
            this.OralcavityImgUrl = OralcavityImgUrl;
        }

        public void setOralcavityName(String OralcavityName) {
            this.OralcavityName = OralcavityName;
        }

        public void setOralcavityPrice(int OralcavityPrice) {
            this.OralcavityPrice = OralcavityPrice;
        }

        public void setOralcavityFabulous(int OralcavityFabulous) {
            this.OralcavityFabulous = OralcavityFabulous;
        }

        public void setOralcavityDelete(int OralcavityDelete) {
            this.OralcavityDelete = OralcavityDelete;
        }

        public void setOralcavityTwoid(String OralcavityTwoid) {
            this.OralcavityTwoid = OralcavityTwoid;
        }

        public void setOralcavityCreatedata(String OralcavityCreatedata) {
            this.OralcavityCreatedata = OralcavityCreatedata;
        }

        public void setOralcavityUpdatedata(String OralcavityUpdatedata) {
            this.OralcavityUpdatedata = OralcavityUpdatedata;
        }

        public void setDT_00000001(String DT_00000001) {
            this.DT_00000001 = DT_00000001;
        }

        public void setOralcavityEvaluatetype(String OralcavityEvaluatetype) {
            this.OralcavityEvaluatetype = OralcavityEvaluatetype;
        }

        public void setOralcavityAddress(String OralcavityAddress) {
            this.OralcavityAddress = OralcavityAddress;
        }

        public void setOralcavityAddresscity(String OralcavityAddresscity) {
            this.OralcavityAddresscity = OralcavityAddresscity;
        }

        public void setOralcavityAddressarea(String OralcavityAddressarea) {
            this.OralcavityAddressarea = OralcavityAddressarea;
        }

        public void setOralcavityExamine(String OralcavityExamine) {
            this.OralcavityExamine = OralcavityExamine;
        }

        public void setOralcavityReviewedid(String OralcavityReviewedid) {
            this.OralcavityReviewedid = OralcavityReviewedid;
        }

        public void setOralcavityStorename(String OralcavityStorename) {
            this.OralcavityStorename = OralcavityStorename;
        }

        public void setOralcavityAuditopinion(String OralcavityAuditopinion) {
            this.OralcavityAuditopinion = OralcavityAuditopinion;
        }

        public void setOralcavityImgPath(String OralcavityImgPath) {
            this.OralcavityImgPath = OralcavityImgPath;
        }

        public void setOralcavityMake(String OralcavityMake) {
            this.OralcavityMake = OralcavityMake;
        }

        public int getOralcavityId() {
            return OralcavityId;
        }

        public String getOralcavityImgUrl() {
            return OralcavityImgUrl;
        }

        public String getOralcavityName() {
            return OralcavityName;
        }

        public int getOralcavityPrice() {
            return OralcavityPrice;
        }

        public int getOralcavityFabulous() {
            return OralcavityFabulous;
        }

        public int getOralcavityDelete() {
            return OralcavityDelete;
        }

        public String getOralcavityTwoid() {
            return OralcavityTwoid;
        }

        public String getOralcavityCreatedata() {
            return OralcavityCreatedata;
        }

        public String getOralcavityUpdatedata() {
            return OralcavityUpdatedata;
        }

        public String getDT_00000001() {
            return DT_00000001;
        }

        public String getOralcavityEvaluatetype() {
            return OralcavityEvaluatetype;
        }

        public String getOralcavityAddress() {
            return OralcavityAddress;
        }

        public String getOralcavityAddresscity() {
            return OralcavityAddresscity;
        }

        public String getOralcavityAddressarea() {
            return OralcavityAddressarea;
        }

        public String getOralcavityExamine() {
            return OralcavityExamine;
        }

        public String getOralcavityReviewedid() {
            return OralcavityReviewedid;
        }

        public String getOralcavityStorename() {
            return OralcavityStorename;
        }

        public String getOralcavityAuditopinion() {
            return OralcavityAuditopinion;
        }

        public String getOralcavityImgPath() {
            return OralcavityImgPath;
        }

        public String getOralcavityMake() {
            return OralcavityMake;
        }

        /**
         * Prints all twenty-one fields in declaration order, quoting Strings even when null. A
         * fresh instance starts as CavityService{OralcavityId=0, OralcavityImgUrl='null', and so
         * on.
         */
        @Override
        public String toString() {
            return "CavityService{" +
                    "OralcavityId=" + OralcavityId +
                    ", OralcavityImgUrl='" + OralcavityImgUrl + '\'' +
                    ", OralcavityText='" + OralcavityText + '\'' +
                    ", OralcavityName='" + OralcavityName + '\'' +
                    ", OralcavityPrice=" + OralcavityPrice +
                    ", OralcavityFabulous=" + OralcavityFabulous +
                    ", OralcavityDelete=" + OralcavityDelete +
                    ", OralcavityTwoid='" + OralcavityTwoid + '\'' +
                    ", OralcavityCreatedata='" + OralcavityCreatedata + '\'' +
                    ", OralcavityUpdatedata='" + OralcavityUpdatedata + '\'' +
                    ", DT_00000001='" + DT_00000001 + '\'' +
                    ", OralcavityEvaluatetype='" + OralcavityEvaluatetype + '\'' +
                    ", OralcavityAddress='" + OralcavityAddress + '\'' +
                    ", OralcavityAddresscity='" + OralcavityAddresscity + '\'' +
                    ", OralcavityAddressarea='" + OralcavityAddressarea + '\'' +
                    ", OralcavityExamine='" + OralcavityExamine + '\'' +
                    ", OralcavityReviewedid='" + OralcavityReviewedid + '\'' +
                    ", OralcavityStorename='" + OralcavityStorename + '\'' +
                    ", OralcavityAuditopinion='" + OralcavityAuditopinion + '\'' +
                    ", OralcavityImgPath='" + OralcavityImgPath + '\'' +
                    ", OralcavityMake='" + OralcavityMake + '\'' +
                    '}';
        }
    }
}
