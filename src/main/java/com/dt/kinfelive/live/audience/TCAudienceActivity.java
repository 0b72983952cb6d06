/*
 * Shows a live stream to a viewer and handles what the viewer can do in the room: chat and bullet
 * comments, likes, gifts, following the host or other viewers, sharing, and co-streaming with the
 * host. onCreate reads the room and host from the Intent, builds the views in initView, enters the
 * room through MLVBLiveRoom and starts a per-second watch counter. Room events arrive through the
 * IMLVBLiveRoomListener callbacks and become chat lines, counters and gift rows. Profile, follow,
 * balance and gift data come from server requests on VolleyVO's queue, whose replies write into
 * views held in fields. onDestroy saves watch progress, leaves the room and stops co-streaming and
 * timers.
 */
package com.dt.kinfelive.live.audience;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.live.LiveReportActivity;
import com.dt.kinfelive.live.UserReportActivity;
import com.dt.kinfelive.live.adapter.AudienceListAdapter;
import com.dt.kinfelive.live.adapter.GiftDialogViewPagerAdapter;
import com.dt.kinfelive.live.adapter.InnerGiftPagerAdapter;
import com.dt.kinfelive.live.adapter.RvGiftAdapter;
import com.dt.kinfelive.live.common.msg.TCChatEntity;
import com.dt.kinfelive.live.common.msg.TCChatMsgListAdapter;
import com.dt.kinfelive.live.common.msg.TCSimpleUserInfo;
import com.dt.kinfelive.live.common.report.TCELKReportMgr;
import com.dt.kinfelive.live.common.ui.ErrorDialogFragment;
import com.dt.kinfelive.live.common.utils.TCUtils;
import com.dt.kinfelive.live.common.widget.TCInputTextMsgDialog;
import com.dt.kinfelive.live.common.widget.TCSwipeAnimationController;
import com.dt.kinfelive.live.common.widget.TCUserAvatarListAdapter;
import com.dt.kinfelive.live.common.widget.beauty.LiveRoomBeautyKit;
import com.dt.kinfelive.live.common.widget.danmaku.TCDanmuMgr;
import com.dt.kinfelive.live.common.widget.like.TCHeartLayout;
import com.dt.kinfelive.live.common.widget.video.TCVideoView;
import com.dt.kinfelive.live.common.widget.video.TCVideoViewMgr;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AnchorInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AudienceInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.MLVBCommonDef;
import com.dt.kinfelive.live.util.TCUserMgr;
import com.dt.kinfelive.utils.DESUtil;
import com.dt.kinfelive.utils.Tools;
import com.dt.kinfelive.vo.AudienceInfoVo;
import com.dt.kinfelive.vo.Gift;
import com.dt.kinfelive.vo.Live;
import com.dt.kinfelive.vo.SendGift;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AttentionUserOperation;
import com.dt.kinfelive.widget.AutoUtil;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.EachOtherAttentionAddFriend;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.kinfelive.widget.WxShareWidget;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.bean.TCAudienceTimeBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPUtils;
import com.dt.medical.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the room listener so MLVBLiveRoom can push anchor, audience, message and error events
 * here. It also implements View.OnClickListener for the button ids handled in onClick, and the
 * input dialog's send listener for typed chat.
 */
public class TCAudienceActivity extends BaseActivity implements IMLVBLiveRoomListener, View.OnClickListener, TCInputTextMsgDialog.OnTextSendListener {
    private static final    String              TAG = TCAudienceActivity.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between two co-stream start taps; the link-mic button ignores a
     * start tap unless more than 3000 ms have passed since mLastLinkMicTime.
     */
    private static final    long                LINK_MIC_INTERVAL = 3000;
    /**
     * Time of the last accepted co-stream start tap, set just before startLinkMic is called.
     */
    private                long                mLastLinkMicTime;
    /**
     * True only from a successful joinAnchor until stopLinkMic or a reject. It decides whether the
     * link-mic button starts or stops co-streaming and whether the camera switch button does
     * anything.
     */
    private                boolean             mIsBeingLinkMic;
    private                TXCloudVideoView    mTXCloudVideoView;
    private                MLVBLiveRoom        mLiveRoom;
    private                TCVideoViewMgr      mVideoViewMgr;
    /**
     * Anchors currently played in remote views. onAnchorEnter keeps userIDs unique (compared
     * ignoring case), onDoAnchorExit removes them, and stopLinkMic clears the list.
     */
    private                List<AnchorInfo>    mPusherList = new ArrayList<>();
    private                RecyclerView        mUserAvatarList;
    private                ImageView           mBgImageView;
    private                Button              mBtnLinkMic;
    private                Button              mBtnSwitchCamera;
    private                ListView            mListViewMsg;
    private                TextView            mTvPusherName;
    private                TextView            mAvatarNum;
    private                ImageView           mIvAvatar;
    private                TCHeartLayout       mHeartLayout;
    private                TCDanmuMgr mDanmuMgr;
    private                IDanmakuView        mDanmuView;
    /**
     * When false, messages still go to the chat list but are not added as bullet comments;
     * onDanmuOpenChanged sets it from the input dialog.
     */
    private                boolean             mDanmuOpen = true;
    private                boolean             mShowLog;
    private                Toast               mNoticeToast;
    private                Timer               mNoticeTimer;
    private                TCFrequeControl     mLikeFrequeControl;
    private                TCSwipeAnimationController mTCSwipeAnimationController;
    private                RelativeLayout      mControlLayer;
    private                Dialog              mShareDialog;
    private                Dialog              mDialogGift; //送礼列表
    private                ViewPager           mAllGiftVpContent;//礼物内容
    private                ViewPager           mGiftDialogViewPager;//上下  赠送 充值 tab切换
    private                InnerGiftPagerAdapter mAllGiftAdapter;//礼物条目
    private                RvGiftAdapter       rvGiftAdapter; //已发送的礼品Adapter
    private                TextView            tvGiftNum; //设置礼物数量
    private                VolleyVO            volleyVO;
    /**
     * Each tap path sets its own field at a different time: upid when a chat entry is tapped,
     * userId from isUserAttention's reply, userIds from isRoomAttentions' reply. Home page and
     * report clicks read these fields at click time, so they hold whatever the latest request
     * stored.
     */
    private                String              upid,userId,userIds; //聊天用户pid，选中观众Id，聊天用户Id
    /**
     * Set from a tapped avatar or audience list entry before isUserAttention,
     * selectAudienceFansAndMyAttention and initAudienceHeadImage read it.
     */
    private                String              uid;//选中观众的pid
    /**
     * One-slot arrays that feed the gift dialog's ViewPager adapter and its single tab title;
     * initSendGiftDialog replaces both arrays, and the gift list reply later overwrites slot 0
     * with the loaded gift page.
     */
    private                String[]            mGiftOuterTitles = new String[1];//上下tab
    private                View[]              mGistPagerViews = new View[1];
    /**
     * These view fields point into whichever profile sheet was inflated most recently; the
     * asynchronous replies that fill them write to the views of the latest sheet of that kind.
     */
    private                ImageView           userImg, audienceImage, anchorImage;//用户、自己、主播的头像
    private                TextView            userName, uesrDescribe, anchorName, anchorFocus, audienceName; //粉丝名称、id，
    private                TextView            userDescribes, userMyFans, userMyAttention, userFocu,userFocus; //粉丝的简介、粉丝、关注
    private                TextView            audienceDescribes, audienceMyFans, audienceMyAttention;//房管简介，房管粉丝，房管关注
    private                TextView            anchorDescribes, anchorMyFans, anchorMyAttention;//主播简介，主播粉丝，主播关注
    private                TextView            mMain; //主页
    private                TextView            report,tvXin;
    private                ImageView           mAttention;            //是否关注主播过
    private                TCChatMsgListAdapter mChatMsgListAdapter;
    private                TCUserAvatarListAdapter mAvatarListAdapter;
    /**
     * Bound to the main looper so notifyMsg can be called from room callbacks on any thread and
     * still change the list and adapter on the UI thread.
     */
    private                Handler             mHandler = new Handler(Looper.getMainLooper());
    /**
     * Backing list of the chat ListView. It is only changed inside notifyMsg's main-thread
     * runnable, which trims it once it grows past 1000 entries.
     */
    private                ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    /**
     * Guards startPlay and stopPlay. It becomes true right after enterRoom is issued, not when
     * entering succeeds, and false in stopPlay.
     */
    private                boolean             mPlaying = false;
    private                BeautyPanel         mBeautyControl;
    private                Dialog              mAudienceListDialog;
    private                List<AudienceInfoVo>    mAudienceListData;
    private                AudienceListAdapter mAudienceListAdapter;
    /**
     * Room id taken from the Intent's group_id extra and passed to enterRoom.
     */
    private                String              mGroupId = "";
    private                String              mUserId = "";
    private                String              mNickname = "";
    private                String              mAvatar = "";
    private                String              mFileId = "";
    private                String              mTimeStamp = "";
    private                String              ip = "";
    private                String              mPusherId;
    private                String              mPusherNickname;
    private                String              mPusherAvatar;
    private                String              mCoverUrl = "";
    /**
     * Like total: seeded from the heart_count extra, raised by one for each received like and each
     * own like that is sent, and returned to the caller on back.
     */
    private                long               mHeartCount;
    /**
     * Viewer count shown on mAvatarNum. It starts at the member_count extra plus one, moves with
     * join and quit events, and is replaced outright by each synced audience list.
     */
    private                long               mCurrentAudienceCount;
    /**
     * Wall-clock milliseconds at onCreate; onDestroy subtracts it to report the watch time in
     * seconds.
     */
    private                long               mStartPlayPts;
    private                String              mTitle = "";

    /**
     * userPid holds the host's pid from selectUserPid, and audiencePid the signed-in user's pid
     * from selectAudiencePid. Both stay null until their replies arrive. Tap handlers compare a
     * tapped id with audiencePid to pick the self-profile layout.
     */
    private String userPid;
    private String audiencePid;
    private TextView userMain;
    /**
     * Single error dialog instance; showErrorAndQuit adds it only while it is not already added.
     */
    private ErrorDialogFragment         mErrDlgFragment     = new ErrorDialogFragment();
    private TCInputTextMsgDialog        mInputTextMsgDialog;
    /**
     * Message code that the gift timer posts every second; myHandler then asks rvGiftAdapter to
     * check its first row.
     */
    private static final int CHECK_FIRST_GIFT = 100; //检测第一条条目消息

