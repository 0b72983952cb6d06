/*
 * Hosts a two-tab pager of square and joined-group lists and connects the logged-in user to Rong
 * IM for as long as the activity lives. onCreate binds the toolbar buttons and starts the
 * connection with the stored token. It then fills parallel title and fragment lists, which the
 * inner pager adapter reads by position, and the sliding tab bar takes its titles from that
 * adapter. The add button opens group creation, the search icon opens user search, and onDestroy
 * disconnects from Rong.
 */
package com.dt.medical.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.activity.SearchUserActivity;
import com.dt.medical.im.fragment.MySquareListFragment;
import com.dt.medical.im.fragment.SquareListFragment;
import com.dt.medical.util.SPConfig;
import com.flyco.tablayout.SlidingTabLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class RongYuanIMActivity extends BaseActivity {
    private SlidingTabLayout mTl;
    private ImageView mSoucre;
    private ViewPager mVp;
    private ImageView mAdd;

    /**
     * Kept in step with mFragments: index i of each list gives the title and the page of tab i, so
     * adding a tab means adding to both lists.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_yuan_i_m);

        initView();
        initRongYun();
        // Clearing before the adds leaves exactly two entries in each list, whatever they held
        // before.
        if (mTitles != null) {
            mTitles.clear();
        }
        if (mFragments != null) {
            mFragments.clear();
        }

        mTitles.add("广场");
        mTitles.add("我的");

        mFragments.add(new SquareListFragment());
        mFragments.add(new MySquareListFragment());


        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);


        // setViewPager takes the tab titles from the pager's adapter, so the adapter is set first.
        mTl.setViewPager(mVp);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RongYuanIMActivity.this, CreateGroupActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRongYun() {
        String rongyuntoken = VolleyVO.getAccountData(this).get("Rongyuntoken");
        Log.e("rongyuntoken", TextUtils.isEmpty(rongyuntoken)?SPConfig.RONG_YUN_TOKEN:rongyuntoken);
        // Each outcome is only logged under the tag rong: 1 on success, 2 followed by the error
        // value on failure, and 3 when the local database opens; nothing on screen changes.
        RongIM.connect(rongyuntoken,new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String s) {
                Log.e("rong", "1");
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.e("rong", "2" + connectionErrorCode.getValue());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.e("rong", "3");
            }
        });
    }

    private void initView() {
        mTl = (SlidingTabLayout) findViewById(R.id.tl);
        mSoucre = (ImageView) findViewById(R.id.soucre);
        mVp = (ViewPager) findViewById(R.id.vp);
        mAdd = (ImageView) findViewById(R.id.add);
        mSoucre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RongYuanIMActivity.this, SearchUserActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the connect in onCreate and ends the IM session when this screen is
        // destroyed.
        RongIM.getInstance().disconnect();

    }


    /**
     * Serves pages straight from mFragments; FragmentPagerAdapter keeps the fragments it creates
     * in the fragment manager, so getItem is asked for a position only when no fragment exists
     * there yet.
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
            return mTitles.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
