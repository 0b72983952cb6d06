/*
 * Hosts the help-and-feedback screen. It has a top bar whose right "我要反馈" button opens
 * MyFeedbackActivity, and a tab strip over a pager with two pages: common questions
 * (HelpkFragment) and my feedback (FeedbackFragment). onCreate sets the layout, wires the back
 * control, then builds the top bar and the pager in that order.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.ACmyAdapter;
import com.dt.medical.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈activity
 */

public class HelpFeedbackActivity extends BaseActivity {

	private VolleyVO volleyVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		findViewById(R.id.helpback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		volleyVO = new VolleyVO(this);

		initTopbar();
		fragment();
	}

	private void initTopbar(){
		QMUITopBar mTopBar = findViewById(R.id.topbar);
		mTopBar.setTitle("反馈与帮助");
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		// The button is added under the R.id.topbar_right_btn id and recoloured with the theme_bz
		// colour resource before its click handler is attached.
		Button button= mTopBar.addRightTextButton("我要反馈",R.id.topbar_right_btn);
		button.setTextColor(getResources().getColor(R.color.theme_bz));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(HelpFeedbackActivity.this,MyFeedbackActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 添加fragment
	 */
	private void fragment() {
		TabLayout tabLayout = findViewById(R.id.tl_f_order);
		ViewPager vp = findViewById(R.id.vp_f_order);

		List<Fragment> fragments = new ArrayList<>();
		fragments.add(HelpkFragment.newInstance());
		fragments.add(FeedbackFragment.newInstance());

		// Titles pair with fragments by position, so tites[0] goes with HelpkFragment and tites[1]
		// with FeedbackFragment. Adding or reordering a page means changing both lists the same
		// way.
		String[] tites = new String[]{"常见问题", "我的反馈"};
		ACmyAdapter helpAdapter = new ACmyAdapter(tites, getSupportFragmentManager(), fragments);
		vp.setAdapter(helpAdapter);
		// setupWithViewPager builds the tabs from the adapter already set on the pager, so it has
		// to come after setAdapter.
		tabLayout.setupWithViewPager(vp);
	}

}
