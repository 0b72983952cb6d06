/*
 * Screen that only inflates activity_medicinal_materials; it reads no extras and attaches no
 * listeners or data.
 */
package com.dt.medical.medicine.activity;

import android.os.Bundle;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

public class MedicinalMaterialsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinal_materials);
    }
}
