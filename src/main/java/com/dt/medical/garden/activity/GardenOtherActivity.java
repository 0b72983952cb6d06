/*
 * Hosts a GardenFragment for the user named by the launching intent's "userId" extra, beneath a
 * back button and a grey status-bar strip. onCreate sets the layout and adjusts the status bar. It
 * then replaces whatever is in R.id.root with the fragment, tagged "GardenOtherActivity".
 */
package com.dt.medical.garden.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.GardenFragment;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class GardenOtherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_other);
        adjustStatusbar();
        findViewById(R.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        GardenFragment gardenFragment = new GardenFragment();
        Bundle yesToday = new Bundle();
        // The extra is passed to the fragment as it is, so it is null if the intent carried no
        // userId.
        yesToday.putString("userId", getIntent().getStringExtra("userId"));
        gardenFragment.setArguments(yesToday);
        // replace swaps out any fragment already held in R.id.root.
        getSupportFragmentManager().beginTransaction().replace(R.id.root,gardenFragment,"GardenOtherActivity").commit();
    }


    /**
     * Covers the status-bar area with a grey view and moves layout_main down by the status-bar
     * height, so content is not drawn under the translucent bar.
     */
    private void adjustStatusbar() {
        // 状态栏颜色
        View statusView = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight());
        statusView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        statusView.setLayoutParams(params);
        ((ViewGroup) getWindow().getDecorView()).addView(statusView);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View view = findViewById(R.id.layout_main);
        FrameLayout.LayoutParams paramsView = (FrameLayout.LayoutParams) view.getLayoutParams();
        paramsView.topMargin = ScreenUtil.getStatusBarHeight();
        view.setLayoutParams(paramsView);
    }
}
