/*
 * Shows a vertical list of super-talk entries fetched for the signed-in account in a single
 * request. onCreate shows a loading dialog, wires the swipe-refresh layout, attaches the list
 * adapter and then sends the request. The success callback dismisses the dialog, stops the refresh
 * spinner, shows or hides the empty-state view, and replaces the adapter's contents.
 */
package com.dt.medical.community.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.adapter.SuperTalkMyCreatListAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.entity.SuperTalkBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class SuperTalkMyParticipateActivity extends BaseActivity {


    private SuperTalkMyCreatListAdapter adapter;
    private QMUITipDialog tipDialog;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_talk_my_activity);
        // The dialog stays up until a success callback arrives, because that callback is the only
        // place it is dismissed.
        tipDialog = DialogMsg.showDialogLoad(SuperTalkMyParticipateActivity.this, "正在加载");
        tipDialog.show();
        // This must run before excuteNet because it assigns refreshLayout, and the success
        // callback calls setRefreshing on it.
        pullDownRefreshListener();
        recyclerView = (RecyclerView) findViewById(R.id.super_talk_my_creat_recyclerView);
        adapter = new SuperTalkMyCreatListAdapter(SuperTalkMyParticipateActivity.this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        // The adapter is created before excuteNet because the success callback calls
        // adapter.setDatas on it.
        recyclerView.setAdapter(adapter);
        excuteNet();

    }

    private void pullDownRefreshListener() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout_craftsman);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The pull gesture only hides the spinner; it does not call excuteNet, so the list
                // keeps what was last loaded.
                refreshLayout.setRefreshing(false);
            }
        });

    }


    private void excuteNet() {
        // Sends the account's uid as hypertextUserid, together with the fixed values type 2 and
        // index 1; this class has no paging.
        NetUtils.Load().setUrl("AppSquare/myHypertext")
                .setNetData("hypertextUserid", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("type", 2)
                .setNetData("index", 1)
                .setCallBack(new NetDataBack<SuperTalkBean>() {
                    @Override
                    public void success(SuperTalkBean bean) {
                        // A zero-size result shows the empty-state view, and any other size hides
                        // it, so a later non-empty load clears the empty state.
                        if (bean.getHypertext().size() == 0) {
                            findViewById(R.id.super_listview_empty).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.super_listview_empty).setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                        tipDialog.dismiss();
                        // Passing true clears the adapter first, so the list shows only this
                        // response.
                        adapter.setDatas(bean.getHypertext(), true);
                    }
                }).LoadNetData(this);

    }

}
