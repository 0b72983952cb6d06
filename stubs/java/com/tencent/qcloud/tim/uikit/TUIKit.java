// Stand-in for the unserved TUIKit library (Tencent IM UI kit). init keeps the application context that
// the kit's utilities use; unInit logs the user out of the (in-memory) IM.
package com.tencent.qcloud.tim.uikit;

import android.app.ActivityThread;
import android.content.Context;

import com.tencent.imsdk.TIMManager;

public class TUIKit {
    private static Context sAppContext;

    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
    }

    /** The context given to init, or the running application when init has not been called. */
    public static Context getAppContext() {
        return sAppContext != null ? sAppContext : ActivityThread.currentApplication();
    }

    public static void unInit() {
        TIMManager.getInstance().logout(null);
    }
}
