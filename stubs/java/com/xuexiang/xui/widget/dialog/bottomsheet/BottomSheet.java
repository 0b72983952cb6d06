// Stand-in for the unserved XUI library (com.xuexiang.xui): a full-width dialog at the bottom of the screen.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BottomSheet extends Dialog {
    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The view given to setContentView, or null before it. */
    public View getContentView() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        return content == null ? null : content.getChildAt(0);
    }
}
