/*
 * Base class for FragmentActivity screens with the same startup order: superclass onCreate first,
 * then the shared application's init, then addActivity with this activity.
 */
package com.dt.medical.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dt.kinfelive.TCApplication;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCApplication.instance().init();
        TCApplication.instance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
