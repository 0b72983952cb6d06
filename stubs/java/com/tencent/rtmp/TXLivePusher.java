// Stand-in for the Tencent LiteAV SDK (native code, cannot run here): the live pusher. No camera or stream:
// it shows nothing and reports to its listener the events a pusher reports (camera open, connected, push begin).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mListener;
    private String mUrl;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    /**
     * The view is ignored and no camera opens; the open-camera event is posted anyway, as the SDK
     * posts it once its camera has started.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "open camera success");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /**
     * Empty here; the SDK swaps between the front and back camera.
     */
    public void switchCamera() {
    }

    public void setMute(boolean mute) {
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected");
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void stopPusher() {
        mUrl = null;
    }

    public boolean isPushing() {
        return mUrl != null;
    }

    private void report(final int event, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPushEvent(event, TXLiveConstants.event(msg));
                }
            }
        });
    }
}
