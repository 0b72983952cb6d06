/*
 * Shows a payment confirmation screen: the order number and amount come from static SPConfig
 * fields, and the payment-method label comes from the "type" intent extra. Submit opens a details
 * screen chosen by SPConfig.TYPE. Cancel opens either a craftsman shop page or MainActivity. Both
 * buttons finish this activity after starting the next screen, so it does not stay on the back
 * stack. Earlier screens must fill in the SPConfig values before this one starts, because nothing
 * here sets them.
 */
package com.dt.medical.mouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.BillActivity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.craft.activity.CraftOderDetailsActivity;
import com.dt.medical.craft.activity.CraftsmanShopeDetailsActivity;
import com.dt.medical.healthy.activity.HealthyOrderDetailsActivity;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * <p>描述：支付页面(微信支付，支付宝支付)
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBtnBack;
    private TextView mTvTitle;
    private TextView mCode;
    private TextView mPrice;
    private TextView mType;
    private Button mSubmit;
    private Button mCancel;
    /**
     * Payment-method code from the launching intent: 1 selects the WeChat Pay label, and any other
     * value selects the Alipay label.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        //将状态栏字色调整为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(PaymentActivity.this);
        initView();
        // A missing extra yields -1, which falls to the else branch and shows the Alipay label.
        type = getIntent().getIntExtra("type", -1);
        // ORDERID and PRICE are read directly as static fields, so they show whatever was stored
        // last; a null value is printed as the text "null" by the concatenation.
        mCode.setText("订单编号：" + SPConfig.ORDERID);
        mPrice.setText("订单金额：" + SPConfig.PRICE);
        if (type == 1) {
            mType.setText("支付方式：微信支付");
        } else {
            mType.setText("支付方式：支付宝支付");
        }

    }

    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mCode = (TextView) findViewById(R.id.code);
        mPrice = (TextView) findViewById(R.id.price);
        mType = (TextView) findViewById(R.id.type);
        mSubmit = (Button) findViewById(R.id.submit);
        mCancel = (Button) findViewById(R.id.cancel);
        mSubmit.setOnClickListener(this);
        // Back only finishes and returns to the launching screen, whereas Cancel starts a new one.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles only submit and cancel; the back arrow has its own listener above.
        switch (v.getId()) {
            case R.id.submit:
                //根据已支付跳转该该订单的详情中
                if (SPConfig.TYPE == 1) {
                    startActivity(new Intent(PaymentActivity.this, CraftOderDetailsActivity.class));
                    finish();
                } else if (SPConfig.TYPE == 3) {
                    startActivity(new Intent(PaymentActivity.this, HealthyOrderDetailsActivity.class));
                    finish();
                } else if (SPConfig.TYPE == 4) {
                    // TYPE 4 opens BillActivity and passes a label string under the "key" extra.
                    Intent intent = new Intent(this, BillActivity.class);
                    intent.putExtra("key", "我的账单");
                    startActivity(intent);
                    finish();
                } else {
                    // Any TYPE other than 1, 3 or 4 falls back to OrderDetailsActivity in this
                    // package.
                    startActivity(new Intent(PaymentActivity.this, OrderDetailsActivity.class));
                    finish();
                }
                break;
            case R.id.cancel:
                //返回该工匠的主页
                if(SPConfig.TYPE==1){
                    Intent intent = new Intent(PaymentActivity.this, CraftsmanShopeDetailsActivity.class);
                    // The shop id is passed under "id" so the shop page knows which shop to load.
                    intent.putExtra("id", SPConfig.SHOPE_ID);
                    startActivity(intent);
                    finish();
                }else {
                    // Every TYPE other than 1 goes to MainActivity on cancel.
                    startActivity(new Intent(PaymentActivity.this, MainActivity.class));
                    finish();
                }
                break;
        }
    }
}
