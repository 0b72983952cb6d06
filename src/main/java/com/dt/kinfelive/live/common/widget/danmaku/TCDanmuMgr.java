/*
 * Draws danmaku as plain TextViews added to the danmaku view's parent. Each one slides from the
 * parent's right edge until it is fully past the left edge, over six seconds, on a random row
 * inside the danmaku view's height. Running animators are kept in mRunning so that pause, resume
 * and destroy can reach them, and each one removes itself and its TextView when it ends.
 * setDanmakuView must first receive an object that is also a View.
 */
package com.dt.kinfelive.live.common.widget.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Danmaku of the live room: each message flies from right to left across the band the danmaku
 * view takes, on a random line of it.
 */
public class TCDanmuMgr {
    private static final long DURATION = 6000;
    private final Context mContext;
    private final Random mRandom = new Random();
    private final List<ObjectAnimator> mRunning = new ArrayList<>();
    private View mDanmakuView;
    private boolean mPaused;

    public TCDanmuMgr(Context context) {
        mContext = context;
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = (View) danmakuView;
    }

    public void addDanmu(String avatar, String nickname, String text) {
        // While paused, new messages are dropped rather than queued; nothing is drawn until the
        // view has a ViewGroup parent.
        if (mDanmakuView == null || mPaused || !(mDanmakuView.getParent() instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) mDanmakuView.getParent();
        final TextView tv = new TextView(mContext);
        tv.setText(nickname + "：" + text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        tv.setSingleLine(true);
        // Measuring with UNSPECIFIED gives the text's natural size before layout, which both the
        // row height and the end point of the slide need.
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int lineHeight = Math.max(1, tv.getMeasuredHeight());
        // The number of rows is the view's height over one line, at least 1. For example, 300 px
        // over 48 px gives 6 rows, offset 0, 48, up to 240 px below the view's top.
        int lines = Math.max(1, mDanmakuView.getHeight() / lineHeight);
        parent.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTranslationY(mDanmakuView.getTop() + mRandom.nextInt(lines) * lineHeight);
        // The slide starts at the parent's width, just off the right edge, and ends at minus the
        // text width, so the text has fully left before it is removed.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(tv, "translationX", parent.getWidth(), -tv.getMeasuredWidth());
        anim.setDuration(DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRunning.remove(anim);
                parent.removeView(tv);
            }
        });
        mRunning.add(anim);
        anim.start();
    }

    public void pause() {
        mPaused = true;
        for (ObjectAnimator anim : mRunning) {
            anim.pause();
        }
    }

    public void resume() {
        mPaused = false;
        for (ObjectAnimator anim : mRunning) {
            anim.resume();
        }
    }

    public void destroy() {
        // cancel() runs onAnimationEnd, which removes the animator from mRunning, so the loop
        // walks a copy of the list.
        for (ObjectAnimator anim : new ArrayList<>(mRunning)) {
            anim.cancel();
        }
        mRunning.clear();
        mDanmakuView = null;
    }
}
