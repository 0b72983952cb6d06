/*
 * Holds fixed string constants for the IM code, each a key name that callers can share instead of
 * repeating the same literal text.
 */
package com.dt.kinfelive.IM.utils;

public class Constants {
    public static final String ROOM = "room";
    public static final String ICON_URL = "icon_url";
    public static final String USERINFO = "userInfo";
    public static final String ACCOUNT = "account";
    public static final String PWD = "password";
    public static final String LOGOUT = "logout";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String CHAT_INFO = "chatInfo";
}
