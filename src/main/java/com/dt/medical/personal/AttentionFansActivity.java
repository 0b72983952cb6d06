/*
 * Shows a two-tab pager of the current user's follow list and fan list, where the caller's Intent
 * sets the title, the tab counts and which tab comes first. onCreate inflates the layout, and
 * initView reads the extras, binds the views and hands off to fragment(), which builds the adapter
 * and links the TabLayout to the ViewPager. Destroying the screen resets a shared static
 * pharmacy-type value.
 */
package com.dt.medical.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.kinfelive.widget.ACmyAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.personal.fragment.MyAttentionFragment;
import com.dt.medical.personal.fragment.MyFancsFragment;
import com.dt.medical.util.SPConfig;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AttentionFansActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tl_f_order;
    private ViewPager vp_f_order;
    private int guannum;
    private int fennum;
    private TextView attenfancs_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_fans);
        initView();
    }

    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        findViewById(R.id.attenfancs_back).setOnClickListener(this);
        Intent intent = getIntent();
        // Both counts default to 0 when the extra is absent, and a 0 count is later left out of
        // its tab label.
        guannum = intent.getIntExtra("guannum", 0);
        fennum = intent.getIntExtra("fennum", 0);
        attenfancs_title = (TextView) findViewById(R.id.attenfancs_title);
        attenfancs_title.setText(getIntent().getStringExtra("guan"));
        tl_f_order = (TabLayout) findViewById(R.id.af_tablayout);
        vp_f_order = (ViewPager) findViewById(R.id.af_viewpager);
        fragment();

    }
    public void setTranslucentStatus() {
        // The status bar color can only be set from API 21 on; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
        }
    }
    private void fragment() {
        List<Fragment> list = new ArrayList<>();
        MyAttentionFragment myAttentionFragment = new MyAttentionFragment();
        MyFancsFragment myFancsFragment = new MyFancsFragment();
        ACmyAdapter aCmyAdapter;
        // The "guan" extra chooses the order: "粉丝" (fans) puts the fan list first, and any other
        // value puts the follow list first. Each title array is kept in the same order as its
        // fragment list so tab labels match pages. Example: fennum 12 and guannum 0 give the tabs
        // "我的粉丝 12" and "我的关注 " with only a trailing space.
        if (getIntent().getStringExtra("guan").equals("粉丝")) {
            list.add(myFancsFragment);
            list.add(myAttentionFragment);
            aCmyAdapter = new ACmyAdapter(new String[]{"我的粉丝 " + (fennum == 0 ? "" : fennum), "我的关注 " + (guannum == 0 ? "" : guannum)}, getSupportFragmentManager(), list);
        } else {
            list.add(myAttentionFragment);
            list.add(myFancsFragment);
            aCmyAdapter = new ACmyAdapter(new String[]{"我的关注 " + (guannum == 0 ? "" : guannum), "我的粉丝 " + (fennum == 0 ? "" : fennum)}, getSupportFragmentManager(), list);
        }
        vp_f_order.setAdapter(aCmyAdapter);
        //关联
        tl_f_order.setupWithViewPager(vp_f_order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.attenfancs_back:
                finish();
                break;
            default:break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static SPConfig.PHARMACY_TYPE to -1 whenever this screen is destroyed,
        // however it was left.
        SPConfig.PHARMACY_TYPE = -1;
    }
}
