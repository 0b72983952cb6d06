/*
 * Shows one craftsman service product and lets the user order it. onCreate binds the views and the
 * review list, then excuteNet fetches the product by the "id" extra. Its success callback fills
 * the banner images, prices, service mode, store info and reviews. It also stores originalPrice,
 * productsId, operationMode and commentList in fields that onClick reads later. The reviews row
 * opens HandCommentActivity only when commentList is positive. The submit button packs the stored
 * fields into payJson for excuteNetStubmit, which posts the order and, on a non-null reply, opens
 * SubmitOrderActivity with the order number and time.
 */
package com.dt.medical.craft.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.CraftsManShopOderBean;
import com.dt.medical.bean.CraftsmanShopeDetailsBean;
import com.dt.medical.bean.PayJson;
import com.dt.medical.craft.adapter.CraftsmanShopeDetailsListAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 手艺人
 */
public class CraftsmanShopeDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgBack;
    private ImageView mShare;
    private Banner mBanner;
    private TextView mPrice;
    private TextView mStart1;
    private TextView mStart2;
    private TextView mTitle;
    private ImageView mBusinessImage;
    private TextView mStartTxt;
    private TextView mAddress;
    private ImageView mToAddress;
    private RecyclerView mSuperRecycler;
    private TextView mPiage;
    private LinearLayout mOutMenage;
    private RecyclerView mSuperRecycler1;
    private TextView mTime;
    /**
     * Relative image paths for the banner, appended in the details callback and handed over in
     * setBanner. It is assigned only here and never set to null, so the null checks in onStart and
     * onDestroy always pass.
     */
    private List<String> imageList = new ArrayList<>();
    private RelativeLayout mRelative;
    private TextView mLxt;
    private TextView mFollow;
    private Button mStubmit;
    /**
     * Null until the details response arrives, and onClick treats null as "not loaded yet". It
     * comes from getActivityPrice, so mPrice and the struck-through mNewPrice show the same
     * amount.
     */
    private String originalPrice;
    private TextView mNewPrice;
    /**
     * Number of evaluations in the last details response. It stays 0 when that list is null or
     * empty, and the reviews row then shows a toast instead of opening the comment screen.
     */
    private int commentList=0;
    /**
     * Both stay 0 until the details load; they are sent with the order and passed on as extras.
     */
    private int productsId;
    private int operationMode;
    private CraftsmanShopeDetailsListAdapter mAdapter;
    /**
     * Rebuilt on every accepted submit tap and read by excuteNetStubmit when it serializes the
     * request.
     */
    private PayJson payJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_craftsman_shope);
        QMUIStatusBarHelper.setStatusBarLightMode(CraftsmanShopeDetailsActivity.this);
        initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecycler1.setLayoutManager(linearLayoutManager);
        mAdapter = new CraftsmanShopeDetailsListAdapter(this);
        mSuperRecycler1.setAdapter(mAdapter);
        // Runs after the adapter is attached because the success callback calls mAdapter.setDatas.
        excuteNet();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Since imageList is never null, autoplay starts on every onStart, even before any images
        // have arrived.
        if (imageList != null) {
            //开始轮播
            mBanner.startAutoPlay();
        }
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.goodsback);
        mImgBack.setVisibility(View.VISIBLE);
        mShare = (ImageView) findViewById(R.id.share);
        mBanner = (Banner) findViewById(R.id.banner);
        mPrice = (TextView) findViewById(R.id.price);
        mStart1 = (TextView) findViewById(R.id.start1);
        mStart2 = (TextView) findViewById(R.id.start2);
        mTitle = (TextView) findViewById(R.id.title);
        mBusinessImage = (ImageView) findViewById(R.id.business_image);
        mStartTxt = (TextView) findViewById(R.id.start_txt);
        mAddress = (TextView) findViewById(R.id.address);
        mToAddress = (ImageView) findViewById(R.id.to_address);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mPiage = (TextView) findViewById(R.id.piage);
        mOutMenage = (LinearLayout) findViewById(R.id.out_menage);
        mOutMenage.setOnClickListener(this);
        mSuperRecycler1 = (RecyclerView) findViewById(R.id.super_recycler1);
        mTime = (TextView) findViewById(R.id.time);
        mRelative = (RelativeLayout) findViewById(R.id.relative);
        mLxt = (TextView) findViewById(R.id.lxt);
        mFollow = (TextView) findViewById(R.id.follow);
        mStubmit = (Button) findViewById(R.id.stubmit);
        mNewPrice = (TextView) findViewById(R.id.new_price);
        // OR-ing the flag keeps the paint's existing flags and adds only the strike-through.
        mNewPrice.getPaint().setFlags(mNewPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mStubmit.setOnClickListener(this);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void excuteNet() {
        // Falls back to -1 when the caller passed no "id" extra, and that value is still sent as
        // handMedicalProductsId.
        int classId = getIntent().getIntExtra("id", -1);
        NetUtils.Load().setUrl("AppHandMedical/findHandMedicalProductsByDetails")
                .setNetData("handMedicalProductsId", classId)
                .setCallBack(new NetDataBack<CraftsmanShopeDetailsBean>() {
                    @Override
                    public void success(CraftsmanShopeDetailsBean craftsmanShopeDetailsBean) {
                        List<CraftsmanShopeDetailsBean.ProductsImgsBean> productsImgsBean = craftsmanShopeDetailsBean.getProductsImgs();
                        // Each image entry adds its relative URL; GlideImageLoader prefixes the
                        // host when a slide is shown.
                        if (productsImgsBean != null && productsImgsBean.size() > 0) {
                            for (int i = 0; i < productsImgsBean.size(); i++) {
                                imageList.add(productsImgsBean.get(i).getHandMedicalImgUrl());
                            }
                        }
                        // Called even when no images came back, in which case the banner starts
                        // with an empty list.
                        setBanner();//展示轮播图


                        Map<String, String> data = VolleyVO.getAccountData(CraftsmanShopeDetailsActivity.this);
                        String uid = data.get("uid");
                        // The server's owner id is compared with the logged-in uid. On a match the
                        // purchase area is hidden and the user is told they cannot buy their own
                        // product.
                        if (craftsmanShopeDetailsBean.getUserId().equals(uid)) {
                            mRelative.setVisibility(View.GONE);
                            ToastUtil.toastShortMessage("您不能购买自己的商品！");
                        }
                        //设置补贴的金额
                        originalPrice = craftsmanShopeDetailsBean.getActivityPrice();
                        //服务id
                        productsId = craftsmanShopeDetailsBean.getProductsId();
                        //服务方式
                        operationMode = craftsmanShopeDetailsBean.getOperationMode();
                        mPrice.setText("" + originalPrice);
                        mNewPrice.setText("¥" + craftsmanShopeDetailsBean.getActivityPrice());
                        // Mode 1 shows in-store service and mode 2 shows home service; any other
                        // value leaves mStart2 as the layout set it.
                        if (operationMode == 1) {
                            mStart2.setText("到店");
                        } else if (operationMode == 2) {
                            mStart2.setText("上门服务");
                        }
                        // Store image URL is getsIp(context) followed by the relative path; the
                        // placeholder shows until the image loads.
                        Glide.with(CraftsmanShopeDetailsActivity.this).load(VolleyVO.getsIp(CraftsmanShopeDetailsActivity.this) + craftsmanShopeDetailsBean.getStoreImg()).placeholder(R.drawable.yujiazai_shangpin_photo).into(mBusinessImage);
                        mAddress.setText("   " + craftsmanShopeDetailsBean.getAddress());
                        mTitle.setText(craftsmanShopeDetailsBean.getProductsName() + "  " + craftsmanShopeDetailsBean.getProductsDetails());
                        mTime.setText(craftsmanShopeDetailsBean.getStartTime() + "-" + craftsmanShopeDetailsBean.getEndTime());
                        mPiage.setText(craftsmanShopeDetailsBean.getEvaluationCount());
                        mStartTxt.setText(craftsmanShopeDetailsBean.getStoreName());
                        // Reviews reach the adapter only when the list is non-null and non-empty;
                        // otherwise commentList keeps its previous value.
                        if (craftsmanShopeDetailsBean.getEvaluationList() != null) {
                            if (craftsmanShopeDetailsBean.getEvaluationList().size() > 0) {
                                commentList = craftsmanShopeDetailsBean.getEvaluationList().size();
                                mAdapter.setDatas(craftsmanShopeDetailsBean.getEvaluationList(), true);
                            }
                        }
                    }
                }).LoadNetData(CraftsmanShopeDetailsActivity.this);


    }

    /**
     * Configures the banner and starts it with the current imageList; it must run after the images
     * are collected.
     */
    private void setBanner() {
        //设置banner样式
        mBanner.setBannerStyle(2);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        // 设置指示器的位置，小点点，左中右。
        mBanner.setIndicatorGravity(7);
        //设置viewPager是否可以滚动
        mBanner.setViewPagerIsScroll(true);
        // 设置指示器的位置（左、中、右）
        mBanner.setIndicatorGravity(6);
        //设置图片集合
        mBanner.setImages(imageList);
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // start() applies the settings above and renders the slides, so it comes after setImages.
        mBanner.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.out_menage:
                // Gate on the review count from the last details response; before the details load
                // it is 0, and the toast is shown.
                if(commentList>0){
                    Intent it=new Intent(CraftsmanShopeDetailsActivity.this,HandCommentActivity.class);
                    // The product id is passed as an int extra under "productsId".
                    it.putExtra("productsId",productsId);
                    startActivity(it);
                }else{
                    Toast.makeText(this,"暂无评论",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.stubmit:
                Map<String, String> data = VolleyVO.getAccountData(CraftsmanShopeDetailsActivity.this);
                String token = data.get("token");
                // Every value is turned into a string at tap time. Before the details load, the tap
                // is ignored.
                if (originalPrice == null) {
                    break;
                }
                // Everything is sent as text. For example, productsId 12, price "99.00" and mode 2
                // become ("12", token, "99.00", "2").
                payJson = new PayJson(productsId + "", token, originalPrice + "", operationMode + "");
                excuteNetStubmit();
                break;
        }
    }

    /**
     * Banner image loader that treats each path as a String and prefixes it with VolleyVO.sip
     * before loading it with Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(VolleyVO.sip + (String) path).into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onStart so autoplay is stopped when the screen is destroyed.
        if (imageList != null) {
            //结束轮播
            mBanner.stopAutoPlay();
        }
    }

    private void excuteNetStubmit() {
        // The order is sent as one "strJson" parameter holding payJson serialized by Gson.
        NetUtils.Load().setUrl("AppHandMedical/appWXPayAddOrder")
                .setNetData("strJson", new Gson().toJson(payJson).toString())
                .setCallBack(new NetDataBack<CraftsManShopOderBean>() {
                    @Override
                    public void success(CraftsManShopOderBean craftsManShopOderBean) {
                        // A null reply does nothing and shows no message.
                        if (craftsManShopOderBean != null) {
                            Intent intent = new Intent(CraftsmanShopeDetailsActivity.this, SubmitOrderActivity.class);
                            // The extra keys, including "oederNumber" and "OrderTime", must match
                            // what SubmitOrderActivity reads.
                            intent.putExtra("oederNumber", craftsManShopOderBean.getMaps().getOederNumber());
                            intent.putExtra("OrderTime", craftsManShopOderBean.getMaps().getOrderTime());
                            intent.putExtra("productsId", productsId);


                            startActivity(intent);
                        }
                    }

                }).LoadNetData(CraftsmanShopeDetailsActivity.this);
    }


}
