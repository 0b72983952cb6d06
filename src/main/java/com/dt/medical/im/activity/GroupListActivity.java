/*
 * Screen for a list of groups. It gives the list a vertical linear layout manager and closes when
 * the back arrow is tapped; no adapter or data is set.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupListActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private RecyclerView mSuperRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        initView();
        // The layout manager is set after initView, which has to run first so that mSuperRecycler
        // is not null.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSuperRecycler.setLayoutManager(manager);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void initView() {
        mBack  = findViewById(R.id.back);
        mSubmit  = findViewById(R.id.submit);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupListActivity.this.finish();
            }
        });
    }
}
