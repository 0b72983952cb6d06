/*
 * Shows the chat-group square in a fragment: it connects to Rong IM, loads the group list for the
 * current user and reloads it on every resume. Tapping a row takes one of two paths, chosen by the
 * row's createType and groupType. One path installs a group info provider, stores the group's id,
 * name and image in SPConfig and opens a Rong group conversation directly; the other launches
 * GroupChatActivity for the group. The add icon opens friend invitation, the search icon opens the
 * conversation list, and onDestroy disconnects Rong.
 */
package com.dt.medical.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.adapter.SquareListnewAdapter;
import com.dt.medical.im.bean.SquareListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.utils.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

public class RongYuanImFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    private View view;
    private ImageView mAdd;
    private SlidingTabLayout mTl;
    private ImageView mSoucre;
    private ViewPager mVp;
    private RecyclerView mSuperRecycler;
    private SquareListnewAdapter mAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rong_yuan_im, container, false);
        initView();
        initRongYun();
        // onResume, which runs after this on first display, requests the list again, so each
        // showing of the fragment triggers at least one fresh load.
        excutenetCollectInvitation();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mSuperRecycler.setLayoutManager(manager);
        mAdapter = new SquareListnewAdapter(getActivity());
        mSuperRecycler.setAdapter(mAdapter);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
                startActivity(intent);
            }
        });

        mSoucre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), ConversationListActivity.class);
                startActivity(intent2);
            }
        });

        mAdapter.setOnItemClickListener(new SquareListnewAdapter.OnItemClickListener() {
            @Override
            public void onClick(final String mRongyunGroupGroupId, String mRongyunGroupName, final String name, int createType, int groupType, final String GroupImage) {
                // Either flag equal to 1 leads to a direct Rong group chat; for example createType
                // 0 with groupType 1 still goes here, and GroupChatActivity opens only when both
                // differ from 1.
                if (createType == 1 || groupType == 1) {
                    // Asks Rong to carry the sender's user info inside each sent message.
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    // The provider is replaced on every such click and answers only for the
                    // group that was clicked.
                    RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {

                        @Override
                        public Group getGroupInfo(String groupId) {
                            // Any other group id gets null, so this provider supplies no name or
                            // portrait for it.
                            if (!mRongyunGroupGroupId.equals(groupId)) {
                                return null;
                            }
                            // The portrait URL is the base address from VolleyVO.getsIp joined to
                            // GroupImage by plain concatenation, so the image value must be a path
                            // relative to that base; refreshGroupInfoCache then stores the group
                            // in Rong's cache.
                            Group group = new Group(groupId, name, Uri.parse(VolleyVO.getsIp(getActivity()) + GroupImage));
                            RongIM.getInstance().refreshGroupInfoCache(group);
                            return group;
                        }
                    }, true);

                    // Process-wide statics; they hold the most recently tapped group until the
                    // next tap overwrites them.
                    SPConfig.RongyunId = mRongyunGroupGroupId;
                    Conversation.ConversationType groupId;
                    groupId = Conversation.ConversationType.GROUP;
                    SPConfig.RONG_GROUP_NAME = name;
                    SPConfig.RONG_GROUP_IMAGE = GroupImage;
                    // Opens Rong's conversation screen for the group, with the group name as its
                    // title and no extra bundle.
                    RongIM.getInstance().startConversation(getActivity(), groupId, mRongyunGroupGroupId, name, null);

                } else {
                    // Any other group opens the app's own group-chat screen, which receives only
                    // the group id as targetId.
                    Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                    intent.putExtra("targetId", mRongyunGroupGroupId);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    private void initView() {
        mAdd = (ImageView) view.findViewById(R.id.add);
        mTl = (SlidingTabLayout) view.findViewById(R.id.tl);
        mSoucre = (ImageView) view.findViewById(R.id.soucre);
        mVp = (ViewPager) view.findViewById(R.id.vp);
        mSuperRecycler = (RecyclerView) view.findViewById(R.id.super_recycler);
    }

    private void initRongYun() {
        String rongyuntoken = VolleyVO.getAccountData(getActivity()).get("Rongyuntoken");
        // Connects with the stored token; outcomes are only logged under the tag rong, with 1 for
        // success, 2 followed by the error value, and 3 for the database opening.
        RongIM.connect(rongyuntoken, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String s) {
                Log.e("rong", "1");
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.e("rong", "2" + connectionErrorCode.getValue());
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.e("rong", "3");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the Rong session begun in onCreateView when the fragment is destroyed.
        RongIM.getInstance().disconnect();
    }

    private void excutenetCollectInvitation() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectList")
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<SquareListBean>() {
                    @Override
                    public void success(SquareListBean result) {
                        // Each response, from the first load or from a resume, passes the group
                        // list to setData with the flag true.
                        mAdapter.setData(result.getRongyunGroupsList(), true);
                    }
                }).LoadNetData(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        excutenetCollectInvitation();
    }


}
