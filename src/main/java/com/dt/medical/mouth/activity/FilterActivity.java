/*
 * Shows a two-column grid of services for the name passed in the intent, filtered by area, price
 * range and a sort or owner choice made in three drop-down popups anchored under poptop. Each
 * filter tap stores its choice in fields (type, priceLow/priceHigh,
 * citybasicsName/districtbasicsName, userId), then excuteNetList sends all current fields to
 * AppOral/findByService and processNewData rebuilds the grid from the reply. Area choice takes two
 * requests: selectCity fills arealist with cities, a city tap clears selectDistrictList and runs
 * selectDistrict, and a district tap runs the list query. The two area requests are tagged with
 * the activity so onDestroy can cancel them.
 */
package com.dt.medical.mouth.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.medical.adapter.CityAdapter;
import com.dt.medical.adapter.DistrictAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.FilterListBean;
import com.dt.medical.entity.SelectArea;
import com.dt.medical.entity.SelectDistrict;
import com.dt.medical.mouth.adapter.FilterListAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.DecimalInputTextWatcher;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the three filter buttons; onClick sends each button id to the
 * setup method of its popup.
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Built once in onCreate and reused; each set* method sets the size and listeners again and
     * shows its popup on every tap.
     */
    private PopupWindow districtpop, screenpop, capacitypop;
    private View dview, sview, cview;
    private EditText priceRangeLow,priceRangeHigh;
    private RecyclerView mSuperRecycler,cityrec,districtsrec;
    private TextView areatext,zwfu;
    private ImageView areaimage,poptop;
    /**
     * Sent as "type" and passed to the adapter: 0 default, 1 newest, 2 highest price, 3 lowest
     * price, 4 my services, as set in setCapacity.
     */
    private int type = 0;
    private VolleyVO volleyVO;
    /**
     * Raw text of the price inputs at confirm time, so blank inputs give an empty string; only the
     * default and my-services choices reset these to null.
     */
    private String priceLow;
    private String priceHigh;
    /**
     * address is derived from the two area names in excuteNetList; the names are set by city and
     * district taps.
     */
    private String address,citybasicsName,districtbasicsName;
    /**
     * -1 means no owner filter; my services sets it to the account uid and the default choice
     * restores -1.
     */
    private List<SelectArea> arealist;    int userId = -1;

    //查询地址
    private List<SelectDistrict> selectDistrictList;
    /**
     * Id of the last tapped city, read when selectDistrict builds its URL.
     */
    private int basicsClassifyId;

    DistrictAdapter districtAdapter;
    private boolean isStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏字体颜色
        // volleyVO supplies the server base address and the request queue for the area requests.
        volleyVO = new VolleyVO(this);
        arealist = new ArrayList<SelectArea>();
        selectDistrictList = new ArrayList<SelectDistrict>();
        //区域筛选
        dview = LayoutInflater.from(this).inflate(R.layout.area_popuwindow,null);
        // Initial size only; setPopuwindow sets the final width and height before each show.
        districtpop = new PopupWindow(dview, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        //价格区间
        sview = LayoutInflater.from(this).inflate(R.layout.screen_popuwindow,null);
        screenpop = new PopupWindow(sview,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        //商品筛选
        cview = LayoutInflater.from(this).inflate(R.layout.capacity_popuwindow,null);
        capacitypop = new PopupWindow(cview,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // init must run first, because the reply handler of excuteNetList uses mSuperRecycler,
        // which init looks up.
        init();
        // First query uses the starting state: type 0, no address, no prices and userId -1.
        excuteNetList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络任务
        volleyVO.getMyQueue().cancelAll(this);
    }


    private void init() {
        poptop = findViewById(R.id.poptop);
        areatext = findViewById(R.id.areatext);
        areaimage = findViewById(R.id.areaimage);
        findViewById(R.id.areaselect).setOnClickListener(this);//区域筛选
        findViewById(R.id.capacityselect).setOnClickListener(this);//商品筛选
        findViewById(R.id.screenselect).setOnClickListener(this);//价格筛选
        mSuperRecycler = ((RecyclerView) findViewById(R.id.super_recycler));

        //设置口腔名称
        TextView tvTopName = findViewById(R.id.alltopname);
        // The same "name" extra is also sent as OralcavityName in every list query.
        tvTopName.setText(getIntent().getStringExtra("name"));

        zwfu = findViewById(R.id.zwfw);
        findViewById(R.id.allxqback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips finish when the activity is already closing, such as after a fast double
                // tap.
                if(!isFinishing()){
                    finish();
                }
            }
        });
    }
    //初始化城市区域筛选
    private void setPopuwindow() {
       final TextView areapop = dview.findViewById(R.id.areapop);
        cityrec = dview.findViewById(R.id.cityrec);
        districtsrec = dview.findViewById(R.id.districtsrec);
        districtsrec.setLayoutManager(new LinearLayoutManager(this));
        cityrec.setLayoutManager(new LinearLayoutManager(this));
        districtpop.setOutsideTouchable(true);
        // The popup spans the full width. Height is given in pixels.
        districtpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed at 1000 pixels, so the visible share of the list depends on screen density.
        districtpop.setHeight(1000);
        // Drops down under poptop; the city and district lists get their layout managers above,
        // before selectCity can set an adapter.
        districtpop.showAsDropDown(poptop);
    }



