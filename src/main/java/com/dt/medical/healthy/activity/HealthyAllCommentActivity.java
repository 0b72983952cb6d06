/*
 * Lists every comment on one product. onCreate sets the layout and status bar, init binds the
 * views and the Volley helper, and getData then posts a request for the product id from the
 * launching intent. The response's "content" array becomes HandCommentBean objects, each with its
 * own list of image URLs, collected into alllist and shown through a HandCommentAdapter. Tapping a
 * row opens HealthyCommentDetilActivity with that comment's evaluateId as "pid". Requests are
 * tagged with the activity, and onDestroy cancels them by that tag.
 */
package com.dt.medical.healthy.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.craft.adapter.HandCommentAdapter;
import com.dt.medical.craft.entity.HandCommentBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据商品ID查询商品全部评论
 */
public class HealthyAllCommentActivity extends BaseActivity {
    private RecyclerView allrec;
    /**
     * Holds one bean per element of the response array, in response order. The click listener
     * indexes it with adapter positions, so it must match what the adapter shows.
     */
    private List<HandCommentBean> alllist;
    private HandCommentBean allComment;
    /**
     * Reassigned to a new list for every comment, so beans already added to alllist never share or
     * lose image lists.
     */
    private List<HandCommentBean.evaluateImgVos> aglist;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_allcomment);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Runs after light mode and overrides the status bar colour with the app colour on API 21
        // and above.
        setTranslucentStatus();//状态栏透明

        // init must come first: getData uses volleyVO, allrec and alllist, which init creates.
        init();
        getData();
    }

    private VolleyVO volleyVO;

    public void init() {
        volleyVO = new VolleyVO(this);
        allrec = (RecyclerView) findViewById(R.id.healthycommentrec);
        back = findViewById(R.id.allback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stores the ip string resource in the static VolleyVO.sip. The detail screen prefixes
        // image paths with sip when loading them.
        VolleyVO.sip = getResources().getString(R.string.ip);
        allrec.setLayoutManager(new LinearLayoutManager(this));
        // Created before the request is queued, so the response callback always has a list to
        // append to.
        alllist = new ArrayList<>();
    }

    private void getData() {
        // The product id travels in the query string and is 0 when the intent has no "productsId"
        // extra. The POST body is empty, see getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPhysical/findHandMedicalEvaluateByAll?handMedicalProductsId=" + getIntent().getIntExtra("productsId", 0), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("allstrjson", "onResponse: "+response);
                JSONObject object1;
                try {
                    object1 = new JSONObject(response);
                    JSONArray jsonArray = object1.getJSONArray("content");
                    for (int i = 0; i<jsonArray.length();i++){
                        JSONObject obj = jsonArray.getJSONObject(i);
                            // optInt and optString return 0 or "" for missing fields instead of
                            // throwing, so an incomplete comment still shows with blank values.
                            int evaluateId = obj.optInt("evaluateId");
                            int productsId = obj.optInt("productsId");
                            String productsName = obj.optString("productsName");
                            String evaluationContent = obj.optString("evaluationContent");
                            String userName = obj.optString("userName");
                            String addTime = obj.optString("addTime");
                            String headImg = obj.optString("headImg");
                            String evaluationRating = obj.optString("evaluationRating");
                            int mode = obj.optInt("mode");
                        allComment  = new HandCommentBean();
                            allComment.setEvaluateId(evaluateId);
                            allComment.setEvaluationRating(evaluationRating);
                            allComment.setProductsId(productsId);
                            allComment.setProductsName(productsName);
                            allComment.setEvaluationContent(evaluationContent);
                            allComment.setUserName(userName);
                            allComment.setAddTime(addTime);
                            allComment.setHeadImg(headImg);
                            allComment.setMode(mode);
                            aglist = new ArrayList<>();
                            // getJSONArray throws when "evaluateImgVos" is missing or not an
                            // array. Control then jumps to the catch below, the remaining comments
                            // are not parsed, and no adapter is set.
                            JSONArray jsonArray2 = obj.getJSONArray("evaluateImgVos");
                            for (int j=0;j<jsonArray2.length();j++){
                                JSONObject jj = jsonArray2.getJSONObject(j);
                                String Eimageurl = jj.optString("handMedicalEvaluationImgURL");
                                Log.d("Eimageurl", "onResponse: "+Eimageurl);
                                HandCommentBean.evaluateImgVos evaluateImgVos = new HandCommentBean.evaluateImgVos();
                                evaluateImgVos.setHandMedicalEvaluationImgURL(Eimageurl);
                                aglist.add(evaluateImgVos);
                            }
                        allComment.setEvaluateImgVos(aglist);
                        alllist.add(allComment);
                        }

                    // Built once per response after the loop, so the adapter sees the complete
                    // list. It receives the application context, not the activity.
                    HandCommentAdapter adapter = new HandCommentAdapter(getApplication(),alllist);
                    allrec.setAdapter(adapter);
                    adapter.setAllxtOnClickListener(new HandCommentAdapter.allxtOnClickListener() {
                        @Override
                        public void allxtOnClick(int position) {
                            Intent intent = new Intent(HealthyAllCommentActivity.this,HealthyCommentDetilActivity.class);
                            // position indexes alllist, the same list the adapter was given, so
                            // the id passed matches the tapped row.
                            intent.putExtra("pid",alllist.get(position).getEvaluateId());
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error1) {
                // Network and server errors go to the shared CheckError handler. The list stays
                // empty.
                CheckError.checkError(HealthyAllCommentActivity.this,error1);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // No form fields are sent; the only parameter is the id in the URL.
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // The activity is the tag that onDestroy cancels by.
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);
    }



    /**
     * 透明状态栏
     */
    public void setTranslucentStatus() {
        // Window.setStatusBarColor exists only from API 21. On older devices the method leaves the
        // status bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.wzdhxn));//改成状态栏颜色
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued Volley requests tagged with this activity once it is destroyed.
        volleyVO.getMyQueue().cancelAll(this);
    }
}
