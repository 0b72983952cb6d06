// Stand-in for the unserved RongCloud RTC library: its logger, writing to the Android log.
package cn.rongcloud.rtc.utils;

import android.util.Log;

public class FinLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
