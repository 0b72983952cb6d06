package com.dt.medical.community.activity;

import android.os.Bundle;

import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.fragment.SquareFragment;

/**
 * The community square as a screen of its own: hosts SquareFragment (the tabs 关注/推荐/超话), the
 * same page MainActivity shows as its community tab.
 */
public class SquareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragment()).commit();
        }
    }
}
