/*
 * Screen where the user types a verification message for a group and sends it to the server.
 * onCreate reads the group id from the intent's "groudId" extra before any submit can happen. Each
 * tap on submit posts the group id, the current user's uid and the typed text. On status code 200
 * a toast confirms the message was sent and the screen closes; any other code leaves the screen
 * open with no message.
 */
package com.dt.medical.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AddVerificationActivity extends BaseActivity {

    private EditText mEtText;
    private ImageView mSubmit;
    private ImageView mBack;
    private String groudId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_verification);
        initView();
        Intent intent = getIntent();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        groudId = intent.getStringExtra("groudId");
        // Each tap sends a new request, and taps are not blocked while an earlier request is still
        // pending.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excutNet();
            }
        });
    }

    private void initView() {
        mBack = (ImageView) findViewById(io.rong.sight.R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mEtText = (EditText) findViewById(R.id.et_text);
    }

    /**
     * 添加验证
     */
    private void excutNet() {
        // verificationType is always sent as 0. The uid comes from the stored account data, and
        // the text is sent as typed, even when empty.
        NetUtils.Load().setUrl("AppRongYunController/addGroupVersion")
                .setNetData("verificationGroupId", groudId)
                .setNetData("verificationType", 0)
                .setNetData("verificationFriendsId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("verificationText", mEtText.getText().toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode() == 200) {
                            ToastUtil.toastLongMessage("验证消息已发送");
                            finish();
                        }
                    }
                }).LoadNetData(AddVerificationActivity.this);
    }

}
