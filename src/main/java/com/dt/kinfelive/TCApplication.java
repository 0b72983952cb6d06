package com.dt.kinfelive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.kinfelive.video.list.TCUserMgr;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.medical.bean.GardenMainBean;
import com.dt.medical.im.bean.MyExtensionModule;
import com.dt.medical.im.bean.MyPrivateConversationProvider;
import com.dt.medical.im.bean.MySystemTextMessage;
import com.dt.medical.im.bean.MySystemTextMessageProvider;
import com.dt.medical.im.bean.RedPackageItemProvider;
import com.dt.medical.im.bean.RedPackageMessage;
import com.dt.medical.net.NetUtils;
import com.dt.medical.net.Retrofit2Utils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the logged-in user (mDate), the WeChat API and the stack of open
 * activities. init() is called by every base activity and sets the SDKs up once.
 */
public class TCApplication extends Application {

    /** WeChat open-platform app id; none is configured here, so the WeChat calls answer "not installed". */
    public static final String WX_APP_ID = "";

    private static TCApplication instance;
    public static UserData mDate;
    /** False only while the server can't be reached (a silent login's NetworkError); a new process starts true. */
    public static boolean initLoginState = true;
    public static IWXAPI iwxapi;
    public static Drawable icoo_xin;
    public GardenMainBean mGardenMainBean;

    private final List<Activity> activities = new LinkedList<>();
    private boolean inited;

    public static TCApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public void init() {
        if (inited) {
            return;
        }
        inited = true;
        Retrofit2Utils.setContext(this);
        NetUtils.initNet();
        TCUserMgr.getInstance().initContext(this);
        getIwxapi(this);
        icoo_xin = getResources().getDrawable(R.mipmap.ic_aixin);
        RongIM.registerMessageType(MySystemTextMessage.class);
        RongIM.registerMessageTemplate(new MySystemTextMessageProvider());
        RongIM.registerMessageType(RedPackageMessage.class);
        RongIM.registerMessageTemplate(new RedPackageItemProvider());
        RongIM.getInstance().registerConversationTemplate(new MyPrivateConversationProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
    }

    public static IWXAPI getIwxapi(Context context) {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
            iwxapi.registerApp(WX_APP_ID);
        }
        return iwxapi;
    }

    public void addActivity(Activity activity) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Completes a login made in the app the way the start's silent login does (token refresh, IM signature,
     * live-room login, TCUserMgr user, auto_login): through the newest open main screen or feed.
     */
    public void initseifLogin() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.isFinishing() || a.isDestroyed()) {
                continue;
            }
            if (a instanceof MainActivity) {
                ((MainActivity) a).initseifLogin();
                return;
            } else if (a instanceof TCVodPlayerActivity) {
                ((TCVodPlayerActivity) a).initseifLogin();
                return;
            }
        }
    }

    /** Finishes every activity still open, newest first. */
    public void finishActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Fills mDate for the stored account: the server's initLogin answers the profile of the token
     * kept in the account row.
     */
    public static void setmDate(Context context) {
        Map<String, String> account = VolleyVO.getAccountData(context);
        if (account == null) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("token", account.get("token"));
        StringRequest request = new StringRequest(Request.Method.POST, VolleyVO.getsIp(context) + "/AppUserLogin/initLogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, String> result = s == null ? null : MapUtil.strJsonChangeMap(s);
                if (result != null && "1".equals(result.get("state"))) {
                    mDate = new Gson().fromJson(result.get("userData"), UserData.class);
                }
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
        new VolleyVO(context).getMyQueue().add(request);
    }
}
