/*
 * Shows one help entry. onCreate reads a title and a body from the launching intent's "key" and
 * "content" extras, puts the title in both the top bar and the title text view, and puts the body
 * in the content view. The back control just finishes the screen.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 帮助详情页
 */

public class HelpDetailActivity extends BaseActivity {
	private TextView textView_title;
	private TextView textView_content;
	private String title,content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_detail);
findViewById(R.id.helpdetailback).setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		finish();
	}
});

		title=getIntent().getStringExtra("key");
		content=getIntent().getStringExtra("content");

		textView_title=findViewById(R.id.title);
		textView_content=findViewById(R.id.help_content);
		// initTopbar and initData both read the title and content fields assigned just above, so
		// they must run after the extras are read.
		initTopbar();
		initData();
	}

	private void initTopbar(){
		QMUITopBar mTopBar = findViewById(R.id.topbar);
		mTopBar.setTitle(title);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		textView_title.setText(title);
		textView_content.setText(content);
	}
}
