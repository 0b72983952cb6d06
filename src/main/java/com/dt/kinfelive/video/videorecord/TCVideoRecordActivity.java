/*
 * onCreate starts the camera preview with the duration limit and wires the record button. The
 * recorder's listener calls then drive the screen: onRecordProgress updates the elapsed time, and
 * onRecordComplete resets the button and opens the draft screen. onDestroy stops the preview and
 * releases the recorder taken from TXUGCRecord.getInstance.
 */
package com.dt.kinfelive.video.videorecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.videorecord.draft.Btn_video_released;
import com.dt.medical.base.BaseActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

/**
 * Records a short video with the camera preview. The first tap starts, the second stops; the
 * recording also stops at the account's allowed duration (UserData.videoDuration, seconds).
 * The finished file and its cover go to Btn_video_released as "path" and "coverpath".
 */
public class TCVideoRecordActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener {
    private TXUGCRecord mRecord;
    private TextView mRecordTime;
    private Button mRecordBtn;
    private boolean mRecording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        mRecordTime = findViewById(R.id.record_time);
        mRecordBtn = findViewById(R.id.record_btn);
        mRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRecording stays true until onRecordComplete clears it, so any tap before then
                // goes to stopRecord.
                if (mRecording) {
                    mRecord.stopRecord();
                } else if (mRecord.startRecord() == TXRecordCommon.START_RECORD_OK) {
                    // Reached only when startRecord reports success, so a failed start leaves the
                    // button as it was.
                    mRecording = true;
                    mRecordBtn.setText("停止");
                }
            }
        });
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        // No user data gives 0, and the config's own maximum is kept; "15" sets 15000 ms.
        // Non-numeric text throws NumberFormatException.
        int seconds = TCApplication.mDate != null ? Integer.valueOf(TCApplication.mDate.getVideoDuration()) : 0;
        if (seconds > 0) {
            config.maxDuration = seconds * 1000;
        }
        mRecord = TXUGCRecord.getInstance(this);
        mRecord.setVideoRecordListener(this);
        mRecord.startCameraSimplePreview(config, (TXCloudVideoView) findViewById(R.id.video_view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so no record callback reaches this activity while the
        // preview stops and the recorder is released.
        mRecord.setVideoRecordListener(null);
        mRecord.stopCameraPreview();
        mRecord.release();
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Whole seconds, cut down: 1999 ms shows "1s".
        mRecordTime.setText(milliSecond / 1000 + "s");
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        mRecording = false;
        mRecordBtn.setText("录制");
        if (result.retCode != TXRecordCommon.RECORD_RESULT_OK) {
            Toast.makeText(this, "录制失败：" + result.descMsg, Toast.LENGTH_SHORT).show();
            // On failure the screen stays open for another try.
            return;
        }
        Intent intent = new Intent(this, Btn_video_released.class);
        intent.putExtra("path", result.videoPath);
        intent.putExtra("coverpath", result.coverPath);
        startActivity(intent);
        finish();
    }
}
