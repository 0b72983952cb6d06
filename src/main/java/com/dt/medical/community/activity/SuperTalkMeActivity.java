/*
 * Lists the topics the current user created and links to the topics they took part in. The list
 * view is set up once in onCreate and filled in onResume, so it reloads from the server each time
 * the screen returns, for example after creating a topic. Only index 1 is requested and there is
 * no load-more, so just the first page the server returns is shown.
 */
package com.dt.medical.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.adapter.SuperTalkMyCreatListAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.entity.SuperTalkBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;

/**
 * 我的超话: the topics the user created (AppSquare/myHypertext type 1); "我参与的" opens the topics the user
 * posted in.
 */
public class SuperTalkMeActivity extends BaseActivity {
    private SuperTalkMyCreatListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_talk_me);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.my_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuperTalkMeActivity.this, SuperTalkMyParticipateActivity.class));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.super_talk_my_creat_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SuperTalkMyCreatListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetUtils.Load().setUrl("AppSquare/myHypertext")
                .setNetData("hypertextUserid", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("type", 1)
                .setNetData("index", 1)
                .setCallBack(new NetDataBack<SuperTalkBean>() {
                    @Override
                    public void success(SuperTalkBean bean) {
                        // The empty view shows when zero topics come back and hides otherwise,
                        // staying in step with each reload.
                        findViewById(R.id.super_listview_empty).setVisibility(bean.getHypertext().size() == 0 ? View.VISIBLE : View.GONE);
                        // true is passed as the second argument every time, as this screen only
                        // ever loads page 1.
                        adapter.setDatas(bean.getHypertext(), true);
                    }
                }).LoadNetData(this);
    }
}
