/*
 * Holds a filter result made of one basetype record and a list of cavity service items, with plain
 * getters and setters and nothing computed. BasetypeBean nests an objectUser record holding two
 * int ids, so the data forms a three-level tree. The toString methods of the outer class,
 * BasetypeBean and objectUser chain into one another, so printing a FilterListBean shows the
 * basetype and its objectUser in full. CavityserviceBean declares no toString, so list items print
 * in Object's default class-name-and-hash form.
 */
package com.dt.medical.bean;

import java.util.List;

public class FilterListBean {

    /**
     * Single record that stays null until setBasetype is called; toString then prints
     * basetype=null.
     */
    private BasetypeBean basetype;
    /**
     * The field name starts with a capital letter and the accessors use it as written. The setter
     * stores the caller's list reference without copying it, so later changes the caller makes
     * through that same list are seen here.
     */
    private List<CavityserviceBean> Cavityservice;

    public void setBasetype(BasetypeBean basetype) {
        this.basetype = basetype;
    }

    public BasetypeBean getBasetype() {
        return basetype;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if it was never set.
     */
    public List<CavityserviceBean> getCavityservice() {
        return Cavityservice;
    }

    public void setCavityservice(List<CavityserviceBean> Cavityservice) {
        this.Cavityservice = Cavityservice;
    }


    /**
     * Prints the list before basetype. Each list element falls back to Object.toString because
     * CavityserviceBean declares none.
     */
    @Override
    public String toString() {
        return "FilterListBean{" +
                "Cavityservice=" + Cavityservice +
                ", basetype=" + basetype +
                '}';
    }

    /**
     * One service listing, held as 24 plain fields with a getter and setter each. Unset String
     * fields read null.
     */
    public static class CavityserviceBean {

        private String address;
        private String OralcavityAddress;
        private String OralcavityAuditopinion;
        private String OralcavityCreatedata;
        /**
         * OralcavityDelete, OralcavityFabulous and OralcavityId are the only int fields here, so
         * they read 0 when unset rather than null.
         */
        private int OralcavityDelete;
        private String OralcavityEvaluatetype;
        private String OralcavityExamine;
        private int OralcavityFabulous;
        private int OralcavityId;
        private String OralcavityImg;
        private String OralcavityInstructions;
        private String OralcavityMake;
        private String OralcavityName;
        /**
         * Prices are held as Strings, as is activityPrice, and nothing in this class checks their
         * format.
         */
        private String OralcavityPrice;
        private String OralcavityReviewedid;
        private String OralcavityStorename;
        private String OralcavityText;
        private String OralcavityTwoid;
        private String OralcavityUpdatedata;
        private String OralcavityUserid;
        private String institutionName;
        private String activityPrice;
        private String OralcavityAddressarea;//所在区
        private String OralcavityAddresscity;//所在市

        /**
         * address and OralcavityAddress are separate fields with their own accessors, and setting
         * one leaves the other unchanged.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public int getOralcavityId() {
            return OralcavityId;
        }

        public void setOralcavityId(int OralcavityId) {
            this.OralcavityId = OralcavityId;
        }

        public String getOralcavityName() {
            return OralcavityName;
        }

        public void setOralcavityName(String OralcavityName) {
            this.OralcavityName = OralcavityName;
        }

        public String getOralcavityPrice() {
            return OralcavityPrice;
        }

        public void setOralcavityPrice(String OralcavityPrice) {
            this.OralcavityPrice = OralcavityPrice;
        }

        public String getOralcavityTwoid() {
            return OralcavityTwoid;
        }

        public void setOralcavityTwoid(String OralcavityTwoid) {
            this.OralcavityTwoid = OralcavityTwoid;
        }

        public String getOralcavityCreatedata() {
            return OralcavityCreatedata;
        }

        public void setOralcavityCreatedata(String OralcavityCreatedata) {
            this.OralcavityCreatedata = OralcavityCreatedata;
        }

        public String getOralcavityUserid() {
            return OralcavityUserid;
        }

        public void setOralcavityUserid(String OralcavityUserid) {
            this.OralcavityUserid = OralcavityUserid;
        }

        public String getOralcavityEvaluatetype() {
            return OralcavityEvaluatetype;
        }

        public void setOralcavityEvaluatetype(String OralcavityEvaluatetype) {
            this.OralcavityEvaluatetype = OralcavityEvaluatetype;
        }

        public int getOralcavityFabulous() {
            return OralcavityFabulous;
        }

        public void setOralcavityFabulous(int OralcavityFabulous) {
            this.OralcavityFabulous = OralcavityFabulous;
        }

        public String getOralcavityAddress() {
            return OralcavityAddress;
        }

        public void setOralcavityAddress(String OralcavityAddress) {
            this.OralcavityAddress = OralcavityAddress;
        }

        public String getOralcavityExamine() {
            return OralcavityExamine;
        }

        public void setOralcavityExamine(String OralcavityExamine) {
            this.OralcavityExamine = OralcavityExamine;
        }

        public String getOralcavityStorename() {
            return OralcavityStorename;
        }

        public void setOralcavityStorename(String OralcavityStorename) {
            this.OralcavityStorename = OralcavityStorename;
        }

        public String getOralcavityImg() {
            return OralcavityImg;
        }

        public void setOralcavityImg(String OralcavityImg) {
            this.OralcavityImg = OralcavityImg;
        }

        public String getOralcavityInstructions() {
            return OralcavityInstructions;
        }

        public void setOralcavityInstructions(String OralcavityInstructions) {
            this.OralcavityInstructions = OralcavityInstructions;
        }

        public int getOralcavityDelete() {
            return OralcavityDelete;
        }

        public void setOralcavityDelete(int OralcavityDelete) {
            this.OralcavityDelete = OralcavityDelete;
        }

        public String getOralcavityMake() {
            return OralcavityMake;
        }

        public void setOralcavityMake(String OralcavityMake) {
            this.OralcavityMake = OralcavityMake;
        }

        public String getOralcavityUpdatedata() {
            return OralcavityUpdatedata;
        }

        public void setOralcavityUpdatedata(String OralcavityUpdatedata) {
            this.OralcavityUpdatedata = OralcavityUpdatedata;
        }

        public String getOralcavityAddressarea() {
            return OralcavityAddressarea;
        }

        /**
         * This setter and the ones below assign the capitalised field without a this. prefix. That
         * works only because the parameter's first letter is lower case. A parameter with exactly
         * the field's name would shadow it, and the assignment would then change nothing.
         */
        public void setOralcavityAddressarea(String oralcavityAddressarea) {
            OralcavityAddressarea = oralcavityAddressarea;
        }

        public String getOralcavityText() {
            return OralcavityText;
        }

        public void setOralcavityText(String oralcavityText) {
            OralcavityText = oralcavityText;
        }

        public String getOralcavityAddresscity() {
            return OralcavityAddresscity;
        }

        public void setOralcavityAddresscity(String oralcavityAddresscity) {
            OralcavityAddresscity = oralcavityAddresscity;
        }

        public String getOralcavityReviewedid() {
            return OralcavityReviewedid;
        }

        public void setOralcavityReviewedid(String oralcavityReviewedid) {
            OralcavityReviewedid = oralcavityReviewedid;
        }

        public String getOralcavityAuditopinion() {
            return OralcavityAuditopinion;
        }

        public void setOralcavityAuditopinion(String oralcavityAuditopinion) {
            OralcavityAuditopinion = oralcavityAuditopinion;
        }
    }

    /**
     * Type record with text fields, an int states and a nested objectUser. Unlike its other
     * fields, states has package access, so classes in com.dt.medical.bean can write it directly
     * without calling setStates.
     */
    public static class BasetypeBean {

        private String content;
        private String typeName;
        private String object;
        int states;
        private String serviceAgreement;
        private String userAgreement;
        /**
         * The nested class's lowercase name serves as both this field's type and its name. The
         * accessors spell the type as BasetypeBean.objectUser, which is the same class.
         */
        private objectUser objectUser;

        public void setObject(String object) {
            this.object = object;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public void setServiceAgreement(String serviceAgreement) {
            this.serviceAgreement = serviceAgreement;
        }

        public void setUserAgreement(String userAgreement) {
            this.userAgreement = userAgreement;
        }

        public void setObjectUser(BasetypeBean.objectUser objectUser) {
            this.objectUser = objectUser;
        }

        public String getObject() {
            return object;
        }

        public int getStates() {
            return states;
        }

        public String getServiceAgreement() {
            return serviceAgreement;
        }

        public String getUserAgreement() {
            return userAgreement;
        }

        public BasetypeBean.objectUser getObjectUser() {
            return objectUser;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getContent() {
            return content;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * Wraps every String field in single quotes and prints states and objectUser bare;
         * objectUser uses its own toString. For example, content A with everything else unset
         * gives BasetypeBean{content='A', typeName='null', object='null', states=0,
         * serviceAgreement='null', userAgreement='null', objectUser=null}.
         */
        @Override
        public String toString() {
            return "BasetypeBean{" +
                    "content='" + content + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", object='" + object + '\'' +
                    ", states=" + states +
                    ", serviceAgreement='" + serviceAgreement + '\'' +
                    ", userAgreement='" + userAgreement + '\'' +
                    ", objectUser=" + objectUser +
                    '}';
        }

        /**
         * Pair of package-access int ids that read 0 until set, in which case toString prints
         * objectUser{handMedicalID=0, userID=0}.
         */
        public static class objectUser {

            int handMedicalID;
            int userID;

            public void setHandMedicalID(int handMedicalID) {
                this.handMedicalID = handMedicalID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public int getHandMedicalID() {
                return handMedicalID;
            }

            public int getUserID() {
                return userID;
            }

            @Override
            public String toString() {
                return "objectUser{" +
                        "handMedicalID=" + handMedicalID +
                        ", userID=" + userID +
                        '}';
            }
        }
    }
}
