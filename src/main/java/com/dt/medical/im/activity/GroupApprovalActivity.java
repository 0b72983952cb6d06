/*
 * Shows the group approval screen: it inflates its layout, binds the back and submit buttons, a
 * switch, three rows and their arrow icons, and the age, sex and address labels, then sets a light
 * status bar. It attaches no listeners and loads no values, so each label shows whatever text the
 * layout gives it.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupApprovalActivity extends BaseActivity {
    private ImageView mBack, mSubmit, mImageBack1, mImageBack, mImageBack2;
    private TextView mLinear;
    private Switch mSwitch1;
    private TextView mAgeName, mSexName, mAddressName;
    private RelativeLayout mRelative1, mRelative2, mRelative3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_approval);
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * Each row is looked up right before its arrow icon and value label, and every lookup depends
     * on setContentView having run first.
     */
    private void initView() {
        mBack = findViewById(R.id.back);
        mSubmit = findViewById(R.id.submit);
        mSwitch1 = findViewById(R.id.switch1);
        mLinear = (TextView) findViewById(R.id.linear);
        mRelative1 = (RelativeLayout) findViewById(R.id.relative1);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mSexName = (TextView) findViewById(R.id.sex_name);
        mRelative2 = (RelativeLayout) findViewById(R.id.relative2);
        mImageBack1 = (ImageView) findViewById(R.id.image_back1);
        mAgeName = (TextView) findViewById(R.id.age_name);
        mRelative3 = (RelativeLayout) findViewById(R.id.relative3);
        mImageBack2 = (ImageView) findViewById(R.id.image_back2);
        mAddressName = (TextView) findViewById(R.id.address_name);
    }
}
