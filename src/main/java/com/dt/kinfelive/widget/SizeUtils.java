/*
 * Converts dp to pixels, rounded: 10 dp at density 2.75 gives 28.
 */
package com.dt.kinfelive.widget;

import android.content.Context;

public class SizeUtils {

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
