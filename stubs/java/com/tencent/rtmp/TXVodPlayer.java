// Stand-in for the Tencent LiteAV SDK (native code, cannot run here): the on-demand player. Nothing is
// decoded or shown; it reports to its listener what a player reports: prepared, first frame, decoder start,
// play begin, then progress once a second and play end. The length is read from a local file; for any other
// source it is unknown, and the player reports begin and one progress only.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

public class TXVodPlayer {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private String mUrl;
    private int mDurationMs;
    private int mPositionMs;
    private boolean mPlaying;
    private boolean mLoop;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public TXVodPlayer(Context context) {
        mContext = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public int startPlay(String url) {
        stopPlay(true);
        if (url == null) {
            return -1;
        }
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(mContext)
                .getVideoFileInfo(url.startsWith("file://") ? url.substring(7) : url);
        mUrl = url;
        mDurationMs = info == null ? 0 : (int) info.duration;
        mPositionMs = 0;
        mPlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "prepared", null);
                report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame", null);
                report(TXLiveConstants.PLAY_EVT_START_VIDEO_DECODER, "decoder started", null);
                report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin", null);
                if (mPlaying) {
                    schedule(0);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mUrl = null;
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (mUrl != null && !mPlaying) {
            mPlaying = true;
            schedule(1000);
        }
    }

    /**
     * Takes whole seconds and clamps to the known length; no event follows the seek, so the new
     * position first shows in the next progress report.
     */
    public void seek(int seconds) {
        mPositionMs = Math.max(0, seconds * 1000);
        if (mDurationMs > 0) {
            mPositionMs = Math.min(mPositionMs, mDurationMs);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public float getDuration() {
        return mDurationMs / 1000f;
    }

    public float getCurrentPlaybackTime() {
        return mPositionMs / 1000f;
    }

    private void schedule(long delayMs) {
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, delayMs);
    }

    private void tick() {
        if (!mPlaying) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, mPositionMs / 1000);
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION, mDurationMs / 1000);
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, mPositionMs);
        b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, mDurationMs);
        report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, "progress", b);
        // A length of 0 (any source that is not a readable local file) ends the ticks after this
        // single report, with no play end, while the SDK would keep playing the remote stream.
        if (mDurationMs <= 0 || !mPlaying) {
            return;
        }
        // The position is counted, one second per tick, not read from a decoder: a 2500 ms file
        // reports 0, 1000, 2000 and 2500, and play end comes on the tick after that.
        if (mPositionMs < mDurationMs) {
            mPositionMs = Math.min(mDurationMs, mPositionMs + 1000);
        } else if (mLoop) {
            mPositionMs = 0;
        } else {
            mPlaying = false;
            report(TXLiveConstants.PLAY_EVT_PLAY_END, "play end", null);
            return;
        }
        schedule(1000);
    }

    private void report(int event, String msg, Bundle extra) {
        if (mListener == null || mUrl == null) {
            return;
        }
        Bundle b = TXLiveConstants.event(msg);
        if (extra != null) {
            b.putAll(extra);
        }
        mListener.onPlayEvent(this, event, b);
    }
}
