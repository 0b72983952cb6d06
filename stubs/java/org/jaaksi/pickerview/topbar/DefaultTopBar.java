// Stand-in for the unserved org.jaaksi pickerview library: the picker's top bar with a cancel
// button, a title and a confirm button.
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultTopBar extends LinearLayout {
    private TextView btnCancel;
    private TextView titleView;
    private TextView btnConfirm;

    public DefaultTopBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        btnCancel = add("取消", 0);
        titleView = add("", 1);
        titleView.setGravity(Gravity.CENTER);
        btnConfirm = add("确定", 0);
    }

    private TextView add(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }
}
