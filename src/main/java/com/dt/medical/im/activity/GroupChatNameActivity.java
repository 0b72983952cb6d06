/*
 * Lets the user rename a chat group. Once the views are bound, tapping the button sends the typed
 * name and the group id held in SPConfig.RongyunId to the group-rename endpoint. The screen closes
 * when the server answers with status 200. initView must run before initDate, because the submit
 * listener is attached to a view that initView looks up.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupChatNameActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private ImageView mImage;
    private EditText mEtName;
    private TextView mSizeTxt;
    private Button mStubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_name);

        initView();
        // Must follow initView, because it reads mStubmit, which is null until findViewById fills
        // it.
        initDate();

        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    private void initDate() {
        mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing and leaves the screen open. Text made only of spaces
                // is not empty here, so it is sent.
                if (!TextUtils.isEmpty(mEtName.getText().toString())) {
                    excutNet();
                   
                }
            }
        });

    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mImage = (ImageView) findViewById(R.id.image);
        mEtName = (EditText) findViewById(R.id.et_name);
        mSizeTxt = (TextView) findViewById(R.id.size_txt);
        mStubmit = (Button) findViewById(R.id.stubmit);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void excutNet() {
        // The group id is read from the shared static SPConfig.RongyunId at send time, so the
        // group renamed is whichever id was stored there last.
        NetUtils.Load()
                .setUrl("AppRongYunController/updateGroupNameById")
                .setNetData("rongyunGroupId", SPConfig.RongyunId)
                .setNetData("rongyunGroupName",mEtName.getText().toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // Only status 200 closes the screen. Any other code leaves the typed text
                        // in place so the user can retry.
                        if (response.getStautscode() == 200) {
                                finish();
                        }
                    }
                }).LoadNetData(GroupChatNameActivity.this);
    }
}
