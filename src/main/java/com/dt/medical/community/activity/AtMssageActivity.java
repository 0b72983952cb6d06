/*
 * Lists the messages that @-mention the current user. onCreate shows a loading dialog, creates the
 * list and its adapter, then requests the messages by user id. The success callback closes the
 * dialog and hands the returned list to the adapter.
 */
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
import com.dt.medical.community.adapter.AtMssageListAdapter;
import com.dt.medical.community.bean.AtMssageBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

//@我的
public class AtMssageActivity extends BaseActivity {
    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    private Context mContext;
    private AtMssageListAdapter atMssageListAdapter;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_mssage);
        mContext = this;
        // The dialog is closed only in the success callback of excuteNet.
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        tipDialog.show();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView must run before initData, which uses mSuperRecycler. The request is sent last,
        // so the adapter already exists when its callback fills it.
        initView();
        initData();
        excuteNet();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(linearLayoutManager);
        atMssageListAdapter = new AtMssageListAdapter(mContext);
        mSuperRecycler.setAdapter(atMssageListAdapter);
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

    private void excuteNet() {
        // The current user's id comes from the stored account data under "uid".
        NetUtils.Load().setUrl("AppRongYunController/selectAllCollectionATMssage")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<AtMssageBean>() {
                    @Override
                    public void success(AtMssageBean atMssageBean) {
                        tipDialog.dismiss();
                        // The whole returned list is passed to the adapter together with the flag
                        // true.
                        atMssageListAdapter.setData(atMssageBean.getAIListList(), true);
                    }
                }).LoadNetData(mContext);
    }
}
