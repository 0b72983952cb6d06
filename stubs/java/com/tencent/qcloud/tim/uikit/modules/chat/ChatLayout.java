// Stand-in for the unserved TUIKit library: the chat panel (message list above, input below). There is no
// IM cloud: the messages sent in each conversation are kept in memory on this machine and shown again when
// the conversation is opened.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatLayout extends LinearLayout {
    private static final Map<String, List<MessageInfo>> SENT = new HashMap<>();
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private List<MessageInfo> mMessages = new ArrayList<>();

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        mMessageLayout = new MessageLayout(context);
        scroll.addView(mMessageLayout);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        addView(mInputLayout);
        mMessageLayout.setMessages(mMessages);
    }

    /** Opens the conversation with the chat's peer and shows the messages sent in it before. */
    public void setChatInfo(ChatInfo chatInfo) {
        List<MessageInfo> messages = SENT.get(chatInfo.getId());
        if (messages == null) {
            messages = new ArrayList<>();
            SENT.put(chatInfo.getId(), messages);
        }
        mMessages = messages;
        mMessageLayout.setMessages(messages);
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** Keeps and shows the message; a retry of a message already kept only shows it again. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (!retry || !mMessages.contains(msg)) {
            mMessages.add(msg);
        }
        mMessageLayout.refresh();
    }
}
