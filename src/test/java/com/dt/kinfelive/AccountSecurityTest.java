/*
 * Drives the phone and password screens opened from the profile screen against StubServer, and
 * checks the alert text on screen, the server's store and the local account table. Each test logs
 * a sample user in with logIn, then opens the screen under test with fromProfile, which keeps the
 * PeinforActivity it built in profile. SMS codes are read back from the store with lastCode after
 * codeSent confirms the reply arrived. Every step that needs a server reply is wrapped in waitFor,
 * since the screens update only once the main looper has handled the reply.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding or changing my phone, setting or resetting my password: the screens PeinforActivity opens. */
public class AccountSecurityTest extends AccountTestBase {

    /**
     * The profile screen built by the latest fromProfile call; the password-reset test later
     * checks that this same instance was finished.
     */
    private static PeinforActivity profile;

    /** The screen PeinforActivity opens from its row titled title. */
    private static Intent fromProfile(String title) {
        // A fresh profile screen is built on each call, and the result is null when the row shows
        // a dialog instead of starting a screen.
        profile = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        AccountProfileTest.tap(profile, title);
        return shadowOf(profile).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Precondition: code is not null, so codeSent must have passed before lastCode is read. The
     * result always differs from code: "000000" maps to "111111", and any other code maps to
     * "000000".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void phoneIsVerifiedThenChanged() {
        logIn("1");
        Intent intent = fromProfile("手机号");
        assertEquals(AuthenticationPhoneActivity.class.getName(), intent.getComponent().getClassName());
        AuthenticationPhoneActivity verify = Robolectric.buildActivity(AuthenticationPhoneActivity.class, intent).setup().get();
        // The masked number keeps the first three and the last four digits of 13800000001.
        assertEquals("您绑定的手机号为138*****0001", text(verify, R.id.phone));
        tap(verify.findViewById(R.id.code_btn));
        codeSent(verify);
        // A wrong code is tried first: the error message must appear and the screen must stay
        // open. Only then is the real code entered.
        type(verify, R.id.code_number, wrong(lastCode("13800000001")));
        tap(verify.findViewById(R.id.verify_submit));
        assertTrue(waitFor(() -> "验证码错误".equals(text(verify, R.id.alertMsg))));
        type(verify, R.id.code_number, lastCode("13800000001"));
        tap(verify.findViewById(R.id.verify_submit));
        // Passing verification finishes this screen and starts the phone-change screen, read back
        // through the next started intent.
        assertTrue(waitFor(verify::isFinishing));
        Intent next = shadowOf(verify).getNextStartedActivity();
        UpdataPhoneActivity change = Robolectric.buildActivity(UpdataPhoneActivity.class, next).setup().get();
        // The store is expected to already hold a user with 13800000002, so the code request is
        // refused before any code is sent.
        type(change, R.id.user_name, "13800000002");
        tap(change.findViewById(R.id.code_btn));
        assertTrue(waitFor(() -> "该手机号已注册".equals(text(change, R.id.alertMsg))));
        type(change, R.id.user_name, "13900000009");
        tap(change.findViewById(R.id.code_btn));
        codeSent(change);
        type(change, R.id.code_number, lastCode("13900000009"));
        tap(change.findViewById(R.id.login_btn));
        assertTrue(waitFor(change::isFinishing));
        // The new number must reach both the server's user record and the in-memory profile in
        // TCApplication.
        assertEquals("13900000009", user("uid", "1").get("phone").getAsString());
        assertEquals("13900000009", TCApplication.mDate.getPhone());
    }

    @Test
    public void accountWithoutPhoneBindsOne() {
        // A user with no phone and an empty password; logIn("3") expects the store's insert to
        // give this record uid 3.
        JsonObject u = new JsonObject();
        u.addProperty("pid", "100003");
        u.addProperty("userName", "微信用户");
        u.addProperty("openid", "wx-3");
        u.addProperty("password", "");
        StubServer.store().insert("users", "uid", u);
        logIn("3");
        // For an account with no phone, the password row starts nothing and shows a dialog
        // instead.
        assertNull(fromProfile("修改密码"));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对不起，您还未绑定手机号无法设置密码"));
        Intent intent = fromProfile("手机号");
        UpdataPhoneActivity bind = Robolectric.buildActivity(UpdataPhoneActivity.class, intent).setup().get();
        assertEquals("绑定手机号", text(bind, R.id.titleText));
        type(bind, R.id.user_name, "13900000003");
        // No code was requested, so this check runs without a server round trip; that is why the
        // alert is read at once, without waitFor.
        type(bind, R.id.code_number, "123");
        tap(bind.findViewById(R.id.login_btn));
        assertEquals("手机号或验证码错误", text(bind, R.id.alertMsg));
        tap(bind.findViewById(R.id.code_btn));
        codeSent(bind);
        type(bind, R.id.code_number, wrong(lastCode("13900000003")));
        tap(bind.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> "验证码错误".equals(text(bind, R.id.alertMsg))));
        type(bind, R.id.code_number, lastCode("13900000003"));
        tap(bind.findViewById(R.id.login_btn));
        assertTrue(waitFor(bind::isFinishing));
        // The assertion reads u itself, so it passes only if the store updates the same object the
        // test inserted.
        assertEquals("13900000003", u.get("phone").getAsString());
    }

