/*
 * Holds a list of followed users, each reduced to user id, name and image URL. The list and its
 * entries are read only through getters, and the list is null until filled.
 */
package com.dt.medical.community.bean;

import java.util.List;

/**
 * 好友动态列表: reply of AppSquare/queryFollowByUserId.
 */
public class FriendsDynamicListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int userId;
        private String userName;
        private String imageUrl;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
