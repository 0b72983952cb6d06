package com.dt.medical.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;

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
        VolleyVO.sip = context.getString(R.string.ip); // as the launcher (GuidePageActivity) sets it
        TCApplication.mDate = new UserData();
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
}
