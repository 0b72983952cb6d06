/*
 * Screen for adding a group label. It shows its layout with a light status bar and looks up the
 * back button, label input, submit button and list, but attaches no listeners or adapter to them.
 */
package com.dt.medical.im.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class GroupLabelActivity extends BaseActivity {

    private ImageView mBack;
    private EditText mEtAddLabel;
    private Button mSubmit;
    private RecyclerView mSuperRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView, because its lookups search this layout.
        setContentView(R.layout.activity_group_label);
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mEtAddLabel = findViewById(R.id.et_add_label);
        mSubmit = findViewById(R.id.submit);
        mSuperRecycler = findViewById(R.id.super_recycler);
    }
}
