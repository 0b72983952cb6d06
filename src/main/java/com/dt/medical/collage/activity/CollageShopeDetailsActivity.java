/*
 * Shows the group-buy product details screen; onCreate only calls the base setup and then inflates
 * its layout.
 */
package com.dt.medical.collage.activity;

import android.os.Bundle;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

// 拼团商品详情
public class CollageShopeDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置contentView
        setContentView(R.layout.activity_collage_shope_details);
    }
}
