/*
 * Hosts a two-tab pager: a SlidingTabLayout is bound to a ViewPager whose adapter serves two list
 * fragments, created with the arguments "1" and "2". Tab titles come from the parallel mTitles
 * list. mTitles and mFragments must keep the same length and order, because the adapter pairs
 * index i of each list to build a tab. The back arrow only finishes the activity.
 */
package com.dt.medical.mouth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.fragment.MyServiceListFragment;
import com.dt.medical.fragment.MyServiceListNewFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：我的服务 </p>
 */

public class ServiceListActivity extends BaseActivity {
    private RecyclerView mAllListRecycler;
    private ImageView mSortBack;
    private TextView mAlltopname;
    private SlidingTabLayout mTl3;
    private ViewPager mVp;
    /**
     * Pages and titles are matched by index; after onCreate each list holds exactly two entries.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        //将状态栏字色调整为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(ServiceListActivity.this);
        initView();
        //这里要对非空做判断
        if (mTitles != null) {
            mTitles.clear();
        }
        if (mFragments != null) {
            mFragments.clear();
        }
        // Title order must follow fragment order: index 0 pairs with MyServiceListFragment and
        // index 1 with MyServiceListNewFragment.
        mTitles.add("我的服务");
        mTitles.add("我的订单");
        mFragments.add(MyServiceListFragment.newInstance("", "1"));
        mFragments.add(MyServiceListNewFragment.newInstance("", "2"));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(myPagerAdapter);
        // setViewPager must run after setAdapter, because the tab layout reads the page count and
        // titles from the pager's adapter.
        mTl3.setViewPager(mVp);

    }


    private void initView() {
        mSortBack = (ImageView) findViewById(R.id.sort_back);
        mAlltopname = (TextView) findViewById(R.id.alltopname);
        mAllListRecycler = (RecyclerView) findViewById(R.id.all_list_recycler);
        mTl3 = (SlidingTabLayout) findViewById(R.id.tl_3);
        mVp = (ViewPager) findViewById(R.id.vp);
        mSortBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads straight from the activity's lists, so the count is mFragments.size() and positions
     * run from 0 to size-1 in both lists.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This would throw IndexOutOfBoundsException if mTitles were shorter than mFragments.
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
