/*
 * Horizontal progress bar that slides an inner strip sideways instead of resizing it. The strip
 * starts shifted 154dp to the left, and setProgress moves it right in proportion to a value
 * clamped to 0–100, so at 100 it sits at its layout position.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dt.kinfelive.R;
import com.dt.medical.util.DimenUtils;
import com.dt.medical.util.SimonLog;

public class GardenProgressView extends FrameLayout {
    FrameLayout layoutContainer;
    LinearLayout layoutProgress;
    double progress = 0d;
    int dp1 = 0;
    int total = 0;
    public GardenProgressView(Context context) {
        super(context);
        init();
    }

    public GardenProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        layoutContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_garden_progress,this);
        layoutProgress = layoutContainer.findViewById(R.id.layout_progress);
        //154dp
        total = DimenUtils.dp2px(getContext(),-154);
        // total is negative, e.g. -462 px at density 3, so the strip starts fully shifted left.
        layoutProgress.setTranslationX(total);
    }

    public void setProgress(double progress){
        this.progress = progress;
        // Clamping writes the field, so getProgress returns the clamped value, e.g. 130 is kept as
        // 100.
        if (progress<0)this.progress = 0;
        if (progress>100)this.progress = 100;
        // e.g. progress 25 with total -462 gives (75/100)*-462 = -346.5, truncated to -346; at 0
        // the offset equals total, at 100 it is 0.
        int xOffset = (int) ((100-this.progress)/100*total);
        SimonLog.d("progress:"+this.progress);
        layoutProgress.setTranslationX(xOffset);
    }
    public double getProgress(){
        return progress;
    }
}
