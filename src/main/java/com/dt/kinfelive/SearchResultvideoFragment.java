/*
 * Shows short-video search results in a two-column staggered grid with pull-to-refresh. The search
 * term comes from the arguments set by newInstance. reloadLiveList asks SearchVideoListMgr for
 * page 1, and its callback, moved onto the UI thread, fills mVideoList, the same list the adapter
 * reads. Tapping an item opens TCVodPlayerActivity with the whole list, and onActivityResult
 * merges the videos and like changes it reports back into that list. A scroll-idle check can
 * re-run the fetch, and onDestroyView cancels pending checks and releases the manager.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.video.list.SearchVideoListMgr;
import com.dt.kinfelive.video.list.TCUGCVideoListAdapter;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultvideoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRvVideoList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TCUGCVideoListAdapter mUGCListViewAdapter = null;



    /**
     * Index from the previous successful callback. A callback carrying the same index replaces the
     * list instead of appending to it.
     */
    private int mPullIndex;
    private static final String TAG = "SearchResultvideoFragment";
    private View mEmptyView;
    private List<TCVideoInfo> mVideoList;
    /**
     * Request code used when starting the player for a result.
     */
    public static final int START_LIVE_PLAY = 100;
    /**
     * Time in milliseconds of the last tap, whether it was accepted or ignored. A value of 0 means
     * no tap has happened yet.
     */
    private long mLastClickTime = 0;

    private VolleyVO volleyVO;
    /**
     * Ensures only one delayed load check is pending at a time.
     */
    boolean isLoading;
    //在类中定义Handler
    private Handler handler = new Handler();

    /**
     * Size of the last successful result. The scroll check refetches only when this is exactly 10.
     */
    private int totals;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videolist, container, false);
        view.findViewById(R.id.title).setVisibility(View.GONE);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout_list);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEmptyView = view.findViewById(R.id.tv_listview_empty);
        mEmptyView.setVisibility(View.GONE);

        mRvVideoList = (RecyclerView) view.findViewById(R.id.main_rv_video_list);
        volleyVO = new VolleyVO(getActivity());
        // The adapter and list must exist before refreshListView, because the fetch callback
        // writes into mVideoList and notifies the adapter.
        initVideoListView();

        refreshListView();

        return view;
    }


    /**
     * Applies what the player reports: extra videos it loaded, a position to scroll to, and liked
     * or unliked video IDs. It expects a non-null Intent that carries both the Insertvideo and
     * Removevideo strings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data.getSerializableExtra("mVideoListPerson") != null){
            List<TCVideoInfo>  mlist = ( List<TCVideoInfo>) data.getSerializableExtra("mVideoListPerson");
            if (mlist.size() != 0){
                // New items are appended and only the inserted range is notified. For example,
                // with 10 items and 4 returned, the list grows to 14 and
                // notifyItemRangeInserted(10, 4) is called.
                mVideoList.addAll(mlist);
                mUGCListViewAdapter.notifyItemRangeInserted(mVideoList.size() - mlist.size(),mlist.size());
                // mlist is cleared only after its size has been used in the notify call.
                mlist.clear();
            }
        }

        // -1 is the default when the player sent no position, and in that case no scroll happens.
        if (data.getIntExtra("mCurrentPosition",-1) != -1){
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getActivity());
            linearSmoothScroller.setTargetPosition(data.getIntExtra("mCurrentPosition",-1));
            ((StaggeredGridLayoutManager)mRvVideoList.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
        }

        String Insertvideo = data.getStringExtra("Insertvideo");
        // The extra is a list printed as text. Brackets are stripped and the rest is split on
        // comma-space, so "[12, 34]" yields "12" and "34". Each matching video's like count, held
        // as a string, rises by one, for example from "5" to "6".
        List<String> InserttargetList = Arrays.asList(Insertvideo.replace("[", "").replace("]", "").split(", "));


        for(int i = 0; i < mVideoList.size(); i++) {
            if(InserttargetList.contains(mVideoList.get(i).videoId)) {
                Integer totalN = Integer.valueOf(mVideoList.get(i).likeCount) + 1;
                mVideoList.get(i).likeCount = String.valueOf(totalN);
                mUGCListViewAdapter.notifyItemChanged(i);
            }
        }

        String Removevideo = data.getStringExtra("Removevideo");

        // Uses the same parsing as the inserted IDs, but each matching video's like count drops by
        // one.
        List<String> targetList = Arrays.asList(Removevideo.replace("[", "").replace("]", "").split(", "));
        for(int i = 0; i < mVideoList.size(); i++) {
            if(targetList.contains(mVideoList.get(i).videoId)) {
                Integer totalN = Integer.valueOf(mVideoList.get(i).likeCount) - 1;
                mVideoList.get(i).likeCount = String.valueOf(totalN);
                mUGCListViewAdapter.notifyItemChanged(i);
            }
        }
    }

    public void onRefresh() {
        refreshListView();
    }

    public static SearchResultvideoFragment newInstance(String param) {
        SearchResultvideoFragment fragment = new SearchResultvideoFragment();
        Bundle args = new Bundle();
        // The term is stored under TAG, the key that reloadLiveList reads back.
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshListView() {
        // reloadLiveList always returns true, so the spinner is always shown until the callback
        // stops it.
        if (reloadLiveList()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private boolean reloadLiveList() {
        // Always requests page 1 for the stored term. The callback returns early if the fragment
        // is detached, and otherwise posts its work to the UI thread.
        SearchVideoListMgr.getInstance().fetchUGCList(1,getArguments().getString(TAG),new SearchVideoListMgr.Listener() {
            @Override
            public void onVideoList(final int retCode, final ArrayList<TCVideoInfo> result, final int index, final int totalCount, final boolean refresh) {

                if (getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (retCode == 0) {
                            // If the index matches the previous one, the old items are cleared
                            // before adding. For example, a second page-1 reply replaces the list
                            // rather than doubling it.
                            if (mPullIndex == index) {
                                mVideoList.clear();
                            }
                            if (result != null) {
                                totals = result.size();
                                // A shallow clone is added, so later changes to the manager's list
                                // don't alter mVideoList, but the TCVideoInfo objects are shared.
                                mVideoList.addAll((ArrayList<TCVideoInfo>) result.clone());
                            }
                            // The adapter is notified only when the callback sets refresh.
                            // Otherwise items are added without a redraw.
                            if (refresh) {
                                mUGCListViewAdapter.notifyDataSetChanged();
                            }
                            mPullIndex = index;
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.tc_live_list_fragment_refresh_list_failed), Toast.LENGTH_LONG).show();
                        }
                        // The spinner stops on both success and failure.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
        return true;
    }

    /**
     * Sends the tapped item's fields plus the whole list and its position, so the player can move
     * through the results. A missing nickname falls back to userid, and a missing videoId to an
     * empty string.
     */
    private void startLivePlay(TCVideoInfo item, int currentPosition) {
        Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
        intent.putExtra("play_url", item.playurl);
        intent.putExtra("pusher_id", item.userid);
        intent.putExtra("pusher_name", (item.nickname == null) ? item.userid : item.nickname);
        intent.putExtra("pusher_avatar", item.headpic);
        intent.putExtra("cover_pic", item.frontcover);
        intent.putExtra("file_id", (item.videoId == null) ? "" : item.videoId);
        intent.putExtra("txlive_info_list", (Serializable) mVideoList);
        intent.putExtra("timestamp",item.createTime);
        intent.putExtra("txlive_info_position", currentPosition);
        intent.putExtra("likeCount", item.likeCount);
        intent.putExtra("videoDesc", item.videoDesc);
        intent.putExtra("videoWhetherCharge", item.videoWhetherCharge);
        intent.putExtra("videoChargeAmount", item.videoChargeAmount);
        intent.putExtra("type", TAG);

        startActivityForResult(intent,START_LIVE_PLAY);
    }


    private void initVideoListView() {
        mVideoList = new ArrayList<>();


        mUGCListViewAdapter = new TCUGCVideoListAdapter(getActivity(), mVideoList);
        mUGCListViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Accepts the first tap, or one more than 1000 ms after the previous tap. For
                    // example, taps at 0, 500 and 1400 ms open only the first, because each
                    // ignored tap also resets the timer.
                    if (0 == mLastClickTime || System.currentTimeMillis() - mLastClickTime > 1000) {
                        int pos = position;
                        TCVideoInfo item = mVideoList.get(pos);
                        if (item == null) {
                            Log.e(TAG, "live list item is null at position:" + pos);
                            return;
                        }
                        startLivePlay(item,pos);
                    }
                    // Updated even when the tap was ignored, so rapid tapping keeps being
                    // suppressed.
                    mLastClickTime = System.currentTimeMillis();
                } catch (Exception e) {
                    // Any exception, such as a position beyond the list, is printed and the tap
                    // has no effect.
                    e.printStackTrace();
                }
            }
        });

        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvVideoList.setLayoutManager(staggeredGridLayoutManager);

        mRvVideoList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mRvVideoList.setAdapter(mUGCListViewAdapter);

        mRvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("test", "loading executed");
                    // Nothing is scheduled while the swipe spinner is showing.
                    if (mSwipeRefreshLayout.isRefreshing()){
                        // The refresh in progress rebinds the list, so no load check is scheduled.
                        return;
                    }else {
                        if(!isLoading) {
                            isLoading = true;

                            // After one second, refetches only if the last result held exactly 10
                            // items. It then clears isLoading so the next idle state can schedule
                            // another check.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (totals == 10){
                                        reloadLiveList();
                                    }
                                    Log.d("test", "load more completed");
                                    isLoading = false;
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed checks so none runs after the view is gone. Resetting isLoading
        // lets a recreated view schedule checks again.
        handler.removeCallbacksAndMessages(null);
        isLoading = false;
        SearchVideoListMgr.getInstance().release();
    }


}
