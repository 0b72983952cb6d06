/*
 * Garden screen that inflates its layout and then binds its views in initView. The task view and
 * the sapling view send their clicks to this activity's onClick.
 */
package com.dt.medical.medicine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;

public class MedicineGardenActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mSapling;
    private ImageView mShuihu;
    private TextView mTitle;
    private ImageView mRule;
    private ImageView mInvitation;
    private TextView mKnapsack;
    private TextView mRecord;
    private TextView mTask;
    private ImageView mWatering;
    private TextView mKg;
    private RelativeLayout mRelative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_garden);
        // initView must run after setContentView, because findViewById searches the inflated
        // layout and returns null before it exists.
        initView();
    }

    private void initView() {
        mSapling = (ImageView) findViewById(R.id.sapling);
        mShuihu = (ImageView) findViewById(R.id.shuihu);
        mTitle = (TextView) findViewById(R.id.title);
        mRule = (ImageView) findViewById(R.id.rule);
        mInvitation = (ImageView) findViewById(R.id.invitation);
        mKnapsack = (TextView) findViewById(R.id.knapsack);
        mRecord = (TextView) findViewById(R.id.record);
        mTask = (TextView) findViewById(R.id.task);
        mWatering = (ImageView) findViewById(R.id.watering);
        mKg = (TextView) findViewById(R.id.kg);
        // Both views share one handler, so onClick has to tell them apart by the id of the View it
        // receives.
        mTask.setOnClickListener(this);
        mSapling.setOnClickListener(this);
        // mRelative can be looked up after the listeners are set, since findViewById only reads
        // the hierarchy that setContentView already built.
        mRelative = (RelativeLayout) findViewById(R.id.relative);
    }

    @Override
    public void onClick(View v) {
    }
}
