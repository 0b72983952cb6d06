/*
 * Pager adapter that pairs a fixed title array with a fragment list by index, so page i shows
 * title[i] and fragmentlist.get(i), while the page count comes from the titles alone.
 */
package com.dt.kinfelive.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ACmyAdapter extends FragmentPagerAdapter {

    private String[] title = new String[0];
    private int[] orderStateIdTitle=new int[0];
    private List<Fragment> fragmentlist;

    public ACmyAdapter(String[] title, FragmentManager fm,List<Fragment> fragmentlist) {
        super(fm);
        // A null title array leaves the empty default in place, which gives zero pages.
        if (title != null) {
            this.title = title;
            int []arr=new int[title.length];
            for(int i=0;i<title.length;i++){
                arr[i]=i;
                orderStateIdTitle=arr;
            }

        }
        this.fragmentlist = fragmentlist;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        // fragmentlist needs at least title.length entries, or a request for a later page throws.
        return fragmentlist.get(position);
    }

    @Override
    public int getCount() {
        return title.length;
    }


}
