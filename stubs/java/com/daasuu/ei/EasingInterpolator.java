// Stand-in for the unserved EasingInterpolator library (com.daasuu.ei): an Interpolator for an Ease
// curve. QUART_OUT, the only curve, is 1 - (1 - t)^4.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float t) {
        float u = 1f - t;
        return 1f - u * u * u * u;
    }
}
