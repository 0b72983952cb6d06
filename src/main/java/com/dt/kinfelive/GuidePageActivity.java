/*
 * Runs the app's splash screen. It loads guide banner images, checks the server for a newer
 * version, starts fetching a short-video list into mList, and, when stored account data exists,
 * logs in by token and then into IM and the live room. Leaving the screen for the player goes
 * through gotoVideos, reached either from the skip button or from a six-second countdown thread.
 * Those paths share the volatile Bool guard and only navigate once mList is non-empty. On first
 * run the countdown waits until the consent dialog is accepted, and a showing update dialog
 * (alertDialog) stops the countdown from navigating.
 */
package com.dt.kinfelive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AnchorInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.AudienceInfo;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.live.util.TCUserMgr;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.list.TCVideoListMgr;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SPUtils;
import com.dt.medical.util.SimonLog;
import com.dt.medical.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidePageActivity extends BaseActivity {
    private Banner banner;
    /**
     * Filled by ininVolley from the server's items array, in response order, and handed to the
     * banner as its image list.
     */
    private ArrayList<String> guideImageUrls;
    /**
     * Shared guard between the skip button, its poll and the countdown thread. Whichever path
     * clears it first is the one that calls gotoVideos. It is volatile because the poll and the
     * countdown read it off the UI thread.
     */
    private volatile boolean Bool = false;
    private Button btn;
    /**
     * Decremented once per second by the clickCodeBtn thread. Starting at 6, the button label
     * reads 5, 4, … 0, and the countdown may navigate only when it reaches 0.
     */
    private int countdownSeconds = 6;
    private VolleyVO volleyVO;
    private accountDao dao;
    private SharedPreferences sharedPreferences;
    /**
     * Set in onCreate and used as the context for both update dialogs, for the error check in
     * checkUpdate and for getVersion.
     */
    public static GuidePageActivity guidePageActivity;
    /**
     * Filled from the update response in checkUpdate; uConten is the version name plus content
     * joined for display.
     */
    private String updateName,updateContent,updateUrl,versionCode,updateType,uConten;
    private String TAG = "GuidePageActivity";
    /**
     * Holds whichever update dialog was last shown; the countdown thread will not navigate while
     * it is showing.
     */
    AlertDialog alertDialog;
    /**
     * Set on the first tap so only one polling Timer is ever started per activity instance.
     */
    private boolean hasClickBtn = false;
    /**
     * Lets initLogin send its request at most once per activity instance.
     */
    private boolean loginState = true;
    /**
     * Null until reloadLiveList receives a non-empty list; both navigation paths wait for it to be
     * non-empty before calling gotoVideos.
     */
    List<TCVideoInfo> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        guidePageActivity = this;
        banner = findViewById(R.id.yin_ban);
        volleyVO = new VolleyVO(this);
        VolleyVO.sip = getResources().getString(R.string.ip);
        // Starts the list fetch first so it has the most time to finish before the countdown or a
        // skip tap needs mList.
        reloadLiveList("0");
        QMUIStatusBarHelper.translucent(this);
        guideImageUrls = new ArrayList<>();
        // checkUpdate and ininVolley only queue requests; their results arrive later on response
        // callbacks.
        checkUpdate();
        ininVolley();
        dao = new accountDao(new MyDBOpenHelper(this).getDb());
        // Auto-login is attempted only when stored account data is found; the token is read from
        // the static VolleyVO.accountData map.
        if(VolleyVO.getAccountData(this)!=null)
            initLogin(VolleyVO.accountData.get("token"));//自动登录
        // The guard is armed here, before the skip listener and the countdown exist, so whichever
        // of them fires first finds it true.
        Bool = true;
        btn = findViewById(R.id.btn_cancel_m);
        // Drawable alpha runs from 0 to 255, so 50 leaves the button background about one fifth
        // opaque.
        btn.getBackground().setAlpha(50);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap starts a 10 ms poll on a Timer thread. Once mList is non-empty the
                // poll navigates, unless the countdown took the guard first. hasClickBtn keeps
                // later taps from starting more timers.
                if(!hasClickBtn){
                    hasClickBtn = true;
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if(mList!=null&&mList.size()>0) {
                                timer.cancel();
                                if (Bool) {
                                    Bool = false;
                                    gotoVideos();
                                }
                            }
                        }
                    },0,10);
                }
                // Immediate attempt for this tap: take the guard and navigate if the list is
                // ready; otherwise put the guard back so the poll or the countdown can still take
                // it.
                if (Bool) {
                    Bool = false;
                    if(mList!=null&&mList.size()>0)
                        gotoVideos();
                    else Bool = true;
                }
            }
        });
        sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
        // The key defaults to true when absent, so a fresh install shows the consent dialog and
        // the countdown waits for agreement; later launches start the countdown at once.
        if (sharedPreferences.getBoolean("isFirstRun", true)) {
            showDiglog();
        } else {
            clickCodeBtn();
        }
    }

    /**
     * Asks TCVideoListMgr for a list with the fixed arguments 2 and an empty string plus the given
     * type. Results arrive in the listener, and only non-empty lists are kept. It always returns
     * true, and onCreate ignores the value.
     */
    private boolean reloadLiveList(String type) {
        TCVideoListMgr.getInstance().fetchUGCList(2,"", new TCVideoListMgr.Listener() {
            @Override
            public void onVideoList(int error, ArrayList<TCVideoInfo> mList, int from, int index, boolean end) {
                if (mList != null && mList.size() > 0) {
                    Log.e("TAG", "onVideoList: " + mList.size());
                    SimonLog.d(new Gson().toJson(mList));
                    // Replaces the field; a null or empty result leaves any earlier list in place.
                    GuidePageActivity.this.mList = mList;
                }
            }
        },type);
        return true;
    }


    /**
     * Reached from the UI thread (skip tap), the Timer thread or the countdown thread, each only
     * after taking the Bool guard. In the mini-program edition on a first install (the preference
     * defaults to true), it clears the stored and in-memory login and logs out instead of opening
     * the player. Otherwise it opens TCVodPlayerActivity with mList. Both branches finish this
     * screen.
     */
    private void gotoVideos(){

        if (Utils.ifMiniprogramEdition && (boolean) SPUtils.get(GuidePageActivity.this, "ifFirstInstall", true)) {
            accountDao dao = new accountDao(new MyDBOpenHelper(GuidePageActivity.this).getDb());
            dao.updayeState(null);
            TCApplication.mDate = null;
            VolleyVO.accountData = null;
            com.dt.kinfelive.IM.BaseActivity.logout(TCApplication.instance(), false);
        } else{
            Intent intent = new Intent(getApplication(), TCVodPlayerActivity.class);
            // mList holds the ArrayList passed to the list callback, so the cast to Serializable
            // holds for it.
            intent.putExtra("txlive_info_list", (Serializable) mList);
            intent.putExtra("type", "TCLiveListFragment");
            intent.putExtra("VedioType", "9");
            startActivity(intent);
        }
        finish();

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels queued requests tagged with this activity and stops the banner's auto-play while
        // the screen is not visible.
        volleyVO.getMyQueue().cancelAll(this);
        banner.stopAutoPlay();
    }

    /**
     * Posts the stored token to initLogin. A state of "1" refreshes the stored token and login
     * state, parses the user data and continues into setIMUsersig. Any other state, and any error,
     * leave the login chain at this step.
     */
    private void initLogin(final String token) {
        if (loginState) {
            loginState = false;
            final Map<String, String> map = new HashMap<>();
            map.put("token", token);
            StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/initLogin", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Set as soon as any response arrives, whether or not the login succeeds.
                    TCApplication.initLoginState = true;
                    if (s != null) {
                        Map<String, String> initResultMap = MapUtil.strJsonChangeMap(s);
                        if (initResultMap != null) {
                            switch (initResultMap.get("state")) {//查询是否有账户信息或其它原因
                                case "1": //修改表的用户状态为登录

                                    // The token and login state are written before userData is
                                    // parsed, because setIMUsersig reads both VolleyVO.accountData
                                    // and TCApplication.mDate.
                                    dao.updateToken(initResultMap.get("token"), VolleyVO.accountData.get("accountid"));
                                    dao.updayeState(VolleyVO.accountData.get("uid"));
                                    TCApplication.mDate = new Gson().fromJson(initResultMap.get("userData"), new TypeToken<UserData>() {
                                    }.getType());
                                    setIMUsersig();
                                    break;
                            }

                        }

                    }
                    // Runs after every response, so the static account map is reloaded from the
                    // dao even when the state was not "1".
                    VolleyVO.accountData = dao.selectAccount(null, null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            volleyVO.getMyQueue().add(request);
        }
    }



    /**
     * Fills TCUserMgr with the user's id, pid, nickname and avatar, then posts the uid to get an
     * IM signature. A non-empty signature logs into MLVBLiveRoom. Success stores auto_login and
     * continues to setIMUserName and imForcedoffline; failure clears the login and logs out.
     */
    private void setIMUsersig() {
        TCUserMgr.getInstance().initContext(this);
        TCUserMgr.getInstance().setmUserId(VolleyVO.accountData.get("uid"));
        TCUserMgr.getInstance().setmUserPid(TCApplication.mDate.getPid());
        TCUserMgr.getInstance().setmNickName(TCApplication.mDate.getUserName());
        // The avatar URL is the server address string from resources followed by the relative
        // image path from the user data.
        TCUserMgr.getInstance().setmUserAvatar(getResources().getString(R.string.ip)+TCApplication.mDate.getHeadImageMin());
        final String uid =  VolleyVO.accountData.get("uid");
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        // Built once and kept final so getParams can serialise the same key-value map when Volley
        // builds the request body.
        final Map mapKeyValue = volleyVO.setMapKeyValue(map);
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/setIMUsersig", new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // The pid for the live room comes from the account map, while TCUserMgr above took
                // it from the user data.
                final String pid =  VolleyVO.accountData.get("pid");
                // An empty signature skips the live-room login without any message.
                if (!TextUtils.isEmpty(s)) {
                    TCUserMgr.getInstance().setmUserSig(s);

                    LoginInfo loginInfo = new LoginInfo();
                    // Tencent live SDK app id
                    loginInfo.sdkAppID = 0L;
                    loginInfo.userID = uid;
                    loginInfo.userPID = pid;
                    loginInfo.userSig = s;
                    loginInfo.userName = TCApplication.mDate.getUserName();
                    loginInfo.userAvatar = getResources().getString(R.string.ip) + TCApplication.mDate.getHeadImageMin();
                    MLVBLiveRoom.sharedInstance(getApplicationContext()).login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
                        @Override
                        public void onError(int errorCode, String errorInfo) {
                            Log.w(TAG, "===liveRoom.login onError: errorCode = " + errorCode + " info = " + errorInfo);
                            Toast.makeText(GuidePageActivity.this,"登录失败，重新登录",Toast.LENGTH_LONG).show();
                            // Same reset as in gotoVideos: clear the stored login state, the
                            // in-memory user and the account map, then log out.
                            accountDao dao = new accountDao(new MyDBOpenHelper(GuidePageActivity.this).getDb());
                            dao.updayeState(null);
                            TCApplication.mDate = null;
                            VolleyVO.accountData = null;
                            com.dt.kinfelive.IM.BaseActivity.logout(TCApplication.instance(), false);
                        }
                        @Override
                        public void onSuccess() {
                            Log.w(TAG, "===liveRoom.login OK");
                            //同意自动登录
                            SharedPreferences share = getSharedPreferences("userInfo", MODE_PRIVATE);
                            SharedPreferences.Editor edit = share.edit();
                            edit.putBoolean("auto_login", true);
                            // commit writes synchronously, so the flag is on disk before the
                            // follow-up calls.
                            edit.commit();
                            // Both follow-ups need a completed live-room login: one changes the IM
                            // nickname, the other installs the room listener.
                            setIMUserName();
                            imForcedoffline();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(GuidePageActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapKeyValue);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    /**
     * Sets the IM profile nickname to the current user's name. A failure is logged and shown as a
     * toast with the code and description; success only logs.
     */
    public void setIMUserName(){
        // 设置自己的昵称
        HashMap<String, Object> profileInfo = new HashMap<>();
        profileInfo.put("Tag_Profile_IM_Nick", TCApplication.mDate.getUserName());
        TIMFriendshipManager.getInstance().modifySelfProfile(profileInfo, new TIMCallBack() {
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
     * Replaces the shared live-room listener with one that only reacts to errors; every other room
     * event is ignored.
     */
    private void imForcedoffline() {
        MLVBLiveRoom.sharedInstance(this).setListener(new IMLVBLiveRoomListener(){
            @Override
            public void onRoomDestroy(String roomID) {

            }

            @Override
            public void onAnchorEnter(AnchorInfo anchorInfo) {

            }

            @Override
            public void onAnchorExit(AnchorInfo anchorInfo) {

            }

            @Override
            public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

            }

            @Override
            public void onKickoutJoinAnchor() {

            }

            @Override
            public void onRequestRoomPK(AnchorInfo anchorInfo) {

            }

            @Override
            public void onQuitRoomPK(AnchorInfo anchorInfo) {

            }

            @Override
            public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {

            }

            @Override
            public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
            }

            @Override
            public void onDebugLog(String log) {

            }

            @Override
            public void onError(int errCode, String errMsg,Bundle extraInfo) {
                // -7: logged in elsewhere, clear the login state and go to the login page
                if (errCode == -7) {
                    Toast.makeText(GuidePageActivity.this,"账户在异地登入，请重新登入",Toast.LENGTH_SHORT).show();
                    // Same reset of stored and in-memory login as the other failure paths, but
                    // here the user is sent to the login screen instead of being logged out.
                    accountDao dao = new accountDao(new MyDBOpenHelper(GuidePageActivity.this).getDb());
                    dao.updayeState(null);
                    TCApplication.mDate = null;
                    VolleyVO.accountData = null;

                    startActivity(new Intent(GuidePageActivity.this, Login_1Activity.class));

                }
            }
            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

            }

            @Override
            public void onAudienceEnter(AudienceInfo audienceInfo) {

            }

            @Override
            public void onAudienceExit(AudienceInfo audienceInfo) {

            }
        });
    }


    /**
     * Posts an empty parameter map and reads data.items[].imageUrl into guideImageUrls. A missing
     * imageUrl key gives an empty string through optString, so an empty entry is still added. It
     * then gives the banner a Glide loader and starts it with two seconds per image. A JSON error
     * is only printed, leaving the banner unstarted.
     */
    private void ininVolley() {
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectGuidepageMessage", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray array = jsonObject1.getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String imageUrl = object.optString("imageUrl");
                        guideImageUrls.add(imageUrl);
                    }
                    if (GuidePageActivity.this != null) {
                        banner.setImageLoader(new ImageLoader() {

                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // Glide rejects a destroyed activity as its context, so images
                                // that arrive after the screen is gone are skipped.
                                if (!GuidePageActivity.this.isDestroyed()) {
                                    Glide.with(GuidePageActivity.this).load(path).into(imageView);
                                }
                            }
                        });
                        //设置图片集合
                        banner.setImages(guideImageUrls);
                        banner.setDelayTime(2000);
                        //开始调用
                        banner.start();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(GuidePageActivity.this, volleyError);
                // On request failure, every slot the banner shows uses the bundled guide_page
                // image instead of a URL.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(GuidePageActivity.this).load(R.mipmap.guide_page).into(imageView);
                    }
                });
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        volleyVO.getMyQueue().add(request);

    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the activity finishes and the whole process is
        // terminated with exit code 0.
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    //第一次进入的弹窗
    private void showDiglog(){
        // Shows the consent dialog. It cannot be cancelled, so back presses and outside taps do
        // nothing, and the two buttons are the only ways out.
        final Dialog dialog=new Dialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(R.layout.one_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView text = window.findViewById(R.id.text);
        SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供短视频，内容分享等服务，我们需要收集你的设备信息等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n"
                + "你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuidePageActivity.this, AgreementActivity.class);
                intent.putExtra("key","刀特用户服务协议");
                startActivity(intent);
            }
        };
        ClickableSpan blueSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuidePageActivity.this, AgreementActivity.class);
                intent.putExtra("key","隐私权保护政策");
                startActivity(intent);

            }
        };
        // The spans cover the character ranges [107,113) and [114,120) of the text above, with
        // fixed offsets. Any change to that text must recompute them, or the links will land on
        // the wrong characters.
        spannableString.setSpan(blueSpan,107,113,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blueSpan1,114,120,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);
        //防止ClickableSpan不起作用
        text.setMovementMethod(LinkMovementMethod.getInstance());
        window.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts before the preference is saved. Saving isFirstRun as false
                // means later launches skip this dialog.
                clickCodeBtn();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isFirstRun", false);
                edit.commit();
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining only closes this screen. isFirstRun stays true, so the dialog appears
                // again on the next launch.
                GuidePageActivity.this.finish();

            }
        });

    }

    /**
     * Runs the countdown on a new thread, one tick per second. Each tick decrements the counter
     * and posts the new label to the UI thread. When the count hits 0, the thread navigates only
     * if it can take the guard and no update dialog is showing. If the dialog is showing at that
     * moment, the loop ends without navigating and the skip button remains the way on.
     */
    public void clickCodeBtn() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (countdownSeconds > 0){
                    try {
                        Thread.sleep(1000);
                        // The decrement comes before the post, so the UI runnable reads the
                        // field's value when it runs, which is normally the value just set.
                        countdownSeconds--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btn.setText("跳过("+countdownSeconds+")");
                            }
                        });
                        if(Bool && countdownSeconds == 0 && (alertDialog == null || !alertDialog.isShowing())){
                            Bool = false;
                            gotoVideos();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }


    /**
     * Fetches version info from the items object. When aboutNumber is non-empty and larger than
     * the installed versionCode, it shows an update dialog: aboutState "1" gets the dialog with no
     * cancel button, anything else gets the cancellable one. For example, a server value of 12
     * against an installed 10 shows a dialog, while 10 against 10 shows none.
     */
    private void checkUpdate(){
        StringRequest request = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppRecommendedPage/selectAboutus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONObject resultMap = json.getJSONObject("items");
                            versionCode = resultMap.optString("aboutNumber");
                            updateType =  resultMap.optString("aboutState");
                            updateUrl =  resultMap.optString("aboutNewapkurl");
                            updateContent =  resultMap.optString("aboutContent");
                            updateName =  resultMap.optString("aboutVersionNo");
                            if ( !versionCode.equalsIgnoreCase("")) {
                                if (Integer.parseInt(versionCode) > getVersion()) {
                                    // Each semicolon in the content becomes a line break, so "a;b"
                                    // displays as two lines under the version name.
                                    uConten= updateName+ "\n\n" +updateContent.replace(";","\n");
                                    if(!updateType.equals("1")){
                                        updateVersion();
                                    }else {
                                        updateVersionDialog();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(GuidePageActivity.guidePageActivity, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        volleyVO.getMyQueue().add(request);
    }
    /**
     * Offers both buttons. Cancel just dismisses, and confirm opens updateUrl through an
     * ACTION_VIEW intent, leaving the download to whatever app handles the link.
     */
    private void updateVersion() {
        alertDialog = new AlertDialog.Builder(guidePageActivity)
                .setCancelable(false)
                .setMessage("点击确定下载最新版本")
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) { dialog.dismiss();  } })
                .setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Uri uri = Uri.parse(updateUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        dialog.dismiss();  } })
                .create();
        alertDialog.show();
    }
    /**
     * Has only a confirm button and cannot be cancelled, so the user can only confirm to open
     * updateUrl.
     */
    private void updateVersionDialog() {
        alertDialog = new AlertDialog.Builder( guidePageActivity)
                .setCancelable(false)
                .setMessage("点击确定下载最新版本")
                .setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if(updateUrl!=null){
                            Uri uri = Uri.parse(updateUrl);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }
                    }}).create();
        alertDialog.show();
    }


    /**
     * Reads the installed versionCode through the static instance's package manager. It returns 0
     * if the lookup throws, so any positive server version then counts as newer.
     */
    public int getVersion() {
        int versionCode = 0;
        try {
            PackageInfo info = guidePageActivity.getPackageManager().getPackageInfo(guidePageActivity.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


}
