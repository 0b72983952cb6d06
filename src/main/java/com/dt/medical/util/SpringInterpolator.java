package com.dt.medical.util;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator{
    private float factor;

    public SpringInterpolator(float f) {
        factor = f;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 this returns 0, and the 2^(-10·input) term shrinks the swing around 1 to about 1/1024
        // by input 1. A factor of 0 gives NaN.
        return (float) (Math.pow(2f, -10f * input) *
                Math.sin((input - factor / 4f) * 2f * Math.PI / factor) + 1f);
    }
}
