// Stand-in for the Tencent LiteAV UGC SDK (native code, cannot run here): the short-video recorder. There is
// no camera: it counts the recording time, reports progress, and on stop writes a black cover JPEG and an
// MP4 file that holds only its file-type header (no frames), then reports the two paths.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TXUGCRecord {
    private static final byte[] MP4_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
    private static TXUGCRecord sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoRecordListener mListener;
    private TXRecordCommon.TXUGCSimpleConfig mConfig = new TXRecordCommon.TXUGCSimpleConfig();
    private String mVideoPath;
    private String mCoverPath;
    private long mStartTime;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            if (mListener != null) {
                mListener.onRecordProgress(Math.min(elapsed, mConfig.maxDuration));
            }
            if (elapsed >= mConfig.maxDuration) {
                stopRecord();
            } else {
                mHandler.postDelayed(this, 200);
            }
        }
    };

    private TXUGCRecord(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXUGCRecord(context);
        }
        return sInstance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mListener = listener;
    }

    /**
     * Only maxDuration of this config is ever read, by the progress runnable; quality, camera side
     * and minDuration change nothing, and the view gets no preview.
     */
    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        mConfig = config;
        return 0;
    }

    public void stopCameraPreview() {
    }

    public void switchCamera(boolean isFront) {
    }

    /** Records to files of its own in the app's cache folder. */
    public int startRecord() {
        String base = new File(mContext.getCacheDir(), "TXUGC_" + System.currentTimeMillis()).getPath();
        return startRecord(base + ".mp4", base + ".jpg");
    }

    public int startRecord(String videoPath, String coverPath) {
        if (mVideoPath != null) {
            return -1;
        }
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        mStartTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mProgress, 200);
        return TXRecordCommon.START_RECORD_OK;
    }

    public int stopRecord() {
        if (mVideoPath == null) {
            return -1;
        }
        mHandler.removeCallbacks(mProgress);
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = mVideoPath;
        result.coverPath = mCoverPath;
        mVideoPath = null;
        try {
            write(result.videoPath, null);
            write(result.coverPath, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
            // Set even when recording stops before minDuration; the SDK gives a recording that
            // short its own result code.
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }

    public void release() {
        mHandler.removeCallbacks(mProgress);
        mVideoPath = null;
    }

    private static void write(String path, Bitmap cover) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (cover == null) {
                out.write(MP4_HEADER);
            } else {
                cover.eraseColor(Color.BLACK);
                cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } finally {
            out.close();
        }
    }
}
