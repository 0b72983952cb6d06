/*
 * Holds the parsed reply for the craft home page as four lists: banner, classifications,
 * commodities and videos. Each list is filled by its own setter under the key of the same name:
 * banner_info, sort_info, commodity_info and video_info. The nested static classes each describe
 * one element of a list. Classification carries a further nested BasetypeBean, which in turn holds
 * an objectUser. Nothing here computes a value; every getter returns the stored field as it is.
 */
package com.dt.medical.craft.entity;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 手艺首页: copy of MouthCavityBean for the craft home (fastjson fills it through the setters).
 */
public class CraftsmantBean extends JSONObject implements Serializable {

    /**
     * When a key is absent from the reply, its field keeps the default of null, so callers must
     * check a list before iterating it.
     */
    private List<BannerInfoBean> banner_info;
    private List<Classification> sort_info;
    private List<Commodity> commodity_info;
    private List<VideoBean> video_info;

    /**
     * Getters read these declared fields. The map entries inherited from JSONObject are separate
     * storage, so values put into the map do not show up here.
     */
    public List<BannerInfoBean> getBanner_info() {
        return banner_info;
    }

    /**
     * Stores the caller's list reference with no copy, so the caller's list and this field are the
     * same object.
     */
    public void setBanner_info(List<BannerInfoBean> banner_info) {
        this.banner_info = banner_info;
    }

    public List<Classification> getSort_info() {
        return sort_info;
    }

    public void setSort_info(List<Classification> sort_info) {
        this.sort_info = sort_info;
    }

    public List<Commodity> getCommodity_info() {
        return commodity_info;
    }

    public void setCommodity_info(List<Commodity> commodity_info) {
        this.commodity_info = commodity_info;
    }

    public List<VideoBean> getVideo_info() {
        return video_info;
    }

    public void setVideo_info(List<VideoBean> video_info) {
        this.video_info = video_info;
    }

    /**
     * One banner entry; only the image path is kept, as the string received.
     */
    public static class BannerInfoBean {

        private String handMedicalCarouselImg;

        public String getHandMedicalCarouselImg() {
            return handMedicalCarouselImg;
        }

        public void setHandMedicalCarouselImg(String handMedicalCarouselImg) {
            this.handMedicalCarouselImg = handMedicalCarouselImg;
        }
    }

    /**
     * One classification. basicsClassifyId is a primitive int, so a missing value reads as 0
     * rather than null.
     */
    public static class Classification {

        private int basicsClassifyId;
        private String basicsName;
        /**
         * Nested object under the key "basetype"; it is null when the reply has none.
         */
        private BasetypeBean basetype;

        public int getBasicsClassifyId() {
            return basicsClassifyId;
        }

        public void setBasicsClassifyId(int basicsClassifyId) {
            this.basicsClassifyId = basicsClassifyId;
        }

        public String getBasicsName() {
            return basicsName;
        }

        public void setBasicsName(String basicsName) {
            this.basicsName = basicsName;
        }

        /**
         * Returns null when the reply had no basetype, so a chained call like
         * getBasetype().getObjectUser() needs a check at each level.
         */
        public BasetypeBean getBasetype() {
            return basetype;
        }

        public void setBasetype(BasetypeBean basetype) {
            this.basetype = basetype;
        }

        /**
         * content, typeName, object and the two agreement fields are strings stored as received.
         * states is an int, 0 when absent.
         */
        public static class BasetypeBean {

            private String content;
            private String typeName;
            private String object;
            private String serviceAgreement;
            private String userAgreement;
            private int states;
            /**
             * The field and its type share the name objectUser. Java keeps type and variable names
             * apart, so the declaration compiles. Inside this class, the simple name objectUser in
             * an expression refers to the field.
             */
            private objectUser objectUser;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getObject() {
                return object;
            }

            public void setObject(String object) {
                this.object = object;
            }

            public String getServiceAgreement() {
                return serviceAgreement;
            }

            public void setServiceAgreement(String serviceAgreement) {
                this.serviceAgreement = serviceAgreement;
            }

            public String getUserAgreement() {
                return userAgreement;
            }

            public void setUserAgreement(String userAgreement) {
                this.userAgreement = userAgreement;
            }

