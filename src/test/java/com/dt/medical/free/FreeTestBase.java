package com.dt.medical.free;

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
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A sample user logged in as Login_1Activity.saveLogin leaves it, and ways to look at the screens. */
public abstract class FreeTestBase extends AppTestBase {

    /** Logs in sample user uid (1 李医生, 2 王护士) with token. */
    protected static void login(String uid, String token) {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject u = StubServer.store().first("users", "uid", uid);
        u.addProperty("token", token);
        Map<String, String> row = new HashMap<>();
        row.put("uid", uid);
        row.put("token", token);
        row.put("pid", u.get("pid").getAsString());
        row.put("phone", u.get("phone").getAsString());
        row.put("state", "1");
        new MyDBOpenHelper(context).getDb().delete("account", null, null);
        new MyDBOpenHelper(context).insertData("account", row);
        VolleyVO.accountData = null;
        TCApplication.mDate = new UserData();
    }

    /** The visible texts under view, joined by "|", after laying the window out. */
    protected static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Waits until the texts under view contain text. */
    protected static boolean shows(View view, String text) {
        return waitFor(() -> texts(view).contains(text));
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the newest dialog shows text; returns it. */
    protected static Dialog dialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog " + text, d);
        org.junit.Assert.assertTrue(texts(d.getWindow().getDecorView()), texts(d.getWindow().getDecorView()).contains(text));
        return d;
    }

    /** The first row of list whose texts contain text, or null. */
    protected static View row(ViewGroup list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The activity activity started next (waiting for the server), started the same way under Robolectric. */
    protected static <T extends Activity> T next(Activity activity, Class<T> expected) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static JsonObject record(String collection, String field, String value) {
        return StubServer.store().first(collection, field, value);
    }

    protected static String str(JsonObject o, String field) {
        return o != null && o.has(field) ? o.get(field).getAsString() : "";
    }
}
