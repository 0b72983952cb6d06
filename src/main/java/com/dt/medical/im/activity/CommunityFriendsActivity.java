/*
 * Friends screen with two swipeable tabs, a friend list and an add-friends page, tied to a tab
 * bar. onCreate sets the layout, switches the status bar to light mode with a white background,
 * and then builds the pager. Both fragments are created anew each time onCreate runs and are
 * handed to ACmyAdapter together with the tab titles.
 */
package com.dt.medical.im.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.kinfelive.widget.ACmyAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.fragment.AddFriendsFragment;
import com.dt.medical.im.fragment.FriendListFragment;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunityFriendsActivity extends BaseActivity {

    private ViewPager vp_f_order;
    private FriendListFragment friendListFragment;
    private AddFriendsFragment addFriendsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_friends);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        fragment();
    }

    private void fragment() {
        TabLayout tl_f_order = (TabLayout) findViewById(R.id.tl_f_order);
        vp_f_order = (ViewPager) findViewById(R.id.vp_f_order);
        List<Fragment> fragments = new ArrayList<>();
        addFriendsFragment = new AddFriendsFragment();
        friendListFragment = new FriendListFragment();
        // Page order must match the title array: index 0 is the friend list ("好友列表") and index 1
        // is add friends ("添加好友").
        fragments.add(friendListFragment);
        fragments.add(addFriendsFragment);
        ACmyAdapter acmyAdapter = new ACmyAdapter(new String[]{"好友列表", "添加好友"}, getSupportFragmentManager(), fragments);
        vp_f_order.setAdapter(acmyAdapter);
        // The tab labels are taken from the pager adapter's page titles, so the adapter is set
        // first.
        tl_f_order.setupWithViewPager(vp_f_order);
    }

    /**
     * Runs after the light-mode status bar call in onCreate, so the white background is applied
     * last.
     */
    public void setTranslucentStatus() {
        // 5.0以上系统设置状态栏背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
        }
    }
}