            public int getStates() {
                return states;
            }

            public void setStates(int states) {
                this.states = states;
            }

            public objectUser getObjectUser() {
                return objectUser;
            }

            public void setObjectUser(objectUser objectUser) {
                this.objectUser = objectUser;
            }

            /**
             * Holds one handMedicalID as an int; it reads 0 when the key is absent.
             */
            public static class objectUser {

                private int handMedicalID;

                public int getHandMedicalID() {
                    return handMedicalID;
                }

                public void setHandMedicalID(int handMedicalID) {
                    this.handMedicalID = handMedicalID;
                }
            }
        }
    }

    /**
     * One commodity card. The two image fields, imgUrlThum and handMedicalImgUrlThum, are kept
     * separately and both are plain strings.
     */
    public static class Commodity {

        private String handMedicalProductsName;
        private String userName;
        private String imgUrlThum;
        private String handMedicalImgUrlThum;
        private int handMedicalProductsId;
        /**
         * Price and likes are ints, so they hold whole numbers only, unlike VideoBean's BigDecimal
         * chargeAmount. Both default to 0 when absent.
         */
        private int handMedicalProductsOriginalPrice;
        private int handMedicalProductsLikes;

        public String getHandMedicalProductsName() {
            return handMedicalProductsName;
        }

        public void setHandMedicalProductsName(String handMedicalProductsName) {
            this.handMedicalProductsName = handMedicalProductsName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getHandMedicalImgUrlThum() {
            return handMedicalImgUrlThum;
        }

        public void setHandMedicalImgUrlThum(String handMedicalImgUrlThum) {
            this.handMedicalImgUrlThum = handMedicalImgUrlThum;
        }

        public int getHandMedicalProductsId() {
            return handMedicalProductsId;
        }

        public void setHandMedicalProductsId(int handMedicalProductsId) {
            this.handMedicalProductsId = handMedicalProductsId;
        }

        public int getHandMedicalProductsOriginalPrice() {
            return handMedicalProductsOriginalPrice;
        }

        public void setHandMedicalProductsOriginalPrice(int handMedicalProductsOriginalPrice) {
            this.handMedicalProductsOriginalPrice = handMedicalProductsOriginalPrice;
        }

        public int getHandMedicalProductsLikes() {
            return handMedicalProductsLikes;
        }

        public void setHandMedicalProductsLikes(int handMedicalProductsLikes) {
            this.handMedicalProductsLikes = handMedicalProductsLikes;
        }
    }

    /**
     * One video entry. Most fields are strings kept as received. whetherCharge is text rather than
     * a boolean, and liveGroupID is text although id and userId are ints.
     */
    public static class VideoBean {

        private int id;
        private String name;
        private String userName;
        private int userId;
        private String imgurl;
        private String FM;
        private String address;
        private String address1;
        private String addtime;
        private String isno;
        /**
         * num, popularity, id and userId are ints and read as 0 when absent.
         */
        private int num;
        private String liveGroupID;
        private int popularity;
        private String whetherCharge;
        /**
         * BigDecimal keeps the amount's decimal digits exact; e.g. 0.1 stays 0.1 instead of the
         * nearby binary fraction a double would hold.
         */
        private BigDecimal chargeAmount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * FM is used as it stands; the getter and setter keep its capital letters in their names.
         */
        public String getFM() {
            return FM;
        }

        public void setFM(String FM) {
            this.FM = FM;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getIsno() {
            return isno;
        }

        public void setIsno(String isno) {
            this.isno = isno;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getLiveGroupID() {
            return liveGroupID;
        }

        public void setLiveGroupID(String liveGroupID) {
            this.liveGroupID = liveGroupID;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public String getWhetherCharge() {
            return whetherCharge;
        }

        public void setWhetherCharge(String whetherCharge) {
            this.whetherCharge = whetherCharge;
        }

        /**
         * Returns null when the reply has no chargeAmount. Compare values with compareTo, since
         * BigDecimal.equals also compares scale, e.g. 1.0 and 1.00 are not equal.
         */
        public BigDecimal getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(BigDecimal chargeAmount) {
            this.chargeAmount = chargeAmount;
        }
    }
}
