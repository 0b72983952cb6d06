/*
 * Loads all evaluations for one hand-medical product and lists them, and each row opens that
 * evaluation's detail screen. onCreate sets the status bar, then init binds the views and creates
 * the empty list, and only then getData posts the request. That order matters because the response
 * handler appends to alllist and sets the adapter on allrec, both made in init. Requests are
 * tagged with the activity so onDestroy can cancel any that are still pending.
 */
package com.dt.medical.craft.activity;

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

public class HandCommentActivity extends BaseActivity {
    /**
     * Holds the bean being built during parsing; each loop pass creates a new one, so rows already
     * added to alllist are not overwritten.
     */
    private HandCommentBean allComment;
    private List<HandCommentBean> alllist;
    private VolleyVO volleyVO;
    private RecyclerView allrec;
    private ImageView back;
    /**
     * Replaced with a new list for each evaluation, so every bean keeps its own images.
     */
    private List<HandCommentBean.evaluateImgVos> aglist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_comment);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        init();
        getData();
    }

    public void init() {
        this.volleyVO = new VolleyVO(this);

        this.allrec = (RecyclerView) findViewById(R.id.handcommentrec);

        this.back = (ImageView) findViewById(R.id.allback);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stores the address from the ip string resource in the static VolleyVO.sip, which
        // HandCommentDetilActivity puts in front of image paths.
        VolleyVO.sip = getResources().getString(R.string.ip);

        this.allrec.setLayoutManager(new LinearLayoutManager(this));
        this.alllist = new ArrayList<>();
    }

    /**
     * Builds the list from one response; alllist is only appended to here, so each call adds rows
     * after any existing ones.
     */
    private void getData() {
        // The product id goes in the query string, and a missing extra sends 0.
        StringRequest strreq = new StringRequest(Request.Method.POST, this.volleyVO.ip + "/AppHandMedical/findHandMedicalEvaluateByAll?handMedicalProductsId=" + getIntent().getIntExtra("productsId", 0), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("allstrjson", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws when "content" is missing or is not an array, and the
                    // catch below then leaves the list with no adapter. An empty array still
                    // attaches an adapter with zero rows.
                    JSONArray jsonArray = jsonObject.getJSONArray("content");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectAll = jsonArray.getJSONObject(i);
                        // opt reads give 0 or an empty string for an absent key, so an incomplete
                        // record still becomes a row.
                        int evaluateId = jsonObjectAll.optInt("evaluateId");
                        int productsId = jsonObjectAll.optInt("productsId");
                        String productsName = jsonObjectAll.optString("productsName");
                        String evaluationContent = jsonObjectAll.optString("evaluationContent");
                        String userName = jsonObjectAll.optString("userName");
                        String addTime = jsonObjectAll.optString("addTime");
                        String headImg = jsonObjectAll.optString("headImg");
                        String evaluationRating = jsonObjectAll.optString("evaluationRating");
                        int mode = jsonObjectAll.optInt("mode");

                        allComment = new HandCommentBean();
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
                        // Like the opt* reads above, a missing "evaluateImgVos" leaves the row
                        // with an empty image list.
                        JSONArray evaluateImgVos = jsonObjectAll.optJSONArray("evaluateImgVos");
                        for (int j = 0; evaluateImgVos != null && j < evaluateImgVos.length(); j++) {
                            // getJSONObject throws if an entry is not an object, which drops the
                            // whole response and not just this row.
                            JSONObject evaluateImgVo = evaluateImgVos.getJSONObject(j);
                            String handMedicalEvaluationImgURL = evaluateImgVo.optString("handMedicalEvaluationImgURL");
                            Log.d("Eimageurl", "onResponse: " + handMedicalEvaluationImgURL);
                            HandCommentBean.evaluateImgVos evaluateImgVos1 = new HandCommentBean.evaluateImgVos();
                            evaluateImgVos1.setHandMedicalEvaluationImgURL(handMedicalEvaluationImgURL);
                            aglist.add(evaluateImgVos1);
                        }
                        allComment.setEvaluateImgVos(aglist);
                        alllist.add(allComment);
                    }
                    // The adapter is created after the loop, so it receives every parsed row at
                    // once.
                    HandCommentAdapter adapter = new HandCommentAdapter(getApplication(),alllist);
                    allrec.setAdapter(adapter);
                    adapter.setAllxtOnClickListener(new HandCommentAdapter.allxtOnClickListener() {
                        @Override
                        public void allxtOnClick(int position) {
                            Intent intent = new Intent(HandCommentActivity.this, HandCommentDetilActivity.class);
                            // position indexes alllist, the same list the adapter shows. The
                            // evaluateId is sent as "pid", the extra HandCommentDetilActivity
                            // reads as the evaluation to load.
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
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(HandCommentActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // An empty map means the POST sends no form fields.
                HashMap<String, String> map = new HashMap<>();
                return map;
            }
        };
        strreq.setTag(this);
        this.volleyVO.getMyQueue().add(strreq);
    }

    public void setTranslucentStatus() {
        // The status bar colour can only be set from Lollipop on, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.wzdhxn));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so a late response is not delivered to a
        // destroyed screen.
        this.volleyVO.getMyQueue().cancelAll(this);
    }
}
