package com.dt.medical.bean;

import java.util.List;

public class MonthDetailsBean {

    /**
     * The field is spelled CavityDetails with a capital C, while getCavityDetails exposes the
     * JavaBean property cavityDetails. A binder that works by field name and one that works by
     * property name therefore see different keys. The field stays null until it is set.
     */
    private CavityDetailsBean CavityDetails;

    public CavityDetailsBean getCavityDetails() {
        return CavityDetails;
    }

    public void setCavityDetails(CavityDetailsBean CavityDetails) {
        this.CavityDetails = CavityDetails;
    }

    public static class CavityDetailsBean {
        /**
         * Every scalar here, ids and prices included, is a String, so any numeric comparison or
         * arithmetic needs a parse by the caller. That caller must handle null for a field never
         * set and text that is not a number.
         */
        private String OralcavityId;
        private String OralcavityImgUrl;
        private String OralcavityName;
        private String OralcavityPrice;
        /**
         * OralcavityReviewedid and OralcavityTwoid are String ids, so comparing them with another
         * id needs equals rather than ==, since two equal ids can be separate String objects.
         */
        private String OralcavityReviewedid;
        private String OralcavityTwoid;
        /**
         * Created, updated and to-examine dates are Strings passed through untouched, and no
         * format is enforced on them.
         */
        private String OralcavityCreatedata;
        /**
         * OralcavityImg, OralcavityImgUrl, OralcavityImgPath and the OralcavityImgs list are four
         * independent fields. Setting one leaves the others as they were, so a record can carry a
         * single image value alongside an empty or null list.
         */
        private String OralcavityImg;
        private String OralcavityUpdatedata;
        private String OralcavityUserid;
        private String OralcavityEvaluatetype;
        private String OralcavityFabulous;
        private String OralcavityText;
        /**
         * PJCount is the only field with a non-null default: a new record returns "" from
         * getPJCount, while every other String getter returns null until set. The count is not
         * derived from PJList, so a record whose PJList holds three entries still reports whatever
         * PJCount was last set, or "" if it never was. Because its first two letters are upper
         * case, JavaBean naming keeps the property name as PJCount instead of lowering the first
         * letter.
         */
        private String PJCount = "";
        /**
         * The three lists default to null, not empty, and are stored by reference, so adding to
         * the list returned by getBandList changes the record's own list.
         */
        private List<BandListBean> BandList;
        private List<OralcavityImgsBean> OralcavityImgs;
        private List<PJListBean> PJList;
        private String OralcavityAddress;
        private String OralcavityAddresscity;
        private String OralcavityAddressarea;
        /**
         * OralcavityExamine, OralcavityDelete and OralcavityValidity are Strings like every other
         * scalar, so a flag must be compared as text. A comparison of the form "x".equals(field)
         * gives false for a null field, while field.equals(...) throws NullPointerException when
         * the field was never set.
         */
        private String OralcavityExamine;
        private String OralcavityDelete;
        private String OralcavityValidity;
        private String OralcavityBusiness;
        private String OralcavityMake;
        private String OralcavityToexaminedata;
        /**
         * Kept as text, so a value such as "0123" keeps its leading zero, which a numeric type
         * would drop.
         */
        private String OralcavityUserPhone;
        private String OralcavityStorename;
        private String OralcavityAuditopinion;
        private String OralcavityImgPath;
        private String OralcavityFollow;
        private String OralcavityInstructions;

        public String getOralcavityBusiness() {
            return OralcavityBusiness;
        }

        /**
         * The setters name their parameter in lower camel case and assign to the capitalised field
         * without this. That works because the two names differ in the case of the first letter,
         * so the parameter does not shadow the field.
         */
        public void setOralcavityBusiness(String oralcavityBusiness) {
            OralcavityBusiness = oralcavityBusiness;
        }

        public String getOralcavityToexaminedata() {
            return OralcavityToexaminedata;
        }

        public void setOralcavityToexaminedata(String oralcavityToexaminedata) {
            OralcavityToexaminedata = oralcavityToexaminedata;
        }

        public String getOralcavityValidity() {
            return OralcavityValidity;
        }

        public void setOralcavityValidity(String oralcavityValidity) {
            OralcavityValidity = oralcavityValidity;
        }

        public String getOralcavityUserPhone() {
            return OralcavityUserPhone;
        }

