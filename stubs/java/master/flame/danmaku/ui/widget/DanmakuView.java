// Stand-in for the unserved DanmakuFlameMaster library (master.flame.danmaku): the view layouts place
// for IDanmakuView. A renderer stand-in: it draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends View implements IDanmakuView {
    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