    private Gson gson = new GsonBuilder().create();
    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper and the gift Timer thread's messages run on the UI thread. Returning false
     * leaves the message unclaimed by this callback.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_FIRST_GIFT:
                    rvGiftAdapter.checkFirstItem();
                    break;
            }
            return false;
        }
    });

    private TextView text_money;
    private Timer mGiftTimer;
    //关注判断
    private boolean is_btn = true;
    /**
     * Toggled by each submit method and set true when a status check returns "1"; the host and
     * viewer follow flows share it.
     */
    private boolean is_friend_state = false;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Shown in onCreate and hidden from onDebugLog when the pull-stream callback code matches one
     * of two values; onDestroy dismisses it.
     */
    private ProgressDialog progressDialog = null;

    /**
     * 创建方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded first so the reported watch duration covers setup time as well.
        mStartPlayPts = System.currentTimeMillis();
        setTheme(R.style.BeautyTheme);
        // Window flags are set before setContentView; requestWindowFeature in particular must come
        // before it, or the platform throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);



        setContentView(R.layout.activity_audience);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提醒");
        progressDialog.setMessage("加载中......");
        // The loading dialog stays up until onDebugLog sees a matching stream code or the activity
        // is destroyed.
        progressDialog.show();

        tvXin = findViewById(R.id.tv_xin);

        Intent intent = getIntent();
        mPusherId = intent.getStringExtra("pusher_id");
        mGroupId = intent.getStringExtra("group_id");
        mPusherNickname = intent.getStringExtra("pusher_name");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        // Counts arrive as int extras and default to 0; initView then adds one to the audience
        // count for this viewer.
        mHeartCount = intent.getIntExtra("heart_count", 0);
        mCurrentAudienceCount = intent.getIntExtra("member_count", 0);
        mUserId = TCUserMgr.getInstance().getUserId();
        mNickname = TCUserMgr.getInstance().getNickname();
        mAvatar = TCUserMgr.getInstance().getAvatar();
        mCoverUrl = getIntent().getStringExtra("cover_pic");
        mVideoViewMgr = new TCVideoViewMgr(this, null);
        // Falls back to the user id so chat lines and bullet comments sent by this viewer have a
        // sender name.
        if ( TextUtils.isEmpty(mNickname)){
            mNickname = mUserId;
        }
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        volleyVO = new VolleyVO(this);

        // initView must run before setProxy and startPlay, because it assigns mBeautyControl,
        // mTXCloudVideoView and the other views they use.
        initView();

        LiveRoomBeautyKit liveRoomBeautyKit = new LiveRoomBeautyKit(mLiveRoom);
        mBeautyControl.setProxy(liveRoomBeautyKit);

        startPlay();

        // Asks the server whether this account has a timed watch task and, if so, starts the
        // per-second counter.
        excuteNetPharmacyGuideTime();

        Log.v("OOA",getPackageName());

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Main-thread handler that reruns runnable every second; onDestroy removes that callback and
     * saves newDate.
     */
    private Handler phamacy = new Handler();
    /**
     * time counts seconds within the current minute and newDate counts whole minutes. sTime is a
     * zero-padded label used only in log output. newDate resumes from the value saved under
     * "newDate", and the task ends when it equals pharmacyGuideAndUserTime.
     */
    int time = 0;
    int newDate=0;
    String sTime = "";
    /**
     * Target minute count taken from the selectUserLiveMinutes reply.
     */
    private int pharmacyGuideAndUserTime;
    private int pharmacyGuideAndUserTotalTime;

    /**
     * Reports the reached minute count for the current account. A 200 status removes the saved
     * progress, so the next session starts counting from zero.
     */
    private void excuteNetPharmacyGuide(){
        NetUtils.Load().setUrl("AppPharmacyController/updateUserKZBTask")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("pharmacyGuideAndUserTime", newDate)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            SPUtils.remove(TCAudienceActivity.this, "newDate");
                        }
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Runs once a second on phamacy. When the minute counter equals the target, it stops
     * rescheduling and reports; otherwise it advances the clock and reposts itself. Example:
     * newDate 3 and time 59 become time 60, the below-ten branch resets time to 0 and raises
     * newDate to 4, giving the label "04:00".
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            sTime = "";

            // Checked before advancing, so the report goes out on the tick after the target minute
            // is reached; removeCallbacks ends any pending repost.
            if (newDate == pharmacyGuideAndUserTime){
                phamacy.removeCallbacks(runnable);
                sTime = "0"+newDate+":"+"0"+time;
                Log.v("我发送了", sTime+"sss");
                excuteNetPharmacyGuide();
            }else {
                // Minute rollover for counts of 10 and above, which skip the padded-label branch
                // below, so sTime stays empty for them.
                if (time >= 60 && newDate >= 10) {
                    time = 0;
                    newDate++;
                }
                // Below ten minutes the minute gets one leading zero; seconds are padded only
                // below 10, and at 60 the seconds wrap to 0 and the minute advances.
                if (newDate < 10) {
                    if (time < 10) {
                        sTime = "0" + newDate + ":" + "0" + time;
                    } else if (time >= 10 && time < 60) {
                        sTime = "0" + newDate + ":" + time;
                    } else if (time >= 60) {
                        time = 0;
                        newDate++;
                        sTime = "0" + newDate + ":" + "0" + time;
                    }
                }
                Log.v("我发送了", sTime + "  分钟" + newDate+"秒"+time);
                // Reposting at the end of each tick keeps one pending callback at a time.
                phamacy.postDelayed(runnable, 1000);
            }//if else
        }//run
    };

    /**
     * Loads the account's task state. For type 0 it stores the target, resumes from the saved
     * minute count and starts ticking after one second. For any other type it drops saved
     * progress. A null reply does nothing.
     */
    private void excuteNetPharmacyGuideTime(){
        NetUtils.Load().setUrl("AppPharmacyController/selectUserLiveMinutes").
                setNetData("pharmacyGuideAndUserUserId",VolleyVO.getAccountData(TCAudienceActivity.this).get("uid")).
                setCallBack(new NetDataBack<TCAudienceTimeBean>() {
                    @Override
                    public void success(TCAudienceTimeBean data) {
                        if (data!=null){
                            if (data.getPharmacyGuideAndUserType()==0){
                                pharmacyGuideAndUserTime = data.getPharmacyGuideAndUserTime();
                                newDate = (int) SPUtils.get(TCAudienceActivity.this, "newDate", 0);
                                Log.v("看的初始时间",""+newDate);
                                phamacy.postDelayed(runnable,1000);
                            }else {
                                SPUtils.remove(TCAudienceActivity.this,"newDate");
                            }
                        }
                    }
                }).LoadNetData(TCAudienceActivity.this);
    }

    /**
     * 停止方法
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //屏幕点击事件
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.audience_play_root);
        // Touches on the whole play area go to the swipe controller, which moves mControlLayer.
        // The listener reads the controller field at touch time, so creating it a few lines later
        // is enough.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });
        mControlLayer = (RelativeLayout) findViewById(R.id.anchor_rl_controllLayer);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(mControlLayer);

        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        //消息列表
        mListViewMsg = (ListView) findViewById(R.id.im_msg_listview);
        mListViewMsg.setVisibility(View.VISIBLE);

        //点赞动画
        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);

        //房间信息
        mTvPusherName = (TextView) findViewById(R.id.anchor_tv_name);
        // The host name is limited to 10 by TCUtils.getLimitString before display.
        mTvPusherName.setText(TCUtils.getLimitString(mPusherNickname, 10));

        //用户头像列表
        mUserAvatarList = (RecyclerView) findViewById(R.id.anchor_rv_avatar);
        mUserAvatarList.setVisibility(View.VISIBLE);
        // The adapter gets the host id; its click listener below opens a profile sheet for a
        // tapped avatar.
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mPusherId);
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(layoutManager);

        // Avatar taps open a bottom sheet. If the tapped pid equals the viewer's own pid, the self
        // layout is filled by two requests; otherwise the standard profile layout is shown, with
        // follow, home page and report actions aimed at the viewer whose id isUserAttention
        // fetches.
        mAvatarListAdapter.setOnItemClickListener(new TCUserAvatarListAdapter.OnItemClickListener() {
            @Override
            public void OnAvatarClickListener(final TCSimpleUserInfo simpleUserInfo) {
                int appUserId = simpleUserInfo.AppUserId;
                uid=simpleUserInfo.userid;//所选观众的pid
                final  Dialog mInformationDialogs;

                mInformationDialogs = new Dialog(TCAudienceActivity.this, R.style.custom_dialog);
                // equals is called on the tapped pid, so the check also works while audiencePid is
                // still null.
                if (uid.equals(audiencePid)){
                    View view = View.inflate(TCAudienceActivity.this, R.layout.dialog_plan_anchor_main_three, null);
                    audienceMyFans=view.findViewById(R.id.tv_5);
                    audienceMyAttention=view.findViewById(R.id.tv_4);
                    audienceName=view.findViewById(R.id.tv_1);
                    audienceDescribes=view.findViewById(R.id.tv_3);
                    audienceImage=view.findViewById(R.id.im_1);
                    mInformationDialogs.setContentView(view);
                    Window window = mInformationDialogs.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                    mInformationDialogs.show();
                    selectAudienceFansAndMyAttention();
                    initAudienceHeadImage();
                }else {
                    View view = View.inflate(TCAudienceActivity.this, R.layout.dialog_livestreaming, null);
                    userName=view.findViewById(R.id.tv_1);
                    userImg=view.findViewById(R.id.im_1);
                    userDescribes=view.findViewById(R.id.tv_3);
                    userMyFans=view.findViewById(R.id.tv_5);
                    userMyAttention=view.findViewById(R.id.tv_4);
                    mInformationDialogs.setContentView(view);
                    Window window = mInformationDialogs.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                    mInformationDialogs.show();
                    userName.setText(simpleUserInfo.nickname);
                    // isUserAttention stores userId and then chains the fan count and description
                    // requests. userFocu is assigned a few lines below in the same main-thread
                    // call, before any Volley reply can be delivered.
                    isUserAttention();
                    ip = getResources().getString(R.string.ip);
                    Glide.with(TCAudienceActivity.this)
                            .load(simpleUserInfo.avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.head)          //默认图像或图片URL加载失败时使用
                            .fallback(R.mipmap.head)
                            .into(userImg);

                    userFocu=view.findViewById(R.id.focus);
                    // The label text decides the action: "关注" (follow) follows at once, and any
                    // other text asks for confirmation first.
                    userFocu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (is_btn) {
                                is_btn = false;
                                if (userFocu.getText().toString().equals("关注")) {
                                    userSubmitFriend();//关注
                                } else {
                                    //取消关注
                                    showUserMessageNegativeDialog();
                                }
                            }
                        }
                    });


                    userMain = view.findViewById(R.id.zhu_ye);
                    userMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
					//粉丝用户的id
                            Intent intent = new Intent(TCAudienceActivity.this, MaininforActivity.class);
                            // Reads userId at click time, as stored by the latest isUserAttention
                            // reply.
                            intent.putExtra("uid", userId);
                            startActivity(intent);
                            mInformationDialogs.dismiss();
                        }
                    });
                    String liveId = String.valueOf(mLiveRoom.getLiveId());
                    report =  view.findViewById(R.id.tv_one);
                    report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TCAudienceActivity.this, UserReportActivity.class);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

        //点击主播发送关注等功能
        mIvAvatar = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        // Shows the Intent's avatar with a placeholder; initAnchorHeadImage later replaces it with
        // the server's image.
        TCUtils.showPicWithUrl(this, mIvAvatar, mPusherAvatar, R.drawable.face);

        mAvatarNum = (TextView) findViewById(R.id.anchor_avatar_num);
        // Counts this viewer in: the Intent count plus one.
        mCurrentAudienceCount += 1;
        mAvatarNum.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount));

        // The adapter and the chat list share mArrayListChatEntity, so notifyMsg only needs to
        // append and notify.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        //弹幕
        mDanmuView = (IDanmakuView) findViewById(R.id.anchor_danmaku_view);
        mDanmuView.setVisibility(View.VISIBLE);
        // TCDanmuMgr is paused and resumed with the activity and destroyed in onDestroy, which
        // nulls the field.
        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView(mDanmuView);

        //背景图片
        mBgImageView = (ImageView) findViewById(R.id.audience_background);
        mBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //连麦
        mBtnLinkMic = (Button) findViewById(R.id.audience_btn_linkmic);
        // A tap while co-streaming stops it; otherwise a start is allowed only if more than
        // LINK_MIC_INTERVAL has passed. Example: last start at 10000 ms, tap at 12500 gives a gap
        // of 2500 and is ignored; a tap at 13100 gives 3100 and starts.
        mBtnLinkMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsBeingLinkMic) {
                    stopLinkMic();
                } else if (System.currentTimeMillis() - mLastLinkMicTime > LINK_MIC_INTERVAL) {
                    mLastLinkMicTime = System.currentTimeMillis();
                    startLinkMic();
                }
            }
        });
        mBtnSwitchCamera = (Button) findViewById(R.id.audience_btn_switch_cam);
        mBtnSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera switching only acts while a co-stream and its local preview are running.
                if (mIsBeingLinkMic) {
                    mLiveRoom.switchCamera();
                }
            }
        });
        //关注
        mAttention = (ImageView) findViewById(R.id.attention_id);
        // The current drawable decides: the plus icon means not followed, so a tap follows;
        // otherwise a confirm dialog runs first. Drawables are compared by constant state because
        // a fresh getDrawable returns a different object.
        mAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_btn) {
                    is_btn = false;
                    Drawable current = mAttention.getDrawable().getCurrent();
                    if (current.getConstantState().
                            equals(getResources().getDrawable(R.mipmap.icon_plus).getConstantState())) {
                        //关注
                        submitFriends();
                    } else {
                        //取消关注
                        showMessageNegativeDialogs();
                    }
                }
            }
        });
        //点击视频头像
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String liveId = String.valueOf(mLiveRoom.getLiveId());
                Dialog dialog = new Dialog(TCAudienceActivity.this, R.style.custom_dialog);
                final Dialog dialog1 = dialog;
                View contentView = View.inflate(TCAudienceActivity.this, R.layout.dialog_livestreaming, null);
                anchorName=contentView.findViewById(R.id.tv_1);
                anchorImage=contentView.findViewById(R.id.im_1);
                anchorDescribes=contentView.findViewById(R.id.tv_3);
                anchorMyFans=contentView.findViewById(R.id.tv_5);
                anchorMyAttention=contentView.findViewById(R.id.tv_4);
                dialog.setContentView(contentView);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                dialog.show();
                // isAttention sends userPid, which selectUserPid loads at startup. anchorFocus is
                // assigned below, before the reply can arrive on the main thread.
                isAttention();
                selectAnchorDescribe();
                selectMyFansAndMyAttention();
                anchorName.setText(mPusherNickname);
                ip = getResources().getString(R.string.ip);
                Glide.with(TCAudienceActivity.this)
                        .load(VolleyVO.sip+mPusherAvatar)
                        .apply(RequestOptions.circleCropTransform())
                        .error(R.mipmap.head)          //默认图像或图片URL加载失败时使用
                        .fallback(R.mipmap.head)
                        .into(anchorImage);
                anchorFocus=contentView.findViewById(R.id.focus);
                anchorFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (is_btn) {
                            is_btn = false;
                            // Same label rule as the viewer sheet: "关注" follows the host at once,
                            // other text asks for confirmation.
                            if (anchorFocus.getText().toString().equals("关注")) {
                                submitFriend();//关注
                            } else {
                                //取消关注
                                showMessageNegativeDialog();
                            }
                        }
                    }
                });


                mMain = contentView.findViewById(R.id.zhu_ye);
                mMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TCAudienceActivity.this, MaininforActivity.class);
                        // The host's home page is opened with mPusherId, and the sheet closes
                        // afterwards.
                        intent.putExtra("uid", mPusherId);
                        startActivity(intent);
                        dialog1.dismiss();
                    }
                });

                report =  contentView.findViewById(R.id.tv_one);
                report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TCAudienceActivity.this, LiveReportActivity.class);
                        // Reporting from the host sheet reports the live room by its id, captured
                        // when the sheet opened.
                        intent.putExtra("liveId", liveId);
                        startActivity(intent);
                    }
                });
            }
        });

        // upid is the sender's pid from the tapped entry. Entries with a null user id are ignored;
        // the welcome line and the quit notices here never set one. The comparison below is called
        // on upid, so it also works while audiencePid is not yet loaded.
        mListViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Dialog mInformationDialogs = new Dialog(TCAudienceActivity.this, R.style.custom_dialog);
                final Dialog     dialog = mInformationDialogs;

                upid=mArrayListChatEntity.get(position).getUserId();//粉丝id
                if (upid==null){
                    return;
                }
                // Own chat lines are tagged with audiencePid in onTextSend, so tapping them opens
                // the self layout.
                if (upid.equals(audiencePid)){
                    View view1 = View.inflate(TCAudienceActivity.this, R.layout.dialog_plan_anchor_main_three, null);
                    audienceMyFans=view1.findViewById(R.id.tv_5);
                    audienceMyAttention=view1.findViewById(R.id.tv_4);
                    audienceName=view1.findViewById(R.id.tv_1);
                    audienceDescribes=view1.findViewById(R.id.tv_3);
                    audienceImage=view1.findViewById(R.id.im_1);
                    mInformationDialogs.setContentView(view1);
                    Window window = mInformationDialogs.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                    mInformationDialogs.show();
                    selectAudienceFansAndMyAttentions();
                    initAudienceHeadImages();
                }else {
                    View view1 = View.inflate(TCAudienceActivity.this, R.layout.dialog_livestreaming, null);
                    userName =  view1.findViewById(R.id.tv_1);
                    userImg=view1.findViewById(R.id.im_1);
                    uesrDescribe=view1.findViewById(R.id.tv_3);
                    userMyFans=view1.findViewById(R.id.tv_5);
                    userMyAttention=view1.findViewById(R.id.tv_4);
                    mInformationDialogs.setContentView(view1);
                    Window window = mInformationDialogs.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                    mInformationDialogs.show();
                    // isRoomAttentions looks up the sender by upid, stores userIds and chains fan
                    // counts, head image and description. userFocus and uesrDescribe are assigned
                    // within this same call, before that reply can arrive.
                    isRoomAttentions();
                    userName.setText(mArrayListChatEntity.get(position).getSenderName());
                    ip = getResources().getString(R.string.ip);
                    userFocus=view1.findViewById(R.id.focus);
                    userFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (is_btn) {
                                is_btn = false;
                                if (userFocus.getText().toString().equals("关注")) {
                                    roomSubmitFriends();
                                } else {
                                    showRoomMessageNegativeDialog();
                                }
                            }
                        }
                    });

                    userMain = view1.findViewById(R.id.zhu_ye);
                    userMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(TCAudienceActivity.this, MaininforActivity.class);
                            intent.putExtra("uid", userIds);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    String liveId = String.valueOf(mLiveRoom.getLiveId());
                    report = view1.findViewById(R.id.tv_one);
                    report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The report target depends on the sender: the host's own lines (upid
                            // equals userPid) report the live room, others report the user
                            // userIds.
                            if (upid.equals(userPid)) {
                                Intent intent = new Intent(TCAudienceActivity.this, LiveReportActivity.class);
                                intent.putExtra("liveId", liveId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(TCAudienceActivity.this, UserReportActivity.class);
                                intent.putExtra("userId", userIds);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

        mBeautyControl=findViewById(R.id.beauty_panel);
        // Blurs the Intent's cover picture into the background, which startPlay hides once the
        // room is joined.
        TCUtils.blurBgPic(this, mBgImageView, mCoverUrl, R.drawable.bg);

        // Order matters: initAudienceListDialog sets a listener on mAvatarNum assigned above, and
        // initSendGiftDialog creates text_money and tvGiftNum that later handlers read. The last
        // four calls only queue requests.
        initAudienceListDialog();//粉丝列表
        initGiftShowRecyclerView();//礼物展示列表
        initSendGiftDialog();
        initShareDialog();
        selectUserPid();//获取主播信息
        initAnchorHeadImage();//初始化主播的头像
        selectAudiencePid();//查询当前用户Id
        selectAllLive();
    }

    //查询直播间点亮数
    private void selectAllLive() {
        // Reads the room's heart count. If the reply lists several rooms, the loop leaves the last
        // one's heartsNumber on tvXin; an empty list leaves the text unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("liveId", String.valueOf(mLiveRoom.getLiveId()));
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectAllLive",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        //GsonBuilder的实例
                        Gson gson = new GsonBuilder().create();
                        //使用Gson的fromJson将json字符串转为list集合
                        List<Live> list = gson.fromJson(s, new TypeToken<List<Live>>() {
                        }.getType());

                        for (int i = 0; i < list.size(); i++) {
                            Live live = list.get(i);
                            tvXin.setText(String.valueOf(live.getHeartsNumber()));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Parameters are built by MapUtil when Volley asks for them, from the map captured
                // above.
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /*
     查询当前用户Id
     */
    private void selectAudiencePid() {
        // Resolves the signed-in account uid to its pid and stores it in audiencePid for the tap
        // handlers and own chat lines. It uses Volley's plain StringRequest, unlike most requests
        // here.
        Map map = new HashMap<>();
        map.put("uid", VolleyVO.getAccountData(this).get("uid"));
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserPid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        audiencePid = map.get("userPid");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map, false);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }

    /**
     * 查询用户pid
     */
    private void selectUserPid() {
        // Same lookup for the host: stores userPid, then calls isAttentions, so the header follow
        // icon is checked only once the pid is known.
        Map map = new HashMap<>();
        map.put("uid", mPusherId);
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserPid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        userPid = map.get("userPid");
                        isAttentions();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map, false);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 获取主播简介
     */
    private void selectAnchorDescribe() {
        // Fills the open host sheet's description; a reply that MapUtil turns into null shows a
        // data-error toast instead.
        Map<String, String> map = new HashMap<>();
        map.put("userId", mPusherId);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectDescribe",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map1 = MapUtil.strJsonChangeMap(s);
                        if (map1 != null) {
                            String describe = map1.get("describe");
                            anchorDescribes.setText(describe);
                        } else {
                            Toast.makeText(TCAudienceActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1, false);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /*
   获取主播头像
    */
    private void initAnchorHeadImage() {
        // Fetches the host's profile by mPusherId and passes headImage to headImage(), which
        // replaces the avatar shown from the Intent.
        final Map map = volleyVO.setMapKeyValue(new HashMap<String, String>());
        map.put("userId", mPusherId);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map1 = MapUtil.strJsonChangeMap(s);
                        String url = map1.get("headImage");
                        headImage(url);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }

    private void headImage(String s) {
        // Stored so the host sheet loads the same path. The image URL is the ip string resource
        // followed by the path; the string "0" loads the bundled default head instead.
        mPusherAvatar = s;
        ImageView headImage =  findViewById(R.id.anchor_iv_head_icon);
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        String ip = getResources().getString(R.string.ip);
        if (!"0".equals(s)) {
            Glide.with(this).load(ip+s).apply(requestOptions).into(headImage);
        } else {
            Glide.with(this).load(R.mipmap.head).apply(requestOptions).into(headImage);
        }
    }

    /**
     * 获取主播粉丝以及关注
     */
    private void selectMyFansAndMyAttention() {
        // Fills the host sheet's fan and following counts from the myFans and myAttention fields,
        // keyed by mPusherId.
        Map map = new HashMap<>();
        map.put("userId", mPusherId);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectMyFansAndMyAttention",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, String> map = MapUtil.strJsonChangeMap(s);

                        String myFans = map.get("myFans");
                        anchorMyFans.setText(myFans);
                        String myAttention = map.get("myAttention");
                        anchorMyAttention.setText(myAttention);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map, false);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 是否关注主播
     */
    private void isAttention() {
        // Status check for the host sheet; "1" in isAttention flips anchorFocus to the followed
        // state through friendBtn.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userPid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserDateById",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, String> map = MapUtil.strJsonChangeMap(s);

                        if (map != null) {
                            String isAttention = map.get("isAttention");
                            friendBtn(isAttention);
                        } else {
                            Toast.makeText(TCAudienceActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //关注是否关注主播
    private void isAttentions() {
        // Same request as isAttention, but friendBtns flips the header icon instead of the sheet
        // label. Both compare against "1" only, and any other value leaves the display as it is.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userPid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserDateById",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        if (map != null) {
                            String isAttention = map.get("isAttention");
                            friendBtns(isAttention);
                        } else {
                            Toast.makeText(TCAudienceActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    private void friendBtn(String id) {
        // changeFriend toggles rather than sets, so the result depends on the label the sheet
        // shows when the reply arrives.
        if (id.equals("1")) {
            //等于1就是已经关注
            changeFriend();
            is_friend_state = true;
        }
    }

    private void friendBtns(String id) {
        if (id.equals("1")) {
            //等于1就是已经关注
            changeFriends();
            is_friend_state = true;
        }
    }

    private void changeFriend() {
        // Swaps the sheet label between "关注" and "已关注" with matching colors, then releases the
        // is_btn latch.
        if (anchorFocus.getText().toString().equals("关注")) {
            anchorFocus.setText("已关注");
            anchorFocus.setTextColor(getResources().getColor(R.color.tencent_tls_ui_deepgray));
        } else {
            anchorFocus.setText("关注");
            anchorFocus.setTextColor(getResources().getColor(R.color.green));
        }
        is_btn = true;
    }

    private void changeFriends() {
        // Swaps the header icon between the plus icon and the followed icon, compared by constant
        // state, then releases the is_btn latch.
        Drawable current = mAttention.getDrawable().getCurrent();
        if (current.getConstantState().
                equals(ContextCompat.getDrawable(this, R.mipmap.icon_plus).getConstantState())) {
            mAttention.setImageDrawable(getResources().getDrawable(R.mipmap.live_yes));
        } else {
            mAttention.setImageDrawable(getResources().getDrawable(R.mipmap.icon_plus));
        }
        is_btn = true;
    }



    //**********关注住播传递值*************************************************************************************************
    //提交好友ID
    private void submitFriend() {
        // Creates an AttentionUserOperation for the host, flips is_friend_state and updates both
        // the sheet label and the header icon right away; nothing here waits for a result.
        new AttentionUserOperation(this,mPusherId);

        is_friend_state = !is_friend_state;
        changeFriend();
        changeFriends();
    }

    //提交好友列表
    private void addFriend(String userpids) {
        // Splits a comma-separated pid list, for example "a,b" into two entries, and hands the
        // array to EachOtherAttentionAddFriend.
        String[] t = userpids.split(",");
        EachOtherAttentionAddFriend eachOtherAttentionAddFriend = new EachOtherAttentionAddFriend(t);
    }

    //关注住播传递值
    private void submitFriends() {
        // Header icon variant: only changeFriends runs, so an open host sheet's label is not
        // touched.
        new AttentionUserOperation(this,mPusherId);
        is_friend_state = !is_friend_state;
        changeFriends();
    }

    //取消关注
    private void showMessageNegativeDialog() {
        // Cancel closes the dialog and releases the latch; confirm calls submitFriend, whose
        // changeFriend releases it.
        new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        is_btn = true;
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        submitFriend();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    //取消关注主播
    private void showMessageNegativeDialogs() {
        // Same confirm flow for the header icon; confirm calls submitFriends.
        new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        is_btn = true;
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        submitFriends();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

//*******************点击粉丝*****************************************
    //是否关注粉丝
    private void isUserAttention() {
        // Status check for a tapped viewer keyed by uid. Besides flipping the label on "1", the
        // reply supplies userId, which the two chained requests and the home page and report
        // clicks use.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserDateById",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        if (map != null) {
                            String isAttention = map.get("isAttention");
                            userFriendBtn(isAttention);
                            userId = map.get("userId");
                            selectMyFansAndMyAttentions();
                            selectDescribe();

                        } else {
                            Toast.makeText(TCAudienceActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //粉丝粉丝
    private void selectMyFansAndMyAttentions() {
        // Fills the viewer sheet's fan and following counts for userId.
        Map map = new HashMap<>();
        map.put("userId", userId);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectMyFansAndMyAttention",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, String> map = MapUtil.strJsonChangeMap(s);

                        String myFans = map.get("myFans");
                        userMyFans.setText(myFans);
                        String myAttention = map.get("myAttention");
                        userMyAttention.setText(myAttention);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map, false);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //获取简介
    private void selectDescribe() {
        // Fills the viewer sheet's description for userId; a null map shows a data-error toast.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectDescribe",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        if (map != null) {
                            String describe = map.get("describe");
                            userDescribes.setText(describe);
                        } else {
                            Toast.makeText(TCAudienceActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //粉丝关注
    private void userFriendBtn(String id) {
        // Flips userFocu only on "1"; the label then shows followed.
        if (id.equals("1")) {
            //等于1就是已经关注
            userChangeFriend();
            is_friend_state = true;
        }
    }

    private void userChangeFriend() {
        // Toggles the viewer sheet label and colors and releases the is_btn latch.
        if (userFocu.getText().toString().equals("关注")) {
            userFocu.setText("已关注");
            userFocu.setTextColor(getResources().getColor(R.color.tencent_tls_ui_deepgray));
        } else {
            userFocu.setText("关注");
            userFocu.setTextColor(getResources().getColor(R.color.green));
        }
        is_btn = true;
    }

    //提交关注信息
    private void userSubmitFriend() {
        // Follows the tapped viewer by userId and flips the label at once without waiting for a
        // result.
        AttentionUserOperation attentionUserOperation = new AttentionUserOperation(this,userId);

        is_friend_state = !is_friend_state;
        userChangeFriend();
    }

    //确定取消关注弹框
    private void showUserMessageNegativeDialog() {
        // Cancel releases the latch; confirm calls userSubmitFriend, which toggles the label back
        // and releases it.
        new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        is_btn = true;
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        userSubmitFriend();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    //列表房管粉丝
    private void selectAudienceFansAndMyAttention() {
        // Self sheet counts, keyed by the tapped pid uid on the plural endpoint, unlike the
        // userId-keyed request used for other viewers.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectMyFansAndMyAttentions",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, String> map = MapUtil.strJsonChangeMap(s);

                        String myFans = map.get("myFans");
                        audienceMyFans.setText(myFans);
                        String myAttention = map.get("myAttention");
                        audienceMyAttention.setText(myAttention);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1, false);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //粉丝列表头像
    private void initAudienceHeadImage() {
        // Fills the self sheet's image, description and name from one selectUserDatas reply keyed
        // by uid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserDatas",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        String url = map.get("headImage");
                        audienceHeadImages(url);
                        String describe = map.get("describe");
                        audienceDescribes.setText(describe);
                        String userName = map.get("userName");
                        audienceName.setText(userName);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }

    private void audienceHeadImages(String t) {
        // Circle-cropped load into the self sheet; "0" loads the bundled default head, any other
        // value is appended to the ip string resource.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        String ip = getResources().getString(R.string.ip);
        if (!"0".equals(t)) {
            Glide.with(this).load(ip+t).apply(requestOptions).into(audienceImage);
        } else {
            //该处传入的是Android图片资源ID
            Glide.with(this).load(R.mipmap.head).apply(requestOptions).into(audienceImage);
        }
    }
    //房管关注

    private void isRoomAttentions() {
        // Status check for a tapped chat sender keyed by upid. The reply supplies userIds, which
        // the chained counts and profile requests and the home page and report clicks use.
        Map<String, String> map = new HashMap<>();
        map.put("uid", upid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserDateById",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        if (map != null) {
                            String isAttention = map.get("isAttention");
                            audiencefriendBtn(isAttention);

                            userIds = map.get("userId");//房管的Id
                            Log.v("userIds",userIds);
                            selectRoomFansAndAttentions();
                            initUserHeadImage();
                        } else {
                            Toast.makeText(TCAudienceActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    private void audiencefriendBtn(String id) {
        // Flips userFocus only when the status is "1".
        if (id.equals("1")) {
            //等于1就是已经关注
            andienceChangeFriend();
            is_friend_state = true;
        }
    }

    private void andienceChangeFriend() {
        // Toggles the chat-sender sheet label and colors and releases the is_btn latch.
        if (userFocus.getText().toString().equals("关注")) {
            userFocus.setText("已关注");
            userFocus.setTextColor(getResources().getColor(R.color.tencent_tls_ui_deepgray));
        } else {
            userFocus.setText("关注");
            userFocus.setTextColor(getResources().getColor(R.color.green));
        }
        is_btn = true;
    }

    //房管粉丝或关注
    private void selectRoomFansAndAttentions() {
        // Fills the chat-sender sheet's counts for userIds into the shared userMyFans and
        // userMyAttention fields.
        Map map = new HashMap<>();
        map.put("userId", userIds);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectMyFansAndMyAttention",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Map<String, String> map = MapUtil.strJsonChangeMap(s);

                        String myFans = map.get("myFans");
                        userMyFans.setText(myFans);
                        String myAttention = map.get("myAttention");
                        userMyAttention.setText(myAttention);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map, false);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //房管简介
    private void initUserHeadImage() {
        // Loads head image and description for userIds; the image goes through usesrHeadImage into
        // userImg.
        final Map map = volleyVO.setMapKeyValue(new HashMap<String, String>());
        map.put("userId", userIds);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        String headImage = map.get("headImage");
                        usesrHeadImage(headImage);
                        String describe = map.get("describe");
                        uesrDescribe.setText(describe);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    private void usesrHeadImage(String s) {
        // Same "0" rule as the other image loaders, targeting userImg.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        String ip = getResources().getString(R.string.ip);
        if (!"0".equals(s)) {
            Glide.with(this).load(ip+s).apply(requestOptions).into(userImg);
        } else {
            //该处传入的是Android图片资源ID
            Glide.with(this).load(R.mipmap.head).apply(requestOptions).into(userImg);
        }
    }

    /***关注房管*/
    private void roomSubmitFriends() {
        // Follows the chat sender by userIds and flips the label at once.
        AttentionUserOperation attentionUserOperation = new AttentionUserOperation(this,userIds);

        is_friend_state = !is_friend_state;
        andienceChangeFriend();
    }

    //确定取消关注弹框
    private void showRoomMessageNegativeDialog() {
        // Cancel releases the latch; confirm calls roomSubmitFriends.
        new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        is_btn = true;
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        roomSubmitFriends();

                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    //列表  房管粉丝
    private void selectAudienceFansAndMyAttentions() {
        // Self sheet counts opened from a chat line, keyed by upid instead of uid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", upid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectMyFansAndMyAttentions",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);
                        String myFans = map.get("myFans");
                        audienceMyFans.setText(myFans);
                        String myAttention = map.get("myAttention");
                        audienceMyAttention.setText(myAttention);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1, false);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    //列表房管头像简介

    private void initAudienceHeadImages() {
        // Self sheet image, description and name opened from a chat line, keyed by upid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", upid);
        final Map map1 = volleyVO.setMapKeyValue(map);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectUserDatas",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> map = MapUtil.strJsonChangeMap(s);

                        String headImage = map.get("headImage");
                        audienceHeadImages(headImage);
                        String describe = map.get("describe");
                        audienceDescribes.setText(describe);
                        String userName = map.get("userName");
                        audienceName.setText(userName);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map = MapUtil.mapChangeStrJson(map1);
                return map;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }

    //粉丝列表
    private void initAudienceListDialog() {
        // Builds the online-viewer sheet once. Its list is mAudienceListData, which
        // handleSyncAudienceMsg replaces in place. Tapping the viewer count shows it, and tapping
        // an entry opens the same profile sheets as an avatar tap, with the avatar URL built from
        // the ip resource.
        mAudienceListData = new ArrayList<>();
        mAudienceListDialog = new Dialog(this, R.style.custom_dialog);
        View contentView = View.inflate(this,R.layout.dialog_online_audience_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.dialog_rv_audience);
        mAudienceListDialog.setContentView(contentView);
        Window window  = mAudienceListDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.push_bottom_style); //添加动画

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAudienceListAdapter = new AudienceListAdapter(this, mAudienceListData);
        recyclerView.setAdapter(mAudienceListAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAvatarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudienceListDialog.show();
            }
        });

        mAudienceListAdapter.setOnItemClickListener(new AudienceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AudienceInfoVo audienceInfoVo) {
                int id = audienceInfoVo.getUserId();
                uid=audienceInfoVo.getUserPid();
                final  Dialog mInformationDialogs;
                mInformationDialogs = new Dialog(TCAudienceActivity.this, R.style.custom_dialog);
                // Entries whose pid matches the viewer's own pid open the self layout; equals is
                // called on the entry's pid.
                if (uid.equals(audiencePid)){
                    View view = View.inflate(TCAudienceActivity.this, R.layout.dialog_plan_anchor_main_three, null);
                    audienceMyFans=view.findViewById(R.id.tv_5);
                    audienceMyAttention=view.findViewById(R.id.tv_4);
                    audienceName=view.findViewById(R.id.tv_1);
                    audienceDescribes=view.findViewById(R.id.tv_3);
                    audienceImage=view.findViewById(R.id.im_1);
                    mInformationDialogs.setContentView(view);
                    Window window = mInformationDialogs.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                    mInformationDialogs.show();
                    selectAudienceFansAndMyAttention();
                    initAudienceHeadImage();
                }else {
                    View view = View.inflate(TCAudienceActivity.this, R.layout.dialog_livestreaming, null);
                    userName=view.findViewById(R.id.tv_1);
                    userImg=view.findViewById(R.id.im_1);
                    userDescribes=view.findViewById(R.id.tv_3);
                    userMyFans=view.findViewById(R.id.tv_5);
                    userMyAttention=view.findViewById(R.id.tv_4);
                    mInformationDialogs.setContentView(view);
                    Window window = mInformationDialogs.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.push_bottom_style); //添加动画
                    mInformationDialogs.show();
                    userName.setText(audienceInfoVo.getUserName());
                    isUserAttention();
                    ip = getResources().getString(R.string.ip);
                    Glide.with(TCAudienceActivity.this)
                            .load(ip+audienceInfoVo.getAvatarPic())
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.head)          //默认图像或图片URL加载失败时使用
                            .fallback(R.mipmap.head)
                            .into(userImg);

                    userFocu=view.findViewById(R.id.focus);
                    userFocu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (is_btn) {
                                is_btn = false;
                                if (userFocu.getText().toString().equals("关注")) {
                                    userSubmitFriend();//关注
                                } else {
                                    //取消关注
                                    showUserMessageNegativeDialog();
                                }
                            }
                        }
                    });


                    userMain = view.findViewById(R.id.zhu_ye);
                    userMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
					//粉丝用户的id
                            Intent intent = new Intent(TCAudienceActivity.this, MaininforActivity.class);
                            intent.putExtra("uid", userId);
                            startActivity(intent);
                            mInformationDialogs.dismiss();
                        }
                    });
                    String liveId = String.valueOf(mLiveRoom.getLiveId());
                    report = view.findViewById(R.id.tv_one);
                    report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TCAudienceActivity.this, UserReportActivity.class);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Null checks cover the time after onDestroy has destroyed and nulled the manager.
        if (mDanmuMgr != null) {
            mDanmuMgr.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmuMgr != null) {
            mDanmuMgr.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the watch counter and saves its minute count so the next session resumes from it;
        // excuteNetPharmacyGuide removes that key once the server accepts a report.
        if (phamacy != null) {
            phamacy.removeCallbacks(runnable);
            SPUtils.put(this, "newDate", newDate);
        }
        progressDialog.dismiss();

        // Updates the AutoUtil entry for type 1 and the host with the leave time; mPusherId must
        // parse as an int here.
        AutoUtil.autoUtil.updateAutoSubmitVos(1, Integer.valueOf(mPusherId), new Date().getTime());

        super.onDestroy();

        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }
        // stopPlay leaves the room before the video views are recycled. mVideoViewMgr is nulled
        // next, which makes stopLinkMic skip its own recycle step.
        stopPlay();
        mVideoViewMgr.recycleVideoView();
        mVideoViewMgr = null;
        stopLinkMic();
        hideNoticeToast();
        if (mGiftTimer != null) {
            mGiftTimer.cancel();
        }
        // Removes a check the timer may already have queued, so none reaches the adapter after
        // destroy.
        myHandler.removeMessages(CHECK_FIRST_GIFT);

        // Example: 95,400 ms since onCreate reports 95 seconds, since integer division drops the
        // rest.
        long duration = System.currentTimeMillis() - mStartPlayPts;
        duration /= 1000;
        TCELKReportMgr.getInstance().reportELK(
                "live_play_duration"
                ,TCUserMgr.getInstance().getUserId(), duration, "直播播放时长", null);
    }

    /*
     * 进入直播间开始播放
     * */
    private void startPlay() {
        // Profile and listener are set before enterRoom so room messages and events reach this
        // activity as soon as it joins.
        if (mPlaying) return;
        //设置昵称和头像
        mLiveRoom.setSelfProfile(mNickname, mAvatar);
        mLiveRoom.setListener(this);
        mLiveRoom.enterRoom(mGroupId, mTXCloudVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                TCAudienceActivity.this.showErrorAndQuit( "加入房间失败，Error:" + errCode);
                TCELKReportMgr.getInstance().reportELK("live_play"
                        ,TCUserMgr.getInstance().getUserId(), -10001L, "进入LiveRoom失败", null);
            }

            @Override
            public void onSuccess() {
                // Hides the blurred cover once joined and sends custom command 2 with empty
                // content; this activity's own switch has no case for 2.
                mBgImageView.setVisibility(View.GONE);
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
                TCELKReportMgr.getInstance().reportELK("live_play"
                        , TCUserMgr.getInstance().getUserId(), 10000L, "进入LiveRoom成功", null);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("系统");
                entity.setContent("欢迎来到直播间，星云平台倡导绿色健康直播。直播内容不得出现违法违规、低俗色情等内容。若有违反，将严肃处理");
                entity.setType(0);
                notifyMsg(entity);
            }
        });
        mPlaying = true;



    }

    private void stopPlay() {
        // Sends custom command 3 before exiting, then detaches the listener so no more room events
        // reach a closing activity. Exit errors are only logged.
        if (mPlaying && mLiveRoom != null) {
            mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
            mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    TXLog.w(TAG, "exit room error : " + errInfo);
                }

                @Override
                public void onSuccess() {
                    TXLog.d(TAG, "exit room success ");
                }
            });
            mPlaying = false;
            mLiveRoom.setListener(null);
        }
    }


    private void startLinkMic() {
        // Returns at once while co-streaming, so a second start cannot send another request.
        if (mIsBeingLinkMic) {
            return;
        }

        // Without camera and microphone permission only a notice is shown. Otherwise the button is
        // disabled and a repeating notice runs until the host answers; accept, reject, time-out
        // and error each hide the notice, and all but accept restore the button.
        if (!TCUtils.checkRecordPermission(this)){
            showNoticeToast("请先打开摄像头与麦克风权限");
            return;
        }

        mBtnLinkMic.setEnabled(false);
        mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_off);
        showNoticeToast("等待主播接受......");
        mLiveRoom.requestJoinAnchor("", new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {
            @Override
            public void onAccept() {
                hideNoticeToast();
                Toast.makeText(TCAudienceActivity.this, "主播接受了您的连麦请求，开始连麦", Toast.LENGTH_SHORT).show();
                //renderLocalStream开始渲染本地摄像头
                joinPusher();


            }

            @Override
            public void onReject(String reason) {
                mBtnLinkMic.setEnabled(true);
                hideNoticeToast();
                Toast.makeText(TCAudienceActivity.this, reason, Toast.LENGTH_SHORT).show();
                mIsBeingLinkMic = false;
                mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
            }

            @Override
            public void onTimeOut() {
                mBtnLinkMic.setEnabled(true);
                mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
                hideNoticeToast();
                Toast.makeText(TCAudienceActivity.this, "连麦请求超时，主播没有做出回应", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errCode, final String errInfo) {
                Toast.makeText(TCAudienceActivity.this, "连麦请求发生错误，" + errInfo, Toast.LENGTH_SHORT).show();
                hideNoticeToast();
                mBtnLinkMic.setEnabled(true);
                mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
            }
        });
    }

    private void joinPusher() {

        // Takes the first slot from TCVideoViewMgr and tags it with this user's id, so stopLinkMic
        // can recycle it by that id.
        TCVideoView pusherView = mVideoViewMgr.getFirstRoomView();

        pusherView.setUsed(true);
        pusherView.userID = mUserId;

        mLiveRoom.startLocalPreview(true, pusherView.videoView);
        mLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.pause_publish));

        // Applies the default values of a fresh BeautyParams before joining.
        BeautyParams params = new BeautyParams();
        mLiveRoom.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
        mLiveRoom.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
        mLiveRoom.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
        mLiveRoom.getBeautyManager().setRuddyLevel(params.mRuddyLevel);

        // mIsBeingLinkMic becomes true only in onSuccess, which also reveals the camera switch
        // button.
        mLiveRoom.joinAnchor(new IMLVBLiveRoomListener.JoinAnchorCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                stopLinkMic();
                mBtnLinkMic.setEnabled(true);
                mIsBeingLinkMic = false;
                mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
                Toast.makeText(TCAudienceActivity.this, "连麦失败：" + errInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                mBtnLinkMic.setEnabled(true);
                mIsBeingLinkMic = true;
                if (mBtnSwitchCamera != null) {
                    mBtnSwitchCamera.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void stopLinkMic() {
        // Only acts while co-streaming, so calls from onDestroy or a kick-out are harmless when
        // nothing is linked.
        if (!mIsBeingLinkMic) {
            return;
        }
        mIsBeingLinkMic = false;

        if (mBtnLinkMic != null) {
            mBtnLinkMic.setEnabled(true);
            mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
        }

        if (mBtnSwitchCamera != null) {
            mBtnSwitchCamera.setVisibility(View.INVISIBLE);
        }

        // Local preview stops before quitJoinAnchor is sent; the quit result is not acted on.
        mLiveRoom.stopLocalPreview();
        mLiveRoom.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
            @Override
            public void onError(int errCode, String errInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });

        // Guarded because onDestroy nulls mVideoViewMgr before calling this.
        if (mVideoViewMgr != null) {
            mVideoViewMgr.recycleVideoView(mUserId);
            mPusherList.clear();
        }
    }


    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo) {
        // Ignores events without an anchor or user id.
        if (pusherInfo == null || pusherInfo.userID == null) {
            return;
        }

        // A null view means the manager returned no slot for this anchor; the anchor is then
        // neither tracked nor played.
        final TCVideoView videoView = mVideoViewMgr.applyVideoView(pusherInfo.userID);
        if (videoView == null) {
            return;
        }

        if (mPusherList != null) {
            boolean found = false;
            for (AnchorInfo thisPusher : mPusherList) {
                if (pusherInfo.userID.equalsIgnoreCase(thisPusher.userID)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                mPusherList.add(pusherInfo);
            }
        }

        videoView.startLoading();
        // A play error frees the slot and list entry through the same path as an anchor leaving;
        // player events go to report().
        mLiveRoom.startRemoteView(pusherInfo, videoView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                videoView.stopLoading(false);
            }

            @Override
            public void onError(int errCode, final String errInfo) {
                videoView.stopLoading(false);
                onDoAnchorExit(pusherInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {
                report(event);
            }
        });
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }

    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        // Removes at most the first entry whose userID matches ignoring case, then stops the
        // remote stream and frees the view for that id.
        if (mPusherList != null) {
            Iterator<AnchorInfo> it = mPusherList.iterator();
            while (it.hasNext()) {
                AnchorInfo thisPusher = it.next();
                if (pusherInfo.userID.equalsIgnoreCase(thisPusher.userID)) {
                    it.remove();
                    break;
                }
            }
        }
        mLiveRoom.stopRemoteView(pusherInfo);
        mVideoViewMgr.recycleVideoView(pusherInfo.userID);
    }


    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        // Audience events are wrapped in TCSimpleUserInfo so joins and quits share the handlers
        // below.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName,audienceInfo.userAvatar);
        handleAudienceJoinMsg(userInfo);
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(audienceInfo.userID, audienceInfo.userName,audienceInfo.userAvatar);
        handleAudienceQuitMsg(userInfo);
    }

    @Override
    public void onKickoutJoinAnchor() {
        // A kick by the host ends the co-stream locally through stopLinkMic.
        Toast.makeText(getApplicationContext(), "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
        stopLinkMic();
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo pusherInfo, String reason) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo pusherInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo pusherInfo) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        // Plain room text goes straight to a chat line.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        handleTextMsg(userInfo, message);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        // cmd must be a decimal integer string, since Integer.valueOf throws NumberFormatException
        // otherwise. Codes not listed, including 2 and 3 sent by startPlay and stopPlay, are
        // ignored.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        int type = Integer.valueOf(cmd);

        switch (type) {
            case 4: // 点赞
                handlePraiseMsg(userInfo);
                break;
            case 5: // 弹幕
                handleDanmuMsg(userInfo, message);
                break;
            case 6: // 同步观众列表
                handleSyncAudienceMsg(userInfo , message);
                break;
            case 7: // 礼物
                handleGiftMsg(userInfo , message);
                break;
            case 8: // 点亮数
                handleHeartCount(userInfo , message);
                break;
            case 9: // 禁言
                handleSilenceMsg(userInfo , message);
                break;
            case 10: // 解除禁言
                handleOffSilenceMsg(userInfo , message);
                break;
            // Case 1 falls into default, which only breaks, so plain text is handled once.
            case 1: // 普通文本
                handleTextMsg(userInfo, message);
            default:
                break;
        }
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // A destroyed room ends co-streaming first, then leaves and shows the end message.
        stopLinkMic();
        showErrorAndQuit( "直播已结束");
    }

    @Override
    public void onError(int errorCode, String errorInfo, Bundle extraInfo) {
        // Code -7 goes to the kick-out screen; every other error leaves the room and shows the
        // offline message.
        if (errorCode == -7) {
            TCUtils.showKickOut(this);
        } else {
            showErrorAndQuit("播主已下线");
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
        // Watches the debug log for the pull-stream callback line and strips its prefix. Example:
        // "[LiveRoom] 拉流回调Code= 2004" becomes "2004", which adds an AutoUtil entry for the host
        // and hides the loading dialog; "-2301" only hides it; other codes and lines are ignored.
        if (!TextUtils.isEmpty(log) && log.startsWith("[LiveRoom] 拉流回调Code=")) {
            String code = log.replace("[LiveRoom] 拉流回调Code=", "");
            code = code.trim();
            if ("-2301".equals(code)) {
                progressDialog.hide();
            } else if ("2004".equals(code)) {
                AutoUtil.autoUtil.addAutoSubmitVos(1, Integer.valueOf(mPusherId), new Date());
                progressDialog.hide();
            }
        }
    }

    public void handleAudienceJoinMsg(TCSimpleUserInfo userInfo) {
        // When addItem returns false, nothing else happens: the counter is not raised and no
        // notice is posted.
        if (!mAvatarListAdapter.addItem(userInfo)){
            return ;
        }

        mCurrentAudienceCount += 1;
        mAvatarNum.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount));

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        // The join notice carries the joiner's id, so tapping it opens that viewer's sheet.
        entity.setUserId(userInfo.userid);
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "加入直播");
        } else {
            entity.setContent(userInfo.nickname + "加入直播");
        }

        entity.setType(1);

        notifyMsg(entity);
    }

    public void handleAudienceQuitMsg(TCSimpleUserInfo userInfo) {

        // The counter stops at zero; extra quit events only log.
        if (mCurrentAudienceCount > 0) {
            mCurrentAudienceCount -= 1;
        } else {
            Log.d(TAG,"接受多次退出请求，目前人数为负数");
        }

        mAvatarNum.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount));

        // The avatar row drops the user by id whether or not the counter moved.
        mAvatarListAdapter.removeItem(userInfo.userid);

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "退出直播");
        } else {
            entity.setContent(userInfo.nickname + "退出直播");
        }

        entity.setType(2);

        notifyMsg(entity);
    }

    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        // A received like posts a notice, plays the heart animation and raises mHeartCount, which
        // back navigation returns; tvXin only changes on command 8.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");

        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "点了个赞");
        } else {
            entity.setContent(userInfo.nickname + "点了个赞");
        }

        if(mHeartLayout != null){
            mHeartLayout.addFavor();
        }

        mHeartCount += 1;

        entity.setType(1);

        notifyMsg(entity);
    }

    public void handleDanmuMsg(TCSimpleUserInfo userInfo, String text) {
        // A chat line is always added; the bullet only when mDanmuOpen is set and the manager has
        // not been destroyed.
        handleTextMsg(userInfo,text);
        if (mDanmuOpen && mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.avatar,userInfo.nickname, text);
        }

    }

    public void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
        TCChatEntity entity = new TCChatEntity();
        // The sender id lets a tap on this line open the sender's sheet.
        entity.setUserId(userInfo.userid);
        entity.setSenderName(userInfo.nickname);
        entity.setContent(text);
        entity.setType(0);
        notifyMsg(entity);
    }

    private void notifyMsg(final TCChatEntity entity) {
        // Posts to the main thread, so callers on any thread can use it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trims the oldest entries in one burst. Example: at 1001 entries the loop removes
                // 101, leaving 900, and the new entry makes 901.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900)  {
                        mArrayListChatEntity.remove(0);
                    }
                }

                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showErrorAndQuit(String errorMsg) {
        // Leaves the room first, then shows the error dialog, which is not cancelable.
        stopPlay();
        Intent intent = new Intent();
        intent.putExtra("activity_result", errorMsg);

        // The checks keep the fragment from being added twice or onto a finishing activity.
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {
            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(mErrDlgFragment, "loading");
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void handleSyncAudienceMsg(TCSimpleUserInfo userInfo, String text) {
        //GsonBuilder的实例
        Gson gson = new GsonBuilder().create();
        //使用Gson的fromJson将json字符串转为list集合
        List<AudienceInfoVo> list = gson.fromJson(text, new TypeToken<List<AudienceInfoVo>>() {}.getType());
        // The counter becomes the list size. Example: 5 entries set it to 5, whatever joins and
        // quits were counted before.
        mCurrentAudienceCount = list.size();
        mAvatarNum.setText(String.format(Locale.CHINA, "%d", mCurrentAudienceCount));
        // Data is replaced in the same list object the audience adapter holds, then the avatar row
        // is rebuilt with VolleyVO.ip prefixed to each avatar path.
        mAudienceListData.clear();
        mAudienceListData.addAll(list);
        mAudienceListAdapter.notifyDataSetChanged();
        mAvatarListAdapter.removeAllItem();
        for (AudienceInfoVo audienceInfoVo:list) {

            TCSimpleUserInfo simpleUserInfo = new TCSimpleUserInfo(audienceInfoVo.getUserPid(),
                                audienceInfoVo.getUserName(),volleyVO.ip+audienceInfoVo.getAvatarPic(),audienceInfoVo.getUserId());
            mAvatarListAdapter.addItem(simpleUserInfo);
        }
    }

    public void handleGiftMsg(TCSimpleUserInfo userInfo, String text){
        //将获取的json字符串通过Gson转化成相对的对象
        SendGift sendGift = gson.fromJson(text, SendGift.class);

        //显示礼物页面
        rvGiftAdapter.addItem(sendGift);

        String content = "赠送" + sendGift.getGiftName() + " ×" + sendGift.getGiftNum();

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(content);

        entity.setType(0);

        notifyMsg(entity);

        if (mDanmuOpen && mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.avatar,userInfo.nickname,content);
        }
    }

    public void handleHeartCount(TCSimpleUserInfo userInfo, String text){
        // The message body is the room's heart total and is shown as given.
        tvXin.setText(text);
    }

    public void handleSilenceMsg(TCSimpleUserInfo userInfo, String text){
        // Mute and unmute notices are shown as system lines with the host's text.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("系统");
        entity.setContent(text);
        entity.setType(0);
        notifyMsg(entity);
    }

    public void handleOffSilenceMsg(TCSimpleUserInfo userInfo, String text){
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("系统");
        entity.setContent(text);
        entity.setType(0);
        notifyMsg(entity);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                Intent intent = new Intent();
                // Excludes this viewer: a counter of 1 returns 0, and a counter of 0 returns 0
                // instead of -1. The result code is 0.
                long member_count = mCurrentAudienceCount - 1;
                intent.putExtra("member_count", member_count < 0 ? 0 : member_count);
                intent.putExtra("heart_count", mHeartCount);
                intent.putExtra("pusher_id", mPusherId);
                setResult(0, intent);
                stopPlay();
                finish();
                break;
            }
            case R.id.btn_like: {
                // The frequency control is created on the first like and then decides whether each
                // tap may send.
                if (mLikeFrequeControl == null) {
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(2, 0);
                }
                if (mLikeFrequeControl.canTrigger()) {
                    // Sends custom command 4 with empty content. Only on success does the local
                    // heart count rise, the room's praise field increase by 1 and the animation
                    // play. Error 10017 shows the muted toast; other errors are silent.
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            if (errCode == 10017) {
                                Toast.makeText(getApplication(), "您已经被禁言，无法点赞！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            mHeartCount++;
                            mLiveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
                            if (mHeartLayout != null) {
                                mHeartLayout.addFavor();
                            }
                        }
                    });
                }
                break;
            }
            case R.id.btn_gift: {
                showSendGiftDialog();
                break;
            }
            case R.id.btn_message_input: {
                showInputMsgDialog();
                break;
            }
            case R.id.btn_switch_screen_orientation: {
                // Toggles only between landscape and portrait; any other requested orientation is
                // left unchanged.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            }
            case R.id.btn_share:{
                // The share sheet is built once in initShareDialog.
                mShareDialog.show();
                break;
            }
            case R.id.btn_log: {
                showLog();
                break;
            }
        }
    }

    private void showLog() {
        // Toggles the player log overlay on the main view and on all managed views, and swaps the
        // button icon to match.
        mShowLog = !mShowLog;
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.showLog(mShowLog);
        }

        ImageView imgBtn = (ImageView) findViewById(R.id.btn_log);
        if (mShowLog) {
            if (imgBtn != null) {
                imgBtn.setBackgroundResource(R.drawable.icon_log_on);
            }
        }
        else {
            if (imgBtn != null) {
                imgBtn.setBackgroundResource(R.drawable.icon_log_off);
            }

        }
        mVideoViewMgr.showLog(mShowLog);
    }

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Sets the input dialog to the display width and opens the keyboard with it.
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onTextSend(final String msg, boolean tanmuOpen) {
        // Empty input sends nothing.
        if (msg.length() == 0) {
            return;
        }

        byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
        // Limit is 160 UTF-8 bytes, not characters: 53 Chinese characters at 3 bytes each (159)
        // pass, 54 (162) are rejected.
        if (bytes.length > 160) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        //发送弹幕
        mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                if (errCode == 10017) {
                    Toast.makeText(getApplication(), "您已经被禁言！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "sendRoomDanmuMsg success");

                TCChatEntity entity = new TCChatEntity();
                // Tagged with audiencePid so tapping an own line opens the self sheet.
                entity.setUserId(audiencePid);
                entity.setSenderName("我:");
                entity.setContent(msg);
                entity.setType(0);
                notifyMsg(entity);

                if (mDanmuOpen && mDanmuMgr != null) {
                    mDanmuMgr.addDanmu(mAvatar,mNickname, msg);
                }
            }
        });
    }

    @Override
    public void onDanmuOpenChanged(boolean danmuOpen) {
        // Called by the input dialog when its bullet switch changes.
        mDanmuOpen = danmuOpen;
    }

    /**
     * 礼物展示列表，定时检查第一条
     */
    private void initGiftShowRecyclerView() {

        // Gift rows start empty; handleGiftMsg and a sent gift's success callback add to them.
        RecyclerView rvGift = (RecyclerView) findViewById(R.id.rv_gift_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGift.setLayoutManager(layoutManager);
        ArrayList<SendGift> giftsss = new ArrayList<SendGift>();
        rvGiftAdapter = new RvGiftAdapter(this, giftsss);
        rvGift.setAdapter(rvGiftAdapter);
        rvGift.setItemAnimator(new DefaultItemAnimator());

        //timer每秒发送一次消息
        mGiftTimer = new java.util.Timer();
        // Posts a check every second starting at once; onDestroy cancels the timer and removes
        // queued checks.
        mGiftTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                message.what = CHECK_FIRST_GIFT;
                myHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    private void initSendGiftDialog() {

        //礼物列表
        final StringRequest giftRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectAllGift", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                //GsonBuilder的实例
                Gson gson = new GsonBuilder().create();
                // Each reply inflates a new gift page, fills it through createGiftView and sets a
                // fresh adapter, which replaces the blank placeholder page.
                List<Gift> lists = gson.fromJson(s, new TypeToken<List<Gift>>() {
                }.getType());

                //礼物内容
                View view = LayoutInflater.from(TCAudienceActivity.this).inflate(R.layout.item_gift_view_pager, null);
                mGistPagerViews[0] = view;
                //将礼物信息放入底部内容
                createGiftView(mGistPagerViews[0], lists);

                GiftDialogViewPagerAdapter giftDialogViewPagerAdapter = new GiftDialogViewPagerAdapter(mGistPagerViews, mGiftOuterTitles);
                //设置适配器
                mGiftDialogViewPager.setAdapter(giftDialogViewPagerAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                CheckError.checkError(TCAudienceActivity.this, error);
            }
        }) {


            // No POST parameters; Volley sends no body when getParams returns null.
            @Override
            protected Map<String, String> getParams() {
                return null;
            }
        };

        volleyVO.getMyQueue().add(giftRequest);

        mGistPagerViews = new View[1];
        mGiftOuterTitles = new String[1];
        mDialogGift = new Dialog(this, R.style.custom_dialog);
        View giftMainshopDialogView = View.inflate(this, R.layout.dialog_audience_gift, null);
        mGiftDialogViewPager = giftMainshopDialogView.findViewById(R.id.viewpager);
        TabLayout mTabLayout = giftMainshopDialogView.findViewById(R.id.tabLayout);
        Button send = giftMainshopDialogView.findViewById(R.id.button_1);
        text_money =  giftMainshopDialogView.findViewById(R.id.money);
        // Starts from the app-wide balance in TCApplication.mDate; selectUserBalance refreshes it
        // when the dialog opens.
        text_money.setText(String.valueOf(TCApplication.mDate.getYemoney()));
        tvGiftNum =  giftMainshopDialogView.findViewById(R.id.toolbox_tv_gift_nums);
        //最下方tab
        LayoutInflater inflater = LayoutInflater.from(this);
        mGiftOuterTitles[0] = "礼物";
        // Blank placeholder page shown until the gift list reply arrives.
        mGistPagerViews[0] = inflater.inflate(R.layout.item_gift_view_pager_blank, null);
        //赠送  充值  tab切换
        GiftDialogViewPagerAdapter adapter = new GiftDialogViewPagerAdapter(mGistPagerViews, mGiftOuterTitles);
        mGiftDialogViewPager.setAdapter(adapter);
        // The tab title comes from mGiftOuterTitles through the adapter.
        mTabLayout.setupWithViewPager(mGiftDialogViewPager);

        mDialogGift.setContentView(giftMainshopDialogView);
        Window dialogWindow = mDialogGift.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);//设置出现在底部
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);//设置动画

        //赠送礼物数量控制
        tvGiftNum.setOnClickListener(v -> showGiftNumInputDialog());

        //充值服务接口
        LinearLayout recharge_id = (LinearLayout) giftMainshopDialogView.findViewById(R.id.recharge);
        // Opens the recharge screen directly from the gift dialog.
        recharge_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TCAudienceActivity.this, UpToMoneyActivity.class);
                startActivity(intent);
            }
        });
        //发送提交服务端id
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The adapter's current selection; showSendGiftDialog clears it each time the
                // dialog opens.
                Gift gift = mAllGiftAdapter.getSelectGit();
                if (gift == null) {
                    Toast.makeText(getApplication(), "你还没选择礼物呢", Toast.LENGTH_SHORT).show();
                } else {
                    String numInput = tvGiftNum.getText().toString();
                    // Input that Tools.isPositiveInteger rejects counts as 0.
                    int giftNum = Tools.isPositiveInteger(numInput) ? Integer.parseInt(numInput) : 0;
                    Double giftPrice = Double.valueOf(gift.getGiftPrice());

                    Double text = Double.valueOf(text_money.getText().toString());

                    // Compares the total cost with the balance text. Example: price 5.0 and count
                    // 3 cost 15.0, which exceeds a balance of 10 and offers recharge. A count of 0
                    // costs 0, which does not exceed a balance of zero or more, so it reaches the
                    // zero-count toast below.
                    if (giftPrice * giftNum > text) {

                        new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                                .setMessage("余额不足，是否跳到充值界面？")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        Intent intent = new Intent(TCAudienceActivity.this, UpToMoneyActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        if (giftNum == 0) {
                            Toast.makeText(TCAudienceActivity.this, "赠送的礼物数量不能为0！", Toast.LENGTH_SHORT).show();
                        } else {
                            final SendGift sendGift = new SendGift();
                            sendGift.setGiftImgUrl(gift.getGiftImg());
                            sendGift.setGiftName(gift.getGiftName());
                            sendGift.setSenderName(mNickname);
                            sendGift.setGiftNum(giftNum);
                            sendGift.setHeadImage(mAvatar);
                            // 使用Gson将礼物对象转为json字符串
                            String jsonStr = gson.toJson(sendGift);
                            // The count field returns to "1" before sending; finalGiftNum keeps
                            // the sent count for the server record.
                            tvGiftNum.setText("1");
                            int finalGiftNum = giftNum;
                            // Sends the gift as custom command 7 with the JSON body that
                            // handleGiftMsg parses on other clients.
                            mLiveRoom.sendRoomCustomMsg(String.valueOf(7),jsonStr, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback(){

                                @Override
                                public void onError(int errCode, String errInfo) {
                                    if (errCode == 10017) {
                                        Toast.makeText(getApplication(), "您已经被禁言，无法发送礼物！", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    // Shows the own gift locally only after the room accepted the
                                    // message, then records it on the server.
                                    rvGiftAdapter.addItem(sendGift);
                                    String content = "赠送" + sendGift.getGiftName() + " ×" + sendGift.getGiftNum();

                                    TCChatEntity entity = new TCChatEntity();
                                    entity.setSenderName("我:");
                                    entity.setContent(content);
                                    entity.setType(0);
                                    notifyMsg(entity);

                                    if (mDanmuOpen && mDanmuMgr != null) {
                                        mDanmuMgr.addDanmu(mAvatar, mNickname, content);
                                    }
                                    //接口
                                    Map map = new HashMap();
                                    map.put("initiatorUserId", VolleyVO.getAccountData(TCAudienceActivity.this).get("uid"));
                                    map.put("receiverUserId", mPusherId);
                                    map.put("amount", String.valueOf(finalGiftNum));
                                    map.put("giftId", String.valueOf(gift.getGiftId()));
                                    map.put("liveId", String.valueOf((mLiveRoom.getLiveId())));
                                    final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/insertLiveincome",
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String s) {
                                                    JSONObject jsonObject = null;
                                                    String errMsg = "赠送礼物失败";
                                                    try {
                                                        jsonObject = new JSONObject(s);
                                                        int errCode = jsonObject.getInt("code");
                                                        errMsg = jsonObject.getString("message");
                                                        // Code 0 refreshes the balance and skips the toast;
                                                        // any other code shows the server message with the
                                                        // code. If parsing fails, the generic failure text
                                                        // is shown.
                                                        if (errCode == 0) {
                                                            selectUserBalance();
                                                            return;
                                                        }
                                                        errMsg = errMsg + ",ErrCode:" + errCode;
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    Toast.makeText(TCAudienceActivity.this, errMsg, Toast.LENGTH_LONG).show();
                                                }
                                            }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            CheckError.checkError(TCAudienceActivity.this, volleyError);
                                        }
                                    }) {

                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map map1 = MapUtil.mapChangeStrJson(map, null);
                                            return map1;
                                        }
                                    };
                                    // 100000 ms timeout, one retry and backoff 1.0, so a slow
                                    // reply is waited for rather than resent quickly.
                                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                                    volleyVO.getMyQueue().add(stringRequest);

                                }
                            });
                        }
                    }
                }
            }
        });
    }

    //礼物数量
    private void showGiftNumInputDialog() {
        // The chosen count is copied into tvGiftNum and the input dialog closes.
        final GiftNumInputDialogFragment giftNumInputDialogFragment = new GiftNumInputDialogFragment();
        giftNumInputDialogFragment.show(getSupportFragmentManager(), "GiftNumInputDialogFragment");
        giftNumInputDialogFragment.setGiftNumInputListener(new GiftNumInputDialogFragment.GiftNumInputListener() {
            @Override
            public void giftNum(String numInput) {

                tvGiftNum.setText(numInput);
                giftNumInputDialogFragment.dismiss();
            }
        });
    }

    //查询余额并显示送礼框
    private void showSendGiftDialog() {

        // The balance refresh runs asynchronously, so the dialog may open showing the previous
        // value.
        selectUserBalance();

        // Until the gift list has loaded, mAllGiftVpContent is null and the dialog does not open.
        if (mAllGiftVpContent == null) {
            return;
        }
        mAllGiftVpContent.setCurrentItem(0);
        // Each opening starts on the first page with no gift selected.
        mAllGiftAdapter.clearSelect();

        mDialogGift.show();
    }

    private void selectUserBalance(){
        // Updates the balance text with the DtNumber field as received, and updates the app-wide
        // balance only when the value passes Tools.isNum.
        final Map map = volleyVO.setMapKeyValue(new HashMap());
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Map<String, String> stringStringMap = MapUtil.strJsonChangeMap(s);
                        String dtNumber = stringStringMap.get("DtNumber");

                        text_money.setText(dtNumber);

                        if (dtNumber == null || !(Tools.isNum(dtNumber))) {
                            return;
                        } else {
                            TCApplication.mDate.setYemoney(Double.parseDouble(dtNumber));

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCAudienceActivity.this, volleyError);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map map1 = MapUtil.mapChangeStrJson(map);
                return map1;
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }

    //******************************礼物索引**************************************
    private int PER_PAGE_MAX_ITEM_COUNT = 8;
    /**
     * Eight gifts per page in rows of four; createGiftView passes 2 rows and this row count, which
     * together match the per-page maximum.
     */
    private int PER_ROW_ITEM_COUNT = 4;
    private ImageView[] dotViews;

    //礼物索引
    private void createGiftView(View view, List<Gift> list) {
        // Page count is a ceiling division. Example: 17 gifts give 17 / 8 = 2 with remainder 1, so
        // 3 pages and 3 dots; an empty list gives 0 pages and no dots.
        mAllGiftVpContent = view.findViewById(R.id.item_gift_vp_content);
        LinearLayout tem_gift_ll_layout = view.findViewById(R.id.tem_gift_ll_layout);

        int pagerSize = list.size() / PER_PAGE_MAX_ITEM_COUNT;
        if ((list.size() % PER_PAGE_MAX_ITEM_COUNT) > 0) {
            pagerSize += 1;
        }

        //礼物索引大小

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置位置
        layoutParams.setMargins(10, 0, 10, 0);
        dotViews = new ImageView[pagerSize];
        for (int i = 0; i < pagerSize; i++) {
            ImageView dotView = new ImageView(this);
            //设置图片
            dotView.setLayoutParams(layoutParams);
            // Every dot starts grey and unselected except the first, which is selected and shown
            // green.
            dotView.setImageResource(R.drawable.gry_circle);//未选择状态
            if (i == 0) {
                dotView.setSelected(true);
            } else {
                dotView.setSelected(false);
            }
            dotViews[i] = dotView;

            dotViews[0].setImageResource(R.drawable.green_circle);//选择状态
            tem_gift_ll_layout.addView(dotView);
        }

        // 每页2行，每行4个
        mAllGiftAdapter = new InnerGiftPagerAdapter(this, list, 2, PER_ROW_ITEM_COUNT);
        mAllGiftVpContent.setAdapter(mAllGiftAdapter);
        // An off-screen limit equal to the page count keeps every gift page built.
        mAllGiftVpContent.setOffscreenPageLimit(pagerSize);

        //设置礼物索引坐标轮点
        mAllGiftVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The selected page's dot turns green and all others grey.
                for (int i = 0; i < dotViews.length; i++) {
                    if (arg0 == i) {
                        dotViews[i].setSelected(true);
                        dotViews[i].setImageResource(R.drawable.green_circle);
                    } else {
                        dotViews[i].setSelected(false);
                        dotViews[i].setImageResource(R.drawable.gry_circle);
                    }
                }
            }
        });
    }


    //********************************初始化分享**************************************
    private void initShareDialog() {
        //直播间分享
        mShareDialog = new Dialog(this, R.style.custom_dialog);
        // The share sheet is built once. Each button first shows a notice dialog, and only its
        // confirm action copies or sends the share text.
        View shareDialog = View.inflate(this, R.layout.dialog_livestreaming_share, null);

        mShareDialog.setContentView(shareDialog);
        Window window = mShareDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.push_bottom_style); //添加动画
        ImageView wechat = (ImageView) shareDialog.findViewById(R.id.im_1);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();

                                // This path checks through TCApplication.iwxapi that the messaging
                                // client is installed, then shares text containing the encrypted
                                // room id. The two buttons on this client differ only in the last
                                // argument.
                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(TCAudienceActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                } else {
                                    String str_title = desID(mLiveRoom.getLiveId());
                                    WxShareWidget wxShareWidget = new WxShareWidget(getBaseContext());
                                    wxShareWidget.shareCharacter("【" + mPusherNickname + "的直播间】复制此链接，打开【星云App】看TA直播" + str_title + "[星云App口令]", 0);

                                }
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
        });
