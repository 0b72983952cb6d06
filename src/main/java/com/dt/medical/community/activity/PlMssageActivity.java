package com.dt.medical.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.adapter.PlMssageListAdapter;
import com.dt.medical.community.bean.PlMssageListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Lists comment messages for the current user. They are loaded once, in onCreate.
 */
public class PlMssageActivity extends BaseActivity {

    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    private Context mContext;
    private PlMssageListAdapter plMssageListAdapter;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_mssage);
        // The loading dialog is shown before the request starts, and only the success callback
        // dismisses it.
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        tipDialog.show();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initData and excuteNet both read mContext, so it must be set before they run.
        mContext = this;
        initView();
        // The adapter must be attached before excuteNet, because its callback writes the results
        // into the adapter.
        initData();
        excuteNet();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(manager);
        plMssageListAdapter = new PlMssageListAdapter(mContext);
        mSuperRecycler.setAdapter(plMssageListAdapter);
    }

    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectAllCollectionPLMssage")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<PlMssageListBean>() {
                    @Override
                    public void success(PlMssageListBean data) {
                        tipDialog.dismiss();
                        plMssageListAdapter.setData(data.getCommentList(), true);
                    }
                })
                .LoadNetData(mContext);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
