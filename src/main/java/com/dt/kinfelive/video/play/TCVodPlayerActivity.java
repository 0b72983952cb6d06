/*
 * Plays a vertically swiped list of short videos passed in through the intent, with one
 * SuperPlayerView per pager page, and adds login, likes, follows, comments, sharing, deletion and
 * paid viewing on top. MyPagerAdapter builds each page and records a PlayerInfo for its position.
 * The page transformer rebinds the activity's view fields to whichever page is centred and starts
 * it through startVideo, which plays free, own or already-paid videos and otherwise pauses behind
 * a login or payment dialog. Like changes collect in the Insertvideo, Removevideo and videoID
 * lists and are sent as insert and remove requests when the activity pauses, while follow state
 * lives in idSet. Moving forward to a page near the end of the list makes loadDataVertical append
 * the next batch from the source named by the intent's "type" extra.
 */
package com.dt.kinfelive.video.play;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dt.kinfelive.IM.BaseActivity;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.SearchViewActivity;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AnchorInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AudienceInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.live.util.TCUserMgr;
import com.dt.kinfelive.utils.DESUtil;
import com.dt.kinfelive.utils.Like;
import com.dt.kinfelive.utils.MyClickListenerClick;
import com.dt.kinfelive.utils.PasswordUtis;
import com.dt.kinfelive.video.common.activity.TCBaseActivity;
import com.dt.kinfelive.video.common.utils.TCConstants;
import com.dt.kinfelive.video.common.utils.TCUtils;
import com.dt.kinfelive.video.list.SearchVideoListMgr;
import com.dt.kinfelive.video.list.SortVideoListMgr;
import com.dt.kinfelive.video.list.TCUGCVideoListAdapter;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.list.TCVideoListMgr;
import com.dt.kinfelive.video.videocomment.ListBottomSheetDialogFragment;
import com.dt.kinfelive.video.vo.Interactiverecord;
import com.dt.kinfelive.vo.BillVO;
import com.dt.kinfelive.vo.FriendVo;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VideoVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AttentionUserOperation;
import com.dt.kinfelive.widget.AutoUtil;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.kinfelive.widget.WxShareWidget;
import com.dt.medical.bean.MedicineGardenInvitationYQBean;
import com.dt.medical.free.activity.FreeBuyActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.signin.SignInHomeActivity;
import com.dt.medical.util.SPConfig;
import com.dt.medical.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.ugc.TXVideoInfoReader;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the comment sheet's callback through getDataFrom_DialogFragment and the top-bar clicks
 * through onClick; everything else is wired with anonymous listeners inside initViews and the
 * adapter.
 */
public class TCVodPlayerActivity extends TCBaseActivity implements View.OnClickListener, ListBottomSheetDialogFragment.ListBottomSheetDialogFragment_Listener {

    private static final String TAG = "TCVodPlayerActivity";
    // 腾讯云 IM SDKAppID
    private static final long IM_SDK_APP_ID = 0L;
    // 腾讯云点播 appId
    private static final int VOD_APP_ID = 0;
    private VerticalViewPager mVerticalViewPager;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Videos shown by the pager, read from the "txlive_info_list" extra and extended by
     * loadDataVertical. The adapter's page count is its size, and a null list gives zero pages.
     */
    private List<TCVideoInfo> mTCLiveInfoList;
    /**
     * Page to open first, from the "txlive_info_position" extra with a default of 0; initPlayerSDK
     * applies it once the adapter is attached.
     */
    private int mInitTCLiveInfoPosition;
    private TXVideoInfoReader mVideoInfoReader;
    /**
     * Written by onPageScrolled with the top visible page while dragging, so once a scroll settles
     * it equals the centred page; the transformer, startVideo and the like handlers index
     * mTCLiveInfoList with it.
     */
    private int mCurrentPosition;
    /**
     * Starts as the player view in the activity layout and is replaced by the centred page's
     * player in the transformer; the lifecycle methods pause, resume and release whichever view it
     * holds at that moment.
     */
    private SuperPlayerView mSuperPlayerView;
    private ImageButton mImgBtnFollowShot;
    /**
     * Comment-count label of the centred page, rebound by the transformer and rewritten when the
     * comment sheet reports back.
     */
    private TextView playerCommentNumberIn;
    private int mCurrentDialogStyle = com.dt.kinfelive.R.style.QMUI_Dialog;
    /**
     * Cover image of the centred page; startVideo hides it when playback resumes and shows it
     * while a video is blocked or paused.
     */
    private ImageView mIvCover;
    private ProgressDialog mDownloadProgressDialog;
    private ImageView mTvBack;
    private ImageView mListView;
    /**
     * Time of the last back press, used by onKeyDown to require a second press within 2000 ms
     * before finishing.
     */
    private long mExitTime;
    private ImageView iv_playAdd;
    private ImageView iv_playAdds;
    /**
     * Loading dialog created in onCreate; initLogin shows it, hides it on a response, and
     * dismisses it on an error; onStop dismisses it as well.
     */
    private QMUITipDialog tipDialog;
    private accountDao dao;
    /**
     * Like records from checkLikeStatus; it is only ever appended to.
     */
    private List<Interactiverecord> videoList = new ArrayList<>();
    private VolleyVO volleyVO;
    /**
     * Paging gate for loadDataVertical: 10 for list sources and 15 for the personal list. After
     * each fetch it becomes the size of the batch, so more pages load only while a batch comes
     * back full; a batch of 7, for example, sets 7 and paging stops.
     */
    private int totals = 10;
    /**
     * Video ids the user likes. It is seeded with the server's likes and changed by taps; before
     * sending, InsertLikeStatus strips the ids the server already had so only new likes remain.
     */
    List<Integer> Insertvideo = new ArrayList<>();
    /**
     * Ids the server reported as liked at load. Ids that are still liked are removed before
     * sending, so what remains is the list of likes the user took back.
     */
    private List<Integer> Removevideo = new ArrayList<>();
    /**
     * Snapshot of the server's liked ids, used to drop already-stored likes from Insertvideo
     * before the insert request.
     */
    private List<Integer> videoID = new ArrayList<>();
    /**
     * Like button of the centred page, bound by the transformer, so checkLikeStatus can tick it
     * once the server's likes arrive.
     */
    private ShineButton likeClickIno;
    private LinearLayout ll_button_adds;
    private ArrayList<FriendVo> friendVo = new ArrayList<>();
    /**
     * Time of the last comment-button tap; a new sheet opens only when more than 1000 ms have
     * passed since then.
     */
    private long mLastClickPubTS = 0;
    private ImageView player_Comment;
    private ListBottomSheetDialogFragment commentBottomSheetDialogFragment;
    /**
     * User balance as a decimal string, filled by initMoney and parsed with BigDecimal in
     * showChargeVideo. Until a response arrives it stays "0", so any positive price counts as more
     * than the balance.
     */
    private String text_money = "0";
    /**
     * Paid orders from selectVideoChargeOrder, replaced whole by each response; startVideo scans
     * it to decide whether a charged video was bought.
     */
    private ArrayList<BillVO> billVO = new ArrayList<>();
    /**
     * Holds the last order that matched both the video and the current user. It survives between
     * startVideo calls and changes only when another match is found.
     */
    private BillVO billVOIno = new BillVO();
    private ImageView btn_Play_Pause;
    /**
     * Tap toggle for the centred page: 0 means playing and 1 means paused by a tap; it is reset to
     * 0 whenever a page becomes centred.
     */
    private int startAndstop = 0;
    /**
     * Author ids known to be followed, filled by the follow query, by follow or unfollow taps and
     * by results from the profile screen; the follow button chooses between following and the
     * unfollow dialog from it.
     */
    private Set<String> idSet = new HashSet<>();
    /**
     * Videos appended by paging, returned to the caller in the result intent as
     * "mVideoListPerson".
     */
    public List<TCVideoInfo> mVideoListPer = new ArrayList<>();
    /**
     * Page index for personal-video requests; it comes from the intent for MyvideoFragment, goes
     * up by one per request and is returned in the result.
     */
    public int mIndex = 1;


    /**
     * Handles the four top-bar buttons registered in initViews; the attention and live-broadcast
     * buttons ignore rapid repeat taps through Utils.isFastDoubleClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case
                    com.dt.kinfelive.R.id.attention:
                // 关注
                if (!Utils.isFastDoubleClick()) {
                    // A non-null TCApplication.mDate marks a logged-in session; only then does the
                    // button open MainActivity with viedoType "1" and close this screen.
                    if (TCApplication.mDate != null) {
                        startActivity(new Intent(this, MainActivity.class).putExtra("viedoType", "1"));
                        finish();
                    } else {
                        // initLoginState becomes true once any login response arrives and false
                        // after a network error, so a false value shows the network message
                        // instead of the login prompt.
                        if (TCApplication.initLoginState) {
                            showLogin("您还没有登录无法查看关注");
                        } else {
                            DialogMsg.showDialog("网络连接不可用，请检查网络设置后重试", this);
                        }
                    }
                }
                break;
            // Opens the ad-free purchase screen with no login check and no double-tap guard.
            case R.id.free_img:
                // 跳转免广
                startActivity(new Intent(this, FreeBuyActivity.class));
                break;
            case
                    com.dt.kinfelive.R.id.live_broadcast:
                // 直播
                if (!Utils.isFastDoubleClick()) {
                    // Closes this screen and opens MainActivity with viedoType "3"; the attention
                    // case does the same two steps in the opposite order.
                    finish();
                    startActivity(new Intent(this, MainActivity.class).putExtra("viedoType", "3"));
                }
                break;
            case
                    com.dt.kinfelive.R.id.search_img:
                startActivity(new Intent(this, SearchViewActivity.class));
                break;
        }
    }

    /**
     * On Lollipop and later, content is laid out under a translucent status bar; on KitKat only
     * the translucent flag is set, and older versions are left unchanged.
     */
    protected void setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The order matters: the layout must exist before initViews looks up views, volleyVO must
     * exist before selectVideoChargeOrder queues a request, and initDatas must fill
     * mTCLiveInfoList before initViews attaches the adapter that reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setHalfTransparent();
        setContentView(com.dt.kinfelive.R.layout.activity_player);
        // A DATE_TYPE of 1 starts the 250-second countdown; excuteNetTask later sets it to -1, so
        // later launches in the same process skip the timer.
        if (SPConfig.DATE_TYPE == 1) {
            startMethod2();
        }

        // The dialog is only created here; initLogin is the code that shows it.
        tipDialog = DialogMsg.showDialogLoad(this, "正在自动登录");
        dao = new accountDao(new MyDBOpenHelper(this).getDb());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        volleyVO = new VolleyVO(this);
        // Likes and paid orders are fetched only for a logged-in session; onResume repeats both
        // fetches when a video has already been started.
        if (TCApplication.mDate != null) {
            checkLikeStatus();
            selectVideoChargeOrder();
        }
        initDatas();
        initViews();
        // Must run after initViews, because it moves the pager that initViews created and attached
        // to the adapter.
        initPlayerSDK();
        // Pauses the calling thread for 500 ms before onCreate returns; an interruption is only
        // printed.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    /**
     * Splits whole seconds into minutes and seconds with a leading space, for example 125 gives "
     * 02:05". Minutes are not capped, so 3725 gives " 62:05".
     */
    private String formatTime2(long second) {
        long min = second / 60;
        long sec = second % 60;
        String strDate = String.format(" %02d:%02d", min, sec);

        return strDate;
    }