//分享到朋友圈
        ImageView wechat_friend = (ImageView) shareDialog.findViewById(R.id.im_2);
        wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();

                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(TCAudienceActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                } else {
                                    String str_title = desID(mLiveRoom.getLiveId());
                                    WxShareWidget wxShareWidget = new WxShareWidget(getBaseContext());
                                    wxShareWidget.shareCharacter("【" + mPusherNickname + "的直播间】复制此链接，打开【星云App】看TA直播" + str_title + "[星云App口令]", 1);
                                }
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
        });
//微博
        ImageView sina = (ImageView) shareDialog.findViewById(R.id.im_3);
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                        .setMessage("由于微博分享限制，请到微博上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微博", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();

                                // This path copies the share text and opens the composer component
                                // named in ShareWeibo.
                                ShareWeibo(String.valueOf(mLiveRoom.getLiveId()),mPusherNickname);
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
        });
//私信
        ImageView QQ = (ImageView) shareDialog.findViewById(R.id.im_4);
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(TCAudienceActivity.this)
                        .setMessage("由于私信分享限制，请到私信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到私信", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();

                                // Copies the share text to the clipboard and opens MessageActivity
                                // so it can be pasted into a private message.
                                String str_title = desID(mLiveRoom.getLiveId());
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", "【" + mPusherNickname + "的直播间】复制此链接，打开【星云App】看TA直播" + str_title + "[星云App口令]");

                                //将ClipData内容放到系统剪贴板里。
                                cmb.setPrimaryClip(clip);
                                Intent intent = new Intent(TCAudienceActivity.this, MessageActivity.class);
                                startActivity(intent);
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
        });
        ImageView fanhui = shareDialog.findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });

    }

    //*************一个分享***************************************************************
    public String desID(int roomno) {

        // Wraps the encrypted room id in "###" markers. Example: room 123 gives "###" +
        // DESUtil.desEncrypt("123") + "###".
        String str = "";
        String cc = String.valueOf(roomno);
        cc = DESUtil.desEncrypt(cc);
        str = str + "###";
        str = str + cc;
        str = str + "###";
        return str;
    }

