// Stand-in for the Tencent LiteAV SDK (native code, cannot run here): the video render view. It renders
// nothing (a black frame); players and pushers only remember it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Margins of the debug log overlay; the stand-in draws no overlay. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    /** Shows or hides the debug log overlay; the stand-in has none. */
    public void showLog(boolean show) {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
