/*
 * Shows the activity_zerocomdetails layout with no further setup, so all of its content comes from
 * the layout itself.
 */
package com.dt.medical.personal;

import android.os.Bundle;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

public class ZeroComDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zerocomdetails);
    }
}