//**************2个分享**************************************************************************

    private void shareToWxFriend(String roomno, String nickName) {
        try {
            // roomno must parse as an int. The text is copied to the clipboard before the explicit
            // launcher component is started.
            String cc = desID(Integer.valueOf(roomno));
            Intent intent = new Intent();
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", "【" + nickName + "的直播间】复制此链接，打开【星云App】看TA直播" + cc + "[星云App口令]");
            cmb.setPrimaryClip(clip);
            ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cop);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
            Utils.clearText(this);
        }
    }

//微博

    private void ShareWeibo(String roomno, String nickName) {

        try {
            // Same flow as shareToWxFriend with a different explicit component and message.
            String cc = desID(Integer.valueOf(roomno));
            Intent intent = new Intent();
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", "【" + nickName + "的直播间】复制此链接，打开【星云App】看TA直播" + cc + "[星云App口令]");
            cmb.setPrimaryClip(clip);
            ComponentName cop = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cop);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微博客户端，请安装后使用该功能", Toast.LENGTH_LONG).show();
            Utils.clearText(this);
        }

    }

    private void showNoticeToast(String str) {
        // Reuses one toast and one timer. Each call schedules another task that re-shows the toast
        // every 3000 ms until hideNoticeToast cancels them.
        if (mNoticeToast == null) {
            mNoticeToast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        }

        if (mNoticeTimer == null) {
            mNoticeTimer = new Timer();
        }

        mNoticeToast.setText(str);
        final Toast toast = mNoticeToast;
        mNoticeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
    }

    /**
     * Cancels both and nulls them, since a cancelled Timer cannot take new tasks; the next
     * showNoticeToast creates fresh ones.
     */
    private void hideNoticeToast() {
        if (mNoticeToast != null) {
            mNoticeToast.cancel();
            mNoticeToast = null;
        }

        if (mNoticeTimer != null) {
            mNoticeTimer.cancel();
            mNoticeTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, any denied permission stops here; only when all are granted does
        // co-streaming start.
        if (requestCode == 100) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }
            startLinkMic();
        }
    }


    /**
     * Maps player events to ELK report codes. The first I-frame reports 0, and the errors -2301
     * through -2306 report -1 through -6 in order. Other events are not reported.
     */
    private void report(int event) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                // Every case reports under the "live_play" key with the current user id.
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        , TCUserMgr.getInstance().getUserId(), 0L, "视频播放成功", null);
                break;

            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        ,TCUserMgr.getInstance().getUserId(), -1L
                        , "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放", null);
                break;

            case TXLiveConstants.PLAY_ERR_GET_RTMP_ACC_URL_FAIL:
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        , TCUserMgr.getInstance().getUserId(), -2L
                        , "获取加速拉流地址失败", null);
                break;
            case TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND:
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        , TCUserMgr.getInstance().getUserId(), -3L
                        , "播放文件不存在", null);
                break;
            case TXLiveConstants.PLAY_ERR_HEVC_DECODE_FAIL:
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        ,TCUserMgr.getInstance().getUserId(), -4L
                        , "H265解码失败", null);
                break;
            case TXLiveConstants.PLAY_ERR_HLS_KEY:
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        ,TCUserMgr.getInstance().getUserId(), -5L
                        , "HLS解码Key获取失败", null);
                break;
            case TXLiveConstants.PLAY_ERR_GET_PLAYINFO_FAIL:
                TCELKReportMgr.getInstance().reportELK(
                        "live_play"
                        ,TCUserMgr.getInstance().getUserId(), -6L
                        , "获取点播文件信息失败", null);
                break;
        }
    }
}
