/*
 * Lets the signed-in user set their own nickname inside a chat group. Tapping the button sends
 * three values to the group-member update endpoint: the group id from SPConfig.RongyunId, the
 * user's uid from the stored account data, and the typed nickname. The screen closes when the
 * server replies with status 200. Both click listeners are attached inside initView, so view
 * lookup and wiring happen in one step from onCreate.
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
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupChatUserNameActivity extends BaseActivity {


    private ImageView mBack;
    private ImageView mSubmit;
    private ImageView mImage;
    private EditText mEtName;
    private TextView mSizeTxt;
    private Button mStubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_user_name);

        initView();

        QMUIStatusBarHelper.setStatusBarLightMode(this);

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

        mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text sends nothing. A value made only of spaces passes this check and is
                // sent.
                if (!TextUtils.isEmpty(mEtName.getText().toString())) {
                    excutNet();
                   
                }
            }
        });

    }

    private void excutNet() {
        // The uid is looked up in the locally stored account map on every send, so the request
        // names whatever account is stored at that moment.
        NetUtils.Load()
                .setUrl("AppRongYunController/updateGroupUser")
                .setNetData("rongyunGroupId", SPConfig.RongyunId)
                .setNetData("rongyunGroupUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("rongyunGroupUserNickname",mEtName.getText().toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // Other status codes keep the screen open so the nickname can be edited
                        // and sent again.
                        if (response.getStautscode() == 200) {
                            finish();
                        }
                    }
                }).LoadNetData(GroupChatUserNameActivity.this);

    }
}
