/*
 * Dialog that shows a fixed layout on a transparent window background and closes when touched
 * outside. Its constructors are protected, so only this package or subclasses can create it.
 */
package com.dt.medical.garden.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dt.kinfelive.R;

public class GuizeDialog extends AlertDialog {

    protected GuizeDialog(Context context) {
        super(context);
    }

    protected GuizeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set in onCreate, so the layout's views exist only once the dialog is
        // created.
        setContentView(R.layout.dialog_garden_guize);
        Window dialogWindow = getWindow();
        // ColorDrawable(0) is fully transparent, letting the layout's own shape show.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(true);
        init();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

    }

    private void init() {


    }
}
