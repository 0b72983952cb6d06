/*
 * Lays out one floating bubble view per WaterModel inside this FrameLayout, at random grid slots
 * that do not repeat on either axis, and animates each bubble. Items with a non-negative id can
 * show a per-second countdown. It runs on a java.util.Timer and keeps the remaining seconds in
 * secondsMap. At zero the bubble switches to its ready look and the listener is told. Clicking a
 * bubble reports it to OnWaterItemListener and may fly it towards the tree coordinates, fading it
 * out and removing it. Timers are cancelled when a new non-empty list is shown and when the view
 * is detached.
 */
package com.dt.medical.garden.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dt.kinfelive.R;
import com.dt.medical.garden.views.model.WaterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MyView
 */
public class WaterFlake extends FrameLayout {

    private LayoutInflater mLayoutInflater;
    /**
     * Set from onSizeChanged and multiplied by the grid slots in swapWaterView, so until the
     * layout has been measured they stay 0 and every bubble lands at the origin.
     */
    private float mWidth;
    private float mHeight;
    /**
     * End values of translationX/translationY in the collect animation; each swapModelList
     * overload sets them.
     */
    private float treeCenterX = 0f;
    private float treeCenterY = 0f;

    private OnWaterItemListener mOnWaterItemListener;

    /**
     * onItemClick serves countdown and ready items, and ifPass is then asked whether the fly-away
     * runs. onCollectClick serves negative-id items. onItemCounterOK fires when a countdown
     * reaches zero, called from the Timer thread, not the UI thread.
     */
    public interface OnWaterItemListener{
        void onItemClick(WaterModel model);
        void onCollectClick();
        boolean ifPass();
        void onItemCounterOK();
    }

    public WaterFlake(@NonNull Context context) {
        this(context, null);
    }

