/*
 * Loads an order's details from the server and collects a service time, optional remarks, an
 * address for home service and a payment method, then starts payment through WeChat or Alipay.
 * onCreate reads the order number and product ID from the intent, saves them in SPConfig for later
 * screens, and calls excuteNetUser. That request fills the views and sets activityPrice, mode and
 * userAddressID. The submit handler checks these values in a fixed order before calling wxPay or
 * aliayPay, which POST the same parameter map through Volley. The Alipay result is produced on a
 * worker thread and passed to mHandler as an SDK_PAY_FLAG message. onRestart reloads the order,
 * which refreshes the page on return from the address screen.
 */
package com.dt.medical.craft.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.dt.medical.bean.SubmitUserBean;
import com.dt.medical.mouth.activity.PaymentActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.EditTextUtil;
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

/**
 * desc: 提交订单
 */

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mBack;
    private TextView mTitle;
    private ImageView mUserImg;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mAddress;
    private TextView mToDate;
    private ImageView mShopeImage;
    private TextView mContent;
    private TextView mShopePrice;
    private TextView mShopeTime;
    private TextView mNumber;
    private TextView mCode;
    private TextView mCreationDate;
    private TextView mServiceDate;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    private TextView mPrice;
    private Button mSubmit;

    /**
     * oederNumber comes from the intent and is the key for the order lookup and for both payment
     * requests.
     */
    private String oederNumber, orderTime;
    /**
     * Stays null until excuteNetUser succeeds, and submit will not start a payment while it is
     * null.
     */
    private String activityPrice;
    private VolleyVO volleyVO;
    private TimePickerView pvTime;
    private int productsId;
    private EditText mRemarks;
    /**
     * Parsed from the order data and sent as addressID. It stays 0 until that data arrives, but
     * payment cannot start before then because activityPrice is still null.
     */
    private int userAddressID;
    private LinearLayout mLine;
    /**
     * Stays 0 until the order data arrives. Only the value 2 makes an address required on submit.
     */
    private int mode;//1到店 2上门

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_ooder);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        volleyVO = new VolleyVO(this);
        initView();
        Intent intent = getIntent();
        // When the extras are missing, oederNumber stays null and getIntExtra returns -1 for
        // productsId.
        if (intent != null) {
            oederNumber = intent.getStringExtra("oederNumber");
            orderTime = intent.getStringExtra("OrderTime");
            productsId = intent.getIntExtra("productsId", -1);
        }
        //设置返回订单页面ID
        SPConfig.ORDERID = oederNumber;
        // PaymentNewActivity's cancel button reads SHOPE_ID to return to this product's shop page.
        SPConfig.SHOPE_ID = productsId;
        excuteNetUser();
    }

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(SubmitOrderActivity.this);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mUserImg = (ImageView) findViewById(R.id.user_img);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserPhone = (TextView) findViewById(R.id.user_phone);
        mAddress = (TextView) findViewById(R.id.address);
        mToDate = (TextView) findViewById(R.id.to_date);
        mShopeImage = (ImageView) findViewById(R.id.shope_image);
        mContent = (TextView) findViewById(R.id.content);
        mShopePrice = (TextView) findViewById(R.id.shope_price);
        mShopeTime = (TextView) findViewById(R.id.shope_time);
        mNumber = (TextView) findViewById(R.id.number);
        mCode = (TextView) findViewById(R.id.code);
        mCreationDate = (TextView) findViewById(R.id.creation_date);
        mServiceDate = (TextView) findViewById(R.id.service_date);
        mCheckBox1 = (CheckBox) findViewById(R.id.check_box1);
        mCheckBox2 = (CheckBox) findViewById(R.id.check_box2);
        mPrice = (TextView) findViewById(R.id.price);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The two listeners keep the payment choices mutually exclusive: checking one unchecks the
        // other. Both can still end up unchecked, and submit then asks for a payment method.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCheckBox2.setChecked(false);
                }
            }
        });
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCheckBox1.setChecked(false);
                }
            }
        });
        mRemarks = (EditText) findViewById(R.id.remarks);
        mLine = (LinearLayout) findViewById(R.id.line);
        mLine.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap, so the previous choice is not preset in it.
                pvTime = new TimePickerBuilder(SubmitOrderActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A time at or before the current moment is refused with a toast, and any
                        // time already shown in mToDate stays.
                        if (date.getTime() > new Date().getTime())
                            mToDate.setText(getTime(date));
                        else
                            ToastUtil.toastShortMessage("时间不能小于当前时间！");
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
                Dialog mDialog = pvTime.getDialog();
                // In dialog mode the container is stretched to full width and anchored at the
                // bottom, and the window uses the slide animation.
                if (mDialog != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    pvTime.getDialogContainerLayout().setLayoutParams(params);

                    Window dialogWindow = mDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom
                    }
                }
                pvTime.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address:
                startActivity(new Intent(SubmitOrderActivity.this, OderAddresActivity.class));
                break;
            case R.id.line:
                // Tapping the remarks row makes the EditText editable and focusable.
                mRemarks.setEnabled(true);
                mRemarks.setFocusable(true);
                mRemarks.setFocusableInTouchMode(true);
                break;
            case R.id.submit:
                // The checks run in order: time chosen, address present (only in home-service
                // mode), order data loaded, then a payment method. The first check that fails
                // shows its toast and stops submission.
                if (TextUtils.isEmpty(mToDate.getText().toString())) {
                    ToastUtil.toastShortMessage("请先选择时间！");
                } else if (mode == 2 && TextUtils.isEmpty(mAddress.getText().toString())) {
                    ToastUtil.toastShortMessage("请先填写你的地址！");
                } else if (activityPrice == null) {
                    ToastUtil.toastShortMessage("订单信息加载中，请稍后");
                } else if (mCheckBox1.isChecked()) {
                    // Both payment branches set SPConfig.TYPE to 1 before sending their request.
                    SPConfig.TYPE = 1;
                    wxPay();
                } else if (mCheckBox2.isChecked()) {
                    SPConfig.TYPE = 1;
                    aliayPay();
                } else {
                    ToastUtil.toastShortMessage("请选者支付方式！");

                }
                break;
        }
    }

    /**
     * 加入微信支付
     *
     * @param
     */
    private void wxPay() {

        // The values are stored as strings; for example, a userAddressID of 0 becomes "0".
        // setMapKeyValue encodes the map, and getParams later hands that encoded map to Volley.
        Map map = new HashMap();
        map.put("strMoney", activityPrice + "");
        map.put("oederNumber", oederNumber);
        map.put("oederHour", mToDate.getText().toString());
        map.put("remarks", mRemarks.getText().toString());
        map.put("addressID", userAddressID + "");
        final Map<String, String> encodeMap = volleyVO.setMapKeyValue(map);

        StringRequest stringRequests;
        stringRequests = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppHandMedical/appWXPayTopUpMoney", new Response.Listener<String>() {
            @Override
            public void onResponse(String strJson) {
                Log.e("WXstrJson", strJson);

                // Reads eight fields from the response. If any is missing, getString throws
                // JSONException, which shows the parse-error dialog and skips both sendReq and
                // finish.
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    String appid = jsonObject.getString("appid");
                    String partnerid = jsonObject.getString("partnerid"); //商家向财付通申请的商家id
                    String prepayId = jsonObject.getString("prepayid");  //预支付订单
                    String packageValue = jsonObject.getString("package"); //商家根据财付通文档填写的数据和签名
                    String noncestr = jsonObject.getString("noncestr");  //随机串，防重发
                    String timestamp = jsonObject.getString("timestamp"); //时间戳，防重发
                    String extdata = jsonObject.getString("extdata");
                    String sign = jsonObject.getString("sign"); //商家根据文档填写的数据和签名

                    PayReq payReq = new PayReq();
                    payReq.appId = appid;
                    payReq.partnerId = partnerid;
                    payReq.prepayId = prepayId;
                    payReq.packageValue = packageValue;
                    payReq.nonceStr = noncestr;
                    payReq.timeStamp = timestamp;
                    payReq.extData = extdata;
                    payReq.sign = sign;

                    // sendReq only reports whether the request reached WeChat. That boolean is
                    // just logged, and the activity finishes either way.
                    boolean pay_result = TCApplication.getIwxapi(SubmitOrderActivity.this).sendReq(payReq);
                    Log.e("pay_result", pay_result + "");
                    finish();

                } catch (JSONException e) {
                    DialogMsg.showDialog("数据解析异常", SubmitOrderActivity.this);
                }

                // This second parse of the same response runs after the try block whether the
                // first parse succeeded or not; it only logs appid or shows a dialog.
                if (!"".equals(strJson)) {
                    Map map = MapUtil.strJsonChangeMap(strJson);
                    if (null == map) {
                        DialogMsg.showDialog("数据解析异常", SubmitOrderActivity.this);
                    } else {
                        Log.d("appid", String.valueOf(map.get("appid")));
                    }

                } else {
                    DialogMsg.showDialog("服务器异常请稍后重试", SubmitOrderActivity.this);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                //检验网络异常
                CheckError.checkError(SubmitOrderActivity.this, error);
            }
        }) {
            // Volley's POST body is built from getParams, so this override is how the encoded map
            // reaches the server.
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(encodeMap);
            }
        };

        volleyVO.getMyQueue().add(stringRequests);

    }

    /**
     * 支付宝支付
     */
    private void aliayPay() {
        Map map = new HashMap();
        map.put("strMoney", activityPrice + "");
        map.put("oederNumber", oederNumber);
        map.put("oederHour", mToDate.getText().toString());
        map.put("remarks", mRemarks.getText().toString());
        map.put("addressID", userAddressID + "");
        final Map<String, String> encodeMap = volleyVO.setMapKeyValue(map);

        StringRequest stringRequests;
        // The whole response body is used as the Alipay order string passed to payV2.
        stringRequests = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppHandMedical/topUpMoney",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String strJson) {
                        if (!"".equals(strJson)) {
                            final String orderInfo = strJson;   // 订单信息
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(SubmitOrderActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    // The result map is sent to mHandler so that the toast and the
                                    // navigation run on the thread that created the handler, not
                                    // on the payment thread.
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
                            DialogMsg.showDialog("服务器异常请稍后重试", SubmitOrderActivity.this);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                //检验网络异常
                CheckError.checkError(SubmitOrderActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(encodeMap);
            }
        };

        volleyVO.getMyQueue().add(stringRequests);
    }

    /**
     * The only message code mHandler handles; it labels Alipay results.
     */
    private final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toastShortMessage("支付成功");
                        // On success this opens PaymentActivity with type 2 and closes the page;
                        // any other status only shows a toast, so the user can try again.
                        Intent intent = new Intent(SubmitOrderActivity.this, PaymentActivity.class);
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

    /**
     * 将订单数据刷新到页面
     */
    private void excuteNetUser() {
        // Fetches the order by its number together with the account token.
        NetUtils.Load().setUrl("AppHandMedical/selectAllOrderMssage")
                .setNetData("handMedicalOrderNumber", oederNumber)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<SubmitUserBean>() {
                    @Override
                    public void success(SubmitUserBean bean) {
                        Glide.with(SubmitOrderActivity.this)
                                .load(VolleyVO.getsIp(SubmitOrderActivity.this) + bean.getOralcavity().getOralcavityImg())
                                .into(mShopeImage);
                        // mode is saved first because submit needs it. Store visits (mode 1) also
                        // hide the home-service section.
                        mode = bean.getOralcavity().getMode();
                        if (bean.getOralcavity().getMode() == 1) {
                            LinearLayout submitHomeLayout = (LinearLayout) findViewById(R.id.submit_home_layout);
                            submitHomeLayout.setVisibility(View.GONE);
                        }
                        mUserPhone.setText(bean.getOralcavity().getUserContactNumber());
                        // An empty address from the server leaves whatever text mAddress already
                        // shows.
                        if (!TextUtils.isEmpty(bean.getOralcavity().getUserAddress())) {
                            mAddress.setText(bean.getOralcavity().getUserAddress());
                        }

                        mUserName.setText(bean.getOralcavity().getUserNickname());
                        // The price's toString() is used unchanged in every label; for example,
                        // 99.5 appears as "合计：¥ 99.5". The same string is saved to SPConfig.PRICE
                        // for PaymentNewActivity.
                        activityPrice = bean.getOralcavity().getOralcavityPrice().toString();
                        SPConfig.PRICE = activityPrice + "";
                        mContent.setText(bean.getOralcavity().getOralcavityName());
                        mPrice.setText("合计：¥ " + activityPrice);
                        mShopePrice.setText("¥" + activityPrice);
                        mCode.setText("订单编号：" + bean.getOralcavity().getOralOrderNum());
                        mCreationDate.setText("下单时间：" + bean.getOralcavity().getOralorderOrderTime());

                        // Integer.parseInt throws NumberFormatException if the ID is null or not
                        // numeric.
                        userAddressID = Integer.parseInt(bean.getOralcavity().getUserAddressID());
                    }
                }).LoadNetData(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the order when the user comes back, for example from the address list opened
        // through mAddress.
        excuteNetUser();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the event and the focused view go to EditTextUtil.hideKeyboard
        // before normal dispatch, and the super call keeps the usual touch handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            EditTextUtil.hideKeyboard(ev, v, SubmitOrderActivity.this);
        }
        return super.dispatchTouchEvent(ev);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats to minute precision, so seconds are dropped from what the user sees and from the
        // oederHour sent with payment.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
