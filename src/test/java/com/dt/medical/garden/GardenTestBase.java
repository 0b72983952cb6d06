package com.dt.medical.garden;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.views.WaterFlake;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The garden's tests: a sample user logged in as Login_1Activity.saveLogin leaves it, and looks at the store. */
public abstract class GardenTestBase extends AppTestBase {

    /**
     * A water ball counting down ticks on its own Timer thread until its seconds run out, posting a new text each
     * second; left running it would lay a text out in the next test before Robolectric has set it up. Without its
     * seconds (WaterFlake.secondsMap) the timer stops at its next tick.
     */
    @After
    public void stopWaterCountdowns() throws ReflectiveOperationException {
        Field seconds = WaterFlake.class.getDeclaredField("secondsMap");
        seconds.setAccessible(true);
        boolean running = false;
        for (Activity a : openActivities()) {
            running |= stopCountdowns(a.getWindow().getDecorView(), seconds);
        }
        settle(running ? 1200 : 0);
    }

    private static boolean stopCountdowns(View v, Field seconds) throws IllegalAccessException {
        boolean running = false;
        if (v instanceof WaterFlake && !((Map<?, ?>) seconds.get(v)).isEmpty()) {
            ((Map<?, ?>) seconds.get(v)).clear();
            running = true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            running |= stopCountdowns(((ViewGroup) v).getChildAt(i), seconds);
        }
        return running;
    }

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

    /** On SubmitCodeActivity: the address given in its dialog, then the order submitted. */
    public static void sendToAddress(Activity order) {
        tap(order.findViewById(R.id.relative_address));
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.user_name)).setText("李医生");
        ((EditText) address.findViewById(R.id.phone_number_edit)).setText("13800000001");
        ((EditText) address.findViewById(R.id.area_edit)).setText("北京市东城区");
        ((EditText) address.findViewById(R.id.address_edit)).setText("和平里街道1号");
        tap(address.findViewById(R.id.submit_btn));
        tap(order.findViewById(R.id.submit_code_btn));
    }

    /** MainActivity as the launcher starts it, then its tab button tapped; the tab's fragment. */
    protected static androidx.fragment.app.Fragment tab(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager);
    }

    /** The garden tab (药园) of MainActivity. */
    protected static GardenFragment gardenTab() {
        return (GardenFragment) tab(R.id.main_rb_attention);
    }

    /** Measures and lays out the window of v so lists create their rows. */
    protected static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown view under root whose text starts with text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).startsWith(text) && root.isShown()) {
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

    protected static long num(JsonObject o, String field) {
        return (long) o.get(field).getAsDouble();
    }
}
