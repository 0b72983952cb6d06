// Stand-in for the unserved TUIKit library: the message list of a chat. Each message is a bubble; a custom
// message is drawn by the custom draw listener, and otherwise (and for text) its text is shown.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends LinearLayout {
    private IOnCustomMessageDrawListener mListener;
    private List<MessageInfo> mMessages = new ArrayList<>();

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mListener = listener;
        refresh();
    }

    public void setMessages(List<MessageInfo> messages) {
        mMessages = messages;
        refresh();
    }

    public void refresh() {
        removeAllViews();
        for (MessageInfo info : mMessages) {
            final FrameLayout bubble = new FrameLayout(getContext());
            if (info.getElement() instanceof TIMCustomElem && mListener != null) {
                mListener.onDraw(new ICustomMessageViewGroup() {
                    @Override
                    public void addMessageContentView(View view) {
                        bubble.addView(view);
                    }
                }, info);
            }
            if (bubble.getChildCount() == 0) {
                TextView text = new TextView(getContext());
                text.setText(info.getElement() instanceof TIMTextElem ? ((TIMTextElem) info.getElement()).getText()
                        : info.getElement() instanceof TIMCustomElem ? new String(((TIMCustomElem) info.getElement()).getData()) : "");
                bubble.addView(text);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every bubble goes to the end side, whoever sent it; TUIKit lays out received
            // messages at the start side.
            lp.gravity = Gravity.END;
            addView(bubble, lp);
        }
    }
}
