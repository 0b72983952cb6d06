/*
 * Builds one multipart request per publishVideo call, sends it asynchronously with a new
 * OkHttpClient, and turns the reply into a TXPublishResult in complete. All listener calls go
 * through a Handler on the main looper, and mListener is read only when each posted call runs, so
 * setListener must come before publishVideo for a caller to hear anything.
 */
package com.dt.kinfelive.video.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dt.kinfelive.vo.VolleyVO;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a recorded video and its cover to the video storage with the server's upload signature
 * (multipart POST to /vod/upload), then reports the stored file id and URLs to the listener on the
 * main thread. publishVideo answers 0 when the upload has started, -1 when the video file is missing.
 */
public class TXUGCPublish {
    private final Context mContext;
    private final String mUserId;
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TXUGCPublish(Context context, String userId) {
        mContext = context;
        mUserId = userId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        final File video = param.videoPath == null ? null : new File(param.videoPath);
        // A null path, a missing file or a directory all give -1 with no listener call.
        if (video == null || !video.isFile()) {
            return -1;
        }
        // A null signature or user id is sent as an empty field rather than left out.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature == null ? "" : param.signature)
                .addFormDataPart("userId", mUserId == null ? "" : mUserId)
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
        // The cover part is added only when the path names an existing file; otherwise it is left
        // out without error.
        if (param.coverPath != null && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(VolleyVO.getsIp(mContext) + "/vod/upload").post(body.build()).build();
        // enqueue returns at once and runs the callbacks on OkHttp's own threads, hence the
        // Handler posts in complete.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report code -1 with the exception message.
                complete(-1, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    // A reply without a code field counts as -1; the publisher treats only 0 as
                    // success.
                    complete(json.optInt("code", -1), json.optString("message"), json);
                } catch (Exception e) {
                    // A body that is not JSON reports -1 with a fixed message.
                    complete(-1, "上传失败", null);
                }
            }
        });
        // The only progress report: 0 bytes of the file length, posted once after the request is
        // queued.
        final long total = video.length();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishProgress(0, total);
                }
            }
        });
        return 0;
    }

    private void complete(final int code, final String msg, final JSONObject json) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        // The file id and URLs are filled only when a JSON reply was parsed; otherwise they stay
        // unset.
        if (json != null) {
            result.videoId = json.optString("fileId");
            result.videoURL = json.optString("videoURL");
            result.coverURL = json.optString("coverURL");
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishComplete(result);
                }
            }
        });
    }
}
