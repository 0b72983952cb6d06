/*
 * Shows the posts of one category chosen elsewhere, taking the category id and name from the
 * launching intent. For the three names that open the category browser, the pager gets one
 * SortListLiveFragment tab at once. For any other name, the activity first posts the user id and
 * category id to the server and adds one SortListVideoFragment tab only after a successful reply.
 * The fragment list field is filled either directly in setTabLayoutAndViewPager or later inside
 * the request callback, so the pager has no adapter until that reply arrives.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.ACmyAdapter;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击分类获取动态列表信息
 */
public class SortListActivity extends BaseActivity {
    private String sortId = "";
    private String sortName = "";
    private List<Fragment> fragmentlist;
    private VolleyVO volleyVO;

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the shared static server address from the ip string resource each time the
        // screen becomes visible, then calls ismDate with this activity.
        VolleyVO.sip = getResources().getString(R.string.ip);
        VolleyVO.ismDate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_list);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //获得参数
        sortId = getIntent().getStringExtra("sortId");
        sortName = getIntent().getStringExtra("sortName");

        // The name box is reused as a read-only title. The cursor and both focus flags are turned
        // off, so tapping it opens no keyboard.
        EditText sorttop_name = (EditText) findViewById(R.id.sorttop_name);
        sorttop_name.setText(sortName);
        sorttop_name.setCursorVisible(false);
        sorttop_name.setFocusable(false);
        sorttop_name.setFocusableInTouchMode(false);

        ImageView sort_back = (ImageView) findViewById(R.id.sort_back);
        sort_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTabLayoutAndViewPager();
    }

    public void setTabLayoutAndViewPager() {
        TabLayout st_tablayout = (TabLayout) findViewById(R.id.sortlist_tablayout);
        final ViewPager vp_f_order = (ViewPager) findViewById(R.id.sortlist_viewpager);
        fragmentlist = new ArrayList<>();
        // These three names are matched as exact strings. SortListLiveFragment repeats the same
        // test to decide whether to show the category browser instead of a feed, so both places
        // must change together.
        if (sortName.equals("全部分类") || sortName.equals("中医") || sortName.equals("西医")) {
            fragmentlist.add(SortListLiveFragment.newInstance(sortId, sortName));
            ACmyAdapter adapter = new ACmyAdapter(
                    new String[]{
                            "分类"
                    },
                    getSupportFragmentManager(), fragmentlist);
            vp_f_order.setAdapter(adapter);
        } else {
            volleyVO = new VolleyVO(this);
            Map<String, String> map = new HashMap<>();
            // 获取uid。
            if (VolleyVO.getAccountData(this) != null) {
                // A missing account record and an empty uid both fall back to userId "0", so the
                // request is sent whether or not the user is signed in.
                String uid = VolleyVO.getAccountData(this).get("uid");
                if (TextUtils.isEmpty(uid)) {
                    map.put("userId", "0");
                } else {
                    map.put("userId", uid);
                }
            } else {
                map.put("userId", "0");
            }

            map.put("sortId", String.valueOf(sortId));
            // The request body is built from this converted map. Volley calls getParams when it
            // sends the request, well after this method has returned.
            final Map mapKeyValue = volleyVO.setMapKeyValue(map);

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    volleyVO.ip + "/AppRecommendedPage/selectDataCountBySortId", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Runs on the main thread after the POST succeeds. Whatever the reply holds,
                    // one video tab is added and a new adapter replaces the pager's content.
                    fragmentlist.add(SortListVideoFragment.newInstance(sortId, sortName));
                    ACmyAdapter adapter = new ACmyAdapter(
                            new String[]{
                                    "短视频"
                            },
                            getSupportFragmentManager(), fragmentlist);
                    vp_f_order.setAdapter(adapter);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On failure no tab is added, so the pager stays empty. CheckError receives
                    // the activity as its context.
                    CheckError.checkError(SortListActivity.this, volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(mapKeyValue);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        }
    }
}