        public void setOralcavityUserPhone(String oralcavityUserPhone) {
            OralcavityUserPhone = oralcavityUserPhone;
        }

        /**
         * JavaBean naming gives this getter the property oralcavityId, while the field is
         * OralcavityId. The same split between field case and property case holds for each
         * capitalised field in this class.
         */
        public String getOralcavityId() {
            return OralcavityId;
        }

        public void setOralcavityId(String oralcavityId) {
            OralcavityId = oralcavityId;
        }

        public String getOralcavityImgUrl() {
            return OralcavityImgUrl;
        }

        public void setOralcavityImgUrl(String oralcavityImgUrl) {
            OralcavityImgUrl = oralcavityImgUrl;
        }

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

        public String getOralcavityTwoid() {
            return OralcavityTwoid;
        }

        public void setOralcavityTwoid(String oralcavityTwoid) {
            OralcavityTwoid = oralcavityTwoid;
        }

        public String getOralcavityCreatedata() {
            return OralcavityCreatedata;
        }

        public void setOralcavityCreatedata(String oralcavityCreatedata) {
            OralcavityCreatedata = oralcavityCreatedata;
        }

        public String getOralcavityImg() {
            return OralcavityImg;
        }

        public void setOralcavityImg(String oralcavityImg) {
            OralcavityImg = oralcavityImg;
        }

        public String getOralcavityUpdatedata() {
            return OralcavityUpdatedata;
        }

        public void setOralcavityUpdatedata(String oralcavityUpdatedata) {
            OralcavityUpdatedata = oralcavityUpdatedata;
        }

        public String getOralcavityUserid() {
            return OralcavityUserid;
        }

        public void setOralcavityUserid(String oralcavityUserid) {
            OralcavityUserid = oralcavityUserid;
        }

        public String getOralcavityEvaluatetype() {
            return OralcavityEvaluatetype;
        }

        public void setOralcavityEvaluatetype(String oralcavityEvaluatetype) {
            OralcavityEvaluatetype = oralcavityEvaluatetype;
        }

        public String getOralcavityFabulous() {
            return OralcavityFabulous;
        }

        public void setOralcavityFabulous(String oralcavityFabulous) {
            OralcavityFabulous = oralcavityFabulous;
        }

        public String getOralcavityText() {
            return OralcavityText;
        }

        public void setOralcavityText(String oralcavityText) {
            OralcavityText = oralcavityText;
        }

        public String getOralcavityAddress() {
            return OralcavityAddress;
        }

        public void setOralcavityAddress(String oralcavityAddress) {
            OralcavityAddress = oralcavityAddress;
        }

        public String getOralcavityAddresscity() {
            return OralcavityAddresscity;
        }

        public void setOralcavityAddresscity(String oralcavityAddresscity) {
            OralcavityAddresscity = oralcavityAddresscity;
        }

        public String getOralcavityAddressarea() {
            return OralcavityAddressarea;
        }

        public void setOralcavityAddressarea(String oralcavityAddressarea) {
            OralcavityAddressarea = oralcavityAddressarea;
        }

        public String getOralcavityExamine() {
            return OralcavityExamine;
        }

        public void setOralcavityExamine(String oralcavityExamine) {
            OralcavityExamine = oralcavityExamine;
        }

        public String getOralcavityReviewedid() {
            return OralcavityReviewedid;
        }

        public void setOralcavityReviewedid(String oralcavityReviewedid) {
            OralcavityReviewedid = oralcavityReviewedid;
        }

        public String getOralcavityStorename() {
            return OralcavityStorename;
        }

        public void setOralcavityStorename(String oralcavityStorename) {
            OralcavityStorename = oralcavityStorename;
        }

        public String getOralcavityAuditopinion() {
            return OralcavityAuditopinion;
        }

        public void setOralcavityAuditopinion(String oralcavityAuditopinion) {
            OralcavityAuditopinion = oralcavityAuditopinion;
        }

        public String getOralcavityImgPath() {
            return OralcavityImgPath;
        }

        public void setOralcavityImgPath(String oralcavityImgPath) {
            OralcavityImgPath = oralcavityImgPath;
        }

        public String getOralcavityFollow() {
            return OralcavityFollow;
        }

        public void setOralcavityFollow(String oralcavityFollow) {
            OralcavityFollow = oralcavityFollow;
        }

        public String getOralcavityInstructions() {
            return OralcavityInstructions;
        }

