/*
 * Holds the blacklist reply as a list of blocked users, each a numeric uid and a user name,
 * exposed only through getters.
 */
package com.dt.kinfelive.vo;

import java.util.List;

/**
 * 黑名单: reply of AppRongYunController/UserBlackList.
 */
public class BlackListBean {

    private List<MyAttentionBlockByIdBean> myAttentionBlockById;

    public List<MyAttentionBlockByIdBean> getMyAttentionBlockById() {
        return myAttentionBlockById;
    }

    public static class MyAttentionBlockByIdBean {

        private int uid;
        private String userName;

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }
    }
}
