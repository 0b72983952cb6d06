/*
 * Two names for the same dp-to-pixel conversion, both passing straight to Utils.dp2px.
 */
package com.dt.medical.util;

import android.content.Context;

import com.dt.medical.garden.views.Utils;

public class DimenUtils {

    public static int dp2px(Context context, int dp) {
        return Utils.dp2px(context, dp);
    }

    public static int dip2px(Context context, int dip) {
        return Utils.dp2px(context, dip);
    }
}
