/*
 * Shows the sign-in screen for the current account. onCreate styles the status bar, binds the
 * views and asks the server for the sign-in summary, whose reply fills in the coin and water
 * counts, the day counters, the seven day icons, the daily task list and a web page that cannot be
 * touched. Tapping the sign-in label sends the sign-in request. Its success callback sets
 * signConfirmed and calls onClick again, and that second pass moves the counters and icons on to
 * days+1. Both days and signId come from the summary reply, so a sign-in tap sends nothing until
 * that reply has arrived.
 */
package com.dt.medical.signin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.signin.adapter.SignEveryMissionAdapter;
import com.dt.medical.signin.bean.RightAwayBean;
import com.dt.medical.signin.bean.SignHomeBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * 关于签到的页面
* */
public class SignInHomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Daote";
    private RecyclerView daymissionrec;
    private TextView dtnum,waternum,signdaynum,signliandaynum,sigheveryday,sign_rightaway;
    private ImageView signone,signtwo,signthree,signfour,signfive,signsix,signseven;
    private WebView signweb;
    private QMUITipDialog tipDialog;
    /**
     * Set to days+1 when the summary reply arrives and sent as signinRewardId. It stays 0 until
     * then, and the guard in onClick needs it above 0.
     */
    private int signId;//签到奖励id，签到天数+1
    private int type;//签到状态 1--已签到
    /**
     * Day count from the summary reply. After a successful sign-in the screen shows days+1 without
     * asking the server again.
     */
    private int days;//签到的天数
    /**
     * Label text read at the start of each click and used for the already-signed-in check.
     */
    private String righttext;
    /**
     * Set true only in the sign-in success callback and never cleared while the activity lives. It
     * moves the second onClick pass from sending a request to updating the display.
     */
    private boolean signConfirmed;//签到请求已成功


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_home);

        //白底黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Runs after light mode is set, so the white status bar sits under dark status icons.
        setTranslucentStatus();
        //初始化控件
        initView();
    }

    /**
     * 5.0全透明实现
     */
    public void setTranslucentStatus() {
        // Below API 21 nothing happens here, because setStatusBarColor is not available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的背景颜色
            window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
        }
    }
    /**
     * 初始化控件
     */
    public void initView() {
        //返回
        findViewById(R.id.signinback).setOnClickListener(this);
        //签到记录
        findViewById(R.id.signinrecord).setOnClickListener(this);
        //立即签到
        findViewById(R.id.sign_rightaway).setOnClickListener(this);
        // This view already got the click listener above; this reference is used to read and
        // change its label.
        sign_rightaway = (TextView) findViewById(R.id.sign_rightaway);
        //七天的签到情况
        signone = (ImageView) findViewById(R.id.signone);
        signtwo = (ImageView) findViewById(R.id.signtwo);
        signthree = (ImageView) findViewById(R.id.signthree);
        signfour = (ImageView) findViewById(R.id.signfour);
        signfive = (ImageView) findViewById(R.id.signfive);
        signsix = (ImageView) findViewById(R.id.signsix);
        signseven = (ImageView) findViewById(R.id.signseven);
        //叨特币
        dtnum = (TextView) findViewById(R.id.dtnum);
        //水滴
        waternum = (TextView) findViewById(R.id.waternum);
        //签到了多少天，里程碑
        signdaynum = (TextView) findViewById(R.id.signdaynum);
        //累计签到的天数
        signliandaynum = (TextView) findViewById(R.id.signliandaynum);
        //每日任务的个数
        sigheveryday = (TextView) findViewById(R.id.sigheveryday);
        //每日任务列表
        daymissionrec = (RecyclerView) findViewById(R.id.daymissionrec);
        //加载网页
        signweb = (WebView) findViewById(R.id.signweb);
        //请求数据
        excuteNetList();
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so that the already-signed-in branch compares the label as it was
        // when tapped.
        righttext = sign_rightaway.getText().toString();
        switch (v.getId()) {
            case R.id.signinback:
                finish();
                break;
            case R.id.signinrecord:
                Intent intent = new Intent(this, SignInRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.sign_rightaway:
                // The exact label text picks the path: the unsigned text leads to a request or a
                // display update, the signed text shows a toast, and any other text does nothing.
                if (sign_rightaway.getText().toString().equals("立即签到")) {
                    // The request runs asynchronously. The counters, label and icons below change
                    // only once its success callback calls back into this method.
                    if (!signConfirmed) {
                        // A tap before the summary reply sends nothing, because signId is still 0.
                        // A reply with days of 3 makes signId 4.
                        if (signId > 0) {
                            rightAwayRequest();
                        }
                        break;
                    }
                    // Example: with days 3, signtrue is 4, both counters show 4 and icons one to
                    // four are lit. A result below 1 or above 7 changes the counters and label but
                    // lights no icon.
                    int signtrue = days+1;
                    //签到里程碑
                    signdaynum.setText(String.valueOf(signtrue));
                    //累计签到
                    signliandaynum.setText(String.valueOf(signtrue));
                    //立即签到文字显示已签到，并更换背景颜色
                    sign_rightaway.setText("已签到");
                    sign_rightaway.setBackground(getResources().getDrawable(R.drawable.sign_rightaway_true));
                    //根据签到后的天数点亮对应的图标
                    if ("1".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));
                    } else if ("2".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天已经签到
                        signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                    } else if ("3".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天已经签到
                        signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                        signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                    } else if ("4".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                        signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                        signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                        signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                    } else if ("5".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                        signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                        signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                        signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                        signfive.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第五天
                    } else if ("6".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                        signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                        signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                        signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                        signfive.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第五天
                        signsix.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第六天
                    } else if ("7".equals(String.valueOf(signtrue))) {
                        signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                        signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                        signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                        signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                        signfive.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第五天
                        signsix.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第六天
                        signseven.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第七天
                    }
                }else if (righttext.equals("已签到")){
                    Toast.makeText(this, "您今天已经签到过了", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the account uid and fills the screen from the reply. signId, type and days get their
     * values only in this callback.
     */
    public void excuteNetList() {
        NetUtils.Load().setUrl("AppSignin/findSigninRewardBylist")
                .setNetData("signinUserID", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<SignHomeBean>() {
                    @Override
                    public void success(SignHomeBean bean) {
                        List<SignHomeBean.TaskVosBean> newbeanList = bean.getTaskVos();
                        // signId is the reward for the next day: a reply of 2 days sends reward id
                        // 3 when the user signs in.
                        signId = bean.getData().getDays()+1;
                        Log.d(TAG, "success: "+bean.getData().getDays());
                        type = bean.getData().getType();
                        //任务完成数/总任务数
                        sigheveryday.setText("("+bean.getTaskVosNum()+"/"+newbeanList.size()+")");
                        //立即签到状态
                        if ("1".equals(String.valueOf(bean.getData().getType()))) {
                            //已签到
                            sign_rightaway.setText("已签到");
                            sign_rightaway.setBackground(getResources().getDrawable(R.drawable.sign_rightaway_true));

                        }

                        //签到的天数
                        days = bean.getData().getDays();
                        // Lights icons one through days. A value of 0 or above 7 lights none and
                        // leaves the icons as they are.
                        if ("1".equals(String.valueOf(bean.getData().getDays()))) {
                            //第一天已经签到
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));
                        } else if ("2".equals(String.valueOf(bean.getData().getDays()))) {
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天已经签到
                            signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                        } else if ("3".equals(String.valueOf(bean.getData().getDays()))) {
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天已经签到
                            signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                            signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                        } else if ("4".equals(String.valueOf(bean.getData().getDays()))) {
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                            signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                            signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                            signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                        } else if ("5".equals(String.valueOf(bean.getData().getDays()))) {
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                            signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                            signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                            signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                            signfive.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第五天
                        } else if ("6".equals(String.valueOf(bean.getData().getDays()))) {
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                            signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                            signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                            signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                            signfive.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第五天
                            signsix.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第六天
                        } else if ("7".equals(String.valueOf(bean.getData().getDays()))) {
                            signone.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第一天
                            signtwo.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第二天
                            signthree.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第三天
                            signfour.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第四天
                            signfive.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第五天
                            signsix.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第六天
                            signseven.setImageDrawable(getResources().getDrawable(R.drawable.signtrue));//第七天
                        }


                        //拿到的叨特币数量
                        BigDecimal bigWaDecimal = new BigDecimal(String.valueOf(bean.getData().getDaoteB()));
                        // The coin count is shown as its string form.
                        dtnum.setText(bean.getData().getDaoteB()+"");
                        //水滴数
                        waternum.setText(bean.getData().getShuiDi());
                        //签到天数
                        signdaynum.setText(days+"");
                        //累计签到
                        signliandaynum.setText(days+"");

                        //任务完成数/总任务数
                        sigheveryday.setText("("+bean.getTaskVosNum()+"/"+newbeanList.size()+")");
                        // A new adapter is built from the reply's task list each time this
                        // callback runs.
                        processNewData(newbeanList);
                        //webView网页
                        loadWeb(bean.getSigninRelus().getAgreementJumpUrl());
                    }
            }).LoadNetData(this);
    }
//webview加载网页
    public void loadWeb(String url){
        //拦截触摸事件，网页不可交互
        signweb.setOnTouchListener(new View.OnTouchListener() {
            // Returning true marks every touch event as handled, so the WebView never gets taps or
            // scroll gestures.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        signweb.loadUrl(url);
        //链接在当前WebView中打开
        signweb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                // Loads followed links and redirects inside this WebView instead of handing them
                // to another app. Returning true tells the WebView the load has been handled.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webViewSetting = signweb.getSettings();
        // 支持图片适应手机屏幕
        webViewSetting.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webViewSetting.setLoadWithOverviewMode(true);
        //支持JavaScript设置
        webViewSetting.setJavaScriptEnabled(true);
        // 300 shows the page text at three times its normal size.
        webViewSetting.setTextZoom(300);//设置文本的缩放百分比，默认为 100
        // 默认缓存模式
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
    /**
     * Sends signId and signinType 1 for the current user. On success the coin and water counts are
     * refreshed from the reply and the sign-in display is updated.
     */
    public void rightAwayRequest() {
        //请求立即签到
        NetUtils.Load().setUrl("AppSignin/addSignin")
                .setNetData("signinUserID", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("signinRewardId", Integer.valueOf(signId))
                .setNetData("signinType", Integer.valueOf(1))

                .setCallBack(new NetDataBack<RightAwayBean>() {
                    @Override
                    public void success(RightAwayBean bean) {
                        // Shown before the counts change, and only on success. No failure callback
                        // is set here.
                        Toast.makeText(SignInHomeActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                        //叨特币
                        dtnum.setText(bean.getDaoTeCurrency() + "");
                        //水滴
                        waternum.setText(bean.getWaterNum()+"");
                        // Must be set before the call below so that the second pass takes the
                        // display-update path and does not send a second request.
                        signConfirmed = true;
                        // The label still has the unsigned text, so this call goes to the update
                        // branch and moves the counters and icons to days+1.
                        onClick(sign_rightaway);

                    }
                }).LoadNetData(this);
    }


    /**
     * Each call creates a new layout manager and adapter, replacing what the list showed before.
     */
    private void processNewData(List<SignHomeBean.TaskVosBean> newbeanList) {
        daymissionrec.setLayoutManager(new LinearLayoutManager(this));
        SignEveryMissionAdapter screAdapter = new SignEveryMissionAdapter(this);
        screAdapter.setDatas(newbeanList, true);
        daymissionrec.setAdapter(screAdapter);
    }
}
