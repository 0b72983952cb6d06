/*
 * Holds the reply's fan list; each fan has a uid, a display name and a head image path. Neither
 * class has setters, so values can only come from writing the private fields directly.
 */
package com.dt.medical.im.bean;

import java.util.List;

/**
 * 我的粉丝: reply of AppMyinformation/SelectMyFansList.
 */
public class InviteFriendsBean {

    private List<SelectMyFansListBean> selectMyFansList;

    public List<SelectMyFansListBean> getSelectMyFansList() {
        return selectMyFansList;
    }

    public static class SelectMyFansListBean {

        private int uid;
        private String userName;
        private String headImage;

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
