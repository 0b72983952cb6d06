/*
 * Shows the detail page for one product, identified by the "id" intent extra, and lets the user
 * order it. onCreate binds the views, attaches two list adapters and then sends one detail
 * request. That request's success callback fills the image banner, the texts and both lists, and
 * stores the product id, price and comment count in fields. The click handlers read those fields
 * later. The comments container opens the full comment list only when comments arrived, and the
 * submit button builds a payment payload and posts an order whose reply opens the submit screen.
 */
package com.dt.medical.healthy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.bean.CraftsManShopOderBean;
import com.dt.medical.bean.HealthyShopeDetailsBean;
import com.dt.medical.bean.PayJson;
import com.dt.medical.healthy.adapter.HealthDetailsListAdapter;
import com.dt.medical.healthy.adapter.HealthyShopeDetailsListAdapter;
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

/**
 * The fields filled by the detail response (productsId, price, commentList, imageList) are the
 * state shared between the network callback and the click handlers.
 */
public class HealthyShopeDetailsActivity extends FragmentActivity implements View.OnClickListener {
    private LinearLayout out_menage;
    private ImageView mImgBack;
    private ImageView mShare;
    private Banner mBanner;
    /**
     * Holds the banner image URLs taken from the response. Entries are only appended, never
     * cleared, so this relies on the detail request running just once, from onCreate.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageView mGoodsback;
    private TextView mPrice;
    private TextView mNewPrice;
    private TextView mStart1;
    private TextView mStart2;
    private TextView mTitle;
    private ImageView mBusinessImage;
    private TextView mStartTxt;
    private TextView mAddress;
    private ImageView mToAddress;
    private RecyclerView mSuperRecycler;
    private TextView mTime;
    private TextView mPiage;
    private LinearLayout mOutMenage;
    private RecyclerView mSuperRecycler1;
    private RelativeLayout mRelative;
    private TextView mLxt;
    private TextView mFollow;
    private Context mContext;
    private HealthyShopeDetailsListAdapter mAdapter;
    private HealthDetailsListAdapter adapter;
    private Button mStubmit;
    private int id;
    private int productsId;
    private String price;
    private PayJson payJson;
    /**
     * Number of comments in the detail response. Zero means a tap on the "all comments" container
     * shows a toast instead of navigating.
     */
    private int commentList = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_healthy_shope_details );
        QMUIStatusBarHelper.setStatusBarLightMode( this );
        mContext = this;
        initView();
        // A missing extra gives -1, which is still sent as the product id by excuteNet.
        id = getIntent().getIntExtra( "id", -1 );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
        linearLayoutManager.setOrientation( RecyclerView.VERTICAL );
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager( this );
        linearLayoutManager.setOrientation( RecyclerView.VERTICAL );
        // super_recycler shows the project list and super_recycler1 shows the comments.
        // LinearLayoutManager defaults to vertical, so both lists scroll vertically.
        mSuperRecycler.setLayoutManager( linearLayoutManager1 );
        mSuperRecycler1.setLayoutManager( linearLayoutManager );
        mAdapter = new HealthyShopeDetailsListAdapter( HealthyShopeDetailsActivity.this );
        mSuperRecycler1.setAdapter( mAdapter );
        //为项目列表 RecyclerView 初始化适配器
        adapter = new HealthDetailsListAdapter( HealthyShopeDetailsActivity.this );
        mSuperRecycler.setAdapter( adapter );

        // The request starts only after both adapters exist, because its callback hands data
        // straight to them.
        excuteNet();
    }

    private void initView() {
        //"全部" 评论点击容器
        out_menage = ( LinearLayout ) findViewById( R.id.out_menage );
        // This activity listens for clicks on both this container and the submit button, and
        // onClick tells them apart by view id.
        out_menage.setOnClickListener( this );
        mImgBack = ( ImageView ) findViewById( R.id.img_back );
        mShare = ( ImageView ) findViewById( R.id.share );
        mBanner = ( Banner ) findViewById( R.id.banner );
        mGoodsback = ( ImageView ) findViewById( R.id.goodsback );
        mPrice = ( TextView ) findViewById( R.id.price );
        mNewPrice = ( TextView ) findViewById( R.id.new_price );
        mStart1 = ( TextView ) findViewById( R.id.start1 );
        mStart2 = ( TextView ) findViewById( R.id.start2 );
        mTitle = ( TextView ) findViewById( R.id.title );
        mBusinessImage = ( ImageView ) findViewById( R.id.business_image );
        mStartTxt = ( TextView ) findViewById( R.id.start_txt );
        mAddress = ( TextView ) findViewById( R.id.address );
        mToAddress = ( ImageView ) findViewById( R.id.to_address );
        mSuperRecycler = ( RecyclerView ) findViewById( R.id.super_recycler );
        mTime = ( TextView ) findViewById( R.id.time );
        mPiage = ( TextView ) findViewById( R.id.piage );
        mOutMenage = ( LinearLayout ) findViewById( R.id.out_menage );
        mSuperRecycler1 = ( RecyclerView ) findViewById( R.id.super_recycler1 );
        mRelative = ( RelativeLayout ) findViewById( R.id.relative );
        mLxt = ( TextView ) findViewById( R.id.lxt );
        mFollow = ( TextView ) findViewById( R.id.follow );
        mStubmit = ( Button ) findViewById( R.id.stubmit );
        mStubmit.setOnClickListener( this );
        // Only the goods back image closes the page; mImgBack is looked up above but gets no
        // listener here.
        mGoodsback.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
    }

    private void excuteNet() {
        // Sends id as handMedicalProductsId. The reply arrives in success as a
        // HealthyShopeDetailsBean, and every view update happens inside that callback.
        NetUtils.Load()
                .setUrl( "AppPhysical/findHandMedicalProductsByDetails" )
                .setNetData( "handMedicalProductsId", id )
                .setCallBack( new NetDataBack<HealthyShopeDetailsBean>() {
                    @Override
                    public void success( HealthyShopeDetailsBean bean ) {
                        List<HealthyShopeDetailsBean.ProductsImgsBean> productsImgs = bean.getProductsImgs();
                        if ( productsImgs != null && productsImgs.size() > 0 ) {
                            for ( int i = 0; i < productsImgs.size(); i++ ) {
                                imageList.add( productsImgs.get( i ).getHandMedicalImgUrl() );
                            }
                        }

                        // setBanner runs even when no images came back, so the banner is then
                        // started with an empty list.
                        setBanner();
                        String uid = VolleyVO.getAccountData( HealthyShopeDetailsActivity.this ).get( "uid" );
                        // When the logged-in uid equals the product owner's id, the relative
                        // layout is hidden and a toast is shown, but the rest of the page is still
                        // filled in.
                        if ( bean.getUserId().equals( uid ) ) {
                            mRelative.setVisibility( View.GONE );
                            ToastUtil.toastShortMessage( "您不能购买自己的商品！" );
                        }
                        // productsId and price stay 0 and null until this point, and a submit
                        // click before then is ignored.
                        productsId = bean.getProductsId();
                        // The activity price is kept as a string, both for display and for the
                        // order payload built in onClick.
                        price = bean.getActivityPrice().toString();
                        Glide.with( HealthyShopeDetailsActivity.this )
                                .load( VolleyVO.getsIp( mContext ) + bean.getInstitutionalAvatar() )
                                .into( mBusinessImage );
                        mTitle.setText( bean.getProductsName() );
                        mAddress.setText( bean.getAddress() );
                        mPrice.setText( price );
                        // A start of "09:00" and an end of "18:00" show as "09:00-18:00".
                        mTime.setText( bean.getStartTime() + "-" + bean.getEndTime() );
                        mStartTxt.setText( bean.getInstitutionName() );
                        // The count label and commentList change only when the list is non-empty.
                        // Otherwise the label keeps its layout text and commentList stays 0.
                        if ( bean.getEvaluationList() != null && bean.getEvaluationList().size() > 0 ) {
                            mPiage.setText( bean.getEvaluationCount() + "" );
                            commentList = bean.getEvaluationList().size();
                            mAdapter.setDatas( bean.getEvaluationList(), true );
                        }
                        if ( bean.getSmallProjects() != null && bean.getSmallProjects().size() > 0 ) {
                            adapter.setDatas( bean.getSmallProjects(), true );
                        }
                    }
                } ).LoadNetData( this );
    }

    private void setBanner() {
        // Configures the banner style, loader and indicator, then starts it with imageList. The
        // click listener does nothing.
        mBanner.setBannerStyle( 2 );
        mBanner.setImageLoader( new GlideImageLoader() );
        mBanner.setIndicatorGravity( 7 );
        mBanner.setViewPagerIsScroll( true );
        mBanner.setIndicatorGravity( 6 );
        mBanner.setImages( imageList )
                .setOnBannerListener( new OnBannerListener() {
                    @Override
                    public void OnBannerClick( int position ) {
                    }
                } )
                .start();
    }

    //利用glide 引进图片
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage( Context context, Object path, ImageView imageView ) {
            // Each banner entry is cast to String, so every item in imageList must be a relative
            // path string. The static VolleyVO.sip is prefixed to form the full URL.
            Glide.with( context )
                    .load( VolleyVO.sip + ( String ) path )
                    .into( imageView );
        }

    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.out_menage:

                //进入 "全部" 评论列表
                if ( commentList > 0 ) {
                    Intent intent = new Intent( this, HealthyAllCommentActivity.class );
                    intent.putExtra( "productsId", productsId );
                    startActivity( intent );
                } else {
                    ToastUtil.toastShortMessage( "暂无评论" );
                }

                break;
            case R.id.stubmit:

                if ( price == null ) {
                    break;
                }
                // The token comes from the stored account data. payJson has to be assigned before
                // excuteNetStubmit runs, because that method reads the field rather than taking an
                // argument.
                String token = VolleyVO.getAccountData( this ).get( "token" );
                // For example, productsId 12 and price "99.0" give PayJson("12", token, "99.0").
                payJson = new PayJson( productsId + "", token, price );
                excuteNetStubmit();


                break;

        }
    }

    private void excuteNetStubmit() {
        // The payload is serialized with Gson and sent as one "strJson" parameter.
        NetUtils.Load()
                .setUrl( "AppPhysical/appWXPayAddOrder" )
                .setNetData( "strJson", new Gson().toJson( payJson ).toString() )
                .setCallBack( new NetDataBack<CraftsManShopOderBean>() {
                    @Override
                    public void success( CraftsManShopOderBean bean ) {
                        // A null reply opens nothing. On a non-null reply, the order number and
                        // order time from its maps object, plus productsId, go to
                        // HealthySubmitActivity as extras. The receiver looks them up by these
                        // exact key strings.
                        if ( bean != null ) {
                            Intent intent = new Intent( mContext, HealthySubmitActivity.class );
                            intent.putExtra( "oederNumber", bean.getMaps().getOederNumber() );
                            intent.putExtra( "OrderTime", bean.getMaps().getOrderTime() );
                            intent.putExtra( "productsId", productsId );
                            startActivity( intent );
                        }
                    }
                } ).LoadNetData( this );
    }

}
