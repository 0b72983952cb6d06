/*
 * Tracks horizontal swipes and slides a layout off to the right, or back in, with a 300 ms
 * translation. The caller feeds each touch event to processEvent. The down position is stored, and
 * the distance is judged only on up, against four times the system touch slop. mHidden makes the
 * moves alternate: a right swipe while shown hides the layer, a left swipe while hidden shows it,
 * and anything else is ignored.
 */
package com.dt.kinfelive.live.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Swiping right slides the control layer out of the screen, swiping left brings it back.
 */
public class TCSwipeAnimationController {
    private static final long DURATION = 300;
    private final int mTouchSlop;
    private RelativeLayout mAnimationView;
    private float mDownX;
    private boolean mHidden;

    public TCSwipeAnimationController(Context context) {
        // With a system slop of 8 px the finger must travel more than 32 px between down and up.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setAnimationView(RelativeLayout view) {
        mAnimationView = view;
    }

    /** Returns true when the event was a swipe that moved the layer. */
    public boolean processEvent(MotionEvent event) {
        if (mAnimationView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (dx > mTouchSlop && !mHidden) {
                    mHidden = true;
                    mAnimationView.animate().translationX(mAnimationView.getWidth()).setDuration(DURATION).start();
                    return true;
                }
                if (dx < -mTouchSlop && mHidden) {
                    mHidden = false;
                    mAnimationView.animate().translationX(0).setDuration(DURATION).start();
                    return true;
                }
                return false;
            default:
                return true;
        }
    }
}
