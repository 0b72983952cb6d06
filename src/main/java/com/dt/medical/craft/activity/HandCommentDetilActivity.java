/*
 * Shows one evaluation in detail: the reviewer's avatar, name and time, the text, the product's
 * name, price and picture, the star rating, and a swipeable strip of evaluation photos. The
 * evaluation id arrives as the "pid" extra, which HandCommentActivity sets from the tapped row,
 * and getData posts it to the server. init binds the views before getData runs because the
 * response handler writes straight into them. The photo list is also created before the request so
 * the handler can append to it.
 */
package com.dt.medical.craft.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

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

public class HandCommentDetilActivity extends BaseActivity {
    private TextView pname, ptime, pmiaoshu, spmiaoshu, spprice, handpingnei;
    private ImageView pheadmage, pxgoodsimage;
    private RecyclerView pxrec;
    private List<PxImage> spimglist;
    private VolleyVO volleyVO;
    private String headImgUrl;
    /**
     * Defaults to 0 when the extra is missing, and that 0 is still sent as the id.
     */
    private int pid;
    private ScaleRatingBar mRationgbarNew;
    private String evaluationRating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();

        pid = getIntent().getIntExtra("pid", 0);
        spimglist = new ArrayList<>();
        getData();

        // The bar shows 3 until the response sets the real rating. The calls below turn off
        // pressing, focus, clicks, dragging and clearing.
        this.mRationgbarNew.setRating(3);
        this.mRationgbarNew.setPressed(false);
        this.mRationgbarNew.setFocusable(false);
        this.mRationgbarNew.setOnClickListener(null);
        this.mRationgbarNew.setIsIndicator(false);//用于指示
        this.mRationgbarNew.setClickable(false);
        this.mRationgbarNew.setScrollable(false);//表示是否可以拖动选择
        this.mRationgbarNew.setClearRatingEnabled(false);
    }

    //初始数据
    private void init() {
        // Only finds views and wires the back button. The rating bar must be bound here because
        // onCreate configures it right after getData is queued.
        this.volleyVO = new VolleyVO(this);
        ImageView back = (ImageView) findViewById(R.id.sort_back);
        this.pxrec = (RecyclerView) findViewById(R.id.pxrec);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //评论人头像
        this.pheadmage = (ImageView) findViewById(R.id.pheadmage);
        //评论人昵称
        this.pname = (TextView) findViewById(R.id.pname);
        //评论时间
        this.ptime = (TextView) findViewById(R.id.ptime);
        //评论商品图片
        this.pxgoodsimage = (ImageView) findViewById(R.id.pgoogdsimage);
        //商品描述
        this.spmiaoshu = (TextView) findViewById(R.id.pgoodsmiaoshu);
        //商品价格
        this.spprice = (TextView) findViewById(R.id.goodnowprice);
        //评价评分
        this.mRationgbarNew = (ScaleRatingBar) findViewById(R.id.monthallcomrating_d);
        //评价类容
        this.handpingnei = (TextView) findViewById(R.id.handpingnei);
    }

    /**
     * Posts the evaluation id and, on success, fills the views from the "content" object in the
     * order below.
     */
    private void getData() {
        // The evaluation id is in the query string, and the body is empty.
        StringRequest strreq = new StringRequest(Request.Method.POST, this.volleyVO.ip + "/AppHandMedical/findHandMedicalEvaluateByDetails?handMedicalEvaluationId=" + pid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // getJSONObject, getString and getDouble throw on a missing key, so one absent
                    // field stops the rest of this block. For example, without "userName" the
                    // avatar has already started loading, but the time, text, name, price, rating,
                    // product picture and photos all stay unfilled.
                    JSONObject jsonObjectAll = new JSONObject(response);
                    Log.e("json", jsonObjectAll.toString());
                    JSONObject jsonObject = jsonObjectAll.getJSONObject("content");
                    headImgUrl = jsonObject.optString("headImg");
                    Log.d("xndy", "onResponse: " + headImgUrl);
                    //1.评论人头像
                    Glide.with(HandCommentDetilActivity.this).load(VolleyVO.sip + headImgUrl).placeholder(R.mipmap.head).into(pheadmage);
                    //3.评论名称
                    String userName = jsonObject.getString("userName");
                    pname.setText(userName);
                    //4.评论时间
                    String evaluationAddTime = jsonObject.getString("evaluationAddTime");
                    ptime.setText(evaluationAddTime);

                    //5.评价内容
                    String evaluationContent = jsonObject.getString("evaluationContent");
                    handpingnei.setText(evaluationContent);

                    // 6.服务名称
                    String orderNickname = jsonObject.getString("productsName");
                    spmiaoshu.setText(orderNickname);
                    //6.服务价格
                    try {
                        // The price is parsed as a BigDecimal so its digits print back unchanged:
                        // "88.50" shows as 88.50 and not as a double's 88.5. A non-numeric value
                        // throws NumberFormatException, which is caught here so that only the
                        // price text is skipped.
                        BigDecimal productsPrice = new BigDecimal(jsonObject.getString("activityPrice"));
                        spprice.setText(productsPrice.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    //7.评论评分
                    evaluationRating = jsonObject.getString("evaluationRating");
                    // The same key is read twice: once kept as text and once parsed as a number
                    // for the bar. getDouble also accepts a numeric string, so "4.5" and 4.5 both
                    // give 4.5f.
                    mRationgbarNew.setRating((float) jsonObject.getDouble("evaluationRating"));
                    //8.商品图片
                    String productsImg = jsonObject.getString("productsImg");
                    Glide.with(HandCommentDetilActivity.this).load(VolleyVO.sip + productsImg).placeholder(R.drawable.yujiazai_shangpin_photo).into(pxgoodsimage);

                    //9.评价图片
                    JSONArray jsonArray2 = jsonObject.getJSONArray("evaluateImgVos");
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(i);
                        String handeImgUrl = jsonObject2.getString("handMedicalEvaluationImgURL");
                        Log.d("handeImgUrl", "onResponse: " + handeImgUrl);
                        PxImage pxImage = new PxImage();
                        pxImage.seteImgUrl(handeImgUrl);
                        spimglist.add(pxImage);
                    }
                    // The layout, adapter and snap helper are attached only after all photos are
                    // in spimglist. A horizontal layout with PagerSnapHelper makes each swipe
                    // settle on a single photo.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HandCommentDetilActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    pxrec.setLayoutManager(linearLayoutManager);
                    EvaluateImageAdapter adapter = new EvaluateImageAdapter(getApplication(), spimglist);
                    pxrec.setAdapter(adapter);
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(pxrec);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(HandCommentDetilActivity.this, error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                return map;
            }
        };
        strreq.setTag(volleyVO);
        volleyVO.getMyQueue().add(strreq);
    }

    @Override
    protected void onStop() {
        super.onStop();
        volleyVO.getMyQueue().cancelAll(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels by the volleyVO tag that getData gave the request, before the superclass
        // teardown runs.
        volleyVO.getMyQueue().cancelAll(volleyVO);
        super.onDestroy();
    }
}
