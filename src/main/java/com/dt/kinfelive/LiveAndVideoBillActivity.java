/*
 * Shows one order's charge records, for either live streams or videos, loaded a page at a time
 * into a single-column list. The intent's "key" extra picks the record type and the title, and its
 * "id" extra is sent as the order id. Every resume restarts from page 1, and scrolling to the end
 * fetches the next page. The shared index field carries the next page number between requests and
 * is set to 0 once a page comes back empty, which stops further loading until the next resume.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.OrderGiftVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerLiveAndVideo;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveAndVideoBillActivity extends BaseActivity {
    private RecyclerView mrvall;
    private RecyclerLiveAndVideo myRec;
    private String type;
    /**
     * Next page number to request: it starts at 1, rises by one after each non-empty page, and 0
     * means there are no more pages.
     */
    private int index = 1;
    private VolleyVO volleyVO;

    private QMUITipDialog tipDialog;
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here, before onResume calls initVolley, which shows and hides this same instance.
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        setContentView(R.layout.activity_live_and_video_bill);
        Intent intent = getIntent();
        // Read before initRecyclerView runs, because both the adapter and the title use it.
        type = intent.getStringExtra("key");
        id=intent.getStringExtra("id");
        volleyVO = new VolleyVO(this);
        initRecyclerView();
        initTopbar();
    }

    @Override
    public void onDestroy() {
        if (tipDialog != null) tipDialog.dismiss();
        super.onDestroy();
    }

    private void initTopbar() {
        QMUITopBar topbar = findViewById(R.id.topbar);
        topbar.setTitle(type + "收费详情");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        topbar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initVolley() {
        tipDialog.show();
        String url;
        final Map<String, String> map = new HashMap<>();
        map.put("index", String.valueOf(index));
        // Only the exact value "直播" uses the live-stream endpoint; any other value, null included,
        // queries video charges.
        if ("直播".equals(type)) {
            url = volleyVO.ip + "/AppRechargeController/selectliveChargeOrderID";
        } else {
            url = volleyVO.ip + "/AppRechargeController/selectVideoChargeOrderID";
        }
        map.put("orderId",id);
        Log.d("orderId",id);
        Log.d("url",url);
        // The parameters are built once per call, so the request sends the page number that index
        // held when the call was made.
        final Map map2 = volleyVO.setMapKeyValue(map);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("aaaaa", response);
                Gson gson = new Gson();
                // An empty body makes Gson return null, which the check below treats like an empty
                // page.
                ArrayList<OrderGiftVo> list = gson.fromJson(response, new TypeToken<ArrayList<OrderGiftVo>>() {
                }.getType());
                tipDialog.hide();
                if (list != null && list.size() > 0) {
                    // Page 1 replaces the adapter's data, so a resume does not duplicate rows;
                    // later pages are appended.
                    if (index == 1) {
                        myRec.setmData(list);
                    } else {
                        myRec.addmData(list);
                    }
                    index++;
                } else {
                    if (index == 1) {
                        Toast.makeText(LiveAndVideoBillActivity.this, "暂无记录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LiveAndVideoBillActivity.this, "暂无更多", Toast.LENGTH_SHORT).show();
                    }
                    // For example, after pages 1 and 2 load, index is 3; an empty page 3 shows the
                    // "暂无更多" toast and leaves index at 0 until onResume resets it.
                    index = 0;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tipDialog.hide();
                CheckError.checkError(LiveAndVideoBillActivity.this, error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map2);
            }
        };
        volleyVO.getMyQueue().add(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 reloads from the first page whenever the screen returns, which also
        // clears any earlier end-of-list state.
        index = 1;
        initVolley();

    }

    private void initRecyclerView() {
        mrvall = (RecyclerView) findViewById(R.id.rv_all);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);//创建布局管理
        mrvall.setLayoutManager(gridLayoutManager);
        myRec = new RecyclerLiveAndVideo(this, null, type);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerLiveAndVideo.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // Zero means the last request returned nothing, so no further page is fetched.
                if (index != 0) {
                    initVolley();
                }
            }
        });
    }
}
