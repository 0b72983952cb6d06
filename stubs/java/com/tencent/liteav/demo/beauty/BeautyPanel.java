// Stand-in for the LiteAV demo beauty module (not in any served library): a panel of three sliders
// (beauty, whiteness, ruddiness, 0-9) that set the levels on its proxy.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Only three level sliders are shown; the demo module's style, filter and other beauty tabs are
 * not.
 */
public class BeautyPanel extends LinearLayout {
    private IBeautyKit mProxy;

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        BeautyParams defaults = new BeautyParams();
        for (int i = 0; i < 3; i++) {
            final int kind = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(9);
            bar.setProgress(i == 0 ? defaults.mBeautyLevel : i == 1 ? defaults.mWhiteLevel : defaults.mRuddyLevel);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mProxy == null) {
                        return;
                    }
                    if (kind == 0) {
                        mProxy.setBeautyLevel(progress);
                    } else if (kind == 1) {
                        mProxy.setWhitenessLevel(progress);
                    } else {
                        mProxy.setRuddyLevel(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(bar);
        }
    }

    public void setProxy(IBeautyKit proxy) {
        mProxy = proxy;
    }
}
