/*
 * Lets the user pay a fixed top-up with either Alipay or WeChat Pay. Each button posts the same
 * two parameters to its own server endpoint through VolleyVO's request queue. For Alipay, the
 * response body is used as the order string and passed to PayTask.payV2 on a worker thread. The
 * result map then comes back to the main thread through mHandler, which shows a success or cancel
 * dialog. For WeChat, the JSON response is copied field by field into a PayReq and sent through
 * the app's WeChat API object. Network errors in either path go to CheckError.
 */
package com.dt.medical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private Button mWechatPay;
    private Button mAliPay;
    private VolleyVO volleyVO;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Built before any click or onStart can run, because both payment methods use its queue
        // and server address, and onStart calls ismDate on it.
        volleyVO=new VolleyVO(this);
        initView();
    }

    private void initView() {
        mWechatPay = (Button) findViewById(R.id.wechat_pay);
        mAliPay = (Button) findViewById(R.id.ali_pay);
        mWechatPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, not only after onCreate.
        volleyVO.ismDate(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and are ignored.
        switch (v.getId()){
            case R.id.ali_pay:
                aliayPay();
                break;
            case R.id.wechat_pay:
                wxPay();
                break;
        }

    }
    private void aliayPay() {
        // The amount and id are fixed strings, so every tap sends exactly "0.01" and "22".
        Map<String, String > map=new HashMap<>();
        map.put("strMoney","0.01");
        map.put("oralId","22");
        // Declared final so the anonymous request subclass below can read it in getParams.
        final Map requestMap = volleyVO.setMapKeyValue(map);

        StringRequest stringRequest=new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/topUpMoney", new Response.Listener<String>() {
            @Override
            public void onResponse(final String orderInfo) {
                // An empty body is treated as a server failure; any other body is passed unchanged
                // to Alipay as the order string.
                if (!"".equals(orderInfo)) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the user finishes or leaves the payment, which is
                            // why it runs on its own thread rather than the main one.
                            PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                            Map<String,String> result = alipay.payV2(orderInfo,true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Dialogs must be shown on the main thread, so the result map travels
                            // there inside a Message tagged with SDK_PAY_FLAG.
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else{
                    DialogMsg.showDialog("服务器异常请稍后重试",ConfirmOrderActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                CheckError.checkError(ConfirmOrderActivity.this,error);
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                // Volley calls this when it builds the POST body; the raw Map is cast unchecked to
                // Map<String, Object> for MapUtil.
                Map<String,String> map=MapUtil.mapChangeStrJson((Map<String, Object>) requestMap);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }
    private final int SDK_PAY_FLAG=1;
    /**
     * Created with no looper argument during field initialisation, which happens on the thread
     * that builds the activity, so handleMessage runs on that thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String,String> resultMap = (Map<String, String>) msg.obj;
                    String  resultStatus = resultMap.get("resultStatus");
                    // TextUtils.equals tolerates null, so a missing status and every status other
                    // than "9000" both show the cancelled dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        DialogMsg.showDialog("充值成功",ConfirmOrderActivity.this);
                    } else {
                        DialogMsg.showDialog("交易已取消",ConfirmOrderActivity.this);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private void wxPay() {
        Map<String, String > map=new HashMap<>();
        map.put("strMoney","0.01");
        map.put("oralId","22");
        final Map requestMap = volleyVO.setMapKeyValue(map);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/appWXPayTopUpMoney", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("WXstrJson",response);
                try {
                    final JSONObject json = new JSONObject(response);

                    // getString throws JSONException if any of the eight keys is missing, so one
                    // absent field shows the parse-error dialog and returns before anything is
                    // sent.
                    String appid=json .getString("appid");
                    String partnerid=json.getString("partnerid");
                    String prepayid=json.getString("prepayid");
                    String packageStr=json.getString("package");
                    String noncestr=json.getString("noncestr");
                    String tiemstamp=json.getString("timestamp");
                    String extdata=json.getString("extdata");
                    String sign=json.getString("sign");

                    PayReq request=new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerid;
                    request.prepayId =prepayid;
                    request.packageValue = packageStr;
                    request.nonceStr = noncestr;
                    request.timeStamp =tiemstamp;
                    request.extData=extdata;
                    request.sign = sign;
                    // Hands the signed request to the WeChat app; the payment continues outside
                    // this activity.
                    TCApplication.getIwxapi(ConfirmOrderActivity.this).sendReq(request);
                }catch (JSONException e){
                    DialogMsg.showDialog("数据解析异常",ConfirmOrderActivity.this);
                    return;
                }
                // Runs only after the PayReq has been sent, so it cannot stop the payment; it
                // re-parses the body through MapUtil just to log the appid.
                if (!"".equals(response)) {
                    Map<String, String> strJsonChangeMap = MapUtil.strJsonChangeMap(response);
                    if (strJsonChangeMap!=null){
                        Log.d("appid",strJsonChangeMap.get("appid"));
                    }else {
                        DialogMsg.showDialog("数据解析异常",ConfirmOrderActivity.this);
                        return;
                    }

                }else {
                    DialogMsg.showDialog("服务器异常请稍后重试", ConfirmOrderActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                CheckError.checkError(ConfirmOrderActivity.this,error);
            }
        }){
            @Override
            protected Map<String, String> getParams(){
               Map<String,String> map1= MapUtil.mapChangeStrJson((Map<String, Object>) requestMap);
                return map1;
            }
        };
        // Adding the request to the queue is what starts it; the listeners above run when it
        // completes.
        volleyVO.getMyQueue().add(stringRequest);
    }
}
