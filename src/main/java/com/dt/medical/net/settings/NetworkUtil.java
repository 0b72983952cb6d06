/*
 * Holds a shared timeout value and a connectivity check that is true only when an active network
 * is connected.
 */
package com.dt.medical.net.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Request timeout in milliseconds (the OkHttp clients wait 60 s).
     */
    public static int TIMEOUT = 60 * 1000;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
