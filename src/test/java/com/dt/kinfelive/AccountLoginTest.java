/*
 * Drives the login screens under Robolectric against a stub server and checks what each flow
 * leaves behind: the local account row read through accountDao, TCApplication.mDate, the server's
 * user records, and the session held by the live room, TCUserMgr and the Rong chat client. Tests
 * build activities, type into fields, tap views, and poll with waitFor for results that arrive
 * later from the network. WeChat login is simulated by handing WXEntryActivity the response bundle
 * the WeChat SDK delivers, then following it to BindingPhoneActivity. The helpers for user
 * records, codes and activity hand-off (tap, user, lastCode, next and the rest) are inherited from
 * AccountTestBase.
 */
package com.dt.kinfelive;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.wxapi.WXEntryActivity;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.util.LabelsView;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (and the session it completes), WeChat login with a phone bound, tags chosen after login. */
public class AccountLoginTest extends AccountTestBase {

    /**
     * Passes null for both selection arguments; the tests read an empty map as no stored account.
     */
    private static Map<String, String> account() {
        return new accountDao(new MyDBOpenHelper(RuntimeEnvironment.getApplication()).getDb()).selectAccount(null, null);
    }

    private static void type(Login_1Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The login and binding screens both show validation and server errors in the view alertMsg.
     */
    private static String alert(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.alertMsg)).getText().toString();
    }

    /**
     * After a correct password the activity must finish and start LoginLabelActivity, and the
     * stored row must hold uid 1 and the same token the stub server keeps for that user.
     */
    @Test
    public void passwordLoginStoresTheAccountAndOpensTheTags() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        type(a, R.id.user_name, "13800000001");
        type(a, R.id.password, "Doctor123456");
        tap(a.findViewById(R.id.login_btn));
        // Login goes over the network, so finishing is polled rather than checked right after the
        // tap.
        assertTrue(waitFor(a::isFinishing));
        assertEquals(LoginLabelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> row = account();
        assertEquals("1", row.get("uid"));
        assertEquals(user("uid", "1").get("token").getAsString(), row.get("token"));
        assertEquals("李医生", TCApplication.mDate.getUserName());
    }

    /**
     * A short phone fails the format check and a missing password fails next; both alerts are read
     * right after the tap. Only the wrong password reaches the server, so that alert is polled.
     */
    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        type(a, R.id.user_name, "1380000");
        tap(a.findViewById(R.id.login_btn));
        assertEquals("手机号格式不正确", alert(a));
        type(a, R.id.user_name, "13800000001");
        tap(a.findViewById(R.id.login_btn));
        assertEquals("请输入密码", alert(a));
        type(a, R.id.password, "Wrong1234567");
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> "手机号或密码错误".equals(alert(a))));
        assertFalse(a.isFinishing());
        // A refused login must not leave an account row behind.
        assertTrue(account().isEmpty());
    }

    @Test
    public void codeLoginWithTheServersCodeAndNotAnother() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        // Switches the screen from password to code login before the phone is typed.
        tap(a.findViewById(R.id.switch_mode));
        type(a, R.id.user_name, "13800000002");
        tap(a.findViewById(R.id.code_btn));
        codeSent(a);
        String code = lastCode("13800000002");
        // Picks a code that surely differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(a, R.id.code_number, code.equals("000000") ? "111111" : "000000");
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(alert(a))));
        type(a, R.id.code_number, code);
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(a::isFinishing));
        assertEquals("2", account().get("uid"));
    }

    /**
     * Robolectric has no WeChat installed, so the login button only shows the toast.
     */
    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        tap(a.findViewById(R.id.wx_login));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the binding screen straight from the extras WXEntryActivity would pass, with sex
     * given as "2" and an empty avatar URL.
     */
    private static BindingPhoneActivity binding(String openid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class)
                .putExtra("openid", openid).putExtra("nickname", "微信用户").putExtra("sex", "2").putExtra("headimgurl", "");
        return Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
    }

    /**
     * Requests a code for phone, waits until the screen reports it sent, then types the code the
     * stub server recorded for that phone.
     */
    private static void sendCode(BindingPhoneActivity b, String phone) {
        ((EditText) b.findViewById(R.id.user_name)).setText(phone);
        tap(b.findViewById(R.id.code_btn));
        codeSent(b);
        ((EditText) b.findViewById(R.id.code_number)).setText(lastCode(phone));
    }

    /** The login screen below the binding screen takes up its result on resume. */
    private static void loginScreenResumes() {
        // A fresh login screen that finishes during setup shows it took up the login the binding
        // screen left for it.
        ActivityController<Login_1Activity> login = Robolectric.buildActivity(Login_1Activity.class).setup();
        assertTrue(login.get().isFinishing());
    }

    /** What the WeChat app hands WXEntryActivity after the user allowed the login: SendAuth's answer with its code. */
    private static BindingPhoneActivity fromWeChat(String code) {
        // Packs an ERR_OK SendAuth response with state "login" the way the SDK ships it: the
        // response fields, the token key, and a content URI carrying the app's WX_APP_ID.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + TCApplication.WX_APP_ID;
        args.bundle = bundle;
        // send must succeed and start WXEntryActivity of this package; that activity is then built
        // from the same intent so it handles the response and opens BindingPhoneActivity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return next(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get(), BindingPhoneActivity.class);
    }

    /**
     * The stub server turns code wx-login-code-7 into openid wx-openid-7 and a nickname; the sex
     * extra "2" ends up in the server record as 女.
     */
    @Test
    public void weChatLoginBindsAPhoneAndLogsIn() {
        BindingPhoneActivity b = fromWeChat("wx-login-code-7");
        assertEquals("wx-openid-7|微信小林|2", b.getIntent().getStringExtra("openid") + "|" + b.getIntent().getStringExtra("nickname")
                + "|" + b.getIntent().getStringExtra("sex"));
        sendCode(b, "13900000007");
        tap(b.findViewById(R.id.bind_submit));
        assertTrue(waitFor(b::isFinishing));
        JsonObject u = user("phone", "13900000007");
        assertEquals("wx-openid-7|微信小林|女", u.get("openid").getAsString() + "|" + u.get("userName").getAsString() + "|" + u.get("sex").getAsString());
        loginScreenResumes();
        assertEquals(u.get("uid").getAsString(), account().get("uid"));
        assertEquals("wx-openid-7", TCApplication.mDate.getOpenid());
    }

    private static void loginAs(Login_1Activity a, String phone, String password) {
        type(a, R.id.user_name, phone);
        type(a, R.id.password, password);
        tap(a.findViewById(R.id.login_btn));
    }

    /** Who the live room, TCUserMgr and the chat hold as logged in, joined by "|". */
    private static String session() {
        LoginInfo live;
        try {
            java.lang.reflect.Field self = MLVBLiveRoom.class.getDeclaredField("mSelf");
            self.setAccessible(true);
            live = (LoginInfo) self.get(MLVBLiveRoom.sharedInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return (live == null ? null : live.userID) + "|" + com.dt.kinfelive.live.util.TCUserMgr.getInstance().getUserId()
                + "|" + io.rong.imlib.RongIMClient.getInstance().getCurrentUserId();
    }

    /**
     * Starts from the launcher: permissions are granted and isFirstRun is cleared before
     * GuidePageActivity starts the feed. Tapping attention while logged out leads through a dialog
     * to the login screen; once auto_login is set the same tap opens MainActivity, all three
     * session holders must name user 1, and the publish popup must start the anchor screen for
     * room daoteLive1.
     */
    @Test
    public void loginFromTheFeedCompletesTheSessionForGoingLive() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        tap(guide.findViewById(R.id.btn_cancel_m));
        TCVodPlayerActivity feed = Robolectric.buildActivity(TCVodPlayerActivity.class, nextIntent(guide, TCVodPlayerActivity.class)).setup().get();
        tap(feed.findViewById(R.id.attention));
        tapInDialog("前往登录");
        loginAs(next(feed, Login_1Activity.class), "13800000001", "Doctor123456");
        assertTrue(waitFor(() -> app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", false)));
        tap(feed.findViewById(R.id.attention));
        MainActivity main = next(feed, MainActivity.class);
        assertEquals("1|1|1", session());
        tap(main.findViewById(R.id.img_protruding));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_resale));
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] anchor = new Intent[1]; // passing over the login's tags screen and a second feed the guide may start
        assertTrue(waitFor(() -> (anchor[0] = started(main, TCPlanAnchorActivity.class)) != null));
        assertEquals("daoteLive1", anchor[0].getStringExtra("room_id"));
    }

    /**
     * After logging user 1 out through the profile screen, logging in as user 2 must replace user
     * 1 in the live room, TCUserMgr and the chat; the session string is the failure message.
     */
    @Test
    public void loginAsAnotherUserAfterLoggingOutHoldsThemEverywhere() {
        logIn("1");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> "1".equals(com.dt.kinfelive.live.util.TCUserMgr.getInstance().getUserId())));
        PeinforActivity profile = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        tap(profile.findViewById(R.id.topbar_right_btn));
        tapInDialog("确定");
        assertNull(TCApplication.mDate);
        loginAs(Robolectric.buildActivity(Login_1Activity.class).setup().get(), "13800000002", "Nurse1234567");
        assertTrue(session(), waitFor(() -> "2|2|2".equals(session())));
        assertEquals("王护士", TCApplication.mDate.getUserName());
    }

    /**
     * User 1 already has openid wx-old; binding that phone to wx-new raises a confirmation dialog,
     * and confirming moves the phone to the new openid and sets loginMap.
     */
    @Test
    public void phoneOfAnotherWeChatIsReboundAfterConfirming() {
        user("uid", "1").addProperty("openid", "wx-old");
        BindingPhoneActivity b = binding("wx-new");
        sendCode(b, "13800000001");
        tap(b.findViewById(R.id.bind_submit));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        tapInDialog("确定");
        assertTrue(waitFor(b::isFinishing));
        assertEquals("wx-new", user("uid", "1").get("openid").getAsString());
        assertNotNull(Login_1Activity.loginMap);
    }

    /**
     * Skipping creates a WeChat-only user under the default nickname with no phone field, and the
     * profile then shows the phone as unbound.
     */
    @Test
    public void skippingTheBindingLogsInWithWeChatAlone() {
        BindingPhoneActivity b = binding("wx-only");
        tap(b.findViewById(R.id.bind_skip));
        tapInDialog("确定");
        assertTrue(waitFor(b::isFinishing));
        JsonObject u = user("openid", "wx-only");
        assertEquals("微信用户", u.get("userName").getAsString());
        assertFalse(u.has("phone"));
        loginScreenResumes();
        assertEquals("暂未绑定", TCApplication.mDate.getPhone());
    }

    /**
     * A six-digit wrong code goes to the server, so that alert is polled; "12" is refused on the
     * device at once. Neither attempt may give user 2 an openid.
     */
    @Test
    public void bindingRefusesAWrongCode() {
        BindingPhoneActivity b = binding("wx-openid-2");
        sendCode(b, "13800000002");
        ((EditText) b.findViewById(R.id.code_number)).setText(lastCode("13800000002").equals("000000") ? "111111" : "000000");
        tap(b.findViewById(R.id.bind_submit));
        assertTrue(waitFor(() -> "验证码错误".equals(alert(b))));
        ((EditText) b.findViewById(R.id.code_number)).setText("12");
        tap(b.findViewById(R.id.bind_submit));
        assertEquals("手机号或验证码错误", alert(b));
        assertFalse(user("uid", "2").has("openid"));
    }

    /**
     * Submitting with nothing selected only toasts; choosing the first and third of the five
     * labels updates the count line and stores exactly two rows for user 1, none of them with
     * superTalkLabelId 2.
     */
    @Test
    public void chosenTagsAreStoredForTheUser() {
        logIn("1");
        LoginLabelActivity a = Robolectric.buildActivity(LoginLabelActivity.class).setup().get();
        LabelsView labels = a.findViewById(R.id.labels);
        assertTrue(waitFor(() -> labels.getChildCount() == 5));
        tap(a.findViewById(R.id.submit_data));
        assertTrue(waitFor(() -> "请选择您的标签！".equals(ShadowToast.getTextOfLatestToast())));
        tap(labels.getChildAt(0));
        tap(labels.getChildAt(2));
        assertEquals("为自己添加标签（已选择2个）", ((TextView) a.findViewById(R.id.label_count)).getText().toString());
        tap(a.findViewById(R.id.submit_data));
        assertTrue(waitFor(a::isFinishing));
        assertEquals(2, StubServer.store().count("userLabels", "userId", "1"));
        assertNull(StubServer.store().first("userLabels", "superTalkLabelId", "2"));
    }
}
