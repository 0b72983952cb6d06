package com.dt.kinfelive.widget;

import android.content.Context;

import com.dt.kinfelive.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Message and loading dialogs shared by the screens.
 */
public class DialogMsg {

    /**
     * Shows a message with one confirm action.
     */
    public static void showDialog(String message, Context context) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(message)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Builds, without showing, a loading dialog with the given text; callers show and dismiss it.
     */
    public static QMUITipDialog showDialogLoad(Context context, String text) {
        return new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
    }
}
