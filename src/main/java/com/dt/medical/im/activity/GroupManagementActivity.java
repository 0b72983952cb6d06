/*
 * Group management screen whose back arrow closes it and whose top row opens GroupDataActivity to
 * edit the group's picture and introduction. The switch, the three other rows and the submit
 * button are looked up but given no behaviour.
 */
package com.dt.medical.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupManagementActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private RelativeLayout mRelative;
    private Switch mSwitch1;
    private RelativeLayout mRelative1;
    private RelativeLayout mRelative2;
    private RelativeLayout mRelative3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_management);
        initView();
        // intitData needs the views found by initView, so this order matters.
        intitData();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void intitData() {
        mRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, because GroupDataActivity takes the group id from SPConfig
                // instead.
                Intent intent = new Intent(GroupManagementActivity.this,GroupDataActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mSubmit = findViewById(R.id.submit);
        mRelative = findViewById(R.id.relative);
        mSwitch1 = findViewById(R.id.switch1);
        mRelative1 = findViewById(R.id.relative1);
        mRelative2 = findViewById(R.id.relative2);
        mRelative3 = findViewById(R.id.relative3);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupManagementActivity.this.finish();
            }
        });
    }
}
