/*
 * Lets the user create a topic by picking one cover picture, which is uploaded at once, then
 * submitting a name, an introduction and the uploaded picture's server path. The picker result
 * arrives in onActivityResult, which raises mUploading and starts the upload. The upload callbacks
 * lower that flag, and on success store the returned path in hypertextImg. The submit button
 * refuses while mUploading is true, so excuteNet never sends an earlier picture's path while a
 * newer one is still uploading. A successful create closes the screen.
 */
package com.dt.medical.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.giftedcat.picture.lib.PictureUseHelpr;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建超话: a name (required), an introduction and a cover picture, uploaded when picked.
 */
public class SuperTalkAddActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 2;
    private EditText mName;
    private EditText mText;
    private ImageView mImage;
    private List<String> mSelect = new ArrayList<>();
    /**
     * Holds the server path of the last successful upload. It is replaced only on success, so a
     * failed upload leaves the previous value to be sent.
     */
    private String hypertextImg = "";
    /**
     * True from the start of an upload until either callback runs; the submit button reads it.
     */
    private boolean mUploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_talk_add);
        mName = findViewById(R.id.talk_name);
        mText = findViewById(R.id.talk_text);
        mImage = findViewById(R.id.super_talk_img);
        final PictureUseHelpr helpr = PictureUseHelpr.init(this).setMaxNum(1).origin(mSelect);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list handed to the picker helper in onCreate before each pick, since
                // at most one picture is kept.
                mSelect.clear();
                helpr.pickImage(REQUEST_IMAGE);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.stubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before the check, so a name of only spaces is refused.
                if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    ToastUtil.toastLongMessage("请填写超话名称");
                    return;
                }
                if (mUploading) {
                    ToastUtil.toastLongMessage("图片上传中，请稍候");
                    return;
                }
                excuteNet();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this screen's picker request with a confirmed, non-empty selection. Only
        // the first path is used, since the helper was set to one picture.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data.getStringArrayListExtra("select_result").size() > 0) {
            String path = data.getStringArrayListExtra("select_result").get(0);
            Glide.with(this).load(path).into(mImage);
            // The flag is raised before the request starts, so a submit tapped during the upload
            // is turned away.
            mUploading = true;
            NetUtils.Load().setUrl("appImageUpload/imageUpload").setNetData("url", "/content/img/hypertextImg/")
                    .setCallBack(new NetUtils.NetCallBack() {
                        @Override
                        public void success(BaseResponse b) {
                            mUploading = false;
                            try {
                                // The reply's JSON field content becomes the path sent on create.
                                // If parsing fails, the stack trace is printed and hypertextImg
                                // keeps its old value.
                                hypertextImg = new JSONObject(b.getJson()).getString("content");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setCallBack(new NetUtils.ErrorBack() {
                        @Override
                        public void error() {
                            mUploading = false;
                            ToastUtil.toastLongMessage("上传失败，请稍后再试");
                        }
                    }).UpLoadData(this, new File(path));
        }
    }

    private void excuteNet() {
        NetUtils.Load().setUrl("AppSquare/addHypertext")
                .setNetData("hypertextUserid", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("hypertextName", mName.getText().toString().trim())
                .setNetData("hypertextText", mText.getText().toString().trim())
                .setNetData("hypertextImg", hypertextImg)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse b) {
                        ToastUtil.toastLongMessage("创建成功");
                        finish();
                    }
                })
                .setNet2016Back(new NetUtils.Net2016Back() {
                    @Override
                    public void success(BaseResponse b) {
                        // This reply path shows the server's message and leaves the screen open,
                        // so the user can change the input and try again.
                        ToastUtil.toastLongMessage(b.getMsg());
                    }
                }).LoadNetData(this);
    }
}
