/*
 * Rebuilds its children from a list of strings, one TextView per string, with a rounded background
 * and a text color that follow the view's selected state. Each label keeps its index as its tag; a
 * click flips the selected state, then reports to the click listener and the select-change
 * listener in that order.
 */
package com.dt.medical.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.widget.FlowLayouts;

import java.util.ArrayList;

/**
 * Tags laid out in rows; a tap toggles a tag's selection. A tag's data is its text.
 */
public class LabelsView extends FlowLayouts implements View.OnClickListener {
    /**
     * Fill and border of a selected label.
     */
    private static final int SELECTED = 0xFFFF6A3D;
    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(ArrayList<String> labels) {
        // Old labels and their selection are discarded, so every call starts with nothing
        // selected.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this gives 24 px side padding, 12 px top and bottom padding and 10 px
        // margins.
        int h = (int) (12 * density), v = (int) (6 * density), m = (int) (5 * density);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(i);
            label.setPadding(h, v, h, v);
            StateListDrawable background = new StateListDrawable();
            // The selected state must be added before the empty default, because StateListDrawable
            // uses the first matching entry and an empty set matches any state.
            background.addState(new int[]{android.R.attr.state_selected}, shape(SELECTED, density));
            background.addState(new int[]{}, shape(0xFFFFFFFF, density));
            label.setBackground(background);
            // The same first-match rule holds for the color list: selected first, then the
            // fallback.
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFFFFFF, 0xFF666666}));
            label.setOnClickListener(this);
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(m, m, m, m);
            addView(label, lp);
        }
    }

    private static GradientDrawable shape(int fill, float density) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        // The border width is one dp cut to whole pixels, e.g. 2 px at density 2.75; selected
        // labels get a border that matches their fill.
        shape.setStroke((int) density, fill == SELECTED ? SELECTED : 0xFFCCCCCC);
        shape.setCornerRadius(14 * density);
        return shape;
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        // Relies on the Integer index that setLabels stored as the tag.
        int position = (Integer) label.getTag();
        String data = label.getText().toString();
        // The state is flipped before either listener runs, so both see the new state.
        label.setSelected(!label.isSelected());
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick(label, data, position);
        }
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, data, label.isSelected(), position);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mLabelSelectChangeListener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
