package com.dt.kinfelive.utils;

/**
 * Guard against double taps: true means this click came within a second of the last accepted
 * one and is to be ignored.
 */
public class ButtonUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    /**
     * Same, but only a quick second click on the same view id counts.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        if (buttonId == lastButtonId && time - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
