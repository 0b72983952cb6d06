package com.dt.kinfelive.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dt.medical.net.settings.NetworkUtil;

/**
 * Tells the user when the connection is lost (once per loss, not on every Wi-Fi event).
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = NetworkUtil.isNetworkAvailable(context);
        if (connected && !now) {
            Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        connected = now;
    }
}
