// Stand-in for the LiteAV demo super player (not in any served library). It plays the model's video with
// the (stand-in) TXVodPlayer, which shows nothing, and passes the player's events to its VodPlayListener.
// Play mode: 1 window, 2 full screen, 3 floating; play state: 1 playing, 2 paused.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerView extends FrameLayout {
    public interface VodPlayListener {
        void onPlayEvent(TXVodPlayer player, int event, Bundle param);
    }

    /** The full-screen controls; only their (hidden) quality list is used. */
    public static class ControllerFullScreen {
        public final View mVodQualityView;

        ControllerFullScreen(Context context) {
            mVodQualityView = new View(context);
            mVodQualityView.setVisibility(GONE);
        }
    }

    public TXVodPlayer mVodPlayer;
    public final ControllerFullScreen mControllerFullScreen;
    private final TXCloudVideoView mVideoView;
    private VodPlayListener mListener;
    private int mPlayMode = 1;
    private int mPlayState = 2;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView);
        mControllerFullScreen = new ControllerFullScreen(context);
    }

    public void playWithModel(SuperPlayerModel model) {
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setPlayerView(mVideoView);
            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    if (mListener != null) {
                        mListener.onPlayEvent(player, event, param);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                }
            });
        }
        mVodPlayer.startPlay(model.videoId == null || model.videoId.fileId == null ? "" : model.videoId.fileId);
        mPlayState = 1;
    }

    public void setITXVodPlayListener(VodPlayListener listener) {
        mListener = listener;
    }

    public void onPause() {
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    public void onResume() {
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    /** Releases the controls; the player itself is stopped by resetPlayer. */
    public void release() {
    }

    public void resetPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        mPlayState = 2;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void requestPlayMode(int mode) {
        mPlayMode = mode;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public void updatePlayState(int state) {
        mPlayState = state;
    }
}
