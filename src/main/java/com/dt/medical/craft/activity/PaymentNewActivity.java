/*
 * Shows a payment summary with the order number and price taken from SPConfig static fields and a
 * payment label taken from an intent extra, then sends the user on. Because it reads
 * SPConfig.ORDERID and SPConfig.PRICE, an earlier screen must set them first; SubmitOrderActivity
 * sets both. Cancel reopens the shop detail screen for SPConfig.SHOPE_ID, submit opens the order
 * detail screen, and both close this activity.
 */
package com.dt.medical.craft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class PaymentNewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private TextView mCode;
    private TextView mPrice;
    private TextView mType;
    private Button mSubmit;
    private Button mCancel;
    private int type;//1微信 其他支付宝
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // If the caller left out the extra, the default of -1 falls into the else branch, so the
        // label reads as Alipay.
        type = getIntent().getIntExtra("type",-1);
        // If SPConfig was never filled, concatenating a null String prints the text "null" in
        // these labels.
        mCode.setText("订单编号："+SPConfig.ORDERID);
        mPrice.setText("订单金额："+SPConfig.PRICE);
        if(type ==1){
            mType.setText("支付方式：微信支付");
        }else{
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
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back button has its own listener, so only the cancel and submit buttons reach this
        // switch.
        switch (view.getId()){
            case R.id.cancel:
                Intent intent = new Intent(this, CraftsmanShopeDetailsActivity.class);
                // SHOPE_ID holds the productsId that SubmitOrderActivity saved; it is passed on
                // under the "id" key.
                intent.putExtra("id", SPConfig.SHOPE_ID);
                startActivity(intent);
                // Closing here keeps the summary from staying on the back stack beneath the screen
                // just opened.
                finish();
                break;
            case R.id.submit:
                Intent intent1 = new Intent(this, CraftOderDetailsActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }
}
