/*
 * Opens a one-to-one chat whose ChatInfo arrives serialized in the intent. The title bar and the
 * TUIKit chat layout are both fed from that one object, and ChatLayoutHelper customises the layout
 * afterwards.
 */
package com.dt.kinfelive.IM.chat;

import android.os.Bundle;
import android.view.View;

import com.dt.kinfelive.IM.BaseActivity;
import com.dt.kinfelive.IM.helper.ChatLayoutHelper;
import com.dt.kinfelive.IM.utils.Constants;
import com.dt.kinfelive.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 私信: the Tencent IM one-to-one chat with the user of the "chatInfo" extra, titled with the chat's name; the
 * TUIKit chat layout carries the app's custom message (ChatLayoutHelper).
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        // A missing "chatInfo" extra gives null here and fails at getChatName below, so every
        // caller must put it.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO);
        TitleBarLayout titleBar = findViewById(R.id.chat_title_bar);
        titleBar.setLeftIcon(R.mipmap.returnhome);
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        chatLayout.setChatInfo(chatInfo);
        // Runs after setChatInfo, so the helper customises a layout that already knows its
        // conversation.
        ChatLayoutHelper.customizeChatLayout(this, chatLayout);
    }
}
