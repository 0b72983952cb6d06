package com.dt.kinfelive.video.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dt.kinfelive.R;

/**
 * Non-cancelable dialog showing the percent done of a video job (generating or uploading).
 */
public class VideoWorkProgressFragment extends DialogFragment {
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private int mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_video_work_progress, container, false);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mProgressText = view.findViewById(R.id.progress_text);
        setProgress(mProgress);
        return view;
    }

    /**
     * Progress in percent, 0 to 100; may be called before the view exists.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressText.setText(progress + "%");
        }
    }
}
