/*
 * Lists services in a two-column grid and narrows that list by area, by price range and by a mode
 * chosen in a popup. Every filter lives in activity fields (the address parts, the price bounds,
 * type and handMedicalUserId). Each filter action writes those fields, shows the loading dialog
 * and calls excuteNetList, which sends all of them at once and hands the reply to processNewData.
 * Three popups are inflated once and reused, and onClick keeps them mutually exclusive with
 * per-button click counters. The area popup is filled by two chained requests: cities first, then
 * the districts of the picked city.
 */
package com.dt.medical.healthy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.adapter.CityAdapter;
import com.dt.medical.adapter.DistrictAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.FilterListBean;
import com.dt.medical.entity.SelectArea;
import com.dt.medical.entity.SelectDistrict;
import com.dt.medical.healthy.adapter.HealthHomeAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.DecimalInputTextWatcher;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the banner and the three filter buttons registered in init,
 * and dispatches all four in onClick.
 */
public class HealthyHomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView areatext, zwfu;//区域文字,暂无服务文字
    private ImageView areaimage;//区域下拉的图片
    private ImageView recruitImg;//保健招聘banner
    private PopupWindow districtpop;//区域筛选的popuwindow
    private PopupWindow screenpop;//价格区域筛选的popuwindow
    private PopupWindow capacitypop;//服务能力筛选的popuwindow
    private RecyclerView cityrec, districtsrec, healthgoodsrec;//城市 地区 商家的recyclerview
    private List<SelectArea> arealist;
    private List<SelectDistrict> selectDistrictList;
    private DistrictAdapter districtAdapter;
    /**
     * Id of the city last picked in the area popup; selectDistrict puts it into the district query
     * string.
     */
    private int basicsClassifyId;
    /**
     * City and district names picked in the area popup; excuteNetList joins them into address,
     * which stays null when no area filter applies.
     */
    private String citybasicsName, address, districtbasicsName;
    private View dview, sview, cview; //设置每个pop的布局
    private ImageView poptop;//筛选边边的图片
    private EditText priceRangeLow, priceRangeHigh;//最低价 最高价
    /**
     * Copied from the price popup on confirm, so they can be empty strings if a field was left
     * blank; the xgoods and wdfw buttons reset them to null.
     */
    private String priceLow, priceHigh;//最低价 最高价
    private SwipeRefreshLayout refreshLayout;
    private VolleyVO volleyVO;
    private QMUITipDialog tipDialog;
    /**
     * Mode sent as the type parameter: 0 at start and from xgoods, 1 from newshelf, 2 from
     * mostprice, 3 from littleprice, 4 from wdfw. The same value is also handed to the list
     * adapter.
     */
    private int type = 0;
    /**
     * Each counter starts at 1 and is incremented by its button; an even value opens that button's
     * popup and an odd one closes it. Example: the first area tap makes 2 and opens, the second
     * makes 3 and closes.
     */
    private int areaToggleCount = 1, screenToggleCount = 1, capacityToggleCount = 1; //有没有点过按钮
    /**
     * Replaced by each list reply; it is null until the first reply arrives, so banner taps before
     * then do nothing.
     */
    FilterListBean.BasetypeBean basetypeBean;//标记保健招聘模块状态
    /**
     * Sent as handMedicalProductsUserId; wdfw sets it to the account uid and xgoods clears it
     * again.
     */
    Integer handMedicalUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_home);
        // Shown before the first load; only the success callback in excuteNetList dismisses it.
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        tipDialog.show();
        //沉浸式一体
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //下拉刷新
        pullDownRefreshListener();

        volleyVO = new VolleyVO(this);
        arealist = new ArrayList<>();
        selectDistrictList = new ArrayList<>();
        // The lists must exist before any popup or reply touches them, and init must have found
        // poptop before a popup is anchored to it.
        init();
        // The three popup views are inflated once here; the set* methods look up children in these
        // views and reopen the same PopupWindow objects each time.
        dview = LayoutInflater.from(this).inflate(R.layout.area_popuwindow, null);
        districtpop = new PopupWindow(dview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sview = LayoutInflater.from(this).inflate(R.layout.screen_popuwindow, null);
        screenpop = new PopupWindow(sview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cview = LayoutInflater.from(this).inflate(R.layout.capacity_popuwindow, null);
        capacitypop = new PopupWindow(cview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Initial load with no filters. refreshLayout is already assigned by
        // pullDownRefreshListener, which matters because the success callback stops its spinner.
        excuteNetList();
    }

    private void init() {
        poptop = findViewById(R.id.poptop);
        areatext = findViewById(R.id.areatext);
        areaimage = findViewById(R.id.areaimage);
        recruitImg = findViewById(R.id.healthbanner);
        recruitImg.setOnClickListener(this);
        findViewById(R.id.healthareaselect).setOnClickListener(this);
        findViewById(R.id.healthcapacityselect).setOnClickListener(this);
        findViewById(R.id.healthscreenselect).setOnClickListener(this);
        healthgoodsrec = findViewById(R.id.healthgoodsrec);
        zwfu = findViewById(R.id.zwfw);
        findViewById(R.id.allxqback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against calling finish again if the back view is tapped while the
                // activity is already closing.
                if (isFinishing() == false)
                    finish();
            }
        });
    }

    //下拉刷新
    private void pullDownRefreshListener() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout_craftsman);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads with whatever filters are currently set; the dialog is shown
                // again because success dismisses it.
                tipDialog.show();
                excuteNetList();
            }
        });
    }

    //区域筛选
    private void setPopuwindow() {
        TextView areapop = dview.findViewById(R.id.areapop);
        cityrec = dview.findViewById(R.id.cityrec);
        districtsrec = dview.findViewById(R.id.districtsrec);
        // Layout managers are reset on each open; the adapters are attached later, by the
        // selectCity and selectDistrict replies.
        districtsrec.setLayoutManager(new LinearLayoutManager(this));
        cityrec.setLayoutManager(new LinearLayoutManager(this));
        districtpop.setOutsideTouchable(true);
        districtpop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is in pixels. The popup is anchored under poptop so it drops down below the
        // filter bar.
        districtpop.setHeight(800);
        districtpop.showAsDropDown(poptop);
    }

    //价格区域筛选
    private void setScreen() {
        // The price fields are looked up and given watchers only on the first open; repeating
        // addTextChangedListener on later opens would stack extra watchers on the same EditText.
        if (priceRangeLow == null) {
            priceRangeLow = sview.findViewById(R.id.priceRangeLow);
            priceRangeHigh = sview.findViewById(R.id.priceRangeHigh);
            priceRangeLow.addTextChangedListener(new DecimalInputTextWatcher(priceRangeLow, 15, 2));
            priceRangeHigh.addTextChangedListener(new DecimalInputTextWatcher(priceRangeHigh, 15, 2));
        }
        // The confirm listener is set again on every open, replacing the one from the previous
        // open on the same view.
        sview.findViewById(R.id.allfinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank fields yield empty strings, not null, and are sent that way.
                priceLow = priceRangeLow.getText().toString();
                priceHigh = priceRangeHigh.getText().toString();
                tipDialog.show();
                excuteNetList();
                // The fields are cleared only after their values are copied, so the popup reopens
                // empty while the price filter stays in effect.
                priceRangeLow.setText("");
                priceRangeHigh.setText("");
                screenpop.dismiss();
            }
        });
        screenpop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        screenpop.setOutsideTouchable(true);
        // Focusable lets the price EditTexts receive keyboard input inside the popup.
        screenpop.setFocusable(true);
        screenpop.setHeight(500);
        screenpop.showAsDropDown(poptop);
    }

    //服务能力筛选
    private void setCapacity() {
        cview.findViewById(R.id.xgoods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf on a null Integer gives "null", so the user filter is cleared
                // only when it holds the account's own uid, as set by wdfw.
                if (String.valueOf(handMedicalUserId).equals(VolleyVO.getAccountData(HealthyHomeActivity.this).get("uid"))) {
                    handMedicalUserId = null;
                }
                // Returns every filter to its start state before reloading.
                type = 0;
                priceLow = null;
                priceHigh = null;
                citybasicsName = null;
                districtbasicsName = null;
                tipDialog.show();
                excuteNetList();

                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.newshelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button and the next two change only type; the area, price and user filters
                // stay as they are.
                type = 1;
                tipDialog.show();
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.mostprice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                tipDialog.show();
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.littleprice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                tipDialog.show();
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.wdfw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 4;
                String uId = VolleyVO.getAccountData(HealthyHomeActivity.this).get("uid");
                // Integer.valueOf throws NumberFormatException if the stored uid is not a decimal
                // number.
                handMedicalUserId = Integer.valueOf(uId);
                // Area and price filters are dropped, so only type and the user id narrow this
                // request.
                priceLow = null;
                priceHigh = null;
                citybasicsName = null;
                districtbasicsName = null;
                tipDialog.show();
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        TextView most = cview.findViewById(R.id.mostprice);
        TextView little = cview.findViewById(R.id.littleprice);

        capacitypop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        capacitypop.setOutsideTouchable(true);
        capacitypop.setHeight(500);
        capacitypop.showAsDropDown(poptop);

    }

    //地区选择
    private void selectCity() {
        // Fetches the top-level area list with an empty form body. The caller clears arealist
        // first, because this reply appends to it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/findByRegion?lastId=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject con = jsonObject.getJSONObject("content");
                    JSONArray items = con.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObject1 = items.getJSONObject(i);
                        String basicsName = jsonObject1.getString("basicsName");
                        int basicsClassifyId = jsonObject1.getInt("basicsClassifyId");
                        SelectArea selectArea = new SelectArea();
                        selectArea.setBasicsName(basicsName);
                        selectArea.setBasicsClassifyId(basicsClassifyId);
                        arealist.add(selectArea);
                    }
                    // A new adapter is built for each reply over the shared arealist.
                    CityAdapter myMessageAdapter = new CityAdapter(getApplication(), arealist);
                    cityrec.setAdapter(myMessageAdapter);
                    myMessageAdapter.setAreaOnClickListener(new CityAdapter.areaOnClickListener() {
                        @Override
                        public void areaClick(int position) {
                            // The previous city's districts are cleared here, because
                            // selectDistrict appends to this list.
                            selectDistrictList.clear();
                            SelectArea selectArea = arealist.get(position);
                            basicsClassifyId = selectArea.getBasicsClassifyId();
                            citybasicsName = selectArea.getBasicsName();
                            // Picking a city does not reload by itself. Resetting the district and
                            // the address stops a later load from pairing the new city with the
                            // old district.
                            districtbasicsName = null;
                            address = null;
                            selectDistrict();

                        }
                    });

                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(HealthyHomeActivity.this, volleyError);
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        stringRequest.setTag(this);
        // Tagged with the activity so that onDestroy can cancel it.
        volleyVO.getMyQueue().add(stringRequest);
    }

    //区县选择
    private void selectDistrict() {
        // Asks for the children of the city picked in selectCity through basicsClassifyId; only
        // the names are kept.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/findByRegion?basicsClassifyId=" + basicsClassifyId + "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject con = jsonObject.getJSONObject("content");
                    JSONArray items = con.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObject1 = items.getJSONObject(i);
                        String basicsName = jsonObject1.getString("basicsName");
                        SelectDistrict selectDistrict = new SelectDistrict();
                        selectDistrict.setBasicsName(basicsName);
                        selectDistrictList.add(selectDistrict);
                    }
                    districtAdapter = new DistrictAdapter(getApplication(), selectDistrictList);
                    districtsrec.setAdapter(districtAdapter);
                    districtAdapter.setAreaOnClickListener(new DistrictAdapter.areaOnClickListener() {
                        @Override
                        public void areaClick(int position) {
                            SelectDistrict selectDistrict = selectDistrictList.get(position);
                            // A district tap completes the area filter and triggers the reload.
                            // For example, city "X" and district "Y" become address "XY" in
                            // excuteNetList.
                            districtbasicsName = selectDistrict.getBasicsName();
                            tipDialog.show();
                            excuteNetList();
                            districtpop.dismiss();
                        }
                    });


                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(HealthyHomeActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);
    }

    //网络请求加载服务列表数据
    private void excuteNetList() {
        //拼接区县
        if (citybasicsName == null && districtbasicsName == null) {
            // Neither part is set, so no area filter is sent.
            address = null;
        } else if (citybasicsName != null && districtbasicsName != null) {
            // Joined with no separator. If only the city is set, address keeps its current value,
            // which the city click has already set to null.
            address = citybasicsName + districtbasicsName;
        }

        // The account uid is sent on every load, whether or not the wdfw user filter is active.
        String str = VolleyVO.getAccountData(this).get("uid");
        NetUtils.Load()
                .setUrl("AppPhysical/findHandMedicalServiceList")
                .setNetData("handMedicalProductsDetailedAddress", address)
                .setNetData("type", type)
                .setNetData("uId", str)
                .setNetData("PriceRangeLow", priceLow)
                .setNetData("PriceRangeHigh", priceHigh)
                .setNetData("handMedicalProductsUserId", handMedicalUserId)
                .setCallBack(new NetDataBack<FilterListBean>() {

                    @Override
                    public void success(FilterListBean bean) {
                        // Stops the pull spinner and dismisses the dialog shown by whichever
                        // action started this load.
                        refreshLayout.setRefreshing(false);
                        tipDialog.dismiss();
                        Log.d("healthbean", "success: " + bean.getBasetype().getContent());
                        processNewData(bean);
                    }

                }).LoadNetData(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Volley requests tagged with this activity, which are the city and district
        // queries; the list load goes through NetUtils.
        volleyVO.getMyQueue().cancelAll(this);
    }

    @Override
    public void onClick(View v) {
        // Both intents are built on every click, but only the banner case starts one.
        Intent intent = new Intent(this, HealthyPublishingActivity.class);
        Intent intent2 = new Intent(this, HealthyRecruitActivity.class);

        switch (v.getId()) {

            case R.id.healthareaselect://区域选择
                // The else-if resets only the first other counter found above 1; that counter's
                // popup is then dismissed below if it is showing.
                if (capacityToggleCount > 1) {
                    capacityToggleCount = 1;
                } else if (screenToggleCount > 1) {
                    screenToggleCount = 1;
                }

                areaToggleCount++;
                Log.d("a", "onClick: " + areaToggleCount);
                // Example: the counter goes from 1 to 2, which is even, so cities are fetched
                // again and the popup opens; the next tap makes 3, which is odd, and closes it.
                if (areaToggleCount % 2 == 0) {
                    // Cleared before the request because selectCity appends to this list.
                    arealist.clear();
                    selectCity();
                    if (capacitypop.isShowing()) {
                        capacitypop.dismiss();
                    } else if (screenpop.isShowing()) {
                        screenpop.dismiss();
                    }
                    // The popup shows at once; its city list fills in when the reply arrives.
                    setPopuwindow();
                } else {
                    districtpop.dismiss();
                }
                break;
            case R.id.healthcapacityselect://服务能力
                if (areaToggleCount > 1) {
                    areaToggleCount = 1;
                } else if (screenToggleCount > 1) {
                    screenToggleCount = 1;
                }
                capacityToggleCount++;
                Log.d("z", "onClick: " + capacityToggleCount);
                // Same toggle rule as the area button: an even count opens this popup after
                // closing any other one that is showing.
                if (capacityToggleCount % 2 == 0) {
                    if (districtpop.isShowing()) {
                        districtpop.dismiss();
                    } else if (screenpop.isShowing()) {
                        screenpop.dismiss();
                    }
                    setCapacity();
                } else {
                    capacitypop.dismiss();
                }
                break;
            case R.id.healthscreenselect://筛选
                if (areaToggleCount > 1) {
                    areaToggleCount = 1;
                } else if (capacityToggleCount > 1) {
                    capacityToggleCount = 1;
                }
                screenToggleCount++;
                Log.d("s", "onClick: " + screenToggleCount);
                // An even count opens the price popup; an odd one closes it without applying the
                // typed values.
                if (screenToggleCount % 2 == 0) {
                    if (capacitypop.isShowing()) {
                        capacitypop.dismiss();
                    } else if (districtpop.isShowing()) {
                        districtpop.dismiss();
                    }
                    setScreen();
                } else {
                    screenpop.dismiss();
                }

                break;
            case R.id.healthbanner://保健招聘入口
                if (basetypeBean != null) {
                    // States -1, 0 and 2 open HealthyRecruitActivity and states 1, 3 and 4 open
                    // HealthyPublishingActivity, each with its own set of extras; any other value
                    // starts nothing.
                    switch (basetypeBean.getStates()) {
                        case -1:
                            intent2.putExtra("States", basetypeBean.getStates());
                            // getObjectUser is dereferenced here and in state 3, so replies with
                            // these states must include that object.
                            intent2.putExtra("oralId", basetypeBean.getObjectUser().getHandMedicalID());
                            intent2.putExtra("titleName", basetypeBean.getTypeName());
                            intent2.putExtra("object", basetypeBean.getObject());
                            intent2.putExtra("userAgreement", basetypeBean.getUserAgreement());
                            intent2.putExtra("serviceAgreement", basetypeBean.getServiceAgreement());
                            startActivity(intent2);
                            break;
                        case 0:
                            //正在审核中
                            Toast.makeText(this, "正在审核中", Toast.LENGTH_LONG).show();
                            intent2.putExtra("titleName", basetypeBean.getTypeName());
                            intent2.putExtra("States", basetypeBean.getStates());
                            startActivity(intent2);
                            break;
                        case 1:
                            intent.putExtra("titleName", basetypeBean.getTypeName());
                            startActivity(intent);
                            break;
                        case 2:
                            intent2.putExtra("States", basetypeBean.getStates());
                            intent2.putExtra("titleName", basetypeBean.getTypeName());
                            intent2.putExtra("userAgreement", basetypeBean.getUserAgreement());
                            intent2.putExtra("serviceAgreement", basetypeBean.getServiceAgreement());
                            startActivity(intent2);
                            break;
                        case 3:
                            intent.putExtra("States", basetypeBean.getStates());
                            intent.putExtra("object", basetypeBean.getObject());
                            intent.putExtra("OralcavityId", basetypeBean.getObjectUser().getHandMedicalID());
                            intent.putExtra("titleName", basetypeBean.getTypeName());
                            startActivity(intent);
                            break;
                        case 4:
                            intent.putExtra("States", basetypeBean.getStates());
                            intent.putExtra("titleName", basetypeBean.getTypeName());
                            startActivity(intent);
                            break;
                    }
                }
                break;

        }
    }

    private void processNewData(FilterListBean bean) {
        // The banner URL is VolleyVO.sip followed by the content path from basetype; the
        // placeholder shows until the image loads.
        Glide.with(HealthyHomeActivity.this).load(VolleyVO.sip + bean.getBasetype().getContent()).placeholder(R.drawable.health_banner).into(recruitImg);
        // Kept for the banner branch of onClick.
        basetypeBean = bean.getBasetype();
        // A new grid layout manager and a new adapter are set on every load, so each reply
        // replaces the list instead of adding to it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        healthgoodsrec.setLayoutManager(gridLayoutManager);
        HealthHomeAdapter adapter = new HealthHomeAdapter(this);
        healthgoodsrec.setAdapter(adapter);
        adapter.setDatas(bean.getCavityservice(), true, type);
        // An empty result still replaces the grid with an empty adapter, and a short toast is
        // shown as well.
        if (bean.getCavityservice().size() == 0) {
            Toast.makeText(this, "暂无服务", Toast.LENGTH_SHORT).show();
        }
        Log.d("nh", "processNewData: " + bean.getCavityservice().size());

    }

}
