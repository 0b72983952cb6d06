/*
 * Dialog that collects a gift count as text and hands it to a listener when OK is pressed. The
 * owner sets the listener before showing it. The text is passed trimmed but not parsed, so
 * checking that it is a number is left to the listener.
 */
package com.dt.kinfelive.live.audience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dt.kinfelive.R;

/**
 * Asks how many of the chosen gift to send; OK hands the typed number to the listener.
 */
public class GiftNumInputDialogFragment extends DialogFragment {

    public interface GiftNumInputListener {
        void giftNum(String num);
    }

    /**
     * Held only in this field, so it is gone after the fragment is recreated and must be set
     * again.
     */
    private GiftNumInputListener mListener;

    public void setGiftNumInputListener(GiftNumInputListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_num_input, container, false);
        final EditText etNum = view.findViewById(R.id.et_gift_num);
        view.findViewById(R.id.btn_gift_num_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNum.getText().toString().trim();
                // Blank or whitespace-only input is ignored silently; in neither case is the
                // dialog dismissed here.
                if (mListener != null && !TextUtils.isEmpty(num)) {
                    mListener.giftNum(num);
                }
            }
        });
        return view;
    }
}