        public void setOralcavityInstructions(String oralcavityInstructions) {
            OralcavityInstructions = oralcavityInstructions;
        }

        public String getOralcavityDelete() {
            return OralcavityDelete;
        }

        public void setOralcavityDelete(String oralcavityDelete) {
            OralcavityDelete = oralcavityDelete;
        }

        public String getOralcavityMake() {
            return OralcavityMake;
        }

        public void setOralcavityMake(String oralcavityMake) {
            OralcavityMake = oralcavityMake;
        }

        public String getPJCount() {
            return PJCount;
        }

        /**
         * Accepts null and stores it, replacing the "" default, so after setPJCount(null) the
         * getter no longer returns an empty string.
         */
        public void setPJCount(String PJCount) {
            this.PJCount = PJCount;
        }

        public List<OralcavityImgsBean> getOralcavityImgs() {
            return OralcavityImgs;
        }

        public void setOralcavityImgs(List<OralcavityImgsBean> oralcavityImgs) {
            OralcavityImgs = oralcavityImgs;
        }

        public List<BandListBean> getBandList() {
            return BandList;
        }

        public void setBandList(List<BandListBean> BandList) {
            this.BandList = BandList;
        }

        public List<PJListBean> getPJList() {
            return PJList;
        }

        /**
         * The parameter is spelled pJList, but like the other setters it just replaces the field
         * reference; the previous list is neither merged nor cleared.
         */
        public void setPJList(List<PJListBean> pJList) {
            this.PJList = pJList;
        }

        /**
         * Rows whose fields name an evaluation: star rating, text, add time, user id, user image
         * and user name, all as Strings. Each row also has its own oralcavityName, oralcavityPrice
         * and oralcavityFabulous, which are separate from the parent record's fields of the same
         * names, so setting one side never updates the other.
         */
        public static class PJListBean {
            /**
             * imgUrl and oralcavityImgUrl are two separate fields in this class. num is a String
             * like the rest, and it has no link to the parent's PJCount.
             */
            private String imgUrl;
            private String num;

            private String oralcavityEvaluateAddTime;
            private String oralcavityEvaluateId;
            private String oralcavityEvaluateServiceId;
            /**
             * The star rating is a String, so a value such as "4" must be parsed before averaging.
             * No range is checked, and nothing stops an empty or non-numeric value.
             */
            private String oralcavityEvaluateStarrating;
            private String oralcavityEvaluateText;
            private String oralcavityEvaluateUserId;
            private String oralcavityEvaluateUserImg;
            private String oralcavityFabulous;
            private String oralcavityImgUrl;
            private String oralcavityName;
            private String oralcavityPrice;
            private String userName;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getOralcavityEvaluateAddTime() {
                return oralcavityEvaluateAddTime;
            }

            public void setOralcavityEvaluateAddTime(String oralcavityEvaluateAddTime) {
                this.oralcavityEvaluateAddTime = oralcavityEvaluateAddTime;
            }

            public String getOralcavityEvaluateId() {
                return oralcavityEvaluateId;
            }

            public void setOralcavityEvaluateId(String oralcavityEvaluateId) {
                this.oralcavityEvaluateId = oralcavityEvaluateId;
            }

            public String getOralcavityEvaluateServiceId() {
                return oralcavityEvaluateServiceId;
            }

            public void setOralcavityEvaluateServiceId(String oralcavityEvaluateServiceId) {
                this.oralcavityEvaluateServiceId = oralcavityEvaluateServiceId;
            }

            public String getOralcavityEvaluateStarrating() {
                return oralcavityEvaluateStarrating;
            }

            public void setOralcavityEvaluateStarrating(String oralcavityEvaluateStarrating) {
                this.oralcavityEvaluateStarrating = oralcavityEvaluateStarrating;
            }

            public String getOralcavityEvaluateText() {
                return oralcavityEvaluateText;
            }

            public void setOralcavityEvaluateText(String oralcavityEvaluateText) {
                this.oralcavityEvaluateText = oralcavityEvaluateText;
            }

            public String getOralcavityEvaluateUserId() {
                return oralcavityEvaluateUserId;
            }

            public void setOralcavityEvaluateUserId(String oralcavityEvaluateUserId) {
                this.oralcavityEvaluateUserId = oralcavityEvaluateUserId;
            }

            public String getOralcavityEvaluateUserImg() {
                return oralcavityEvaluateUserImg;
            }

