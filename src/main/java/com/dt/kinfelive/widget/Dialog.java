package com.dt.kinfelive.widget;

import android.content.Context;

/**
 * Message dialog with one confirm action.
 */
public class Dialog {

    public static void mydialog(Context context, String message) {
        DialogMsg.showDialog(message, context);
    }
}
