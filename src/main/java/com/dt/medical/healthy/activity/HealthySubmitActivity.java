/*
 * Shows one health-service order and lets the user pick a service time and pay for it with WeChat
 * Pay or Alipay. onCreate reads the order number and product id from the launching Intent, copies
 * them into the shared SPConfig statics and starts excuteNet, whose success callback fills the
 * views and stores the price. Pressing submit needs a chosen time, a loaded price and one ticked
 * payment box; it then calls wxPay or aliayPay. Each payment method posts the order number, price
 * and chosen time to its own server endpoint and hands the reply to the payment SDK. Alipay's
 * result comes back to the main thread through mHandler.
 */
package com.dt.medical.healthy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.HealthySubmitOrderBean;
import com.dt.medical.mouth.activity.PaymentActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthySubmitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the request queue, server address and request-parameter helper that both payment
     * methods use.
     */
    private VolleyVO volleyVO;
    private ImageView mBack;
    private TextView mTitle;
    private android.widget.CheckBox mCheckBox1;
    private android.widget.CheckBox mCheckBox2;
    private LinearLayout mSubmitHomeLayout;
    private TextView mAddress;
    private TextView mToDate;
    private TextView mServiceDate;
    private TextView mCode;
    private TextView mCreationDate;
    private LinearLayout mLine;
    private ImageView mShopeImage;
    private TextView mContent;
    private TextView mShopePrice;
    private TextView mShopeTime;
    private TextView mRemarks;
    /**
     * Order number from the Intent extra "oederNumber"; it is sent with the detail request and
     * with both payment requests.
     */
    private String oederNumber;
    /**
     * Product id from the Intent, or -1 when the extra is absent; it is only copied to
     * SPConfig.SHOPE_ID here.
     */
    private int productsId;
    private ImageView mUserImg;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mPrice;
    private TextView mNumber;
    private Button mSubmit;
    /**
     * Stays null until excuteNet succeeds, and the submit handler checks for that before any
     * payment request is built.
     */
    private String price;
    /**
     * Set in onCreate after initView, so listeners created in initView must not read it at
     * creation time.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_submit);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        mContext = this;
        QMUIStatusBarHelper.setStatusBarLightMode(HealthySubmitActivity.this);
        volleyVO = new VolleyVO(this);
        Intent mIntent = getIntent();
        // The extra keys "oederNumber" and "productsId" must match what the launching screen puts
        // in the Intent, or the order number is null and the id is -1.
        oederNumber = mIntent.getStringExtra("oederNumber");
        productsId = mIntent.getIntExtra("productsId", -1);
        // These statics are shared with other classes, so they are written before the network call
        // and stay set after this screen closes.
        SPConfig.ORDERID = oederNumber;
        SPConfig.SHOPE_ID = productsId;
        excuteNet();
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mUserImg = findViewById(R.id.user_img);
        mUserName = findViewById(R.id.user_name);
        mUserPhone = findViewById(R.id.user_phone);
        mSubmitHomeLayout = findViewById(R.id.submit_home_layout);
        mAddress = findViewById(R.id.address);
        mToDate = findViewById(R.id.to_date);
        mShopeImage = findViewById(R.id.shope_image);
        mContent = findViewById(R.id.content);
        mShopePrice = findViewById(R.id.shope_price);
        mShopeTime = findViewById(R.id.shope_time);
        mNumber = findViewById(R.id.number);
        mCode = findViewById(R.id.code);
        mCreationDate = findViewById(R.id.creation_date);
        mLine = findViewById(R.id.line);
        mServiceDate = findViewById(R.id.service_date);
        mRemarks = findViewById(R.id.remarks);
        mCheckBox1 = findViewById(R.id.check_box1);
        mCheckBox2 = findViewById(R.id.check_box2);
        mPrice = findViewById(R.id.price);
        mSubmit = findViewById(R.id.submit);

        mSubmit.setOnClickListener(this);
        mRemarks.setOnClickListener(this);

        // The two listeners make the boxes mutually exclusive: checking one unchecks the other.
        // Unchecking a box does not check the other, so both can end up unchecked, and submit then
        // only shows a toast.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    mCheckBox2.setChecked(false);
                }
            }
        });
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    mCheckBox1.setChecked(false);
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //判断当前绑定的用户是否状态已被管理员冻结
        VolleyVO.ismDate(this);
    }

    /**
     * Asks the server for the order's details, sending the order number and the account token. On
     * success it fills the user and product views and sets price, which unlocks submit. No failure
     * handler is set here, so on an error the price stays null.
     */
    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppPhysical/selectAllOrderMssage")
                .setNetData("handMedicalOrderNumber", oederNumber)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<HealthySubmitOrderBean>() {

                    @Override
                    public void success(HealthySubmitOrderBean healthySubmitOrderBean) {
                        // Image paths in the reply are relative; they are prefixed with the server
                        // address from VolleyVO.getsIp before Glide loads them.
                        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + healthySubmitOrderBean.getOralcavity().getUserimgUrlThum()).into(mUserImg);
                        mUserName.setText(healthySubmitOrderBean.getOralcavity().getUserName());
                        mUserPhone.setText(healthySubmitOrderBean.getOralcavity().getUserPhone());
                        // The price goes to the field and to SPConfig.PRICE, so other classes can
                        // read the amount paid on this screen.
                        price = healthySubmitOrderBean.getOralcavity().getOralcavityPrice().toString();
                        SPConfig.PRICE = price;
                        mPrice.setText("合计" + price);
                        mShopePrice.setText("¥" + price);
                        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + healthySubmitOrderBean.getOralcavity().getOralcavityImg()).into(mShopeImage);
                        mContent.setText(healthySubmitOrderBean.getOralcavity().getOralcavityName());
                        mCode.setText("订单编号：" + healthySubmitOrderBean.getOralcavity().getOralOrderNum());
                        mCreationDate.setText("下单时间：" + healthySubmitOrderBean.getOralcavity().getOralorderOrderTime());
                    }

                }).LoadNetData(this);
    }


    /*
     *微信支付
     * */
    private void wxPay() {

        // Both payment requests send the same four fields; "oederHour" is the text the time picker
        // wrote into mRemarks, so the chosen time goes to the server as a formatted string.
        Map<String, String> map = new HashMap<>();
        map.put("strMoney", price);
        map.put("oederNumber", oederNumber);
        map.put("oederHour", mRemarks.getText().toString());
        map.put("remarks", "");
        // The map is final because the anonymous request below reads it in getParams when Volley
        // builds the POST body.
        final Map<String, String> mMap = volleyVO.setMapKeyValue(map);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPhysical/appWXPayTopUpMoney",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("WXstrJson", s);
                        try {
                            JSONObject json = new JSONObject(s);
                            // Every key is read with getString, so a reply missing any one of them
                            // throws JSONException and skips the payment call.
                            String appid = json.getString("appid");
                            String partnerid = json.getString("partnerid");
                            String prepayid = json.getString("prepayid");
                            String packages = json.getString("package");
                            String noncestr = json.getString("noncestr");
                            String timestamp = json.getString("timestamp");
                            String extdata = json.getString("extdata");
                            String sign = json.getString("sign");
                            PayReq request = new PayReq();
                            request.appId = appid;
                            request.partnerId = partnerid;
                            request.prepayId = prepayid;
                            request.packageValue = packages;
                            request.nonceStr = noncestr;
                            request.timeStamp = timestamp;
                            request.extData = extdata;
                            request.sign = sign;

                            // sendReq returns only whether the request was handed to WeChat, not
                            // whether payment succeeded; the screen then finishes right away
                            // without waiting for a payment result.
                            boolean pay_result = TCApplication.getIwxapi(HealthySubmitActivity.this).sendReq(request);
                            Log.e("pay_result", pay_result + "");
                            finish();
                        } catch (JSONException e) {
                            DialogMsg.showDialog("数据解析异常", HealthySubmitActivity.this);
                        }
                        // 注意解析到底层 Map<String, String>
                        if (!"".equals(s)) {
                            Map<String, String> strJsonChangeMap = MapUtil.strJsonChangeMap(s);
                            if (strJsonChangeMap == null) {
                                DialogMsg.showDialog("数据解析异常", HealthySubmitActivity.this);
                                return;
                            }
                            Log.d("appid", String.valueOf(strJsonChangeMap.get("appid")));
                        } else {
                            DialogMsg.showDialog("服务器异常请稍后重试", HealthySubmitActivity.this);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Network and HTTP failures from either payment request go to CheckError, which
                // gets the activity as context for showing them.
                CheckError.checkError(HealthySubmitActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when the request is sent, so the map is turned into form
                // parameters only at send time.
                return MapUtil.mapChangeStrJson(mMap);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    /*
     *支付宝支付
     * */
    private void aliayPay() {
        // Same parameters as wxPay, but posted to the Alipay endpoint; the reply body is passed to
        // the SDK unchanged as the order string.
        Map<String, String> map = new HashMap<>();
        map.put("strMoney", "" + price);
        map.put("oederNumber", oederNumber);
        map.put("oederHour", mRemarks.getText().toString());
        map.put("remarks", "");
        final Map<String, String> mMap = volleyVO.setMapKeyValue(map);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPhysical/topUpMoney",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String orderInfo) {
                        if (!"".equals(orderInfo)) {
                            // payV2 blocks until the user finishes in the Alipay flow, so it runs
                            // on a new thread, and the result goes back through mHandler because
                            // views may only be changed on the main thread.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(HealthySubmitActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    // SDK_PAY_FLAG tags the message so handleMessage can tell it
                                    // apart from other messages; it is 1.
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            DialogMsg.showDialog("服务器异常请稍后重试", HealthySubmitActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                CheckError.checkError(HealthySubmitActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mMap);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remarks:
                // Builds a bottom-sheet picker each time the time row is tapped. Only a moment
                // later than now is accepted and written into mRemarks, and submit requires that
                // text.
                TimePickerView pvTime = new TimePickerBuilder(HealthySubmitActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if(date.getTime()>new Date().getTime()){
                            mRemarks.setText(getTime(date));
                        }else{
                            ToastUtil.toastShortMessage("时间不能小于当前时间！");
                        }
                    }
                })
                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {

                            }
                        })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .isDialog(true)
                        .build();

                // getDialog returns non-null only because isDialog(true) was set. The container is
                // stretched to full width and both the window and the container are pinned to the
                // bottom.
                Dialog mDialog = pvTime.getDialog();
                if (mDialog != null) {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    pvTime.getDialogContainerLayout().setLayoutParams(params);

                    Window dialogWindow = mDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    }
                }
                pvTime.show();
                break;
            case R.id.submit:
                // The order of checks matters: time first, then price (null until the order
                // loads), then payment method. Each check stops with a toast before any request is
                // made.
                if (TextUtils.isEmpty(mRemarks.getText().toString())) {
                    ToastUtil.toastShortMessage("请先选择时间！");
                    return;
                }
                if (price == null) {
                    ToastUtil.toastShortMessage("订单信息加载中，请稍后");
                    return;
                }
                if (mCheckBox1.isChecked()) {
                    // Both branches set SPConfig.TYPE to 3 before paying, so other code reading
                    // that static sees the same value whichever method was chosen.
                    SPConfig.TYPE = 3;
                    wxPay();
                } else if (mCheckBox2.isChecked()) {
                    SPConfig.TYPE = 3;
                    aliayPay();
                } else {
                    ToastUtil.toastShortMessage("请选者支付方式！");
                }
                break;
        }
    }

    private final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it. The activity is
     * built on the main thread, so handleMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map_rMap = (Map<String, String>) msg.obj;
                    String resultStatus = map_rMap.get("resultStatus");
                    // Only the status string "9000" counts as success here. Any other status, or a
                    // missing one (TextUtils.equals gives false for null), shows the cancelled
                    // toast and leaves the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toastShortMessage("支付成功");
                        Intent intent = new Intent(HealthySubmitActivity.this, PaymentActivity.class);
                        // PaymentActivity gets type 2 on this path; the WeChat path finishes
                        // without opening it.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.toastShortMessage("交易已取消");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Minutes use lowercase "mm" and months uppercase "MM"; hours are 24-hour "HH", so a time
        // of 9:05 pm prints as "21:05". A new formatter is made on each call, and it uses the
        // device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
