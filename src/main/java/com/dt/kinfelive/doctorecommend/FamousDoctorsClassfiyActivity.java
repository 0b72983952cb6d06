/*
 * Sets the activity_famous_doctors_classfiy layout as its content and does nothing more: it loads
 * no data and attaches no listeners.
 */
package com.dt.kinfelive.doctorecommend;

import android.os.Bundle;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

//详细分类界面
public class FamousDoctorsClassfiyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_doctors_classfiy);
    }
}
