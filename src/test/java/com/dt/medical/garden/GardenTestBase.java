package com.dt.medical.garden;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

/** The garden's tests: a sample user logged in as Login_1Activity.saveLogin leaves it, and looks at the store. */
public abstract class GardenTestBase extends AppTestBase {

    protected static void logIn(String uid) {
        VolleyVO.accountData = null;
        JsonObject u = user(uid);
        if (!u.has("token")) {
            u.addProperty("token", "test-token-" + uid);
        }
        Map<String, String> row = new HashMap<>();
        for (String key : new String[]{"uid", "token", "pid", "phone"}) {
            row.put(key, u.get(key).getAsString());
        }
        row.put("state", "1");
        new MyDBOpenHelper(RuntimeEnvironment.getApplication()).insertData("account", row);
        TCApplication.setmDate(RuntimeEnvironment.getApplication());
        waitFor(() -> TCApplication.mDate != null);
    }

    protected static JsonObject user(String uid) {
        return StubServer.store().first("users", "uid", uid);
    }

    protected static JsonObject first(String collection, String field, String value) {
        return StubServer.store().first(collection, field, value);
    }

    protected static long num(JsonObject o, String field) {
        return (long) o.get(field).getAsDouble();
    }

    protected static boolean toasted(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
