/*
 * Lists the praise entries returned for the signed-in account and lets the user change a follow
 * state from a row. onCreate shows a loading dialog, binds the back button and RecyclerView,
 * creates the adapter with its heart-click callback, and then loads the list. A heart click sends
 * the clicked row's follow user id to the follow-state endpoint. A non-null reply reloads the
 * whole list, and the reload replaces the adapter's data.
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
import com.dt.medical.community.adapter.ZanMssageListAdapter;
import com.dt.medical.community.bean.EditFollowBean;
import com.dt.medical.community.bean.ZanMssageListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ZanMssageActivity extends BaseActivity {

    private Context mContext;
    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    // 加载信息
    private QMUITipDialog tipDialog;
    private ZanMssageListAdapter zanMssageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zan);
        tipDialog = DialogMsg.showDialogLoad(ZanMssageActivity.this, "正在加载");
        tipDialog.show();

        QMUIStatusBarHelper.setStatusBarLightMode(ZanMssageActivity.this);
        mContext = ZanMssageActivity.this;
        // The order matters: initView finds mSuperRecycler, which initData uses, and initData
        // creates the adapter that excuteNet's callback fills.
        initView();

        initData();

        excuteNet();

    }

    private void initData() {

        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(linearLayout);
        zanMssageListAdapter = new ZanMssageListAdapter(mContext);
        mSuperRecycler.setAdapter(zanMssageListAdapter);

        // The adapter passes the clicked row's follow user id, which is forwarded unchanged to the
        // follow-state request.
        zanMssageListAdapter.setOnHeartClickListener(new ZanMssageListAdapter.OnHeartClickListener() {
            @Override
            public void OnHeartClickListener(String followuserid) {
                excuteNetHeart(followuserid);
            }
        });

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

    /**
     * Also runs as the refresh after each follow-state change, not only at startup.
     */
    private void excuteNet() {
        NetUtils.Load().setUrl("AppRongYunController/selectAllCollectionZMssage")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<ZanMssageListBean>() {
                    @Override
                    public void success(final ZanMssageListBean bean) {
                        tipDialog.dismiss();
                        // The true flag clears the list before adding items, so reloading after a
                        // heart click replaces the rows instead of appending duplicates.
                        zanMssageListAdapter.setData(bean.getPraiseList(), true);
                    }
                }).LoadNetData(mContext);

    }

    /**
     * Only the account uid and the target user id are sent, so which state results is decided by
     * the server, not by this activity.
     */
    private void excuteNetHeart(String followUserId) {
        NetUtils.Load().setUrl("AppSquare/editFollowState")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("followUserId", followUserId)
                .setCallBack(new NetDataBack<EditFollowBean>() {
                    @Override
                    public void success(EditFollowBean bean) {
                        // Reloads whenever the response parsed to a bean; its fields are not
                        // inspected, and a null bean leaves the list unchanged.
                        if (bean != null) {
                            excuteNet();
                        }
                    }
                }).LoadNetData(mContext);
    }

}
