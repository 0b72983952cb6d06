/*
 * Draws a grid divider of one fixed thickness along the right and bottom edge of every child.
 * getItemOffsets reserves that space and onDraw paints the divider into it, both using the same
 * size().
 */
package com.dt.kinfelive.video.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider: the theme's list divider drawn to the right of and below every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // With no theme divider a translucent black ColorDrawable is used; it has no intrinsic
        // height, so size() falls back to 1 px.
        if (mDivider == null) mDivider = new ColorDrawable(0x1F000000);
    }

    private int size() {
        // Thickness of both bars; an intrinsic height of -1 or 0 gives 1.
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom bar runs on to right + size so it also fills the corner square under the
            // right bar.
            mDivider.setBounds(child.getLeft() - lp.leftMargin, bottom, right + size, bottom + size);
            mDivider.draw(c);
            mDivider.setBounds(right, child.getTop() - lp.topMargin, right + size, bottom);
            mDivider.draw(c);
        }
    }
}
