/*
 * Bottom sheet for buying coins: setData fills in the amount and coin counts, two checkboxes
 * choose between WeChat Pay and Alipay, and submit sends the amount to the server to create an
 * order. For WeChat the server reply is parsed into a PayReq and handed to the WeChat API; for
 * Alipay the reply string is passed to Alipay's PayTask on a worker thread, and the outcome comes
 * back through mHandler to show a result dialog. payType and strMoney are shared between the
 * checkboxes, setData and the submit handler, so setData must run before submit. The context must
 * be an Activity, since several paths cast it.
 */
package com.dt.medical.garden.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.util.SPConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOderDialog extends BottomSheet {

    private Context mContext;
    private LinearLayout mLayout;
    private View mVClose;
    private TextView mMoney;
    private TextView mThisName;
    private ImageView mWeixinIcon;
    private CheckBox mWeixinCheck;
    private ImageView mZhifubaoIcon;
    private CheckBox mZhifubaoCheck;
    private Button mStubmit;

    /**
     * 0 means WeChat Pay and 1 means Alipay; it starts at 0, so submitting without touching a
     * checkbox takes the WeChat path.
     */
    private int payType = 0;
    /**
     * Whole amount set by setData and sent as the order amount; it stays 0 if setData was never
     * called.
     */
    private int strMoney;

    /**
     * Supplies the server base address (ip), the request queue and setMapKeyValue, which builds
     * each request's parameter map.
     */
    private VolleyVO volleyVO;

    private OnItemClickListener listener;


    public PayOderDialog(Context context) {
        super(context);
        mContext = context;
        //初始化volleyVO
        volleyVO = new VolleyVO(mContext.getApplicationContext());

        setContentView(R.layout.dialog_pay_oder);
        mLayout = (LinearLayout) findViewById(R.id.layout);
        mVClose = findViewById(R.id.v_close);
        mMoney = (TextView) findViewById(R.id.money);
        mThisName = (TextView) findViewById(R.id.this_name);
        mWeixinIcon = (ImageView) findViewById(R.id.weixin_icon);
        mWeixinCheck = (CheckBox) findViewById(R.id.weixin_check);
        mZhifubaoIcon = (ImageView) findViewById(R.id.zhifubao_icon);
        mZhifubaoCheck = (CheckBox) findViewById(R.id.zhifubao_check);
        mStubmit = (Button) findViewById(R.id.stubmit);

        mVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one tap opens one replacement sheet.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                dismiss();
                // Closing does more than dismiss: it opens a ZhongzhiPayBottomSheet in place of
                // this one.
                ZhongzhiPayBottomSheet bottomSheet = new ZhongzhiPayBottomSheet(mContext);
                bottomSheet.show();
            }
        });

        mWeixinCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two listeners keep exactly one box checked: checking one unchecks the other,
                // and unchecking one checks the other. E.g. unticking WeChat ticks Alipay, whose
                // listener sets payType to 1 and sets WeChat unticked again, which fires no
                // further callback because its state does not change.
                if (isChecked) {
                    mZhifubaoCheck.setChecked(false);
                    payType = 0;
                } else {
                    // payType is not set here; the other box's listener, triggered by this call,
                    // sets it.
                    mZhifubaoCheck.setChecked(true);

                }
            }
        });

        mZhifubaoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mWeixinCheck.setChecked(false);
                    payType = 1;
                } else {
                    mWeixinCheck.setChecked(true);
                }
            }
        });

        mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 0) {
                    // Set only on the WeChat path; the Alipay path leaves this static value as it
                    // was.
                    SPConfig.PAY_TYPE = 1;
                    wxPay();
                } else {
                    aliayPay();
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        //背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be called before submit; strMoney is the order amount, while baseCoin and giftCoin are
     * only displayed, e.g. (30, 300, 20) shows "¥30" and "300+20刀特币".
     */
    public void setData(int strMoney, int baseCoin, int giftCoin) {
        this.strMoney = strMoney;
        mMoney.setText("¥" + strMoney);
        mThisName.setText(baseCoin + "+" + giftCoin + "刀特币");
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }


    /***********************微信支付******/
    private void wxPay() {

        Map strMap = new HashMap<>();
        strMap.put("strMoney", strMoney + "");
        // VolleyVO turns the raw map into the request data, and getParams below converts that into
        // the POST form fields.
        Map data = volleyVO.setMapKeyValue(strMap);

        // 这里访问服务器 生成订单
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppWXPay/appWXPayTopUpMoney",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // 这里解析服务器返回的支付信息
                Log.d("WXstrJson", s);
                // Any missing key throws JSONException and shows the parse-error dialog, and the
                // handler then returns without running the checks below.
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    String appid = jsonObject.getString("appid");
                    String partnerid = jsonObject.getString("partnerid");
                    String prepayid = jsonObject.getString("prepayid");
                    String packages = jsonObject.getString("package");
                    String noncestr = jsonObject.getString("noncestr");
                    String timestamp = jsonObject.getString("timestamp");
                    String extdata = jsonObject.getString("extdata");
                    String sign = jsonObject.getString("sign");
                    // The eight fields map one to one onto PayReq, with the JSON key "package"
                    // going to packageValue; the filled request is then handed to the WeChat app
                    // through the application-wide API object, and nothing in this class receives
                    // the payment result.
                    PayReq req = new PayReq();

                    // 微信支付信息（必填）
                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = packages;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.extData = extdata;
                    req.sign = sign;

                    // 微信支付发起（必填）
                    TCApplication.getIwxapi(mContext.getApplicationContext()).sendReq(req);

                } catch (JSONException e) {
                    DialogMsg.showDialog("数据解析异常", (Activity) mContext);
                    return;
                }

                // Runs after sendReq: a reply that parsed as JSON is converted again to a map,
                // whose appid is only logged.
                if (!("").equals(s)) {
                    Map<String, String> map = MapUtil.strJsonChangeMap(s);

                    if (map == null) {
                        DialogMsg.showDialog("数据解析异常", (Activity) mContext);
                        return;
                    }

                    Log.d("appid", map.get("appid"));

                } else {
                    DialogMsg.showDialog("服务器异常请稍后重试", (Activity) mContext);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // The context is cast to Activity and passed with the Volley error to CheckError.
                CheckError.checkError((Activity) mContext, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams to build the POST body, so the request is sent as form
                // fields.
                return MapUtil.mapChangeStrJson(data);
            }
        };
        // Volley delivers both listeners on the main thread.
        volleyVO.getMyQueue().add(stringRequest);
    }


    /*****************************************
     * 支付宝支付接口
     *******************************************/

    private final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog, normally
     * the main thread, so results posted from the payment thread are shown on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the map returned by payV2; any resultStatus other than 9000, failures
                // included, is reported as a cancelled transaction.
                case SDK_PAY_FLAG: {
                    // 判断resultStatus 为9000则代表支付成功
                    if ("9000".equals(((Map) msg.obj).get("resultStatus"))) {
                        DialogMsg.showDialog("充值成功", mContext);
                    } else {
                        DialogMsg.showDialog("交易已取消", mContext);
                    }

                    break;
                }

                default:
                    break;
            }
        }
    };


    /*****************************************
     * 支付宝支付请求
     *******************************************/
    private void aliayPay() {



        Map strMap = new HashMap<>();
        strMap.put("strMoney", strMoney + "");
        Map data = volleyVO.setMapKeyValue(strMap);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/OtherAlipayRecharge/topUpMoney",
                new Response.Listener<String>() {
            @Override
            public void onResponse(final String orderInfo) {



                // An empty reply means no order was created; any other reply is used as the order
                // string for Alipay.
                if (!("").equals(orderInfo)) {

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the payment flow ends, which is why it runs on a
                            // separate thread rather than in this main-thread callback.
                            PayTask alipay = new PayTask((Activity) mContext);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            // SDK_PAY_FLAG tags the message so handleMessage reads obj as the
                            // payment result map.
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else {
                    DialogMsg.showDialog("服务器异常请稍后重试", mContext);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Unlike the WeChat path, the context is passed here without a cast.
                CheckError.checkError(mContext, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(data);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }



}
