package com.dt.kinfelive;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.util.LabelsView;
import com.google.gson.JsonObject;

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

/** J02 log in, J03 WeChat login with a phone bound, J04 tags chosen after login. */
public class AccountLoginTest extends AccountTestBase {

    private static Map<String, String> account() {
        return new accountDao(new MyDBOpenHelper(RuntimeEnvironment.getApplication()).getDb()).selectAccount(null, null);
    }

    private static void type(Login_1Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String alert(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.alertMsg)).getText().toString();
    }

    @Test
    public void passwordLoginStoresTheAccountAndOpensTheTags() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        type(a, R.id.user_name, "13800000001");
        type(a, R.id.password, "Doctor123456");
        a.findViewById(R.id.login_btn).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals(LoginLabelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> row = account();
        assertEquals("1", row.get("uid"));
        assertEquals(user("uid", "1").get("token").getAsString(), row.get("token"));
        assertEquals("李医生", TCApplication.mDate.getUserName());
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        type(a, R.id.user_name, "1380000");
        a.findViewById(R.id.login_btn).performClick();
        assertEquals("手机号格式不正确", alert(a));
        type(a, R.id.user_name, "13800000001");
        a.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入密码", alert(a));
        type(a, R.id.password, "Wrong1234567");
        a.findViewById(R.id.login_btn).performClick();
        assertTrue(waitFor(() -> "手机号或密码错误".equals(alert(a))));
        assertFalse(a.isFinishing());
        assertTrue(account().isEmpty());
    }

    @Test
    public void codeLoginWithTheServersCodeAndNotAnother() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        a.findViewById(R.id.switch_mode).performClick();
        type(a, R.id.user_name, "13800000002");
        a.findViewById(R.id.code_btn).performClick();
        codeSent(a);
        String code = lastCode("13800000002");
        type(a, R.id.code_number, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.login_btn).performClick();
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(alert(a))));
        type(a, R.id.code_number, code);
        a.findViewById(R.id.login_btn).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals("2", account().get("uid"));
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        Login_1Activity a = Robolectric.buildActivity(Login_1Activity.class).setup().get();
        a.findViewById(R.id.wx_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    private static BindingPhoneActivity binding(String openid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class)
                .putExtra("openid", openid).putExtra("nickname", "微信用户").putExtra("sex", "2").putExtra("headimgurl", "");
        return Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
    }

    private static void sendCode(BindingPhoneActivity b, String phone) {
        ((EditText) b.findViewById(R.id.user_name)).setText(phone);
        b.findViewById(R.id.code_btn).performClick();
        codeSent(b);
        ((EditText) b.findViewById(R.id.code_number)).setText(lastCode(phone));
    }

    /** The login screen below the binding screen takes up its result on resume. */
    private static void loginScreenResumes() {
        ActivityController<Login_1Activity> login = Robolectric.buildActivity(Login_1Activity.class).setup();
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void weChatAccountBindsAPhoneAndLogsIn() {
        BindingPhoneActivity b = binding("wx-openid-2");
        sendCode(b, "13800000002");
        b.findViewById(R.id.bind_submit).performClick();
        assertTrue(waitFor(b::isFinishing));
        assertEquals("wx-openid-2", user("phone", "13800000002").get("openid").getAsString());
        loginScreenResumes();
        assertEquals("2", account().get("uid"));
        assertEquals("wx-openid-2", TCApplication.mDate.getOpenid());
    }

    @Test
    public void phoneOfAnotherWeChatIsReboundAfterConfirming() {
        user("uid", "1").addProperty("openid", "wx-old");
        BindingPhoneActivity b = binding("wx-new");
        sendCode(b, "13800000001");
        b.findViewById(R.id.bind_submit).performClick();
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        tapInDialog("确定");
        assertTrue(waitFor(b::isFinishing));
        assertEquals("wx-new", user("uid", "1").get("openid").getAsString());
        assertNotNull(Login_1Activity.loginMap);
    }

    @Test
    public void skippingTheBindingLogsInWithWeChatAlone() {
        BindingPhoneActivity b = binding("wx-only");
        b.findViewById(R.id.bind_skip).performClick();
        tapInDialog("确定");
        assertTrue(waitFor(b::isFinishing));
        JsonObject u = user("openid", "wx-only");
        assertEquals("微信用户", u.get("userName").getAsString());
        assertFalse(u.has("phone"));
        loginScreenResumes();
        assertEquals("暂未绑定", TCApplication.mDate.getPhone());
    }

    @Test
    public void bindingRefusesAWrongCode() throws InterruptedException {
        BindingPhoneActivity b = binding("wx-openid-2");
        sendCode(b, "13800000002");
        ((EditText) b.findViewById(R.id.code_number)).setText(lastCode("13800000002").equals("000000") ? "111111" : "000000");
        b.findViewById(R.id.bind_submit).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(alert(b))));
        ((EditText) b.findViewById(R.id.code_number)).setText("12");
        Thread.sleep(1100); // a second tap within a second is dropped as a double tap
        b.findViewById(R.id.bind_submit).performClick();
        assertEquals("手机号或验证码错误", alert(b));
        assertFalse(user("uid", "2").has("openid"));
    }

    @Test
    public void chosenTagsAreStoredForTheUser() {
        logIn("1");
        LoginLabelActivity a = Robolectric.buildActivity(LoginLabelActivity.class).setup().get();
        LabelsView labels = a.findViewById(R.id.labels);
        assertTrue(waitFor(() -> labels.getChildCount() == 5));
        a.findViewById(R.id.submit_data).performClick();
        assertTrue(waitFor(() -> "请选择您的标签！".equals(ShadowToast.getTextOfLatestToast())));
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        assertEquals("为自己添加标签（已选择2个）", ((TextView) a.findViewById(R.id.label_count)).getText().toString());
        a.findViewById(R.id.submit_data).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals(2, StubServer.store().count("userLabels", "userId", "1"));
        assertNull(StubServer.store().first("userLabels", "superTalkLabelId", "2"));
    }
}
