/*
 * Builds the content of a QMUI auto-resizing dialog: an input field above a gray message, inside a
 * vertical layout with 20dp padding on every side. The message comes from the constructor. The
 * input field is created only when QMUI calls onBuildContent, after which a caller can read what
 * the user typed through getEditText.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dt.kinfelive.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class QMAutoTestDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {
    private EditText mEditText;
    private Context mContext;
    private String msg;

    public QMAutoTestDialogBuilder(Context context, String msg) {
        super(context);
        this.mContext = context;
        this.msg = msg;
    }

    /**
     * Returns null until onBuildContent has run, so read it only after the dialog has been built.
     */
    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public View onBuildContent(QMUIDialog dialog, Context context) {
        // Views are created with the constructor's Context, not the one passed to this method.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = QMUIDisplayHelper.dp2px(mContext, 20);
        linearLayout.setPadding(padding, padding, padding, padding);
        mEditText = new AppCompatEditText(mContext);
        // Keeping padding lets the bordered list-item background replace the default one without
        // resetting the field's inner spacing.
        QMUIViewHelper.setBackgroundKeepingPadding(mEditText, QMUIResHelper.getAttrDrawable(mContext, R.attr.qmui_list_item_bg_with_border_bottom));
        mEditText.setHint("");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        layoutParams.bottomMargin = QMUIDisplayHelper.dp2px(mContext, 15);
        mEditText.setLayoutParams(layoutParams);

        linearLayout.addView(mEditText);

        TextView textView = new TextView(mContext);
        // Adds 4dp of extra space between lines; the multiplier of 1 keeps normal line height
        // otherwise.
        textView.setLineSpacing(QMUIDisplayHelper.dp2px(mContext, 4), 1);
        textView.setText(msg);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.huise));
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(textView);

        return linearLayout;
    }
}
