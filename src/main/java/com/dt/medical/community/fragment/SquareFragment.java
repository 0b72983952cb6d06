/*
 * Builds the community square screen: three child pages (follow, recommend, super-topic) in a
 * ViewPager, kept in step with a CommonTabLayout above it. onCreateView inflates the layout, then
 * initView looks up the views and wires the two add buttons, then initData creates the pages and
 * tabs and links the pager and tab bar in both directions. initData uses mTl, mVp and the add
 * buttons, so it must run after initView. The floating add button depends on the page: the
 * super-topic page shows the add-talk button, every other page shows the add-post button. The
 * screen opens on the recommend page, index 1.
 */
package com.dt.medical.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.medical.community.activity.AddDynamicActivity;
import com.dt.medical.community.activity.SuperTalkAddActivity;
import com.dt.medical.community.bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends Fragment {

    private View view;
    private RadioGroup mRadioGroup;
    private RadioButton mFollow;
    private RadioButton mRecommend;
    private RadioButton mHypertext;
    private ViewPager mVp;
    private FrameLayout mFramelayotu;
    /**
     * The adapter keeps this same list object, so clearing or refilling it changes what the pager
     * shows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private CommonTabLayout mTl;
    private ImageButton addTalk;
    private ImageButton addContent;
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read together by index, so all three must
     * keep the same length and order: index 0 is follow, 1 is recommend, 2 is super-topic.
     */
    private String[] mTitles = {"关注", "推荐", "超话"};
    private int[] mIconUnselectIds = {
            R.drawable.follow_start, R.drawable.recommend_start,
            R.drawable.hypertext};
    private int[] mIconSelectIds = {
            R.drawable.follow, R.drawable.recommend,
            R.drawable.hypertext_start};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false); the fragment returns it and the framework
        // attaches it to container.
        view = inflater.inflate(R.layout.activity_square, container, false);
        initView();
        initData();
        return view;
    }

    private void initData() {
        if (fragments != null) {
            fragments.clear();
        }
        fragments.add(new FollowFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new HypertextFragment());
        // The tab list is cleared first so that building the view again does not add the three
        // tabs a second time.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTl.setTabData(mTabEntities);
        // The tab bar and the pager both start at index 1 so that they agree.
        mTl.setCurrentTab(1);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mVp.setAdapter(myFragmentPagerAdapter);
        mVp.setCurrentItem(1);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page at the left edge of the screen, so the
                // highlighted tab follows the drag before the page settles.
                mTl.setCurrentTab(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the super-topic page, the only page where a new talk can be added
                // instead of a post.
                if (position == 2) {
                    addTalk.setVisibility(View.VISIBLE);
                    addContent.setVisibility(View.GONE);
                } else {
                    addContent.setVisibility(View.VISIBLE);
                    addTalk.setVisibility(View.GONE);
                }
                mTl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Choosing a tab moves the pager; the page listener then sets the same tab again,
                // which does not change anything.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initView() {
        addTalk = (ImageButton) view.findViewById(R.id.add_super_talk);
        addContent = (ImageButton) view.findViewById(R.id.add_content);
        addContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddDynamicActivity.class));
            }
        });
        addTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SuperTalkAddActivity.class));
            }
        });

        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mFollow = (RadioButton) view.findViewById(R.id.follow);
        mRecommend = (RadioButton) view.findViewById(R.id.recommend);
        mHypertext = (RadioButton) view.findViewById(R.id.hypertext);
        mVp = (ViewPager) view.findViewById(R.id.vp);
        mFramelayotu = (FrameLayout) view.findViewById(R.id.framelayotu);
        // The recommend button starts checked to match the starting page, index 1.
        mRecommend.setChecked(true);

        mTl = (CommonTabLayout) view.findViewById(R.id.tl);

    }

    /**
     * Checks one of the three buttons, gives it colour text_color_one and gives the other two
     * colorTextG3. Cases are numbered 1 to 3: for example, 3 checks mHypertext and shows addTalk.
     * Case 1 leaves the add buttons as they are, and any other value does nothing.
     */
    public void selectRadioButton(int viewPagerPosition) {
        switch (viewPagerPosition) {
            case 1:
                mFollow.setChecked(true);
                mRecommend.setChecked(false);
                mHypertext.setChecked(false);

                mFollow.setTextColor(getResources().getColor(R.color.text_color_one));
                mRecommend.setTextColor(getResources().getColor(R.color.colorTextG3));
                mHypertext.setTextColor(getResources().getColor(R.color.colorTextG3));
                break;
            case 2:
                addContent.setVisibility(View.VISIBLE);
                addTalk.setVisibility(View.GONE);
                mRecommend.setChecked(true);
                mFollow.setChecked(false);
                mHypertext.setChecked(false);

                mRecommend.setTextColor(getResources().getColor(R.color.text_color_one));
                mFollow.setTextColor(getResources().getColor(R.color.colorTextG3));
                mHypertext.setTextColor(getResources().getColor(R.color.colorTextG3));
                break;
            case 3:
                addTalk.setVisibility(View.VISIBLE);
                addContent.setVisibility(View.GONE);
                mHypertext.setChecked(true);
                mFollow.setChecked(false);
                mRecommend.setChecked(false);

                mHypertext.setTextColor(getResources().getColor(R.color.text_color_one));
                mFollow.setTextColor(getResources().getColor(R.color.colorTextG3));
                mRecommend.setTextColor(getResources().getColor(R.color.colorTextG3));
                break;
        }
    }

    public void setCurrentItem(int position) {
        try {
            Field mCurItem = mVp.getClass().getField("mCurItem");
            mCurItem.setAccessible(true);
            mCurItem.setInt(mVp, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is told that its data changed before the pager moves, so the pages are
        // redrawn for the new position.
        myFragmentPagerAdapter.notifyDataSetChanged();
        mVp.setCurrentItem(position);
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mfragmentList;

        /**
         * The fragment manager passed in is the child manager, so the pages belong to this
         * fragment and not to the activity.
         */
        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer fragment's mTitles, so position must be below its length,
            // which is 3.
            return mTitles[position];
        }
    }
}
