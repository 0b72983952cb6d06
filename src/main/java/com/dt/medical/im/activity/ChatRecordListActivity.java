/*
 * When opened, looks up one group conversation through RongIMClient and writes it to the log as
 * JSON. The target id is read from the static SPConfig.RongyunId at that moment.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SPConfig;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ChatRecordListActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private RecyclerView mSuperRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record_list);
        initView();
        initChatList();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * The lookup is asynchronous. onSuccess serializes the whole Conversation with Gson and logs
     * it under the tag "json", while onError does nothing, so a failed lookup leaves no trace.
     */
    private void initChatList() {
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        String targetId = SPConfig.RongyunId;
        RongIMClient.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                String json = new Gson().toJson(conversation);
                Log.e("json", json);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {


            }
        });
    }

    private void initView() {
        mBack = (ImageView) findViewById(io.rong.sight.R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
    }
}
