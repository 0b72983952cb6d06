package com.dt.medical.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dt.kinfelive.utils.ButtonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.Calendar;

public class Utils {
    /**
     * Build flag of the mini-program edition of the app; this is the plain app.
     */
    public static boolean ifMiniprogramEdition = false;
    /**
     * File name (without folder and extension) of the last photo taken with the camera.
     */
    public static String takename = "";
    /**
     * Drops typed or pasted text that holds emoji.
     */
    public static InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                    return "";
                }
            }
            return null;
        }
    };

    public static boolean isFastDoubleClick() {
        return ButtonUtils.isFastDoubleClick();
    }

    /**
     * Today at 00:00 in milliseconds.
     */
    public static long getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Clears the share text put on the clipboard.
     */
    public static void clearText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /**
     * Gives the three top tabs over the video the text colour colorRes and a drop shadow so they
     * stay readable on any picture.
     */
    public static void setButtonDro(Context context, Button b1, Button b2, Button b3, int colorRes) {
        for (Button button : new Button[]{b1, b2, b3}) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
            button.setShadowLayer(3, 0, 1, Color.argb(0x80, 0, 0, 0));
        }
    }

    /**
     * Request that opens the shop mini-program at the given page path.
     */
    public static BaseReq intentWX(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return req;
    }
}
