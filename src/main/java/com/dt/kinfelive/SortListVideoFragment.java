/*
 * Shows the videos and live streams of one category in a two-column grid. The category ID comes
 * from the arguments that newInstance sets. Pages are fetched through SortVideoListMgr at three
 * points: on create, on pull-to-refresh, and when scrolling stops after a full page. Each result
 * is added on the UI thread to mVideoList, the same list object the adapter draws from. Tapping an
 * item with states 1 opens the player for a result, and onActivityResult later merges extra videos
 * and adjusts like counts. Other items run a chain of server requests that checks the live state
 * and, for paid lives, payment and balance before entering the audience room.
 */
package com.dt.kinfelive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.video.list.SortVideoListMgr;
import com.dt.kinfelive.video.list.TCUGCVideoListAdapter;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按分类展示视频/直播列表的Fragment
 */
public class SortListVideoFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Request code passed to startActivityForResult when startLivePlay opens the player activity.
     */
    public static final int START_LIVE_PLAY = 100;

    /**
     * Created in initVideoListView over mVideoList; every in-place change to that list is followed
     * by a notify call on this adapter.
     */
    private TCUGCVideoListAdapter mUGCListViewAdapter = null;
    /**
     * Placeholder for an empty list; onCreateView hides it.
     */
    private View mEmptyView;

    /**
     * Page index reported by the last successful fetch; the next callback compares its own index
     * with this one to decide whether to clear the list first.
     */
    private int mPullIndex;
    /**
     * Shared by reference with the adapter, so it is only ever mutated in place and never
     * reassigned after initVideoListView; it is also handed whole to the player activity.
     */
    private List<TCVideoInfo> mVideoList;
    private RecyclerView mRvVideoList;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Time of the last item tap in milliseconds, used for a 1000 ms tap debounce; 0 means no tap
     * yet.
     */
    private long mLastClickTime = 0;
    /**
     * Bundle keys written by newInstance; ARG_SORTID is read on every fetch.
     */
    private static final String ARG_SORTID = "sortId";
    private static final String ARG_SORTNAME = "sortName";
    /**
     * Runs the delayed load-more check one second after scrolling stops; its pending callbacks are
     * removed in onDestroyView.
     */
    private Handler handler =new Handler();
    /**
     * Size of the last non-null page received; load-more fires only when this equals 10, and a
     * null result leaves it unchanged.
     */
    private int totals;
    /**
     * Supplies the server base address (ip), the parameter signing (setMapKeyValue) and the
     * request queue; it is created in onCreateView, so startPlay can run only after the view
     * exists.
     */
    private VolleyVO volleyVO;
    /**
     * Balance string from the most recent selectUserBalance response, compared against the charge
     * amount.
     */
    private String text_money;

    /**
     * 对话框样式
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * Builds the view and starts the first load. The list and adapter must exist before
     * refreshListView runs, because its callback writes into both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videolist, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_list);
//        设置SwipeRefreshLayout颜色(加载进度的颜色)
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
//        设置下拉监听(在手指滚动RecyclerView到顶部的时候,可以下拉刷新)
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEmptyView = rootView.findViewById(R.id.tv_listview_empty);
        mEmptyView.setVisibility(View.GONE);
        mRvVideoList = (RecyclerView) rootView.findViewById(R.id.main_rv_video_list);
        // volleyVO must be set here, before any tap can reach startPlay.
        volleyVO= new VolleyVO(getActivity());
        // Order matters: initVideoListView creates mVideoList and the adapter that the fetch
        // callback below fills.
        initVideoListView();
        refreshListView();
        return rootView;
    }


    /**
     * Handles the player's return by reading four extras in turn: videos to append, a position to
     * scroll to, and two id lists whose like counts go up or down.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Videos the player loaded beyond this list are appended at the end. The insert range
        // starts at new size minus added count; for example, 20 existing plus 10 added notifies
        // positions 20 to 29.
        if (data.getSerializableExtra("mVideoListPerson")!=null){
            List<TCVideoInfo> mVideoListPerson=(List<TCVideoInfo>) data.getSerializableExtra("mVideoListPerson");
            if(mVideoListPerson.size()!=0){
                mVideoList.addAll(mVideoListPerson);
                mUGCListViewAdapter.notifyItemRangeInserted(mVideoList.size() - mVideoListPerson.size(), mVideoListPerson.size());///更新UI
                // addAll has already copied the element references into mVideoList, so clearing
                // the received list leaves the grid untouched.
                mVideoListPerson.clear();///清空数据
            }
        }

        // -1 is the default that means the extra is absent; otherwise the grid smoothly scrolls to
        // the item the player last showed.
        if (data.getIntExtra("mCurrentPosition",-1)!=-1){
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getActivity());
            linearSmoothScroller.setTargetPosition(data.getIntExtra("mCurrentPosition",-1));
            mRvVideoList.getLayoutManager().startSmoothScroll(linearSmoothScroller);
        }

        // The extra is parsed as a list printed in the form "[12, 34]": brackets are stripped,
        // giving "12, 34", and splitting on ", " gives ids "12" and "34". Each list item with a
        // matching videoId gains one like.
        String[] Insertvideo= data.getStringExtra("Insertvideo").replace("[","").replace("]","").split(", ");
        List<String> InsertvideoList= Arrays.asList(Insertvideo);
        for (int i=0; i < mVideoList.size(); i++) {
            if(InsertvideoList.contains(mVideoList.get(i).videoId)){
                // likeCount is kept as a decimal string, so it is parsed, changed and written
                // back; for example, "7" becomes "8". Each changed row is then refreshed on its
                // own.
                Integer  Lc = Integer.valueOf(mVideoList.get(i).likeCount);
                Integer  Lcd = Lc + 1;
                mVideoList.get(i).likeCount=String.valueOf(Lcd);
                mUGCListViewAdapter.notifyItemChanged(i);
            }
        }

        // Same parsing as Insertvideo; matching items lose one like, so "7" becomes "6".
        String[] Removevideo= data.getStringExtra("Removevideo").replace("[","").replace("]","").split(", ");
        List<String> RemovevideoList= Arrays.asList(Removevideo);
        for (int i=0; i < mVideoList.size(); i++) {
            if(RemovevideoList.contains(mVideoList.get(i).videoId)){
                Integer  Lc = Integer.valueOf(mVideoList.get(i).likeCount);
                Integer  Lcd = Lc - 1;
                mVideoList.get(i).likeCount=String.valueOf(Lcd);
                mUGCListViewAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Pull-to-refresh uses the same path as the first load.
     */
    @Override
    public void onRefresh() {
        refreshListView();
    }

    /**
     * Stores the category id and name in the arguments bundle, which survives fragment recreation,
     * unlike constructor fields.
     */
    public static SortListVideoFragment newInstance(String index,String sortname) {
        SortListVideoFragment fragment = new SortListVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SORTID, index);
        args.putString(ARG_SORTNAME, sortname);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * reloadLiveList returns true as soon as the fetch is queued, so the spinner is shown on each
     * call; the fetch callback turns it off.
     */
    private void refreshListView() {
        if (reloadLiveList()){
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Starts an asynchronous fetch for this fragment's category and returns before any data
     * arrives. The callback hops to the UI thread and is dropped when the fragment is no longer
     * attached, so getActivity is null.
     */
    private boolean reloadLiveList() {
        SortVideoListMgr.getInstance().fetchUGCList(3,getArguments().getString(ARG_SORTID), new SortVideoListMgr.Listener() {
            @Override
            public void onVideoList(final int retCode, final ArrayList<TCVideoInfo> result, final int pullindex, final int total, final boolean hasMore) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (retCode == 0) {
                                // mPullIndex starts at 0, so a first response with index 0 also
                                // clears the still-empty list. A later response with the same
                                // index replaces the list instead of duplicating it.
                                if (mPullIndex == pullindex) { // 与上次页码相同时先清空列表
                                    mVideoList.clear();
                                }
                                // totals is taken from this page alone, not from the whole list;
                                // the 10-item check for load-more depends on that.
                                if (result != null) {
                                    totals=result.size();
                                    // A clone of result is added, so later changes the manager
                                    // makes to its own list do not reach the grid.
                                    mVideoList.addAll((ArrayList<TCVideoInfo>)result.clone());
                                }
                                // The adapter is notified only when the manager reports more
                                // pages.
                                if (hasMore) {
                                    mUGCListViewAdapter.notifyDataSetChanged();
                                }
                                // Stored only on success, so a failed fetch does not change which
                                // page index counts as a repeat.
                                mPullIndex = pullindex;
                            } else {
                                // A failed fetch shows a toast and leaves the current list as it
                                // was.
                                Toast.makeText(getActivity(), getResources().getString(R.string.tc_live_list_fragment_refresh_list_failed), Toast.LENGTH_LONG).show();
                            }

                            // Runs on both success and failure, so the spinner started by
                            // refreshListView always stops.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });

        return true;
    }

    /**
     * Enters a live stream after asking the server for its state. videoWhetherCharge "否" takes the
     * free path and "是" the paid path; any other value sends nothing. uid is used only on the paid
     * path.
     */
    private void startPlay(TCVideoInfo bean, String uid){
        // Captured once and used by every nested callback below.
        Context mContext=getContext();
        if (bean.videoWhetherCharge.equals("否")){     ///免费直播
            Map<String,String> params= new HashMap<>();
            params.put("liveId", bean.videoId);
            // Parameters are signed once here; getParams converts the signed map with
            // mapChangeStrJson each time Volley asks for the body.
            final Map signedParams = volleyVO.setMapKeyValue(params);
            StringRequest request= new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A response that does not parse into a map gives null, and only a toast is
                    // shown.
                    Map<String,String> dataMap= MapUtil.strJsonChangeMap(response);
                    if(dataMap==null){
                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                    }else {
                        String liveState=dataMap.get("liveState");
                        // "直播中" opens the room; both ended states show the same offline dialog;
                        // any other state does nothing.
                        if(liveState.equals("直播中")){
                            // The current room is set on the MLVBLiveRoom singleton before the
                            // audience activity starts. The room id is the prefix followed by the
                            // broadcaster's user id, and liveId parses videoId, so videoId must be
                            // a decimal integer.
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.liveId = Integer.parseInt(bean.videoId);
                            roomInfo.roomID = "daoteLive"+bean.userid;
                            roomInfo.roomCreator = String.valueOf(bean.userid);
                            roomInfo.mixedPlayURL= bean.playurl;
                            MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);

                            // Broadcaster details, group id, like count and popularity travel to
                            // the audience activity as extras.
                            Intent intent = new Intent(mContext, TCAudienceActivity.class);
                            intent.putExtra("pusher_id", String.valueOf(bean.userid));
                            intent.putExtra("group_id", bean.groupid);
                            intent.putExtra("pusher_name", bean.nickname);
                            intent.putExtra("pusher_avatar",bean.avatar);
                            intent.putExtra("heart_count", bean.likeCount);
                            intent.putExtra("member_count", bean.popularity);
                            mContext.startActivity(intent);
                        }else if(liveState.equals("已结束")){
                            new QMUIDialog.MessageDialogBuilder(mContext)
                                    .setMessage("播主已下线！")
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(mCurrentDialogStyle).show();
                        }else if(liveState.equals("异常结束")){

                            new QMUIDialog.MessageDialogBuilder(mContext)
                                    .setMessage("播主已下线！")
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(mCurrentDialogStyle).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP errors go to CheckError instead of showing a local message.
                    CheckError.checkError(mContext,volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(signedParams);
                }
            };

            // Volley calls the listeners above on the main thread, which is why they can show
            // toasts and dialogs directly.
            volleyVO.getMyQueue().add(request);
        }else if (bean.videoWhetherCharge.equals("是")) {
            Map<String,String> params= new HashMap<>();
            params.put("liveId", String.valueOf(bean.videoId));
            final Map signedParams = volleyVO.setMapKeyValue(params);
            StringRequest request= new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Map<String,String> dataMap= MapUtil.strJsonChangeMap(response);
                    if(dataMap==null){
                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                    }else {
                        String liveState=dataMap.get("liveState");
                        if(liveState.equals("直播中")){
                            Map<String,String> params0= new HashMap<>();
                            params0.put("userId", uid);
                            params0.put("liveId", String.valueOf(bean.videoId));
                            final Map signedParams0 = volleyVO.setMapKeyValue(params0);
                            // Asks whether this user has already paid for this live; it is sent
                            // only after the state check returns "直播中".
                            StringRequest stringRequest3 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLivePay", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Map<String,String> dataMap3= MapUtil.strJsonChangeMap(response);
                                    if(dataMap3==null){
                                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                                    }else {
                                        // A missing or null livePay value is treated as not yet
                                        // paid.
                                        if (dataMap3.get("livePay")==null){  ////// 未付费，查询余额后付费观看

                                            // The balance request adds no fields of its own; its
                                            // body holds only what setMapKeyValue puts into an
                                            // empty map.
                                            Map<String,String> params2= new HashMap<>();
                                            final Map signedParams2 = volleyVO.setMapKeyValue(params2);
                                            StringRequest stringRequest2 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance", new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    Map<String,String> dataMap2= MapUtil.strJsonChangeMap(response);
                                                    if(dataMap2==null){
                                                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                                                    }else {
                                                        // DtNumber holds the balance as a string, parsed
                                                        // below as a double.
                                                        text_money=dataMap2.get("DtNumber");
                                                        // Both sides are compared as doubles, so
                                                        // videoChargeAmount works whether it is held as a
                                                        // number or a string. For example, balance "50"
                                                        // against amount 30 gives 50.0 >= 30.0 and a confirm
                                                        // dialog, while balance "20" leads to the recharge
                                                        // prompt.
                                                        if(Double.valueOf(text_money)>=Double.valueOf(String.valueOf(bean.videoChargeAmount))){
                                                            new QMUIDialog.MessageDialogBuilder(mContext)
                                                                    .setMessage("观看直播需要付费"+bean.videoChargeAmount+"刀特币，是否观看？")
                                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                        @Override
                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                            // Guards the confirm button so that quick repeated
                                                                            // taps do not send more than one pay request.
                                                                            if (!ButtonUtils.isFastDoubleClick()) {
                                                                                Map<String,String> params= new HashMap<>();
                                                                                // Payer is the logged-in user and receiver is the
                                                                                // broadcaster; amount and live id identify the
                                                                                // charge.
                                                                                params.put("initiatorUserId", uid);
                                                                                params.put("receiverUserId", String.valueOf(bean.userid));
                                                                                params.put("orderExpenditure", String.valueOf(bean.videoChargeAmount));
                                                                                params.put("liveId", String.valueOf(bean.videoId));
                                                                                final Map signedPayParams = volleyVO.setMapKeyValue(params);
                                                                                StringRequest payRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/insertLivePay", new Response.Listener<String>() {
                                                                                    @Override
                                                                                    public void onResponse(String response) {
                                                                                        // The response body is not parsed; reaching this
                                                                                        // listener shows the deduction toast and enters the
                                                                                        // room with the same RoomInfo setup as the free
                                                                                        // path.
                                                                                        Toast.makeText(mContext,"扣费成功!",Toast.LENGTH_LONG).show();
                                                                                        RoomInfo roomInfo = new RoomInfo();
                                                                                        roomInfo.liveId = Integer.parseInt(bean.videoId);
                                                                                        roomInfo.roomID = "daoteLive"+bean.userid;
                                                                                        roomInfo.roomCreator = String.valueOf(bean.userid);
                                                                                        roomInfo.mixedPlayURL= bean.playurl;
                                                                                        MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);
                                                                                        Intent intent = new Intent(mContext, TCAudienceActivity.class);
                                                                                        intent.putExtra("pusher_id", String.valueOf(bean.userid));
                                                                                        intent.putExtra("pusher_name", bean.nickname);
                                                                                        intent.putExtra("pusher_avatar",bean.avatar);
                                                                                        intent.putExtra("heart_count", bean.likeCount);
                                                                                        mContext.startActivity(intent);
                                                                                        // The confirm dialog closes only after a successful
                                                                                        // response; on error it stays open.
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                }, new Response.ErrorListener() {
                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError volleyError) {
                                                                                        CheckError.checkError(mContext,volleyError);
                                                                                    }
                                                                                })  {
                                                                                    @Override
                                                                                    protected Map<String, String> getParams()  {
                                                                                        return MapUtil.mapChangeStrJson(signedPayParams);
                                                                                    }
                                                                                };
                                                                                // Socket timeout is raised to 100000 ms; the retry
                                                                                // count and backoff multiplier stay at Volley's
                                                                                // defaults.
                                                                                payRequest.setRetryPolicy(new DefaultRetryPolicy(
                                                                                        100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                                                                volleyVO.getMyQueue().add(payRequest);
                                                                            }
                                                                        }
                                                                    })
                                                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                        @Override
                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    })
                                                                    .create(mCurrentDialogStyle).show();
                                                        }else {

                                                            // When the balance is below the charge, the user is
                                                            // offered a jump to UpToMoneyActivity to recharge.
                                                            new QMUIDialog.MessageDialogBuilder(mContext)
                                                                    .setMessage("余额不足，是否跳到充值界面？")
                                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                        @Override
                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                            Intent intent = new Intent(mContext, UpToMoneyActivity.class);
                                                                            mContext.startActivity(intent);
                                                                            dialog.dismiss();
                                                                        }
                                                                    })
                                                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                                                        @Override
                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    })
                                                                    .create(mCurrentDialogStyle).show();
                                                        }
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    CheckError.checkError(mContext,volleyError);
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() {
                                                    return MapUtil.mapChangeStrJson(signedParams2);
                                                }
                                            };

                                            volleyVO.getMyQueue().add(stringRequest2);
                                        }else {   //// 已付费，直接进入
                                            RoomInfo roomInfo = new RoomInfo();
                                            roomInfo.liveId = Integer.parseInt(bean.videoId);
                                            roomInfo.roomID = "daoteLive"+bean.userid;
                                            roomInfo.roomCreator = String.valueOf(bean.userid);
                                            roomInfo.mixedPlayURL= bean.playurl;
                                            MLVBLiveRoom.sharedInstance(mContext).setCurrRoomInfo(roomInfo);
                                            Intent intent = new Intent(mContext, TCAudienceActivity.class);
                                            intent.putExtra("pusher_id", String.valueOf(bean.userid));
                                            intent.putExtra("pusher_name", bean.nickname);
                                            intent.putExtra("pusher_avatar",bean.avatar);
                                            intent.putExtra("heart_count", bean.likeCount);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    CheckError.checkError(mContext,volleyError);
                                }
                            })  {
                                @Override
                                protected Map<String, String> getParams()  {
                                    return MapUtil.mapChangeStrJson(signedParams0);
                                }
                            };
                            volleyVO.getMyQueue().add(stringRequest3);
                        }else if(liveState.equals("已结束")){
                            new QMUIDialog.MessageDialogBuilder(mContext)
                                    .setMessage("播主已下线！")
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(mCurrentDialogStyle).show();
                        }else if(liveState.equals("异常结束")){

                            new QMUIDialog.MessageDialogBuilder(mContext)
                                    .setMessage("播主已下线！")
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(mCurrentDialogStyle).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    CheckError.checkError(mContext,volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(signedParams);
                }
            };

            volleyVO.getMyQueue().add(request);
        }
    }

    /**
     * Opens TCVodPlayerActivity for items with states 1. It passes the whole list and the tapped
     * position so the player can page through them; the player's changes come back through
     * onActivityResult.
     */
    private void startLivePlay(TCVideoInfo bean,int position) {
        Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
        intent.putExtra("play_url", bean.playurl);
        intent.putExtra("pusher_id", bean.userid);
        // Falls back to the user id when the item has no nickname.
        intent.putExtra("pusher_name", bean.nickname == null ? bean.userid : bean.nickname);
        intent.putExtra("pusher_avatar", bean.headpic);
        intent.putExtra("cover_pic", bean.frontcover);
        // An item with no videoId sends an empty string instead of null.
        intent.putExtra("file_id", bean.videoId != null ? bean.videoId : "");
        // mVideoList is an ArrayList, which is Serializable, so the cast holds.
        intent.putExtra("txlive_info_list", (Serializable) mVideoList);
        intent.putExtra("timestamp", bean.createTime);
        intent.putExtra("txlive_info_position", position);
        intent.putExtra("likeCount",bean.likeCount);
        intent.putExtra("videoDesc",bean.videoDesc);
        intent.putExtra("videoWhetherCharge",bean.videoWhetherCharge);
        intent.putExtra("videoChargeAmount",bean.videoChargeAmount);
        // Tells the player which screen opened it.
        intent.putExtra("type","SortListVideoFragment");
        startActivityForResult(intent, START_LIVE_PLAY);
    }

    /**
     * Creates the list, the adapter, the tap handling and the grid; this must run before the first
     * fetch.
     */
    private void initVideoListView() {
        mVideoList = new ArrayList<>();
        mUGCListViewAdapter = new TCUGCVideoListAdapter(getActivity(), mVideoList);
        mUGCListViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                try {
                    // mLastClickTime is updated on every tap, including rejected ones, so rapid
                    // taps keep pushing the window forward. With taps at t, t+800 and t+1600 ms,
                    // only the first is accepted, because each later gap is 800 ms.
                    if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                        TCVideoInfo data = mVideoList.get(position);
                        if (data == null) {
                            return;
                        }
                        // states 1 opens the player directly; any other value is treated as a live
                        // stream and needs a logged-in user.
                        if (data.states == 1) {
                            startLivePlay(data,position);
                        } else {
                            if (!ButtonUtils.isFastDoubleClick()){
                                // Both missing account data and an empty uid lead to the same
                                // login prompt.
                                if(VolleyVO.getAccountData(getContext()) != null){
                                    Map dataMap = VolleyVO.getAccountData(getContext());
                                    final String uid=(String) dataMap.get("uid");
                                    if(TextUtils.isEmpty(uid)){
                                        showLogin("您还没有登录无法观看直播");
                                    }else {
                                        startPlay(data,uid);
                                    }
                                }else {
                                    showLogin("您还没有登录无法观看直播");
                                }
                            }
                        }
                    }
                    mLastClickTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Two columns, scrolling vertically, with item heights allowed to differ.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvVideoList.setLayoutManager(layoutManager);
        mRvVideoList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mRvVideoList.setAdapter(mUGCListViewAdapter);
        // Load-more runs when scrolling stops. The check happens on every idle state, not only at
        // the end of the list.
        mRvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){ //没有滚动
                    Log.d("test", "loading executed");
                    // No load-more is started while a pull-to-refresh fetch is still running.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        //正在刷新时不加载更多
                        return;
                    }
                    // isLoading is set before the delay and cleared inside the runnable, so at
                    // most one delayed check is pending at a time.
                    if (!isLoading) {
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //上一页满10条时加载更多数据
                                if (totals==10){
                                    // Loads the next page without showing the spinner. For
                                    // example, totals of 10 triggers a fetch, while 7 means the
                                    // last page was short and nothing is fetched.
                                    reloadLiveList();
                                }
                                Log.d("test", "load more completed");
                                isLoading = false;
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Set and cleared only on the main thread by the scroll listener's runnable and by
     * onDestroyView.
     */
    boolean isLoading;

    /**
     * Shows a dialog with the given message; "前往登录" opens Login_1Activity and the other button
     * only closes the dialog.
     */
    private void showLogin(String logIn) {
        //提示登录界面
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setMessage(logIn)
                .addAction(0, "前往登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), Login_1Activity.class);
                        getContext().startActivity(intent);
                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Removes pending load-more runnables so none calls reloadLiveList after the view is gone,
     * resets the flag, and releases the shared list manager. Fetch callbacks already in flight
     * still check getActivity before touching the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        isLoading = false;
        SortVideoListMgr.getInstance().release();
    }
}
