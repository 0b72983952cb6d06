/*
 * Holds the live profile in one shared instance. initContext loads the stored values into the
 * fields. Each setter stores its value through save and most also keep it in a field, but before
 * initContext the values stay in memory only. userSig and location are written to preferences but
 * have no getter here. setCoverPic and setLocation call onSuccess(null) synchronously after
 * storing locally.
 */
package com.dt.kinfelive.live.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dt.kinfelive.live.common.net.TCHTTPMgr;

/**
 * The logged-in user's live profile: ids, room signature, nickname, avatar, the cover of the next
 * live and its location. Kept in the "TCLiveUserInfo" preferences once initContext was called.
 */
public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    private SharedPreferences mPrefs;
    /**
     * Starts as empty strings, so getters return "" rather than null until a value is loaded or
     * set.
     */
    private String mUserId = "";
    private String mUserPid = "";
    private String mNickName = "";
    private String mUserAvatar = "";
    private String mCoverPic = "";

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        // Uses the application context, so the preferences hold no activity.
        mPrefs = context.getApplicationContext().getSharedPreferences("TCLiveUserInfo", Context.MODE_PRIVATE);
        mUserId = mPrefs.getString("userId", "");
        mUserPid = mPrefs.getString("userPid", "");
        mNickName = mPrefs.getString("nickName", "");
        mUserAvatar = mPrefs.getString("userAvatar", "");
        mCoverPic = mPrefs.getString("coverPic", "");
    }

    public String getUserId() {
        return mUserId;
    }

    public void setmUserId(String userId) {
        mUserId = save("userId", userId);
    }

    public String getmUserPid() {
        return mUserPid;
    }

    public void setmUserPid(String userPid) {
        mUserPid = save("userPid", userPid);
    }

    public void setmUserSig(String userSig) {
        save("userSig", userSig);
    }

    public String getNickname() {
        return mNickName;
    }

    public void setmNickName(String nickName) {
        mNickName = save("nickName", nickName);
    }

    public String getAvatar() {
        return mUserAvatar;
    }

    public void setmUserAvatar(String userAvatar) {
        mUserAvatar = save("userAvatar", userAvatar);
    }

    public String getCoverPic() {
        return mCoverPic;
    }

    public void setCoverPic(String coverPic, TCHTTPMgr.Callback callback) {
        mCoverPic = save("coverPic", coverPic);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void setLocation(String location, TCHTTPMgr.Callback callback) {
        save("location", location);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * apply() writes in the background. Returning the value lets each setter store and assign in
     * one statement.
     */
    private String save(String key, String value) {
        if (mPrefs != null) {
            mPrefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
