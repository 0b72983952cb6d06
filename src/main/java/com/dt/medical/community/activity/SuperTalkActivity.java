package com.dt.medical.community.activity;

import android.os.Bundle;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

/**
 * Shows only its layout, with no views or requests set up.
 */
public class SuperTalkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_talk);

    }

}
