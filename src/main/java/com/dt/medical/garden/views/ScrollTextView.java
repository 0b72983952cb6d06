/*
 * Cycles through a list of texts with a self-rescheduling Runnable posted on the view.
 * setTextContent restarts the cycle and detaching stops it.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The garden's broadcast line: shows the given texts one after another, the next one sliding in from
 * below every three seconds.
 */
public class ScrollTextView extends TextView {
    private final List<String> mTexts = new ArrayList<>();
    private int mIndex;
    /**
     * Advances with wrap-around; e.g. with 3 texts, index 2 goes to 0. It starts the new text one
     * view height below, slides it up over 300 ms, then posts itself again. It only runs with two
     * or more texts, so the modulo never divides by zero.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mIndex = (mIndex + 1) % mTexts.size();
            setText(mTexts.get(mIndex));
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(300).start();
            postDelayed(this, 3000);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextContent(List<String> texts) {
        // Cancels any pending step first, so repeated calls do not run two cycles at once.
        removeCallbacks(mNext);
        mTexts.clear();
        mTexts.addAll(texts);
        mIndex = 0;
        setText(mTexts.isEmpty() ? "" : mTexts.get(0));
        if (mTexts.size() > 1) {
            postDelayed(mNext, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
