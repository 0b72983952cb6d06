/*
 * Shows one comment in detail: the user's avatar, name and time, the text and star rating, the
 * product's name, price and image, and a horizontally paged strip of the comment's images.
 * onCreate calls init to bind the views and create the Volley helper, reads the comment id from
 * the "pid" extra, and then getData posts a request for that id. The response's "content" object
 * fills the views and builds the image adapter. Requests are tagged with the volleyVO instance.
 * onDestroy cancels by that tag, while onStop cancels by the activity tag.
 */
package com.dt.medical.healthy.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.medical.adapter.EvaluateImageAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.entity.PxImage;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.liteav.demo.beauty.RatingBarUtil.ScaleRatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价图文详情
 */
public class HealthyCommentDetilActivity extends BaseActivity {
    /**
     * The comment id from the "pid" extra, 0 when absent. It must be read before getData, because
     * the request URL is built from it.
     */
    private int pid;

    private ImageView pheadmage;
    private String headImgUrl;
    private TextView pname;
    private TextView ptime;
    private ImageView pxgoodsimage;
    private TextView spmiaoshu;
    private TextView spprice;

    private RecyclerView pxrec;
    /**
     * One PxImage per comment image. It is created in onCreate before the request, because the
     * response callback appends to it.
     */
    private List<PxImage> spimglist;

    private TextView handpingnei;
    /**
     * The raw rating text as received. The bar itself is set from a numeric read of the same key.
     */
    private String evaluationRating;
    private ScaleRatingBar mRationgbarNew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_commentdetails);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Must run before getData, which needs volleyVO and the bound views.
        init();

        pid = getIntent().getIntExtra("pid",0);
        Log.d("pid", "onCreate: "+pid);
        spimglist = new ArrayList<>();//查询商品评论图片
        // Volley delivers responses on the main thread. The callback therefore cannot run before
        // onCreate returns, so the bar setup below always finishes before the real rating arrives.
        getData();

        // The bar shows 3 until the response sets the rating; the calls after it turn off pressing, focus, clicks, scrolling
        // and clearing so it only displays.
        mRationgbarNew.setRating(3);
        mRationgbarNew.setPressed(false);
        mRationgbarNew.setFocusable(false);
        mRationgbarNew.setOnClickListener(null);
        mRationgbarNew.setIsIndicator(false);
        mRationgbarNew.setClickable(false);
        mRationgbarNew.setScrollable(false);
        mRationgbarNew.setClearRatingEnabled(false);

    }

    private VolleyVO volleyVO;

    private void init() {
        volleyVO = new VolleyVO(this);
        ImageView back = (ImageView) findViewById(R.id.sort_back);
        pxrec = (RecyclerView) findViewById(R.id.healthycommentdetailsrec);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pheadmage = (ImageView) findViewById(R.id.pheadmage);
        pname = (TextView) findViewById(R.id.pname);
        ptime = (TextView) findViewById(R.id.ptime);
        pxgoodsimage = (ImageView) findViewById(R.id.pgoogdsimage);
        spmiaoshu = (TextView)findViewById(R.id.pgoodsmiaoshu);
        spprice = (TextView) findViewById(R.id.goodnowprice);
        mRationgbarNew = (ScaleRatingBar) findViewById(R.id.monthallcomrating_d);//评语星级
        handpingnei = (TextView) findViewById(R.id.handpingnei);//评语内容

    }

    private void getData() {

        // The comment id is in the query string. getParams adds no body fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPhysical/findHandMedicalEvaluateByDetails?handMedicalEvaluationId=" + pid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject object, object1, object2;
                try {
                    object = new JSONObject(response);
                    Log.e("json", object.toString());
                    // getJSONObject throws if "content" is missing. The handler then goes straight
                    // to the catch and no view is filled.
                    object1 = object.getJSONObject("content");

                    //用户头像
                     headImgUrl = object1.optString("headImg");
                    Log.d("xndy", "onResponse: "+headImgUrl);
                    // Image paths are relative and are prefixed with VolleyVO.sip, the value
                    // HealthyAllCommentActivity.init assigns from the ip resource. The head
                    // placeholder shows while loading.
                    Glide.with(HealthyCommentDetilActivity.this).load(VolleyVO.sip+headImgUrl).placeholder(R.mipmap.head).into(pheadmage);
                    //用户名
                    String userName = object1.getString("userName");
                    pname.setText(userName);
                    //评价时间
                    String evaluationAddTime = object1.getString("evaluationAddTime");
                    ptime.setText(evaluationAddTime);
                    //评论用户的评价
                    String evaluationContent = object1.getString("evaluationContent");
                    handpingnei.setText(evaluationContent);

                    //商品名称
                    String spmiaoshu1 = object1.getString("productsName");
                    spmiaoshu.setText(spmiaoshu1);
                    //商品价格
                    try {
                        // A numeric string keeps its scale, so "99.00" shows as "99.00".
                        // Non-numeric text throws NumberFormatException, which is caught here so
                        // the rest of the fields still load, and the price view keeps its layout
                        // text.
                        BigDecimal bz = new BigDecimal(object1.getString("activityPrice"));
                        spprice.setText(bz.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    //评价星级
                    evaluationRating = object1.getString("evaluationRating");
                    // optDouble parses numeric strings too, so "4.5" gives 4.5. It falls back to 3
                    // when the value cannot be read as a number.
                    mRationgbarNew.setRating((float) object1.optDouble("evaluationRating", 3));

                    //商品图片原图
                    String productsImg = object1.getString("productsImg");

                    Glide.with(HealthyCommentDetilActivity.this).load(VolleyVO.sip+productsImg).placeholder(R.drawable.yujiazai_shangpin_photo).into(pxgoodsimage);//主图

                    //评价图片
                    JSONArray array = object1.getJSONArray("evaluateImgVos");
                    // Each element contributes one URL. getString throws if an element has none,
                    // which stops the loop before the adapter is set.
                    for(int i = 0;i < array.length();i++){
                        object2 = array.getJSONObject(i);
                        String pxgoodsurl2 = object2.getString("handMedicalEvaluationImgURL");
                        PxImage px = new PxImage();
                        px.seteImgUrl(pxgoodsurl2);
                        spimglist.add(px);
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HealthyCommentDetilActivity.this);
                    // Horizontal layout together with the PagerSnapHelper below makes the strip
                    // settle on one image per swipe, like a gallery.
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    pxrec.setLayoutManager(linearLayoutManager);
                    EvaluateImageAdapter evaluateImageAdapter = new EvaluateImageAdapter(getApplication(),spimglist);
                    pxrec.setAdapter(evaluateImageAdapter);
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(pxrec);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error1) {
                CheckError.checkError(HealthyCommentDetilActivity.this,error1);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // Tagged with the volleyVO instance, which is the tag onDestroy cancels by.
        stringRequest.setTag(volleyVO);
        volleyVO.getMyQueue().add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy runs.
        volleyVO.getMyQueue().cancelAll(volleyVO);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only requests tagged with the activity itself.
        volleyVO.getMyQueue().cancelAll(this);
    }
}