    public WaterFlake(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterFlake(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public static final int PROGRESS_DELAY_MILLIS = 12;
    private static final int CHANGE_RANGE = 10;

    /**
     * Bob amplitudes in pixels; setOffset picks one at random per bubble and start() reads it back
     * from the view tag.
     */
    private List<Float> mOffsets = Arrays.asList(5f, 4.5f, 4.8f, 5.5f, 5.8f, 6f, 6.5f);
    private Random mRandom = new Random();



    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (Timer t : timers) t.cancel();
        timers.clear();
    }

    /**
     * Returns without touching the current bubbles when the list is null or empty. Unlike the View
     * overload it does not seed secondsMap, and it builds the bubbles in a posted Runnable on the
     * UI thread.
     */
    public void swapModelList(List<WaterModel> modelList,float treeCenterX,float treeCenterY){

        if(modelList == null || modelList.isEmpty()) return;
        this.treeCenterX = treeCenterX;
        this.treeCenterY = treeCenterY;
        removeAllViews();
        post(new Runnable() {
            @Override
            public void run() {
                swapWaterView(modelList);
            }
        });

    }

    /**
     * @param list
     * @param view 树视图，其位置作为收集动画的目标
     */
    public void swapModelList(List<WaterModel> list, View view) {
        // Countdown timers read and decrement remaining seconds here by id; clearing drops the
        // previous list's entries, so their timers stop by the next tick; swapWaterView cancels
        // them at once when the new list is not empty.
        secondsMap.clear();
        for (WaterModel model:list){
            secondsMap.put(model.getId(),model.getTimeSeconds());
        }
        // getX/getY include the tree view's translation, giving its current top-left corner in its
        // parent's coordinates.
        treeCenterX = view.getX();
        treeCenterY = view.getY();
        removeAllViews();
        swapWaterView(list);

    }

    /**
     * Remaining seconds per model id, written by swapModelList and by every timer thread, hence
     * the synchronized wrapper.
     */
    private Map<Integer,Long> secondsMap = Collections.synchronizedMap(new HashMap<>());
    private List<Timer> timers = new ArrayList<>();
    /**
     * Every bubble built by the last swapWaterView, including ones already removed after
     * collecting; dropGo searches this list.
     */
    private List<View> views = new ArrayList<>();
    private void swapWaterView(final List<WaterModel> modelList) {

        if (modelList == null || modelList.size() == 0) return;

        // Slots are distinct per axis, x from 1 to 11 and y from 1 to 10. More than 10 models
        // makes the y call return null, so the method returns before building any bubble.
        int[]noRepeatX = randomCommon(1,11, modelList.size());
        int[]noRepeatY = randomCommon(1,10, modelList.size());

        if (noRepeatX == null || noRepeatY == null) return;

        removeAllViews();
        views.clear();
        for (Timer t : timers) t.cancel();
        timers.clear();
        for (int i = 0;i<modelList.size();i++) {
            final WaterModel waterModel = modelList.get(i);
            final View view = mLayoutInflater.inflate(R.layout.item_water, this, false);
            views.add(view);
            // Slot k maps to k times 7.9% of the width and k times 6.1% of the height; on a
            // 1000x800 view, slots x=3 and y=5 give (237, 244).
            view.setX((float) (this.mWidth * noRepeatX[i] * 0.079));
            view.setY((float) (this.mHeight * noRepeatY[i] * 0.061));

            // The unkeyed tag carries the model to the click listeners; the countdown rewrites it
            // when it finishes.
            view.setTag(waterModel);

            final TextView textView = (TextView) view;
            textView.setText(waterModel.getContent());

            //花生
            if(waterModel.getId() >= 0){
                //倒计时
                if(waterModel.getTimeSeconds() > 0){
                    Drawable drawable = getContext().getDrawable(R.drawable.ic_pop_alpha);
                    view.setBackground(drawable);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11); //倒计时的文字大小
                    // A one-element array lets the anonymous TimerTask cancel and null its own
                    // Timer. The Timer is also kept in timers so swapWaterView and
                    // onDetachedFromWindow can cancel it.
                    final Timer[] timer = {new Timer()};
                    timers.add(timer[0]);
                    // Fires at once and then every 1000 ms on the Timer thread, so the first tick
                    // already subtracts a second; view changes inside are posted to the UI thread.
                    timer[0].schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Long currentSecond = secondsMap.get(waterModel.getId());
                            // A missing id means the map was cleared or never seeded for this
                            // list, so the timer stops itself.
                            if(currentSecond == null || currentSecond == 0){
                                timer[0].cancel();
                                return;
                            }
                            Long second_xx = currentSecond -1;

                            // At zero the UI flips to the ready look, the listener is notified
                            // from this thread, and the timer ends.
                            if(second_xx==0){
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Resets the model so its content and the click path treat
                                        // it as ready.
                                        waterModel.setTimeSeconds(0);
                                        view.setTag(waterModel);
                                        ((TextView) view).setText(waterModel.getContent());




                                        Drawable drawable = getContext().getDrawable(R.drawable.ic_water);
                                        view.setBackground(drawable);
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                    }
                                });
                                if(mOnWaterItemListener != null) mOnWaterItemListener.onItemCounterOK();
                                timer[0].cancel();
                                timer[0] = null;
                            }
                            else{
                                secondsMap.put(waterModel.getId(),second_xx);

                                //倒计时
                                final long hh = second_xx/60/60%60;
                                final long mm = second_xx/60%60;
                                final long ss = second_xx%60;
                                // The map is already decremented here, so a missing listener only
                                // skips the text update, not the countdown.
                                if(view == null || mOnWaterItemListener == null) return;


                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String content = "还剩\n" + buildTimeStr(hh) + ":" + buildTimeStr(mm);
                                        if(hh == 0 && mm== 0){
                                            content = "还剩\n" + buildTimeStr(mm) + ":" + buildTimeStr(ss);
                                        }
                                        ((TextView) view).setText(content);
                                    }
                                });
                            }
                        }
                    },0,1000);
                }
                // The model is read from the tag at click time, so a finished countdown reports
                // the updated model; ifPass is asked after onItemClick and gates the fly-away.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof WaterModel) {
                            WaterModel model = (WaterModel) tag;
                            if(mOnWaterItemListener != null){
                                mOnWaterItemListener.onItemClick(model);

                                if(mOnWaterItemListener.ifPass()){
                                    collectAnimator(view);
                                }
                            }
                        }
                    }
                });
            }//采摘
            else{
                textView.setText("采摘");
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#F7B500"));
                Drawable drawable = getContext().getDrawable(R.drawable.ic_garden_can_be_collect);
                view.setBackground(drawable);

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!(v.getTag() instanceof WaterModel)) return;
                        // The pick button only acts when a listener exists and setIfMine has not
                        // turned it off.
                        if(mOnWaterItemListener == null || !ifMine) return;
                        mOnWaterItemListener.onCollectClick();
                        collectAnimator(view);
                    }
                });
            }
            // The isUp, data and offset tags must all be set before start(), which unboxes them
            // and would throw on a missing tag.
            view.setTag(R.string.isUp, new Random().nextBoolean());
            view.setTag(R.string.data,waterModel);
            setOffset(view);
            addView(view);
            // Pops the bubble in from zero scale and alpha while start() begins its endless bob.
            addShowViewAnimation(view);
            start(view);
        }
    }

    private String buildTimeStr(long counter){
        // Pads to two digits: 7 becomes 07 and 12 stays 12.
        return counter<=9?"0"+counter:""+counter;
    }


    public void setOnWaterItemListener(OnWaterItemListener onWaterItemListener) {
        mOnWaterItemListener = onWaterItemListener;
    }

    public void setIfMine(boolean ifMine) {
        this.ifMine = ifMine;
    }

    /**
     * Flies the first bubble whose model id matches, searching every view built for the current
     * list.
     */
    public void dropGo(int waterId){
        for (View view:views){
            WaterModel waterModel = (WaterModel) view.getTag(R.string.data);
            if(waterModel.getId() == waterId){
                collectAnimator(view);
                break;
            }
        }
    }

    public boolean isCollecting(){
        return isCollect;
    }

    private boolean isCollect = false;
    private boolean ifMine = true;

    /**
     * isCollect lets only one bubble fly at a time. Calls made during the 2000 ms run are dropped
     * until onAnimationEnd removes the view and clears the flag.
     */
    private void collectAnimator(final View view) {
        if(isCollect) return;
        isCollect = true;
        //采集的上下移动
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", getTreeCenterY());
        objectAnimator.setAutoCancel(true);
        objectAnimator.start();
        //采集的左右移动
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationX", getTreeCenterX());
        objectAnimator2.start();
        //采集的渐变
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        objectAnimator3.start();

        AnimatorSet animatorSet = new AnimatorSet();
        //同时执行
        animatorSet.play(objectAnimator).with(objectAnimator2).with(objectAnimator3);
        animatorSet.setDuration(2000);
        animatorSet.start();
        //采集完移除
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                isCollect = false;
            }
        });

    }

    /**
     * Oscillates translationY between the view's y minus and plus its offset; isUp picks which end
     * it starts from.
     */
    public void start(View view) {
        boolean isUp = (boolean) view.getTag(R.string.isUp);
        float offset = (float) view.getTag(R.string.offset);
        //花生点的动画,单位毫秒
        ObjectAnimator objectAnimator;
        if (isUp) {
            objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getY() - offset, view.getY() + offset, view.getY() - offset);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getY() + offset, view.getY() - offset, view.getY() + offset);
        }
        // The underscores are digit separators: 300 / 100 * 60 is 180 ms per cycle.
        objectAnimator.setDuration(30__0 / 100 * 6__0);
        objectAnimator.setInterpolator(new LinearInterpolator());
        //setRepeatMode 是绑动类型:1：重头到头2：往返循环
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);

        //ValueAnimator.INFINITE是无限次重复
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    private void addShowViewAnimation(View view) {
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).start();
    }


    /**
     *
     * @param min 最小值
     * @param max 最大值
     * @param n 需要产生的随机数个数
     * @return 指定范围内的指定个数的不重复随机数组
     */
    public static int[] randomCommon(int min, int max, int n){
        // Returns null when [min, max] holds fewer than n distinct values, e.g. min 1, max 10, n
        // 11.
        if (n > (max - min + 1) || max < min) {
            return null;
        }
        int[] result = new int[n];

        int count = 0;
        while(count < n) {
            // Math.random() in [0,1), scaled by the range size and shifted by min, truncates to an
            // int in [min, max].
            int num = (int) (Math.random() * (max - min + 1) + min);
            boolean flag = true;
            // Rejection sampling: a draw already present in result is discarded and drawn again.
            for (int j = 0; j < n; j++) {
                if(num == result[j]){
                    flag = false;
                    break;
                }
            }
            if(flag){
                result[count] = num;
                count++;
            }
        }
        return result;
    }

    public float getTreeCenterX() {
        return treeCenterX;
    }

    public float getTreeCenterY() {
        return treeCenterY;
    }

    private void setOffset(View view) {
        // Stored as a boxed Float, which start() casts back with (float).
        view.setTag(R.string.offset, mOffsets.get(mRandom.nextInt(mOffsets.size())));
    }
}
