/*
 * A RelativeLayout that adds a 30 dp heart at the bottom centre on each addFavor. The heart is
 * animated upward, sideways by a random amount, and to full transparency over 2.5 s, then removed
 * so finished hearts don't stay in the layout.
 */
package com.dt.kinfelive.live.common.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dt.kinfelive.R;

import java.util.Random;

/**
 * Floating hearts: each addFavor sends a heart up from the bottom, drifting sideways and fading
 * out.
 */
public class TCHeartLayout extends RelativeLayout {
    private final Random mRandom = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.heart);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The drift is random within ±30% of the layout's width: on a 1000 px wide layout it lies
        // between −300 and +300 px.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() * 0.6f;
        // The heart rises by the layout height minus one heart, but at least one heart's size, so
        // it still moves in a very short layout.
        heart.animate()
                .translationY(-Math.max(getHeight() - size, size))
                .translationX(drift)
                .alpha(0f)
                .setDuration(2500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removal is posted so the view tree changes after the animation callback
                        // has returned, not inside it.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                removeView(heart);
                            }
                        });
                    }
                })
                .start();
    }
}
