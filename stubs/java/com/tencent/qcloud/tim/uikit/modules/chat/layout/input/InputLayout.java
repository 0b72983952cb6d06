// Stand-in for the unserved TUIKit library: the chat input, a text box with a send button and a row of
// "more" action buttons.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final LinearLayout mActions;
    private MessageHandler mHandler;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        final EditText text = new EditText(context);
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = text.getText().toString().trim();
                if (s.length() > 0 && mHandler != null) {
                    mHandler.sendMessage(MessageInfoUtil.buildTextMessage(s));
                    text.setText("");
                }
            }
        });
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        addView(row);
        // The action buttons sit in a row that is always shown under the text box; TUIKit puts
        // them in a panel that opens from the input's more button.
        mActions = new LinearLayout(context);
        addView(mActions);
    }

    public void setMessageHandler(MessageHandler handler) {
        mHandler = handler;
    }

    public void addAction(InputMoreActionUnit action) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        if (action.getTitleId() != 0) {
            button.setText(action.getTitleId());
        }
        button.setOnClickListener(action.getOnClickListener());
        mActions.addView(button);
    }
}
