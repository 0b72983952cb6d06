/*
 * Recharge screen that lets the user pick one of eight preset yuan amounts or type a custom one,
 * shows each amount's 刀特币 value using the ratio in TCApplication.mDate, and pays through WeChat or
 * Alipay. The chosen amount is kept in strMoney and the chosen method in pay_type; layout click
 * handlers update both, and submit reads them to choose wxPay or aliayPay. Both payment paths
 * first POST the amount to the server for order data, then pass that data to the payment SDK.
 * Alipay's blocking call runs on a worker thread and reports back through mHandler. The balance is
 * fetched by initVolley on every resume and after an Alipay success, and is written both to the
 * screen and to TCApplication.mDate.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值窗口
 */
public class UpToMoneyActivity extends BaseActivity {
    private TextView text_money;//现有余额
    /**
     * Filled in pairs: an even index holds the 刀特币 label and the following odd index holds the
     * yuan label; indices 0 to 15 belong to the eight presets and 16 and 17 to the custom amount.
     */
    private TextView[] tex=new TextView[18];//存此窗口所有TextView
    /**
     * Highlighted tile; the click handlers cast the clicked view to LinearLayout, so every amount
     * tile must be a LinearLayout.
     */
    private LinearLayout btn_last;//存上次点击金额的button
    private Button btn_submit;//提交按钮
    private ImageView weixin_radio,zhifubao_radio;
    private VolleyVO volleyVO;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Created once when the activity is built; showEditTextDialogOnTopUp configures it and
     * moneyChange only shows it.
     */
    private final QMUIDialog.EditTextDialogBuilder builder=new QMUIDialog.EditTextDialogBuilder(this);
    /**
     * Preset amounts in yuan; index k feeds labels tex[2k] and tex[2k+1] and the handler moneyN
     * that uses moneys[k].
     */
    private int [] moneys=new int[]{6,30,68,188,388,688,1288,2576};
    /**
     * Amount sent to the server as a string; it is only ever set from moneys or from a custom
     * value that has passed the 1 to 1000000 check.
     */
    private String strMoney="30";

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_to_money);
        volleyVO=new VolleyVO(this);
        text_money= (TextView) findViewById(R.id.text_money);
        btn_submit= (Button) findViewById(R.id.login_btn);
        weixin_radio= (ImageView) findViewById(R.id.weixin_radio);
        zhifubao_radio= (ImageView) findViewById(R.id.zhifubao_radio);

        // Must run after setContentView because it looks up the label views, and it reads the
        // conversion ratio from TCApplication.mDate.
        initDtBtn();//初始化btn
        initTopbar();//初始化topbar标题栏
        // Builds the custom-amount dialog once here so that moneyChange only has to show it.
        showEditTextDialogOnTopUp();
        // Preselects the 30 yuan tile so the highlight, strMoney and the submit button text agree
        // from the start.
        money30(findViewById(R.id.default_money));
    }

    /******************选择微信支付******************/
    private int pay_type=1;   //1：微信支付  2：支付宝支付
    /**
     * Set to false while a switch is in progress and back to true when it ends; a call that finds
     * it false does nothing.
     */
    private boolean pay_bool=true;
    public void weixinPay(View view) {
        if (pay_bool)
        {

            pay_bool=false;
            // Re-selecting the method that is already active skips the image reloads.
            if (pay_type!=1)
            {
                pay_type=1;
                Glide.with(UpToMoneyActivity.this).load(R.mipmap.xuanzhong_icon).placeholder(R.mipmap.err).error(R.mipmap.err).fallback(R.mipmap.err).into(weixin_radio);
                Glide.with(UpToMoneyActivity.this).load(R.mipmap.weixuanzhong_icon).placeholder(R.mipmap.err).error(R.mipmap.err).fallback(R.mipmap.err).into(zhifubao_radio);
            }
            pay_bool=true;
        }

    }
    /******************选择支付宝支付******************/
    public void zhifubaoPay(View view) {
        if (pay_bool)
        {
            pay_bool=false;
            if (pay_type!=2)
            {
                pay_type=2;
                Glide.with(UpToMoneyActivity.this).load(R.mipmap.xuanzhong_icon).into(zhifubao_radio);
                Glide.with(UpToMoneyActivity.this).load(R.mipmap.weixuanzhong_icon).into(weixin_radio);
            }
            pay_bool=true;
        }

    }
    /******************布局加载完成请求服务器获得余额******************/
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance also refreshes when the user comes back from a
        // payment app.
        initVolley();//请求服务器获得余额
    }

    /******************初始化所有存放textview的数组******************/
    private void initDtBtn() {
        tex[0] = (TextView) findViewById(R.id.btn11);
        tex[1] = (TextView) findViewById(R.id.btn12);
        tex[2] = (TextView) findViewById(R.id.btn21);
        tex[3] = (TextView) findViewById(R.id.btn22);
        tex[4] = (TextView) findViewById(R.id.btn31);
        tex[5] = (TextView) findViewById(R.id.btn32);
        tex[6] = (TextView) findViewById(R.id.btn41);
        tex[7] = (TextView) findViewById(R.id.btn42);
        tex[8] = (TextView) findViewById(R.id.btn51);
        tex[9] = (TextView) findViewById(R.id.btn52);
        tex[10] = (TextView) findViewById(R.id.btn61);
        tex[11] = (TextView) findViewById(R.id.btn62);
        tex[12] = (TextView) findViewById(R.id.btn71);
        tex[13] = (TextView) findViewById(R.id.btn72);
        tex[14] = (TextView) findViewById(R.id.btn81);
        tex[15] = (TextView) findViewById(R.id.btn82);
        tex[16] = (TextView) findViewById(R.id.btn91);
        tex[17] = (TextView) findViewById(R.id.btn92);


        int ii=0;//moneys数组的下标
        // i walks the even indices 0, 2, ..., 14 while ii walks moneys 0 to 7, so each preset
        // fills one label pair; pair 16/17 is left for the custom amount.
        for (int i=0;i<16;i+=2)
        {
            double d=moneys[ii]*TCApplication.mDate.getDtOrRmbRatio();//刀特和RMB的比例
            int i2= (int) d;
            // A fractional product is shown as a double, otherwise as an int; with a ratio of
            // 0.25, 6 yuan shows "1.5刀特币" while 68 yuan gives 17.0 and shows "17刀特币".
            if (d>i2)
            {
                tex[i].setText(d+"刀特币");
                tex[i+1].setText(moneys[ii]+"元");
            }else {
                tex[i].setText(i2+"刀特币");
                tex[i+1].setText(moneys[ii]+"元");
            }
            ii++;
        }
    }

    /******************初始化topbar标题栏******************/
    private void initTopbar() {
        QMUITopBar topbar = findViewById(R.id.topbar);
        topbar.setTitle("充值刀特币");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        topbar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /******************初始化volley******************/
    private void initVolley() {
        // setMapKeyValue adds the request's base parameters; this call sends nothing else.
        final Map map=volleyVO.setMapKeyValue(new HashMap());//设置map
        //定义请求地址url
        String url=volleyVO.ip+"/AppRechargeController/selectUserBalance";
        StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                Map<String,String> map1=MapUtil.strJsonChangeMap(str);
                // A null map means the body could not be turned into a map, so no field is read.
                if (map1==null)
                {
                    DialogMsg.showDialog("数据异常",UpToMoneyActivity.this);
                    return;
                }
                // The raw DtNumber value is shown even when it is the failure text, but only a
                // real number is parsed and stored below.
                text_money.setText(map1.get("DtNumber"));
                if (!"余额刷新失败".equals(map1.get("DtNumber")))//刷新余额
                {
                    // Double.valueOf throws on any other non-numeric text, so the server must send
                    // either a number or the exact failure string.
                    TCApplication.mDate.setYemoney(Double.valueOf(map1.get("DtNumber")));
                }
                if (!"收益刷新失败".equals(map1.get("Earnings_DtNumber")))//刷新收益
                {
                    TCApplication.mDate.setEarningsDtNumber(Double.valueOf(map1.get("Earnings_DtNumber")));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(UpToMoneyActivity.this,volleyError);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        //把请求添加到请求队列中
        volleyVO.getMyQueue().add(stringRequest);
    }

    /******************按钮选择后的颜色改变******************/
    private void changeColor(View view) {
        if (btn_last!=null)
        {
            // Restores the normal background on the previously selected tile so only one tile
            // stays highlighted.
            btn_last.setBackground(getResources().getDrawable(R.drawable.up_to_money_btn));
        }
        btn_last= (LinearLayout) view;
        btn_last.setBackground(getResources().getDrawable(R.drawable.up_to_money_btn_check));
    }

    /******************数组下标的充值金额******************/
    //6
    public void money6(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[0]);
        btn_submit.setText("充值"+moneys[0]+"元");
    }

    //30
    public void money30(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[1]);
        btn_submit.setText("充值"+moneys[1]+"元");
    }

    //68
    public void money68(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[2]);
        btn_submit.setText("充值"+moneys[2]+"元");
    }

    //188
    public void money188(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[3]);
        btn_submit.setText("充值"+moneys[3]+"元");
    }

    //388
    public void money388(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[4]);
        btn_submit.setText("充值"+moneys[4]+"元");
    }

    //688
    public void money688(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[5]);
        btn_submit.setText("充值"+moneys[5]+"元");
    }

    //1288
    public void money1288(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[6]);
        btn_submit.setText("充值"+moneys[6]+"元");
    }

    //2576
    public void money2576(View view) {
        changeColor(view);
        strMoney=String.valueOf(moneys[7]);
        btn_submit.setText("充值"+moneys[7]+"元");
    }


    //自定义充值金额按钮
    public void moneyChange(View view) {
        // Highlights the custom tile at once, but strMoney changes only when the dialog is
        // confirmed with a valid amount; cancelling keeps the previous amount.
        changeColor(view);
        builder.show();
    }

    /******************提交按钮******************/
    public void submit(View view) {
        // Amounts below 1 show the prompt instead of starting any payment.
        if (Integer.valueOf(strMoney)>=1)
        {
            /******************提交金额******************/
            if (pay_type==1)
            {
                // The shared SPConfig.TYPE value is set before the WeChat request is sent.
                SPConfig.TYPE=4;
                wxPay();
            }else {
                aliayPay();
            }
        }else
        {
            DialogMsg.showDialog("请选择充值金额",UpToMoneyActivity.this);
        }

    }

    /******************自定义充值金额******************/
    private void showEditTextDialogOnTopUp() {
        builder.setTitle("充值").setPlaceholder("在此输入您充值的金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // Empty input falls to the else branch and shows a prompt, leaving the
                        // dialog open.
                        if (text != null && text.length() > 0) {
                            int value;
                            try {
                                value = Integer.parseInt(text.toString());
                            } catch (NumberFormatException e) {
                                // Text that is too long for an int, such as "99999999999", becomes
                                // 0 and so fails the range check below.
                                value = 0;//超出int范围按超出充值范围处理
                            }
                            // Out-of-range input shows the range message and keeps the dialog
                            // open; "2000000" is rejected this way.
                            if (value<1||value>1000000)//超出充值范围
                            {
                                DialogMsg.showDialog("充值范围为1~100万",UpToMoneyActivity.this);
                            }else {
                                Integer integer=Integer.valueOf(text.toString());
                                // Same conversion rule as initDtBtn: with a ratio of 0.25, an
                                // input of 10 gives 2.5 and the labels read "2.5刀特币" and "10元".
                                double d=integer*TCApplication.mDate.getDtOrRmbRatio();
                                int i= (int) d;
                                // The yuan label for the custom amount is made visible here, once
                                // a valid amount exists.
                                tex[17].setVisibility(View.VISIBLE);
                                if (d>i)
                                {
                                    tex[16].setText(d+"刀特币");
                                    tex[17].setText(integer+"元");
                                }else {
                                    tex[16].setText(i+"刀特币");
                                    tex[17].setText(integer+"元");
                                }
                                // strMoney and the button text are updated together so submit
                                // charges the amount shown on the button.
                                strMoney=integer.toString();
                                btn_submit.setText("充值"+strMoney+"元");
                                dialog.dismiss();
                            }


                        }else {
                            DialogMsg.showDialog("请输入充值金额",UpToMoneyActivity.this);
                        }
                    }
                })
                .create(mCurrentDialogStyle);

    }







    /******************支付宝支付******************/
    private final int SDK_PAY_FLAG = 1;
    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread and can show dialogs for the result posted by the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // 判断resultStatus 为9000则代表支付成功
                    if ("9000".equals(result.get("resultStatus"))) {
                        DialogMsg.showDialog("充值成功", UpToMoneyActivity.this);
                        // After a successful payment the balance is fetched again so the new
                        // amount appears.
                        initVolley();//请求服务器获得余额
                    } else {
                        DialogMsg.showDialog("交易已取消", UpToMoneyActivity.this);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 支付宝支付
     */
    private void aliayPay() {
        final Map<String,String> map1=new HashMap<>();
        map1.put("strMoney",strMoney);
        final Map map=volleyVO.setMapKeyValue(map1);//设置map
        //定义请求地址url
        String url=volleyVO.ip+"/OtherAlipayRecharge/topUpMoney";
        StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String strJson) {
                final String orderInfo = strJson;   // 订单信息
                // An empty body means no order was created, so the SDK is not started.
                if (!"".equals(strJson)) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(UpToMoneyActivity.this);
                            // payV2 blocks until the Alipay flow ends, which is why it runs on its
                            // own thread rather than in the Volley callback.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            // The result cannot touch views from this thread, so it is handed to
                            // mHandler.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    DialogMsg.showDialog("服务器异常请稍后重试",UpToMoneyActivity.this);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                CheckError.checkError(UpToMoneyActivity.this,volleyError);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        //把请求添加到请求队列中
        volleyVO.getMyQueue().add(stringRequest);
    }

    /******************微信支付******************/
    private void wxPay() {
        final Map<String,String> map1=new HashMap<>();
        map1.put("strMoney",strMoney);
        final Map map=volleyVO.setMapKeyValue(map1);
        //定义请求地址url
        String url=volleyVO.ip+"/AppWXPay/appWXPayTopUpMoney";
        StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String strJson) {
                Log.d("WXstrJson",strJson);

                try {
                    // getString throws JSONException for any missing key, so one missing field
                    // skips sending the request and shows the parse-error dialog.
                    JSONObject jsonObjectPay = new JSONObject(strJson);
                    String appId = jsonObjectPay.getString("appid");
                    String partnerid = jsonObjectPay.getString("partnerid");
                    String prepayid = jsonObjectPay.getString("prepayid");
                    String packageValue = jsonObjectPay.getString("package");
                    String noncestr = jsonObjectPay.getString("noncestr");
                    String timestamp = jsonObjectPay.getString("timestamp");
                    String extData = jsonObjectPay.getString("extdata");
                    String sign = jsonObjectPay.getString("sign");

                    // Fields are copied one to one from the server's JSON into the WeChat PayReq.
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerid;
                    request.prepayId = prepayid;
                    request.packageValue = packageValue;
                    request.nonceStr = noncestr;
                    request.timeStamp = timestamp;
                    request.extData = extData;
                    request.sign = sign;
                    // Sending the request only opens WeChat; this class does not handle the
                    // payment result.
                    TCApplication.getIwxapi(UpToMoneyActivity.this).sendReq(request);

                } catch (JSONException e) {
                    DialogMsg.showDialog("数据解析异常",UpToMoneyActivity.this);
                }

                // A body that parsed but lacks appid logs "null" as the message.
                if (!"".equals(strJson)) {
                    // The body is parsed a second time only to log appid; this branch does not
                    // affect payment.
                    Map<String, String> map1 = MapUtil.strJsonChangeMap(strJson);
                    if (map1 == null) {
                        DialogMsg.showDialog("数据解析异常",UpToMoneyActivity.this);
                    } else {
                        Log.d("appid",String.valueOf(map1.get("appid")));
                    }
                } else {
                    DialogMsg.showDialog("服务器异常请稍后重试",UpToMoneyActivity.this);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                CheckError.checkError(UpToMoneyActivity.this,volleyError);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        //把请求添加到请求队列中
        volleyVO.getMyQueue().add(stringRequest);
    }

    /******************打开充值协议******************/
    public void openProtocol(View view) {
        // Opens the agreement page; the "key" extra names the agreement to show.
        Intent intent=new Intent(UpToMoneyActivity.this,AgreementActivity.class);
        intent.putExtra("key","充值协议");
        startActivity(intent);
    }
}
