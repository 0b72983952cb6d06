package com.dt.medical.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/** Sample user 1 (李医生) logged in as Login_1Activity.saveLogin leaves it; view and store helpers. */
public abstract class CommunityTestBase extends AppTestBase {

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
        TCApplication.mDate = new UserData();
    }

    /** The visible texts under view, joined by "|". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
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

    /** The child of list (a row) whose texts contain text, or null; the window is laid out first. */
    protected static View row(ViewGroup list, String text) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view under root whose text is text (a dialog's button). */
    protected static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Clicks past the app's one-second double-tap guard. */
    protected static void click(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    protected static List<JsonObject> stored(String collection) {
        return StubServer.store().all(collection);
    }

    protected static boolean has(String collection, String field, String value, String field2, String value2) {
        return !StubServer.store().where(collection, o -> value.equals(str(o, field)) && value2.equals(str(o, field2))).isEmpty();
    }

    protected static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }
}
