/*
 * Loads and shows the craftsman home list for one category. onCreate shows a loading dialog, and
 * initVolley posts to homePageInformation with the "sortId" extra and the stored uid in the query.
 * processData splits the reply into its classification, rotation and short-video arrays, puts them
 * into a new CraftsmantBean, and attaches a fresh CraftsmantRecycleAdapter. Pull-to-refresh reruns
 * the same request. onActivityResult adjusts the num of cached videos from id lists returned by a
 * started screen and refreshes each matching row.
 */
package com.dt.medical.craft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.craft.adapter.CraftsmantRecycleAdapter;
import com.dt.medical.craft.entity.CraftsmantBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//手艺人 列表界面
public class CraftsmantActivity extends BaseActivity {
    private CraftsmantRecycleAdapter adapter;
    private RecyclerView rvContent;
    private CraftsmantBean resultBean;
    private VolleyVO volleyVO;
    private QMUITipDialog tipDialog;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Parsed video list from the last response, kept so onActivityResult can find rows by index;
     * it is null until the first response.
     */
    List<CraftsmantBean.VideoBean> VideoBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_craftsmant);
        // Shown before the first request; either processData or the error listener hides it.
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        tipDialog.show();
        rvContent = findViewById(R.id.rvContent_craftsman);
        volleyVO = new VolleyVO(this);
        findViewById(R.id.channel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initVolley();
        //下拉刷新
        pullDownRefreshListener();
    }

    //下拉刷新
    private void pullDownRefreshListener() {
        // Volley delivers replies after onCreate returns, so this field is set before any callback
        // touches it.
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshLayout_craftsman);
        //设置刷新时动画的颜色，可以设置4个
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light
        );
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Each refresh rebuilds the whole list, because processData creates a new bean and
                // adapter every time.
                tipDialog.show();
                initVolley();
            }
        });

    }

    private void initVolley() {
        Map<String, String> data = VolleyVO.getAccountData(this);
        String uid = data.get("uid");
        String sortId = getIntent().getStringExtra("sortId");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppHandMedical/homePageInformation?twoid=" + sortId + "&uId=" + uid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    processData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure, both the dialog and the refresh spinner are cleared so the user can
                // pull again.
                tipDialog.hide();
                refreshLayout.setRefreshing(false);
                Toast.makeText(CraftsmantActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    private void processData(String response) {
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = JSON.parseObject(response, CraftsmantBean.class);
            // The three arrays are read by key as raw JSON text and each is parsed into its own
            // typed list.
            String classficati = jsonObject.getString("classification");
            String banner_info = jsonObject.getString("rotation");
            String video_info = jsonObject.getString("shortvideomessagesWeb");
            Log.e("json-*-",response);
            resultBean = new CraftsmantBean();
            List<CraftsmantBean.Classification> listsort = JSON.parseArray(classficati, CraftsmantBean.Classification.class);
            resultBean.setSort_info(listsort);

            List<CraftsmantBean.BannerInfoBean> listBanner = JSON.parseArray(banner_info, CraftsmantBean.BannerInfoBean.class);
            resultBean.setBanner_info(listBanner);

            VideoBeans = JSON.parseArray(video_info,CraftsmantBean.VideoBean.class);
            resultBean.setVideo_info(VideoBeans);

            // A one-span grid is a single column; the layout manager and adapter are replaced on
            // every response.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            rvContent.setLayoutManager(layoutManager);

            adapter = new CraftsmantRecycleAdapter(this, resultBean,refreshLayout);
            rvContent.setAdapter(adapter);
            // Reached only for a non-empty body; an empty body skips everything above and leaves
            // the dialog and spinner showing.
            tipDialog.hide();
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回时没有结果或列表尚未加载
        if (data == null || VideoBeans == null) {
            return;
        }

        // "Insertvideo" and "Removevideo" hold list text such as "[3, 17]". Each video whose id
        // is one of the listed ids gets its num raised or lowered by one.
        String Insertvideo = data.getStringExtra("Insertvideo");
        //转成集合
        List<String> list = Arrays.asList(Insertvideo.replace("[", "").replace("]", "").split(", "));
        // Example: Insertvideo "[3, 17]" becomes ["3", "17"]. A video with id 17 and num 4 becomes
        // 5, and upItem redraws row i. Ids are matched as text, so the list must use ", " between
        // entries.
        for (int i = 0; i < VideoBeans.size(); i++) {
            if(list.contains(VideoBeans.get(i).getId()+"")){
                Integer integer = Integer.valueOf(VideoBeans.get(i).getNum()).intValue();
                Integer num=integer+1;
                VideoBeans.get(i).setNum(num);
                adapter.upItem(i,VideoBeans.get(i));
            }
        }
        // Same parsing as above, but each listed video loses one; a video listed in both extras
        // ends where it started.
        String  Removevideo= data.getStringExtra("Removevideo");
        //转成集合
        List<String> Removelist= Arrays.asList(Removevideo.replace("[","").replace("]","").split(", "));
        for (int i = 0; i < VideoBeans.size(); i++) {
            if(Removelist.contains(VideoBeans.get(i).getId()+"")){
                Integer integer = Integer.valueOf(VideoBeans.get(i).getNum()).intValue();
                Integer num=integer-1;
                VideoBeans.get(i).setNum(num);
                adapter.upItem(i,VideoBeans.get(i));
            }
        }


    }
}
