/*
 * Shows one evaluation in detail, found by the integer "pid" from the intent (0 if absent).
 * onCreate binds the views, reads pid and creates the image list, then getData posts to
 * findByDetails with that id in the query string. The response's "items" object fills the reviewer
 * header, review text, star rating, product name, price and image, and a horizontal, snapping list
 * of review images. The request is tagged with the activity, and onDestroy cancels it.
 */
package com.dt.medical.mouth.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class EvaluateDetailsActivity extends BaseActivity {
private VolleyVO volleyVO;
private RecyclerView pxrec;
private ImageView pheadmage;
private TextView pname;
private TextView ptime;
private ImageView pxgoodsimage;
private TextView spmiaoshu;
private TextView spprice;
private String headImgUrl;
/**
 * Created in onCreate before getData, because the response handler adds the review images to it.
 */
private List<PxImage> spimglist;
private ScaleRatingBar mRationgbarNew;
private  TextView handpingnei;
/**
 * The evaluation id placed in the request URL; 0 when the intent has no "pid" extra.
 */
private  int pid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        volleyVO=new VolleyVO(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_evaluate_details);
        ImageView pbakc=findViewById(R.id.sort_back);
        pbakc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
        // Read before getData runs, because the request URL is built from pid.
        pid = getIntent().getIntExtra("pid", 0);
        Log.d("pid", "onCreate: "+pid);
        spimglist = new ArrayList<>();
        pxrec = findViewById(R.id.pxrec);

        getData();
    }

    private void init() {
        pheadmage = findViewById(R.id.pheadmage);
        pname = findViewById(R.id.pname);
        ptime = findViewById(R.id.ptime);
        pxgoodsimage = findViewById(R.id.pgoogdsimage);
        spmiaoshu = findViewById(R.id.pgoodsmiaoshu);
        spprice = findViewById(R.id.goodnowprice);

        mRationgbarNew=findViewById(R.id.monthallcomrating_d);
        handpingnei=findViewById(R.id.handpingnei);

    }

    private void getData() {
        // The id goes in the URL query string; getParams returns an empty map, so the POST body
        // carries no parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/findByDetails?"+"oralcavityEvaluateId="+ pid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //解析所有数据
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every field is read from "items". getString, getInt and getJSONArray throw
                    // on a missing key, which jumps to the catch and leaves the views after that
                    // point unset. optString for headImgUrl gives "" instead of throwing.
                    JSONObject items=jsonObject.getJSONObject("items");
                    //获取数据
                    //据获取图片
                    headImgUrl = items.optString("headImgUrl");

                    Log.d("xndy", "onResponse: "+headImgUrl);
                    // Image paths in the reply are relative and are prefixed with VolleyVO.sip;
                    // the placeholder shows until the load completes.
                    Glide.with(EvaluateDetailsActivity.this).load(VolleyVO.sip+headImgUrl).placeholder(R.mipmap.head).into(pheadmage);
                    String userName = items.getString("userName");

                    pname.setText(userName);
                    String oralCavityEvaluateAddTime = items.getString("oralCavityEvaluateAddTime");
                    ptime.setText(oralCavityEvaluateAddTime);
                    String oralCavityEvaluateText = items.getString("oralCavityEvaluateText");
                    handpingnei.setText(oralCavityEvaluateText);

                    int evaluateCount = items.getInt("evaluateCount");

                    String oralCavityName = items.getString("oralCavityName");
                    spmiaoshu.setText(oralCavityName);
                    // The price string goes through BigDecimal, which keeps its scale, so "12.50"
                    // is shown as "12.50".
                    BigDecimal oralCavityPrice = new BigDecimal(items.getString("oralCavityPrice")) ;
                    spprice.setText(oralCavityPrice.toString());
                    String oralcavityEvaluateStarrating=items.getString("oralcavityEvaluateStarrating");
                    Log.d("orating", "onResponse: "+oralcavityEvaluateStarrating);
                    // The star rating arrives as a string, for example "4.5", and is parsed to
                    // 4.5f for the bar.
                    mRationgbarNew.setRating(Float.parseFloat(oralcavityEvaluateStarrating));

                    //让评分数不可改变
                    mRationgbarNew.setPressed(false);
                    mRationgbarNew.setFocusable(false);
                    mRationgbarNew.setOnClickListener(null);
                    mRationgbarNew.setIsIndicator(false);
                    mRationgbarNew.setClickable(false); //false表示不能点击
                    mRationgbarNew.setScrollable(false);//false表示不能滑动
                    mRationgbarNew.setClearRatingEnabled(false);//false表示不能将评分全部置0



                    int oralCavityFabulous= items.getInt( "oralCavityFabulous" );

                    //加载图片
                    String OralcavityImg = items.getString("OralcavityImg");

                    Log.d("spig", "onResponse: "+OralcavityImg);
                    Glide.with(EvaluateDetailsActivity.this).load(VolleyVO.sip+OralcavityImg).placeholder( R.drawable.yujiazai_shangpin_photo).into(pxgoodsimage);
                    // Each entry's "eImgUrl" is wrapped in a PxImage and added in reply order; an
                    // empty array leaves the list empty.
                    JSONArray evaluateImg = items.getJSONArray("evaluateImg");
                    for (int i = 0; i < evaluateImg.length(); i++) {
                        JSONObject eImg = evaluateImg.getJSONObject(i);
                        String evaluateImgUrl = eImg.getString("eImgUrl");

                        PxImage pxImage = new PxImage();
                        pxImage.seteImgUrl(evaluateImgUrl);
                        spimglist.add(pxImage);


                    }
                    // The review images scroll horizontally; the PagerSnapHelper makes a fling
                    // settle on a single image.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EvaluateDetailsActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    pxrec.setLayoutManager(linearLayoutManager);
                    // The adapter is given the application context rather than the activity.
                    EvaluateImageAdapter evaluateImageAdapter = new EvaluateImageAdapter(getApplication(), spimglist);
                    pxrec.setAdapter(evaluateImageAdapter);

                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(pxrec);



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EvaluateDetailsActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(EvaluateDetailsActivity.this, error);

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                return map;
            }
        };
        // The activity is the tag, so cancelAll(this) in onDestroy drops the request if it is
        // still pending and its callbacks are not delivered.
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        volleyVO.getMyQueue().cancelAll(this);
    }
}