    /**
     * Runs for 250000 ms and ticks every 1000 ms. Ticks only log the remaining time, and the
     * finish calls excutenetCollectYQ. onDestroy cancels and nulls it, so it cannot finish after
     * the activity is destroyed.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(250000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 249000 ms remaining logs " 04:09".
            Log.e("TCVodPlayerActivity", formatTime2(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            excutenetCollectYQ();
        }
    };

    /**
     * Started only from onCreate, and only when SPConfig.DATE_TYPE is 1.
     */
    private void startMethod2() {
        countDownTimer.start();

    }

    private int minute = 30;

    /**
     * Sign-in reminder: the positive button opens SignInHomeActivity, and the negative button only
     * closes the dialog.
     */
    public void showUpdateDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("签到");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(TCVodPlayerActivity.this, SignInHomeActivity.class));
            }
        });
        builder.create().show();
    }

    /**
     * Asks the server whether the stored user has signed in. optInt returns 0 when "type" is
     * absent, so an absent field also triggers the reminder, while malformed JSON is only printed.
     */
    private void excutNet() {
        NetUtils.Load().setUrl("AppSignin/jumpToSignin")
                .setNetData("signinUserID", VolleyVO.getAccountData(TCVodPlayerActivity.this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        try {
                            JSONObject json = new JSONObject(data.getData().toString());
                            int type = json.optInt("type");
                            if (type == 0) {
                                showUpdateDialog("您还没有签到，点击确定去签到");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .LoadNetData(this);
    }


    /**
     * Retry entry for the timed-out login; it sends the stored token only when account data can be
     * loaded.
     */
    public void initseifLogin() {
        if (VolleyVO.getAccountData(this) != null) {

            initLogin(VolleyVO.accountData.get("token"));
        }
    }

    /**
     * Lets only one login request run at a time. It is cleared when a request is queued and set
     * back on any response, or on an error that is not null.
     */
    private boolean loginState = true;

    /**
     * Posts the token to initLogin. State "1" stores the returned token and the logged-in flag in
     * the database, parses userData into TCApplication.mDate and then calls setIMUsersig; any
     * other state, or an unparseable body, opens the login screen.
     */
    private void initLogin(final String token) {
        if (loginState) {
            tipDialog.show();
            loginState = false;
            final Map<String, String> maps = new HashMap<>();
            maps.put("token", token);
            // The body is built from maps by MapUtil.mapChangeStrJson in getParams below; it is
            // not passed through setMapKeyValue as most other requests here are.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/initLogin",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String strJson) {
                            UserData mDate = null;
                            // Any response marks that the server was reached, even one that
                            // rejects the token; the attention button reads this flag.
                            TCApplication.initLoginState = true;
                            loginState = true;
                            tipDialog.hide();
                            Map<String, String> returnMap = MapUtil.strJsonChangeMap(strJson);
                            if (returnMap != null) {
                                String state = returnMap.get("state");
                                if (state.equals("1")) {
                                    dao.updateToken(returnMap.get("token"), VolleyVO.accountData.get("accountid"));
                                    dao.updayeState(VolleyVO.accountData.get("uid"));
                                    Gson gson = new Gson();
                                    mDate = gson.fromJson(returnMap.get("userData"), new TypeToken<UserData>() {
                                    }.getType());
                                    TCApplication.mDate = mDate;
                                    setIMUsersig();
                                } else {
                                    startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                                    Dialog.mydialog(TCVodPlayerActivity.this, "账户异常请重新登录");
                                }
                            } else {
                                startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                                Toast.makeText(TCVodPlayerActivity.this, "数据异常,请重新登录", Toast.LENGTH_SHORT).show();
                            }
                            // Reloads the account row after either outcome, so later reads of
                            // VolleyVO.accountData see the updated token and state.
                            VolleyVO.accountData = dao.selectAccount(null, null);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                    // The dialog is dismissed rather than hidden here; loginState is restored only
                    // when the error object is not null.
                    tipDialog.dismiss();
                    if (volleyError != null) {
                        loginState = true;
                        // On timeout the login screen opens, the account is reloaded, and
                        // initseifLogin is posted after 3000 ms. loginState is already true by
                        // then, so the retry can queue a new request.
                        if (volleyError instanceof com.android.volley.TimeoutError) {
                            startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                            VolleyVO.accountData = dao.selectAccount(null, null);
                            Toast.makeText(TCVodPlayerActivity.this, "登入超时，3秒后自动重试！", Toast.LENGTH_SHORT).show();
                            // The Handler is created on the thread running this callback and posts
                            // the retry back to it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initseifLogin();
                                }
                            }, 3000);
                        } else if (volleyError instanceof com.android.volley.ServerError) {
                            startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                            VolleyVO.accountData = dao.selectAccount(null, null);
                            Toast.makeText(TCVodPlayerActivity.this, "服务器异常,请重新登录", Toast.LENGTH_SHORT).show();
                        } else if (volleyError instanceof com.android.volley.NetworkError) {
                            Toast.makeText(TCVodPlayerActivity.this, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                            TCApplication.initLoginState = false;
                        } else if (volleyError instanceof com.android.volley.ParseError) {
                            startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                            VolleyVO.accountData = dao.selectAccount(null, null);
                            Toast.makeText(TCVodPlayerActivity.this, "数据异常,请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other error type shows its own message and does not open the
                            // login screen.
                            Toast.makeText(TCVodPlayerActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(maps);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);


        }
    }

    /**
     * When a video has been started, its id and the current time are passed to AutoUtil with type
     * 2, the same call made when a page is left or paused.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The loading dialog would otherwise stay up over a stopped activity.
        if (tipDialog != null) {

            tipDialog.dismiss();
        }
        if (playerInfoaa != null) {
            AutoUtil.autoUtil.updateAutoSubmitVos(2, Integer.valueOf(playerInfoaa.videoId), new Date().getTime());

        }
    }

    /**
     * For the personal-video source, paging switches to batches of 15 and starts from the "index"
     * extra, default 1; other sources keep a batch size of 10 and mIndex 1.
     */
    private void initDatas() {
        Intent intent = getIntent();
        mTCLiveInfoList = (List<TCVideoInfo>) intent.getSerializableExtra("txlive_info_list");
        mInitTCLiveInfoPosition = intent.getIntExtra("txlive_info_position", 0);
        if (intent.getStringExtra("type") != null) {
            if (intent.getStringExtra("type").equals("MyvideoFragment")) {
                totals = 15;
                mIndex = intent.getIntExtra("index", 1);
            }

        }
    }

    /**
     * PlayerInfo most recently passed to startVideo; onResume restarts it, onStop reports on it,
     * and checkLikeStatus compares its videoId.
     */
    private PlayerInfo playerInfoaa = null;
    /**
     * Set when imForcedoffline installs a listener on the shared live room; onPause clears that
     * listener only when this flag is set and the activity is finishing.
     */
    private boolean mLiveRoomListenerSet = false;

    /**
     * Fills the TCUserMgr singleton with uid, pid, nickname and avatar URL, then asks the server
     * for an IM signature. An empty reply does nothing. A non-empty one logs into the shared
     * MLVBLiveRoom; success saves auto_login and continues with setIMUserName and imForcedoffline,
     * and failure clears the session and calls BaseActivity.logout.
     */
    private void setIMUsersig() {
        TCUserMgr.getInstance().initContext(this);
        TCUserMgr.getInstance().setmUserId(VolleyVO.accountData.get("uid"));
        TCUserMgr.getInstance().setmUserPid(TCApplication.mDate.getPid());
        TCUserMgr.getInstance().setmNickName(TCApplication.mDate.getUserName());
        // The avatar URL is the server address from the ip string resource joined with the user's
        // small head-image path; the same form is used for LoginInfo below.
        TCUserMgr.getInstance().setmUserAvatar(this.getResources().getString(R.string.ip) + TCApplication.mDate.getHeadImageMin());

        final String uid = VolleyVO.accountData.get("uid");
        final Map<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(uid));
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);

        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/setIMUsersig",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String usersig) {
                        // The pid in LoginInfo comes from the stored account map, while TCUserMgr
                        // received it from TCApplication.mDate.
                        String pid = VolleyVO.accountData.get("pid");
                        if (!TextUtils.isEmpty(usersig)) {
                            TCUserMgr.getInstance().setmUserSig(usersig);
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.sdkAppID = IM_SDK_APP_ID;
                            loginInfo.userID = uid;
                            loginInfo.userPID = pid;
                            loginInfo.userSig = usersig;
                            loginInfo.userName = TCApplication.mDate.getUserName();
                            loginInfo.userAvatar = TCVodPlayerActivity.this.getResources().getString(R.string.ip) + TCApplication.mDate.getHeadImageMin();
                            // The live room is a process-wide shared instance obtained with the
                            // application context, so the login outlives this activity.
                            MLVBLiveRoom.sharedInstance(getApplicationContext()).login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
                                @Override
                                public void onError(int errorCode, String errorInfo) {
                                    Log.w(TAG, "===liveRoom.login onError: errorCode = " + errorCode + " info = " + errorInfo);
                                    Toast.makeText(TCVodPlayerActivity.this, "登录失败，重新登录", Toast.LENGTH_LONG).show();
                                    // Passing null to updayeState, clearing mDate and accountData,
                                    // and calling logout with false leave the app with no
                                    // logged-in user.
                                    new accountDao(new MyDBOpenHelper(TCVodPlayerActivity.this).getDb()).updayeState(null);
                                    TCApplication.mDate = null;
                                    VolleyVO.accountData = null;
                                    BaseActivity.logout(TCApplication.instance(), false);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.w(TAG, "===liveRoom.login OK");
                                    // 保存登录状态
                                    SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                                    editor.putBoolean("auto_login", true);
                                    editor.commit();
                                    setIMUserName();
                                    imForcedoffline();
                                }
                            });

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }


    /**
     * 设置IM用户名
     */
    public void setIMUserName() {
        // Sets the IM nickname field Tag_Profile_IM_Nick to the current user name; an error is
        // logged and shown as a toast, and success is only logged.
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", TCApplication.mDate.getUserName());
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "modifySelfProfile success");
            }
        });
    }

    /**
     * 被挤下线监听
     */
    private void imForcedoffline() {
        // Only onError does anything. Error code -7 clears the stored login, drops the session and
        // opens the login screen; every other callback is empty.
        mLiveRoomListenerSet = true;
        // The listener replaces any other listener on the shared live room, which is why onPause
        // removes it when this screen finishes.
        MLVBLiveRoom.sharedInstance(this).setListener(new IMLVBLiveRoomListener() {
            @Override
            public void onError(int i, String s, Bundle bundle) {
                if (i == -7) {
                    Toast.makeText(TCVodPlayerActivity.this, "账户在异地登入，请重新登入", Toast.LENGTH_SHORT).show();
                    new accountDao(new MyDBOpenHelper(TCVodPlayerActivity.this).getDb()).updayeState(null);
                    TCApplication.mDate = null;
                    VolleyVO.accountData = null;
                    startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                }
            }

            @Override
            public void onWarning(int i, String s, Bundle bundle) {

            }

            @Override
            public void onDebugLog(String s) {

            }

            @Override
            public void onRoomDestroy(String s) {

            }

            @Override
            public void onAnchorEnter(AnchorInfo anchorInfo) {

            }

            @Override
            public void onAnchorExit(AnchorInfo anchorInfo) {

            }

            @Override
            public void onAudienceEnter(AudienceInfo audienceInfo) {

            }

            @Override
            public void onAudienceExit(AudienceInfo audienceInfo) {

            }

            @Override
            public void onRequestJoinAnchor(AnchorInfo anchorInfo, String s) {

            }

            @Override
            public void onKickoutJoinAnchor() {

            }

            @Override
            public void onQuitRoomPK(AnchorInfo anchorInfo) {

            }

            @Override
            public void onRequestRoomPK(AnchorInfo anchorInfo) {

            }

            @Override
            public void onRecvRoomTextMsg(String s, String s1, String s2, String s3, String s4) {

            }

            @Override
            public void onRecvRoomCustomMsg(String s, String s1, String s2, String s3, String s4, String s5) {

            }
        });
    }

    /**
     * Binds the initial views from the activity layout, registers the top-bar clicks, chooses the
     * layout mode from the "VedioType" extra, and installs the page listener, the page transformer
     * and the adapter.
     */
    private void initViews() {

        btn_Play_Pause = (ImageView) findViewById(R.id.btn_play_pause);
        // The pause indicator stays at 30% opacity and is shown only while a video is paused or
        // blocked.
        btn_Play_Pause.setAlpha(.3f);
        mSuperPlayerView = (SuperPlayerView) findViewById(com.dt.kinfelive.R.id.player_cloud_view);
        mIvCover = (ImageView) findViewById(com.dt.kinfelive.R.id.player_iv_cover);
        iv_playAdds = (ImageView) findViewById(com.dt.kinfelive.R.id.player_add);
        playerCommentNumberIn = (TextView) findViewById(com.dt.kinfelive.R.id.player_comment_number);
        findViewById(com.dt.kinfelive.R.id.attention).setOnClickListener(this);
        findViewById(com.dt.kinfelive.R.id.live_broadcast).setOnClickListener(this);
        findViewById(com.dt.kinfelive.R.id.search_img).setOnClickListener(this);
        findViewById(com.dt.kinfelive.R.id.free_img).setOnClickListener(this);
        mTvBack = (ImageView) findViewById(com.dt.kinfelive.R.id.player_tv_back);
        String viedoType = getIntent().getStringExtra("VedioType");
        // Mode "9" hides the back arrow and recolours the three tab buttons; any other mode hides
        // the title bar. onKeyDown checks the same value for double-press exit.
        if ("9".equals(viedoType)) {
            mTvBack.setVisibility(View.GONE);
            Button btn_recommend = (Button) findViewById(R.id.recommend);
            Button btn_Attention = (Button) findViewById(R.id.attention);
            Button btn_Live_Broadcast = (Button) findViewById(R.id.live_broadcast);
            Utils.setButtonDro(this, btn_recommend, btn_Attention, btn_Live_Broadcast, R.color.white);
        } else {
            findViewById(R.id.title).setVisibility(View.GONE);
        }

        // onBackPressed releases the player and sets the result before finish closes the screen.
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
                finish();
            }
        });


        // A spinner dialog that the user cannot cancel by the back key or by touching outside.
        mDownloadProgressDialog = new ProgressDialog(this);
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);


        mVerticalViewPager = (VerticalViewPager) findViewById(com.dt.kinfelive.R.id.vertical_view_pager);
        // Keeps two pages on each side alive, so up to five pages, each with its own PlayerInfo,
        // can exist at once; pages further away go through destroyItem.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The position passed here is the top visible page, so while the user drags back from
            // page 4 to 3 it already reports 3.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                btn_Play_Pause.setVisibility(View.INVISIBLE);
                TXLog.i(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
                mCurrentPosition = position;
            }

            // Pauses the leaving player, shows the cover and rewinds to 0, then compares the old
            // position with the new one. Going from 3 to 4, mCurrentPosition is still 3, so the
            // forward branch pauses page 3. Going from 4 to 3, onPageScrolled has already set 3,
            // so the else branch pauses page 4.
            @Override
            public void onPageSelected(int position) {
                btn_Play_Pause.setVisibility(View.INVISIBLE);
                TXLog.i(TAG, "mVerticalViewPager, onPageSelected position = " + position);

                // 播放器不存在或处于悬浮窗模式(3)时不切换
                if (mSuperPlayerView == null || mSuperPlayerView.getPlayMode() == 3) {
                    return;
                }

                mSuperPlayerView.onPause();
                mIvCover.setVisibility(View.VISIBLE);
                mSuperPlayerView.mVodPlayer.seek(0);
                Log.e("eee", "mCurrentPosition" + mCurrentPosition + "--position" + position);
                // Only forward moves can trigger loadDataVertical, so swiping backward never
                // fetches more videos.
                if (mCurrentPosition < position) {
                    //下滑
                    loadDataVertical(position);
                    // The neighbour's id and the current time are passed to AutoUtil with type 2
                    // before its player is paused; the backward branch does the same for the page
                    // after.
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(position - Integer.valueOf(1));
                    AutoUtil.autoUtil.updateAutoSubmitVos(2, Integer.valueOf(playerInfo.videoId), new Date().getTime());
                    playerInfo.txVodPlayer.onPause();
                } else {
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(position + Integer.valueOf(1));
                    AutoUtil.autoUtil.updateAutoSubmitVos(2, Integer.valueOf(playerInfo.videoId), new Date().getTime());
                    playerInfo.txVodPlayer.onPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs for every page on every scroll frame, but acts only on the page at offset exactly
        // 0, that is, once a page is fully centred.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                TXLog.i(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                if (position != 0.0f) {
                    return;
                }

                // Rebinds the activity's view fields to this page, so later handlers such as
                // submitFriend and startVideo change the views of the centred page.
                ViewGroup itemRoot = (ViewGroup) page;
                mIvCover = (ImageView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_iv_cover);
                iv_playAdds = (ImageView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_add);
                ll_button_adds = (LinearLayout) itemRoot.findViewById(R.id.button_add);
                playerCommentNumberIn = (TextView) itemRoot.findViewById(R.id.player_comment_number);
                ShineButton likeClickIn = itemRoot.findViewById(R.id.po_image0);
                likeClickIno = likeClickIn;
                TextView playerLikeNumberIn = itemRoot.findViewById(R.id.player_like_number);
                mSuperPlayerView = (SuperPlayerView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_cloud_view);
                Like like = itemRoot.findViewById(R.id.like);
                // Both lookups use mCurrentPosition, which equals this page's position because the
                // scroll has settled.
                final TCVideoInfo liveInfo = mTCLiveInfoList.get(mCurrentPosition);
                final PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                // A player with no mVodPlayer has never been given a model. It receives the shared
                // vodPlayer with a fresh SuperPlayerVideoId, and the listener is attached only in
                // this first setup.
                if (mSuperPlayerView.mVodPlayer == null) {
                    vodPlayer.appId = VOD_APP_ID;
                    vodPlayer.videoId = new SuperPlayerVideoId();
                    // fileId is set only for reviewstatus 1, or for status 0 when the viewer
                    // uploaded the video; any other status leaves the id without a file.
                    if (playerInfo.reviewstatus == 1) {
                        vodPlayer.videoId.fileId = liveInfo.fileid;
                    } else if (playerInfo.reviewstatus != 0) {
                        int reviewstatus = playerInfo.reviewstatus;
                    } else if (VolleyVO.accountData.get("uid").equals(liveInfo.userid)) {
                        vodPlayer.videoId.fileId = liveInfo.fileid;

                    }
                    mSuperPlayerView.playWithModel(vodPlayer);
                    // When the video decoder starts on this page's player, the matching PlayerInfo
                    // goes through startVideo, so the charge and login rules apply on the first
                    // frame.
                    mSuperPlayerView.setITXVodPlayListener(new SuperPlayerView.VodPlayListener() {
                        @Override
                        public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                            switch (event) {
                                case TXLiveConstants.PLAY_EVT_START_VIDEO_DECODER:
                                    // Events from a player that is no longer the centred view are
                                    // ignored.
                                    if (mSuperPlayerView.mVodPlayer == player) {
                                        TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                                        final PlayerInfo info = mPagerAdapter.findPlayerInfo(mSuperPlayerView);
                                        TXLog.i("播放：", "44444444444444444444");
                                        startVideo(info);
                                    }
                                    break;
                            }
                        }
                    });
                }
                // A single tap first closes the quality panel if it is open; otherwise it toggles
                // between pause and play using startAndstop.
                mSuperPlayerView.setOnClickListener(new MyClickListenerClick() {
                    @Override
                    public void myOnSingleClick(View view) {
                        if (playerInfo.txVodPlayer.mControllerFullScreen.mVodQualityView.getVisibility() == View.VISIBLE) {
                            playerInfo.txVodPlayer.mControllerFullScreen.mVodQualityView.setVisibility(View.GONE);
                        } else if (startAndstop == 0) {
                            //暂停
                            playerInfo.txVodPlayer.onPause();
                            // Pausing marks state 2, shows the indicator and passes the video id
                            // and time to AutoUtil with type 2.
                            playerInfo.txVodPlayer.updatePlayState(2);
                            btn_Play_Pause.setVisibility(View.VISIBLE);
                            startAndstop = 1;
                            AutoUtil.autoUtil.updateAutoSubmitVos(2, Integer.valueOf(playerInfo.videoId), new Date().getTime());
                        } else {
                            //播放
                            boolVideo = true;
                            Log.d("播放：", "111111111");
                            // boolVideo is set true just before, so a charged, unpaid video can
                            // show its payment dialog again on this tap.
                            startVideo(playerInfo);
                            startAndstop = 0;
                        }
                    }

                    @Override
                    public void myOnDoubleClick(View view) {

                    }
                });


                /**
                 * 双击
                 */
                like.setOnDoubleClickListener(new Like.DoubleClickListener() {
                    // A double tap only adds a like and never removes one. A video already in
                    // Insertvideo is left as is; otherwise the count rises by one, for example "9"
                    // becomes "10", both in the list item and in the label.
                    @Override
                    public void onDoubleClick(View view) {
                        //点赞条数
                        Integer played = Integer.valueOf(mTCLiveInfoList.get(mCurrentPosition).likeCount);
                        // The open quality panel takes priority and is closed before any like
                        // logic runs.
                        if (playerInfo.txVodPlayer.mControllerFullScreen.mVodQualityView.getVisibility() == View.VISIBLE) {
                            playerInfo.txVodPlayer.mControllerFullScreen.mVodQualityView.setVisibility(View.GONE);
                        } else if (TCApplication.mDate == null) {
                            likeClickIn.setChecked(false);
                            showLogin("您还没有登录无法进行点赞");
                        } else {
                            if (Insertvideo.contains(Integer.valueOf(liveInfo.videoId))) {


                            } else {
                                Integer playeds = played + 1;
                                String string = playeds.toString();
                                likeClickIn.setChecked(true);
                                Insertvideo.add(new Integer(liveInfo.videoId));
                                mTCLiveInfoList.get(mCurrentPosition).likeCount = string;
                                playerLikeNumberIn.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(string, false), 200));

                            }
                        }
                    }

                    @Override
                    public void onSingleClick(View view) {
                    }
                });
                // Restores this page's like tick from Insertvideo and hides the follow button when
                // the author is already in idSet.
                if (playerInfo != null) {
                    for (int i = 0; i < Insertvideo.size(); i++) {
                        if (String.valueOf(Insertvideo.get(i)).equals(playerInfo.videoId)) {
                            likeClickIn.setChecked(true);
                        }
                    }
                    if (idSet.contains(String.valueOf(playerInfo.userid))) {
                        ll_button_adds.setVisibility(View.GONE);
                    }

                } else {
                    ll_button_adds.setVisibility(View.VISIBLE);
                    iv_playAdds.setImageDrawable(getResources().getDrawable(R.drawable.video_add));
                }
                // On the first centring isBegin is only set, and playback waits for the decoder
                // event; on later centrings startVideo runs at once.
                if (playerInfo != null) {
                    startAndstop = 0;
                    if (playerInfo.isBegin) {
                        TXLog.i("播放：", "22222222222");
                        startVideo(playerInfo);
                    } else {
                        playerInfo.isBegin = true;
                    }
                    // Points the lifecycle methods at this page's player view.
                    mSuperPlayerView = playerInfo.txVodPlayer;
                }

            }
        });

        // Attached after the listeners are in place, so the first pages are built with the
        // transformer already active.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * One model object reused for every page's first play; each setup gives it a fresh video id
     * before playWithModel.
     */
    private SuperPlayerModel vodPlayer = new SuperPlayerModel();

    /**
     * Lets startVideo show the payment dialog only when true and then clears it, so repeated
     * decoder or resume events do not stack dialogs; the dialog buttons and the tap-to-play path
     * set it back to true.
     */
    boolean boolVideo = true;

    /**
     * Moves the pager to the start position; it relies on the adapter that initViews attached.
     */
    private void initPlayerSDK() {
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }


    /**
     * Restores playback after returning. When a video has been started, it refetches likes and
     * orders for a logged-in user and calls startVideo again, so the charge rule is checked again,
     * for example after a top-up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the decor view delays the clipboard check until the UI thread has finished
        // its current work.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //取剪切板内容
                PasswordUtis.shearPlate(TCVodPlayerActivity.this, volleyVO);
            }
        });
        // The indicator is hidden here; startVideo shows it again if the video is still blocked.
        btn_Play_Pause.setVisibility(View.INVISIBLE);
        if (mSuperPlayerView != null) {
            mSuperPlayerView.onResume();
            // 悬浮窗模式(3)切回窗口模式(1)
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        TXLog.d("selectShortVideo", "TXCVodVideoView");
        if (playerInfoaa != null) {
            if (TCApplication.mDate != null) {
                checkLikeStatus();
                selectVideoChargeOrder();
            }

            TXLog.i("播放：", "3333333333333333");
            startVideo(playerInfoaa);
        }
    }

    /**
     * Releases and resets the current player, settles the like lists, and returns the results to
     * the caller before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayState() == 3) {
                mSuperPlayerView.resetPlayer();
            } else {
                mSuperPlayerView.resetPlayer();
            }

        }

        // remove is given an Integer, so it removes the first equal element rather than an index.
        // With server likes [5,7] and 7 taken back, Insertvideo is [5] and Removevideo goes from
        // [5,7] to [7].
        for (Integer likeIn : Insertvideo) {
            if (Removevideo.contains(likeIn)) {
                Removevideo.remove(likeIn);
            }
        }

        // Continuing the example, videoID [5,7] removes 5 from Insertvideo, leaving [], since no
        // new like was added.
        for (Integer likeIn : videoID) {
            if (Insertvideo.contains(likeIn)) {
                Insertvideo.remove(likeIn);
            }
        }

        //返回刷新页面
        Intent intent = getIntent();
        // Insertvideo and Removevideo are sent as List.toString text such as "[12, 40]", not as
        // arrays.
        intent.putExtra("mVideoListPerson", (Serializable) mVideoListPer);
        intent.putExtra("mIndex", mIndex);
        intent.putExtra("mCurrentPosition", mCurrentPosition);
        intent.putExtra("Insertvideo", Insertvideo.toString());
        intent.putExtra("Removevideo", Removevideo.toString());
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In floating-window mode the player keeps running and likes are not flushed; otherwise it
        // pauses and sends the like changes.
        if (mSuperPlayerView != null) {
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.onPause();
                InsertLikeStatus();

            }
        }

        if (mSuperPlayerView != null) {

            // The current page's id and the time are passed to AutoUtil with type 2 whenever a
            // player view exists, including in floating mode.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            AutoUtil.autoUtil.updateAutoSubmitVos(2, Integer.valueOf(playerInfo.videoId), new Date().getTime());

        }
        // Cleared while finishing, before the next screen (e.g. MainActivity) sets its own listener.
        if (isFinishing() && mLiveRoomListenerSet) {
            MLVBLiveRoom.sharedInstance(getApplicationContext()).setListener(null);
            mLiveRoomListenerSet = false;
        }
    }

    /**
     * Releases the current player and resets it unless it is floating, resets every page player
     * through the adapter, and stops the countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.resetPlayer();

            }
        }
        mPagerAdapter.onDestroy();
        // The null check is needed because the timer is set to null here once cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Called by the comment sheet with the video and its page index. It fetches the comment total,
     * refreshes that video's cached comments through selectComment, and writes the total into the
     * centred page's label.
     */
    @Override
    public void getDataFrom_DialogFragment(TCVideoInfo tcVideoInfo, int position) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("commentObject", tcVideoInfo.videoId);
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppCommentMapper/selectAppComTotal",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Map<String, String> returnMap = MapUtil.strJsonChangeMap(strJson);
                        if (returnMap == null) {
                            Toast.makeText(TCVodPlayerActivity.this, "数据异常--1", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final String commentTatol = returnMap.get("commentTotal");
                        // The cached comments are refreshed only after the total has arrived; a
                        // body that cannot be parsed shows an error and skips both steps.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                selectComment(mTCLiveInfoList, position);
                                playerCommentNumberIn.setText(TCUtils.getLimitString(commentTatol, 200));
                            }
                        });


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }

    /**
     * 分享页面弹窗
     */
    private void showSimpleBottomSheetGrid(final TCVideoInfo tcLiveInfo) {
        // Bottom sheet of share targets. Each target first closes the sheet and confirms, then
        // builds text from the description, nickname and desID token. A report entry appears for
        // logged-in viewers of others' videos, and a delete entry for the uploader.
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.custom_dialog);
        View pop = View.inflate(this, R.layout.dialog_video_share, null); // 获取视图
        dialog.setContentView(pop);
        Window dialogWindow = dialog.getWindow(); // 获取Window对象
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        ImageView im_1 = pop.findViewById(R.id.im_1);
        ImageView im_2 = pop.findViewById(R.id.im_2);
        ImageView im_3 = pop.findViewById(R.id.im_3);
        ImageView im_4 = pop.findViewById(R.id.im_4);
        // The first two targets differ only in the scene number, 0 or 1, passed to
        // WxShareWidget.shareCharacter.
        im_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Sharing needs the WeChat client installed, as reported by
                                // TCApplication.iwxapi.
                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(TCVodPlayerActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();

                                } else {
                                    WxShareWidget wxShareWidget = new WxShareWidget(getBaseContext());
                                    // videoId must be numeric, because Integer.valueOf parses it
                                    // before desID encrypts it.
                                    String desID = desID(Integer.valueOf(tcLiveInfo.videoId));
                                    wxShareWidget.shareCharacter((tcLiveInfo.videoDesc + "#" + tcLiveInfo.nickname + "的短视频#" + desID + "复制此链接，打开【刀特医生】，直接观看视频！"), 0);
                                }

                            }
                        })
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create(mCurrentDialogStyle).show();
            }
        });
        im_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                if (!TCApplication.iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(TCVodPlayerActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();

                                } else {
                                    WxShareWidget wxShareWidget = new WxShareWidget(getBaseContext());
                                    String desID = desID(Integer.valueOf(tcLiveInfo.videoId));
                                    wxShareWidget.shareCharacter((tcLiveInfo.videoDesc + "#" + tcLiveInfo.nickname + "的短视频#" + desID + "复制此链接，打开【刀特医生】，直接观看视频！"), 1);
                                }

                            }
                        })
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create(mCurrentDialogStyle).show();
            }
        });
        im_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                        .setMessage("由于微博分享限制，请到微博上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微博", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // ShareWeibo copies the text to the clipboard and opens the
                                // client's composer.
                                ShareWeibo(tcLiveInfo);
                            }
                        })
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create(mCurrentDialogStyle).show();
            }
        });
        im_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                        .setMessage("由于私信分享限制，请到私信上长按输入框，就会粘贴口令短视频，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到私信", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                String desID = desID(Integer.valueOf(tcLiveInfo.videoId));
                                // For private messages the text is only placed on the clipboard;
                                // MessageActivity is then opened for request 111, and its result
                                // clears the clipboard in onActivityResult.
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("Label", (tcLiveInfo.videoDesc + "#" + tcLiveInfo.nickname + "的短视频#" + desID + "复制此链接，打开【刀特医生】，直接观看视频！"));
                                cm.setPrimaryClip(mClipData);
                                Intent intentMsg = new Intent(TCVodPlayerActivity.this, MessageActivity.class);
                                startActivityForResult(intentMsg, 111);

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
        LinearLayout report = pop.findViewById(R.id.report);
        ImageView img_2 = pop.findViewById(R.id.img_2);
        // Reporting is offered only when a user is logged in and is not the uploader.
        if (TCApplication.mDate != null) {
            if (!VolleyVO.accountData.get("uid").equals(tcLiveInfo.userid)) {
                report.setVisibility(View.VISIBLE);
                img_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TCVodPlayerActivity.this, ReportActivity.class);
                        intent.putExtra("correlationId", tcLiveInfo.videoId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            } else {
                report.setVisibility(View.GONE);
            }
        } else {
            report.setVisibility(View.GONE);
        }

        LinearLayout delete = pop.findViewById(R.id.delete);
        ImageView img_1 = pop.findViewById(R.id.img_1);

        // Deletion is offered only to the uploader and asks for confirmation before deleteVideo
        // runs.
        if (TCApplication.mDate != null) {
            if (VolleyVO.accountData.get("uid").equals(tcLiveInfo.userid)) {
                delete.setVisibility(View.VISIBLE);
                img_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        new AlertDialog.Builder(TCVodPlayerActivity.this)
                                .setTitle("是否确定删除?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteVideo(tcLiveInfo.videoId, tcLiveInfo.userid);
                                    }
                                })
                                .show();
                    }
                });
            }
        } else {
            delete.setVisibility(View.GONE);
        }

        dialog.show();
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() { // 取消按钮
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Encrypts the decimal id with DESUtil and wraps it in double braces, giving "{{" + cipher +
     * "}}".
     */
    public String desID(int videoId) {
        String video = String.valueOf(videoId);
        String desEncrypt = DESUtil.desEncrypt(video);
        String s1 = "{{" + desEncrypt + "}}";
        return s1;
    }

    /**
     * Copies the share text, then launches the client's composer activity by explicit component in
     * a new task. If that activity is not installed, startActivity throws, a toast asks the user
     * to install the client, and the clipboard is cleared again.
     */
    private void ShareWeibo(final TCVideoInfo tcLiveInfo) {
        try {
            String desID = desID(Integer.valueOf(tcLiveInfo.videoId));
            Intent intent = new Intent();
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", (tcLiveInfo.videoDesc + "#" + tcLiveInfo.nickname + "的短视频#" + desID + "复制此链接，打开【刀特医生】，直接观看视频！"));
            cm.setPrimaryClip(mClipData);
            ComponentName comp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微博客户端，请安装后使用该功能", Toast.LENGTH_LONG).show();
            Utils.clearText(this);
        }
    }


    /**
     * Fetches the user's likes. Each record's bearUserId is appended to videoID, Removevideo and
     * Insertvideo, so all three start equal, and on the UI thread the like button is ticked if the
     * last started video is among them.
     */
    private void checkLikeStatus() {
        com.dt.kinfelive.video.list.TCUserMgr.getInstance().getcheckLikeStatus(new com.dt.kinfelive.video.list.TCUserMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null body or an absent "list" leaves every list unchanged; failures are
                // ignored.
                if (data != null) {
                    JSONArray array = data.optJSONArray("list");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                Interactiverecord interactiverecords = new Interactiverecord(object);
                                videoList.add(interactiverecords);
                                // Integer.valueOf requires bearUserId to be a decimal string.
                                videoID.add(Integer.valueOf(interactiverecords.bearUserId));
                                Removevideo.add(Integer.valueOf(interactiverecords.bearUserId));
                                Insertvideo.add(Integer.valueOf(interactiverecords.bearUserId));
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (playerInfoaa != null) {
                                    for (int i = 0; i < Insertvideo.size(); i++) {
                                        if (String.valueOf(Insertvideo.get(i)).equals(playerInfoaa.videoId)) {
                                            likeClickIno.setChecked(true);
                                        }
                                    }

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Sends the session's like changes in two requests built from the set differences. Each
     * request is sent only when its list is not empty, both callbacks are empty, and the lists
     * stay changed whether or not the request succeeds.
     */
    private void InsertLikeStatus() {
        try {
            // First pass: ids still liked are dropped from Removevideo, which then holds only
            // likes the user took back.
            for (Integer likeIn : Insertvideo) {
                if (Removevideo.contains(likeIn)) {
                    Removevideo.remove(likeIn);
                }
            }
            if (!Removevideo.isEmpty()) {
                // The removal request carries the remaining ids as bearUserId and the current uid
                // as interactionUserId.
                JSONObject object = new JSONObject().put("bearUserId", Removevideo).put("interactionUserId", VolleyVO.accountData.get("uid"));
                com.dt.kinfelive.video.list.TCUserMgr.getInstance().requestList("/AppInteractiverecord/RemoveInteractiverecord", object, new com.dt.kinfelive.video.list.TCUserMgr.HttpCallback("RemoveInteractiverecord", new com.dt.kinfelive.video.list.TCUserMgr.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Second pass: ids the server already had are dropped from Insertvideo, which then
            // holds only new likes.
            for (Integer likeIn : videoID) {
                if (Insertvideo.contains(likeIn)) {
                    Insertvideo.remove(likeIn);
                }
            }
            if (!Insertvideo.isEmpty()) {
                JSONObject object = new JSONObject().put("bearUserId", Insertvideo).put("interactionUserId", VolleyVO.accountData.get("uid"));
                com.dt.kinfelive.video.list.TCUserMgr.getInstance().requestList("/AppInteractiverecord/InsertInteractiverecord", object, new com.dt.kinfelive.video.list.TCUserMgr.HttpCallback("InsertInteractiverecord", new com.dt.kinfelive.video.list.TCUserMgr.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询该用户是否关注
     */
    private void initVolley(final String uid, final ImageView btn, final LinearLayout ll_button_add) {
        // Asks whether the current user follows this author and updates the given page's follow
        // icon and container. A followed author is also added to idSet, and an unparseable body
        // shows an error with no change.
        final Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppMyinformation/SelectUserDateById",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Log.d("strJson", strJson);
                        final Map<String, String> returnMap = MapUtil.strJsonChangeMap(strJson);
                        if (returnMap == null) {
                            Toast.makeText(TCVodPlayerActivity.this, "数据异常--2", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the string "1" counts as followed; any other value, or
                                // none, shows the add button.
                                if ("1".equals(returnMap.get("isAttention"))) {
                                    idSet.add(mapKeyValue.get("uid").toString());
                                    ll_button_add.setVisibility(View.GONE);
                                    btn.setImageDrawable(getResources().getDrawable(R.mipmap.live_yes));
                                } else {
                                    ll_button_add.setVisibility(View.VISIBLE);
                                    btn.setImageDrawable(getResources().getDrawable(R.drawable.video_add));
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue, false);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 关注
     */
    private void submitFriend(String uid) {
        // Updates the current page's follow views and idSet right after constructing
        // AttentionUserOperation, without waiting for any server result.
        new AttentionUserOperation(TCVodPlayerActivity.this, uid);
        ll_button_adds.setVisibility(View.GONE);
        iv_playAdds.setImageDrawable(getResources().getDrawable(R.mipmap.live_yes));
        idSet.add(uid);
    }

    /**
     * 取关
     */
    private void submitFriends(String uid) {
        // Makes the same AttentionUserOperation call as submitFriend; only the local views, idSet
        // and the toast differ.
        new AttentionUserOperation(TCVodPlayerActivity.this, uid);
        ll_button_adds.setVisibility(View.VISIBLE);
        iv_playAdds.setImageDrawable(getResources().getDrawable(R.drawable.video_add));
        idSet.remove(uid);
        Toast.makeText(TCVodPlayerActivity.this, "取消关注成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 取关提示框
     */
    private void showMessageNegativeDialog(final String uid) {
        // Unfollowing needs confirmation; the confirm button runs submitFriends and the cancel
        // button only closes the dialog.
        new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        submitFriends(uid);
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * Request 1 comes from the author profile opened by an avatar tap, and 111 from the
     * private-message share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("NMF", "onActivityResult" + requestCode);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The "att" flag from the profile screen decides whether the current page shows
                // the followed icon, and whether the "data" uid joins or leaves idSet.
                mPagerAdapter.notifyDataSetChanged();
                String uid = data.getStringExtra("data");
                boolean att = data.getBooleanExtra("att", false);
                if (att) {
                    ll_button_adds.setVisibility(View.GONE);
                    iv_playAdds.setImageDrawable(getResources().getDrawable(R.mipmap.live_yes));
                    //数据存储更新
                    idSet.add(uid);
                } else {
                    ll_button_adds.setVisibility(View.VISIBLE);
                    iv_playAdds.setImageDrawable(getResources().getDrawable(R.drawable.video_add));
                    idSet.remove(uid);
                }
            }
        } else if (requestCode == 111) {
            // Clears the share text that was placed on the clipboard before the message screen
            // opened.
            Utils.clearText(this);
        }

    }


    /**
     * 评论条数
     */
    private void selectCommentNumber(final TCVideoInfo tcLiveInfo, final TextView player_comment_number_in) {
        // Fetches a video's comment total, stores it on the item as commtenTatol, and writes it
        // into the label passed in, so each page shows its own count even when it is not centred.
        final Map<String, String> maps = new HashMap<>();
        maps.put("commentObject", tcLiveInfo.videoId);
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppCommentMapper/selectAppComTotal",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Map<String, String> returnMap = MapUtil.strJsonChangeMap(strJson);
                        if (returnMap == null) {
                            Toast.makeText(TCVodPlayerActivity.this, "数据异常--3", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        tcLiveInfo.commtenTatol = returnMap.get("commentTotal");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                player_comment_number_in.setText(TCUtils.getLimitString(tcLiveInfo.commtenTatol, 200));
                            }
                        });


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 查询评论
     */
    private void selectComment(final List<TCVideoInfo> mTCLiveInfoList, final int postion) {
        // Fetches the comment list for the video at the given position and stores the raw response
        // in its testJson field. The list parameter shares the field's name, and the caller passes
        // the field itself.
        Map<String, String> maps = new HashMap<>();
        maps.put("commentObject", mTCLiveInfoList.get(postion).videoId);
        maps.put("userid", VolleyVO.accountData.get("uid"));
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppCommentMapper/selectAppComment",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTCLiveInfoList.get(postion).testJson = strJson;
                            }
                        });

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }


    /**
     * Generic login prompt: one button opens Login_1Activity and the other only closes the dialog.
     */
    private void showLogin(String info) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(info)
                .addAction(0, "前往登录", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(TCVodPlayerActivity.this, Login_1Activity.class);
                        startActivity(intent);
                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * 删除视频
     */
    private void deleteVideo(final String videoId, String userId) {
        // Asks the server to delete the video. On state "1" it restarts MainActivity in a new,
        // cleared task, then runs onBackPressed so the player is released and a result is set; any
        // other state shows a failure toast.
        final Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoId);
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppShortVideo/appDeleteShortVideo",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Map<String, String> returnMap = MapUtil.strJsonChangeMap(strJson);
                        if (returnMap == null) {
                            Toast.makeText(TCVodPlayerActivity.this, "数据异常--4", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String state = returnMap.get("state");
                                if ("1".equals(state)) {
                                    Toast.makeText(TCVodPlayerActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(TCVodPlayerActivity.this, MainActivity.class);
                                    // 清空栈中所有activity，关闭其他所有活动，直接打开A
                                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    // The tab index comes from TCConstants.indexNumber, which must
                                    // hold a decimal string for parseInt.
                                    intent.putExtra("index", Integer.parseInt(TCConstants.indexNumber));
                                    startActivity(intent);
                                    onBackPressed();
                                } else {
                                    Toast.makeText(TCVodPlayerActivity.this, "删除失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);

    }


    /**
     * 判断付费视频弹窗
     */
    private void showChargeVideo(String info, final TCVideoInfo item, final PlayerInfo
            playerInfo) {
        // Asks the viewer to pay. On confirm, the price is compared with the fetched balance: a
        // price of 5 against "3" gives compareTo 1 and offers a top-up, while 3 against "3" gives
        // 0 and charges. Cancelling leaves the screen.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(info)
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // initMoney is requested just before this dialog opens, so the balance
                        // used is whatever value has arrived by the time of the tap.
                        BigDecimal balance = new BigDecimal(text_money);
                        if (item.videoChargeAmount.compareTo(balance) == 1) {
                            new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                                    .setMessage("余额不足，是否跳到充值界面？")
                                    .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            Intent intent = new Intent(TCVodPlayerActivity.this, UpToMoneyActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();

                                            // Going to the top-up screen keeps the video paused
                                            // with its cover, and resets boolVideo so the dialog
                                            // can appear again on return.
                                            boolVideo = true;
                                            if (playerInfo.txVodPlayer != null) {
                                                if (playerInfo.txVodPlayer.getPlayMode() != 3) {
                                                    mIvCover.setVisibility(View.VISIBLE);
                                                    playerInfo.txVodPlayer.onPause();
                                                    playerInfo.txVodPlayer.updatePlayState(2);
                                                    btn_Play_Pause.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    })
                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // Declining the top-up reopens the payment question
                                            // instead of leaving the screen.
                                            showChargeVideo("观看该短视频需要支付" + item.videoChargeAmount + "刀特币\n是否观看?", item, playerInfo);
                                            boolVideo = true;
                                        }
                                    })
                                    .create(mCurrentDialogStyle).show();
                        } else {
                            insertVideoCharge(item, playerInfo);
                        }

                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        boolVideo = true;
                        onBackPressed();
                        finish();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    private void initMoney() {
        // Reads the balance from "DtNumber" into text_money; the request sends only what
        // setMapKeyValue produces from an empty map.
        final Map<String, String> maps = new HashMap<>();
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Map<String, String> returnMap = MapUtil.strJsonChangeMap(strJson);
                        if (returnMap == null) {
                            Toast.makeText(TCVodPlayerActivity.this, "数据异常--5", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        text_money = returnMap.get("DtNumber");

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 查询该用户是否付费视频
     */
    private void selectVideoChargeOrder() {
        // Replaces billVO with the list parsed from the response, which startVideo reads to find
        // paid orders.
        Map<String, String> maps = new HashMap<>();
        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppShortVideo/selectVideoChargeOrder",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Log.d("strJson", strJson);
                        if (strJson != null) {
                            Gson gson = new Gson();
                            billVO = gson.fromJson(strJson, new TypeToken<ArrayList<BillVO>>() {
                            }.getType());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 付费视频扣费
     */
    private void insertVideoCharge(final TCVideoInfo tcVideoInfo, final PlayerInfo playerInfo) {
        // Creates the charge order for viewer, uploader and video. Its parameters are sent as
        // given, without setMapKeyValue. Any response body resumes playback, shows a success toast
        // and refetches orders, so the next startVideo finds the purchase.
        final Map<String, String> mapsone = new HashMap<>();
        mapsone.put("initiatorUserId", VolleyVO.accountData.get("uid"));
        mapsone.put("receiverUserId", tcVideoInfo.userid);
        mapsone.put("videoId", String.valueOf(tcVideoInfo.videoId));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppShortVideo/insertVideoCharge",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Log.v("strJson", strJson);
                        if (playerInfo.txVodPlayer != null) {
                            Log.d("封面图：", "222222222222222");
                            mIvCover.setVisibility(View.GONE);
                            playerInfo.txVodPlayer.updatePlayState(1);
                            playerInfo.txVodPlayer.onResume();
                            btn_Play_Pause.setVisibility(View.INVISIBLE);
                            AutoUtil.autoUtil.addAutoSubmitVos(2, Integer.valueOf(playerInfo.videoId), new Date());
                        }
                        Toast.makeText(TCVodPlayerActivity.this, "扣费成功!", Toast.LENGTH_LONG).show();
                        // Refetching the orders lets billVO include this purchase when the page is
                        // shown again.
                        selectVideoChargeOrder();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapsone);
            }
        };
        // Gives the charge request a 100000 ms initial timeout and allows one retry, with a
        // backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        volleyVO.getMyQueue().add(stringRequest);
    }

    private boolean startVideo(PlayerInfo playerInfo) {

        // The item is taken from mCurrentPosition, not from playerInfo.pos, so both must refer to
        // the centred page.
        TCVideoInfo item = mTCLiveInfoList.get(mCurrentPosition);
        playerInfoaa = playerInfo;
        // Every call first pauses and marks state 2; the branches below resume with state 1 only
        // when viewing is allowed, so a blocked video stays paused.
        playerInfoaa.txVodPlayer.onPause();
        playerInfoaa.txVodPlayer.updatePlayState(2);
        // A null or empty charge flag means a free video, and any value other than "1" is also
        // played.
        if (item.videoWhetherCharge == null || item.videoWhetherCharge.length() == 0) {
            //不是付费视频按照正常播放
            if (playerInfoaa.txVodPlayer != null) {
                Log.d("封面图：", "6666666666666666");
                mIvCover.setVisibility(View.GONE);
                playerInfoaa.txVodPlayer.updatePlayState(1);
                playerInfoaa.txVodPlayer.onResume();
                btn_Play_Pause.setVisibility(View.INVISIBLE);
                AutoUtil.autoUtil.addAutoSubmitVos(2, Integer.valueOf(playerInfoaa.videoId), new Date());
                return false;
            }
        } else if (item.videoWhetherCharge.equals("1")) {
            if (TCApplication.mDate != null) {
                // The uploader always plays their own charged video without an order check.
                if (item.userid.equals(VolleyVO.accountData.get("uid"))) {
                    if (playerInfoaa.txVodPlayer != null) {
                        Log.d("封面图：", "333333333333");
                        mIvCover.setVisibility(View.GONE);
                        playerInfoaa.txVodPlayer.updatePlayState(1);
                        playerInfoaa.txVodPlayer.onResume();
                        btn_Play_Pause.setVisibility(View.INVISIBLE);
                        AutoUtil.autoUtil.addAutoSubmitVos(2, Integer.valueOf(playerInfoaa.videoId), new Date());
                        return false;
                    }
                } else {
                    // Records any order whose orderPay equals the video id and whose initiator is
                    // the current user. For example, video "42" and an order with orderPay 42 by
                    // this uid make billVOIno match, so the video plays.
                    for (BillVO billVO1 : billVO) {
                        if (String.valueOf(billVO1.getOrderPay()).equals(item.videoId)) {
                            if (String.valueOf(billVO1.getInitiatorUserId()).equals(VolleyVO
                                    .accountData.get("uid"))) {
                                billVOIno.setInitiatorUserId(billVO1.getInitiatorUserId());
                                billVOIno.setOrderPay(billVO1.getOrderPay());
                            }
                        }
                    }
                    if (String.valueOf(billVOIno.getOrderPay()).equals(item.videoId)) {
                        if (playerInfoaa.txVodPlayer != null) {
                            Log.d("封面图：", "4444444444444");
                            mIvCover.setVisibility(View.GONE);
                            playerInfoaa.txVodPlayer.updatePlayState(1);
                            playerInfoaa.txVodPlayer.onResume();
                            btn_Play_Pause.setVisibility(View.INVISIBLE);
                            AutoUtil.autoUtil.addAutoSubmitVos(2, Integer.valueOf(playerInfoaa.videoId), new Date());
                            return false;
                        }
                    } else {
                        // With no paid order, the video stays paused behind the cover and
                        // indicator, the balance is fetched, and the payment dialog opens if
                        // boolVideo allows it.
                        if (playerInfoaa.txVodPlayer != null) {
                            playerInfoaa.txVodPlayer.updatePlayState(2);
                            playerInfoaa.txVodPlayer.onPause();
                            mIvCover.setVisibility(View.VISIBLE);
                            btn_Play_Pause.setVisibility(View.VISIBLE);
                        }
                        initMoney();
                        if (boolVideo) {
                            boolVideo = false;
                            showChargeVideo("观看该短视频需要支付" + item.videoChargeAmount + "刀特币\n是否观看?", item, playerInfoaa);
                        }

                    }
                }
            } else {
                //没有登录
                if (playerInfoaa.txVodPlayer != null) {
                    playerInfoaa.txVodPlayer.updatePlayState(2);
                    playerInfoaa.txVodPlayer.onPause();
                    mIvCover.setVisibility(View.VISIBLE);
                    btn_Play_Pause.setVisibility(View.VISIBLE);
                }
                // A logged-out viewer cannot watch a charged video; the cancel button leaves the
                // screen.
                new QMUIDialog.MessageDialogBuilder(TCVodPlayerActivity.this)
                        .setMessage("您还没有登录,无法观看付费短视频！")
                        .addAction(0, "前往登录", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                startActivity(new Intent(TCVodPlayerActivity.this, Login_1Activity.class));
                            }
                        })
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                onBackPressed();
                                finish();
                            }
                        })
                        .create(mCurrentDialogStyle).show();
            }
        } else {
            if (playerInfoaa.txVodPlayer != null) {
                AutoUtil.autoUtil.addAutoSubmitVos(2, Integer.valueOf(playerInfoaa.videoId), new Date());
                Log.d("封面图：", "555555555555555");
                mIvCover.setVisibility(View.GONE);
                playerInfoaa.txVodPlayer.updatePlayState(1);
                playerInfoaa.txVodPlayer.onResume();
                btn_Play_Pause.setVisibility(View.INVISIBLE);
                return false;
            }
        }
        // Returned when playback was not resumed: a charged video without an order, a logged-out
        // viewer, or a player view that is null.
        return true;
    }

    /**
     * Per-page record created by instantiateItem; pos links it to a pager position, and
     * txVodPlayer is that page's player view.
     */
    class PlayerInfo {
        public String playURL;
        public String videoId;
        /**
         * False until the page is first centred, so the first start waits for the decoder event
         * and later centrings start at once.
         */
        public boolean isBegin = false;
        public int reviewstatus;
        public String userid;
        public SuperPlayerView txVodPlayer;
        public String likeCount;
        public String fileid;
        public int pos;
    }

    /**
     * Builds one page per item of mTCLiveInfoList and keeps the live pages' PlayerInfo records for
     * lookup by position or by player view.
     */
    class MyPagerAdapter extends PagerAdapter {

        /**
         * May briefly hold more than one entry for a position; destroyPlayerInfo removes all of
         * them.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

        protected PlayerInfo instantiatePlayerInfo(int position, SuperPlayerView mVodPlayer) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TCVideoInfo liveInfo = mTCLiveInfoList.get(position);
            // Prefers hlsPlayUrl and falls back to playurl when the HLS address is empty.
            playerInfo.playURL = TextUtils.isEmpty(liveInfo.hlsPlayUrl) ? liveInfo.playurl : liveInfo.hlsPlayUrl;
            playerInfo.reviewstatus = liveInfo.review_status;
            playerInfo.txVodPlayer = mVodPlayer;
            playerInfo.userid = liveInfo.userid;
            playerInfo.videoId = liveInfo.videoId;
            playerInfo.likeCount = liveInfo.likeCount;
            playerInfo.fileid = liveInfo.fileid;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int position) {
            PlayerInfo playerInfo = null;
            // Repeats the lookup until no entry with this position remains, resetting each player
            // before removing its record.
            while ((playerInfo = findPlayerInfo(position)) != null) {
                playerInfo.txVodPlayer.resetPlayer();
                playerInfoList.remove(playerInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            }
        }

        /**
         * Returns the first record whose pos matches, or null when that page is not currently
         * built.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.pos == position) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Pauses every player it scans up to and including the match; with records [A, B, C] and
         * target B, A and B are paused and C is not.
         */
        public PlayerInfo findPlayerInfo(SuperPlayerView mVodPlayer) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo info = playerInfoList.get(i);
                info.txVodPlayer.onPause();
                if (info.txVodPlayer == mVodPlayer) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Resets every remaining page player and empties the list; called from the activity's
         * onDestroy.
         */
        public void onDestroy() {
            for (PlayerInfo info : playerInfoList) {
                info.txVodPlayer.resetPlayer();
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList == null ? 0 : mTCLiveInfoList.size();
        }

        /**
         * Builds a page's view, fills it from the TCVideoInfo at this position, starts its
         * comment-count and follow queries, registers its PlayerInfo, and returns the root view as
         * the page key.
         */
        @NonNull
        @Override
        public Object instantiateItem(final @NonNull ViewGroup container, final int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            final TCVideoInfo tcLiveInfo = mTCLiveInfoList.get(position);
            View itemRoot = LayoutInflater.from(container.getContext()).inflate(com.dt.kinfelive.R.layout.view_player_content, null);
            // Gives the page root an id equal to its position.
            itemRoot.setId(position);

            //设置封面
            final ImageView coverImageView = (ImageView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_iv_cover);
            // Pending (0) and rejected (2) videos show the placeholder; every other status loads
            // frontcover through Glide.
            if (tcLiveInfo.review_status == 2) {
                coverImageView.setImageResource(R.drawable.bg_ugc);
            } else if (tcLiveInfo.review_status == 0) {
                coverImageView.setImageResource(R.drawable.bg_ugc);
            } else {
                Glide.with(TCVodPlayerActivity.this).asBitmap().load(tcLiveInfo.frontcover).placeholder(R.drawable.bg_ugc).fallback(R.drawable.bg_ugc).error(R.drawable.bg_ugc).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Log.e("getWidth ", String.valueOf(width));
                        Log.e("getHeight ", String.valueOf(height));
                        // Height over width as a float: 720×1280 gives 1.78 and is centre-cropped,
                        // 1080×1440 gives 1.33 and is also cropped, and 1280×720 gives 0.56 and is
                        // fitted.
                        if ((height / new Float(width)) >= 1.3) {
                            //处理超长内容
                            coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            coverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        // Returning false in both callbacks lets Glide place the bitmap or the
                        // error drawable itself.
                        return false;
                    }
                }).into(coverImageView);
            }
            //设置头像
            final QMUIRadiusImageView avatorImageView = (QMUIRadiusImageView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_civ_avatar);
            // An absent or empty avatar uses the default head image; otherwise the path is joined
            // to the server address.
            if (tcLiveInfo.avatar == null || tcLiveInfo.avatar.length() == 0) {
                Glide.with(TCVodPlayerActivity.this).load(R.mipmap.head).error(R.mipmap.head).placeholder(R.mipmap.head).fallback(R.mipmap.head).into(avatorImageView);
            } else {
                Glide.with(TCVodPlayerActivity.this).load(volleyVO.ip + tcLiveInfo.avatar).error(R.mipmap.head).placeholder(R.mipmap.head).fallback(R.mipmap.head).into(avatorImageView);
            }
            // A logged-in user tapping their own avatar opens MainActivity at index 3 in a cleared
            // task; any other author opens MaininforActivity for request 1, whose result updates
            // the follow state.
            avatorImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TCApplication.mDate != null) {
                        if (tcLiveInfo.userid.equals(VolleyVO.accountData.get("uid"))) {
                            Intent intent = new Intent(TCVodPlayerActivity.this, MainActivity.class);
                            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("index", 3);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(TCVodPlayerActivity.this, MaininforActivity.class);
                            intent.putExtra("uid", String.valueOf(tcLiveInfo.userid));
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        showLogin("您还没有登录无法进行查询用户信息");
                    }

                }
            });
            //设置昵称
            final TextView tvNickName = (TextView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_tv_publisher_name);
            // The literal string "null" counts as no nickname; the fallback shows "@ " followed by
            // the user id, limited to 10 through getLimitString.
            if (!TextUtils.isEmpty(tcLiveInfo.nickname) && !"null".equals(tcLiveInfo.nickname)) {
                tvNickName.setText("@" + " " + tcLiveInfo.nickname);
            } else {
                tvNickName.setText(TCUtils.getLimitString("@" + " " + tcLiveInfo.userid, 10));
            }
            //视频详情标题
            final TextView tvDescription = (TextView) itemRoot.findViewById(R.id.title);
            if (!TextUtils.isEmpty(tcLiveInfo.title) && !"null".equals(tcLiveInfo.title)) {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(TCUtils.getLimitString("#" + tcLiveInfo.title, 200));
            } else {
                tvDescription.setVisibility(View.GONE);
            }
            final TextView tvDescriptiont = (TextView) itemRoot.findViewById(R.id.player_content);
            if (!TextUtils.isEmpty(tcLiveInfo.videoDesc) && !"null".equals(tcLiveInfo.videoDesc)) {
                tvDescriptiont.setVisibility(View.VISIBLE);
                tvDescriptiont.setText(TCUtils.getLimitString(tcLiveInfo.videoDesc, 200));
            } else {
                tvDescriptiont.setVisibility(View.GONE);
            }
            final TextView player_like_number = (TextView) itemRoot.findViewById(R.id.player_like_number);
            player_like_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(tcLiveInfo.likeCount, false), 200));
            TextView player_comment_number_in = (TextView) itemRoot.findViewById(R.id.player_comment_number);
            // Each page asks for its own comment total as soon as it is built.
            selectCommentNumber(tcLiveInfo, player_comment_number_in);
            //广告
            final ImageView guang_gao = (ImageView) itemRoot.findViewById(R.id.guang_gao);
            final ImageView close_img = (ImageView) itemRoot.findViewById(R.id.close_img);
            // The ad image is shown only for state 1 and is loaded from the server address plus
            // img; the close button hides both views.
            if (tcLiveInfo.state == 1) {
                guang_gao.setVisibility(View.VISIBLE);
                close_img.setVisibility(View.VISIBLE);
                Glide.with(TCVodPlayerActivity.this).load(volleyVO.ip + tcLiveInfo.img).error(R.mipmap.head).placeholder(R.mipmap.head).fallback(R.mipmap.head).into(guang_gao);
            }
            close_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guang_gao.setVisibility(View.GONE);
                    close_img.setVisibility(View.GONE);
                }
            });
            //状态：0 待审核，1 通过，2 不通过，3 已删除
            TextView tx_video_review_status = (TextView) itemRoot.findViewById(R.id.tx_video_review_status);
            // For status 2, a remark of "1" shows a generic rejection text and any other remark is
            // shown as written.
            if (tcLiveInfo.review_status == 0) {
                tx_video_review_status.setVisibility(View.VISIBLE);
                tx_video_review_status.setText("待审核中");
            } else if (tcLiveInfo.review_status == 2) {
                if (!tcLiveInfo.remarks.equals("1")) {
                    tx_video_review_status.setVisibility(View.VISIBLE);
                    tx_video_review_status.setText(tcLiveInfo.remarks);
                } else {
                    tx_video_review_status.setVisibility(View.VISIBLE);
                    tx_video_review_status.setText("审核不通过");
                }
            } else if (tcLiveInfo.review_status == 1) {
                tx_video_review_status.setVisibility(View.GONE);
            } else if (tcLiveInfo.review_status == 3) {
                tx_video_review_status.setVisibility(View.VISIBLE);
                tx_video_review_status.setText("该视频已经被用户删除");
            }

            //点赞
            final ShineButton like_image0 = itemRoot.findViewById(R.id.po_image0);
            like_image0.init(TCVodPlayerActivity.this);
            // Tapping toggles the like. An id absent from Insertvideo adds one, so "10" becomes
            // "11"; tapping again subtracts one and removes it. The empty-list branch behaves like
            // the absent case, and a logged-out user sees the login prompt instead.
            like_image0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞条数
                    Integer played = Integer.parseInt(mTCLiveInfoList.get(position).likeCount);
                    if (TCApplication.mDate != null) {
                        if (Insertvideo.size() == 0) {
                            Integer playeds = played + 1;
                            String strtring = playeds.toString();
                            like_image0.setChecked(true);
                            Insertvideo.add(new Integer(tcLiveInfo.videoId));
                            tcLiveInfo.likeCount = String.valueOf(playeds);
                            player_like_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(strtring, false), 200));
                        } else {
                            if (Insertvideo.contains(Integer.valueOf(tcLiveInfo.videoId))) {
                                Integer playeds = played - 1;
                                String strtring = playeds.toString();
                                like_image0.setChecked(false);
                                tcLiveInfo.likeCount = String.valueOf(playeds);
                                // Removes the element equal to this id, not an index, because an
                                // Integer object is passed.
                                Insertvideo.remove(new Integer(tcLiveInfo.videoId));
                                player_like_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(strtring, false), 200));
                            } else {
                                Integer playeds = played + 1;
                                String strtring = playeds.toString();
                                like_image0.setChecked(true);
                                tcLiveInfo.likeCount = String.valueOf(playeds);
                                Insertvideo.add(new Integer(tcLiveInfo.videoId));
                                player_like_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(strtring, false), 200));
                            }
                        }
                    } else {
                        like_image0.setChecked(false);
                        showLogin("您还没有登录无法进行点赞");
                    }
                }
            });
            // Restores the tick when a page is rebuilt after being destroyed.
            for (int i = 0; i < Insertvideo.size(); i++) {
                if (String.valueOf(Insertvideo.get(i)).equals(tcLiveInfo.videoId)) {
                    like_image0.setChecked(true);
                }
            }
            //分享
            mListView = (ImageView) itemRoot.findViewById(R.id.player_transmit);
            // The listener captures this page's item, even though the mListView field is
            // overwritten by each new page.
            mListView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSimpleBottomSheetGrid(tcLiveInfo);
                }
            });
            //关注
            iv_playAdd = (ImageView) itemRoot.findViewById(R.id.player_add);
            // Local references are passed to initVolley so that its late reply updates this page,
            // not whichever page the fields point to by then.
            final LinearLayout ll_button_add = (LinearLayout) itemRoot.findViewById(R.id.button_add);
            if (TCApplication.mDate != null) {
                if (!VolleyVO.accountData.get("uid").equals(tcLiveInfo.userid)) {
                    /**
                     * 查询关注接口
                     */
                    initVolley(tcLiveInfo.userid, iv_playAdd, ll_button_add);

                } else {
                    ll_button_add.setVisibility(View.GONE);
                }
            } else {
                ll_button_add.setVisibility(View.VISIBLE);
                iv_playAdd.setImageDrawable(getResources().getDrawable(R.drawable.video_add));
            }
            // The author id in idSet decides between following at once and the unfollow dialog;
            // both paths change the follow views of the centred page held in the activity fields.
            ll_button_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TCApplication.mDate != null) {
                        boolean boo = true;
                        for (String uid : idSet) {
                            if (uid.equals(String.valueOf(tcLiveInfo.userid))) {
                                boo = false;
                            }
                        }
                        if (boo) {
                            submitFriend(tcLiveInfo.userid);
                        } else {
                            showMessageNegativeDialog(tcLiveInfo.userid);

                        }
                    } else {
                        showLogin("您还没有登录无法关注好友");
                    }
                }
            });
            //评论
            player_Comment = (ImageView) itemRoot.findViewById(R.id.player_comment);
            player_Comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the comment sheet at most once per second, counting from the last
                    // accepted tap.
                    if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
                        mLastClickPubTS = System.currentTimeMillis();
                        commentBottomSheetDialogFragment = ListBottomSheetDialogFragment.newInstance(tcLiveInfo, position);
                        commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
                    }
                }
            });
            SuperPlayerView mVodPlayer = (SuperPlayerView) itemRoot.findViewById(com.dt.kinfelive.R.id.player_cloud_view);
            // Registers this page so the transformer, the page listener and destroyItem can find
            // its player by position.
            PlayerInfo playerInfo = instantiatePlayerInfo(position, mVodPlayer);
            playerInfo.txVodPlayer = mVodPlayer;

            if (playerInfo.reviewstatus != 1) {
                if (playerInfo.reviewstatus == 0) {
                    if (VolleyVO.accountData.get("uid").equals(tcLiveInfo.userid)) {

                    }
                } else {
                    int reviewstatus = playerInfo.reviewstatus;
                }
            }

            // The returned root view is the key that isViewFromObject compares by identity.
            container.addView(itemRoot);
            return itemRoot;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            // Resets and removes every PlayerInfo for this position before the view leaves the
            // container.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }


    /**
     * Only in mode "9": any key releases TCVideoListMgr. Back presses at 0 and 1500 ms finish the
     * screen, while presses 2500 ms apart only show the toast again. The back key is consumed, so
     * onBackPressed and its result never run in this mode.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String viedoType = getIntent().getStringExtra("VedioType");

        if ("9".equals(viedoType)) {
            TCVideoListMgr.getInstance().release();
            //直接退出
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called on each forward page change. It fetches more when the selected page plus three more
     * are all that remain: with 10 items, selecting position 6 gives 10 - 6 = 4. Because only
     * equality is checked, jumping past that point does not fetch.
     */
    private void loadDataVertical(int postion) {
        Intent intent = getIntent();

        /**
         * 直播列表
         */
        if (totals == 10 && mTCLiveInfoList.size() - postion == 4 && "TCLiveListFragment".equals(intent.getStringExtra("type"))) {
            // Each source calls its own list manager with a different first argument, 2, 1 or 3;
            // the results are appended and the adapter is notified on the UI thread.
            TCVideoListMgr.getInstance().fetchUGCList(2, "", new TCVideoListMgr.Listener() {
                @Override
                public void onVideoList(final int errCode, final ArrayList<TCVideoInfo> result, int totalCount, int currentCount, boolean last) {

                    if (errCode == 0) {
                        if (result != null) {
                            // A batch with fewer than 10 items ends paging for this source, since
                            // totals no longer equals 10.
                            totals = result.size();
                            //刷新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Results are always appended to the pager list but added to
                                    // the returned list only when not all of them are already
                                    // present.
                                    if (!mTCLiveInfoList.containsAll(result)) {
                                        mVideoListPer.addAll(result);
                                    }
                                    mTCLiveInfoList.addAll(result);

                                    mPagerAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TCVodPlayerActivity.this, getResources().getString(R.string.tc_live_list_fragment_refresh_list_failed), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }, "0");
        }

        /**
         * 搜索视频列表加载
         */
        if (totals == 10 && mTCLiveInfoList.size() - postion == 4 && "SearchResultvideoFragment".equals(intent.getStringExtra("type"))) {
            SearchVideoListMgr.getInstance().fetchUGCList(1, "", new SearchVideoListMgr.Listener() {
                @Override
                public void onVideoList(final int errCode, final ArrayList<TCVideoInfo> result, int totalCount, int currentCount, boolean last) {

                    if (errCode == 0) {
                        if (result != null) {
                            totals = result.size();
                            //刷新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mTCLiveInfoList.containsAll(result)) {
                                        mVideoListPer.addAll(result);
                                    }
                                    mTCLiveInfoList.addAll(result);

                                    mPagerAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TCVodPlayerActivity.this, getResources().getString(R.string.tc_live_list_fragment_refresh_list_failed), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        }


        /**
         * 分类视频列表加载
         */
        if (totals == 10 && mTCLiveInfoList.size() - postion == 4 && "SortListVideoFragment".equals(intent.getStringExtra("type"))) {
            SortVideoListMgr.getInstance().fetchUGCList(3, "", new SortVideoListMgr.Listener() {
                @Override
                public void onVideoList(final int errCode, final ArrayList<TCVideoInfo> result, int totalCount, int currentCount, boolean last) {

                    if (errCode == 0) {
                        if (result != null) {
                            totals = result.size();
                            //刷新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mTCLiveInfoList.containsAll(result)) {
                                        mVideoListPer.addAll(result);
                                    }
                                    mTCLiveInfoList.addAll(result);

                                    mPagerAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TCVodPlayerActivity.this, getResources().getString(R.string.tc_live_list_fragment_refresh_list_failed), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        }
        /**
         * 个人视频列表加载
         */
        if (totals == 15 && mTCLiveInfoList.size() - postion == 4 && "MyvideoFragment".equals(intent.getStringExtra("type"))) {
            // Personal lists page through initVolley using the extras "mParam1" for the list kind
            // and "mUid" for the owner.
            initVolley(intent.getStringExtra("mParam1"), intent.getStringExtra("mUid"));
        }

    }

    /**
     * 查询个人视频请求
     */
    private void initVolley(final String type, String uid) {
        // "短视频" selects the uploaded-video list; any other kind selects the liked-video list. The
        // current mIndex is sent and then increased, so index 2 is requested and mIndex becomes 3.
        String requestUrl = "";
        if ("短视频".equals(type)) {
            requestUrl = volleyVO.ip + "/AppMyinformation/SelectMyVideo";
        } else {
            requestUrl = volleyVO.ip + "/AppMyinformation/SelectMyLikeVideo";
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("index", String.valueOf(mIndex));
        // The index advances only while the activity is not finishing.
        if (!this.isFinishing()) {
            mIndex++;
        }


        final Map<String, String> mapKeyValue = volleyVO.setMapKeyValue(maps);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Gson gson = new Gson();
                        ArrayList<VideoVo> videoVos = gson.fromJson(strJson, new TypeToken<ArrayList<VideoVo>>() {
                        }.getType());
                        final List<TCVideoInfo> mVideoListPerson = new ArrayList<>();
                        // A null parse result leaves the list, totals and the adapter unchanged.
                        if (videoVos != null) {
                            for (Iterator iterator = videoVos.iterator(); iterator.hasNext(); ) {
                                final VideoVo user = (VideoVo) iterator.next();
                                // Pending videos with status "0" are kept only when the current
                                // user uploaded them.
                                if (user.getVideoStatus().equals("0") && !String.valueOf(user.getUserId()).equals(VolleyVO.accountData.get("uid"))) {
                                    iterator.remove();
                                }
                            }
                            for (VideoVo p : videoVos) {
                                TCVideoInfo liveInfo = new TCVideoInfo();
                                liveInfo.playurl = p.getPlayUrl();
                                liveInfo.videoId = String.valueOf(p.getVideoId());
                                liveInfo.fileid = p.getFileId();
                                liveInfo.likeCount = p.getLikeCounts();
                                liveInfo.frontcover = p.getFrontcover();
                                liveInfo.userid = String.valueOf(p.getUserId());
                                liveInfo.avatar = p.getImgUrl();
                                // videoStatus must be a decimal string, because Integer.valueOf
                                // turns it into the review_status read by the adapter.
                                liveInfo.review_status = Integer.valueOf(p.getVideoStatus());
                                liveInfo.title = p.getTitle();
                                liveInfo.videoDesc = p.getVideoDesc();
                                liveInfo.createTime = p.getCreateTime();
                                liveInfo.nickname = p.getUserName();
                                liveInfo.videoWhetherCharge = p.getVideoWhetherCharge();//是否有付费视频
                                liveInfo.videoChargeAmount = p.getVideoChargeAmount();
                                liveInfo.remarks = p.getRemarks();
                                liveInfo.basicsName = p.getBasicsName();
                                mVideoListPerson.add(liveInfo);
                            }
                            // For example, a batch of 15 with two pending videos from others
                            // removed leaves 13, which stops paging because 13 is not 15.
                            totals = mVideoListPerson.size();

                            //刷新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The temporary list is cleared only after it has been
                                    // appended and the adapter notified.
                                    if (!mTCLiveInfoList.containsAll(mVideoListPerson)) {
                                        mVideoListPer.addAll(mVideoListPerson);
                                    }
                                    mTCLiveInfoList.addAll(mVideoListPerson);
                                    mPagerAdapter.notifyDataSetChanged();
                                    mVideoListPerson.clear();
                                }
                            });
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
                CheckError.checkError(TCVodPlayerActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * Reports the task in SPConfig.TASK_ID as done for this user; a status code of 200 shows a
     * toast and sets DATE_TYPE to -1, so onCreate no longer starts the countdown.
     */
    private void excuteNetTask() {
        NetUtils.Load()
                .setUrl("AppMedicineGarden/updateGrugstorageTaask")
                .setNetData("medicinegardenTaskId", Integer.valueOf(SPConfig.TASK_ID))
                .setNetData("medicinegardenUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() == 200) {
                            ToastUtil.toastLongMessage("任务完成");
                            SPConfig.DATE_TYPE = -1;
                        }
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Runs when the countdown ends; only when getMyGreate returns "1" does it go on to
     * excuteNetTask.
     */
    private void excutenetCollectYQ() {
        NetUtils.Load()
                .setUrl("AppMedicineGarden/selectMedicineGardenByFindes")
                .setNetData("medicinegardenKettleuserLogFinedsid", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenInvitationYQBean>() {
                    @Override
                    public void success(MedicineGardenInvitationYQBean data) {
                        if (data.getFindes().getMyGreate().equals("1")) {
                            excuteNetTask();
                        }
                    }
                })
                .LoadNetData(this);
    }
}
