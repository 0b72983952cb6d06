package com.dt.kinfelive.video.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dt.kinfelive.AttentionFragment;
import com.dt.kinfelive.HomeFragment;
import com.dt.kinfelive.R;

/**
 * Home tab of MainActivity. Argument "key" chooses the page: "1" shows the followed users'
 * lives and videos (AttentionFragment), anything else the home page (HomeFragment).
 */
public class TCLiveListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_list, container, false);
        if (savedInstanceState == null) {
            String key = getArguments() != null ? getArguments().getString("key") : null;
            Fragment page = "1".equals(key) ? new AttentionFragment() : new HomeFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.live_list_content, page).commit();
        }
        return view;
    }
}
