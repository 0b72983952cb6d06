/*
 * Shows the fragment_addfriends layout and nothing else: it keeps no state and loads no data.
 */
package com.dt.medical.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dt.kinfelive.R;

/**
 * @description: 添加好友
 */
public class AddFriendsFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_addfriends, container, false);
    }
}
