// Stand-in for the unserved TUIKit library: the title bar interface and its title positions.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);

    void setLeftIcon(int resId);

    void setOnLeftClickListener(View.OnClickListener listener);

    LinearLayout getRightGroup();
}
