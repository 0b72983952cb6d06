/*
 * Builds three TextViews in a horizontal LinearLayout: a minus button, the current value and a
 * plus button. Clicks go through change, which stores the new value, shows it and then tells the
 * single listener, if one is set.
 */
package com.dt.medical.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper "- n +", starting at 0 and never below it; each change is reported.
 */
public class CustomizeGoodsAddView extends LinearLayout {
    /**
     * Changed only through the buttons; the shown text "0" at start matches its default.
     */
    private int value;
    private TextView valueView;
    private OnValueChangeListener onValueChangeListener;

    public CustomizeGoodsAddView(Context context) {
        this(context, null);
    }

    public CustomizeGoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        add("-").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks at 0 are ignored, so neither the value nor the listener ever sees a
                // negative number.
                if (value > 0) change(value - 1);
            }
        });
        valueView = add("0");
        add("+").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied here.
                change(value + 1);
            }
        });
    }

    private TextView add(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Sizes are in dp: at density 2, pad is 16 px and each cell is at least 96 px square.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setMinWidth(pad * 6); // 48dp, a finger's size
        view.setMinHeight(pad * 6);
        addView(view);
        return view;
    }

    private void change(int newValue) {
        value = newValue;
        valueView.setText(String.valueOf(value));
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(value);
        }
    }

    public void setOnValueChangeListene(OnValueChangeListener listener) {
        // Replaces any earlier listener; null stops the reports.
        onValueChangeListener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }
}
