/*
 * Shows every evaluation for one service, chosen by the int extra "productsId", in a vertical
 * RecyclerView. onCreate sets the layout and the status bar, init binds the views and creates the
 * shared list, and getData then posts one Volley request. The response is turned into
 * EvaluationBean objects, each with its own image list, and handed to a
 * FreeShopeDetailsListAdapter. The request is tagged with the activity so onStop can cancel it,
 * and the kept reference lets onRestart send it again when that cancel cut it short.
 */
package com.dt.medical.free.activity;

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
import com.dt.medical.bean.FreeDetailBean;
import com.dt.medical.free.adapter.FreeShopeDetailsListAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeAllCommentActivity extends BaseActivity {
    private RecyclerView allrec;
    /**
     * Collects every parsed evaluation; it is created once in init and passed whole to the adapter
     * after each response.
     */
    private List<FreeDetailBean.EvaluationBean> alllist;
    private FreeDetailBean.EvaluationBean allComment;
    /**
     * Image list of the evaluation being parsed; a new list is made for each entry so entries
     * never share images.
     */
    private List<FreeDetailBean.EvaluationBean.ServiceEvaluationImgJsonBean> aglist;
    private VolleyVO volleyVO;
    private ImageView back;
    /**
     * Last request sent, kept so onRestart can tell whether onStop cancelled it.
     */
    private StringRequest commentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_allcomment);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        // init must run before getData, which reads volleyVO and appends to alllist.
        init();
        getData();
    }

    public void init() {
        volleyVO = new VolleyVO(this);
        allrec = findViewById(R.id.healthycommentrec);
        back = (ImageView) findViewById(R.id.allback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stores the R.string.ip resource in the static VolleyVO.sip field before getData builds
        // its URL.
        VolleyVO.sip=getResources().getString(R.string.ip);
        allrec.setLayoutManager(new LinearLayoutManager(this));
        alllist = new ArrayList<>();
    }

    private void getData() {
        // The service id travels only in the query string, e.g. productsId 12 gives
        // .../queryPhysicalEvaluation?handMedicalService=12; a missing extra sends 0.
        StringRequest allcomment = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppZeroGroup/queryPhysicalEvaluation?" + "handMedicalService=" + getIntent().getIntExtra("productsId", 0), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Log.d("allstrjson", "onResponse: " + s);
                try {
                    JSONObject json = new JSONObject(s);
                    // getJSONArray throws if "content" is absent or not an array, which jumps
                    // straight to the catch and sets no adapter.
                    JSONArray json_evaluation = json.getJSONArray("content");
                    for (int j = 0; j < json_evaluation.length(); j++) {
                        JSONObject jsonObject = json_evaluation.getJSONObject(j);
                        // optInt and optString fall back to 0 and an empty string, so a missing
                        // scalar field never stops the parse.
                        int evaluateId = jsonObject.optInt("evaluateId");
                        int productsId = jsonObject.optInt("productsId");
                        String productsName = jsonObject.optString("productsName");
                        String evaluationContent = jsonObject.optString("evaluationContent");
                        String userName = jsonObject.optString("userName");
                        String addTime = jsonObject.optString("addTime");
                        String headImg = jsonObject.optString("headImg");
                        String evaluationRating = jsonObject.optString("evaluationRating");
                        allComment = new FreeDetailBean.EvaluationBean();
                        allComment.setHandMedicalEvaluationId(evaluateId);
                        allComment.setHandMedicalEvaluationRating(evaluationRating);
                        // The item's productsId is stored in the bean's order id field.
                        allComment.setHandMedicalOrderID(productsId);
                        allComment.setServiceName(productsName);
                        allComment.setHandMedicalEvaluationContent(evaluationContent);
                        allComment.setUserName(userName);
                        allComment.setHandMedicalEvaluationAddTime(addTime);
                        allComment.setUserUrl(headImg);
                        aglist = new ArrayList<>();
                        // Unlike the scalar fields, a missing image array throws and stops parsing
                        // at this entry; entries already added stay in alllist, but no adapter is
                        // set.
                        JSONArray imgjson = jsonObject.getJSONArray("serviceEvaluationImgJson");
                        for (int i = 0; i < imgjson.length(); i++) {
                            JSONObject obj = imgjson.getJSONObject(i);
                            String Eimageurl = obj.optString("evaluationImg");
                            Log.d("Eimageurl", "onResponse: " + Eimageurl);
                            FreeDetailBean.EvaluationBean.ServiceEvaluationImgJsonBean serviceEvaluationImgJsonBean = new FreeDetailBean.EvaluationBean.ServiceEvaluationImgJsonBean();
                            serviceEvaluationImgJsonBean.setEvaluationImg(Eimageurl);
                            aglist.add(serviceEvaluationImgJsonBean);

                        }
                        allComment.setServiceEvaluationImgJson(aglist);
                        alllist.add(allComment);

                    }
                    // A fresh adapter is built for each response over the same alllist, and it
                    // gets the application context rather than the activity.
                    FreeShopeDetailsListAdapter mallAdapter = new FreeShopeDetailsListAdapter(FreeAllCommentActivity.this.getApplication());
                    mallAdapter.setDatas(alllist, true);
                    allrec.setAdapter(mallAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Error display is left to CheckError, with this activity as its context.
                CheckError.checkError(FreeAllCommentActivity.this,volleyError);
            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                // No form body is sent; the POST carries its only parameter in the URL.
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        // This tag is what cancelAll(this) in onStop matches on.
        allcomment.setTag(this);
        commentRequest = allcomment;
        volleyVO.getMyQueue().add(allcomment);
    }

    public void setTranslucentStatus() {
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor and the bar background flag exist only from API 21, which
            // is why this code sits inside the version check.
            Window window = getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.wzdhxn));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A request cancelled in onStop before it finished is sent again.
        if (commentRequest != null && commentRequest.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every queued or running request tagged with this activity; Volley then delivers
        // neither callback for it.
        volleyVO.getMyQueue().cancelAll(this);
    }
}
