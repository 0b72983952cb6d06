/*
 * Shows the details of a zero-price group service picked by the "details-id" intent extra. It
 * loads the service from the server and fills a banner, title, price, participant count,
 * description text and a full-width detail image. excuteNet drives the screen: its response sets
 * the shared fields productsId, commentList and price, which the click handlers read later, so
 * until the first response these hold 0, 0 and null. The main button's label and action follow the
 * response state: claiming opens a code screen whose return triggers a reload, while the
 * in-progress state shares a WeChat mini-program link. A separate button checks login, starts an
 * order and hands the returned order id to the bargain screen.
 */
package com.dt.medical.free.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.videoeditor.bubble.utils.ScreenUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.CraftsManShopOderBean;
import com.dt.medical.bean.FreeDetailNBean;
import com.dt.medical.bean.PayJson;
import com.dt.medical.free.adapter.FreeShopeDetailsListAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the submit, purchase and comment-section views; the other two
 * buttons get anonymous listeners that only finish the activity.
 */
public class FreeShopeDetailsActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView mImgBack;
    private ImageView mImgDetail;
    private Context mContext;
    private ImageView mShare;
    private Banner mBanner;
    private ImageView mGoodsback;
    private TextView mPrice;
    private TextView mNewPrice;
    private TextView mStart1;
    private TextView mStart2;
    private TextView mTitle;
    private TextView mStartTxt;
    private ImageView mToAddress;
    private RecyclerView mSuperRecycler;
    private TextView mTime;
    private TextView mPiage;
    private LinearLayout mOutMenage;
    private FreeShopeDetailsListAdapter mAdapter;
    private RecyclerView mSuperRecycler1;
    private RelativeLayout mRelative;
    private TextView mLxt;
    private TextView mFollow;
    private TextView countBuy;
    /**
     * Banner image paths, relative to VolleyVO.sip; cleared and refilled on each details load.
     */
    private List<String> imageList = new ArrayList<>();
    private Button mStubmit;
    private PayJson payJson;
    /**
     * Service id from the last details response; it is 0 until that arrives, and it is passed on
     * to the comment and bargain screens.
     */
    private int productsId;
    /**
     * Evaluation count from the last response; the comment section opens only when it is above
     * zero.
     */
    private int commentList = 0;
    private LinearLayout out_menage;
    private int id;
    /**
     * Original price as text, set from the response and used for the PayJson; null before the
     * first load.
     */
    private String price;
    private Button freeSubmBtn;
    private Button freeGetMore;
    private TextView personCount;
    private TextView freeDetailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_shope_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        initView();
        // Reads -1 when the extra is absent; the server requests read the separate "details-id"
        // extra instead.
        id = getIntent().getIntExtra("id", -1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);


        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mSuperRecycler.setLayoutManager(manager1);


        // mSuperRecycler1 gets the vertical manager and the list adapter, while mSuperRecycler
        // only gets a layout manager here.
        mSuperRecycler1.setLayoutManager(manager);
        mAdapter = new FreeShopeDetailsListAdapter(this);
        mSuperRecycler1.setAdapter(mAdapter);
        // Runs after initView and the adapter setup, because the success callback writes straight
        // into these views.
        excuteNet();
    }

    private void initView() {

        freeSubmBtn = findViewById(R.id.free_subm_btn);
        freeGetMore = findViewById(R.id.free_get_more);
        freeGetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        freeDetailText = findViewById(R.id.free_detail_text);
        personCount = findViewById(R.id.person_count);

        out_menage = findViewById(R.id.out_menage);
        out_menage.setOnClickListener(this);
        mImgBack = findViewById(R.id.img_back);
        mImgDetail = findViewById(R.id.free_detail_img);
        mShare = findViewById(R.id.share);
        mBanner = findViewById(R.id.banner);
        mGoodsback = findViewById(R.id.goodsback);
        mPrice = findViewById(R.id.price);
        mNewPrice = findViewById(R.id.new_price);
        mStart1 = findViewById(R.id.start1);
        mStart2 = findViewById(R.id.start2);
        mTitle = findViewById(butterknife.R.id.title);
        mStartTxt = findViewById(R.id.start_txt);
        mToAddress = findViewById(R.id.to_address);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mTime = findViewById(butterknife.R.id.time);
        mPiage = findViewById(R.id.piage);
        mOutMenage = findViewById(R.id.out_menage);
        mSuperRecycler1 = findViewById(R.id.super_recycler1);
        mRelative = findViewById(R.id.relative);
        mLxt = findViewById(R.id.lxt);
        mFollow = findViewById(io.rong.sight.R.id.follow);
        countBuy = findViewById(R.id.count_buy);
        mStubmit = findViewById(R.id.stubmit);
        mStubmit.setOnClickListener(this);
        mGoodsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This view is not kept in a field; its clicks go to onClick, which checks login before
        // ordering.
        findViewById(R.id.free_butt).setOnClickListener(this);

        // Sizes the detail image to the screen width with free height, capped at 25 widths: on a
        // 1080 px wide screen the cap is 27000 px.
        int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = mImgDetail.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mImgDetail.setLayoutParams(params);
        mImgDetail.setMaxWidth(width);
        mImgDetail.setMaxHeight(width *  25);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10002 comes only from the claim flow; the details reload whatever the
        // resultCode, so the button state follows any claim made there.
        if (requestCode == 10002) {
            excuteNet();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void excuteNet() {
        // Sends the current user's uid and the "details-id" extra (-1 if missing); the typed
        // callback receives a parsed FreeDetailNBean.
        NetUtils.Load().setUrl("AppZeroGroup/queryZeroGroupServiceDetails")
                .setNetData("zeroGroupServiceUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("zeroGroupServiceId", getIntent().getIntExtra("details-id",-1))
                .setCallBack(new NetDataBack<FreeDetailNBean>() {
                    @Override
                    public void success(FreeDetailNBean videoListNBean) {
                        List<FreeDetailNBean.ObjectBean.ImgArrayJsonBean> imgArrayJson = videoListNBean.getObject().getImgArrayJson();
                        // the details are reloaded after returning from the claim screen
                        imageList.clear();
                        // A null or empty image array leaves the banner with an empty list instead
                        // of failing.
                        if (imgArrayJson != null && imgArrayJson.size() > 0) {

                            for (int i = 0; i < imgArrayJson.size(); i++) {
                                imageList.add(imgArrayJson.get(i).getImg());
                            }
                        }
                        setBanner();
                        productsId = videoListNBean.getObject().getZeroGroupServiceId();
                        commentList = videoListNBean.getObject().getEvaluationCount();

                        // Default action for states without their own handler; it only shows a
                        // toast.
                        View.OnClickListener listenerAlready = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.toastLongMessage("当前已有品购商品！");
                            }
                        };
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The captured response is checked at click time. State 4 opens
                                // the code screen for result, passing the service id under the key
                                // "zeroGroupServiceUserId", and onActivityResult reloads when it
                                // returns.
                                if (videoListNBean.getState() == 4) {
                                    startActivityForResult(new Intent(FreeShopeDetailsActivity.this, FreeSubmitCodeActivity.class)
                                            .putExtra("zeroGroupServiceUserId", videoListNBean.getObject().getZeroGroupServiceId()), 10002);
                                    return;
                                }

                                // As wired below, only state 5 reaches this branch. It shares
                                // through WeChat, putting the uid and service id into the path
                                // twice: once as the order fields and once as the share fields.
                                // For uid 7 and service 12 the query is
                                // zeroGroupOrderUserid=7&zeroGroupServiceId=12&userId_Share=7&zeroGroupServiceId_Share=12.
                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    ToastUtil.toastLongMessage("您还未安装微信客户端");
                                }else {
                                    String uid = VolleyVO.getAccountData(mContext).get("uid");
                                    int zeroGroupServiceId = videoListNBean.getObject().getZeroGroupServiceId();
                                    TCApplication.getIwxapi(mContext).sendReq(Utils.intentWX("pages/lyShop/lyShop?zeroGroupOrderUserid=" + uid + "&zeroGroupServiceId=" + zeroGroupServiceId + "&userId_Share=" + uid + "&zeroGroupServiceId_Share=" +  zeroGroupServiceId));
                                }
                            }
                        };
                        // Set first so that states 1 to 3, and any state not listed, keep the
                        // toast; states 4 and 5 replace it. A state not listed also keeps whatever
                        // label the button had before.
                        freeSubmBtn.setOnClickListener(listenerAlready);
                        if (videoListNBean.getState() == 1) {//助力零元购
                            freeSubmBtn.setText("助力零元购");
                        } else if (videoListNBean.getState() == 2) {//助力零元购
                            freeSubmBtn.setText("助力零元购");
                        } else if (videoListNBean.getState() == 3) {//助力零元购
                            freeSubmBtn.setText("助力零元购");
                        } else if (videoListNBean.getState() == 4) {//领取
                            freeSubmBtn.setText("领取");
                            freeSubmBtn.setOnClickListener(listener);
                        } else if (videoListNBean.getState() == 5) {//助力中，还差N元
                            // The label embeds the original price, so a price of 99 puts 99 before
                            // the currency unit.
                            freeSubmBtn.setText("助力中，还差" + videoListNBean.getObject().getZeroGroupServiceOriginalPrice() + "元");
                            freeSubmBtn.setOnClickListener(listener);
                        }

                        personCount.setText(videoListNBean.getObject().getZeroGroupServicePeopleNumber() + "人");
                        freeDetailText.setText(videoListNBean.getObject().getZeroGroupServiceMessage());

                        // String concatenation turns the price value into text, so 99 becomes
                        // "99"; this is the value onClick later passes to PayJson.
                        price = videoListNBean.getObject().getZeroGroupServiceOriginalPrice() + "";
                        mTitle.setText(videoListNBean.getObject().getZeroGroupServiceName());
                        mPrice.setText(price);

                        // The detail image URL is the response's relative path appended to
                        // VolleyVO.sip, the same base the banner loader uses.
                        Glide.with(mContext).load(VolleyVO.sip + videoListNBean.getObject().getZeroGroupServiceMessageUrl())
                                .into(mImgDetail);
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Called on every details load, it reconfigures and restarts the banner with the current
     * imageList and a new GlideImageLoader; taps on slides do nothing.
     */
    private void setBanner() {
        //设置banner样式
        mBanner.setBannerStyle(2);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(7);
        //是否有滚动
        mBanner.setViewPagerIsScroll(true);
        //设置小圆点位置及样式
        mBanner.setIndicatorGravity(6);
        //设置图片集合
        mBanner.setImages(imageList)
                //轮播图点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stubmit:
                // Builds payment data from productsId, the stored session token and the last
                // loaded price; before the first load these are 0 and null.
                payJson = new PayJson(productsId + "", VolleyVO.getAccountData(this).get("token"), price);

                break;
            case R.id.free_butt:

                // Ordering needs both a non-null TCApplication.mDate and a non-empty uid; if
                // either is missing, the login prompt shows instead.
                if (TCApplication.mDate == null) {
                    showLogin("您还没有登录无法购买");
                } else {
                    String uid = VolleyVO.getAccountData(this).get("uid");
                    if (TextUtils.isEmpty(uid)) {
                        showLogin("您还没有登录无法购买");
                    } else {
                        excuteNetStubmit(uid);
                    }
                }
                break;
            case R.id.out_menage:
                // commentList stays 0 until the details load, so a tap before then only shows the
                // toast.
                if (commentList > 0) {
                    Intent intent = new Intent(this, FreeAllCommentActivity.class);
                    intent.putExtra("productsId", productsId);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShortMessage("暂无评论");
                }
                break;
        }
    }

    /**
     * Starts an order for the uid and the same "details-id" service, then opens the bargain screen
     * with that id, the returned order id and productsId. A null response opens nothing.
     */
    private void excuteNetStubmit(String uid) {
        NetUtils.Load().setUrl("AppZeroGroup/initiateOrder")
                .setNetData("handmedicaluserId", uid)
                .setNetData("handMedicalServiceId", getIntent().getIntExtra("details-id", -1))
                .setCallBack(new NetDataBack<CraftsManShopOderBean>() {
                    @Override
                    public void success(CraftsManShopOderBean craftsManShopOderBean) {
                        if (craftsManShopOderBean != null) {
                            Intent intent = new Intent(mContext, BargainActivity.class);
                            intent.putExtra("details-id", getIntent().getIntExtra("details-id", -1));
                            intent.putExtra("HandMedicalorderId", craftsManShopOderBean.getMaps().getHandMedicalorderId());
                            intent.putExtra("productsId", productsId);
                            startActivity(intent);
                        }
                    }
                })
                .LoadNetData(this);
    }

    //图片展示
    public class GlideImageLoader extends ImageLoader {
        /**
         * The banner calls this for each slide; the path is cast to String, so imageList must hold
         * strings, and it is prefixed with VolleyVO.sip.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(VolleyVO.sip + (String)  path).into(imageView);
        }
    }

    /**
     * Shows mge with two actions: the first dismisses the dialog and opens Login_1Activity, and
     * cancel only dismisses it, leaving the user on this screen.
     */
    private void showLogin(String mge) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(mge)
                .addAction(0, "前往登录", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, Login_1Activity.class));
                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

}
