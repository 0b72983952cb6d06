/*
 * Inflates a screen with a search field and a recycler list and binds both views; onCreate does
 * nothing further with them.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

public class RongYunNewsListActivity extends BaseActivity {

    private EditText mSoucre;
    private RecyclerView mSuperRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_yun_news_list);
        initView();

    }

    private void initView() {
        mSoucre = (EditText) findViewById(R.id.soucre);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
    }
}
