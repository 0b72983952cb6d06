/*
 * Thin wrappers over android.util.Log that all write under one fixed tag, so output filters
 * together.
 */
package com.dt.medical.util;

import android.util.Log;

/**
 * 提供一些常用的debug日志处理
 */

public class SimonLog {

    public static void e(String msg) {
        Log.e("simonwLog", msg);
    }

    public static void e(Exception e) {
        Log.e("simonwLog", "", e);
    }

    public static void d(String msg) {

        Log.d("simonwLog",msg);
    }

}
