/*
 * Lays out a post's picture URLs as square cells in a grid. setUrlList replaces every child
 * ImageView and loads each one with Glide. onMeasure sizes the cells from the available width and
 * the column count, and onLayout places the children row by row at that measured size. Call
 * setIsShowAll before setUrlList, because the cap is applied only there. A change of spacing takes
 * effect at the next measure and layout.
 */
package com.dt.medical.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a feed post in a grid: one picture alone, four in two columns, otherwise three
 * columns; at most nine unless all are to be shown.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX = 9;
    private boolean isShowAll;
    private float spacing;
    private final List<String> urlList = new ArrayList<>();

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    /** The list is copied: callers refill one list for every row. */
    public void setUrlList(List<String> urls) {
        urlList.clear();
        // urls must not be null. Example: with 12 urls and isShowAll false, only the first 9 are
        // kept. With isShowAll true, all 12 are added, columns() still gives 3, and the grid has 4
        // rows.
        urlList.addAll(isShowAll || urls.size() <= MAX ? urls : urls.subList(0, MAX));
        removeAllViews();
        for (String url : urlList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(url).placeholder(R.drawable.yujiazai_shangpin_photo).into(imageView);
            addView(imageView);
        }
        requestLayout();
    }

    private int columns() {
        int n = getChildCount();
        // 1 child gives 1 column, 4 children give 2 columns (a 2x2 grid), and any other count
        // gives 3 columns. The result follows getChildCount, so it matches the pictures only after
        // setUrlList has added the views.
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cols = columns();
        // Ceiling division. Example: width 330, no padding, spacing 15 and 5 children give cols 3,
        // rows (5+2)/3 = 2 and cell (330-30)/3 = 100, so the height is 2*100 + 15 = 215.
        int rows = (n + cols - 1) / cols;
        int cell = (int) ((width - getPaddingLeft() - getPaddingRight() - spacing * (cols - 1)) / cols);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, (int) (rows * cell + (rows - 1) * spacing) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // The cell size is read from the measured width, so this relies on onMeasure having
            // run for the same children.
            int cell = getChildAt(i).getMeasuredWidth();
            int left = getPaddingLeft() + (int) ((i % cols) * (cell + spacing));
            int top = getPaddingTop() + (int) ((i / cols) * (cell + spacing));
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
