package com.dt.kinfelive;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/** The account screens' tests: each starts logged out; helpers log a sample user in and read the server's SMS codes. */
public abstract class AccountTestBase extends AppTestBase {

    @Before
    public void loggedOut() {
        TCApplication.mDate = null;
        VolleyVO.accountData = null;
        Login_1Activity.loginMap = null;
        TCApplication.initLoginState = true; // as a new process starts
    }

    protected static JsonObject user(String field, String value) {
        return StubServer.store().first("users", field, value);
    }

    /** Stores the account row of user uid as Login_1Activity.saveLogin does and lets TCApplication fetch its profile. */
    protected static void logIn(String uid) {
        JsonObject u = user("uid", uid);
        if (!u.has("token")) {
            u.addProperty("token", "test-token-" + uid);
        }
        Map<String, String> row = new HashMap<>();
        for (String key : new String[]{"uid", "token", "pid", "phone"}) {
            row.put(key, u.has(key) ? u.get(key).getAsString() : "");
        }
        row.put("state", "1");
        new MyDBOpenHelper(RuntimeEnvironment.getApplication()).insertData("account", row);
        TCApplication.setmDate(RuntimeEnvironment.getApplication());
        waitFor(() -> TCApplication.mDate != null);
    }

    /** Waits until the screen has taken up the server's reply that the SMS code was sent. */
    protected static void codeSent(android.app.Activity a) {
        org.junit.Assert.assertTrue(waitFor(() -> String.valueOf(((TextView) a.findViewById(R.id.alertMsg)).getText()).startsWith("已发送")));
    }

    /** The newest SMS code the server sent to phone. */
    protected static String lastCode(String phone) {
        List<JsonObject> sent = StubServer.store().where("smsCodes", "phone", phone);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).get("code").getAsString();
    }

    /** The shown view under root whose text is text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with text in the dialog shown last (or the item around it that takes the tap). */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }
}
