/*
 * Read-only holder for one chat user's id, name and thumbnail path. There are no setters and no
 * constructor arguments, so values can only come from something that writes the private fields
 * directly.
 */
package com.dt.medical.im.bean;

/**
 * Chat user info: reply of AppRongYunController/getUserMessage.
 */
public class ConversationUserInfo {

    private int userId;
    private String userName;
    private String imgThum;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgThum() {
        return imgThum;
    }
}
