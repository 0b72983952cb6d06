/*
 * Hosts the search screen: a query box with search, clear and back buttons above a container that
 * shows either a hot-search fragment or a results fragment. A submitted query is screened against
 * SPConfig.MESSGE, saved through RecordsDao, and then counted on the server. Only a non-zero count
 * swaps in SearchResultFragment with the term and that count. Clearing the box brings the
 * hot-search fragment back.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecordsDao;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SPConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchViewActivity extends BaseActivity {

    /**
     * Last accepted term. jumpSearchResult sets it, and switchFragment passes it to
     * SearchResultFragment.
     */
    private String searchString = "";
    private View searchButton, clearSearch, back;

    private VolleyVO volleyVO;
    private RecordsDao mRecordsDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        volleyVO = new VolleyVO(SearchViewActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        //初始化记录类,用于保存搜索记录
        mRecordsDao = new RecordsDao(this,"007");

        clearSearch = findViewById(R.id.iv_clear_search);
        clearSearch.setOnClickListener(onClickListener);
        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(onClickListener);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(onClickListener);
        // The screen opens on the hot-search view.
        switchFragment(0,0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the address is reloaded from resources whenever the activity
        // returns to the foreground.
        volleyVO.sip = getResources().getString(R.string.ip);
        volleyVO.ismDate(this);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The query box is looked up on every click rather than cached.
            EditText search = findViewById(R.id.edit_query);
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.iv_clear_search) {
                search.setText("");
                switchFragment(0,0);
            } else if (id == R.id.iv_search) {
                String tag = search.getText().toString();
                // Rejects any query that contains one of the SPConfig.MESSGE entries as a
                // substring. It shows a toast and sends nothing.
                for (String mm : SPConfig.MESSGE) {
                    if (tag.contains(mm)) {
                        ToastUtil.toastShortMessage("\u4f60\u4e0d\u80fd\u8f93\u5165\u8fd9\u4e2a\uff01");
                        return;
                    }
                }
                jumpSearchResult(tag);
            }
        }
    };

    /**
     * typeMessage 0 shows SearchHotFragment, and 1 shows SearchResultFragment with searchString
     * and stateNum. Any other value commits an empty transaction. Each call creates a new fragment
     * that replaces whatever is in search_viewpager.
     */
    private void switchFragment(int typeMessage, int stateNum) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (typeMessage == 0){
            SearchHotFragment searchHotFragment = new SearchHotFragment();
            transaction.replace(R.id.search_viewpager, searchHotFragment);
        }else if (typeMessage == 1){

            SearchResultFragment searchResultFragment = new SearchResultFragment();

            Bundle mBundle = new Bundle();
            mBundle.putString("searchstring",searchString);
            //用于获取当前searchstring的搜索结果数量
            mBundle.putInt("stateNum",stateNum);
            searchResultFragment.setArguments(mBundle);
            transaction.replace(R.id.search_viewpager,searchResultFragment);
        }

        // commitAllowingStateLoss lets this run from the network callback even after the
        // activity's state has been saved. The trade-off is that the change may be lost if that
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Empty text shows a dialog and does nothing else. Otherwise the term is stored in
     * searchString and recorded before the count request, so it is saved even if the request
     * fails.
     */
    public void jumpSearchResult(String newText) {
        if (TextUtils.isEmpty(newText)){
            Dialog.mydialog(SearchViewActivity.this,"\u8bf7\u8f93\u5165\u9700\u8981\u641c\u7d22\u7684\u5185\u5bb9");
        }else {
            searchString = newText;
            mRecordsDao.addRecords(newText);

            Map<String, String> map1 = new HashMap<>();
            // userId falls back to "0" both when there is no account data and when its uid is
            // empty.
            if (volleyVO.getAccountData(SearchViewActivity.this) != null){
                String uid = volleyVO.getAccountData(SearchViewActivity.this).get("uid");
                if(TextUtils.isEmpty(uid)){
                    map1.put("userId","0");
                }else{
                    map1.put("userId", uid);
                }
            }else{
                map1.put("userId","0");
            }
            map1.put("record", newText);
            Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(map1);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectDataCountByRecord", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response body is the bare count as text. For example, "7" opens the
                    // results with stateNum 7, while "0" shows a dialog and keeps the current
                    // fragment.
                    Integer res = Integer.parseInt(response);
                    if (res == 0){
                        Dialog.mydialog(SearchViewActivity.this,"\u6ca1\u6709\u627e\u5230\u76f8\u5173\u7684\u76f4\u64ad\u4e0e\u77ed\u89c6\u9891");
                    }else {
                        switchFragment(1,res);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network and server errors go to CheckError together with this activity.
                    CheckError.checkError(SearchViewActivity.this,error);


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

}
