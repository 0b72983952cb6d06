/*
 * Shows live-stream results for a search term passed in its arguments, drawn by a Tangram engine
 * bound to a RecyclerView. onCreateView inflates the layout, queues a POST for the term through
 * initVolley, and then builds the engine in initAsyncVolley. The response handler passes the
 * returned JSON array to that engine, so the engine field links the two steps. onStart sets the
 * server address on the shared VolleyVO and calls its ismDate, and onDestroy tears the engine
 * down.
 */
package com.dt.kinfelive;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.tangram.cell.ListLiveItemCell;
import com.dt.kinfelive.tangram.support.MySimpleClickSupport;
import com.dt.kinfelive.tangram.support.SampleErrorSupport;
import com.dt.kinfelive.tangram.view.ListLiveItemView;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchResultLiveFragment extends Fragment {


    /**
     * Request helper that supplies the request queue, the base address ip used in the URL, and the
     * account data read by initVolley.
     */
    private VolleyVO volleyVO;
    /**
     * Renders the server's JSON cards. It is created in initAsyncVolley and filled by the search
     * response handler.
     */
    private TangramEngine engine;
    private TangramBuilder.InnerBuilder builder;

    private View view;


    private RecyclerView rvContent;

    /**
     * Argument key for the search term, shared by newInstance and onCreateView.
     */
    private static final String ARG_PARAM = "result";

    /**
     * Hosting activity captured in onCreateView. It serves as the Context for dialogs, Tangram
     * setup and Glide loads.
     */
    private Context theContext = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        volleyVO = new VolleyVO(getActivity());

        view = inflater.inflate(R.layout.fragment_search_result_live, container, false);
        rvContent = view.findViewById(R.id.search_result_live_rv);
        theContext = getActivity();
        // Requires the fragment to come from newInstance, which stores the term under ARG_PARAM.
        // The request is queued before the engine exists. Volley delivers responses on the main
        // thread after this method returns, and by then initAsyncVolley has assigned engine.
        initVolley(getArguments().getString(ARG_PARAM));
        //初始化应该放在这里
        initAsyncVolley();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the address is reloaded from resources each time the fragment
        // becomes visible again.
        volleyVO.sip = getActivity().getResources().getString(R.string.ip);
        volleyVO.ismDate(theContext);
    }

    public static SearchResultLiveFragment newInstance(String param) {
        SearchResultLiveFragment fragment = new SearchResultLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // engine is still null if onCreateView never ran.
        if (engine != null) {
            engine.destroy();
        }
    }


    /**
     * Posts the search term to the live-search endpoint. If the term is null or empty it shows a
     * dialog instead and sends nothing.
     */
    private void initVolley(String searchstring) {
        if (TextUtils.isEmpty(searchstring)){
            Dialog.mydialog(theContext,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5185\u5bb9\u8fdb\u884c\u67e5\u8be2");
        }else{

            Map<String, String> map1 = new HashMap<>();
            // userId falls back to "0" both when there is no account data and when its uid is
            // empty, so the server always receives the field.
            if (volleyVO.getAccountData(theContext) != null){
                String uid = volleyVO.getAccountData(theContext).get("uid");
                if(TextUtils.isEmpty(uid)){
                    map1.put("userId","0");
                }else{
                    map1.put("userId", uid);
                }
            }else{
                map1.put("userId","0");
            }
            map1.put("searchString", searchstring);
            // getParams sends the map returned by setMapKeyValue, converted by mapChangeStrJson,
            // not the raw map1.
            Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(map1);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectLiveDataBySearchString", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray array = new JSONArray(response);
                        // The first element carries a count. When that count is above zero, the
                        // whole array, including that first object, is handed to the engine as
                        // card data. With a count of zero the engine keeps whatever it showed
                        // before.
                        if ((int)array.getJSONObject(0).get("count") > 0){
                            engine.setData(array);
                        }

                    } catch (JSONException e) {
                        // Malformed JSON or a missing count field is only logged, and the list
                        // stays unchanged.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network and server errors go to CheckError together with the hosting
                    // activity.
                    CheckError.checkError(getActivity(),error);


                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(mapKeyValue,false);
                }

            };

            volleyVO.getMyQueue().add(stringRequest);
        }

    }





    /**
     * Configures Tangram globally with a Glide image loader. It then builds this fragment's
     * engine, registers the live-item cell and the error, click and card-load supports, and binds
     * the engine to rvContent.
     */
    private void initAsyncVolley() {
        // 异步加载图片的例子，比较重要
        if (getActivity() != null && !getActivity().isFinishing()){
            // Image work is skipped once the activity is finishing. This is checked both when
            // Tangram is initialised and again on every later image load.
            TangramBuilder.init(theContext, new IInnerImageSetter() {
                @Override
                public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE view, @Nullable String url) {
                    if (getActivity() != null && !getActivity().isFinishing()){

                        Glide.with(theContext).load(url).into(view);
                    }
                }
            }, ImageView.class);
        }

        builder = TangramBuilder.newInnerBuilder(theContext);
        // Only JSON items whose type is "listLiveItemCell" are drawn with ListLiveItemCell and
        // ListLiveItemView.
        builder.registerCell("listLiveItemCell", ListLiveItemCell.class, ListLiveItemView.class);
        engine = builder.build();
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());
        engine.addSimpleClickSupport(new MySimpleClickSupport());
        engine.addCardLoadSupport(new CardLoadSupport());
        // Together with the CardLoadSupport added above, this lets the engine request more cards
        // as the end of the list approaches.
        engine.enableAutoLoadMore(true);
        // when left items less than 5 rows, will trigger api load more operation
        engine.setPreLoadNumber(5);
        engine.bindView(rvContent);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwarding each scroll to the engine lets it check the pre-load threshold and
                // trigger card loading.
                engine.onScrolled();
            }
        });
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);
    }
}
