/*
 * Holds the data for a service home page in one object: five sections, four of them lists
 * (banners, classification entries, commodities, videos) and one single publishing-service record.
 * The outer class extends fastjson's JSONObject and declares Serializable, but its five sections
 * live in its own private fields. Those fields are reached through the setters and getters, not
 * through the inherited map entries. Each section type is a static nested holder with plain
 * setters and getters; Classification nests BasetypeBean, which in turn nests objectUser. The
 * toString methods chain downward, so printing the outer object prints each list and each element
 * through its own toString.
 */
package com.dt.medical.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 *用于存储服务首页的所有数据类型
 */
public class MouthCavityBean extends JSONObject implements Serializable {

    /**
     * Each of the five section fields starts null and keeps whatever reference its setter is
     * given. The setters store the caller's list itself, so later changes to that list show
     * through the matching getter.
     */
    private List<BannerInfoBean> banner_info;
    private List<Classification> sort_info;
    private List<Commodity> commodity_info;
    private List<VideoBean> video_info;
    /**
     * Unlike the other four sections, this one holds a single record, not a list.
     */
    private PublishingServiceBean publishingService_info;

    /**
     * No setter checks its argument, so null or an empty list is stored as given and handed back
     * unchanged by the matching getter.
     */
    public void setVideo_info(List<VideoBean> video_info) {
        this.video_info = video_info;
    }

    public List<VideoBean> getVideo_info() {
        return video_info;
    }

    public void setPublishingService_info(PublishingServiceBean publishingService_info) {
        this.publishingService_info = publishingService_info;
    }

    public PublishingServiceBean getPublishingService_info() {
        return publishingService_info;
    }

    public void setCommodity_info(List<Commodity> commodity_info) {
        this.commodity_info = commodity_info;
    }

    public List<Commodity> getCommodity_info() {
        return commodity_info;
    }

    public void setSort_info(List<Classification> sort_info) {
        this.sort_info = sort_info;
    }

    public List<Classification> getSort_info() {
        return sort_info;
    }

    public void setBanner_info(List<BannerInfoBean> banner_info) {
        this.banner_info = banner_info;
    }

    public List<BannerInfoBean> getBanner_info() {
        return banner_info;
    }

    /**
     * Replaces the text form inherited from JSONObject. Only the five typed fields are printed, so
     * any entries put into the inherited map do not appear. A never-set section prints as null,
     * for example banner_info=null, and a set list prints through the list's own toString, with
     * each element's own toString.
     */
    @Override
    public String toString() {
        return "MouthCavityBean{" +
                "banner_info=" + banner_info +
                ", sort_info=" + sort_info +
                ", commodity_info=" + commodity_info +
                ", video_info=" + video_info +
                ", publishingService_info=" + publishingService_info +
                '}';
    }

    /**
     * One banner entry. Its fields are independent of the other sections and are filled only
     * through the setters below.
     */
    public static class BannerInfoBean {

        private String imgUrl;
        private String updateTime;
        private String addTime;
        private String title;
        /**
         * isNo and id are primitive ints, so an entry whose setters were never called reports 0
         * for both rather than null.
         */
        private int isNo;
        private int id;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIsNo(int isNo) {
            this.isNo = isNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getTitle() {
            return title;
        }

        public int getIsNo() {
            return isNo;
        }

        public int getId() {
            return id;
        }

        /**
         * String fields are wrapped in single quotes even when null, so an unset title prints as
         * title='null', while the ints print bare, e.g. isNo=0.
         */
        @Override
        public String toString() {
            return "BannerInfoBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", addTime='" + addTime + '\'' +
                    ", title='" + title + '\'' +
                    ", isNo=" + isNo +
                    ", id=" + id +
                    '}';
        }
    }

    /**
     * One classification entry of the sort section; it carries its own nested BasetypeBean record.
     */
    public static class Classification {

        private int state;
        private int basicsType;
        private int basicsClassifyId;
        /**
         * lastId is held as a String, unlike the int fields above, so an unset lastId is null
         * whereas an unset basicsClassifyId is 0.
         */
        private String lastId;
        private String basicsName;
        private String imgUrl;
        /**
         * basetype stays null until setBasetype is called, and toString then prints basetype=null.
         */
        private BasetypeBean basetype;

        public BasetypeBean getBasetype() {
            return basetype;
        }

