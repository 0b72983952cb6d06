package com.dt.kinfelive;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.IM.BaseActivity;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AnchorInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AudienceInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.live.util.TCUserMgr;
import com.dt.kinfelive.ui.AddVideoPopupWindow;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.utils.DESUtil;
import com.dt.kinfelive.utils.Tools;
import com.dt.kinfelive.video.common.utils.TCConstants;
import com.dt.kinfelive.video.list.TCLiveListFragment;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.video.videorecord.TCVideoRecordActivity;
import com.dt.kinfelive.vo.LiveShareVo;
import com.dt.kinfelive.vo.LiveVO;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.vo.autoSubmitVo;
import com.dt.kinfelive.widget.AutoUtil;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.Dialog;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.NetworkConnectChangedReceiver;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseFragmentActivity;
import com.dt.medical.community.fragment.SquareFragment;
import com.dt.medical.free.activity.BargainActivity;
import com.dt.medical.garden.GardenFragment;
import com.dt.medical.im.bean.ConversationUserInfo;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.dt.medical.util.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    // Tencent Cloud live room SDK app id
    private static final long IM_SDK_APP_ID = 0L;
    private QMUITopBar myTopBar;
    /**
     * One slot per bottom tab: 0 is the home list, 1 the square, 2 the garden, 3 the personal
     * page. switchFragment overwrites a slot with a new instance each time its tab is chosen and
     * hides every other slot that is not null.
     */
    Fragment[] fragmentList = new Fragment[]{null, null, null, null};
    /**
     * One-shot selection flags for clickIconChangeIcon: set one to true just before calling it. It
     * highlights the first true flag in the order home, video, attention, person and resets only
     * that flag to false.
     */
    public boolean home_icon, video_icon, attention_icon, person_icon;
    private RadioButton main_rb_home, main_rb_video, main_rb_attention, main_rb_person;
    private View main_portraits;
    private EditText main_searchframe_jump;
    /**
     * Glide options that crop the avatar into a circle; every avatar load in this class uses them.
     */
    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform();
    /**
     * Registered on the application context in onCreate and unregistered from the same context in
     * onDestroy; the two must use the same context, or unregisterReceiver throws.
     */
    private NetworkConnectChangedReceiver netWork;
    /**
     * Created in onCreate; it supplies the server base address (ip) and the Volley request queue
     * that every request in this class uses.
     */
    private VolleyVO volleyVO;
    private accountDao dao;
    private QMUITipDialog tipDialog;
    /**
     * imageView is looked up from the same id as main_portraits, so it is the top-bar avatar;
     * onResume and the head-image methods load pictures into it. mainAddVideo is the centre button
     * that opens the popup.
     */
    private ImageView imageView, mainAddVideo;
    /**
     * The three garden ids come from an "&"-separated clipboard command and reach SPConfig only
     * when the user confirms the jump. liveRoomNum is rebuilt from the uid on each live-permission
     * reply.
     */
    private String user_id, drugstorageId, drugstorageNewId, liveRoomNum;
    public static final String TAG_EXIT = "exit";
    public static final String TAG_OPEN_FRAGMENT = "openFragment";
    AddVideoPopupWindow addVideoPopupWindow;
    /**
     * Public static handle that onCreate points at the newest instance of this activity.
     */
    public static MainActivity MainActivity_2;
    /**
     * type comes from the "type" intent extra (-1 when absent) and, when it is 0, makes the home
     * list open with key "1". mCurrentDialogStyle is the dialog style used by the live-permission
     * dialogs in playLive.
     */
    private int type, mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Set by selectCommandVideo and read by the type 0 branch of showCommandVideo, which passes it
     * to startLivePlay.
     */
    private TCVideoInfo tCVideoInfo;
    /**
     * Set by selectCommandLive and read by the type 2 branch of showCommandVideo to build the room
     * and the audience intent.
     */
    private LiveShareVo mShareLIve;
    /**
     * Lower and upper charge limits parsed from the server's "min-max" string in playLive, e.g.
     * "1-100" gives {1.0, 100.0}. The whole array is passed to the anchor screen.
     */
    private double[] aLiveChargeLimit = new double[2];
    /**
     * Live role from the last selectRoleLiveIsAction reply; its action and flag fields decide
     * whether streaming may start.
     */
    private LiveVO mUserLiveRole;

    /**
     * loginState lets initLogin run one request at a time. threadBool keeps the autoSubmit loop
     * running and is cleared in onDestroy.
     */
    private boolean loginState = true, threadBool = true;
    private UserInfo userInfo1;
    /**
     * Set to this in onCreate; the personal-tab branch of the click listener casts it back to
     * Activity for the status-bar helper.
     */
    private Context context;
    private int typt;

    /**
     * Time in milliseconds of the back press that showed the exit hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long mExitTime;

    /**
     * Hides the top bar; the personal tab and an index of 3 at launch use this.
     */
    private void hideTopbar() {
        myTopBar.setVisibility(View.GONE);
    }

    private void showTopbar() {
        myTopBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        // The loading dialog is dismissed whenever the activity stops, so it is not left showing
        // after another screen, such as the login screen, opens on top.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on the application context because onCreate registered it there.
        context.getApplicationContext().unregisterReceiver(netWork);
        // Clears the listener that imForcedoffline set on the shared live-room instance, so the
        // singleton no longer calls back into this finished activity.
        MLVBLiveRoom.sharedInstance(this).setListener(null);
        // Stops the autoSubmit loop. The thread sees the change only after its current 20-second
        // sleep ends, so it may still submit one more time.
        threadBool = false;
        // The popup from the centre button is closed so its window is not left on the screen of
        // the destroyed activity.
        if (null != addVideoPopupWindow && addVideoPopupWindow.isShowing()) {
            addVideoPopupWindow.dismiss();
        }
        // Closes the RongIM connection that initRongYun opened.
        RongIM.getInstance().disconnect();
    }

    private void imForcedoffline() {
        // Replaces any listener already on the shared live-room instance. Only onError acts; every
        // other callback is empty.
        MLVBLiveRoom.sharedInstance(this).setListener(new IMLVBLiveRoomListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                // Error code -7 is treated as a forced log-out: updayeState(null) clears the
                // stored login flag, the static user and account data are set to null (the rest of
                // this class reads that as logged out), and the login screen opens. Any other
                // error code is ignored.
                if (errCode == -7) {
                    Toast.makeText(MainActivity.this, "账户在异地登入，请重新登入", Toast.LENGTH_SHORT).show();
                    accountDao dao = new accountDao(new MyDBOpenHelper(MainActivity.this).getDb());
                    dao.updayeState(null);
                    TCApplication.mDate = null;
                    VolleyVO.accountData = null;
                    startActivity(new Intent(MainActivity.this, Login_1Activity.class));
                }
            }

            @Override
            public void onAnchorExit(AnchorInfo anchor) {
            }

            @Override
            public void onAnchorEnter(AnchorInfo anchor) {

            }

            @Override
            public void onAudienceEnter(AudienceInfo audience) {

            }

            @Override
            public void onAudienceExit(AudienceInfo audience) {

            }

            @Override
            public void onRequestJoinAnchor(AnchorInfo anchor, String reason) {

            }

            @Override
            public void onKickoutJoinAnchor() {

            }

            @Override
            public void onQuitRoomPK(AnchorInfo anchor) {

            }

            @Override
            public void onRequestRoomPK(AnchorInfo anchor) {

            }

            @Override
            public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {

            }

            @Override
            public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {

            }

            @Override
            public void onRoomDestroy(String roomID) {

            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

            }

            @Override
            public void onDebugLog(String log) {

            }
        });
    }

    /**
     * Public way to show the home tab: it marks the home icon for clickIconChangeIcon and rebuilds
     * fragment slot 0 from the current intent extras.
     */
    public void jumMain() {
        home_icon = true;
        clickIconChangeIcon();
        switchFragment(0);
        showTopbar();
    }

    private AddVideoPopupWindow.OnPopWindowClickListener onPopWindowClickListener = new AddVideoPopupWindow.OnPopWindowClickListener() {
        @Override
        public void onPopWindowClickListener(View view) {
            // Both popup actions reset the garden mode to 1, so a later switch to tab 2 builds the
            // ordinary garden rather than the one seeded from a clipboard command.
            SPConfig.MEDICINE_TYPE = 1;
            switch (view.getId()) {
                // Recording opens only after playVideo's login and permission checks; the popup is
                // dismissed either way.
                case R.id.iv_push_photo:
                    playVideo();
                    if (null != addVideoPopupWindow && addVideoPopupWindow.isShowing()) {
                        addVideoPopupWindow.dismiss();
                    }
                    break;
                // Starts the asynchronous live-permission check; the popup closes before the
                // server answers.
                case R.id.iv_push_resale:
                    playLive();
                    if (null != addVideoPopupWindow && addVideoPopupWindow.isShowing()) {
                        addVideoPopupWindow.dismiss();
                    }
                    break;
            }
        }
    };
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.search_img:
                    startActivity(new Intent(MainActivity.this, SearchViewActivity.class));
                    break;
                // The three feed filters write a "viedoType" extra into the activity's own intent
                // and rebuild slot 0. switchFragment copies that extra into the list fragment's
                // "key" argument unless type is 0. The values are: recommend "0", attention "1",
                // live "3".
                case R.id.recommend:
                    SPConfig.MEDICINE_TYPE = 1;
                    // Utils.isFastDoubleClick drops a second tap that comes in quick succession,
                    // so a double tap does not build two fragments back to back.
                    if (!Utils.isFastDoubleClick()) {
                        getIntent().putExtra("viedoType", "0");
                        switchFragment(0);
                    }
                    break;
                case R.id.attention:
                    SPConfig.MEDICINE_TYPE = 1;
                    if (!Utils.isFastDoubleClick()) {
                        getIntent().putExtra("viedoType", "1");
                        switchFragment(0);
                    }

                    break;
                case R.id.live_broadcast:
                    SPConfig.MEDICINE_TYPE = 1;
                    if (!Utils.isFastDoubleClick()) {
                        getIntent().putExtra("viedoType", "3");
                        switchFragment(0);
                    }
                    break;
                // The home tab needs no login. indexNumber records the current tab as a string,
                // which playVideo later passes to the recorder.
                case R.id.main_rb_home:

                    SPConfig.MEDICINE_TYPE = 1;
                    TCConstants.indexNumber = "0";
                    home_icon = true;
                    clickIconChangeIcon();
                    switchFragment(0);
                    showTopbar();

                    break;
                case R.id.main_rb_video:
                    // Tabs 1 to 3 need user data. Without it, an initLoginState of false (the last
                    // login failed on the network) shows a network dialog; otherwise the user is
                    // invited to log in.
                    if (TCApplication.mDate != null) {
                        TCConstants.indexNumber = "1";
                        SPConfig.MEDICINE_TYPE = 1;

                        video_icon = true;
                        clickIconChangeIcon();
                        switchFragment(1);
                        showTopbar();
                    } else if (!TCApplication.initLoginState) {

                        DialogMsg.showDialog("网络连接不可用，请检查网络设置后重试", MainActivity.this);
                    } else {
                        showLogin("您还没有登录无法查看关注");
                    }

                    break;
                // Unlike the other tabs, this branch leaves SPConfig.MEDICINE_TYPE unchanged, so
                // switchFragment(2) builds the medicine garden again if a clipboard jump set the
                // value to 2 earlier.
                case R.id.main_rb_attention:
                    if (TCApplication.mDate != null) {
                        TCConstants.indexNumber = "2";
                        attention_icon = true;
                        clickIconChangeIcon();
                        switchFragment(2);
                        showTopbar();
                        SPConfig.MEDICINE_TYPE_THIS = 1;

                    } else if (!TCApplication.initLoginState) {
                        DialogMsg.showDialog("网络连接不可用，请检查网络设置后重试", MainActivity.this);
                    } else {
                        showLogin("您还没有登录无法查看关注");
                    }

                    break;
                case R.id.main_rb_person:
                    if (TCApplication.mDate != null) {
                        TCConstants.indexNumber = "3";
                        SPConfig.MEDICINE_TYPE = 1;
                        person_icon = true;
                        clickIconChangeIcon();
                        switchFragment(3);
                        hideTopbar();
                    } else if (!TCApplication.initLoginState) {
                        // When the user is not logged in, the status bar switches to light mode
                        // with a white background before the dialog; any argument other than 3
                        // makes setTranslucentStatus pick white.
                        QMUIStatusBarHelper.setStatusBarLightMode((Activity) context);
                        setTranslucentStatus(5);
                        DialogMsg.showDialog("网络连接不可用，请检查网络设置后重试", MainActivity.this);
                    } else {
                        QMUIStatusBarHelper.setStatusBarLightMode((Activity) context);
                        setTranslucentStatus(5);
                        showLogin("您还没有登录无法查看个人主页");
                    }

                    break;
                // A new popup is built on every tap and kept in the field, so onDestroy and the
                // popup listener can dismiss it.
                case R.id.img_protruding:
                    addVideoPopupWindow = new AddVideoPopupWindow(MainActivity.this, onPopWindowClickListener);
                    addVideoPopupWindow.show();
                    break;
                case R.id.main_portraits:
                    SPConfig.MEDICINE_TYPE = 1;
                    // The avatar opens the profile screen only when user data is present; the
                    // fallbacks match the tab checks.
                    if (TCApplication.mDate != null) {
                        startActivity(new Intent(MainActivity.this, PeinforActivity.class));
                    } else if (!TCApplication.initLoginState) {
                        DialogMsg.showDialog("网络连接不可用，请检查网络设置后重试", MainActivity.this);
                    } else {
                        showLogin("您还没有登录无法查看个人信息");
                    }
                    break;
                case R.id.main_searchframe_jump:
                    SPConfig.MEDICINE_TYPE = 1;

                    startActivity(new Intent(MainActivity.this, SearchViewActivity.class));
                    break;
                default:
            }
        }
    };

    // Looks for shared video, live, garden and group-order commands in the clipboard
    public void shearPlate() {
        // Reads the first clipboard item and tests four markers in a fixed order: {{...}} for a
        // video, ###...### for a live, &...& for a garden jump, {...} for a group order. The order
        // matters: a {{...}} text also matches the single-brace pattern, so the video case has to
        // be tested first.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        {
            ClipData clipData = cmb.getPrimaryClip();
            // An empty clipboard, or a first item with no text, ends the scan.
            if (null != clipData && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                if (null != text) {
                    Pattern pattern = Pattern.compile("\\{\\{.+\\}\\}");
                    Matcher matcher = pattern.matcher(text.toString());
                    Pattern pattern1 = Pattern.compile("\\#\\#\\#.+\\#\\#\\#");
                    Matcher matcher1 = pattern1.matcher(text.toString());
                    Pattern pattern2 = Pattern.compile("\\&.+\\&");
                    Matcher matcher2 = pattern2.matcher(text.toString());
                    Pattern pattern3 = Pattern.compile("\\{.+\\}");
                    Matcher matcher3 = pattern3.matcher(text.toString());
                    // For the video marker, two characters are cut from each end before
                    // decryption, e.g. "{{abc}}" gives "abc". An empty decryption result is
                    // ignored and leaves the clipboard as it is.
                    if (matcher.find()) {
                        String videoId = DESUtil.desDecrypt(matcher.group(0).substring(2, matcher.group(0).length() - 2));
                        if (!"".equals(videoId)) {
                            selectCommandVideo(videoId);
                            // Once a command is accepted, the clip is set again and its text then
                            // set to null, so the next scan, posted from onResume, does not find
                            // the same command again.
                            cmb.setPrimaryClip(cmb.getPrimaryClip());
                            cmb.setText(null);
                        }
                    } else if (matcher1.find()) {
                        String liveId = DESUtil.desDecrypt(matcher1.group(0).substring(2, matcher1.group(0).length() - 2));
                        if (!"".equals(liveId)) {
                            // Watching a shared live needs user data. Without it the clipboard is
                            // left untouched, so the command is offered again on a later resume,
                            // after the user logs in.
                            if (null != TCApplication.mDate) {
                                selectCommandLive(liveId);
                                cmb.setPrimaryClip(cmb.getPrimaryClip());
                                cmb.setText(null);
                            } else {
                                showLogin("您还没有登录无法观看直播");
                            }
                        }
                    } else if (matcher2.find()) {
                        // The whole clipboard text, not only the matched part, is split on "&".
                        // For "x&7&8&9&" the parts are ["x","7","8","9"]: part 1 is the user id,
                        // parts 2 and 3 are the two storage ids. Fewer than four parts ends the
                        // scan.
                        String UrlWebText = text.toString();
                        String strArr[] = UrlWebText.split("&");
                        if (strArr.length < 4) {
                            return;
                        }
                        user_id = strArr[1].toString();
                        drugstorageId = strArr[2].toString();
                        drugstorageNewId = strArr[3].toString();
                        Log.e("&&", user_id);
                        // The ids are stored in fields even when the user is not logged in, but
                        // they reach SPConfig only through the type 3 confirmation dialog.
                        if (null != TCApplication.mDate) {
                            showCommandVideo("是否要跳转到药园中?", 3);
                            cmb.setPrimaryClip(cmb.getPrimaryClip());
                            cmb.setText(null);
                        } else {

                            showLogin("您还没有登录无法跳转");
                        }
                    } else if (matcher3.find()) {
                        // For example, "{12#,34}" becomes "12#,34", which splits to ["12#","34"].
                        // After "#" is removed, the order id is 12. bargainType is "1" only when the
                        // second part equals this account's uid.
                        String PindanText = matcher3.group(0).replace("{", "");
                        PindanText = PindanText.replace("}", "");
                        String pindan[] = PindanText.split(",");
                        String medicalorderId = "0", bargainType = "";
                        // Group orders also need user data. A missing second part or a non-numeric
                        // id ends the scan without clearing the clipboard.
                        if (null != TCApplication.mDate) {
                            if (pindan.length < 2) {
                                return;
                            }
                            if (VolleyVO.getAccountData(this).get("uid").equals(pindan[1])) {
                                bargainType = "1";
                            } else {
                                bargainType = "";
                            }
                            medicalorderId = pindan[0];
                            int orderId;
                            try {
                                orderId = Integer.parseInt(medicalorderId.replace("#", ""));
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // BargainActivity gets the numeric order id, plus type "1" when the
                            // shared order names this account and an empty type otherwise.
                            Intent intent = new Intent(this, BargainActivity.class);
                            intent.putExtra("HandMedicalorderId", orderId);
                            intent.putExtra("type", bargainType);
                            startActivity(intent);
                            cmb.setPrimaryClip(cmb.getPrimaryClip());
                            cmb.setText(null);
                        } else {
                            showLogin("您还没有登录无法拼单");
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context has to be set before any click, because the personal-tab branch casts it to
        // Activity.
        context = this;
        setContentView(R.layout.activity_main);
        MainActivity_2 = this;
        // initLogin later calls show, hide and dismiss on this dialog, and onStop dismisses it.
        tipDialog = DialogMsg.showDialogLoad(this, "正在自动登录");
        // volleyVO has to exist before autoSubmit starts and before any request. The autoSubmit
        // thread sleeps first, so its first upload comes 20 seconds after creation.
        volleyVO = new VolleyVO(this);
        autoSubmit();
        imageView = findViewById(R.id.main_portraits);
        // initLogin uses this DAO to save the new token and mark the account as logged in.
        dao = new accountDao(new MyDBOpenHelper(this).getDb());

        // Wi-Fi state, Wi-Fi network state and connectivity broadcasts all go to the one receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWork = new NetworkConnectChangedReceiver();
        context.getApplicationContext().registerReceiver(netWork, intentFilter);
        // All four selection flags start false; the code below sets one of them from the "index"
        // extra before clickIconChangeIcon runs.
        home_icon = false;
        video_icon = false;
        attention_icon = false;
        person_icon = false;
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        myTopBar = findViewById(R.id.topbar);
        mainAddVideo = findViewById(R.id.img_protruding);
        main_rb_home = findViewById(R.id.main_rb_home);
        main_rb_attention = findViewById(R.id.main_rb_attention);
        main_rb_video = findViewById(R.id.main_rb_video);
        main_rb_person = findViewById(R.id.main_rb_person);
        main_portraits = findViewById(R.id.main_portraits);
        main_searchframe_jump = findViewById(R.id.main_searchframe_jump);
        // Every clickable view shares onClickListener, which branches on the view id.
        findViewById(R.id.attention).setOnClickListener(onClickListener);
        findViewById(R.id.recommend).setOnClickListener(onClickListener);
        findViewById(R.id.live_broadcast).setOnClickListener(onClickListener);
        findViewById(R.id.search_img).setOnClickListener(onClickListener);

        mainAddVideo.setOnClickListener(onClickListener);
        main_rb_home.setOnClickListener(onClickListener);
        main_rb_attention.setOnClickListener(onClickListener);
        main_rb_video.setOnClickListener(onClickListener);
        main_rb_person.setOnClickListener(onClickListener);
        main_portraits.setOnClickListener(onClickListener);
        main_searchframe_jump.setOnClickListener(onClickListener);
        // index picks the first tab (0 when absent) and type picks the home-list mode (-1 when
        // absent). type has to be read before switchFragment, which reads it for slot 0.
        int index = getIntent().getIntExtra("index", 0);
        type = getIntent().getIntExtra("type", -1);
        switchFragment(index);
        // Any index other than 1, 2 or 3 counts as home, and only in that case is a radio button
        // checked here.
        if (index == 1) {
            video_icon = true;
            showTopbar();
        } else if (index == 3) {
            person_icon = true;
            hideTopbar();
        } else if (index == 2) {
            attention_icon = true;
            showTopbar();
        } else {
            home_icon = true;
            main_rb_home.setChecked(true);
        }
        clickIconChangeIcon();
        // The chat connection and the planting-state query run only when account data is stored;
        // each method checks this itself.
        initRongYun();
        excuteNetTrees();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logged out: the local default head picture is shown. Logged in: the forced-offline
        // listener is installed again on every resume and the avatar is reloaded; headImageNoIM
        // leaves the IM profile alone.
        if (null == TCApplication.mDate) {
            Glide.with(MainActivity.this)
                    .load(R.drawable.systemheadman)
                    .apply(mRequestOptions)
                    .into(imageView);

        } else {
            imForcedoffline();
            headImageNoIM(TCApplication.mDate.getHeadImageMin());
        }
        // The clipboard scan is posted to the decor view, so it runs on a later pass of the main
        // thread, after the resume work has finished, rather than inside onResume.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                shearPlate();
            }
        });
        // The planting state is asked for on every resume, so on the first start the query runs
        // twice, once from onCreate and once here.
        excuteNetTrees();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Does nothing without stored account data. initLogin only queues a request, so the
     * initLoginState check below still sees the value from before this login.
     */
    public void initseifLogin() {
        if (null != VolleyVO.getAccountData(MainActivity.this)) {
            initLogin(VolleyVO.accountData.get("token"));
            initRongYun(); // a login made in the app connects the chat as the start does
            // While that flag is false, slot 0 is asked to reload its data. If slot 0 holds
            // something other than a HomeFragment, the cast throws and the reload is skipped.
            if (!TCApplication.initLoginState) {
                if (this.fragmentList[0] != null) {
                    try {
                        ((HomeFragment) this.fragmentList[0]).initVolley();

                    } catch (ClassCastException e) {
                    }
                }
            }
        }
    }

    public void setTranslucentStatus(int type) {
        // Type 3 paints the status bar with the tac colour and any other value paints it white.
        // Below Lollipop nothing changes.
        if (type == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.tac));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
            }
        }
    }

    public void setImageStatus() {
        // On Lollipop and later, the content is laid out behind a transparent status bar. On
        // KitKat only the translucent flag is added. Older versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    private void showLogin(String content) {
        int mCurrentDialogStyle = R.style.QMUI_Dialog;
        // Two actions: the negative-styled one opens Login_1Activity, the other only closes the
        // dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(content)
                .addAction(0, "前往登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(MainActivity.this, Login_1Activity.class);
                        MainActivity.this.startActivity(intent);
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


    private void showTipDialog(String content) {
        int mCurrentDialogStyle = R.style.QMUI_Dialog;
        // A single confirm action that only closes the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(content)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    public void switchFragment(int index) {
        // Every call builds a new fragment for the slot, so a tab's earlier state is not kept and
        // the old instance is overwritten in the array.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (index) {
            case 0:
                TCLiveListFragment tCLiveListFragment = new TCLiveListFragment();
                Bundle bundle = new Bundle();
                // A type of 0, from the launch intent or a new intent, forces key "1". Otherwise
                // the key is the "viedoType" extra, which is null until one of the feed filters
                // has written it.
                if (type == 0) {
                    bundle.putString("key", "1");
                } else {
                    String videoType = getIntent().getStringExtra("viedoType");
                    bundle.putString("key", videoType);
                }
                tCLiveListFragment.setArguments(bundle);
                this.fragmentList[index] = tCLiveListFragment;
                break;
            case 1:

                this.fragmentList[index] = new SquareFragment();
                break;
            case 2:
                // An invitation code (SPConfig.MEDICINE_TYPE 2) opens the city medicine garden here.
                this.fragmentList[index] = SPConfig.MEDICINE_TYPE == 2 ? new com.dt.medical.medicine.fragment.MedicineGardenFragment() : new GardenFragment();
                break;
            case 3:
                this.fragmentList[index] = new MyinformationFragment();
                break;
            default:
                break;
        }
        ft.replace(R.id.main_viewpager, this.fragmentList[index]);
        for (int i = 0; i < this.fragmentList.length; i++) {
            if (i != index && this.fragmentList[i] != null) {
                ft.hide(this.fragmentList[i]);
            }
        }

        ft.show(this.fragmentList[index]);

        // commit schedules the transaction, so the fragments change on a later pass of the main
        // thread, not before this method returns.
        ft.commit();
    }

    private void headImageNoIM(String url) {
        // A non-empty path is loaded from the server base address, with the local head as
        // placeholder, error and fallback image; an empty path loads the local head directly.
        // Unlike headImage, nothing is sent to the IM profile.
        if (!"".equals(url)) {
            Glide.with(MainActivity.this)
                    .load(volleyVO.ip + url)
                    .apply(mRequestOptions)
                    .placeholder(R.mipmap.head)
                    .error(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .into(imageView);
        } else {
            Glide.with(MainActivity.this)
                    .load(R.mipmap.head)
                    .apply(mRequestOptions)
                    .into(imageView);
        }
    }

    private void headImage(final String url) {
        // Shows the avatar the same way as headImageNoIM, and also writes the full avatar address
        // to the Tencent IM profile field Tag_Profile_IM_Image.
        if (!"".equals(url)) {
            Glide.with(MainActivity.this)
                    .load(volleyVO.ip + url)
                    .apply(mRequestOptions)
                    .placeholder(R.mipmap.head)
                    .error(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .into(imageView);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("Tag_Profile_IM_Image", volleyVO.ip + url);
            TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // Failures are logged and shown as a toast; the avatar on screen stays as
                    // loaded.
                    Log.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "modifySelfProfile success");
                }
            });
        } else {
            // With no avatar path, the IM profile gets the address of a default head image on the
            // server instead of an empty value.
            Glide.with(MainActivity.this)
                    .load(R.mipmap.head)
                    .apply(mRequestOptions)
                    .into(imageView);

            Map<String, Object> param = new HashMap<String, Object>();
            param.put("Tag_Profile_IM_Image", volleyVO.ip + "/content/img/otherImg/heads.png");
            TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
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


    }

    public void setIMUserName() {
        Map<String, Object> param = new HashMap<String, Object>();
        // Reads the name from TCApplication.mDate, so it needs user data; in this class it runs
        // only after the live-room login succeeds.
        param.put("Tag_Profile_IM_Nick", TCApplication.mDate.getUserName());
        TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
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


    private void initLogin(final String tokne) {
        // loginState allows only one login request at a time; it opens again once a reply or an
        // error is handled, so a later login (after a logout or a refused token) goes through.
        if (loginState) {
            // The loading dialog stays up for the whole request, and the gate is closed before the
            // request is queued.
            tipDialog.show();
            loginState = false;
            final Map<String, Object> fmap = new HashMap<String, Object>();
            fmap.put("token", tokne);
            // The token goes in the POST body; getParams below turns the map into Volley's string
            // form through MapUtil.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/initLogin",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any reply, good or bad, marks the last login as not failed on the
                            // network, which makes the tab checks show a login prompt rather than
                            // the network dialog.
                            TCApplication.initLoginState = true;
                            loginState = true;
                            tipDialog.hide();
                            Map<String, String> map = MapUtil.strJsonChangeMap(response);
                            if (null != map) {
                                // State "1" accepts the login: the new token is saved for the
                                // stored account id, the uid is marked as logged in, and the user
                                // data is parsed into TCApplication.mDate. Only then does
                                // setIMUsersig run, because it reads mDate and accountData.
                                if (map.get("state").equals("1")) {
                                    dao.updateToken(map.get("token"), VolleyVO.accountData.get("accountid"));
                                    dao.updayeState(VolleyVO.accountData.get("uid"));
                                    Gson gson = new Gson();
                                    TCApplication.mDate = gson.fromJson(map.get("userData"), new TypeToken<UserData>() {
                                    }.getType());
                                    setIMUsersig();
                                } else {
                                    // Any other state, or a reply that MapUtil cannot turn into a
                                    // map, sends the user to the login screen.
                                    startActivity(new Intent(MainActivity.this, Login_1Activity.class));
                                    Dialog.mydialog(MainActivity.this, "账户异常请重新登录");
                                }
                            } else {
                                startActivity(new Intent(MainActivity.this, Login_1Activity.class));
                                Toast.makeText(MainActivity.this, "数据异常,请重新登录", Toast.LENGTH_SHORT).show();
                            }
                            // The account row is read back after every reply, so
                            // VolleyVO.accountData carries the token saved above.
                            VolleyVO.accountData = dao.selectAccount(null, null);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    tipDialog.dismiss();
                    if (e != null) {
                        loginState = true;
                        // Timeout opens the login screen, reloads the account and schedules a
                        // retry. ServerError and ParseError open the login screen with no retry.
                        // NetworkError only sets initLoginState to false, and any other error
                        // shows its message.
                        if (e instanceof TimeoutError) {
                            startActivity(new Intent(MainActivity.this, Login_1Activity.class));
                            VolleyVO.accountData = dao.selectAccount(null, null);
                            Toast.makeText(MainActivity.this, "登入超时，3秒后自动重试！", Toast.LENGTH_SHORT).show();
                            // The retry goes through initseifLogin after 3000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initseifLogin();
                                }
                            }, 3000);
                        } else if (e instanceof ServerError) {
                            startActivity(new Intent(MainActivity.this, Login_1Activity.class));
                            VolleyVO.accountData = dao.selectAccount(null, null);
                            Toast.makeText(MainActivity.this, "服务器异常,请重新登录", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof NetworkError) {
                            Toast.makeText(MainActivity.this, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                            // This false value makes the tab checks show the network dialog
                            // instead of a login prompt.
                            TCApplication.initLoginState = false;
                        } else if (e instanceof ParseError) {
                            startActivity(new Intent(MainActivity.this, Login_1Activity.class));
                            VolleyVO.accountData = dao.selectAccount(null, null);
                            Toast.makeText(MainActivity.this, "数据异常,请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return MapUtil.mapChangeStrJson(fmap);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        }
    }


    /**
     * The video duration in the user data must be above 0 before the recorder opens. The current
     * tab string is passed as both the extra's name and its value, e.g. "0" to "0" on the home
     * tab.
     */
    private void playVideo() {
        if (null != TCApplication.mDate) {
            if (Integer.valueOf(TCApplication.mDate.getVideoDuration()) > 0) {
                Intent intent = new Intent(MainActivity.this, TCVideoRecordActivity.class);
                intent.putExtra(TCConstants.indexNumber, TCConstants.indexNumber);
                startActivity(intent);
            } else {
                showTipDialog("您还没有权限录制短视频");
            }
        } else {
            showLogin("您还没有登录无法拍摄短视频");
        }

    }

    private void playLive() {
        // ButtonUtils ignores a second call that comes shortly after the first, keyed on the
        // action_a id; the popup and the floating button share this key.
        if (ButtonUtils.isFastDoubleClick(R.id.action_a)) {
            return;
        }
        // The uid in the stored account data must be non-empty, otherwise a login prompt is shown;
        // no stored account at all shows a different prompt.
        if (null != VolleyVO.getAccountData(MainActivity.this)) {
            final String uid = VolleyVO.getAccountData(MainActivity.this).get("uid");
            if (TextUtils.isEmpty(uid)) {
                showLogin("您还没有登录无法观看直播");
            } else {
                final Map<String, Object> to = new HashMap<String, Object>();
                to.put("userId", uid);
                StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectRoleLiveIsAction",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String strJson) {
                                Log.v("strJson", strJson);
                                Gson gson = new GsonBuilder().create();
                                try {
                                    Log.d("strJsonsssssssss", strJson);
                                    JSONObject jsonObject = new JSONObject(strJson);
                                    // The reply carries userLiveRole (JSON for a LiveVO) and
                                    // livaChargeLimit as "min-max". getString throws on a missing
                                    // key, and that path ends in the catch and the format-error
                                    // toast.
                                    String userA = jsonObject.getString("userLiveRole");
                                    String jsonA = jsonObject.getString("livaChargeLimit");
                                    // The room id is a fixed prefix plus the uid, the same form
                                    // showCommandVideo builds for a shared live.
                                    liveRoomNum = "daoteLive" + uid;
                                    if (Tools.isNotNull(userA)) {
                                        mUserLiveRole = gson.fromJson(userA, LiveVO.class);
                                        String[] split = jsonA.split("-");
                                        // Only a non-null role with a two-part limit string
                                        // reaches the role checks and the return below; every
                                        // other path, exceptions included, falls through to the
                                        // format-error toast.
                                        if (split.length == 2) {
                                            aLiveChargeLimit[0] = Double.parseDouble(split[0]);
                                            aLiveChargeLimit[1] = Double.parseDouble(split[1]);
                                            if (null != mUserLiveRole) {
                                                // liveIsAction 3: a liveIsNo of 1 opens the anchor
                                                // screen; otherwise an authentication role of 3
                                                // shows a waiting message and any other role offers
                                                // the authentication screen. Action 0 shows the
                                                // banned dialog, action 1 opens the anchor screen
                                                // directly, and any other value shows a
                                                // permission-error toast.
                                                if (mUserLiveRole.getLiveIsAction() == 3) {
                                                    if (Integer.parseInt(mUserLiveRole.getLiveIsNo()) == 1) {
                                                        if (Tools.isNotNull(liveRoomNum)) {
                                                            Intent intent = new Intent(MainActivity.this, TCPlanAnchorActivity.class);
                                                            intent.putExtra("room_id", liveRoomNum);
                                                            intent.putExtra("live_charge_limit", aLiveChargeLimit);
                                                            startActivity(intent);
                                                        } else {
                                                            Toast.makeText(MainActivity.this, "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        if (TCApplication.mDate.getAnthenticationRoleNew() == 3) {
                                                            Toast.makeText(MainActivity.this, "认证审核中，请耐心等待", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                                                                    .setMessage("未申请开播权限，是否转到认证界面？")
                                                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                        @Override
                                                                        public void onClick(QMUIDialog dialog, int index) {
                                                                            dialog.dismiss();
                                                                            Intent intent = new Intent(MainActivity.this, AuthenticationActivity.class);
                                                                            startActivity(intent);
                                                                        }
                                                                    })
                                                                    .create(mCurrentDialogStyle).show();
                                                        }
                                                    }
                                                } else if (mUserLiveRole.getLiveIsAction() == 0) {
                                                    new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                                                            .setMessage("您被禁播了！")
                                                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                                @Override
                                                                public void onClick(QMUIDialog dialog, int index) {
                                                                    dialog.dismiss();
                                                                }
                                                            })
                                                            .create(mCurrentDialogStyle).show();
                                                } else if (mUserLiveRole.getLiveIsAction() == 1) {
                                                    if (Tools.isNotNull(liveRoomNum)) {
                                                        Intent intent = new Intent(MainActivity.this, TCPlanAnchorActivity.class);
                                                        intent.putExtra("room_id", liveRoomNum);
                                                        intent.putExtra("live_charge_limit", aLiveChargeLimit);
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(MainActivity.this, "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(MainActivity.this, "直播权限错误，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(MainActivity.this, "未获取到直播权限，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                            }
                                            // Returning here keeps the format-error toast below
                                            // from also showing.
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(MainActivity.this, "数据格式错误", Toast.LENGTH_SHORT).show();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // CheckError handles every Volley error for this request.
                        CheckError.checkError(MainActivity.this, e);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        return MapUtil.mapChangeStrJson(to);
                    }
                };
                volleyVO.getMyQueue().add(request);
            }
        } else {
            showLogin("您还没有登录无法开播");
        }
    }

    private void FloatingActionButton() {
        // Connects the two floating buttons to the same flows as the popup: action_a to playLive,
        // action_b to playVideo.
        FloatingActionButton actionA = findViewById(R.id.action_a);
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playLive();
            }
        });
        FloatingActionButton actionB = findViewById(R.id.action_b);
        actionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
    }

    /**
     * Each branch sets all four icons and uses the "_x" variant for the chosen tab. Only the first
     * true flag, in the order home, video, attention, person, is used and reset; when no flag is
     * true, no icon changes.
     */
    public void clickIconChangeIcon() {
        if (home_icon) {
            main_rb_home.setCompoundDrawables(null, changeBtnTop(R.mipmap.home_icon_x), null, null);
            main_rb_video.setCompoundDrawables(null, changeBtnTop(R.mipmap.shequ_icon), null, null);
            main_rb_attention.setCompoundDrawables(null, changeBtnTop(R.mipmap.yaoyuan_icon), null, null);
            main_rb_person.setCompoundDrawables(null, changeBtnTop(R.mipmap.personal_icon), null, null);
            home_icon = false;
        } else if (video_icon) {
            main_rb_home.setCompoundDrawables(null, changeBtnTop(R.mipmap.home_icon), null, null);
            main_rb_video.setCompoundDrawables(null, changeBtnTop(R.mipmap.shequ_icon_x), null, null);
            main_rb_attention.setCompoundDrawables(null, changeBtnTop(R.mipmap.yaoyuan_icon), null, null);
            main_rb_person.setCompoundDrawables(null, changeBtnTop(R.mipmap.personal_icon), null, null);
            video_icon = false;
        } else if (attention_icon) {
            main_rb_home.setCompoundDrawables(null, changeBtnTop(R.mipmap.home_icon), null, null);
            main_rb_video.setCompoundDrawables(null, changeBtnTop(R.mipmap.shequ_icon), null, null);
            main_rb_attention.setCompoundDrawables(null, changeBtnTop(R.mipmap.yaiyuan_icon_x), null, null);
            main_rb_person.setCompoundDrawables(null, changeBtnTop(R.mipmap.personal_icon), null, null);
            attention_icon = false;
        } else if (person_icon) {
            main_rb_home.setCompoundDrawables(null, changeBtnTop(R.mipmap.home_icon), null, null);
            main_rb_video.setCompoundDrawables(null, changeBtnTop(R.mipmap.shequ_icon), null, null);
            main_rb_attention.setCompoundDrawables(null, changeBtnTop(R.mipmap.yaoyuan_icon), null, null);
            main_rb_person.setCompoundDrawables(null, changeBtnTop(R.mipmap.personal_icon_x), null, null);
            person_icon = false;
        }
    }


    private Drawable changeBtnTop(int i) {
        // setCompoundDrawables needs the drawable's bounds already set, so they are set here to
        // its own minimum size; without them the icon would not show at its size.
        Drawable red = getResources().getDrawable(i);
        red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
        return red;
    }

    /**
     * Reads TCApplication.mDate and VolleyVO.accountData, so it has to run after initLogin has
     * filled both.
     */
    private void setIMUsersig() {
        // The user manager is filled first, with the avatar address built from the R.string.ip
        // resource rather than from volleyVO.ip.
        TCUserMgr.getInstance().initContext(this);
        TCUserMgr.getInstance().setmUserId(VolleyVO.accountData.get("uid"));
        TCUserMgr.getInstance().setmUserPid(TCApplication.mDate.getPid());
        TCUserMgr.getInstance().setmNickName(TCApplication.mDate.getUserName());
        TCUserMgr.getInstance().setmUserAvatar(getResources().getString(R.string.ip) + TCApplication.mDate.getHeadImageMin());
        final String uid = VolleyVO.accountData.get("uid");
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        final Map<String, String> params = volleyVO.setMapKeyValue(map);
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/setIMUsersig", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final String pid = VolleyVO.accountData.get("pid");
                // An empty signature ends the chain quietly: no live-room login and no avatar or
                // name sync.
                if (!TextUtils.isEmpty(s)) {
                    TCUserMgr.getInstance().setmUserSig(s);
                    // LoginInfo combines the account's uid and pid with the fetched signature and
                    // with the display name and avatar from the user data.
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.sdkAppID = IM_SDK_APP_ID;
                    loginInfo.userID = uid;
                    loginInfo.userPID = pid;
                    loginInfo.userSig = s;
                    loginInfo.userName = TCApplication.mDate.getUserName();
                    loginInfo.userAvatar = getResources().getString(R.string.ip) + TCApplication.mDate.getHeadImageMin();
                    MLVBLiveRoom liveRoom = MLVBLiveRoom.sharedInstance(getApplicationContext());
                    liveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            Log.w(TAG, "===liveRoom.login onError: errorCode = " + errCode + " info = " + errInfo);
                            Toast.makeText(MainActivity.this, "登录失败，重新登录", Toast.LENGTH_LONG).show();
                            accountDao dao = new accountDao(new MyDBOpenHelper(MainActivity.this).getDb());
                            dao.updayeState(null);
                            TCApplication.mDate = null;
                            VolleyVO.accountData = null;
                            BaseActivity.logout(TCApplication.instance(), false);
                        }

                        @Override
                        public void onSuccess() {
                            Log.w(TAG, "===liveRoom.login OK");
                            // auto_login is saved as true with commit, which writes at once,
                            // before the avatar and name are synced and the forced-offline
                            // listener is installed.
                            SharedPreferences sharedPreferences = getSharedPreferences(
                                    "userInfo", MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putBoolean("auto_login", true);
                            edit.commit();
                            headImage(TCApplication.mDate.getHeadImageMin());
                            setIMUserName();
                            imForcedoffline();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(MainActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return MapUtil.mapChangeStrJson(params);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms. Presses at 0 and 1500 ms finish the activity;
        // presses at 0 and 2500 ms only show the hint again. Returning true consumes the key, so
        // the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_LONG).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startLivePlay(TCVideoInfo videoInfo) {
        // Opens the player with a one-item list built from the shared video. A null nickname falls
        // back to the user id, and a null video id to an empty file id.
        List<TCVideoInfo> txLiveInfoList = new ArrayList<>();
        txLiveInfoList.add(videoInfo);
        Intent intent = new Intent(this, TCVodPlayerActivity.class);
        intent.putExtra("play_url", videoInfo.playurl);
        intent.putExtra("pusher_id", videoInfo.userid);
        intent.putExtra("pusher_name", videoInfo.nickname == null ? videoInfo.userid : videoInfo.nickname);
        intent.putExtra("pusher_avatar", videoInfo.headpic);
        intent.putExtra("cover_pic", videoInfo.frontcover);
        intent.putExtra("file_id", videoInfo.videoId != null ? videoInfo.videoId : "");
        intent.putExtra("txlive_info_list", (Serializable) txLiveInfoList);
        intent.putExtra("timestamp", videoInfo.createTime);
        intent.putExtra("txlive_info_position", 1);
        intent.putExtra("likeCount", videoInfo.likeCount);
        intent.putExtra("videoDesc", videoInfo.videoDesc);
        intent.putExtra("videoWhetherCharge", videoInfo.videoWhetherCharge);
        intent.putExtra("videoChargeAmount", videoInfo.videoChargeAmount);
        startActivity(intent);
    }



    private void selectCommandLive(String videoId) {
        // Looks up the shared live by id with type "2". A "list" object in the reply means the
        // stream is on; it is kept in mShareLIve before the confirm dialog. No "list" shows a
        // toast that the anchor has left. A null reply is ignored and JSON errors are only
        // printed.
        final Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("type", "2");
        final Map<String, String> param = volleyVO.setMapKeyValue(map);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppShortVideo/selectCommandLive",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        if (null != result) {
                            try {
                                JSONObject js = new JSONObject(result);
                                JSONObject list = js.optJSONObject("list");
                                if (null != list) {
                                    LiveShareVo videoInfo = new LiveShareVo(list);
                                    mShareLIve = videoInfo;
                                    showCommandVideo("是否要跳转到该分享的链接直播中?", 2);
                                } else {
                                    Toast.makeText(MainActivity.this, "该分享的播主已经下播了!", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(MainActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(param);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    private void selectCommandVideo(String videoId) {
        // Looks up the shared short video by id with type "0". A "list" object becomes a
        // TCVideoInfo, kept in tCVideoInfo before the confirm dialog; no "list" shows a toast that
        // the video was deleted.
        final Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("type", "0");
        final Map<String, String> param = volleyVO.setMapKeyValue(map);
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppShortVideo/selectCommandVideo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        if (null != result) {
                            try {
                                JSONObject js = new JSONObject(result);
                                JSONObject list = js.optJSONObject("list");
                                if (null != list) {
                                    TCVideoInfo videoInfo = new TCVideoInfo(list);
                                    tCVideoInfo = videoInfo;
                                    showCommandVideo("是否要跳转到该分享的链接短视频中?", 0);
                                } else {
                                    Toast.makeText(MainActivity.this, "该分享的短视频已经删除了!", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(MainActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(param);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    private void showCommandVideo(String content, final Integer type) {
        int mCurrentDialogStyle = R.style.QMUI_Dialog;
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(content)
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Type 0 plays the stored video, 2 joins the stored live as audience, and
                        // 3 opens the garden from the clipboard ids; any other value only closes
                        // the dialog.
                        if (type == 0) {
                            startLivePlay(tCVideoInfo);
                        } else if (type == 2) {
                            // The room is set on the shared live-room instance before the audience
                            // screen starts, so it is already the current room when that screen
                            // opens.
                            RoomInfo currRoom = new RoomInfo();
                            // The room id uses the same prefix plus user id that playLive builds,
                            // so it names the anchor's own room.
                            currRoom.roomID = "daoteLive" + mShareLIve.getUserId();
                            currRoom.roomName = mShareLIve.getLiveTitle();
                            currRoom.roomCreator = String.valueOf(mShareLIve.getUserId());
                            currRoom.mixedPlayURL = mShareLIve.getLiveFlv();
                            MLVBLiveRoom.sharedInstance(MainActivity.this).setCurrRoomInfo(currRoom);
                            Intent intent = new Intent(MainActivity.this, TCAudienceActivity.class);
                            intent.putExtra("pusher_id", String.valueOf(mShareLIve.getUserId()));
                            intent.putExtra("group_id", mShareLIve.getGroupId());
                            intent.putExtra("pusher_name", mShareLIve.getAnchorName());
                            intent.putExtra("pusher_avatar", getResources().getString(R.string.ip) + mShareLIve.getAnchorAvatar());
                            intent.putExtra("heart_count", mShareLIve.getHeartsNumber());
                            intent.putExtra("member_count", mShareLIve.getPopularity());
                            intent.putExtra("room_title", mShareLIve.getLiveTitle());
                            intent.putExtra("cover_pic", volleyVO.ip + mShareLIve.getListImg());
                            startActivity(intent);
                        }else if (type==3){
                            // Marks the attention icon so clickIconChangeIcon below highlights the
                            // garden tab.
                            attention_icon = true;
                            // The garden ids are stored in SPConfig before switchFragment(2)
                            // creates the medicine garden's fragment, so they are already in place
                            // when it is built.
                            SPConfig.USER_ID = user_id;
                            SPConfig.DRUGS_TORAGE_ID = drugstorageId;
                            SPConfig.DRUGS_TORAGE_NEW_ID = drugstorageNewId;
                            SPConfig.MEDICINE_TYPE = 2;
                            clickIconChangeIcon();
                            switchFragment(2);
                            showTopbar();
                            SPConfig.MEDICINE_TYPE_THIS = 1;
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

    // Uploads the recorded activity data every 20 seconds while the activity is alive
    private void autoSubmit() {
        // The thread sleeps first, so the first upload comes 20 seconds after onCreate; each round
        // submits only when user data is present.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // threadBool is read once per round, so after onDestroy clears it the loop ends at
                // the next check.
                while (threadBool) {
                    try {
                        Thread.sleep(20000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (null != TCApplication.mDate) {
                        submutLiveness();
                    }
                }
            }
        }).start();
    }

    private void submutLiveness() {
        // Runs on the autoSubmit thread. Only records with a duration above 0 are sent; e.g.
        // durations 0, 12 and 5 send two records, and with none above 0 no request is made.
        Gson gson = new Gson();
        ArrayList<autoSubmitVo> autoSubmitVos = AutoUtil.autoUtil.getAutoSubmitVos();
        ArrayList<autoSubmitVo> autoSubmitVosList = new ArrayList<>();
        for (int i = 0; i < autoSubmitVos.size(); i++) {
            if (autoSubmitVos.get(i).getDuration() > 0) {
                autoSubmitVosList.add(autoSubmitVos.get(i));
            }
        }
        if (autoSubmitVosList.size() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("dataJson", gson.toJson(autoSubmitVosList));
            final Map<String, String> params = volleyVO.setMapKeyValue(map);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppMyinformation/insertRecorddata", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Log.d("成功条数", s);
                    // The reply is read as a count. Any reply other than "0" hands the list to
                    // clearAutoSubmitVo; "0" keeps the records for the next round.
                    if (!"0".equals(s)) {
                        AutoUtil.autoUtil.clearAutoSubmitVo();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    CheckError.checkError(MainActivity.this, volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return MapUtil.mapChangeStrJson(params);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);


        }


    }

    /**
     * Shows tab 1 without the login check that the tab button applies.
     */
    public void toVideoFragment() {
        video_icon = true;
        clickIconChangeIcon();
        switchFragment(1);
        showTopbar();
    }

    private void initRongYun() {
        // Uses the Rongyuntoken value from the stored account data; without account data there is
        // no connection attempt.
        if (null == VolleyVO.getAccountData(MainActivity.this)) return;
        RongIM.connect(VolleyVO.getAccountData(MainActivity.this).get("Rongyuntoken"), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                // On connecting, the user's own name and avatar are cached under the connected
                // user id s when user data is present, sender info is attached to outgoing
                // messages, and the profile for user id "1" is fetched.
                if (null != TCApplication.mDate) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo((s), TCApplication.mDate.getUserName(), Uri.parse(new String(VolleyVO.sip + TCApplication.mDate.getHeadImageMin()))));
                }
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                excuteNetUser("1");
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Connection errors are only logged.
                Log.e("rong", "2" + connectionErrorCode.getValue());
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {

                } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {

                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.e("rong", "3");
            }
        });
    }

    private void excuteNetUser(String id) {
        // Fetches a chat user's profile and caches it in RongIM; the numeric id becomes a string
        // by appending "".
        NetUtils.Load().setUrl("AppRongYunController/getUserMessage").
                setNetData("userId", id)
                .setCallBack(new NetDataBack<ConversationUserInfo>() {
                    @Override
                    public void success(ConversationUserInfo response) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(response.getUserId() + "", response.getUserName(), Uri.parse(response.getImgThum())));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                    }
                }).LoadNetData(this);
    }

    private void excuteNetTrees() {
        // Asks whether this uid has planted. On status 200, the content.state integer is stored in
        // SPConfig.TREESTYPE, where optInt gives 0 if state is absent; JSON errors leave the old
        // value in place.
        if (null == VolleyVO.getAccountData(MainActivity.this)) return;
        NetUtils.Load().setUrl("AppPharmacyController/selectUserisNoPlanting").
                setNetData("pharmacyFriendshareUserId", VolleyVO.getAccountData(MainActivity.this).get("uid"))
                .setCallBack(new NetUtils.NetCallBack() {


                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getJson());
                                JSONObject array = jsonObject.optJSONObject("content");
                                int AState = array.optInt("state");
                                Log.v("STATE", AState + "");
                                SPConfig.TREESTYPE = AState;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }).LoadNetData(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including switchFragment's read of viedoType, see
        // the new intent. Only type 0 changes the screen, by rebuilding the home tab with key "1";
        // any other value is kept in type for the next home switch.
        setIntent(intent);
        if (getIntent() != null) {
            getIntent().getIntExtra("index", 0);
            type = getIntent().getIntExtra("type", -1);
            if (type == 0) {
                home_icon = true;
                clickIconChangeIcon();
                switchFragment(0);
                showTopbar();
            }
        }
    }
}
