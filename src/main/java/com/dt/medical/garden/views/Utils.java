/*
 * Static helpers for dp-to-pixel conversion and random values drawn from one shared Random.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Random;

/**
 * 工具类
 */
public class Utils {
    private static Random random = new Random();

    public static int dp2px(Context context, int dp){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();  //获取分辨率

        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * displayMetrics.density + 0.5f);
    }



    /**
     * 随机获得[a,b)之间的float数值
     */
    public static float getRandom(float a,float b){

        // Ordering the bounds lets callers pass them either way round.
        float m = Math.min(a,b);
        float n = Math.max(a,b);

        return getRandom(n - m) + m;
    }

    /**
     * [0,a)
     */
    public static float getRandom(float a) {
        return random.nextFloat() * a;
    }

    public static int getRandom(int a) {

        return random.nextInt(a);
    }

}
