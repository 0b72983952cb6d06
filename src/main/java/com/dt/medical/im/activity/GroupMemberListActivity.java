/*
 * Shows the members of a group. The group id arrives as the intent extra targetId, and the list is
 * set up with a linear layout and a GroupMemberListAdapter. A request to the group members
 * endpoint fills the adapter when it succeeds, and the back arrow closes the screen.
 */
package com.dt.medical.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.adapter.GroupMemberListAdapter;
import com.dt.medical.im.bean.GroupListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupMemberListActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private RecyclerView mSuperRecycler;
    private String targetId;
    private GroupMemberListAdapter groupMemberListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);
        Intent intent = getIntent();
        // Without the extra, targetId stays null, and that value is passed to the request as is.
        if (intent != null) {
            targetId = intent.getStringExtra("targetId");
        }
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSuperRecycler.setLayoutManager(manager);
        // The adapter is attached before the request, so the success callback always has one to
        // fill.
        groupMemberListAdapter = new GroupMemberListAdapter(this);
        mSuperRecycler.setAdapter(groupMemberListAdapter);
        excutNetGroup();
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mSubmit = findViewById(R.id.submit);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberListActivity.this.finish();
            }
        });
    }

    private void excutNetGroup() {
        // Runs once from onCreate. The reply is parsed into a GroupListBean, and its group list is
        // handed to the adapter.
        NetUtils.Load().setUrl("AppRongYunController/queryGroupMembers")
                .setNetData("groupId",targetId).setCallBack(new NetDataBack<GroupListBean>() {
            @Override
            public void success(GroupListBean from) {
                groupMemberListAdapter.setData(from.getQueryGroupList(),true);
            }
        }).LoadNetData(GroupMemberListActivity.this);
    }
}
