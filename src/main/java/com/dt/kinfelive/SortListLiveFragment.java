/*
 * Fills one pager page for a category in one of two modes, chosen from the name passed through
 * newInstance. For the three browser names, it hides the host activity's tab bar, fetches the
 * category tree once and shows it as groups in a single-column RecyclerView. For any other name,
 * it builds a Tangram engine with one two-column card that loads pages of ten live items on
 * demand. Scroll events forwarded to the engine drive that loading. The engine field is set only
 * in the second mode, which is why onDestroy checks it before destroying it.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.Range;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.tangram.cell.ListLiveItemCell;
import com.dt.kinfelive.tangram.support.MySimpleClickSupport;
import com.dt.kinfelive.tangram.support.SampleErrorSupport;
import com.dt.kinfelive.tangram.view.ListLiveItemView;
import com.dt.kinfelive.vo.SortVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.SortExteriorRVAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部列表数据展示
 */
public class SortListLiveFragment extends Fragment {
    private String sortId = "";
    private String sortName = "";
    /**
     * Bundle keys shared by newInstance and onCreateView; values kept in fragment arguments
     * survive re-creation of the fragment.
     */
    private static final String ARG_SORTID = "sortId";
    private static final String ARG_SORTNAME = "sortName";
    private RecyclerView rvContent;
    private TangramEngine engine;
    private TangramBuilder.InnerBuilder builder;
    private View view;
    private VolleyVO volleyVO;

    @Override
    public void onStart() {
        super.onStart();
        // Sets the static server address from resources on every start, using the host activity,
        // so requests built afterwards use the current value.
        VolleyVO.sip = getActivity().getResources().getString(R.string.ip);
        VolleyVO.ismDate(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        volleyVO = new VolleyVO(getActivity());
        view = inflater.inflate(R.layout.fragment_sort_list_live, container, false);
        rvContent = (RecyclerView) view.findViewById(R.id.sort_rvContent);

        sortId = getArguments().getString(ARG_SORTID);
        sortName = getArguments().getString(ARG_SORTNAME);
        if (sortName.equals("全部分类") || sortName.equals("中医") || sortName.equals("西医")) {
            // Reaches into the host activity's layout: in browser mode, its tab bar with the
            // single label is hidden.
            getActivity().findViewById(R.id.sortlist_tablayout).setVisibility(View.GONE);
            initAllSort();
        } else {
            initAsyncVolley();
        }

        return view;
    }


    /**
     * Factory used by SortListActivity. Both values are stored as arguments and read back in
     * onCreateView.
     */
    public static SortListLiveFragment newInstance(String sortId, String sortName) {
        SortListLiveFragment fragment = new SortListLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SORTID, sortId);
        args.putString(ARG_SORTNAME, sortName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.destroy();
        }
    }

    private void initAllSort() {
        // Here the category id travels in the query string, not in the request body. The reply is
        // passed to setSortData on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectBasicsClassifyById?basicsClassifyId=" + sortId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
//                解析json
                setSortData(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(getContext(), volleyError);
            }
        });
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * Groups the flat reply by the parent name fName. Each row becomes a SortVO built from sId
     * (parsed from text to an integer), sortImg and sName, and is added to its parent's list.
     * keyList keeps the order in which parent names first appear, which the HashMap alone would
     * lose. Example: rows with fName A, B, A give keyList [A, B], with A mapped to two items and B
     * to one.
     */
    private void setSortData(String s) {
        List<String> keyList = new ArrayList<>();
        Map<String, List<SortVO>> map = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                String fName = jsonArray.getJSONObject(i).getString("fName");
                Integer sId = Integer.parseInt(jsonArray.getJSONObject(i).getString("sId"));
                SortVO sortVO = new SortVO(sId, jsonArray.getJSONObject(i).getString("sortImg"),jsonArray.getJSONObject(i).getString("sName"));
                if (map.containsKey(fName)) {
                    Objects.requireNonNull(map.get(fName)).add(sortVO);
                } else {
                    List<SortVO> list = new ArrayList<>();
                    list.add(sortVO);
                    map.put(fName, list);
                    keyList.add(fName);
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, but the rows read before it are still shown by the
            // adapter built below.
            e.printStackTrace();
        }
        // A one-column grid stacks the parent groups vertically. SortExteriorRVAdapter receives
        // both the ordered keys and the grouped map.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rvContent.setLayoutManager(layoutManager);

        SortExteriorRVAdapter sortExteriorRVAdapter = new SortExteriorRVAdapter(getContext(), keyList, map);
        rvContent.setAdapter(sortExteriorRVAdapter);
    }

    private void initAsyncVolley() {
        // Tangram's global init, with a Glide image loader, runs only while the host activity is
        // alive. The loader repeats the check because images are loaded later, possibly after the
        // activity has finished.
        if (getActivity() != null && !getActivity().isFinishing()) {
            TangramBuilder.init(getActivity(),
                    new IInnerImageSetter() {
                        @Override
                        public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull final IMAGE view, @Nullable final String url) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Glide.with(getActivity()).load(url)
                                        .into(view);
                            }
                        }
                    },
                    ImageView.class);
        }

        // Items in the reply whose type is listLiveItemCell are mapped to ListLiveItemCell data
        // shown by ListLiveItemView.
        builder = TangramBuilder.newInnerBuilder(getContext());
