/*
 * Builds a full-width bottom popup from R.layout.pop_add_video. The popup is focusable, has an
 * opaque background and accepts outside touches, so a tap outside closes it. Both buttons share
 * one click listener that passes the tapped view on, so the caller tells them apart by id and must
 * dismiss the popup itself.
 */
package com.dt.kinfelive.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dt.kinfelive.R;

/**
 * Bottom popup of the main screen's "+" button: record a short video (R.id.iv_push_photo) or go
 * live (R.id.iv_push_resale). The tapped view is handed to the listener.
 */
public class AddVideoPopupWindow extends PopupWindow {
    private Context mContext;

    public AddVideoPopupWindow(Context context, final OnPopWindowClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_add_video, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, or every tap throws.
                listener.onPopWindowClickListener(v);
            }
        };
        getContentView().findViewById(R.id.iv_push_photo).setOnClickListener(click);
        getContentView().findViewById(R.id.iv_push_resale).setOnClickListener(click);
    }

    public void show() {
        // mContext must be an Activity; the popup anchors at the bottom of its window's decor
        // view.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(View view);
    }
}
