// Stand-in for the LiteAV demo rating bar (not in any served library): a star RatingBar that can also
// refuse dragging (setScrollable(false)) and clear its rating when its current star is tapped again
// (setClearRatingEnabled(true)).
package com.tencent.liteav.demo.beauty.RatingBarUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    private boolean mScrollable = true;
    private boolean mClearRatingEnabled = true;
    private float mRatingAtDown;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setClearRatingEnabled(boolean enabled) {
        mClearRatingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRatingAtDown = getRating();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mScrollable) {
            return true;
        }
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mClearRatingEnabled && getRating() == mRatingAtDown) {
            setRating(0);
        }
        return handled;
    }
}
