/*
 * Lists every chat group from the server and opens the one the user picks. onCreateView inflates
 * the layout, finds the RecyclerView and starts the "AppRongYunController/selectList" request with
 * the account's uid. It then attaches a SquareListnewAdapter and installs its click listener, and
 * onResume repeats the request each time the fragment resumes. A click either starts a RongIM
 * group conversation at once, after writing the group's id, name and image into static SPConfig
 * fields, or opens GroupChatActivity with those details as extras.
 */
package com.dt.medical.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.activity.GroupChatActivity;
import com.dt.medical.im.adapter.SquareListnewAdapter;
import com.dt.medical.im.bean.SquareListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class SquareListFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Root view kept so initView can look up the RecyclerView inside it.
     */
    private View view;
    private RecyclerView mSuperRecycler;
    /**
     * Used by both the network callback and the click listener, so it has to be assigned in
     * onCreateView before either runs.
     */
    private SquareListnewAdapter mAdapter;

    public SquareListFragment() {
    }

    public static SquareListFragment newInstance(String param1, String param2) {
        SquareListFragment fragment = new SquareListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_square_list, container, false);
        initView();
        // onResume also follows onCreateView, so on first display the request runs twice, once
        // here and once from onResume.
        excutenetCollectInvitation();
        mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SquareListnewAdapter(getActivity());
        mSuperRecycler.setAdapter(mAdapter);
        initData();
        return view;
    }

    private void initData() {
        mAdapter.setOnItemClickListener(new SquareListnewAdapter.OnItemClickListener() {
            @Override
            public void onClick(String rongyunGroupId1, String rongyunGroupFounder, String rongyunGroupName, int isNo, int isNo1, String rongyunGroupImg) {
                // Either flag equal to 1 opens the conversation directly; e.g. isNo 0 with isNo1 1
                // takes this branch, while 0 with 0 goes to GroupChatActivity.
                if (isNo == 1 || isNo1 == 1) {
                    // The chosen group's id, name and image overwrite the static SPConfig values
                    // left by any earlier choice before startConversation is called.
                    SPConfig.RongyunId = rongyunGroupId1;
                    Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                    SPConfig.RONG_GROUP_NAME = rongyunGroupName;
                    SPConfig.RONG_GROUP_IMAGE = rongyunGroupImg;
                    RongIM.getInstance().startConversation(getActivity(), conversationType, rongyunGroupId1, rongyunGroupName, null);
                } else {
                    // The extras use the keys "targetId", "groudName", "groudImage", "isNO" and
                    // "isNO1", so GroupChatActivity has to read them with exactly these spellings.
                    Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                    intent.putExtra("targetId", rongyunGroupId1);
                    intent.putExtra("groudName", rongyunGroupName);
                    intent.putExtra("groudImage", rongyunGroupImg);
                    intent.putExtra("isNO", isNo);
                    intent.putExtra("isNO1", isNo1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取全部部圈子
     */
    private void excutenetCollectInvitation() {
        NetUtils.Load().setUrl("AppRongYunController/selectList")
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<SquareListBean>() {
                    @Override
                    public void success(SquareListBean bean) {
                        // Each successful response replaces the adapter's list with the response's
                        // group list.
                        mAdapter.setData(bean.getRongyunGroupsList(), true);
                    }
                }).LoadNetData(getActivity());
    }

    private void initView() {
        mSuperRecycler = (RecyclerView) view.findViewById(R.id.super_recycler);
    }

    @Override
    public void onResume() {
        super.onResume();
        excutenetCollectInvitation();
    }
}
