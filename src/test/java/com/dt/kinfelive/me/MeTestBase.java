package com.dt.kinfelive.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sample user 1 (李医生) logged in the way Login_1Activity leaves it: the account row, then the profile from initLogin. */
public abstract class MeTestBase extends AppTestBase {

    @Before
    public void login() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> row = new HashMap<>();
        row.put("uid", "1");
        row.put("token", "sample-token-1");
        row.put("pid", "100001");
        row.put("phone", "13800000001");
        row.put("state", "1");
        new MyDBOpenHelper(context).insertData("account", row);
        VolleyVO.accountData = null;
        TCApplication.mDate = null;
    }

    /** Fills TCApplication.mDate from the server, as VolleyVO.ismDate does on a screen's start. */
    protected static void profile() {
        TCApplication.setmDate(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> TCApplication.mDate != null));
    }

    protected static JsonObject user(String uid) {
        return StubServer.store().first("users", "uid", uid);
    }

    /** The visible texts under view, joined by "|". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof QMUIQQFaceView) sb.append(((QMUIQQFaceView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lays the window out (so lists bind their rows) and waits until its texts contain text. */
    protected static boolean shows(Activity activity, String text) {
        return waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            return texts(activity).contains(text);
        });
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    /** The visible text view under root showing exactly text, else the deepest view whose texts hold it (a row). */
    protected static View find(View root, String text) {
        View exact = exact(root, text);
        return exact != null ? exact : within(root, text);
    }

    private static View exact(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = exact(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View within(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = within(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return texts(root).contains(text) ? root : null;
    }

    /** Clicks the nearest clickable view around the one showing text. */
    protected static void click(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The texts of the newest dialog shown, "" when none. */
    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    protected static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
