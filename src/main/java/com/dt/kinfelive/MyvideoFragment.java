/*
 * Shows one account's videos in a three-column grid, loaded page by page from a server by POST and
 * reloaded on resume and on swipe-down. initVolley fetches the page named by index and drops
 * status "0" or "2" videos that do not belong to the logged-in account. It then fills two lists in
 * step: the adapter's VideoVo data and mVideoList of TCVideoInfo, which goes to the player. index
 * is the shared paging cursor: 1 restarts from the first page, each non-empty page adds one, and 0
 * stops further loads. On return from the player, onActivityResult appends pages loaded there,
 * scrolls to the position reached and adjusts like counts by matching the two lists at the same
 * index.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.vo.VideoVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerVideo;
import com.dt.kinfelive.widget.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyvideoFragment extends Fragment {
    /**
     * Argument keys; the second one carries the uid sent with every request and passed on to the
     * player.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Chooses the endpoint in initVolley: one literal value selects the account's own videos, any
     * other value selects liked videos.
     */
    private String mParam1;
    private String mUid;
    private VolleyVO volleyVO;
    private View view;
    private RecyclerView mrvall;
    /**
     * Kept in the same order as the adapter's data, so index i in one list names the same video in
     * the other; onActivityResult relies on this.
     */
    private List<TCVideoInfo> mVideoList;
    private RecyclerVideo myRec;
    /**
     * Request code for the player activity, whose result arrives in onActivityResult.
     */
    public static final int START_LIVE_PLAY = 100;
    /**
     * Page cursor sent as "index": 1 means reload from the start, 0 means the last fetch returned
     * nothing and endless scrolling is paused.
     */
    private int index=1;

    public MyvideoFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values as arguments so they survive fragment re-creation; onCreate reads them
     * back.
     */
    public static MyvideoFragment newInstance(String param1, String param2) {
        MyvideoFragment fragment = new MyvideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to page one, replacing the adapter data with a fresh first page.
        refeVideo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mUid = getArguments().getString(ARG_PARAM2);
        }
    }


    private void pullDown(){
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light
        );
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refeVideo();
                // The spinner is stopped at once, not when the request completes; the grid updates
                // later in the response callback.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = view = inflater.inflate(R.layout.fragment_myvideo, container, false);
        volleyVO=new VolleyVO(getActivity());
        // Views are wired only while the hosting activity is alive; otherwise the inflated layout
        // is returned without an adapter.
        if (getActivity() != null && !getActivity().isFinishing()) {
            initRecyclerView();
            pullDown();
        }
        return view;
    }
    private void initRecyclerView(){
        mrvall=view.findViewById(R.id.rv_all);
        GridLayoutManager mGridLayoutManager=new GridLayoutManager(getActivity(),3);
        mrvall.setLayoutManager(mGridLayoutManager);
        // The adapter starts with no data; setmData or addmData fill it from the network response.
        myRec=new RecyclerVideo(getActivity(),null);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerVideo.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's VideoVo is copied field by field into a TCVideoInfo;
                // review_status is parsed from the status string, so a non-numeric status throws
                // here.
                VideoVo videoVo= myRec.getmData().get(position);
                final String uid = VolleyVO.accountData.get("uid");
                TCVideoInfo tcVideoInfo = new TCVideoInfo();
                tcVideoInfo.playurl = videoVo.getPlayUrl();
                tcVideoInfo.videoId = String.valueOf(videoVo.getVideoId());
                tcVideoInfo.fileid = videoVo.getFileId();
                tcVideoInfo.likeCount = videoVo.getLikeCounts();
                tcVideoInfo.frontcover = videoVo.getFrontcover();
                tcVideoInfo.videoDesc = videoVo.getVideoDesc();
                tcVideoInfo.nickname = videoVo.getUserName();
                tcVideoInfo.avatar = videoVo.getImgUrl();
                tcVideoInfo.title = videoVo.getTitle();
                tcVideoInfo.userid = String.valueOf(videoVo.getUserId());
                tcVideoInfo.videoWhetherCharge = videoVo.getVideoWhetherCharge();
                tcVideoInfo.videoChargeAmount = videoVo.getVideoChargeAmount();
                tcVideoInfo.review_status=Integer.valueOf(videoVo.getVideoStatus());
                tcVideoInfo.remarks=videoVo.getRemarks();
                tcVideoInfo.basicsName=videoVo.getBasicsName();
                startLivePlay(tcVideoInfo,position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Scroll-to-end triggers the next page, but not after an empty page has set index to 0; a
        // refresh restores it to 1.
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if(index!=0){
                    initVolley();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(intent!=null){
            // Videos the player loaded on its own are converted back into VideoVo, with ids and
            // user ids parsed from strings, and appended to both lists.
            List<TCVideoInfo> mVideoListPerson = (List<TCVideoInfo>) intent.getSerializableExtra("mVideoListPerson");
            if(mVideoListPerson.size() != 0) {
                ArrayList<VideoVo> videoVos = new ArrayList<>();
                for (int i = 0; i <mVideoListPerson.size() ; i++) {
                    VideoVo videoVo=new VideoVo();
                    videoVo.setPlayUrl(mVideoListPerson.get(i).playurl);
                    videoVo.setVideoId(Integer.valueOf(mVideoListPerson.get(i).videoId));
                    videoVo.setFileId(mVideoListPerson.get(i).fileid);
                    videoVo.setLikeCounts(mVideoListPerson.get(i).likeCount);
                    videoVo.setFrontcover(mVideoListPerson.get(i).frontcover);
                    videoVo.setVideoDesc(mVideoListPerson.get(i).videoDesc);
                    videoVo.setUserName(mVideoListPerson.get(i).nickname);
                    videoVo.setImgUrl(mVideoListPerson.get(i).avatar);
                    videoVo.setTitle(mVideoListPerson.get(i).title);
                    videoVo.setUserId(Integer.valueOf(mVideoListPerson.get(i).userid));
                    videoVo.setVideoWhetherCharge(mVideoListPerson.get(i).videoWhetherCharge);
                    videoVo.setVideoChargeAmount(mVideoListPerson.get(i).videoChargeAmount);
                    videoVo.setVideoStatus(String.valueOf(mVideoListPerson.get(i).review_status));
                    videoVo.setRemarks(mVideoListPerson.get(i).remarks);
                    videoVo.setBasicsName(mVideoListPerson.get(i).basicsName);
                    videoVos.add(videoVo);
                }
                // Takes over the player's page cursor so the next scroll load continues after the
                // pages it already fetched.
                index = intent.getIntExtra("mIndex", 1);
                myRec.addmData(videoVos);
                mVideoList.addAll(mVideoListPerson);
                // Inserted range starts at the old size; for example, 30 items after adding 12
                // gives a start of 18 and a count of 12.
                myRec.notifyItemRangeInserted(myRec.getmData().size()-mVideoListPerson.size(),mVideoListPerson.size());
                mVideoListPerson.clear();
            }
            // The extra holds the position the player ended on; -1 means none, so no scroll
            // happens.
            int mCurrentPosition = intent.getIntExtra("mCurrentPosition", -1);
            if(mCurrentPosition != -1){
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getActivity());
                linearSmoothScroller.setTargetPosition(intent.getIntExtra("mCurrentPosition", -1));
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mrvall.getLayoutManager();
                gridLayoutManager.startSmoothScroll(linearSmoothScroller);
            }
            // The extra is a list printed as text, such as "[12, 15]"; removing the brackets and
            // splitting on ", " gives "12" and "15". Each matching videoId gets its like count
            // raised by one in both lists, and that row is redrawn.
            List<String> insertvideo = Arrays.asList(intent.getStringExtra("Insertvideo").replace("[", "").replace("]", "").split(", "));
            for (int i = 0; i <mVideoList.size() ; i++) {
                if(insertvideo.contains(mVideoList.get(i).videoId)){
                    Integer integer = Integer.valueOf(myRec.getmData().get(i).getLikeCounts())+1;
                    myRec.getmData().get(i).setLikeCounts(String.valueOf(integer));
                    mVideoList.get(i).likeCount=String.valueOf(integer);
                    myRec.notifyItemChanged(i);
                }
            }
            // Same parsing as above for videos un-liked in the player; each match has its count
            // lowered by one.
            List<String> removevideo = Arrays.asList(intent.getStringExtra("Removevideo").replace("[", "").replace("]", "").split(", "));
            for (int i = 0; i <mVideoList.size() ; i++) {
                if(removevideo.contains(mVideoList.get(i).videoId)){
                    String likeCounts = myRec.getmData().get(i).getLikeCounts();
                    Integer integer = Integer.valueOf(likeCounts)-1;
                    myRec.getmData().get(i).setLikeCounts(String.valueOf(integer));
                    mVideoList.get(i).likeCount=String.valueOf(integer);
                    myRec.notifyItemChanged(i);
                }
            }
        }
    }
    private void startLivePlay(TCVideoInfo tcVideoInfo,int position){
        List<TCVideoInfo> tcVideoInfos=new ArrayList<>();
        tcVideoInfos.add(tcVideoInfo);
        Intent vodplayerIntent = new Intent(getActivity(), TCVodPlayerActivity.class);
        // The whole list and the tapped position go to the player, along with the mode, uid and
        // cursor, so it can page the same endpoint.
        vodplayerIntent.putExtra("txlive_info_list", (Serializable) mVideoList);
        vodplayerIntent.putExtra("txlive_info_position", position);
        vodplayerIntent.putExtra("type","MyvideoFragment");
        vodplayerIntent.putExtra("mParam1",mParam1);
        vodplayerIntent.putExtra("mUid",mUid);
        vodplayerIntent.putExtra("index",index);
        startActivityForResult(vodplayerIntent,START_LIVE_PLAY);
    }
    private void initVolley(){
        String myurl="短视频".equals(mParam1)?  (volleyVO.ip + "/AppMyinformation/SelectMyVideo") : (volleyVO.ip + "/AppMyinformation/SelectMyLikeVideo");
        Map<String, String> params = new HashMap<>();
        params.put("uid",mUid);
        params.put("index",String.valueOf(index));
        // The params pass through setMapKeyValue here and are turned into the request body by
        // getParams below.
        Map stringMap = volleyVO.setMapKeyValue(params);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, myurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson=new Gson();
                // The response body is parsed as a JSON array of VideoVo; a null result skips the
                // list rebuild.
                ArrayList<VideoVo> list = gson.fromJson(s, new TypeToken<ArrayList<VideoVo>>(){}.getType());
                if(list!=null){
                    Iterator<VideoVo> it = list.iterator();
                    while (it.hasNext()){
                        VideoVo next = it.next();
                        //状态为0或2的视频只对本人显示
                        if(next.getVideoStatus().equals("0")&&!String.valueOf(next.getUserId()).equals(VolleyVO.accountData.get("uid"))){
                            //移除自身
                            it.remove();
                        }
                        else if(next.getVideoStatus().equals("2")&&!String.valueOf(next.getUserId()).equals(VolleyVO.accountData.get("uid"))){
                            //移除自身
                            it.remove();
                        }
                    }
                    // A first-page response starts a new mVideoList; later pages append to it.
                    if(index==1){
                        mVideoList=new ArrayList<>();
                    }
                    for (VideoVo videoVo : list) {
                        TCVideoInfo tcVideoInfo = new TCVideoInfo();
                        tcVideoInfo.playurl=videoVo.getPlayUrl();
                        tcVideoInfo.videoId=String.valueOf(videoVo.getVideoId());
                        tcVideoInfo.fileid=videoVo.getFileId();
                        tcVideoInfo.likeCount=videoVo.getLikeCounts();
                        tcVideoInfo.frontcover=videoVo.getFrontcover();
                        tcVideoInfo.userid=String.valueOf(videoVo.getUserId());
                        tcVideoInfo.avatar=videoVo.getImgUrl();
                        tcVideoInfo.review_status=Integer.valueOf(videoVo.getVideoStatus());
                        tcVideoInfo.title=videoVo.getTitle();
                        tcVideoInfo.videoDesc=videoVo.getVideoDesc();
                        tcVideoInfo.createTime=videoVo.getCreateTime();
                        tcVideoInfo.nickname=videoVo.getUserName();
                        tcVideoInfo.videoWhetherCharge=videoVo.getVideoWhetherCharge();
                        tcVideoInfo.videoChargeAmount=videoVo.getVideoChargeAmount();
                        tcVideoInfo.remarks=videoVo.getRemarks();
                        tcVideoInfo.basicsName=videoVo.getBasicsName();
                        mVideoList.add(tcVideoInfo);
                    }
                }

                // The adapter and cursor change only while the activity is alive, but mVideoList
                // has already been updated above.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if(list != null&&list.size() > 0){
                        if(index==1){
                            myRec.setmData(list);
                        }else{
                            myRec.addmData(list);
                        }
                        // A non-empty page moves the cursor on; after the first page, index
                        // becomes 2.
                        index=index+1;
                    }else{
                        // An empty result on page one shows nothing, while a later one shows a
                        // toast; both set index to 0. A page whose items were all filtered out
                        // counts as empty.
                        if(index!=1){
                            Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
                        }
                        index=0;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are passed to CheckError with the current activity.
                CheckError.checkError(getActivity(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(stringMap);
            }
        };
        // Sent through the shared request queue held by VolleyVO.
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * Public entry point for a full reload; resume and swipe-down both call it.
     */
    public void refeVideo(){
        index=1;
        initVolley();
    }

}
