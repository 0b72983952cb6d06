/*
 * Fragment form of the feedback history list: it fetches pages of feedback records, shows them
 * through RecyclerFeedback, and opens FeedbackDetailsActivity for a tapped row. onCreateView
 * builds the request helper, the list and the loading dialog, and onResume, which follows it,
 * resets index to 1 and loads the first page. index is the paging cursor shared by the response
 * handler and the scroll listener, with 0 meaning no more pages. The tapped record is handed over
 * through the static FeedbackVo.feedbackVo rather than the Intent.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.FeedbackVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerFeedback;
import com.dt.kinfelive.widget.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 历史列表
 */
public class FeedbackFragment extends Fragment {

    private View view;
    private QMUITipDialog tipDialog;
    private VolleyVO volleyVO;
    private RecyclerFeedback myRec;
    private RecyclerView mrvall;
    /**
     * Next page number to request; set to 0 after an empty response, which stops load-more until
     * onResume sets it back to 1.
     */
    private int index = 1;

    /**
     * Attaches an empty Bundle, so getArguments is non-null even though nothing here reads it.
     */
    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onDestroy(){
        // The dialog is created only in onCreateView, so it is still null if the view was never
        // built.
        if (null != tipDialog){
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Posts index, parses the reply as a JSON array of FeedbackVo, then replaces rows on page 1,
     * appends on later pages and advances index.
     */
    private void initVolley(){
        tipDialog.show();
        Map<String,String> map = new HashMap<String,String>();
        map.put("index",String.valueOf(index));
        final Map f = volleyVO.setMapKeyValue(map);
        String url = volleyVO.ip+"/AppFeedBackAndAgreementController/selectFeedbackByUserId";
        //请求
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("strJson",s);
                Gson gson = new Gson();
                ArrayList<FeedbackVo> list = gson.fromJson(s, new TypeToken<ArrayList<FeedbackVo>>() {}.getType());
                tipDialog.hide();
                if (list!=null && list.size()>0){
                    if (index ==1){
                        myRec.setmData(list);
                    }else{
                        myRec.addmData(list);
                    }
                    index ++;
                }else{
                    if (index == 1) {
                        Toast.makeText(getActivity(), "您还没有进行反馈", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(),"暂无更多",Toast.LENGTH_SHORT).show();
                    }
                    // Example: after two non-empty pages index is 3; an empty third page shows the
                    // no-more toast and sets index to 0.
                    index = 0;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tipDialog.hide();
                CheckError.checkError(getActivity(),volleyError);
            }
        }){
            //请求体
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(f);
            }
        };
        //添加到队列
        volleyVO.getMyQueue().add(stringRequest);
    }
    @Override
    public void onResume(){
        super.onResume();
        // Each resume reloads from page 1, so coming back from the details screen refreshes the
        // list and page 1 replaces the old rows.
        index = 1;
        initVolley();
    }
    //数据列表
    private void initRecyclerView(){
        mrvall = ( RecyclerView) view.findViewById(R.id.rv_all);
        GridLayoutManager grid = new GridLayoutManager(getActivity(),1);
        mrvall.setLayoutManager(grid);
        myRec  = new RecyclerFeedback(getActivity(),null);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerFeedback.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                   // Must be assigned before startActivity, because FeedbackDetailsActivity reads
                   // this static field in onCreate instead of getting the record from the Intent.
                   FeedbackVo.feedbackVo = myRec.getmData().get(position);
                    //跳转详情
                    Intent intent1 = new Intent(getActivity(),FeedbackDetailsActivity.class);
                    startActivity(intent1);

            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore(){
                //上拉加载更多
                if (index != 0){
                    initVolley();
                }
            }
        });
    }
    public FeedbackFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.fragment_feedback, container, false);
        volleyVO = new VolleyVO(getActivity());
        initRecyclerView();
        tipDialog = DialogMsg.showDialogLoad(getActivity(),"正在加载");
        return view;
    }
}
