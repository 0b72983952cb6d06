/*
 * Runs the publish steps in order. onCreate shows a non-cancelable progress dialog and asks for
 * the signature, then publish starts the upload. The uploader's listener calls drive progress and
 * completion, and saveVideo registers the result with the app server. The one dialog instance is
 * used by every step, and each failure path goes through fail, which dismisses it and leaves the
 * activity open with the message in the status text.
 */
package com.dt.kinfelive.video.videopublish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.common.widget.VideoWorkProgressFragment;
import com.dt.kinfelive.video.list.TCUserMgr;
import com.dt.kinfelive.video.videoupload.TXUGCPublish;
import com.dt.kinfelive.video.videoupload.TXUGCPublishTypeDef;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Publishes a recorded video: gets the upload signature from the server (TCUserMgr.getVodSig),
 * uploads file and cover with TXUGCPublish, then saves the video with the title, text and
 * classification chosen in Btn_video_released (extras path, coverpath, vTitle, vContent,
 * mClassify).
 */
public class TCVideoPublisherActivity extends BaseActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    private VolleyVO volleyVO;
    private String mVideoPath, mCoverPath;
    private TextView mStatus;
    private VideoWorkProgressFragment mWorkLoadingProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publisher);
        volleyVO = new VolleyVO(this);
        mVideoPath = getIntent().getStringExtra("path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        mStatus = findViewById(R.id.publish_status);
        // The cover is optional; without one no preview is loaded, and the upload goes without a
        // cover part.
        if (mCoverPath != null) {
            Glide.with(this).load(Uri.fromFile(new File(mCoverPath))).into((ImageView) findViewById(R.id.publish_cover));
        }
        mWorkLoadingProgress = new VideoWorkProgressFragment();
        // Shown before the signature request so the user waits on it through all three steps.
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress");
        TCUserMgr.getInstance().getVodSig(new TCUserMgr.Callback() {
            @Override
            public void onSuccess(final JSONObject data) {
                // publish and fail touch views and the dialog, so both run through runOnUiThread
                // whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing data object gives an empty signature, which is still sent to
                        // the upload.
                        publish(data != null ? data.optString("signature") : "");
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fail(msg);
                    }
                });
            }
        });
    }

    private void publish(String signature) {
        // A new uploader per attempt, tied to the current account uid and reporting back to this
        // activity.
        TXUGCPublish publish = new TXUGCPublish(getApplicationContext(), VolleyVO.accountData.get("uid"));
        publish.setListener(this);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverPath;
        // Nonzero means the video file is missing; no listener call follows, so the failure is
        // shown here.
        if (publish.publishVideo(param) != 0) {
            fail("上传失败");
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Multiplies before dividing so small fractions are not lost: 5 of 20 bytes gives 25, not
        // 0. A zero total is raised to 1 to avoid division by zero.
        mWorkLoadingProgress.setProgress((int) (100 * uploadBytes / Math.max(totalBytes, 1)));
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // retCode is the code field of the upload reply, or -1 for network or parse errors.
        if (result.retCode == 0) {
            saveVideo(result);
        } else {
            fail(result.descMsg);
        }
    }

    /**
     * Saves the uploaded video on the app server; state "1" is success.
     */
    private void saveVideo(TXUGCPublishTypeDef.TXPublishResult result) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", VolleyVO.accountData.get("uid"));
        params.put("title", getIntent().getStringExtra("vTitle"));
        params.put("videoDesc", getIntent().getStringExtra("vContent"));
        params.put("sortId", getIntent().getStringExtra("mClassify"));
        params.put("fileId", result.videoId);
        params.put("playUrl", result.videoURL);
        params.put("frontcover", result.coverURL);
        final Map<String, String> map = volleyVO.setMapKeyValue(params);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppShortVideo/appInsertShortVideo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> returnMap = MapUtil.strJsonChangeMap(response);
                if (returnMap != null && "1".equals(returnMap.get("state"))) {
                    mWorkLoadingProgress.dismissAllowingStateLoss();
                    Toast.makeText(TCVideoPublisherActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity, closing the
                    // activities above it, instead of stacking a new one.
                    startActivity(new Intent(TCVideoPublisherActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    fail("发布失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(TCVideoPublisherActivity.this, error);
                fail("发布失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads the POST form fields from getParams when it builds the request
                // body.
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    private void fail(String msg) {
        // dismissAllowingStateLoss is used so that a late callback after the state was saved does
        // not throw.
        mWorkLoadingProgress.dismissAllowingStateLoss();
        mStatus.setText("发布失败：" + msg);
    }
}
