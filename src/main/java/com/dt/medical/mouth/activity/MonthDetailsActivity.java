/*
 * Shows one service's details, chosen by the int extra "id", and lets the user book it, phone its
 * contact, open a bottom popup or read all reviews. onCreate sets up the status bar, views and two
 * lists, then excuteNetList fetches the details through NetUtils. Its success callback fills the
 * texts, both list adapters and the main image, and builds the banner from the image URLs. It also
 * saves phone, price, image and name into fields, which onClick later reads. Booking posts an
 * order and opens ConfirmOrderActivity with the returned order number and time.
 */
package com.dt.medical.mouth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.medical.adapter.MOnthDetailsAdapter;
import com.dt.medical.adapter.MothDetailsNewAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.MonthDetailsBean;
import com.dt.medical.bean.MonthDetailsPayOder;
import com.dt.medical.bean.PayJson;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MonthDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private Button mStubmit;
    private Banner mImageBanner;
    private ImageView mGoodsback;
    private ImageView mGoodszhuan;
    private TextView mQian;
    private TextView mMonthyuanprice;
    private TextView mRxh;
    private TextView mMannum;
    private TextView mSyjg;
    private ImageView mSpimage;
    private TextView mSyjgname;
    private ImageView mDw;
    private TextView mSygjaddress;
    private List<String> imageList=new ArrayList<>();
    private RecyclerView mSuperRecycler;
    private MOnthDetailsAdapter mAdapter;
    private RecyclerView mSuperRecycler1;
    private MothDetailsNewAdapter adapter;
    private ImageView mLx;
    private TextView mLxt;
    private PopupWindow popupWindowNew;
    private View contentViewNew;
    private ImageView cancel;
    private TextView mDate;
    private TextView mContent;
    private TextView mFollow;
    private TextView mPiage;
    private String Phone="";
    private boolean isChikl=true;
    private String price;
    private String image;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_details);
        // Called right after setContentView, before the window is first drawn, so the content is
        // laid out under the status bar from the start.
        setTranslucentStatus();
        initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each RecyclerView gets its own LinearLayoutManager; a layout manager can be attached to
        // only one RecyclerView.
        mSuperRecycler.setLayoutManager(linearLayoutManager);
        mSuperRecycler1.setLayoutManager(linearLayoutManager1);
        mAdapter = new MOnthDetailsAdapter(this);
        mSuperRecycler.setAdapter(mAdapter);
        adapter = new MothDetailsNewAdapter(this);
        mSuperRecycler1.setAdapter(adapter);
        // Runs last, because its callback writes into both adapters and every view bound in
        // initView.
        excuteNetList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // imageList is created at construction and never reassigned, so this test always passes
        // and auto-play starts on every start, even before any images have arrived.
        if (imageList!=null){
            mImageBanner.startAutoPlay();
        }
    }

    private void setTranslucentStatus() {
        // On API 21 and above, the layout extends under a transparent status bar. On API 19–20,
        // only the translucent flag is added. Below 19, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void excuteNetList() {
        // Sends the intent's "id" (-1 if the extra is absent) and a fixed user id of 1.
        NetUtils.Load()
                .setUrl("AppOral/findByCavity")
                .setNetData("OralcavityId", getIntent().getIntExtra("id", -1))
                .setNetData("OralcavityUserid", 1)
                .setCallBack(new NetDataBack<MonthDetailsBean>() {
                    @Override
                    public void success(MonthDetailsBean monthDetailsBean) {
                        // Prefixing "" turns the price into a String whatever its type; the same
                        // string is stored in price for the booking request.
                        final String oralcavityPriceCavityPrice = "" + monthDetailsBean.getCavityDetails().getOralcavityPrice();
                        mMonthyuanprice.setText(oralcavityPriceCavityPrice);
                        mAdapter.setDatas(monthDetailsBean.getCavityDetails().getBandList(), true);
                        adapter.setDatas(monthDetailsBean.getCavityDetails().getPJList(), true);
                        Glide.with(MonthDetailsActivity.this).load(monthDetailsBean.getCavityDetails().getOralcavityImgUrl()).into(mSpimage);
                        mSyjgname.setText(monthDetailsBean.getCavityDetails().getOralcavityName());
                        mContent.setText(monthDetailsBean.getCavityDetails().getOralcavityName() + monthDetailsBean.getCavityDetails().getOralcavityText());
                        mMannum.setText(monthDetailsBean.getCavityDetails().getOralcavityFabulous());
                        mSygjaddress.setText(monthDetailsBean.getCavityDetails().getOralcavityAddress());
                        mDate.setText(monthDetailsBean.getCavityDetails().getOralcavityCreatedata() + " - " + monthDetailsBean.getCavityDetails().getOralcavityUpdatedata());
                        mPiage.setText("" + monthDetailsBean.getCavityDetails().getPJCount());
                        List<MonthDetailsBean.CavityDetailsBean.OralcavityImgsBean> oralcavityImgs = monthDetailsBean.getCavityDetails().getOralcavityImgs();
                        // A null image list adds nothing. Each success appends to imageList rather
                        // than replacing it, so the banner shows whatever the list has built up.
                        if (oralcavityImgs != null) {
                            for (int i = 0; i < oralcavityImgs.size(); i++) {
                                imageList.add(oralcavityImgs.get(i).getOralcavityImgUrl());
                            }
                        }
                        // Called only after the URLs have been appended, because setImages hands
                        // this list to the banner.
                        setBanner();
                        // Until this callback runs, Phone stays "" and price, image and name stay
                        // null. A booking tap before then sends a null price, and a call tap dials
                        // "tel:" with no number.
                        Phone = monthDetailsBean.getCavityDetails().getOralcavityUserPhone();
                        price = oralcavityPriceCavityPrice;
                        image = monthDetailsBean.getCavityDetails().getOralcavityImgUrl();
                        name = monthDetailsBean.getCavityDetails().getOralcavityName();
                    }
                }).GetNetData(this);
    }

    private void setBanner() {
        //设置banner样式
        mImageBanner .setBannerStyle(2);
        //设置图片加载器
        mImageBanner .setImageLoader(new GlideImageLoader());
        mImageBanner .setIndicatorGravity(7);// 指示器位置
        mImageBanner.setViewPagerIsScroll(true);
        mImageBanner .setIndicatorGravity(6);// 指示器位置
        mImageBanner.setImages(imageList)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position is zero-based, so tapping the first image (position 0)
                        // shows "第1张".
                        Toast.makeText(MonthDetailsActivity.this,"你点了第"+(position+1)+"张轮播图",Toast.LENGTH_SHORT).show();
                    }
                }).start();
        // This listener is attached only here, after a successful load, so taps on mFollow do
        // nothing until the details have arrived.
        mFollow.setOnClickListener(this);

    }


    private void initView() {
        mStubmit = findViewById(R.id.stubmit);
        mImageBanner = findViewById(R.id.image_banner);
        mGoodsback = findViewById(R.id.goodsback);
        mGoodszhuan = findViewById(R.id.goodszhuan);
        mQian = findViewById(R.id.qian);
        mMonthyuanprice = findViewById(R.id.monthyuanprice);
        mRxh = findViewById(R.id.rxh);
        mMannum = findViewById(R.id.mannum);
        mSyjg = findViewById(R.id.syjg);
        mSpimage = findViewById(R.id.spimage);
        mSyjgname = findViewById(R.id.syjgname);
        mDw = findViewById(R.id.dw);
        mSygjaddress = findViewById(R.id.sygjaddress);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mSuperRecycler1 = findViewById(R.id.super_recycler1);
        mLx = findViewById(R.id.lx);
        mLxt = findViewById(R.id.lxt);
        // The booking, contact and goodszhuan clicks all go to this activity's onClick; only the
        // back arrow has its own listener, which closes the screen.
        mStubmit.setOnClickListener(this);
        mDate = findViewById(R.id.date);
        mGoodsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPiage = findViewById(R.id.piage);
        mLxt.setOnClickListener(this);
        mGoodszhuan.setOnClickListener(this);
        mFollow = findViewById(R.id.follow);
        mContent = findViewById(R.id.content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodszhuan:
                // Builds a new popup on every tap, which must happen before openPopWindow reads
                // popupWindowNew.
                showPopwindowNew();
                openPopWindow(v);
                break;
            case R.id.lxt:
                callPhone(Phone);
                break;
            case R.id.stubmit:
                // 预约: the order is created as OrderDetailsActivity.excuteNetNew does, then confirmed and paid.
                PayJson payJson = new PayJson(getIntent().getIntExtra("id", -1) + "", (String) VolleyVO.getAccountData(this).get("token"), price);
                NetUtils.Load().setUrl("AppOral/appWXPayAddOrder").setNetData("strJson", new Gson().toJson(payJson))
                        .setCallBack(new NetDataBack<MonthDetailsPayOder>() {
                            @Override
                            public void success(MonthDetailsPayOder monthDetailsPayOder) {
                                // A null result opens nothing. Otherwise the new order's number
                                // and time, with the saved image, name and price, are passed to
                                // ConfirmOrderActivity as extras.
                                if (monthDetailsPayOder != null) {
                                    Intent intent = new Intent(MonthDetailsActivity.this, ConfirmOrderActivity.class);
                                    intent.putExtra("code", monthDetailsPayOder.getMaps().getOederNumber());
                                    intent.putExtra("date", monthDetailsPayOder.getMaps().getOrderTime());
                                    intent.putExtra("image", image);
                                    intent.putExtra("title", name);
                                    intent.putExtra("price", price);
                                    startActivity(intent);
                                }
                            }
                        }).LoadNetData(this);
                break;
            case R.id.follow:
                // All evaluations of this service.
                startActivity(new Intent(this, AllCommentActivity.class).putExtra("id", getIntent().getIntExtra("id", -1)));
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto-play started in onStart; as there, the null test always passes.
        if (imageList!=null){
            mImageBanner.stopAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * The banner calls displayImage once per item, and each path is cast to String because
     * imageList holds URL strings.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片简单用法
            Glide.with(context).load((String) path).into(imageView);
        }
    }
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
    //底部弹框
    private void showPopwindowNew() {
        // The display size is only printed; it does not affect the popup's size.
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //得到了显示器的宽和高
        System.out.println("width-display :"+dm.widthPixels);
        System.out.println("heigth-display :"+dm.heightPixels);
        // Inflated with no parent, so the popup's own width and height below decide its size.
        contentViewNew = LayoutInflater.from(this).inflate(R.layout.popo_wechat, null);

        cancel = (ImageView)contentViewNew.findViewById(R.id.cancel);
        //创建new消息盒子布局样式
        popupWindowNew = new PopupWindow(contentViewNew,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击窗口外边窗口消失

        popupWindowNew.setFocusable(true);
        // Focus and a background drawable let the Back key and outside taps close the popup.
        popupWindowNew.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口的触摸事件
        popupWindowNew.setOutsideTouchable(true);
        popupWindowNew.setTouchable(true);
        popupWindowNew.setAnimationStyle(R.style.mypopwindow_anim_style);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNew.dismiss();
            }
        });
    }

    //设置new消息盒子窗口位置
    public void openPopWindow(View v) {
        // popupWindowNew is null until showPopwindowNew has run; the popup sits at the bottom of
        // the window with no offset.
        popupWindowNew.showAtLocation(contentViewNew, Gravity.BOTTOM, 0, 0);
    }


}
