/*
 * Converts dp to pixels, and draws random floats and ints from one shared Random.
 */
package com.dt.medical.garden.views.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Random;

public class Utils {
	private static Random random = new Random();
	public static int dp2px(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Adding 0.5f makes the int cast round to the nearest pixel: 10dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return (int) (dp * displayMetrics.density + 0.5f);
	}

	/**
	 * 在给定的范围之中返回一个随机数
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static float getRandom(float x, float y) {
		// The bounds may come in either order, so getRandom(5, 2) and getRandom(2, 5) both draw
		// from [2, 5).
		float start = Math.min(x, y);
		float end = Math.max(x, y);
		return getRandom(end - start) + start;
	}

	/**
	 * 返回[0, x)之中的一个随机数
	 * 
	 * @param x
	 * @return
	 */
	public static float getRandom(float x) {
		return random.nextFloat() * x;
	}

	/**
	 * 返回[0, x)之中的一个随机数
	 * 
	 * @param x
	 * @return
	 */
	public static int getRandom(int x) {
		return random.nextInt(x);
	}
}