//初始化筛选价格区间
    private void setScreen() {
        priceRangeLow = sview.findViewById(R.id.priceRangeLow);
        priceRangeHigh = sview.findViewById(R.id.priceRangeHigh);
        priceRangeLow.addTextChangedListener(new DecimalInputTextWatcher(priceRangeLow, 15, 2));
        priceRangeHigh.addTextChangedListener(new DecimalInputTextWatcher(priceRangeHigh, 15, 2));
        sview.findViewById(R.id.allfinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read before the query and the inputs are cleared afterwards, so
                // the range stays in the fields and applies to later queries until a reset.
                priceLow = priceRangeLow.getText().toString();
                priceHigh = priceRangeHigh.getText().toString();
                FilterActivity.this.excuteNetList();
                priceRangeLow.setText("");
                priceRangeHigh.setText("");
                screenpop.dismiss();
            }
        });
        // This popup is focusable, so the price inputs can take keyboard
        // input.
        screenpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        screenpop.setOutsideTouchable(true);
        // Without focus the popup would not pass keyboard input to the two EditTexts.
        screenpop.setFocusable(true);
        // Fixed height of 500 pixels, like capacitypop.
        screenpop.setHeight(500);
        screenpop.showAsDropDown(poptop);
    }
    //初始化筛选条件
    private void setCapacity() {
        cview.findViewById(R.id.xgoods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //默认
                if(String.valueOf(userId).equals(VolleyVO.getAccountData(FilterActivity.this).get("uid"))){
                    userId = -1;
                }
                // Restores every filter to the starting state before querying again.
                type = 0;
                priceLow=null;
                priceHigh=null;
                citybasicsName=null;
                districtbasicsName=null;
                FilterActivity.this.excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.newshelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最新上架
                FilterActivity.this.type = 1;
                FilterActivity.this.excuteNetList();
                capacitypop.dismiss();
            }

        });
        cview.findViewById(R.id.mostprice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最高价格
                FilterActivity.this.type = 2;
                FilterActivity.this.excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.littleprice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最低价格
                FilterActivity.this.type = 3;
                FilterActivity.this.excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.wdfw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的服务
                FilterActivity.this.type = 4;
                String uid = VolleyVO.getAccountData(FilterActivity.this).get("uid");
                // The stored uid is parsed to an int because the query sends OralcavityUserid as
                // an Integer.
                userId = Integer.valueOf(uid);
                priceLow=null;
                priceHigh=null;
                citybasicsName=null;
                districtbasicsName=null;
                FilterActivity.this.excuteNetList();
                capacitypop.dismiss();
            }
        });
        TextView mostprice = cview.findViewById(R.id.mostprice);
        TextView littleprice = cview.findViewById(R.id.littleprice);
        // Height is given in pixels.
        capacitypop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        capacitypop.setOutsideTouchable(true);
        capacitypop.setHeight(500);
        capacitypop.showAsDropDown(poptop);
    }

    //获取网络请求数据 --区域选择
    private void selectCity(){
        // The city list comes from findByRegion with lastId=0 in the URL; getParams returns an
        // empty map, so the POST body carries no fields.
        StringRequest request=new StringRequest(Request.Method.POST,
                volleyVO.ip+"/AppOral/findByRegion?lastId=" + 0,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Expects {"content":{"items":[{"basicsName","basicsClassifyId"}]}}; a
                            // missing key throws JSONException, which is printed, and items read
                            // before it stay in arealist.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject content = jsonObject.getJSONObject("content");

                            JSONArray jsonArray = content.getJSONArray("items");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonArrays = jsonArray.getJSONObject(i);
                                String basicsName = jsonArrays.getString("basicsName");
                                int basicsClassifyId = jsonArrays.getInt("basicsClassifyId");
                                SelectArea selectArea = new SelectArea();
                                selectArea.setBasicsName(basicsName);
                                selectArea.setBasicsClassifyId(basicsClassifyId);
                                // Appends to arealist; onClick clears it before each selectCity,
                                // so reopening the popup does not list cities twice.
                                arealist.add(selectArea);
                            }

                            // A fresh adapter on each reply replaces the one from the previous
                            // opening.
                            CityAdapter cityadapter = new CityAdapter(getApplication(), arealist);
                            cityrec.setAdapter(cityadapter);
                            cityadapter.setAreaOnClickListener(new CityAdapter.areaOnClickListener() {
                                @Override
                                public void areaClick(int position) {
                                    // Clearing first keeps districts of an earlier city out of the
                                    // new list, since selectDistrict only appends.
                                    selectDistrictList.clear();
                                    SelectArea areabean = arealist.get(position);
                                    basicsClassifyId= areabean.getBasicsClassifyId();
                                    citybasicsName=areabean.getBasicsName();
                                    // Clears the district so the address is never built from a new
                                    // city and an old district; the city tap alone sends no list
                                    // query.
                                    districtbasicsName=null;
                                    selectDistrict();
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        CheckError.checkError(FilterActivity.this,volleyError);
                    }
                }
        )
        {

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map=new HashMap<>();
                return map;
            }
        };
        request.setTag(this);
        volleyVO.getMyQueue().add(request);
    }

    //获取网络请求数据 --区县选择
    private void selectDistrict(){
        // basicsClassifyId is read when the request is built, so it belongs to the city tapped
        // just before.
        StringRequest request=new StringRequest(Request.Method.POST,
                volleyVO.ip+"/AppOral/findByRegion?basicsClassifyId=" + basicsClassifyId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject content = jsonObject.getJSONObject("content");

                            // Only basicsName is read from each district item; no id is stored.
                            JSONArray jsonArray = content.getJSONArray("items");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonArrays = jsonArray.getJSONObject(i);
                                String basicsName = jsonArrays.getString("basicsName");
                                SelectDistrict selectDistrict = new SelectDistrict();
                                selectDistrict.setBasicsName(basicsName);
                                selectDistrictList.add(selectDistrict);
                            }
                            districtAdapter = new DistrictAdapter(getApplication(), selectDistrictList);
                            districtsrec.setAdapter(districtAdapter);
                            districtAdapter.setAreaOnClickListener(new DistrictAdapter.areaOnClickListener() {
                                @Override
                                public void areaClick(int position) {
                                    SelectDistrict areaDistrictBean = selectDistrictList.get(position);
                                    // With both names now set, excuteNetList joins them into the
                                    // address, then the popup closes.
                                    districtbasicsName = areaDistrictBean.getBasicsName();
                                    excuteNetList();
                                    districtpop.dismiss();
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        CheckError.checkError(FilterActivity.this,volleyError);
                    }
                }
        )
        {

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map=new HashMap<>();
                return map;
            }
        };
        request.setTag(this);
        volleyVO.getMyQueue().add(request);
    }

    private void excuteNetList() {
        // Both null gives no address; both set gives their join, so city "A" and district "B" give
        // "AB"; with only the city set, address keeps its previous value.
        if(citybasicsName == null && districtbasicsName == null){
            address = null;
        }else if(citybasicsName != null && districtbasicsName !=null){
            address = citybasicsName+districtbasicsName;
        }
        // Every query sends all filters together, so each popup choice combines with the choices
        // still held in the other fields.
        NetUtils.Load()
                .setUrl("AppOral/findByService")
                .setNetData("OralcavityName",getIntent().getStringExtra("name"))
                .setNetData("OralcavityAddress",address)
                .setNetData("type",Integer.valueOf(type))
                .setNetData("PriceRangeLow",priceLow)
                .setNetData("PriceRangeHigh",priceHigh)
                .setNetData("OralcavityUserid",Integer.valueOf(userId))
                .setCallBack(new NetDataBack<FilterListBean>() {
                    @Override
                    public void success(FilterListBean data) {
                        processNewData(data);
                    }
                })
                .LoadNetData(this);
    }

    @Override
    public void onClick(View v) {
        // Each case shows its own popup, then closes one other; the else-if closes at most one, on
        // the basis that only one popup is open at a time.
        switch (v.getId()){
            case R.id.areaselect:
                // Shown before selectCity so the city list has its layout manager by the time the
                // reply sets an adapter.
                setPopuwindow();
                // Clearing here, before the request, stops a second opening from appending cities
                // to the first list.
                arealist.clear();//清空集合数据
                selectCity();
                if(capacitypop.isShowing()){
                    capacitypop.dismiss();
                }else if(screenpop.isShowing()){
                    screenpop.dismiss();
                }
                break;
            case R.id.capacityselect:
                setCapacity();
                if(districtpop.isShowing()){
                    districtpop.dismiss();
                }else if(screenpop.isShowing()){
                    screenpop.dismiss();
                }
                break;
            case R.id.screenselect:
                setScreen();
                if(capacitypop.isShowing()){
                    capacitypop.dismiss();
                }else if(districtpop.isShowing()){
                    districtpop.dismiss();
                }
                break;
        }
    }


    // 数据请求成功 进行数据刷新
    private void processNewData(FilterListBean data) {
        // A new two-column vertical grid and adapter are set on every reply, so each result fully
        // replaces the previous list and does not add to it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mSuperRecycler.setLayoutManager(gridLayoutManager);
        FilterListAdapter adapter = new FilterListAdapter(this);
        mSuperRecycler.setAdapter(adapter);
        // type is passed on with the items, so the adapter gets the sort choice that produced this
        // result.
        adapter.setDatas(data.getCavityservice(),true, type);
        // An empty result still shows the empty grid and adds a short toast so the user knows no
        // services matched.
        if(data.getCavityservice().size() == 0){
            Toast.makeText(FilterActivity.this,"暂无服务",Toast.LENGTH_SHORT).show();
        }
        Log.d("nh", "processNewData: "+data.getCavityservice().size());
    }
}
