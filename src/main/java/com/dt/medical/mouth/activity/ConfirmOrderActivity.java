/*
 * Shows an order summary taken from intent extras and takes payment for it by WeChat or Alipay.
 * Every payment button first needs a service date, picked through the static showDatePickerDialog;
 * it writes the static endDate and fills mServiceDate. aliayPay and wxPay post the price, order
 * code and endDate to the server. The Alipay path runs PayTask.payV2 on a worker thread and
 * returns the result through mHandler, which opens PaymentActivity on success. The WeChat path
 * turns the JSON reply into a PayReq, sends it and finishes at once.
 */
package com.dt.medical.mouth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.DestroyActivityUtil;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mCode;
    private TextView mCreationDate;
    private TextView mServiceDate;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    private TextView mMakePrice;
    private TextView mPayAmount;
    private Button mSubmit;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed, so an older instance's destroy does not clear a newer one.
     */
    public static Activity mActivity;
    private String code;
    private String date;
    private String image;
    private String title;
    private String price;
    private VolleyVO volleyVO;
    private Button mWechatPay;
    private Button mAliPay;
    private TextView mNumber;
    /**
     * The message code that tags Alipay results posted from the payment thread to mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Gives the date picker its starting year, month and day; it is captured once when the
     * activity is created.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Static because the static showDatePickerDialog writes it; both payment methods send it as
     * "oederHour", and it keeps its value across instances of this activity until another date is
     * picked.
     */
    private static String endDate;


    /**
     * Created on the thread that builds the activity, so payment results posted from the worker
     * thread are handled on the main thread, where toasts and starting activities are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map from payV2; only a resultStatus equal to the
                    // string "9000" counts as paid, and any other value, including a missing one,
                    // shows the cancelled toast.
                    Map< String, String > map = ( Map< String, String > ) msg.obj;
                    String resultStatus = map.get( "resultStatus" );
                    if (TextUtils.equals( "9000", resultStatus )) {
                        ToastUtil.toastShortMessage( "支付成功" );
                        // On success the PaymentActivity is started with type 2 and this screen is
                        // closed so back navigation does not return to the paid order.
                        Intent intent = new Intent( ConfirmOrderActivity.this, PaymentActivity.class );
                        intent.putExtra( "type",2 );
                        startActivity( intent );
                        finish();

                    } else {
                        ToastUtil.toastShortMessage( "交易已取消" );

                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_confirm_order );
        QMUIStatusBarHelper.setStatusBarLightMode( this );
        mActivity = ConfirmOrderActivity.this;
        volleyVO = new VolleyVO( this );
        initView();

        // If an extra is missing its field stays null, and the string joins below then show the
        // text "null" after the label.
        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra( "code" );
            date = intent.getStringExtra( "date" );
            image = intent.getStringExtra( "image" );
            title = intent.getStringExtra( "title" );
            price = intent.getStringExtra( "price" );
        }

        mTitle.setText( title );
        Glide.with( this ).load( image ).into( mImage );
        mCode.setText( "订单编号：" + code );
        mCreationDate.setText( "下单时间：" + date );
        // The same price is shown as the item price, the amount to pay and the booking deposit.
        mPrice.setText( "¥" + (price) );
        mPayAmount.setText( "¥" + (price) );
        mMakePrice.setText( "预约金：¥" + (price) );

        // Copies the order code, date and price into static SPConfig fields, where they outlive
        // this activity.
        SPConfig.ORDERID = code;
        SPConfig.ORDER_DATE = date;
        SPConfig.PRICE = price;

        // Registers this instance with DestroyActivityUtil under the key "ConfirmOrderActivity".
        DestroyActivityUtil.addDestoryActivityToMap( this, "ConfirmOrderActivity");

    }

    private void initView() {
        mWechatPay = findViewById( R.id.wechat_pay );
        mAliPay = findViewById( R.id.ali_pay );
        mWechatPay.setOnClickListener( this );
        mAliPay.setOnClickListener( this );

        mBtnBack = findViewById( R.id.btn_back );
        mTvTitle = findViewById( R.id.tv_title );
        mImage = findViewById( R.id.image );
        mTitle = findViewById( R.id.title );
        mPrice = findViewById( R.id.price );
        mNumber = findViewById( R.id.number );
        mCode = findViewById( R.id.code );
        mCreationDate = findViewById( R.id.creation_date );
        mServiceDate = findViewById( R.id.service_date );
        mCheckBox1 = findViewById( R.id.check_box1 );
        mCheckBox2 = findViewById( R.id.check_box2 );
        mMakePrice = findViewById( R.id.make_price );
        mPayAmount = findViewById( R.id.pay_amount );
        mSubmit = findViewById( R.id.submit );
        mSubmit.setOnClickListener( this );

        // The two check boxes act as a pair of radio buttons: checking one unchecks the other.
        // Unchecking does nothing more, so both can end up unchecked; submit handles that case
        // with a toast. The other box's listener then sees false and does nothing, so the calls do
        // not loop.
        mCheckBox1.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                if (isChecked) {
                    mCheckBox2.setChecked( false );
                }
            }
        } );

        mCheckBox2.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                if (isChecked) {
                    mCheckBox1.setChecked( false );
                }
            }
        } );


        mBtnBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
    }

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate( this );
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick( View v ) {
        // On every payment path, an empty service date opens the date picker instead of paying;
        // the picker fills mServiceDate, so a second tap goes on to pay.
        switch (v.getId()) {
            case R.id.wechat_pay:
                if (TextUtils.isEmpty( mServiceDate.getText().toString() )) {
                    showDatePickerDialog( ConfirmOrderActivity.this, 0, mServiceDate, calendar );
                } else {
                    wxPay();
                }
                break;
            case R.id.ali_pay:
                if (TextUtils.isEmpty( mServiceDate.getText().toString() )) {
                    showDatePickerDialog( ConfirmOrderActivity.this, 0, mServiceDate, calendar );
                } else {
                    aliayPay();
                }
                break;
            case R.id.submit:

                if (TextUtils.isEmpty( mServiceDate.getText().toString() )) {
                    showDatePickerDialog( ConfirmOrderActivity.this, 0, mServiceDate, calendar );
                } else {
                    // Check box 1 selects WeChat and check box 2 selects Alipay; with neither
                    // checked, nothing is sent.
                    if (mCheckBox1.isChecked()) {
                        wxPay();
                    } else if (mCheckBox2.isChecked()) {
                        aliayPay();
                    } else {
                        ToastUtil.toastShortMessage( "请选者支付方式！" );
                    }

                }

                break;
        }
    }

    /**
     * Posts the amount, order code and endDate to topUpMoney; the whole reply body is used as the
     * Alipay order string.
     */
    private void aliayPay() {
        Map< String, String > mapKeyValue = new HashMap<>();
        mapKeyValue.put( "strMoney", "" + price );
        mapKeyValue.put( "oederNumber", code );
        mapKeyValue.put( "oederHour", endDate );

        // The map returned by setMapKeyValue is what getParams later converts with
        // MapUtil.mapChangeStrJson and sends as the POST body.
        Map< String, String > map = volleyVO.setMapKeyValue( mapKeyValue );
        StringRequest requestPost = new StringRequest( Request.Method.POST,
                volleyVO.ip + "/AppOral/topUpMoney", new Response.Listener< String >() {
            @Override
            public void onResponse( final String orderInfo ) {

                // An empty reply shows a server-error dialog; any non-empty reply goes to payV2
                // unchanged.
                if (!"".equals( orderInfo )) {

                    // payV2 blocks until the user finishes or leaves the Alipay flow, so it runs
                    // on a new thread and hands its result to mHandler instead of touching the UI.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            //构造PayTask 对象
                            PayTask alipay = new PayTask( ConfirmOrderActivity.this );
                            //调用支付接口，获取支付结果
                            Map< String, String > result = alipay.payV2( orderInfo, true );

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage( msg );
                        }
                    };
// 必须异步调用
                    Thread payThread = new Thread( payRunnable );
                    payThread.start();


                } else {
                    DialogMsg.showDialog( "服务器异常请稍后重试", ConfirmOrderActivity.this );
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError ) {
                volleyError.printStackTrace();
                CheckError.checkError( ConfirmOrderActivity.this, volleyError );
            }
        } ) {
            @Override
            protected Map< String, String > getParams() {
                Map< String, String > myMap = MapUtil.mapChangeStrJson( map );
                return myMap;
            }
        };
        volleyVO.getMyQueue().add( requestPost );
    }

    /**
     * Sends the same three fields as aliayPay to appWXPayTopUpMoney and expects a JSON object
     * holding the WeChat payment fields. Unlike the Alipay path, it finishes right after handing
     * the request to the WeChat API, without waiting for a payment result.
     */
    private void wxPay() {
        Map< String, String > mapKeyValue = new HashMap<>();
        mapKeyValue.put( "strMoney", "" + price );
        mapKeyValue.put( "oederNumber", code );
        mapKeyValue.put( "oederHour", endDate );

        Map< String, String > map = volleyVO.setMapKeyValue( mapKeyValue );
        StringRequest requestPost = new StringRequest( Request.Method.POST,
                volleyVO.ip + "/AppOral/appWXPayTopUpMoney", new Response.Listener< String >() {
            @Override
            public void onResponse( String s ) {
                Log.e( "WXstrJson", s );
                try {
                    JSONObject jsonObj = new JSONObject( s );
                    // getString throws JSONException if any of the eight keys is missing; the
                    // catch then shows a parse-error dialog and returns before any request is
                    // sent.
                    String appid = jsonObj.getString( "appid" );
                    String partnerid = jsonObj.getString( "partnerid" );
                    String prepayid = jsonObj.getString( "prepayid" );
                    String packageName = jsonObj.getString( "package" );
                    String noncestr = jsonObj.getString( "noncestr" );
                    String timestamp = jsonObj.getString( "timestamp" );
                    String extdata = jsonObj.getString( "extdata" );
                    String sign = jsonObj.getString( "sign" );
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerid;
                    request.prepayId = prepayid;
                    request.packageValue = packageName;
                    request.nonceStr = noncestr;
                    request.timeStamp = timestamp;
                    request.extData = extdata;
                    request.sign = sign;
                    // Sends the PayReq through the API object from TCApplication.getIwxapi and
                    // logs the boolean that sendReq returns.
                    Log.e( "pay_result", TCApplication.getIwxapi( ConfirmOrderActivity.this ).sendReq( request ) + "" );
                    finish();
                } catch (JSONException e) {
                    DialogMsg.showDialog( "数据解析异常", ConfirmOrderActivity.this );
                    return;
                }

                // Parses the reply again with MapUtil.strJsonChangeMap and logs appid; a null
                // result shows the parse-error dialog.
                if (!"".equals( s )) {
                    Map< String, String > returnMap = MapUtil.strJsonChangeMap( s );
                    if (returnMap == null) {
                        DialogMsg.showDialog( "数据解析异常", ConfirmOrderActivity.this );
                    } else {
                        Log.d( "appid", String.valueOf( returnMap.get( "appid" ) ) );
                    }
                } else {
                    DialogMsg.showDialog( "服务器异常请稍后重试", ConfirmOrderActivity.this );
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError ) {
                volleyError.printStackTrace();
                CheckError.checkError( ConfirmOrderActivity.this, volleyError );
            }
        } ) {
            @Override
            protected Map< String, String > getParams() {
                Map< String, String > myMap = MapUtil.mapChangeStrJson( map );
                return myMap;
            }
        };
        volleyVO.getMyQueue().add( requestPost );
    }

    /**
     * Shows a date picker that opens on the given calendar's date; on confirmation it writes the
     * static endDate and the label on tv.
     */
    public static void showDatePickerDialog( Activity activity, int themeResId, final TextView tv, Calendar calendar ) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog datePickerDialog = new DatePickerDialog( activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet( DatePicker view, int year, int month, int day ) {
                SimpleDateFormat simpleDateFormat2 = new   SimpleDateFormat( "HH:mm:ss" );
                Date curDate2 = new Date( System.currentTimeMillis() );
                // The month from the picker is zero-based, so 1 is added; month index 0 gives
                // "01", and day 9 gives "09" while day 10 stays "10". The time part is the current
                // clock time as HH:mm:ss, not a picked time.
                endDate = year + "-" + ( month + 1 < 10 ? "0" + ( month + 1 ) : month + 1 ) + "-" + ( day < 10 ? "0" + day : day ) + " "  + simpleDateFormat2.format( curDate2 );


                // 更改TextView控件的显示内容为刚刚选择的内容
                tv.setText( "服务时间：" + year + "-" + ( month + 1 < 10 ? "0" + ( month + 1 ) : month + 1 ) + "-" + ( day < 10 ? "0" + day : day )+ " "   + simpleDateFormat2.format( curDate2 ) );
            }
        }, calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ),
                calendar.get( Calendar.DAY_OF_MONTH ) );
        // Days before today cannot be chosen; today itself can.
        datePickerDialog.getDatePicker().setMinDate( new Date().getTime() );
        datePickerDialog.show();

    }
}
