package com.dt.kinfelive.video.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dt.kinfelive.TCApplication;

/**
 * Base of the video module's screens; a FragmentActivity so that they can show dialog fragments.
 * Each registers itself with the application, as the other base activities do.
 */
public class TCBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCApplication.instance().addActivity(this);
    }
}
