/*
 * FragmentStatePagerAdapter whose getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop its pages and build them again rather than keep them.
 */
package com.dt.medical.community.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SquareViewPagerAdapter extends FragmentStatePagerAdapter {

    public SquareViewPagerAdapter(FragmentManager fm, int behavior) {
        // The behavior flag is handed unchanged to the base class.
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks each existing page as gone, so the pager rebuilds all pages whenever
        // the data set changes.
        return POSITION_NONE;
    }

}