//        注册cell和cellView
        builder.registerCell("listLiveItemCell", ListLiveItemCell.class, ListLiveItemView.class);

        engine = builder.build();
        // Errors raised inside the engine go to SampleErrorSupport, and taps on cells go to
        // MySimpleClickSupport.
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());

        engine.addSimpleClickSupport(new MySimpleClickSupport());

        //add an async loader service
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncPageLoader() {
            @Override
            public void loadData(int page, final Card cards, final LoadedCallback callbacks) {//page means current page needs to load //cards means which needs to load
//                根据分类查询相应数据展示

                int startIndex = (page - 1) * 10;
                Map<String, String> map = new HashMap<>();

//                        检查传过来的sortId
                if (TextUtils.isEmpty(sortId)) {
                    // Without a category id, no request is made. The user sees a dialog, and
                    // finish(false) tells Tangram this card has nothing more to load.
                    Dialog.mydialog(getContext(), "获取分类信息失败");
                    callbacks.finish(false);
                } else {
                    // 获取uid。
                    if (VolleyVO.getAccountData(getActivity()) != null) {
                        // Same userId rule as in the host activity: no account record or an empty
                        // uid sends "0".
                        String uid = VolleyVO.getAccountData(getActivity()).get("uid");
                        if (TextUtils.isEmpty(uid)) {
                            map.put("userId", "0");
                        } else {
                            map.put("userId", uid);
                        }
                    } else {
                        map.put("userId", "0");
                    }

                    map.put("sortId", sortId);
                    // Pages count from 1, so startIndex is the offset of the page's first item.
                    // Page 3 gives (3 - 1) * 10 = 20, which matches the fixed pageSize of 10 sent
                    // next.
                    map.put("startIndex", String.valueOf(startIndex));
                    map.put("pageSize", String.valueOf(10));

                    final Map mapKeyValue = volleyVO.setMapKeyValue(map);

                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            volleyVO.ip + "/AppRecommendedPage/selectSortListBySortName", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply is expected to be an array whose first object holds
                                // "count" and "items". The cast requires count to be a JSON
                                // integer. A count of 0 or less ends loading with no cells added.
                                JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                                Integer count = (Integer) jsonObject.get("count");
                                if (count > 0) {
                                    // parseComponent turns the items array into cells of the
                                    // registered type.
                                    List<BaseCell> data = engine.parseComponent(jsonObject.getJSONArray("items"));
                                    // The first page replaces whatever the card held. The cells
                                    // are set, and the adapter refreshes its internal list without
                                    // notifying. Then the RecyclerView is told that one item at
                                    // the card's first position was removed and data.size() items
                                    // were inserted there, so only that range changes instead of a
                                    // full reload.
                                    if (cards.page == 1) {
                                        GroupBasicAdapter adapter = engine.getGroupBasicAdapter();
                                        cards.setCells(data);
                                        adapter.refreshWithoutNotify();
                                        Range<Integer> range = adapter.getCardRange(cards);
                                        adapter.notifyItemRemoved(range.getLower());
                                        adapter.notifyItemRangeInserted(range.getLower(), data.size());
                                    } else {
                                        // Later pages are appended after the cells already in the
                                        // card.
                                        cards.addCells(data);
                                    }
                                    // count is compared with the page number, so it acts as a page
                                    // total. With count 3, pages 1 and 2 call finish(true) and
                                    // Tangram asks for the next page; page 3 calls finish(false)
                                    // and loading stops.
                                    if (page < count) {
                                        callbacks.finish(true);
                                    } else {
                                        callbacks.finish(false);
                                    }
                                    cards.notifyDataChange();
                                } else {
                                    callbacks.finish(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            CheckError.checkError(getContext(), volleyError);
                            // Besides the shared error handling, the loader is told that this page
                            // failed, so Tangram can leave its loading state for the card.
                            callbacks.fail(true);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Volley calls this when sending. The map captured above, built fresh
                            // for each page, becomes the form body.
                            return MapUtil.mapChangeStrJson(mapKeyValue);
                        }
                    };
                    volleyVO.getMyQueue().add(stringRequest);
                }
            }
        }));

        //支持自动加载更多
        engine.enableAutoLoadMore(true);
        //周边 5 屏提前加载
        engine.setPreLoadNumber(5);
        // Binding attaches the engine's layout manager and adapter to rvContent. The scroll
        // listener added next forwards each scroll to engine.onScrolled, which lets auto load more
        // notice the end of the list.
        engine.bindView(rvContent);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });
        //设置布局的固定偏移
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);

        JSONArray data;
        try {
            // Seeds the engine with one empty two-column card. loadType 1 marks it for paged
            // loading through the CardLoadSupport registered above. The load string only names the
            // card; loadData builds the actual request itself.
            String s = "[{\"type\":\"container-twoColumn\",\"load\":\"" + volleyVO.ip + "/AppRecommendedPage/selectSortListBySortName\",\"loadType\":\"1\"}]";
            data = new JSONArray(s);
            engine.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
