/*
 * Shows the group administration screen: it inflates its layout, binds the back and submit
 * buttons, four rows and a switch, and sets a light status bar. It attaches no listeners and loads
 * no data, so the screen shows only what the layout itself holds.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupAdministrationActivity extends BaseActivity {
    private ImageView mBack, mSubmit;
    private RelativeLayout mRelative, mRelative2, mRelative3, mRelative4;
    private Switch mSwitch1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_administration);
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void initView() {
        mBack = findViewById(R.id.back);
        mSubmit = findViewById(R.id.submit);
        mRelative = (RelativeLayout) findViewById(R.id.relative);
        mSwitch1 = (Switch) findViewById(R.id.switch1);
        mRelative2 = (RelativeLayout) findViewById(R.id.relative2);
        mRelative3 = (RelativeLayout) findViewById(R.id.relative3);
        mRelative4 = (RelativeLayout) findViewById(R.id.relative4);
    }
}
