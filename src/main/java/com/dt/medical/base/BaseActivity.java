/*
 * Base class for AppCompat screens: each onCreate runs the superclass first, then the shared
 * application's init, and then passes this activity to its addActivity.
 */
package com.dt.medical.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.kinfelive.TCApplication;

public abstract class BaseActivity extends AppCompatActivity {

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
