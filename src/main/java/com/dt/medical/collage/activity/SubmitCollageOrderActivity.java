/*
 * Shows the screen for submitting a group-buy order; onCreate only calls the base setup and then
 * inflates its layout.
 */
package com.dt.medical.collage.activity;

import android.os.Bundle;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

// 提交拼团订单
public class SubmitCollageOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置contentView
        setContentView(R.layout.activity_submit_collage_order);
    }
}
