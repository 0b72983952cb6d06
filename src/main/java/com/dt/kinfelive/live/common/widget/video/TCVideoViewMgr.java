/*
 * Builds one TCVideoView per row of layout ids found in the activity and hands the slots out by
 * member id. applyVideoView returns the slot the member already holds, or else claims the first
 * free one. The recycle methods free slots by id or all at once. The activity's layout must
 * contain all nine ids by the time this is constructed.
 */
package com.dt.kinfelive.live.common.widget.video;

import android.app.Activity;

import com.dt.kinfelive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The three link-mic video slots of a live screen (ids video_view_link_mic_1..3 with their
 * loading_progress_* and btn_kick_out_*), handed out per member.
 */
public class TCVideoViewMgr {
    private final List<TCVideoView> mVideoViews = new ArrayList<>();

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        int[][] ids = {
                {R.id.video_view_link_mic_1, R.id.btn_kick_out_1, R.id.loading_progress_1},
                {R.id.video_view_link_mic_2, R.id.btn_kick_out_2, R.id.loading_progress_2},
                {R.id.video_view_link_mic_3, R.id.btn_kick_out_3, R.id.loading_progress_3}};
        for (int[] id : ids) {
            mVideoViews.add(new TCVideoView(activity.findViewById(id[0]), activity.findViewById(id[1]),
                    activity.findViewById(id[2]), listener));
        }
    }

    /** The slot of userID, or a free one for it; null when all are taken. */
    public TCVideoView applyVideoView(String userID) {
        if (userID == null) {
            return null;
        }
        // Looking up the member's own slot first means a repeated call for the same id returns the
        // same slot instead of claiming a second one.
        for (TCVideoView view : mVideoViews) {
            if (view.isUsed() && userID.equals(view.userID)) {
                return view;
            }
        }
        // Free slots are claimed in id-row order, so slot 1 fills before 2 and 3.
        for (TCVideoView view : mVideoViews) {
            if (!view.isUsed()) {
                view.setUsed(true);
                view.userID = userID;
                return view;
            }
        }
        return null;
    }

    public TCVideoView getFirstRoomView() {
        // Always the slot built from the first id row, whether taken or not.
        return mVideoViews.get(0);
    }

    public void recycleVideoView(String userID) {
        for (TCVideoView view : mVideoViews) {
            // Every slot holding this id is freed; through applyVideoView an id holds at most one.
            if (userID != null && userID.equals(view.userID)) {
                view.setUsed(false);
            }
        }
    }

    public void recycleVideoView() {
        for (TCVideoView view : mVideoViews) {
            view.setUsed(false);
        }
    }

    public void showLog(boolean show) {
        for (TCVideoView view : mVideoViews) {
            view.videoView.showLog(show);
        }
    }
}
