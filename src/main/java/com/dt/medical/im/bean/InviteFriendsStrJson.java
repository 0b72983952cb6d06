package com.dt.medical.im.bean;

/**
 * The strJson parameter of AppMyinformation/SelectMyFansList: page index and token.
 */
public class InviteFriendsStrJson {

    private String index;
    private String token;

    public InviteFriendsStrJson(String index, String token) {
        this.index = index;
        this.token = token;
    }
}
