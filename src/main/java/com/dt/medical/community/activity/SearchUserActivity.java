package com.dt.medical.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.adapter.SearchUserListAdapter;
import com.dt.medical.community.bean.SearchUserBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;

/**
 * Searches by the typed text, sent as usergroupName together with the current user's id. No
 * request is made until the search icon is tapped.
 */
public class SearchUserActivity extends BaseActivity {

    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    private RelativeLayout mRelativeSoure;
    private EditText mSquareSoure;
    private ImageView mImageSoure;
    private SearchUserListAdapter searchUserListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        // initView must run first, since initData reads the views it finds.
        initView();
        initData();
    }

    private void initData() {
        mImageSoure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input makes no request and leaves the current results on screen.
                if (TextUtils.isEmpty(mSquareSoure.getText().toString())){
                    return;
                }
                excuteNetUser(mSquareSoure.getText().toString());
            }
        });

        mSuperRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchUserListAdapter = new SearchUserListAdapter(this);
        mSuperRecycler.setAdapter(searchUserListAdapter);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRelativeSoure = (RelativeLayout) findViewById(R.id.relative_soure);
        mSquareSoure = (EditText) findViewById(R.id.square_soure);
        mImageSoure = (ImageView) findViewById(R.id.image_soure);
    }

    /**
     * The text is sent exactly as typed, without trimming. Input of only spaces passes the empty
     * check and is sent.
     */
    private void excuteNetUser(String user){
        NetUtils.Load()
                .setUrl("AppRongYunController/selectUserGroupName")
                .setNetData("userId",VolleyVO.getAccountData(this).get("uid"))
                .setNetData("usergroupName",user)
                .setCallBack(new NetDataBack<SearchUserBean>() {
                    @Override
                    public void success(SearchUserBean data) {
                        searchUserListAdapter.setData(data.getRongyunGroupList(), true);
                    }
                })
                .LoadNetData(this);
    }


}
