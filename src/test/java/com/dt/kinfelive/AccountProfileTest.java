/*
 * Exercises PeinforActivity and the screens it opens against the stub server: showing and
 * renaming, editing fields that are sent only when the screen stops, uploading a cropped gallery
 * avatar, saving an introduction, logging out and the WeChat binding state. Profile rows are
 * QMUICommonListItemView items found by title through a depth-first walk of the view tree, and
 * dialog contents are found the same way by type. Checks compare what the screen shows with
 * TCApplication.mDate, the local account table and the server-side user record.
 */
package com.dt.kinfelive;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.personal.UpdateIntroductionActivity;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile, logging out, third-party binding: PeinforActivity and the screens it opens. */
public class AccountProfileTest extends AccountTestBase {

    /** The profile row titled title. */
    static QMUICommonListItemView row(View root, String title) {
        // Depth-first in child order: the first row whose title matches wins, and null means no
        // such row, so detail and tap throw on a wrong title.
        if (root instanceof QMUICommonListItemView && title.equals(((QMUICommonListItemView) root).getText().toString())) {
            return (QMUICommonListItemView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                QMUICommonListItemView found = row(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String detail(Activity a, String title) {
        return row(a.getWindow().getDecorView(), title).getDetailText().toString();
    }

    static void tap(Activity a, String title) {
        QMUICommonListItemView row = row(a.getWindow().getDecorView(), title);
        // Visible rows go through the base class tap like any other view.
        if (row.getVisibility() == View.GONE) {
            row.performClick(); // PeinforActivity hides its rows 手机号 and 第三方绑定: no finger reaches them
        } else {
            tap(row);
        }
    }

    /**
     * First view of type inside the most recent dialog, or null if it holds none.
     */
    private static <T extends View> T inDialog(Class<T> type) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An empty name is refused on the device with a toast; a name another user holds is refused by
     * the server, so that toast is polled; a free name must reach the row, the server record and
     * mDate.
     */
    @Test
    public void profileShowsTheServersDataAndRenames() {
        logIn("1");
        PeinforActivity a = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        assertEquals("李医生", detail(a, "昵称"));
        assertEquals("100001", detail(a, "刀特号"));
        assertEquals("北京 北京", detail(a, "地区"));
        tap(a, "昵称");
        inDialog(EditText.class).setText("");
        tapInDialog("确定");
        assertEquals("请填入昵称", ShadowToast.getTextOfLatestToast());
        inDialog(EditText.class).setText("王护士");
        tapInDialog("确定");
        assertTrue(waitFor(() -> "名称重复无法修改！".equals(ShadowToast.getTextOfLatestToast())));
        inDialog(EditText.class).setText("李大夫");
        tapInDialog("确定");
        assertTrue(waitFor(() -> "李大夫".equals(detail(a, "昵称"))));
        assertEquals("李大夫", user("uid", "1").get("userName").getAsString());
        assertEquals("李大夫", TCApplication.mDate.getUserName());
    }

    @Test
    public void editedFieldsAreSentWhenTheScreenStopsAndShownAgain() throws Exception {
        logIn("1");
        ActivityController<PeinforActivity> controller = Robolectric.buildActivity(PeinforActivity.class).setup();
        PeinforActivity a = controller.get();
        // Sex, signature, age and region are edited here but must stay local until the screen
        // stops.
        tap(a, "性别");
        tapInDialog("女");
        tap(a, "签名");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.push_edit)).setText(" ");
        tapInDialog("确定");
        // A signature of only a space counts as empty and is refused inside the same dialog.
        assertEquals("请填写完整", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMsg)).getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.push_edit)).setText("擅长调理脾胃");
        tapInDialog("确定");
        tap(a, "年龄");
        // 2015 is outside the allowed age range and only toasts; 1990 is accepted below.
        inDialog(NumberPicker.class).setValue(2015);
        tapInDialog("OK");
        assertEquals("年龄约束在18~100岁之间", ShadowToast.getTextOfLatestToast());
        tap(a, "年龄");
        inDialog(NumberPicker.class).setValue(1990);
        tapInDialog("OK");
        // The region picker needs the screen's region data, so the private flag isLoaded is polled
        // by reflection before the region row is tapped.
        java.lang.reflect.Field loaded = PeinforActivity.class.getDeclaredField("isLoaded");
        loaded.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return loaded.getBoolean(a);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        tap(a, "地区");
        inDialog(NumberPicker.class).setValue(4);
        tapInDialog("OK");
        assertEquals("广东 广州", detail(a, "地区"));
        // Before the stop the server still holds the old sex, which shows edits are not sent per
        // field.
        assertEquals("男", user("uid", "1").get("sex").getAsString());
        // Pausing and stopping sends all edits; the server record must then hold each one, with
        // the age stored as a date.
        controller.pause().stop();
        JsonObject u = user("uid", "1");
        assertTrue(waitFor(() -> "女".equals(TCApplication.mDate.getSex())));
        assertEquals("女", u.get("sex").getAsString());
        assertEquals("擅长调理脾胃", u.get("describe").getAsString());
        assertEquals("1990-03-15", u.get("age").getAsString());
        assertEquals("广东 广州", u.get("region").getAsString());
        // Clearing mDate and reloading it proves a new screen shows the saved values from the
        // server rather than leftovers.
        TCApplication.mDate = null;
        TCApplication.setmDate(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> TCApplication.mDate != null));
        PeinforActivity again = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        assertEquals("女", detail(again, "性别"));
        assertEquals("擅长调理脾胃", detail(again, "签名"));
        assertEquals("广东 广州", detail(again, "地区"));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedForReview() throws Exception {
        logIn("1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PeinforActivity a = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        tap(a, "头像");
        tapInDialog("从手机相册选择");
        ShadowActivity shadow = shadowOf(a);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with a content URI, which makes the screen start a crop for
        // result next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop result carries no data, so the test writes the cropped image itself as head.png
        // in the app's kinfelive folder under the movies directory.
        try (InputStream in = new java.io.FileInputStream("stubs/server/data/files/head1.png");
             FileOutputStream out = new FileOutputStream(new File(a.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/", "head.png"))) {
            in.transferTo(out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // After upload the avatar row shows the review state; the server's copy must match the
        // source file's size and mDate's head image state must be 3.
        assertTrue(waitFor(() -> "审核中".equals(detail(a, "头像"))));
        JsonObject u = user("uid", "1");
        File kept = new File("target/stub-uploads", u.get("headImageMin").getAsString().replace("/files/", ""));
        assertEquals(new File("stubs/server/data/files/head1.png").length(), kept.length());
        assertEquals(3, TCApplication.mDate.getHeadImageState());
    }

    /**
     * The introduction screen starts from the signature extra; an empty text only toasts, while a
     * filled one is saved to the preferences file Pu and the screen finishes at once, and the
     * server update is polled afterwards.
     */
    @Test
    public void introductionIsSavedOnTheServer() {
        logIn("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateIntroductionActivity.class).putExtra("signature", "护理小知识");
        UpdateIntroductionActivity a = Robolectric.buildActivity(UpdateIntroductionActivity.class, intent).setup().get();
        EditText text = a.findViewById(R.id.person_updatedit);
        assertEquals("护理小知识", text.getText().toString());
        text.setText("");
        tap(a.findViewById(R.id.uisubmit));
        assertEquals("抱歉，您填写的简介不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("十年护理经验");
        tap(a.findViewById(R.id.uisubmit));
        assertTrue(a.isFinishing());
        assertEquals("十年护理经验", a.getSharedPreferences("Pu", Context.MODE_PRIVATE).getString("upinformation", null));
        assertTrue(waitFor(() -> user("uid", "2").has("introduction")));
        assertEquals("十年护理经验", user("uid", "2").get("introduction").getAsString());
    }

    /**
     * Confirming logout must finish the screen, clear mDate and the account data, and set the
     * stored row of user 1 to state 2.
     */
    @Test
    public void logoutClearsTheAccount() {
        logIn("1");
        PeinforActivity a = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        tap(a.findViewById(R.id.topbar_right_btn));
        tapInDialog("确定");
        assertTrue(a.isFinishing());
        assertNull(TCApplication.mDate);
        assertNull(VolleyVO.getAccountData(a));
        assertEquals("2", new accountDao(new MyDBOpenHelper(a).getDb()).selectAccount(null, "1").get("state"));
    }

    /**
     * Without an openid both the profile row and the binding screen show unbound, and tapping
     * WeChat only toasts; after mDate gets an openid, a new binding screen built from the same
     * intent shows bound.
     */
    @Test
    public void thirdPartyBindingShowsWeChatState() {
        logIn("1");
        PeinforActivity a = Robolectric.buildActivity(PeinforActivity.class).setup().get();
        assertEquals("暂未绑定", detail(a, "第三方绑定"));
        tap(a, "第三方绑定");
        Intent next = shadowOf(a).getNextStartedActivity();
        ThirdpartybindingActivity t = Robolectric.buildActivity(ThirdpartybindingActivity.class, next).setup().get();
        assertEquals("暂未绑定", ((TextView) t.findViewById(R.id.wx_state)).getText().toString());
        tap(t.findViewById(R.id.wx_binding));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        TCApplication.mDate.setOpenid("wx-1");
        ThirdpartybindingActivity bound = Robolectric.buildActivity(ThirdpartybindingActivity.class, next).setup().get();
        assertEquals("已绑定", ((TextView) bound.findViewById(R.id.wx_state)).getText().toString());
    }
}
