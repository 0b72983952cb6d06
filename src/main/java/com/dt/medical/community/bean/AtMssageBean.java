/*
 * Holds the mention reply as a list of entries, each with an int videoOrdynamichyperid, a user
 * name, an image URL, the last comment text and an interval string. Only getters are declared, and
 * the list stays null if the reply lacks it.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * @我的: reply of AppRongYunController/selectAllCollectionATMssage.
 */
public class AtMssageBean {

    private List<AIListListBean> AIListList;

    public List<AIListListBean> getAIListList() {
        return AIListList;
    }

    public static class AIListListBean {

        private int videoOrdynamichyperid;
        private String userName;
        private String imgUrl;
        private String lastCommentContent;
        private String interval;

        public int getVideoOrdynamichyperid() {
            return videoOrdynamichyperid;
        }

        public String getUserName() {
            return userName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLastCommentContent() {
            return lastCommentContent;
        }

        public String getInterval() {
            return interval;
        }
    }
}