    @Test
    public void aCodeCanBeAskedAgainAfterTheServerRefusedOne() {
        logIn("1");
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class, fromProfile("修改密码")).setup().get();
        type(a, R.id.user_name, "13800000008");
        tap(a.findViewById(R.id.code_btn));
        // 13800000008 belongs to no user, so the request is refused; the second request below
        // proves the code button works again after a refusal.
        assertTrue(waitFor(() -> "该手机号未注册".equals(text(a, R.id.alertMsg))));
        type(a, R.id.user_name, "13800000001");
        tap(a.findViewById(R.id.code_btn));
        codeSent(a);
    }

    @Test
    public void passwordIsResetWithAnSmsCodeAndTheSessionEnds() {
        logIn("1");
        Intent intent = fromProfile("修改密码");
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();
        assertEquals("重置密码", text(a, R.id.titleText));
        type(a, R.id.user_name, "13800000001");
        tap(a.findViewById(R.id.code_btn));
        codeSent(a);
        // The screen checks format, then the match between both fields, then the code. Each step
        // below fixes one error and expects the next. Twelve lowercase letters fail the mixed-case
        // rule.
        type(a, R.id.pass_wordOne, "abcdefghijkl");
        type(a, R.id.pass_wordTwo, "abcdefghijkl");
        type(a, R.id.code_number, wrong(lastCode("13800000001")));
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> "密码为12~32位混合大小写字母数字".equals(text(a, R.id.alertMsg))));
        type(a, R.id.pass_wordOne, "NewPass123456");
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> "两次密码不一致".equals(text(a, R.id.alertMsg))));
        type(a, R.id.pass_wordTwo, "NewPass123456");
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> "验证码错误".equals(text(a, R.id.alertMsg))));
        type(a, R.id.code_number, lastCode("13800000001"));
        tap(a.findViewById(R.id.login_btn));
        assertTrue(waitFor(a::isFinishing));
        assertEquals("重置密码成功，请用新密码重新登录", ShadowToast.getTextOfLatestToast());
        // A successful reset also finishes the profile screen and clears the session. It marks the
        // local account row with state "2", and it removes the server token, so the old session
        // can no longer be used.
        assertTrue(profile.isFinishing());
        assertNull(TCApplication.mDate);
        assertEquals("2", new accountDao(new MyDBOpenHelper(a).getDb()).selectAccount(null, "1").get("state"));
        assertEquals("NewPass123456", user("uid", "1").get("password").getAsString());
        assertFalse(user("uid", "1").has("token"));
    }
}