            public void setOralcavityEvaluateUserImg(String oralcavityEvaluateUserImg) {
                this.oralcavityEvaluateUserImg = oralcavityEvaluateUserImg;
            }

            public String getOralcavityFabulous() {
                return oralcavityFabulous;
            }

            public void setOralcavityFabulous(String oralcavityFabulous) {
                this.oralcavityFabulous = oralcavityFabulous;
            }

            public String getOralcavityImgUrl() {
                return oralcavityImgUrl;
            }

            public void setOralcavityImgUrl(String oralcavityImgUrl) {
                this.oralcavityImgUrl = oralcavityImgUrl;
            }

            public String getOralcavityName() {
                return oralcavityName;
            }

            public void setOralcavityName(String oralcavityName) {
                this.oralcavityName = oralcavityName;
            }

            public String getOralcavityPrice() {
                return oralcavityPrice;
            }

            public void setOralcavityPrice(String oralcavityPrice) {
                this.oralcavityPrice = oralcavityPrice;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Each BandListBean row carries its own oralcavityId and oralcavityName. Nothing here
         * checks that they equal the parent's OralcavityId or OralcavityName, so a list can hold
         * rows that name another item.
         */
        public static class BandListBean {

            private String brandCreate;
            private String brandId;
            private String brandName;
            /**
             * brandPrice is text, like the parent's OralcavityPrice. The two are independent, and
             * no total is worked out from the brand rows.
             */
            private String brandPrice;
            private String brandText;
            private String brandType;
            private String oralcavityId;
            private String oralcavityName;

            public String getBrandCreate() {
                return brandCreate;
            }

            public void setBrandCreate(String brandCreate) {
                this.brandCreate = brandCreate;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandPrice() {
                return brandPrice;
            }

            public void setBrandPrice(String brandPrice) {
                this.brandPrice = brandPrice;
            }

            public String getBrandText() {
                return brandText;
            }

            public void setBrandText(String brandText) {
                this.brandText = brandText;
            }

            public String getBrandType() {
                return brandType;
            }

            public void setBrandType(String brandType) {
                this.brandType = brandType;
            }

            public String getOralcavityId() {
                return oralcavityId;
            }

            public void setOralcavityId(String oralcavityId) {
                this.oralcavityId = oralcavityId;
            }

            public String getOralcavityName() {
                return oralcavityName;
            }

            public void setOralcavityName(String oralcavityName) {
                this.oralcavityName = oralcavityName;
            }
        }

        /**
         * Each OralcavityImgsBean row holds an id, a creation date, a path and a URL as Strings.
         * The parent's single OralcavityImgUrl and OralcavityImgPath are not filled from this
         * list, nor is the list built from them.
         */
        public static class OralcavityImgsBean {
            private String oralcavityId;
            private String oralcavityImgCreatedata;
            private String oralcavityImgId;
            /**
             * The path and URL are separate fields with no link between them, so a row can have a
             * path and a null URL or the reverse.
             */
            private String oralcavityImgPath;
            private String oralcavityImgUrl;
            private String oralcavityName;

            public String getOralcavityId() {
                return oralcavityId;
            }

            public void setOralcavityId(String oralcavityId) {
                this.oralcavityId = oralcavityId;
            }

            public String getOralcavityImgCreatedata() {
                return oralcavityImgCreatedata;
            }

            public void setOralcavityImgCreatedata(String oralcavityImgCreatedata) {
                this.oralcavityImgCreatedata = oralcavityImgCreatedata;
            }

            public String getOralcavityImgId() {
                return oralcavityImgId;
            }

            public void setOralcavityImgId(String oralcavityImgId) {
                this.oralcavityImgId = oralcavityImgId;
            }

            public String getOralcavityImgPath() {
                return oralcavityImgPath;
            }

            public void setOralcavityImgPath(String oralcavityImgPath) {
                this.oralcavityImgPath = oralcavityImgPath;
            }

            public String getOralcavityImgUrl() {
                return oralcavityImgUrl;
            }

            public void setOralcavityImgUrl(String oralcavityImgUrl) {
                this.oralcavityImgUrl = oralcavityImgUrl;
            }

            public String getOralcavityName() {
                return oralcavityName;
            }

            public void setOralcavityName(String oralcavityName) {
                this.oralcavityName = oralcavityName;
            }
        }
    }
}
