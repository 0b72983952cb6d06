/*
 * Shows every review of one oral-care service, whose id comes from the launching intent's "id"
 * extra. getData posts to the server with that id in the query string. It parses the items array
 * into AllComment objects, each with its own list of review images, and only after the whole array
 * parses does it attach a new adapter over the accumulated list. Tapping a review opens
 * EvaluateDetailsActivity with that review's id. Requests tagged with this activity are cancelled
 * in onStop, and onRestart reloads only when no adapter was ever attached.
 */
package com.dt.medical.mouth.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.medical.adapter.AllCommentAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.entity.AllComment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCommentActivity extends BaseActivity {

    private RecyclerView allrec;
    /**
     * Accumulates parsed reviews and is never reset inside getData, so onRestart clears it before
     * reloading to avoid doubled entries.
     */
    private List<AllComment> alllist;
    private AllComment allComment;
    private VolleyVO volleyVO;
    /**
     * Replaced for each review in the loop, so after parsing it refers only to the last review's
     * images.
     */
    private List<AllComment.evaluateImg> aglist;
    private int id; //口腔服务id，用于查询其全部评论


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        findViewById(R.id.allback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the call if the activity is already finishing.
                if (!AllCommentActivity.this.isFinishing()) {
                    AllCommentActivity.this.finish();
                }
            }
        });
        //将状态栏设置成浅色模式，让其中的字符以深色显示出来
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //设置状态栏颜色
        setTranslucentStatus();

        allrec = findViewById(R.id.allrec);
        allrec.setLayoutManager(new LinearLayoutManager(this));
        alllist = new ArrayList<>();
        volleyVO = new VolleyVO(this);
        VolleyVO.sip = getResources().getString(R.string.ip);
        Intent intent = getIntent();
        // When the extra is missing, -1 is kept and sent to the server as the OralcavityId.
        id = intent.getIntExtra("id", -1);
        getData();

    }

    public void setTranslucentStatus() {
        // setStatusBarColor exists only from API 21, hence the check; older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制系统栏背景
            window.setStatusBarColor(getResources().getColor(R.color.wzdhxn));
        }
    }

    private void getData() {
        // The service id travels in the URL query string, because getParams below adds nothing to
        // the POST body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/findByEvaluateAll?" + "OralcavityId=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("allstrjson", "onResponse: " + response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            // A response without an items array throws JSONException, which the
                            // catch logs, and no adapter is attached.
                            JSONArray jsonArray = json.getJSONArray("items");
                            String userName;
                            String pTime;
                            String headImg;
                            String evaluateText;
                            String pStar;
                            String pName;
                            String eImgUrl;
                            int proImgCount;
                            int evaluateId;
                            int pid;
                            json.optInt("oralcavityEvaluate");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                pid = jsonObject.optInt("oralcavityEvaluateServiceId");
                                evaluateId = jsonObject.optInt("oralcavityEvaluateId");
                                pName = jsonObject.optString("oralcavityName");
                                evaluateText = jsonObject.optString("oralcavityEvaluateText");
                                userName = jsonObject.optString("userName");
                                pTime = jsonObject.optString("oralcavityEvaluateAddTime");
                                headImg = jsonObject.optString("headImg");
                                pStar = jsonObject.optString("oralcavityEvaluateStarrating");
                                jsonObject.optInt("evakuateContent");
                                proImgCount = jsonObject.optInt("ImgCount");
                                allComment = new AllComment();
                                allComment.setOralcavityEvaluateStarrating(pStar);
                                allComment.setImgCount(proImgCount);//评价图片总数
                                allComment.setHeadImg(headImg);
                                allComment.setOralcavityEvaluateAddTime(pTime);
                                allComment.setUserName(userName);
                                allComment.setOralcavityEvaluateText(evaluateText);
                                allComment.setOralcavityName(pName);
                                allComment.setOralcavityEvaluateId(evaluateId);
                                allComment.setOralcavityEvaluateServiceId(pid);
                                aglist = new ArrayList<>();
                                // getJSONArray throws when a review has no evaluateImg array; that
                                // aborts the loop before the adapter is built, although earlier
                                // reviews are already in alllist.
                                JSONArray ea = jsonObject.getJSONArray("evaluateImg");
                                for (int j = 0; j < ea.length(); j++) {
                                    JSONObject agjson = ea.getJSONObject(j);
                                    eImgUrl = agjson.optString("eImgUrl");
                                    AllComment.evaluateImg tag = new AllComment.evaluateImg();
                                    tag.seteImgPath(eImgUrl);
                                    aglist.add(tag);
                                }
                                allComment.setEvaluateImg(aglist);
                                alllist.add(allComment);
                            }
                            // Built with the application context over alllist, once per fully
                            // parsed response.
                            AllCommentAdapter allcommentAdapter = new AllCommentAdapter(getApplication(), alllist);
                            allrec.setAdapter(allcommentAdapter);
                            allcommentAdapter.setAllxtOnClickListener(new AllCommentAdapter.allxtOnClickListener() {
                                @Override
                                public void allxtOnClick(int position) {
                                    Intent intent = new Intent(AllCommentActivity.this, EvaluateDetailsActivity.class);
                                    // Sends the review id, not the service id, under the "pid"
                                    // key; position indexes alllist, the same list the adapter was
                                    // given.
                                    intent.putExtra("pid", alllist.get(position).getOralcavityEvaluateId());
                                    startActivity(intent);
                                }
                            });
                            // Logs only the image list of the last parsed review.
                            Log.d("taglist", "onResponse: " + String.valueOf(aglist));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors go to CheckError; the list is left without an
                        // adapter, so a later restart retries.
                        CheckError.checkError(AllCommentActivity.this, error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map params = new HashMap();
                return params;
            }
        };
        // Tagging with this activity lets onStop cancel exactly the requests this screen queued.
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Load again if the request was cancelled in onStop before the list was shown.
        if (allrec.getAdapter() == null) {
            // Clears first because getData appends to alllist; a failed parse may already have
            // left partial entries there.
            alllist.clear();
            getData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelled requests never deliver their response, so if the stop happens before the list
        // arrives, the adapter stays null and onRestart loads again.
        volleyVO.getMyQueue().cancelAll(this);
    }
}
