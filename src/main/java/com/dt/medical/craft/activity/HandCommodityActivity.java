/*
 * Lists the hand-medical services of one category in a two-column grid, and two drop-down popups
 * let the user change the ordering and filters. The category id and title come from the intent.
 * The sort popup sets type and can set or clear the user id and price bounds, while the price
 * popup sets the two bounds. These choices are kept in fields that every excuteNetList call reads,
 * so each popup action updates the fields first and then reloads. Each successful load passes
 * through processNewData, which replaces the grid's layout manager and adapter.
 */
package com.dt.medical.craft.activity;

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

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.adapter.DistrictAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.craft.adapter.HnadCommodityAdapter;
import com.dt.medical.craft.entity.HandComBean;
import com.dt.medical.entity.SelectArea;
import com.dt.medical.entity.SelectDistrict;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.DecimalInputTextWatcher;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HandCommodityActivity extends BaseActivity implements View.OnClickListener {
    private ImageView poptop;
    private View sview;
    private View cview;
    /**
     * Both popups are built once in onCreate and reused, and their click listeners are attached
     * again each time one is opened.
     */
    private PopupWindow screenpop;
    private PopupWindow capacitypop;
    private EditText priceRangeLow, priceRangeHigh;
    private RecyclerView mSuperRecycler;
    private String citybasicsName;//传入城市名称
    private String districtbasicsName;
    private List<SelectDistrict> selectDistrictList;
    private TextView zwfu;
    private String uid;
    /**
     * Sent as "type": 0 at start and after the xgoods reset, and 1 to 4 from the newshelf,
     * mostprice, littleprice and wdfw buttons. processNewData also hands it to the adapter.
     */
    private int type = 0;//一般的
    /**
     * Stays null until the price popup is applied, and the xgoods and wdfw buttons set it back to
     * null.
     */
    private String priceLow = null;
    private String priceHigh = null;
    private TextView areatext;
    private DistrictAdapter districtAdapter;
    private List<SelectArea> arealist;
    private RecyclerView cityrec, districtsrec;
    private String address;
    private boolean isStart = false;
    private VolleyVO volleyVO;
    private ImageView areaimage;
    private int basicsClassifyId;
    /**
     * Sent with every request. The shown code only ever sets it to -1.
     */
    int operationMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_commodity);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        this.volleyVO = new VolleyVO(this);

        //设置筛选弹框
        arealist = new ArrayList<>();
        selectDistrictList = new ArrayList<>();

        sview = LayoutInflater.from(this).inflate(R.layout.screen_popuwindow, null);
        //宽,高
        screenpop = new PopupWindow(sview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置产能弹框
        cview = LayoutInflater.from(this).inflate(R.layout.capacity_popuwindow, null);
        //宽,高
        capacitypop = new PopupWindow(cview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // init binds the grid view before the first load's result can reach processNewData.
        init();
        //底部数据
        excuteNetList();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels queued Volley requests tagged with this activity when the screen stops.
        this.volleyVO.getMyQueue().cancelAll(this);
    }

    //头部初始
    private void init() {
        this.poptop = (ImageView) findViewById(R.id.poptop);
        //地区
        this.areatext = findViewById(R.id.areatext);
        areaimage= (ImageView) findViewById(R.id.areaimage);
        //产能
        findViewById(R.id.capacityselect).setOnClickListener(this);
        //筛选价格
        findViewById(R.id.screenselect).setOnClickListener(this);

        //服务列表
        mSuperRecycler = (RecyclerView) findViewById(R.id.hand_rec);

        TextView alltopname = findViewById(R.id.alltopname);
        alltopname.setText(getIntent().getStringExtra("name"));
        zwfu = (TextView) findViewById(R.id.zwfw);

        //返回键
        findViewById(R.id.allxqback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while the activity is already finishing does nothing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    //筛选按钮布局
    private void setScreen() {
        // The price fields are looked up and given their input watchers only on the first open, so
        // reopening does not add a second watcher to each field.
        if (priceRangeLow == null) {
            priceRangeLow = (EditText) sview.findViewById(R.id.priceRangeLow);
            priceRangeHigh = (EditText) sview.findViewById(R.id.priceRangeHigh);
            priceRangeLow.addTextChangedListener(new DecimalInputTextWatcher(priceRangeLow, 15, 2));
            priceRangeHigh.addTextChangedListener(new DecimalInputTextWatcher(priceRangeHigh, 15, 2));
        }

        sview.findViewById(R.id.allfinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields give empty strings, not null, so a blank range that is applied is
                // still sent. The fields are cleared after the reload starts, so the next open
                // starts blank while priceLow and priceHigh keep the applied values.
                priceLow = priceRangeLow.getText().toString();
                priceHigh = priceRangeHigh.getText().toString();
                excuteNetList();
                priceRangeLow.setText("");
                priceRangeHigh.setText("");
                screenpop.dismiss();
            }
        });


        screenpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置焦点
        screenpop.setOutsideTouchable(true);
        screenpop.setFocusable(true);
        // PopupWindow heights are in pixels, so the popup is 500 px tall whatever the screen
        // density.
        screenpop.setHeight(500);

        //设置位置
        screenpop.showAsDropDown(poptop);
    }

    //产能按钮布局
    private void setCapacity() {
        cview.findViewById(R.id.xgoods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every field the request carries back to its starting value, then reloads.
                operationMode=-1;
                type = 0;
                priceLow = null;
                priceHigh = null;
                uid = null;

                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.newshelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This button and the next two change only type, so any price range or user id
                // already chosen stays in the request.
                type = 1;
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.mostprice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.littleprice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.wdfw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                // Reads the signed-in user's uid from stored account data and drops the price
                // range before reloading.
                uid = VolleyVO.getAccountData(HandCommodityActivity.this).get("uid");
                Log.d("TAG", "onClick: " + uid);
                priceLow = null;
                priceHigh = null;
                citybasicsName = null;
                districtbasicsName = null;
                excuteNetList();
                capacitypop.dismiss();
            }
        });
        cview.findViewById(R.id.mostprice);
        cview.findViewById(R.id.littleprice);

        capacitypop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置焦点
        capacitypop.setOutsideTouchable(true);
        capacitypop.setHeight(500);
        //设置位置
        capacitypop.showAsDropDown(poptop);

    }

    private void excuteNetList() {
        // Each call reads the current fields, so the request reflects the latest popup choices. A
        // missing classId extra sends 0.
        Log.d("nkym", "excuteNetList: " + getIntent().getIntExtra("classId", 0));
        NetUtils.Load().setUrl("AppHandMedical/findHandMedicalServiceList")
                .setNetData("handMedicalProductsBasicsClassifyId", getIntent().getIntExtra("classId", 0))
                .setNetData("type", type)
                .setNetData("PriceRangeLow", priceLow).
                        setNetData("PriceRangeHigh", priceHigh).
                        setNetData("handMedicalProductsOperationMode", operationMode).
                        setNetData("handMedicalProductsUserId", uid)
                .setCallBack(new NetDataBack<HandComBean>() {
                    @Override
                    public void success(HandComBean bean) {
                        processNewData(bean);
                    }
                })
                .LoadNetData(this);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Opening one popup dismisses the other, so only one stays open.
        switch (view.getId()) {
            case R.id.capacityselect://产能(一般 最新 价格最少 最多获得一下传类型)
                setCapacity();
                if (screenpop.isShowing()) {
                    screenpop.dismiss();
                }
                break;
            case R.id.screenselect://筛选价格
                setScreen();
                if (capacitypop.isShowing()) {
                    capacitypop.dismiss();
                }
                break;
            default:
                break;
        }
    }

    //处理新数据
    private void processNewData(HandComBean bean) {
        // A new two-column grid and adapter are set on every load, replacing whatever the previous
        // filters showed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mSuperRecycler.setLayoutManager(gridLayoutManager);

        HnadCommodityAdapter itemAdapter = new HnadCommodityAdapter(HandCommodityActivity.this);
        this.mSuperRecycler.setAdapter(itemAdapter);
        itemAdapter.setDatas(bean.getOralcavityList(), true, type);

        // An empty result still sets an empty adapter, which clears the grid, and then a short
        // toast is shown.
        if (bean.getOralcavityList().size() == 0) {
            Toast.makeText(this, "暂无服务", Toast.LENGTH_SHORT).show();
        }
        Log.d("nh", "processNewData: " + bean.getOralcavityList().size());
    }
}
