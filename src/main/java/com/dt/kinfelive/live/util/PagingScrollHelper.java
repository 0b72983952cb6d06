/*
 * Snaps a horizontally paged RecyclerView to whole pages, taking the page width to be the
 * RecyclerView's width. It keeps its own offset by summing onScrolled deltas and records the
 * offset where a drag started. A fling aims for the page next to that start, in the fling's
 * direction. When scrolling stops between pages, it smooth-scrolls to the nearest page. Once the
 * scroll rests exactly on a page boundary, the index goes to the listener, and only when the index
 * changed.
 */
package com.dt.kinfelive.live.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally paged RecyclerView (HorizontalPageLayoutManager) move a whole page at a
 * time: a fling or a drag settles on the next, previous or nearest page, and the listener hears the
 * page index.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int mOffsetX;
    private int mStartX;
    /**
     * -1 so that page 0 is reported the first time it is reached.
     */
    private int mLastPage = -1;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = mRecyclerView.getWidth();
                if (width == 0) {
                    return false;
                }
                // Last page index: a range of 3000 with a width of 1000 gives page 2.
                int lastPage = Math.max(0, mRecyclerView.computeHorizontalScrollRange() / width - 1);
                // A drag from offset 1000 with a positive velocity targets page 1 + 1 = 2; zero
                // velocity stays on the start page.
                int page = Math.round((float) mStartX / width) + (velocityX > 0 ? 1 : velocityX < 0 ? -1 : 0);
                page = Math.max(0, Math.min(page, lastPage));
                // Returning true consumes the fling, so RecyclerView runs no fling of its own.
                mRecyclerView.smoothScrollBy(page * width - mOffsetX, 0);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mOffsetX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int width = recyclerView.getWidth();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mStartX = mOffsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && width > 0) {
                    // At an offset of 1400 with a width of 1000, the page is 1 and the view
                    // scrolls by -400. That scroll ends in IDLE again at 1000, and the page is
                    // reported then.
                    int page = Math.round((float) mOffsetX / width);
                    if (mOffsetX != page * width) {
                        recyclerView.smoothScrollBy(page * width - mOffsetX, 0);
                    } else {
                        notifyPage(page);
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** Call after a new layout manager was set: the list starts again at page 0. */
    public void updateLayoutManger() {
        // The offset is only a running sum of deltas, so it must be zeroed whenever the list
        // restarts, or pages would be computed from a stale position.
        mOffsetX = 0;
        mStartX = 0;
        mLastPage = -1;
    }

    /** Scrolls to the given page. */
    public void scrollToPosition(int page) {
        if (mRecyclerView != null) {
            // scrollBy moves at once, and the page is reported even when no RecyclerView is set.
            mRecyclerView.scrollBy(page * mRecyclerView.getWidth() - mOffsetX, 0);
        }
        notifyPage(page);
    }

    private void notifyPage(int page) {
        if (page != mLastPage && mOnPageChangeListener != null) {
            mLastPage = page;
            mOnPageChangeListener.onPageChange(page);
        }
    }
}
