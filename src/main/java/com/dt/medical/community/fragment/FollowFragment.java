/*
 * Shows a paged feed of posts from AppSquare/queryDynamichypertex with type 2, in a RecyclerView
 * inside a SmartRefreshLayout that offers pull-to-refresh and load-more. onCreateView binds the
 * views, then wires the adapter callbacks and refresh listeners, then requests page 1. The field
 * index holds the page number, which refresh, load-more and the follow toggle reset or advance.
 * Adapter clicks become requests or screens: a follow toggle reloads page 1, a like sends the
 * flipped status to clickFabulous, a post opens its detail screen, and an avatar asks userJump
 * whether to open a profile or a live audience screen.
 */
package com.dt.medical.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dt.medical.community.adapter.FollowAdapter;
import com.dt.medical.community.bean.CheckLiveBean;
import com.dt.medical.community.bean.EditFollowBean;
import com.dt.medical.community.bean.FollowListBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FollowFragment extends Fragment {

    /**
     * Root of the inflated fragment_follow layout; initView and the feed callback look views up
     * through it.
     */
    private View view;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Host activity captured in onCreateView; it builds the adapter and intents and is passed to
     * VolleyVO to read the account uid.
     */
    private Context mContext = null;
    private RecyclerView mRecyclerView;
    private FollowAdapter followAdapter;
    private TextView mSuperListviewEmpty;
    /**
     * 1-based page number of the last feed request. Refresh and a follow toggle set it to 1, and
     * load-more increments it before requesting. Nothing rolls it back, so after page 1 two
     * load-mores ask for pages 2 then 3, even if page 2 came back empty.
     */
    private int index = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_follow, container, false);
        mContext = getActivity();
        // initView must run first because initData reads mRecyclerView and mRefreshLayout. The
        // adapter then exists before the page-1 request, whose callback fills it.
        initView();
        initData();
        excuteNet(1);
        return view;
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        followAdapter = new FollowAdapter(mContext);
        mRecyclerView.setAdapter(followAdapter);

        followAdapter.setOnFollowClickListener(new FollowAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int followUserId) {
                // After the follow state is toggled on the server, the feed is reloaded from
                // page 1 (see excuteNetFollow).
                excuteNetFollow(followUserId);

            }
        });
        followAdapter.setOnHeartClickListener(new FollowAdapter.OnHeartClickListener() {
            @Override
            public void OnHeartClickListener(int oid, int status) {
                // The server gets the opposite of the status the adapter reports: 1 sends 0, and
                // any other value, such as 0, sends 1.
                if (status==1){
                    excuteNetHeart(oid,0);

                }else {
                    excuteNetHeart(oid,1);
                }
            }
        });
        followAdapter.setOnItemClickListener(new FollowAdapter.OnItemClickListener() {
            @Override
            public void onClick(int oid) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("id",oid);
                startActivity(intent);
            }
        });
        followAdapter.setOnAvatarClickListener(new FollowAdapter.OnAvatarClickListener() {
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
                // finishRefresh(2000) closes the header after a fixed two-second delay, not when
                // excuteNet answers, so the indicator says nothing about whether the reload
                // worked.
                refreshLayout.finishRefresh(2000);
                index=1;
                excuteNet(index);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer also closes on the same two-second timer. index advances before the
                // request, so the page asked for is always one past the last one requested.
                refreshLayout.finishLoadMore(2000);
                index++;
                excuteNet(index);

            }
        });
    }

    /**
     * Sends the tapped user's id, not the account uid, to userJump and routes on the reply's
     * state.
     */
    private void excuteNetAvatar(int userId) {
        NetUtils.Load()
                .setUrl("AppSquare/userJump")
                .setNetData("userId", userId)
                .setCallBack(new NetDataBack<CheckLiveBean>() {
                    @Override
                    public void success(CheckLiveBean backData) {
                        // State 0 opens the user's profile, passing the id as a string (42 becomes
                        // "42"). Every other state is handled as a live stream to join.
                        if (backData.getState() == 0) {
                            Intent intent = new Intent(getContext(), MaininforActivity.class);
                            intent.putExtra("uid", ""+userId);
                            startActivity(intent);
                        }else {
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.liveId = backData.getData().getVideoId();
                            // The room id is the fixed prefix plus the streamer's user id, so user
                            // 42 gives "daoteLive42". roomCreator is the same id as text.
                            roomInfo.roomID = "daoteLive"+backData.getData().getUserId();
                            roomInfo.roomCreator = String.valueOf(backData.getData().getUserId());
                            roomInfo.mixedPlayURL = backData.getData().getPlayUrl();
                            //将房间信息存入单例中

                            MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);

                            //进入观众页面

                            Intent intent2 = new Intent(mContext, TCAudienceActivity.class);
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

    @Override
    public void onStart() {
        // Logs at error level, with tag and message "onStart", on every start before the
        // superclass call.
        Log.e("onStart","onStart");
        super.onStart();

    }

    /**
     * Requests page i of feed type 2 for the account. The same endpoint serves type 1 in
     * RecommendFragment and type 3 in HypertextFragment.
     */
    private void excuteNet(int i) {
        NetUtils.Load()
                .setUrl("AppSquare/queryDynamichypertex")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("type", 2)
                .setNetData("index", i)
                .setCallBack(new NetDataBack<FollowListBean>() {
                    @Override
                    public void success(FollowListBean backData) {
                        // The empty placeholder is hidden once any page returns items. Nothing
                        // here shows it again, so it stays hidden after a later empty reply.
                        if (backData != null && backData.getDynamichypertex() != null && backData.getDynamichypertex().size()!=0) {
                            view.findViewById(R.id.super_listview_empty).setVisibility(View.GONE);
                        }

                        if (backData != null && backData.getDynamichypertex() != null && backData.getDynamichypertex().size() > 0) {
                            // Page 1 is passed to setData with true and later pages with false. A
                            // null or empty reply leaves the adapter untouched, so an empty page 1
                            // keeps the items already shown.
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
                            index=1;
                            excuteNet(index);
                        }
                    }
                })
                .LoadNetData(getActivity());

    }
    /**
     * Sends the new like state for one post. Unlike the follow toggle, the feed is not reloaded
     * afterwards.
     */
    private void excuteNetHeart(int operationId,int status){
        NetUtils.Load()
                .setUrl("AppSquare/clickFabulous")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("operationId",operationId)
                .setNetData("fabulousStates",status)
                .setCallBack(new NetUtils.NetCallBack() {


                    @Override
                    public void success(BaseResponse response) {
                        response.getStautscode();

                    }
                })

                .LoadNetData(getActivity());
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // The same placeholder is what excuteNet hides through view.findViewById.
        mSuperListviewEmpty = view.findViewById(R.id.super_listview_empty);
    }
}
