/*
 * Hides the soft keyboard when a touch lands outside a given EditText. The caller passes the touch
 * event, the view to test and the activity that supplies the input method service. Any exception
 * is caught and only printed.
 */
package com.dt.medical.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 隐藏输入法
 */
public class EditTextUtil {
    /**
     * Does nothing unless v is an EditText, so focus on other views never hides the keyboard.
     */
    public static void hideKeyboard(MotionEvent ev,View v,Activity aty) {
        try {
            if (v != null && (v instanceof EditText)) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                // Builds the field's box from its top-left position in the window plus its width
                // and height.
                int left = l[0],
                        top = l[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                // Touches exactly on an edge count as inside, so the keyboard stays open.
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getRawY() < top || ev.getRawY() > bottom) {
                    // 点击位置在EditText之外，隐藏输入法
                    IBinder token = v.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) aty
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }catch (Exception e){
            // Errors, such as a null event or activity, are swallowed, so the caller carries on.
            e.printStackTrace();
        }

    }
}
