/*
 * Lets the user pick one of the accounts they follow and return it to the caller as a result.
 * onCreate reads a type extra, requests the follow list by user id and creates the adapter that
 * the response fills. Tapping an entry packs its name and id into an intent. That intent is
 * returned with result code 1 when type is 1 and 2 otherwise, and the screen then closes.
 */
package com.dt.medical.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.adapter.FriendsDynamicListAdapter;
import com.dt.medical.community.bean.FriendsDynamicListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;

//关注
public class FriendsDynamicListActivity extends BaseActivity {
    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    private Context mContext;
    private FriendsDynamicListAdapter friendsDynamicListAdapter;
    // 决定返回结果码：1 返回 1，其他返回 2
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_dynamic_list);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves -1, which returns result code 2.
            type = intent.getIntExtra("type", -1);
        }
        initView();
        // The request is sent before initData creates the adapter, and its success callback writes
        // into that adapter.
        excutNet();
        initData();


    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(linearLayoutManager);
        friendsDynamicListAdapter = new FriendsDynamicListAdapter(mContext);
        mSuperRecycler.setAdapter(friendsDynamicListAdapter);
        // The intent is only a carrier for the result extras: name, id and aiterState 1. It is
        // never started. The caller receives it in its own onActivityResult with code 1 or 2.
        friendsDynamicListAdapter.setOnItemClickListener(new FriendsDynamicListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id, String name) {
                // 把选中的好友作为结果返回
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("aiterState", 1);
                intent.putExtra("id", id);
                if (type == 1) {
                    setResult(1, intent);
                    FriendsDynamicListActivity.this.finish();
                } else {
                    setResult(2, intent);
                    FriendsDynamicListActivity.this.finish();
                }

            }
        });
    }

    private void excutNet() {
        // The follow list is requested for the current user's id, and the whole returned list is
        // handed to the adapter.
        NetUtils.Load().setUrl("AppSquare/queryFollowByUserId")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<FriendsDynamicListBean>() {
                    @Override
                    public void success(FriendsDynamicListBean friendsDynamicListBean) {
                        friendsDynamicListAdapter.setData(friendsDynamicListBean.getData(), true);
                    }
                }).LoadNetData(mContext);
    }

    private void initView() {
        mBack = findViewById(io.rong.sight.R.id.back);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
