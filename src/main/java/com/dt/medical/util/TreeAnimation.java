package com.dt.medical.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * The sapling sways a few times around the foot of its trunk.
 */
public class TreeAnimation {

    public static Animation getAnimation() {
        RotateAnimation animation = new RotateAnimation(-6, 6, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
