/*
 * Hosts two order-list tabs, "全部订单" and "退款订单", in a ViewPager linked to a SlidingTabLayout, and
 * sets a custom status bar colour. Titles and fragments live in two parallel lists that the pager
 * adapter reads by position, so both must be filled in the same order before the adapter is
 * attached. The first tab holds OderListNewFragment.newInstance("", "98") and the second
 * OderListFragment.newInstance("", "1").
 */
package com.dt.medical.mouth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.medical.adapter.OrderListAdapter;
import com.dt.medical.fragment.OderListFragment;
import com.dt.medical.fragment.OderListNewFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends FragmentActivity {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private RecyclerView mSuperRecycler;
    private OrderListAdapter mAdapter;
    private SlidingTabLayout mTl3;
    private ViewPager mVp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        initView();
        // Both lists are emptied before filling, so each holds exactly the two entries added
        // below.
        if (mTitles != null) {
            mTitles.clear();
        }
        if(mFragments != null){
            mFragments.clear();
        }
        mTitles.add("全部订单");
        mTitles.add("退款订单");
        // Each fragment's index must match its title's index: 0 for the first tab, 1 for the
        // second.
        mFragments.add(OderListNewFragment.newInstance("","98"));
        mFragments.add(OderListFragment.newInstance("","1"));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);
        // The tab strip builds its tabs from the adapter's count and titles, so the adapter is set
        // on the pager first.
        mTl3.setViewPager(mVp);
    }

    /**
     * 状态栏
     */
    public void setTranslucentStatus() {
        // setStatusBarColor exists only from API 21, and the flag must be set before the system
        // draws that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.wzdhxn));
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mSuperRecycler = (RecyclerView)findViewById(R.id.super_recycler);
        /**
         * 返回
         */
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTl3 = (SlidingTabLayout) findViewById(R.id.tl_3);
        mVp = (ViewPager)findViewById(R.id.vp);
    }

    /**
     * Serves the fragments and titles by position from the two activity lists.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the fragment list, so getPageTitle stays in range only while
            // mTitles has at least as many entries.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
