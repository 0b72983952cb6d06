/*
 * Lets the user type a group announcement and posts it through RongIM as a group text message that
 * mentions all members. Submitting with an empty field only shows a prompt, and a successful send
 * shows a toast and closes the screen.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class GroupNoticeActivity extends BaseActivity {
    private ImageView mBack;
    private ImageView mSubmit;
    private EditText mGroupNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mGroupNotice = (EditText) findViewById(R.id.group_notice);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank notices are refused before any message is built or sent.
                if (TextUtils.isEmpty(mGroupNotice.getText().toString())) {
                    ToastUtil.toastLongMessage("请先输入群公告！");
                    return;
                }
                String fromUserId = SPConfig.RongyunId;
                // 发布群公告
                final MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
                // The body is a fixed announcement label, a CRLF line break, then the typed text.
                TextMessage textMessage = TextMessage.obtain("群公告：" +  "\r\n" + mGroupNotice.getText().toString());
                textMessage.setMentionedInfo(mentionedInfo);
                // The conversation id is the current user's Rong id read from SPConfig, and the
                // conversation type is GROUP.
                Message myMessage = Message.obtain(fromUserId, Conversation.ConversationType.GROUP, textMessage);
                // A failed send leaves the screen open and shows a failure message.
                RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        ToastUtil.toastLongMessage("发布成功");
                        finish();
                    }
                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.toastLongMessage("发布失败：" + errorCode);
                    }
                });
            }
        });

    }
}
