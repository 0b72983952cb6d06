/*
 * Lays RecyclerView items out as pages side by side, each page as wide as the view minus padding,
 * filled left to right in columns and top to bottom in rows. A single horizontal offset, mOffsetX,
 * drives the layout: onLayoutChildren recomputes the total width and clamps the offset,
 * scrollHorizontallyBy moves the offset within its range, and fill re-places every visible item
 * from scratch after each change. The scroll-range methods report the offset, the total width and
 * one page width, so RecyclerView can measure scrolling in pages.
 */
package com.dt.kinfelive.live.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays the items out in pages of rows x columns, page after page to the right, filled row by row.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int mRows;
    private final int mColumns;
    private int mOffsetX;
    private int mTotalWidth;

    public HorizontalPageLayoutManager(int rows, int columns) {
        mRows = rows;
        mColumns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            return;
        }
        // Pre-layout passes are ignored, so predictive item animations get no special layout.
        if (state.isPreLayout()) {
            return;
        }
        int onePage = mRows * mColumns;
        // Ceiling division: 10 items on 2 x 4 pages gives (10 + 7) / 8 = 2 pages.
        int pages = (getItemCount() + onePage - 1) / onePage;
        mTotalWidth = pages * pageWidth();
        // Keeps the offset valid when the item count shrinks. For example, an offset at page 2
        // falls back to the new last page.
        mOffsetX = Math.max(0, Math.min(mOffsetX, mTotalWidth - pageWidth()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With a page width of 1000, a total of 2000, an offset of 900 and dx 300, newX is 1000
        // and 100 is returned, which tells RecyclerView the scroll was cut short at the edge.
        int newX = Math.max(0, Math.min(mOffsetX + dx, mTotalWidth - pageWidth()));
        int moved = newX - mOffsetX;
        mOffsetX = newX;
        fill(recycler);
        return moved;
    }

    /** Attaches the items that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int onePage = mRows * mColumns;
        // Integer division, so any leftover pixels on the right or bottom stay empty.
        int itemW = pageWidth() / mColumns;
        int itemH = pageHeight() / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePage;
            // For item 9 on a 2 x 4 page, 1000 wide: page 1, column 1, itemW 250, so left is 1250
            // minus the offset and top is row 0.
            int left = page * pageWidth() + (i % mColumns) * itemW - mOffsetX;
            int top = (i % onePage) / mColumns * itemH;
            // Items wholly outside the visible page are never bound or attached.
            if (left + itemW <= 0 || left >= pageWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, pageWidth() - itemW, pageHeight() - itemH);
            layoutDecorated(view, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemW, getPaddingTop() + top + itemH);
        }
        // Recycling changes the scrap list, so the loop walks a copy. The views still in scrap are
        // the ones no longer shown.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mTotalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}
