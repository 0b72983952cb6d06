package com.dt.kinfelive.live.common.report;

import android.util.Log;

import okhttp3.Callback;

/**
 * Records the live screens' statistics events (event, user, result code, message). There is no
 * statistics server here, so each event goes to the log.
 */
public class TCELKReportMgr {
    private static final String TAG = "TCELKReportMgr";
    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    public void reportELK(String action, String userId, long code, String msg, Callback callback) {
        Log.i(TAG, "action=" + action + " userId=" + userId + " code=" + code + " msg=" + msg);
    }
}
