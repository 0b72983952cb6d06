/*
 * Shows the recommended feed, AppSquare/queryDynamichypertex with type 1, in a RecyclerView inside
 * a SmartRefreshLayout. Clicks are handled as in FollowFragment: a follow toggle reloads page 1, a
 * like sends the flipped status, a post opens DynamicDetailsActivity, and an avatar goes through
 * userJump to a profile or a live audience screen. index is the page number shared by refresh,
 * load-more and the follow reload. There is no empty placeholder, so an empty reply leaves the
 * list as it was.
 */
package com.dt.medical.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.community.adapter.RecommendAdapter;
import com.dt.medical.community.bean.CheckLiveBean;
import com.dt.medical.community.bean.EditFollowBean;
import com.dt.medical.community.bean.FollowListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RecommendFragment extends Fragment {

    /**
     * Root of the inflated fragment_recommend layout; initView finds the refresh layout and list
     * through it.
     */
    private View inflate;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Host activity set in onCreateView; it is used for intents, the adapter and VolleyVO account
     * lookups.
     */
    private Context mContext = null;
    private RecyclerView mRecyclerView;
    private RecommendAdapter followAdapter;
    /**
     * 1-based page number. Refresh and the follow reload set it to 1, and load-more increments it
     * before requesting. Nothing rolls it back.
     */
    private int index = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_recommend, container, false);
        mContext = getActivity();
        initView();
        excuteNet(1);
        initData();
        return inflate;
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        mRecyclerView = inflate.findViewById(R.id.recyclerView);
        // Forces the list's height to MATCH_PARENT, overriding the height from the layout file.
        // Passing the params back through setLayoutParams applies the change.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);

    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        followAdapter = new RecommendAdapter(mContext);
        mRecyclerView.setAdapter(followAdapter);

        followAdapter.setOnFollowClickListener(new RecommendAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int followUserId) {
                // After the follow state is toggled on the server, the list is reloaded from
                // page 1 (see excuteNetFollow).
                excuteNetFollow(followUserId);
            }
        });
        followAdapter.setOnHeartClickListener(new RecommendAdapter.OnHeartClickListener() {
            @Override
            public void OnHeartClickListener(int oid, int status) {
                // Status 1 sends 0 and any other value sends 1, so the server gets the opposite of
                // what the adapter reported.
                if (status==1){
                    excuteNetHeart(oid,0);

                }else {
                    excuteNetHeart(oid,1);
                }
            }
        });
        followAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onClick(int oid) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("id",oid);
                startActivity(intent);
            }
        });
        followAdapter.setOnAvatarClickListener(new RecommendAdapter.OnAvatarClickListener() {
            @Override
            public void OnAvatarClickListener(int userId) {
                excuteNetAvatar(userId);

            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the header after a fixed two-second delay, whether or
                // not excuteNet's reply has arrived.
                refreshLayout.finishRefresh(2000);
                index=1;
                excuteNet(index);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer closes on the same two-second timer. The page asked for is one past
                // the last one requested, so the first load-more after the initial load asks for
                // 2.
                refreshLayout.finishLoadMore(2000);
                index++;
                excuteNet(index);

            }
        });
    }

    /**
     * Asks userJump about the tapped user, sent as userId, and branches on the reply's state.
     */
    private void excuteNetAvatar(int userId) {
        NetUtils.Load()
                .setUrl("AppSquare/userJump")
                .setNetData("userId", userId)
                .setCallBack(new NetDataBack<CheckLiveBean>() {
                    @Override
                    public void success(CheckLiveBean backData) {
                        // State 0 opens the profile, passing the id as a string (42 becomes "42").
                        // Any other state joins that user's live room.
                        if (backData.getState() == 0) {
                            Intent intent = new Intent(getContext(), MaininforActivity.class);
                            intent.putExtra("uid", ""+userId);
                            startActivity(intent);
                        }else {
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.liveId = backData.getData().getVideoId();
                            // The room id is the fixed prefix plus the streamer's id, so user 42
                            // gives "daoteLive42". roomCreator is that id as text.
                            roomInfo.roomID = "daoteLive"+backData.getData().getUserId();
                            roomInfo.roomCreator = String.valueOf(backData.getData().getUserId());
                            roomInfo.mixedPlayURL = backData.getData().getPlayUrl();
                            //将房间信息存入单例中

                            MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);

                            //进入观众页面

                            Intent intent2 = new Intent(mContext, TCAudienceActivity.class);
                            // These extras pass the streamer's id, live group id, name, avatar,
                            // like count and viewer count from the reply to the audience screen.
                            intent2.putExtra("pusher_id", String.valueOf(backData.getData().getUserId()));
                            intent2.putExtra("group_id", backData.getData().getLiveGroupID());
                            intent2.putExtra("pusher_name", backData.getData().getUserName());
                            intent2.putExtra("pusher_avatar", backData.getData().getImg());
                            intent2.putExtra("heart_count", backData.getData().getLikeCounts());
                            intent2.putExtra("member_count", backData.getData().getLookLiveOfNum());
                            mContext.startActivity(intent2);

                        }
                    }
                })
                .LoadNetData(getActivity());
    }


    /**
     * Same request as the follow feed but with type 1. Page 1 is passed to setData with true and
     * later pages with false. A null or empty page changes nothing, so the earlier items stay.
     */
    private void excuteNet(int i) {
        NetUtils.Load()
                .setUrl("AppSquare/queryDynamichypertex")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("type", 1)
                .setNetData("index", i)
                .setCallBack(new NetDataBack<FollowListBean>() {
                    @Override
                    public void success(FollowListBean backData) {
                        if (backData != null && backData.getDynamichypertex().size() > 0) {
                            if (i==1){

                                followAdapter.setData(backData.getDynamichypertex(),true);
                            }else {
                                followAdapter.setData(backData.getDynamichypertex(),false);
                            }
                        }

                    }
                })
                .LoadNetData(getActivity());



    }

    /**
     * Toggles whether the current account follows userId. On a non-null reply it resets index to 1
     * and re-requests the first page, which replaces the adapter's list.
     */
    private void excuteNetFollow(int userId){
        NetUtils.Load()
                .setUrl("AppSquare/editFollowState")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("followUserId",userId)
                .setCallBack(new NetDataBack<EditFollowBean>() {
                    @Override
                    public void success(EditFollowBean backData) {

                        if (backData!=null){
                            index = 1;
                            excuteNet(index);
                        }
                    }
                })
                .LoadNetData(getActivity());

    }
    /**
     * Sends the new like state for one post. The callback does nothing with the reply, and the
     * feed is not reloaded.
     */
    private void excuteNetHeart(int operationId,int status){
        NetUtils.Load()
                .setUrl("AppSquare/clickFabulous")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("operationId",operationId)
                .setNetData("fabulousStates",status)
                .setCallBack(new NetDataBack<EditFollowBean>() {
                    @Override
                    public void success(EditFollowBean backData) {
                    }
                })

                .LoadNetData(getActivity());
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
