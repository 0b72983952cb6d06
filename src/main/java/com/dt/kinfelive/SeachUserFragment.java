/*
 * Shows a paged list of users that match a search term, fetched by POST from the server and shown
 * in a one-column RecyclerView. onCreateView builds the adapter and the loading dialog. onResume
 * resets the page counter to 1 and calls initVolley, and the scroll listener calls initVolley
 * again for each later page. The field index is the shared paging state: it holds the next page to
 * request, grows after each non-empty page, and is set to 0 when a page comes back empty, which
 * stops further loads. Tapping a row opens a profile screen only when the saved account data has a
 * non-empty uid.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dt.kinfelive.vo.SeachUserVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerUser;
import com.dt.kinfelive.widget.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SeachUserFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    private RecyclerUser myRec;
    private View view;
    private VolleyVO volleyVO;
    /**
     * Next page to request: 1 means the response replaces the list, a larger value means it is
     * appended, and 0 means the last page came back empty.
     */
    private int index = 1;
    private RecyclerView mrvall;

    private QMUITipDialog tipDialog;

    @Override
    public void onDestroy() {
        // tipDialog is only assigned in onCreateView, so it is null if the view was never created.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
    public static SeachUserFragment newInstance(String param1) {
        SeachUserFragment fragment = new SeachUserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so the first response replaces the list instead of
        // adding to it, for example after returning from a profile screen.
        index = 1;
        initVolley();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_seach_user, container, false);
        volleyVO=new VolleyVO(getActivity());
        initRecyclerView();
        // initVolley shows and dismisses this dialog without a null check, so it must exist before
        // onResume runs; the fragment lifecycle calls onCreateView first.
        tipDialog= DialogMsg.showDialogLoad(getActivity(),"正在加载");
        return  view;
    }
    private void initVolley(){
        // A null or blank search term sends no request, and the list stays empty.
        if(mParam1 != null && mParam1.trim().length() > 0){
            tipDialog.show();
            Map<String,String> map=new HashMap<>();
            map.put("index",String.valueOf(index));
            map.put("seacher",mParam1);

            Map params = volleyVO.setMapKeyValue(map);

            StringRequest stringRequest=new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectUserByNameOrPid",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            tipDialog.dismiss();
                            Gson gson=new Gson();
                            ArrayList<SeachUserVO> seachUserVOS;
                            try{
                                // On a parse failure the method returns before index changes, so
                                // the next scroll asks for the same page again.
                                seachUserVOS=gson.fromJson(response,new TypeToken<ArrayList<SeachUserVO>>(){}.getType());
                            }catch (Exception e){
                                DialogMsg.showDialog("数据异常",getActivity());
                                return;
                            }
                            if (seachUserVOS != null  && seachUserVOS.size() > 0){
                                // Example: page 1 returns 10 users, setmData shows them and index
                                // becomes 2; a scroll requests page 2, addmData appends and index
                                // becomes 3; page 3 returns an empty list, the "no more" toast
                                // appears and index becomes 0.
                                if(index == 1){
                                    myRec.setmData(seachUserVOS);
                                }else{
                                    myRec.addmData(seachUserVOS);
                                }
                                index++;
                            }else{
                                if(index == 1){
                                    Toast.makeText(getActivity(), "没有查询到用户信息", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
                                }
                                // With index at 0, onLoadMore stops requesting until onResume sets
                                // it back to 1.
                                index = 0;
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    tipDialog.dismiss();
                    // index is left unchanged on a network error, so a later scroll retries the
                    // same page.
                    CheckError.checkError(getActivity(),error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(params);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        }
    }
    //初始化RecyclerView
    private void initRecyclerView() {
        mrvall=(RecyclerView)view.findViewById(R.id.rv_all);
        //设置LayoutManager为1列
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        mrvall.setLayoutManager(manager);
        //设置适配器
        myRec = new RecyclerUser(getActivity(),null);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerUser.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion indexes the adapter's current data; a user ID that is not above zero is
                // treated as bad data and no profile is opened.
                if(myRec.getmData().get(postion).getUserID()>0){
                    // Both missing account data and an empty uid lead to the same login prompt.
                    if (VolleyVO.getAccountData(getActivity()) != null) {
                        if (TextUtils.isEmpty((VolleyVO.getAccountData(getActivity())).get("uid"))) {
                            DialogMsg.showDialog("请登录后查看", getActivity());
                        } else {
                            Intent intent = new Intent(getActivity(), MaininforActivity.class);
                            intent.putExtra("uid", myRec.getmData().get(postion).getUserID().toString());
                            startActivity(intent);
                        }
                    } else {
                        DialogMsg.showDialog("请登录后查看", getActivity());
                    }
                }else{
                    DialogMsg.showDialog("该用户数据异常",getActivity());
                }

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        //滑动监听
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // index is 0 only after an empty page, so scrolling at the end of the results
                // sends no request.
                if(index != 0){
                    initVolley();
                }
            }
        });
    }
}
