// Stand-in for the unserved XRecyclerView library (com.jcodecraeer.xrecyclerview): a vertical
// LinearLayout (the library's sticky-header scrolling is not reproduced).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StickyScrollLinearLayout extends LinearLayout {
    public StickyScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
