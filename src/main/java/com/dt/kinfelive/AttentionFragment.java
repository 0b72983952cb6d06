/*
 * Shows a horizontal strip of recommended users above a Tangram list of live and video cards from
 * the users being followed, with pull-to-refresh reloading both. onCreateView starts three loads
 * in turn: recommended users into listDatas and a new adapter, the Tangram engine with paged card
 * loading, and the page-layout request whose JSON array is handed to engine.setData. Each request
 * posts the account "uid" from VolleyVO.accountData and shows a dialog instead when it is empty.
 * The refresh spinner is stopped once every present card has finished loading, or after ten
 * seconds. onActivityResult adjusts the like count of the video cell kept in TCConstants.cell.
 */
package com.dt.kinfelive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.Range;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.tangram.cell.AttentionTitleItemCell;
import com.dt.kinfelive.tangram.cell.ListLiveItemCell;
import com.dt.kinfelive.tangram.cell.ListVideoItemCell;
import com.dt.kinfelive.tangram.support.MySimpleClickSupport;
import com.dt.kinfelive.tangram.support.SampleErrorSupport;
import com.dt.kinfelive.tangram.view.AttentionTitleItemView;
import com.dt.kinfelive.tangram.view.ListLiveItemView;
import com.dt.kinfelive.tangram.view.ListVideoItemView;
import com.dt.kinfelive.video.common.utils.TCConstants;
import com.dt.kinfelive.vo.ListData;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AttentionUserRVAdapter;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragment extends Fragment {

    private View view;
    private RecyclerView rvContent;
    private LinearLayout topview;

    private SwipeRefreshLayout refreshLayout;

    private VolleyVO volleyVO;
    private List<ListData> listDatas = new ArrayList<>();
    private AttentionUserRVAdapter listAdapter;
    private Context theContext = null;
    /**
     * 1 while the recommended-user strip is shown; the close button sets it to 0, and from then on
     * pull-to-refresh no longer reloads the strip.
     */
    private Integer RecommendUserState = 1;

    //tangram加载数据
    private TangramEngine engine;
    /**
     * Kept only to register the cell types before build; the engine it produces is what the rest
     * of the fragment uses.
     */
    private TangramBuilder.InnerBuilder builder;


    /**
     * 创建Viwe
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        volleyVO = new VolleyVO(getActivity());

        view = inflater.inflate(R.layout.fragment_attention, container, false);
        rvContent = view.findViewById(R.id.attention_liverv);
        theContext = getActivity();

        //推荐关注用户模块
        topview = view.findViewById(R.id.attention_toprv);

        // Order matters: getAttentionData builds the engine that getUserAttentionListData's
        // response feeds with setData. pullDownRefreshListener assigns refreshLayout, which that
        // response handler uses, so it must be set before the response is handled.
        getRecommendUserData();
        getAttentionData();
        getUserAttentionListData();//获取用户关注的直播列表
        pullDownRefreshListener();


        RadioButton rb = view.findViewById(R.id.attention_rb_close);
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the strip for the rest of this view's life; RecommendUserState 0 keeps
                // refresh from refilling it.
                topview.setVisibility(View.GONE);
                RecommendUserState = 0;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            // The engine is created only by getAttentionData, so it may still be null here.
            engine.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the cell saved before the result-producing screen was opened is a video
        // cell. Its stringType matches the name registered in getAttentionData.
        if ("listVideoItemCell".equals(TCConstants.cell.stringType) && TCConstants.cell instanceof ListVideoItemCell) {
            ListVideoItemCell vsVideo = (ListVideoItemCell) TCConstants.cell;
            // The extras hold a list's bracketed text form, so brackets are stripped and the text
            // is split on ", ". For example "[12, 15]" gives ["12", "15"], which is then compared
            // with the cell's correlation id as a string.
            List<String> Insert = Arrays.asList(data.getStringExtra("Insertvideo").replace("[", "").replace("]", "").split(", "));
            if (Insert.contains(String.valueOf(vsVideo.getCorrelationId()))) {
                // The like count is stored as a string, so it is parsed, increased by one and
                // turned back into text. If the id is in both lists, the two steps cancel out.
                vsVideo.setLikeCounts(String.valueOf(Integer.valueOf(Integer.valueOf(vsVideo.getLikeCounts()) + 1)));
                engine.update(vsVideo);
            }
            List<String> Remove = Arrays.asList(data.getStringExtra("Removevideo").replace("[", "").replace("]", "").split(", "));
            if (Remove.contains(String.valueOf(vsVideo.getCorrelationId()))) {
                vsVideo.setLikeCounts(String.valueOf(Integer.valueOf(Integer.valueOf(vsVideo.getLikeCounts()) - 1)));
                engine.update(vsVideo);
            }
        }
        // Cleared on every result so a later result cannot change a stale cell.
        TCConstants.cell = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the shared VolleyVO.sip from the ip string resource each time the fragment
        // starts.
        VolleyVO.sip =  getActivity().getResources().getString(R.string.ip);
    }

    /**
     * 获取后台接口
     * 获取推荐关注用户
     */
    private void getRecommendUserData() {
        final Map<String, String> map = new HashMap<String, String>();
        String userId = VolleyVO.accountData.get("uid");
        if (TextUtils.isEmpty(userId)) {
            Dialog.mydialog(theContext, "获取用户信息失败");
        } else {
            map.put("userId", userId);
            final Map map_to_json = volleyVO.setMapKeyValue(map);
            StringRequest RecommendStringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectRecommendUserData", new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    try {
                        JSONArray ja = new JSONArray(json);
                        JSONObject jo = ja.getJSONObject(0);
                        // The response is a JSON array whose first object carries "count" and,
                        // when count is above zero, a "listdata" array of users.
                        Integer count = (Integer) jo.get("count");
                        if (0 < count) {
                            JSONArray list = jo.getJSONArray("listdata");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject jsonObject = list.getJSONObject(i);
                                Integer userId = Integer.parseInt(jsonObject.getString("userId"));
                                String userName = jsonObject.getString("userName");
                                String imageUrl = jsonObject.getString("imageUrl");
                                // Image paths from the server are relative, so the server ip is
                                // prefixed. Entries are appended, which is why onRefresh clears
                                // listDatas before calling this again.
                                listDatas.add(new ListData(userId, volleyVO.ip + imageUrl, userName));
                            }
                            RecyclerView rv = view.findViewById(R.id.attention_rv);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(theContext);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv.setLayoutManager(layoutManager);
                            // A new adapter is built on every successful load and shows the shared
                            // listDatas list.
                            listAdapter = new AttentionUserRVAdapter(getContext(), listDatas);
                            rv.setAdapter(listAdapter);
                        } else {
                            // With no recommended users the whole strip is hidden, but
                            // RecommendUserState stays 1, so a later refresh still asks again.
                            topview.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    CheckError.checkError(getActivity(), volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The form fields are built from map_to_json only when Volley sends the
                    // request.
                    return MapUtil.mapChangeStrJson(map_to_json);
                }
            };
            volleyVO.getMyQueue().add(RecommendStringRequest);
        }
    }

    /**
     * 获取关注直播
     */
    private void getAttentionData() {
        // Glide does the image loading for every ImageView that Tangram cells bind.
        TangramBuilder.init(theContext, new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                Glide.with(theContext).load(url).into(view);
            }
        }, ImageView.class);
        builder = TangramBuilder.newInnerBuilder(theContext);

        // The type names given here must match the cell type names in the JSON that setData and
        // parseComponent receive; unregistered types get no view.
        builder.registerCell("attentionTitleItemCell", AttentionTitleItemCell.class, AttentionTitleItemView.class);//注册AttentionTitleItemCell
        builder.registerCell("listLiveItemCell", ListLiveItemCell.class, ListLiveItemView.class);//注册LiveItemCell
        builder.registerCell("listVideoItemCell", ListVideoItemCell.class, ListVideoItemView.class);//注册VideoItemCell

        engine = builder.build();
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());

        engine.addSimpleClickSupport(new MySimpleClickSupport(this));
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncPageLoader() {
            @Override
            public void loadData(final int page, final Card card, final LoadedCallback callback) {
                // Page 0 loads nothing and only reports that more data follows, so paging goes on
                // with page 1.
                if (page == 0) {
                    callback.finish(true);
                } else if (page > 0) {
                    int pageSize = 10;
                    // Pages are 1-based with 10 rows each, for example page 3 gives startIndex 20
                    // with pageSize 10.
                    int startIndex = (page - 1) * pageSize;
                    String url = "";
                    // The card id chooses the endpoint. Any id other than "liveCard" or
                    // "videoCard" leaves the url empty.
                    if (card.id.equals("liveCard")) {
                        url = volleyVO.ip + "/AppRecommendedPage/selectConcernUserLiveData";
                    } else if (card.id.equals("videoCard")) {
                        url = volleyVO.ip + "/AppRecommendedPage/selectConcernUserVideoData";
                    }
                    final Map<String, String> map = new HashMap<String, String>();
                    String userId = VolleyVO.accountData.get("uid");
                    if (TextUtils.isEmpty(userId)) {
                        Dialog.mydialog(theContext, "获取用户信息失败");
                    } else {
                        map.put("userId", userId);
                        map.put("startIndex", String.valueOf(startIndex));
                        map.put("pageSize", String.valueOf(pageSize));
                        final Map map_to_json = volleyVO.setMapKeyValue(map);

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String json) {
                                try {
                                    JSONArray ja = new JSONArray(json);
                                    JSONObject jo = ja.getJSONObject(0);
                                    int count = (int) jo.get("count");
                                    if (0 < count) {
                                        JSONArray data = jo.getJSONArray("listdata");
                                        List<BaseCell> baseCells = engine.parseComponent(data);
                                        // On the first page the card's cells are replaced. Because
                                        // refreshWithoutNotify skips notification, the adapter is
                                        // then told by hand that one item at the card's start was
                                        // removed and that the new cells were inserted there.
                                        if (card.page == 1) {
                                            GroupBasicAdapter adapter = (GroupBasicAdapter) engine.getGroupBasicAdapter();
                                            card.setCells(baseCells);
                                            adapter.refreshWithoutNotify();
                                            Range<Integer> range = adapter.getCardRange(card);
                                            adapter.notifyItemRemoved(range.getLower());
                                            adapter.notifyItemRangeInserted(range.getLower(), baseCells.size());
                                        } else {
                                            card.addCells(baseCells);
                                        }
                                        // Paging continues while the requested page number is
                                        // below the server's count. For example, with count 3,
                                        // page 2 asks for more and page 3 stops.
                                        if (page < count) {
                                            callback.finish(true);
                                        } else {
                                            callback.finish(false);
                                        }
                                        card.notifyDataChange();
                                    } else {
                                        // An empty result ends paging for this card and shows a
                                        // dialog, even for the video card.
                                        Dialog.mydialog(theContext, "没有正在直播的关注用户");
                                        callback.finish(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.finish(false);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                CheckError.checkError(getActivity(), volleyError);
                                // Failure is reported to Tangram through fail(true), unlike the
                                // JSON error path, which finishes with no more data.
                                callback.fail(true);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                return MapUtil.mapChangeStrJson(map_to_json);
                            }
                        };
                        volleyVO.getMyQueue().add(stringRequest);
                    }
                }
            }
        }));
        //是否允许加载更多
        engine.enableAutoLoadMore(true);
        //设置预加载数量
        engine.setPreLoadNumber(5);
        // 绑定View
        engine.bindView(rvContent);
        //设置滚动监听器
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //触发滚动监听，如果不触发滚动监听，加载更多不会被触发
                engine.onScrolled();
            }
        });

        //设置偏移量
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);
    }

    private void getUserAttentionListData() {
        final Map<String, String> map = new HashMap<String, String>();
        String userId = VolleyVO.accountData.get("uid");
        if (TextUtils.isEmpty(userId)) {
            Dialog.mydialog(theContext, "获取用户信息失败");
        } else {
            map.put("userId", userId);
            final Map map_to_json = volleyVO.setMapKeyValue(map);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectConcernData", new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    try {
                        JSONArray ja = new JSONArray(json);
                        // setData replaces the engine's cards with those described in the
                        // response. The live and video cards are then looked up by id, and either
                        // may be absent.
                        engine.setData(ja);
                        final Card liveCard = engine.getCardById("liveCard");
                        final Card videoCard = engine.getCardById("videoCard");
                        // With neither paged card present, nothing is left to load, so the spinner
                        // stops at once.
                        if (liveCard == null && videoCard == null) {
                            //下拉刷新效果关闭
                            refreshLayout.setRefreshing(false);
                        } else {
                            // Checks once a second for up to 10 seconds and stops the spinner as
                            // soon as each card that exists has finished loading. onFinish stops
                            // it anyway if loading is still going when time runs out.
                            new CountDownTimer(10 * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    // The three branches cover live only, video only, and both.
                                    // The case where both are null was already handled above.
                                    if (liveCard != null && !liveCard.loading && videoCard == null) {
                                        //下拉刷新效果关闭
                                        refreshLayout.setRefreshing(false);
                                        cancel();
                                    } else if (liveCard == null && videoCard != null && !videoCard.loading) {
                                        //下拉刷新效果关闭
                                        refreshLayout.setRefreshing(false);
                                        cancel();
                                    } else if (liveCard != null && !liveCard.loading && videoCard != null && !videoCard.loading) {
                                        //下拉刷新效果关闭
                                        refreshLayout.setRefreshing(false);
                                        cancel();
                                    }
                                }

                                //计时结束关闭刷新
                                @Override
                                public void onFinish() {
                                    //下拉刷新效果关闭
                                    refreshLayout.setRefreshing(false);
                                }
                            }.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        //下拉刷新效果关闭
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    CheckError.checkError(getActivity(), volleyError);
                    //下拉刷新效果关闭
                    refreshLayout.setRefreshing(false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(map_to_json);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        }
    }

    /**
     * 下拉刷新
     */
    private void pullDownRefreshListener() {
        // Assigns the field that every spinner-stopping branch in getUserAttentionListData relies
        // on.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        //设置刷新色盘
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        /*设置进度背景颜色*/
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求后台关注接口
                if (1 == RecommendUserState) {
                    //清空listDatas
                    listDatas.clear();
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                    //请求后台关注接口
                    getRecommendUserData();
                }
                //请求后台列表接口
                getUserAttentionListData();
            }
        });
    }
}
