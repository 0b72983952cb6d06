/*
 * Pages a fixed array of prebuilt views in a ViewPager and takes each page's title from a parallel
 * array at the same index. The same view objects are added and removed rather than recreated, so
 * each view keeps its state between visits.
 */
package com.dt.kinfelive.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * viewpager适配器
 */
public class GiftDialogViewPagerAdapter extends PagerAdapter {
    /**
     * Must be at least as long as views, because getPageTitle indexes it by page position.
     */
    private String[] mTitleList;
    private View[] views;


    public GiftDialogViewPagerAdapter(View[] views, String[] mTitleList){
        this.views=views;
        this.mTitleList=mTitleList;
    }


    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // Each page object is its view, so identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList[position];
    }

    /**做了两个事情，第一：将当前视图添加到container中，第二：返回当前View*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ((ViewPager)container).addView(views[position]);
        return views[position];

    }

    /**从当前container中删除指定位置（position）的View*/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager)container).removeView(views[position]);
    }
}
