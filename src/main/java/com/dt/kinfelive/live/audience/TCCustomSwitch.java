/*
 * Custom-drawn on/off switch. setChecked stores the state and moves mProgress to 0 or 1, either at
 * once or over a 200 ms animation. onDraw derives both the track colour and the thumb position
 * from mProgress, so the picture follows the animation rather than mChecked. The view does not
 * toggle itself on touch.
 */
package com.dt.kinfelive.live.audience;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb; the owner flips it in its click
 * listener with setChecked.
 */
public class TCCustomSwitch extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    /** Thumb position, 0 = off (left) .. 1 = on (right). */
    private float mProgress;
    private ValueAnimator mAnimator;

    public TCCustomSwitch(Context context) {
        super(context);
    }

    public TCCustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44×24 dp scaled by density; resolveSize lets an exact or at-most
        // limit from the parent override it.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    public boolean getChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked, boolean animate) {
        mChecked = checked;
        // The running animation is cancelled so two animators never write mProgress at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            mProgress = target;
            invalidate();
            return;
        }
        // The animation starts from the current mProgress, so reversing mid-way continues
        // smoothly: off-to-on stopped at 0.4 then turned off animates 0.4→0. It always takes 200
        // ms whatever the distance.
        mAnimator = ValueAnimator.ofFloat(mProgress, target).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mRect.set(0, 0, w, h);
        // At mProgress 0.5 the red channel is 0xCC + (0x4C − 0xCC) × 0.5 = 204 − 64 = 140.
        mPaint.setColor(blend(Color.rgb(0xCC, 0xCC, 0xCC), Color.rgb(0x4C, 0xD9, 0x64), mProgress));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb centre travels from r to w − r, and its radius r − 2 leaves a 2 px margin. For
        // a 44×24 px view, r = 12 and the centre moves from x 12 to 32.
        canvas.drawCircle(r + (w - 2 * r) * mProgress, r, r - 2, mPaint);
    }

    /**
     * Each channel is interpolated linearly and truncated by the int cast; alpha is dropped, so
     * the result is opaque.
     */
    private static int blend(int from, int to, float t) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
