/*
 * Shows the groups the logged-in user has joined in a vertical list. onCreate binds the views,
 * starts the list request, then builds the layout manager and adapter and attaches them to the
 * recycler. The request's callback hands the server's joined-group list to that adapter with the
 * flag true.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.adapter.MySquareListAddAdapter;
import com.dt.medical.im.bean.MySquareListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Screen listing the current user's joined groups, filled from a single request made when it is
 * created.
 */
public class MySquareListActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private RecyclerView mSuperRecycler2;
    private MySquareListAddAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_square_list);
        initView();
        excuteNet();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSuperRecycler2.setLayoutManager(manager);
        adapter=new MySquareListAddAdapter(this);

        mSuperRecycler2.setAdapter(adapter);

    }

    private void initView() {
        // The back arrow is looked up through the Rong sight library's R class id, and tapping it
        // finishes the activity.
        mBack = (ImageView) findViewById(io.rong.sight.R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mSuperRecycler2=(RecyclerView)findViewById(R.id.super_recycler2);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectmyList")
                .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<MySquareListBean>() {
                    @Override
                    public void success(MySquareListBean result) {
                        // getMyJionGroupsList is passed to setData together with true; how the
                        // adapter treats the flag is decided in MySquareListAddAdapter.
                        adapter.setData(result.getMyJionGroupsList(),true);
                       }
                }).LoadNetData(this);
    }
}
