/*
 * Shows one topic's header and its posts in pages. It also lets the user follow authors, like
 * posts, open a post or a profile, and start a new post in this topic. onResume resets the page to
 * 1 and reloads, so the list is fresh whenever the screen returns, such as after posting.
 * Load-more raises index and fetches the next page for excuteNet to add. Follow and like go
 * through excuteNetOperation, which reloads page 1 on success, and index is the paging state these
 * paths share.
 */
package com.dt.medical.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.adapter.FollowAdapter;
import com.dt.medical.community.adapter.SuperTalkItemDetailAdapter;
import com.dt.medical.community.bean.EditFollowBean;
import com.dt.medical.community.bean.SuperTalkItemDetailBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 超话详情: the topic ("visitId", its hypertext id) and its posts. Each opening counts as a visit; "发帖"
 * posts into this topic.
 */
public class SuperTalkItemDetailActivity extends BaseActivity {
    /**
     * The topic id from the intent, 0 when the extra is missing. It is sent as hypertextId in
     * every page request and passed on to new posts.
     */
    private int visitId;
    /**
     * The next page number, starting at 1. It is reset to 1 by onResume and after each follow or
     * like.
     */
    private int index = 1;
    private SuperTalkItemDetailAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_talk_item_detail);
        visitId = getIntent().getIntExtra("visitId", 0);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuperTalkItemDetailActivity.this, AddDynamicActivity.class).putExtra("hypertextId", visitId));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SuperTalkItemDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperTalkItemDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int dynamichypertextId) {
                startActivity(new Intent(SuperTalkItemDetailActivity.this, DynamicDetailsActivity.class).putExtra("id", dynamichypertextId));
            }
        });
        adapter.setOnFollowClickListener(new SuperTalkItemDetailAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int userId, String isAttention) {
                // Only the author's id goes to editFollowState and isAttention is not sent.
                // fabulousStates is null here, so its flag argument is false.
                excuteNetOperation("AppSquare/editFollowState", "followUserId", userId, null);
            }
        });
        adapter.setOnHeartClickListener(new SuperTalkItemDetailAdapter.OnHeartClickListener() {
            @Override
            public void OnHeartClickListener(int id, int isPraise) {
                // Sends the opposite of the current like state: isPraise 1 gives 0, and any other
                // value gives 1.
                excuteNetOperation("AppSquare/clickFabulous", "operationId", id, isPraise == 1 ? 0 : 1);
            }
        });
        adapter.setOnAvatarClickListener(new FollowAdapter.OnAvatarClickListener() {
            @Override
            public void OnAvatarClickListener(int userId) {
                // The profile screen takes the id as a string, so 42 becomes "42".
                startActivity(new Intent(SuperTalkItemDetailActivity.this, MaininforActivity.class).putExtra("uid", "" + userId));
            }
        });
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; reloading happens in onResume and after a follow or like.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so from page 1 the next call asks for
                // page 2.
                index++;
                excuteNet(index);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        index = 1;
        excuteNet(index);
    }

    private void excuteNet(final int i) {
        NetUtils.Load().setUrl("AppSquare/queryDynamichypertex")
                .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("type", 4)
                .setNetData("hypertextId", visitId)
                .setNetData("index", i)
                .setCallBack(new NetDataBack<SuperTalkItemDetailBean>() {
                    @Override
                    public void success(SuperTalkItemDetailBean bean) {
                        mRefreshLayout.finishLoadMore();
                        // The header is rewritten from hypertextData on every page. For example,
                        // 12 visitors and 3 participants give the counter line "12访问  3人参与".
                        SuperTalkItemDetailBean.HypertextDataBean data = bean.getHypertextData();
                        ((TextView) findViewById(R.id.hot_title)).setText(data.getHypertextName());
                        ((TextView) findViewById(R.id.content)).setText(data.getHypertextText());
                        ((TextView) findViewById(R.id.item_access_count)).setText(data.getHypertextVisitors() + "访问  " + data.getHypertextParticipants() + "人参与");
                        // The image field is a path, joined after the server base that
                        // VolleyVO.getsIp returns.
                        Glide.with(SuperTalkItemDetailActivity.this).load(VolleyVO.getsIp(SuperTalkItemDetailActivity.this) + data.getHypertextImg())
                                .placeholder(R.drawable.yujiazai_shangpin_photo).into((ImageView) findViewById(R.id.super_talk_img));
                        // Page 1 always reaches the adapter, even when empty, with true as the
                        // second argument. A later page is passed on only when it has posts, with
                        // false, so an empty tail page leaves the list as it is.
                        if (i == 1 || bean.getDynamichypertexData().size() > 0) {
                            adapter.setData(bean.getDynamichypertexData(), i == 1);
                        }
                    }
                }).LoadNetData(this);
    }

    /** A follow toggle or a like on one post, then the page is read again. */
    private void excuteNetOperation(String url, String key, int id, Integer fabulousStates) {
        NetUtils.Load().setUrl(url)
                .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData(key, id)
                .setNetData("fabulousStates", fabulousStates, fabulousStates != null)
                .setCallBack(new NetDataBack<EditFollowBean>() {
                    @Override
                    public void success(EditFollowBean backData) {
                        // Reloads from page 1 so the changed follow or like state shows. Later
                        // pages come back only through further load-more calls.
                        index = 1;
                        excuteNet(index);
                    }
                }).LoadNetData(this);
    }
}
