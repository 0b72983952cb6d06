/*
 * Shows one of two doctor groups, chosen by the "key" extra: a top bar title, a banner, a grid of
 * sub-categories laid out five per row, and a list of popular doctors. The title and banner are
 * set once when the screen is created. The data request is sent again on every onResume. Gson
 * parses the reply's sortdata and doctordata strings into two lists; initClassify and initDoctors
 * draw those lists, and the click handlers later look up entries in them by the position recorded
 * while drawing.
 */
package com.dt.kinfelive.doctorecommend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.SortListActivity;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//名医推荐的分类和热门医生
public class FamousDoctorsActivity extends BaseActivity {
    private VolleyVO volleyVO;
    /**
     * onCreate replaces this default with the "key" extra, which is null when the extra is
     * missing. In that case every "中医".equals test fails, so the request uses sortId "550" and the
     * generic banner is shown.
     */
    private String title = "中医";
    /**
     * Null until the first reply arrives. It is replaced on each reply, and the category cells are
     * rebuilt from it, so their stored indexes stay in step with the list.
     */
    private ArrayList<FamousDoctorsVO> famousDoctorsVOs;
    /**
     * Null until a reply brings doctor data. clickDoctor uses the row position recorded while
     * initDoctors was building the rows to pick an entry here.
     */
    private ArrayList<DoctorsVO> doctorsVOS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_doctors);
        title = getIntent().getStringExtra("key");
        volleyVO = new VolleyVO(this);
        findViewById(R.id.chinesedoctorback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These two steps depend only on the title, so they run once here; the data loading in
        // onResume refreshes the screen each time it comes back into view.
        initTopbar();
        initBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ininVolley();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onResume asks again, so a reply still pending when the screen leaves is dropped.
        volleyVO.getMyQueue().cancelAll(this);
    }

    private void ininVolley() {
        Map<String, String> map = new HashMap<>();
        // "中医" maps to sortId "549". Any other title, including null, maps to "550".
        if ("中医".equals(title)){
            map.put("sortId","549");
        }else {
            map.put("sortId","550");
        }
        // The map goes through volleyVO.setMapKeyValue; getParams then converts the result with
        // MapUtil.mapChangeStrJson when Volley builds the POST body.
        Map fmap = volleyVO.setMapKeyValue(map);
        //服务器的接口
        String url = volleyVO.ip + "/AppFamousDoctors/selectSpecificSortAndFamousDoctorData";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String sortdata;
                String doctordata;
                // Both keys must be present. A missing key or a body that is not JSON shows a
                // toast and returns before either list or either section changes.
                try {
                    JSONObject jo = new JSONObject(response);
                    sortdata = jo.getString("sortdata");
                    doctordata = jo.getString("doctordata");
                } catch (JSONException e) {
                    Toast.makeText(FamousDoctorsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                // An empty string skips only its own section with a toast. The other section is
                // still parsed and drawn.
                if(!"".equals(sortdata)) {
                    famousDoctorsVOs = gson.fromJson(sortdata, new TypeToken<ArrayList<FamousDoctorsVO>>() {
                    }.getType());
                    initClassify();
                }else {
                    Toast.makeText(FamousDoctorsActivity.this, "无分类数据", Toast.LENGTH_SHORT).show();
                }
                if(!"".equals(doctordata)) {
                    doctorsVOS = gson.fromJson(doctordata, new TypeToken<ArrayList<DoctorsVO>>() {
                    }.getType());
                    initDoctors();
                }else {
                    Toast.makeText(FamousDoctorsActivity.this, "无名医数据", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(FamousDoctorsActivity.this,error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(fmap);
            }
        };
        // This tag is what the cancelAll(this) call in onStop matches.
        request.setTag(this);
        volleyVO.getMyQueue().add(request);
    }

    private void initBanner() {
        ImageView imageView = (ImageView) findViewById(R.id.banner);
        int id = R.mipmap.banner;
        // "中医" gets its own banner. Every other title, including null, keeps the generic banner.
        if ("中医".equals(title)){
            id = R.mipmap.zhongyibanner;
        }
        Glide.with(this).load(id).placeholder(R.mipmap.err).error(R.mipmap.err).fallback(R.mipmap.err).into(imageView);
    }

    private void initTopbar() {
        QMUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    //分类
    private void initClassify() {
        LinearLayout view = findViewById(R.id.classify_linear);
        view.removeAllViews();
        if (famousDoctorsVOs!=null && famousDoctorsVOs.size()>0){
            view.setVisibility(View.VISIBLE);
            //每个条目五个
            View view1;
            // Counts rows starting from 1, so (b-1)*5 always equals i.
            int b = 0;
            for (int i=0;i<famousDoctorsVOs.size();i+=5){
                b++;
                view1 = LayoutInflater.from(this).inflate(R.layout.famous_doctors_classify,null);
                //五个图片
                ImageView imageView0 = view1.findViewById(R.id.img_1);
                ImageView imageView1 = view1.findViewById(R.id.img_2);
                ImageView imageView2 = view1.findViewById(R.id.img_3);
                ImageView imageView3 = view1.findViewById(R.id.img_4);
                ImageView imageView4 = view1.findViewById(R.id.img_5);
                ImageView[] images = {imageView0,imageView1,imageView2,imageView3,imageView4};
                //五个文字
                TextView textView0 = view1.findViewById(R.id.text_1);
                TextView textView1 = view1.findViewById(R.id.text_2);
                TextView textView2 = view1.findViewById(R.id.text_3);
                TextView textView3 = view1.findViewById(R.id.text_4);
                TextView textView4 = view1.findViewById(R.id.text_5);
                TextView[] strs = {textView0,textView1,textView2,textView3,textView4};
                //五个线性布局
                LinearLayout linearLayout0 = view1.findViewById(R.id.linear_1);
                LinearLayout linearLayout1 = view1.findViewById(R.id.linear_2);
                LinearLayout linearLayout2 = view1.findViewById(R.id.linear_3);
                LinearLayout linearLayout3 = view1.findViewById(R.id.linear_4);
                LinearLayout linearLayout4 = view1.findViewById(R.id.linear_5);
                LinearLayout[] ls = {linearLayout0,linearLayout1,linearLayout2,linearLayout3,linearLayout4};
                for (int j=0;j<5;j++){
                    // Copied into a final local so that each cell's listener keeps its own entry
                    // index.
                    final int index = (b-1)*5+j; //对应的item
                    if (index<famousDoctorsVOs.size()) { //避免数组越界
                        // The image URL is the server address joined to the entry's relative image
                        // path; the err image appears while loading and if loading fails.
                        Glide.with(this).load(VolleyVO.getsIp(this) + famousDoctorsVOs.get(index).getSortImg()).placeholder(R.mipmap.err).error(R.mipmap.err).fallback(R.mipmap.err).into(images[j]);
                        strs[j].setText(famousDoctorsVOs.get(index).getsName());
                        ls[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickClassfiy(index);//点击事件
                            }
                        });
                    }else {
                        // INVISIBLE keeps the cell's space in the row, so the filled cells of a
                        // short last row stay at the same width and in the same columns as the
                        // full rows above.
                        ls[j].setVisibility(View.INVISIBLE);
                    }
                }
                view.addView(view1);
            }
        }else {
            view.setVisibility(View.GONE);
        }
    }

    //今日热门
    private void initDoctors() {
        RequestOptions requestOptions = RequestOptions.circleCropTransform();//圆形
        LinearLayout view = findViewById(R.id.doctors_item);
        view.removeAllViews();
        if (doctorsVOS!=null && doctorsVOS.size()>0){
            View view1;
            // Starts at -1 and is incremented before use, so the first row records index 0 and
            // each row's index matches its place in doctorsVOS.
            int b = -1;
            for (DoctorsVO doctorsVO : doctorsVOS){
                view1= LayoutInflater.from(this).inflate(R.layout.famous_doctors_item,null);
                Log.d("aaaaaaaaaaaa",doctorsVO.getInteractiveRecordID().toString());
                // A positive value hides the plain icon and shows the checked one; 0, the default,
                // leaves the plain icon.
                if (doctorsVO.getInteractiveRecordID()>0) {
                    view1.findViewById(R.id.xihuan_icon).setVisibility(View.GONE); //关注图标
                    view1.findViewById(R.id.xihuan_icon_check).setVisibility(View.VISIBLE); //关注图标
                }
                Glide.with(this).load(VolleyVO.getsIp(this)+doctorsVO.getDoctorsHead()).placeholder(R.mipmap.err).error(R.mipmap.err).fallback(R.mipmap.err).apply(requestOptions).into((ImageView) view1.findViewById(R.id.head_image));
                TextView name = view1.findViewById(R.id.name);
                TextView technical_post = view1.findViewById(R.id.technical_post);
                TextView administrative_office = view1.findViewById(R.id.administrative_office);
                TextView hospital = view1.findViewById(R.id.hospital);
                TextView speciality = view1.findViewById(R.id.speciality);
                TextView give_number = view1.findViewById(R.id.give_number);
                name.setText(doctorsVO.getDoctorsName());
                technical_post.setText(doctorsVO.getTechnicalPost());
                administrative_office.setText(doctorsVO.getDepartments());
                hospital.setText(doctorsVO.getHospital());
                // Text longer than 37 characters is cut to its first 37 followed by "...". For
                // example, 50 characters show as 37 plus "...", while exactly 37 show unchanged.
                if (doctorsVO.getProfessionalExpertise().length()>37){
                    speciality.setText("擅长："+doctorsVO.getProfessionalExpertise().substring(0,37)+"...");
                }else {
                    speciality.setText("擅长："+doctorsVO.getProfessionalExpertise());
                }
                // Concatenating with "" passes a String; calling setText with a bare int would
                // instead look it up as a resource id.
                give_number.setText(""+doctorsVO.getHeart());
                b++;
                final int index = b;
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDoctor(index);
                    }
                });
                view.addView(view1);
            }
        }
    }

    //点击今日热门
    private void clickDoctor(int index) {
        Intent intent = new Intent(this,FamousDoctorsDettailsActivity.class);
        intent.putExtra("famousDoctorsId",doctorsVOS.get(index).getFamousDoctorsId().toString());
        startActivity(intent);
    }

    /**
     * Passes the category name to DialogMsg.showDialog, then opens SortListActivity with the
     * category id and name, both turned into strings by String.valueOf.
     */
    private void clickClassfiy(int index) {
        DialogMsg.showDialog(famousDoctorsVOs.get(index).getsName(),this);
        Intent intent = new Intent(this,SortListActivity.class);
        intent.putExtra("sortId", String.valueOf(famousDoctorsVOs.get(index).getsId()));
        intent.putExtra("sortName", String.valueOf(famousDoctorsVOs.get(index).getsName()));
        startActivity(intent);
    }
}
