/*
 * Hosts the search results as three tabs, live, users and short videos, each a child fragment
 * created with the same search string. The stateNum argument only chooses the tab order: 1 gives
 * live, users, videos; 2 gives videos, live, users; 3 gives videos, users, live; 4 gives users,
 * live, videos; any other value gives live, videos, users. The title array passed to ACmyAdapter
 * is written in the same order as the fragment list, so the two must stay aligned when a branch is
 * changed.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.widget.ACmyAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {

    private View view;
    private List<Fragment> fragmentlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        view = View.inflate(getContext(), R.layout.fragment_search_result, null);

        Bundle arguments = getArguments();

       // getArguments must be non-null and carry searchstring; a missing stateNum reads as 0 and
       // falls through to the last branch.
       setTabLayoutAndViewPager(arguments.getString("searchstring"),arguments.getInt("stateNum"));
        return view;
    }


    /**
     * stateNum is a boxed Integer, so equals compares values; a null stateNum would throw here.
     */
    public void setTabLayoutAndViewPager(String str, Integer stateNum){
        //拿到控件tablayout和viewpager
        TabLayout tablayout= (TabLayout) view.findViewById(R.id.searchresult_tablayout);
        ViewPager viewpager= (ViewPager) view.findViewById(R.id.searchresult_viewpager);
        //准备要填充的fragment
        fragmentlist=new ArrayList<Fragment>();
        //准备数据源
        if(stateNum.equals(1)) {
            Fragment fragment = SearchResultLiveFragment.newInstance(str);
            fragmentlist.add(fragment);
            fragmentlist.add(SeachUserFragment.newInstance(str));
            Fragment video= SearchResultvideoFragment.newInstance(str);
            fragmentlist.add(video);

            // The child fragment manager ties the tab fragments to this fragment's lifecycle
            // rather than to the activity's.
            viewpager.setAdapter(new ACmyAdapter(new String[]{"直播","用户","短视频"}, getChildFragmentManager(),fragmentlist));

        }else if(stateNum.equals(2)){
            Fragment video= SearchResultvideoFragment.newInstance(str);
            fragmentlist.add(video);
            fragmentlist.add(SearchResultLiveFragment.newInstance(str));
            fragmentlist.add(SeachUserFragment.newInstance(str));
            viewpager.setAdapter(new ACmyAdapter(new String[]{"短视频","直播","用户"}, getChildFragmentManager(),fragmentlist));
        }else if(stateNum.equals(3)){
            Fragment video= SearchResultvideoFragment.newInstance(str);
            fragmentlist.add(video);
            fragmentlist.add(SeachUserFragment.newInstance(str));
            fragmentlist.add(SearchResultLiveFragment.newInstance(str));

            viewpager.setAdapter(new ACmyAdapter(new String[]{"短视频","用户","直播"}, getChildFragmentManager(),fragmentlist));
        }else if(stateNum.equals(4)){
            fragmentlist.add(SeachUserFragment.newInstance(str));
            fragmentlist.add(SearchResultLiveFragment.newInstance(str));
            Fragment video= SearchResultvideoFragment.newInstance(str);
            fragmentlist.add(video);
            viewpager.setAdapter(new ACmyAdapter(new String[]{"用户","直播","短视频"}, getChildFragmentManager(),fragmentlist));
        }else{
            Fragment fragment = SearchResultLiveFragment.newInstance(str);
            fragmentlist.add(fragment);
            Fragment video= SearchResultvideoFragment.newInstance(str);
            fragmentlist.add(video);
            fragmentlist.add(SeachUserFragment.newInstance(str));
            viewpager.setAdapter(new ACmyAdapter(new String[]{"直播","短视频","用户"}, getChildFragmentManager(),fragmentlist));
        }

        //将viewpager和tablayout联动起来
        tablayout.setupWithViewPager(viewpager);
    }
}
