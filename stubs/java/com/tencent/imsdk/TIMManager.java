// Stand-in for the Tencent IM SDK (native code, cannot run here). There is no IM cloud: the logged-in user
// is kept on this machine, and the friendship and group managers keep their data per user in memory.
// Callbacks are answered on the main thread, after the call returns, as the SDK does.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        success(callBack);
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        success(callBack);
    }

    /** The logged-in identifier, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void success(final TIMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
