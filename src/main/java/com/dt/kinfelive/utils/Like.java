/*
 * A layout that, on a quick second touch, adds a heart image at the touch point and animates it.
 * The heart pops in, tilts at random, then rises, grows and fades, and is removed when the
 * animation ends. Touch timing is tracked in dispatchTouchEvent, which still passes every event on
 * to the children. The static helpers build linear ObjectAnimators that the touch handler joins
 * into one AnimatorSet, and a registered listener is told of each double tap.
 */
package com.dt.kinfelive.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dt.kinfelive.R;

import java.util.Random;

public class Like extends RelativeLayout {

    /**
     * Tilt angles in degrees. The touch handler picks from the first four through nextInt(4).
     */
    float[] num = {-30f,-20f,0,20f,30f};
    /**
     * Time of the last ACTION_DOWN. A new down less than INTERVAL (400 ms) after it counts as a
     * double tap.
     */
    private long lastClickTime = 0 ;
    private long INTERVAL = 400;
    private final int SINGLE_CLICK_MESSAGE = 1;

    private Context mContext;
    public Like(Context context) {
        super(context);
        initView(context);
    }

    public Like(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Like(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only presses are timed. lastClickTime is updated on every down, so downs at 0, 300 and
        // 600 ms give hearts at 300 and at 600.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            long timeD = curTime - lastClickTime;
            lastClickTime = curTime;
            if (timeD < INTERVAL) {
                // 双击事件
                final ImageView imageView = new ImageView(mContext);
                // The heart is 200 by 200 px. The margins put its top-left corner 150 px left of
                // and 300 px above the touch, in this layout's coordinates.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
                //定位爱心位置
                params.leftMargin = (int) ev.getX() - 150;
                params.topMargin = (int) ev.getY() - 300;
                //设置爱心
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_aixin));
                imageView.setLayoutParams(params);
                addView(imageView);
                AnimatorSet animatorSet = new AnimatorSet();

                // All animators start together and are staggered by their start delays. From 0 to
                // 100 ms the heart shrinks from 2x to 0.9x and fades in, and from 150 to 200 ms it
                // settles to 1x. From 400 ms it rises 600 px over 800 ms, fades out over 300 ms
                // and grows to 3x over 700 ms, so the set ends at 1200 ms.
                AnimatorSet.Builder builder = animatorSet.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0)).with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0));

                // A one-value rotation with zero duration moves from the current angle straight to
                // the chosen tilt.
                float[] rotationNum =  {num[new Random().nextInt(4)]};

                builder.with(rotation(imageView, 0, 0, rotationNum)).with(alpha(imageView, 0.0f, 1f, 100, 0)).with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150)).with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150)).with(translationY(imageView, 0, -600, 800, 400)).with(alpha(imageView, 1.0f, 0.0f, 300, 400)).with(scale(imageView, "scaleX", 1f, 3f, 700, 400)).with(scale(imageView, "scaleY", 1f, 3f, 700, 400));
                animatorSet.start();
                // Called once per double tap, right after the animation starts rather than when it
                // ends.
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick(this);
                }
                // Adding the listener after start still works because the end callback comes on a
                // later frame. Removing the heart there keeps repeated double taps from piling up
                // views.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(imageView);
                    }
                });
            }
        }
        // The heart logic never consumes the event, so children and this view handle the touch as
        // usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Despite its name, delayed is the duration and offset is the start delay; the translation and
     * alpha helpers use the same order. scale is the property name, such as scaleX.
     */
    public static ObjectAnimator scale(View target, String scale, float start, float end, long delayed, long offset) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(target, scale, new float[] {start, end});
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setStartDelay(offset);
        scaleAnimator.setDuration(delayed);
        return scaleAnimator;
    }

    /**
     * 左右位移
     */
    public static ObjectAnimator translationX(View target,float start,float end,long delayed,long offset){
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", new float[] {start,end});
        translationX.setInterpolator(new LinearInterpolator());
        translationX.setStartDelay(offset);
        translationX.setDuration(delayed);
        return translationX;
    }

    /**
     * 上下位移
     */
    public static ObjectAnimator translationY(View target,float start,float end,long delayed,long offset){
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", new float[] {start,end});
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(offset);
        translationY.setDuration(delayed);
        return translationY;
    }

    /**
     * 透明度
     */
    public static ObjectAnimator alpha(View target,float start,float end,long delayed,long offset){
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", new float[] {start, end});
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setStartDelay(offset);
        alphaAnimator.setDuration(delayed);
        return alphaAnimator;
    }
    /**
     * 旋转
     */
    public static ObjectAnimator rotation(View target, long time, long offset, float... nums){
        // With a single value in nums, the animator starts from the view's current rotation. The
        // interpolator returns its input unchanged, so the motion is linear.
        ObjectAnimator rotationZ = ObjectAnimator.ofFloat(target, "rotation", nums);
        //设置每次动画的时间
        rotationZ.setDuration(time);
        rotationZ.setStartDelay(offset);
        rotationZ.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                float value;
                value = input;
                return value;
            }
        });

        return rotationZ;
    }

    public interface DoubleClickListener {
        void onSingleClick (View v);
        void onDoubleClick (View v);
    }

    /**
     * Null until set; dispatchTouchEvent checks for null before calling it.
     */
    DoubleClickListener mDoubleClickListener;

    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.mDoubleClickListener = doubleClickListener;
    }

}
