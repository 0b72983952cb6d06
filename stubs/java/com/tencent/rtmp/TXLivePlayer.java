// Stand-in for the Tencent LiteAV SDK (native code, cannot run here): the live player. No stream is
// decoded: it shows nothing and reports to its listener the events a live player reports (connected,
// stream begin, first frame, play begin).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private String mUrl;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setRenderMode(int mode) {
    }

    public void setMute(boolean mute) {
    }

    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        mPaused = false;
        report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected");
        report(TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "stream begin");
        report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mUrl = null;
        mHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public boolean isPlaying() {
        return mUrl != null && !mPaused;
    }

    private void report(final int event, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && mUrl != null) {
                    mListener.onPlayEvent(event, TXLiveConstants.event(msg));
                }
            }
        });
    }
}
