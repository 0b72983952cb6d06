/*
 * Lets the user type a short message and publish it as a punch-in post into a Rong conversation.
 * The target id and a type flag come from the launching intent. The flag picks a group
 * conversation when it is 1 and a private one otherwise, including when it is missing and defaults
 * to -1. The text is wrapped in a RedPackageMessage and sent through RongIM. Only after the send
 * succeeds is the keyboard hidden and the punch-in recorded on the server, whose 200 reply shows a
 * toast and closes the screen. The submit button's background tracks whether the field holds text.
 */
package com.dt.medical.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.bean.RedPackageMessage;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class PunchClockActivity extends BaseActivity {


    private ImageView mBack;
    private Button mStubmit;
    private EditText mDynamicContext;
    /**
     * Set on each submit click from type, not when the screen is created.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private TextView mTitle;
    /**
     * Read from the intent extra with default -1; only the value 1 selects a group conversation.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_clock);
        Intent intent = getIntent();
        // Without an intent, targetId stays null and type stays 0, so a submit would pick a
        // private conversation.
        if (intent != null) {
            targetId = intent.getStringExtra("targetId");
            type = intent.getIntExtra("type", -1);
        }
        initView();
        initData();
    }

    private void initData() {
        mDynamicContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit: any text shows the active drawable, and clearing
                // the field restores the idle one.
                if (!TextUtils.isEmpty(s.toString())) {
                    mStubmit.setBackground(getResources().getDrawable(R.drawable.dynamic_but_this));
                } else {
                    mStubmit.setBackground(getResources().getDrawable(R.drawable.dynamic_but));
                }
            }
        });
        mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This test matches the watcher's empty test, so empty input creates neither a
                // message nor a server record; whitespace-only text passes, because
                // TextUtils.isEmpty only checks for null or zero length.
                if (TextUtils.isEmpty(mDynamicContext.getText().toString())) {
                    ToastUtil.toastLongMessage("请先填写想说的话！");
                    return;
                }
                if (type == 1) {
                    conversationType = Conversation.ConversationType.GROUP;
                } else {
                    conversationType = Conversation.ConversationType.PRIVATE;
                }
                // Only the typed text is placed into the message content; the other obtain
                // arguments are left empty.
                RedPackageMessage redPackageMessage = RedPackageMessage.obtain("", mDynamicContext.getText().toString(), "", "");
                Message message = Message.obtain(targetId, conversationType, redPackageMessage);
                // The two identical strings are sendMessage's push content and push data; the
                // callback type also reports attach, progress and cancel events, which are ignored
                // here.
                RongIM.getInstance().sendMessage(message, "新的消息", "新的消息", new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        hideKeyboard(mDynamicContext);
                        // The server record is written only after a successful send. A failed send
                        // reaches onError, which shows a message, so the screen stays open with the
                        // text kept.
                        excuteNet();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.toastLongMessage("发送失败，请重试！");
                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            }
        });
    }

    private void initView() {
        mBack = (ImageView) findViewById(io.rong.sight.R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mStubmit = (Button) findViewById(R.id.stubmit);
        mDynamicContext = (EditText) findViewById(R.id.dynamic_context);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Records the punch-in for the group targetId with the current uid as creator and a fixed
     * name; only a 200 status shows the toast and closes the screen, and any other status leaves
     * it open without feedback.
     */
    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectGroupHitcardById")
                .setNetData("hitcardName", "打卡")
                .setNetData("hitcardText", "")
                .setNetData("rongyunGroupId", targetId)
                .setNetData("hitcardCreateuserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        if (result.getStautscode()==200){
                            ToastUtil.toastLongMessage("发布成功！");
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }


    /**
     * Static, so it needs only a view: it hides the soft keyboard from that view's window and does
     * nothing when the input service is unavailable.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