        public void setBasetype(BasetypeBean basetype) {
            this.basetype = basetype;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setBasicsType(int basicsType) {
            this.basicsType = basicsType;
        }

        public void setBasicsClassifyId(int basicsClassifyId) {
            this.basicsClassifyId = basicsClassifyId;
        }

        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public void setBasicsName(String basicsName) {
            this.basicsName = basicsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getState() {
            return state;
        }

        public int getBasicsType() {
            return basicsType;
        }

        public int getBasicsClassifyId() {
            return basicsClassifyId;
        }

        public String getLastId() {
            return lastId;
        }

        public String getBasicsName() {
            return basicsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * BasetypeBean declares no toString of its own, so a set basetype prints in the inherited
         * Object form (class name plus hash code), not as its field values.
         */
        @Override
        public String toString() {
            return "Classification{" +
                    "state=" + state +
                    ", basicsType=" + basicsType +
                    ", basicsClassifyId=" + basicsClassifyId +
                    ", lastId='" + lastId + '\'' +
                    ", basicsName='" + basicsName + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", basetype=" + basetype +
                    '}';
        }

        /**
         * Holds the type details attached to a Classification, including two agreement texts and a
         * nested objectUser record.
         */
        public static class BasetypeBean {

            private String content;
            private String typeName;
            private String object;
            private String serviceAgreement;
            private String userAgreement;
            /**
             * The field shares its name with the nested type objectUser; where both could be
             * meant, Java resolves the name to the field.
             */
            private objectUser  objectUser;
            /**
             * states has no access modifier, unlike the other fields, so code in the same package
             * can read or write it directly without going through setStates.
             */
            int states;

            public objectUser getObjectUser() {
                return objectUser;
            }

            public void setObjectUser(objectUser objectUser) {
                this.objectUser = objectUser;
            }

            public String getServiceAgreement() {
                return serviceAgreement;
            }

            public String getUserAgreement() {
                return userAgreement;
            }

            public void setServiceAgreement(String serviceAgreement) {
                this.serviceAgreement = serviceAgreement;
            }

            public void setUserAgreement(String userAgreement) {
                this.userAgreement = userAgreement;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setObject(String object) {
                this.object = object;
            }

            public void setStates(int states) {
                this.states = states;
            }

            public String getContent() {
                return content;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getObject() {
                return object;
            }

            public int getStates() {
                return states;
            }

            /**
             * Pairs two int identifiers. Both default to 0 until set, and, having no modifier,
             * both are reachable directly from the same package.
             */
            public static class objectUser {
                int OralcavityId;
                 int oralId;

                /**
                 * The assignment has no this. prefix and works only because the parameter's
                 * lowercase o differs from the field's uppercase O. Renaming the parameter to
                 * match the field would turn this into a self-assignment and leave the field at 0.
                 */
                public void setOralcavityId(int oralcavityId) {
                    OralcavityId = oralcavityId;
                }
                public int getOralcavityId() {
                    return OralcavityId;
                }

                public void setOralId(int oralId) {
                    this.oralId = oralId;
                }

                public int getOralId() {
                    return oralId;
                }

                /**
                 * Prints oralId before OralcavityId, the reverse of declaration order, e.g.
                 * objectUser{oralId=0, OralcavityId=0} for a fresh instance.
                 */
                @Override
                public String toString() {
                    return "objectUser{" +
                            "oralId=" + oralId +
                            ", OralcavityId=" + OralcavityId +
                            '}';
                }
            }
        }
    }

    /**
     * One entry of the commodity section, holding four String fields and three int fields, each
     * set and read on its own.
     */
    public static class Commodity {

        private String handMedicalProductsName;
        private String userName;
        private String imgUrlThum;
        private String handMedicalImgUrlThum;
        private int handMedicalProductsId;
        /**
         * The original price is an int, so it holds only whole numbers, and an unset price reads
         * 0.
         */
        private int handMedicalProductsOriginalPrice;
        private int handMedicalProductsLikes;

        public String getUserName() {
            return userName;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public void setHandMedicalProductsName(String handMedicalProductsName) {
            this.handMedicalProductsName = handMedicalProductsName;
        }

        public void setHandMedicalImgUrlThum(String handMedicalImgUrlThum) {
            this.handMedicalImgUrlThum = handMedicalImgUrlThum;
        }

        public void setHandMedicalProductsId(int handMedicalProductsId) {
            this.handMedicalProductsId = handMedicalProductsId;
        }

        public void setHandMedicalProductsOriginalPrice(int handMedicalProductsOriginalPrice) {
            this.handMedicalProductsOriginalPrice = handMedicalProductsOriginalPrice;
        }

        public void setHandMedicalProductsLikes(int handMedicalProductsLikes) {
            this.handMedicalProductsLikes = handMedicalProductsLikes;
        }

        public String getHandMedicalProductsName() {
            return handMedicalProductsName;
        }

        public String getHandMedicalImgUrlThum() {
            return handMedicalImgUrlThum;
        }

        public int getHandMedicalProductsId() {
            return handMedicalProductsId;
        }

        public int getHandMedicalProductsOriginalPrice() {
            return handMedicalProductsOriginalPrice;
        }

        public int getHandMedicalProductsLikes() {
            return handMedicalProductsLikes;
        }

        @Override
        public String toString() {
            return "Commodity{" +
                    "handMedicalProductsName='" + handMedicalProductsName + '\'' +
                    ", userName='" + userName + '\'' +
                    ", imgUrlThum='" + imgUrlThum + '\'' +
                    ", handMedicalImgUrlThum='" + handMedicalImgUrlThum + '\'' +
                    ", handMedicalProductsId=" + handMedicalProductsId +
                    ", handMedicalProductsOriginalPrice=" + handMedicalProductsOriginalPrice +
                    ", handMedicalProductsLikes=" + handMedicalProductsLikes +
                    '}';
        }
    }

    /**
     * One entry of the video section. Unlike the other holders, its fields carry no access
     * modifier, so code in the same package can reach them directly as well as through the setters
     * and getters.
     */
    public static class VideoBean{
         String liveGroupID;//	直播编号
         int popularity;//人气
         String whetherCharge;//是否付费
         /**
          * chargeAmount is a BigDecimal, so an unset amount is null rather than 0; arithmetic on
          * it needs a null check first.
          */
         BigDecimal chargeAmount;//收费金额

        /**
         * videoDesc : 直播描述
         * address : 地址（海报）
         * userName : 用户名
         * address1 : 地址（播放）
         * addtime : 添加时间
         * name : 讲座老师名字
         * num : 点赞人数
         */

        int id;
        String videoDesc;
        String address;
        String userName;
        String FM;
        String address1;
        String addtime;
        String imgurl;
        String isno;
        String name;
        int twoid;
        int userId;
        int num;

        public void setLiveGroupID(String liveGroupID) {
            this.liveGroupID = liveGroupID;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setWhetherCharge(String whetherCharge) {
            this.whetherCharge = whetherCharge;
        }

        public void setChargeAmount(BigDecimal chargeAmount) {
            this.chargeAmount = chargeAmount;
        }


        public void setId(int id) {
            this.id = id;
        }

        public void setVideoDesc(String videoDesc) {
            this.videoDesc = videoDesc;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setFM(String FM) {
            this.FM = FM;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setIsno(String isno) {
            this.isno = isno;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTwoid(int twoid) {
            this.twoid = twoid;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getLiveGroupID() {
            return liveGroupID;
        }

        public int getPopularity() {
            return popularity;
        }

        public String getWhetherCharge() {
            return whetherCharge;
        }

        public BigDecimal getChargeAmount() {
            return chargeAmount;
        }

        public int getId() {
            return id;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public String getAddress() {
            return address;
        }

        public String getUserName() {
            return userName;
        }

        public String getFM() {
            return FM;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIsno() {
            return isno;
        }

        public String getName() {
            return name;
        }

        public int getTwoid() {
            return twoid;
        }

        public int getUserId() {
            return userId;
        }

        public int getNum() {
            return num;
        }

        /**
         * Lists all seventeen fields. Null Strings print quoted, e.g. liveGroupID='null', while a
         * null chargeAmount prints bare as chargeAmount=null.
         */
        @Override
        public String toString() {
            return "VideoBean{" +
                    "liveGroupID='" + liveGroupID + '\'' +
                    ", popularity=" + popularity +
                    ", whetherCharge='" + whetherCharge + '\'' +
                    ", chargeAmount=" + chargeAmount +
                    ", id=" + id +
                    ", videoDesc='" + videoDesc + '\'' +
                    ", address='" + address + '\'' +
                    ", userName='" + userName + '\'' +
                    ", FM='" + FM + '\'' +
                    ", address1='" + address1 + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    ", isno='" + isno + '\'' +
                    ", name='" + name + '\'' +
                    ", twoid=" + twoid +
                    ", userId=" + userId +
                    ", num=" + num +
                    '}';
        }
    }

    /**
     * Holds the single publishing-service record of the page: two Strings, both null until set.
     */
    public static class PublishingServiceBean {

        private String content;
        private String typeName;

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

        @Override
        public String toString() {
            return "PublishingServiceBean{" +
                    "content='" + content + '\'' +
                    ", typeName='" + typeName + '\'' +
                    '}';
        }
    }

}
