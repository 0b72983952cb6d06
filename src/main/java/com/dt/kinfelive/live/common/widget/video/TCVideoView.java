/*
 * Holds one slot's video view, loading bar and kick button, and whether the slot is taken. The
 * constructor hides all three. setUsed shows or hides the video, and when the slot is freed it
 * clears userID and hides the loader and the kick button.
 */
package com.dt.kinfelive.live.common.widget.video;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One link-mic video slot: the view a linked member's stream is shown in, its loading indicator
 * and the anchor's kick button.
 */
public class TCVideoView {

    public interface OnRoomViewListener {
        void onKickUser(String userID);
    }

    public TXCloudVideoView videoView;
    public String userID = "";
    private final ProgressBar mLoading;
    private final Button mKickButton;
    private boolean mUsed;

    public TCVideoView(TXCloudVideoView view, Button kickButton, ProgressBar loading, final OnRoomViewListener listener) {
        videoView = view;
        mKickButton = kickButton;
        mLoading = loading;
        videoView.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mKickButton.setVisibility(View.GONE);
        mKickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // userID is read at click time, so the kick names whichever member holds the
                    // slot then.
                    listener.onKickUser(userID);
                }
            }
        });
    }

    public boolean isUsed() {
        return mUsed;
    }

    public void setUsed(boolean used) {
        mUsed = used;
        videoView.setVisibility(used ? View.VISIBLE : View.GONE);
        if (!used) {
            // Freeing resets userID to empty and hides the loader and kick button, so the slot is
            // blank for its next member.
            userID = "";
            stopLoading(false);
        }
    }

    public void startLoading() {
        // The kick button is hidden while loading; it comes back only through stopLoading(true).
        mKickButton.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    /** Hides the loading indicator; the kick button shows when showKickButton is set. */
    public void stopLoading(boolean showKickButton) {
        mLoading.setVisibility(View.GONE);
        mKickButton.setVisibility(showKickButton ? View.VISIBLE : View.GONE);
    }
}
