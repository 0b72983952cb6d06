/*
 * Shows the user's orders as two swipeable tabs, each an OrdersListFragment, under a grey status
 * bar strip. onCreate sets the layout, then adjustStatusbar moves the content below the status
 * bar, then initData fills the parallel title and fragment lists and attaches MyPagerAdapter to
 * the ViewPager and the SlidingTabLayout. The adapter reads the activity's lists directly, so both
 * lists must keep the same length and order.
 */
package com.dt.medical.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.adapter.OrdersAdapter;
import com.dt.medical.personal.bean.OrdersBean;
import com.dt.medical.personal.fragment.OrdersListFragment;
import com.dt.medical.util.SimonLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseActivity{


    RecyclerView recycler;
    OrdersAdapter adapter;
    int index = 1;

    private SlidingTabLayout mTl;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        // Must run after setContentView, because it looks up layout_main and v_back in the
        // inflated layout.
        adjustStatusbar();
        recycler = findViewById(R.id.recycler);
        mTl = findViewById(R.id.tl);
        viewPager = findViewById(R.id.viewpage);

        initData();
    }

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both lists are cleared before filling, so a repeat call leaves two entries rather than four.
     * Position 0 is titled "零元购订单" and gets newInstance(2, ""), and position 1 is titled "药园订单"
     * and gets newInstance(1, ""). Changing one list without the other would mislabel the tabs.
     */
    private void initData() {
        if (mTitles != null)
            mTitles.clear();
        mTitles.add("零元购订单");
        mTitles.add("药园订单");

        if (fragments != null)
            fragments.clear();
        fragments.add(OrdersListFragment.newInstance(2,""));
        fragments.add(OrdersListFragment.newInstance(1,""));

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(myPagerAdapter);
        // SlidingTabLayout takes its titles from the pager's adapter through getPageTitle, so the
        // adapter is set on the pager first.
        mTl.setViewPager(viewPager);
    }

    private MyPagerAdapter myPagerAdapter;


    /**
     * Serves fragments and titles from the outer lists by position. The fragments are created once
     * in initData and handed back from getItem, not built there on demand.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the pager to keep its existing pages on
            // notifyDataSetChanged, which suits a fragment list that never reorders.
            return POSITION_UNCHANGED;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }


    }

    private void append() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/findPharmacyOrder")
                .setNetData("pharmacyUserRedeemMedicineUserId", "" + VolleyVO.getAccountData(this).get("uid"))
                .setNetData("index", index + "")
                .setCallBack(new NetDataBack<OrdersBean>() {

                    @Override
                    public void success(OrdersBean bean) {
                        SimonLog.d("get-orders ok.");
                        if (bean.getPharmacyUserRedeemMedicineVoList() != null && bean.getPharmacyUserRedeemMedicineVoList().size() > 0) {
                            adapter.appenData(bean.getPharmacyUserRedeemMedicineVoList());
                            index++;
                        }
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Makes the status bar translucent so content draws beneath it, adds a full-width view of
     * status-bar height colored #E5E5E5 to the decor view to fill that area, and pushes
     * layout_main down by the same height so none of it sits under the bar.
     */
    private void adjustStatusbar() {
        //状态栏view
        View v_status_background = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight());
        v_status_background.setBackgroundColor(Color.parseColor("#E5E5E5"));
        v_status_background.setLayoutParams(layoutParams);
        ((ViewGroup) this.getWindow().getDecorView()).addView(v_status_background);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View vMain = findViewById(R.id.layout_main);
        // The cast requires layout_main's parent to be a FrameLayout; any other parent layout
        // would throw ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vMain.getLayoutParams();
        lp.topMargin = ScreenUtil.getStatusBarHeight();
        vMain.setLayoutParams(lp);

        findViewById(R.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
