/*
 * An ExpandableListView that measures the full height of all its rows and takes part in AndroidX
 * nested scrolling, so it can sit inside a scrolling parent. onMeasure swaps the parent's height
 * spec for an AT_MOST spec with a very large size, so the list reports the combined height of its
 * items instead of one screen-sized window. Each NestedScrollingChild method forwards to a single
 * NestedScrollingChildHelper, which tracks the enabled flag and the current nested-scrolling
 * parent.
 */
package com.dt.kinfelive.video.videocomment.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class CommentExpandableListView extends ExpandableListView implements NestedScrollingChild {
 private NestedScrollingChildHelper mScrollingChildHelper;

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
          // Created before setNestedScrollingEnabled is called just below, because that override
          // forwards to this helper.
          mScrollingChildHelper = new NestedScrollingChildHelper(this);
        // On API levels below 21 this call is skipped, so nested scrolling stays off unless a
        // caller enables it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }

    /**
     * 处理和ScrollView的冲突
     * 下面的 widthMeasureSpec，heightMeasureSpec 两个参数是 ExpandableListView 的父容器传给它的
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 bits MeasureSpec keeps for
        // size; the top two bits hold the mode. AT_MOST with this bound lets ListView add up all
        // item heights.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // NestedScrollingChild methods delegate to the helper
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns true when the helper finds an ancestor that accepts a nested scroll on the given
        // axes.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Gives the parent a chance to take part of dx/dy before this list scrolls; the amounts it
        // takes are written into consumed.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
