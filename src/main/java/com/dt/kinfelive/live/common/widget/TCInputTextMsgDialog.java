/*
 * A bottom-anchored dialog where the viewer types a chat line and chooses whether it goes out as
 * danmaku. The send button and the keyboard's send action both go through send(). send() trims the
 * text and refuses an empty line with a toast; otherwise it hands the text and the switch state to
 * the listener, then clears the field and closes. Flipping the switch reports the new state at
 * once. Set the listener before showing; without one, the text is dropped, but the dialog still
 * clears and closes.
 */
package com.dt.kinfelive.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.kinfelive.R;

/**
 * Chat input of the live room: text, a danmaku switch and a send button.
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean danmuOpen);

        void onDanmuOpenChanged(boolean danmuOpen);
    }

    private EditText mEtInput;
    private CheckBox mDanmuSwitch;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        // Gravity BOTTOM places the dialog at the bottom edge of the screen instead of centred.
        getWindow().setGravity(Gravity.BOTTOM);
        mEtInput = findViewById(R.id.et_input_message);
        mDanmuSwitch = findViewById(R.id.barrage_switch);
        mDanmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onDanmuOpenChanged(isChecked);
                }
            }
        });
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND is consumed; returning false for any other action leaves it
                // to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    private void send() {
        // Because of trim(), a line of only spaces counts as empty and is refused.
        String msg = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, mDanmuSwitch.isChecked());
        }
        // The field is cleared before dismissing so the next show starts empty; the danmaku switch
        // keeps its state, since the views are built once in onCreate.
        mEtInput.setText("");
        dismiss();
    }
}
