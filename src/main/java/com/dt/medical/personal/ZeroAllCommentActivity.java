/*
 * Lists the user's reviews from AppZeroGroup/myEvaluated in two RecyclerViews: items not yet
 * evaluated in a horizontal strip and already evaluated items in a vertical list. onCreate binds
 * the views, then excuteNetList requests the data for the account uid and passes the response to
 * processNewData, which builds both lists. initView has to run first because processNewData writes
 * into the views it looks up.
 */
package com.dt.medical.personal;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.adapter.ZeroAllCommentAdapter;
import com.dt.medical.personal.adapter.ZeroReadyCommentAdapter;
import com.dt.medical.personal.bean.ZeroReadyCommentBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ZeroAllCommentActivity extends BaseActivity {

    private RecyclerView zeroreadycomrec;
    private RecyclerView zeroallcomrec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zeroallcomment);
        findViewById(R.id.allxqback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        excuteNetList();
    }

    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        zeroreadycomrec = (RecyclerView) findViewById(R.id.zero_readycomrec);
        zeroallcomrec = (RecyclerView) findViewById(R.id.zeroallcomrec);
    }

    private void excuteNetList() {
        // The classId extra is only logged; it is not sent with the request.
        Log.d("nkym", "excuteNetList: "+getIntent().getIntExtra("classId",0));
        NetUtils.Load()
                .setUrl("AppZeroGroup/myEvaluated")
                .setNetData("handMedicalProductsUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<ZeroReadyCommentBean>() {
                    @Override
                    public void success(ZeroReadyCommentBean zeroReadyCommentBean) {
                        processNewData(zeroReadyCommentBean);
                    }

                })
                .LoadNetData(this);

    }
    /**
     * Runs on each successful response and creates new layout managers and adapters every time, so
     * a later response replaces both lists instead of appending to them.
     */
    private void processNewData(ZeroReadyCommentBean zeroReadyCommentBean) {
        Log.d("zeroReadyCommentBean", "processNewData: "+zeroReadyCommentBean);

        //待点评
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the not-yet-evaluated items scroll sideways, while the
        // already-evaluated list below keeps the default vertical layout.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zeroreadycomrec.setLayoutManager(linearLayoutManager);
        ZeroReadyCommentAdapter zeroReadyCommentAdapter = new ZeroReadyCommentAdapter(this);
        zeroreadycomrec.setAdapter(zeroReadyCommentAdapter);
        zeroReadyCommentAdapter.setDatas(zeroReadyCommentBean.getNotEvaluated(),true);

        //全部点评
        RecyclerView.LayoutManager allmanager = new LinearLayoutManager(this);
        zeroallcomrec.setLayoutManager(allmanager);
        ZeroAllCommentAdapter zeroAllCommentAdapter = new ZeroAllCommentAdapter(this);
        zeroallcomrec.setAdapter(zeroAllCommentAdapter);
        zeroAllCommentAdapter.setDatas(zeroReadyCommentBean.getAlreadyEvaluated(),true);
    }
    /**
     * Status bar coloring needs API 21 or later; lower versions keep the system default.
     */
    public void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
        }
    }
}
