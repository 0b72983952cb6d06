/*
 * Shows the current account's sign-in history. onCreate styles the status bar, then initView
 * connects the back button, finds the list and requests the records for the account uid. The
 * reply's record list goes to a new SignInRecordAdapter set on the RecyclerView, and back finishes
 * the activity.
 */
package com.dt.medical.signin;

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
import com.dt.medical.signin.adapter.SignInRecordAdapter;
import com.dt.medical.signin.bean.SignInRecordBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 签到记录
* */
public class SignInRecordActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView signrecordrec;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_record);
        //白底黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        //初始化控件
        initView();
    }

    public void initView() {
        //返回
        findViewById(R.id.signrecback).setOnClickListener(this);
        signrecordrec = (RecyclerView) findViewById(R.id.signrecordrec);
        excuteNetList();
    }

    private void excuteNetList() {
        // The classId extra, 0 when missing, is only logged here and is not sent with the request.
        Log.d("nkym", "excuteNetList: "+getIntent().getIntExtra("classId",0));
        NetUtils.Load().setUrl("AppSignin/findBySigninRecording")
                .setNetData("signinRecordingUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<SignInRecordBean>() {
                    @Override
                    public void success(SignInRecordBean bean) {
                        // The whole record list from the reply goes to the adapter. The list
                        // changes only when this callback runs.
                        List<SignInRecordBean.SigninRecordingVosBean> newbeanList = bean.getSigninRecordingVos();

                        processNewData(newbeanList);
                    }
                }).LoadNetData(this);
    }

    /**
     * Each call sets a new layout manager and adapter, replacing whatever the list showed before.
     */
    private void processNewData(List<SignInRecordBean.SigninRecordingVosBean> newbeanList) {
        signrecordrec.setLayoutManager(new LinearLayoutManager(this));
        SignInRecordAdapter screAdapter = new SignInRecordAdapter(this);
        screAdapter.setDatas(newbeanList, true);
        signrecordrec.setAdapter(screAdapter);
    }

    /**
     * 5.0全透明实现
     */
    public void setTranslucentStatus() {
        // Same status bar setup as on the sign-in home screen; it has no effect below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的背景颜色
            window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
        }
    }
    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so no other id reaches a
        // real case.
        switch (v.getId()) {
            case R.id.signrecback:
                finish();
                break;
            default:
                break;
        }
    }
}
