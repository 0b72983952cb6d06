/*
 * Lists topics from AppSquare/queryDynamichypertex with type 3 in an XRecyclerView that has
 * pull-to-refresh, load-more and a search box filtering by name. indexH holds the page number and
 * content holds the trimmed search text; excuteNet reads both on every request. Refresh and each
 * text edit reset indexH to 1, so page 1 is requested again. Load-more increments indexH. The
 * my_talk view opens SuperTalkMeActivity.
 */
package com.dt.medical.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.adapter.SuperTalkListAdapter;
import com.dt.medical.community.activity.SuperTalkMeActivity;
import com.dt.medical.entity.SuperTalkBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.jcodecraeer.xrecyclerview.StickyScrollLinearLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HypertextFragment extends Fragment {
    private View view;
    private StickyScrollLinearLayout mRefreshLayoutCraftsman;
    private XRecyclerView mSuperRecycler;
    private LinearLayout mEditQueryLayout;
    private EditText mEditQuery;
    private RelativeLayout mSuperTalkHotRelative;
    private ImageView mSuperTalkImg;
    private TextView mHotTitle;
    private TextView mMyTalk;
    private ImageView mSuperTalkR;
    private SuperTalkListAdapter superTalkListAdapter;
    /**
     * 1-based page number of the last topic request. Refresh and search set it to 1, and load-more
     * increments it.
     */
    private int indexH=1;
    /**
     * Current trimmed search text; an empty string means no name has been typed.
     */
    private String content="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hypertext, container, false);
        initView();
        initData();
        // searchText must run after initView because it attaches its watcher to mEditQuery.
        searchText();
        excuteNet(1);
        return view;
    }

    private void initData() {
        superTalkListAdapter = new SuperTalkListAdapter(getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecycler.setLayoutManager(manager);
        mSuperRecycler.setAdapter(superTalkListAdapter);

        // These indicators are ended inside excuteNet's callback, through refreshComplete and
        // loadMoreComplete, not on a timer.
        mSuperRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                indexH=1;
                //执行网络请求
                excuteNet(indexH);
            }

            @Override
            public void onLoadMore() {

                indexH++;
                excuteNet(indexH);
            }
        });

        mMyTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),SuperTalkMeActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onResume() {

        super.onResume();
    }

    private void searchText() {
        mEditQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so typing "ab" issues two page-1 requests, one for "a" and
                // one for "ab". Surrounding spaces are trimmed. Clearing the box reloads page 1
                // with an empty filter.
                content = editable.toString().trim();
                indexH=1;
                excuteNet(indexH);

            }
        });
    }

    /**
     * The parameter shadows the field indexH, so the callback branches on the page this request
     * asked for, even if the field has changed since.
     */
    private void excuteNet(int indexH) {
        NetUtils.Load()
                .setUrl("AppSquare/queryDynamichypertex")
                .setNetData("userId",VolleyVO.getAccountData(getContext()).get("uid"))
                .setNetData("type", 3)
                .setNetData("index",indexH)
                .setNetData("hypertextName", content,!TextUtils.isEmpty(content))
                .setCallBack(new NetDataBack<SuperTalkBean>() {
                    @Override
                    public void success(SuperTalkBean backData) {
                        // Page 1 is passed to the adapter with true and ends the refresh
                        // indicator. Later pages are passed with false and end the load-more
                        // indicator. An empty page 1 clears the list and ends the refresh
                        // indicator; otherwise a null or empty result only ends load-more.
                        if (backData!=null &&backData.getHypertext().size()>0){
                              if (indexH==1){
                                 superTalkListAdapter.setDatas(backData.getHypertext(),true);
                                  mSuperRecycler.refreshComplete();
                               }else {
                                 superTalkListAdapter.setDatas(backData.getHypertext(),false);
                                  mSuperRecycler.loadMoreComplete();
                              }

                        }else if (indexH==1){
                            if (backData!=null){
                                superTalkListAdapter.setDatas(backData.getHypertext(),true);
                            }
                            mSuperRecycler.refreshComplete();
                        }else {
                            mSuperRecycler.loadMoreComplete();
                        }
                    }
                })
                .LoadNetData(getContext());
    }

    private void initView() {
        mRefreshLayoutCraftsman = (StickyScrollLinearLayout) view.findViewById(R.id.refreshLayout_craftsman);
        mSuperRecycler = (XRecyclerView) view.findViewById(R.id.super_recycler);
        mEditQueryLayout = (LinearLayout) view.findViewById(R.id.edit_query_layout);
        // This id comes from the com.daasuu.ei R class rather than the app's R, so the lookup
        // resolves only if fragment_hypertext uses that library id.
        mEditQuery = (EditText) view.findViewById(com.daasuu.ei.R.id.edit_query);
        mSuperTalkHotRelative = (RelativeLayout) view.findViewById(R.id.super_talk_hot_relative);
        mSuperTalkImg = (ImageView) view.findViewById(R.id.super_talk_img);
        mHotTitle = (TextView) view.findViewById(R.id.hot_title);
        mMyTalk = (TextView) view.findViewById(R.id.my_talk);
        mSuperTalkR = (ImageView) view.findViewById(R.id.super_talk_r);
    }
}
