package com.dt.medical.shops;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sample user 1 (李医生, a buyer; user 2 runs the sample shops) logged in as Login_1Activity.saveLogin leaves it. */
public abstract class ShopTestBase extends AppTestBase {

    @Before
    public void login() {
        saveLogin();
        VolleyVO.getAccountData(RuntimeEnvironment.getApplication());
        VolleyVO.sip = RuntimeEnvironment.getApplication().getString(R.string.ip); // as the launcher (GuidePageActivity) sets it
        TCApplication.mDate = new UserData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Pictures.path = new File("stubs/server/data/files/guide1.png").getAbsolutePath();
        Robolectric.buildContentProvider(Pictures.class).create(Pictures.AUTHORITY);
    }

    /** Taps the picture control id, chooses 相册 in its popup and answers the gallery pick with a picture. */
    protected static void pickPictureFrom(Activity activity, int id) {
        tap(activity.findViewById(id));
        tapInPopup(R.id.bt_message);
        pickPicture(activity);
    }

    /** Taps a view of the popup window shown last. */
    protected static void tapInPopup(int id) {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** A shop opened from its category cell on the home page of MainActivity (MySimpleClickSupport). */
    protected static <T extends Activity> T fromHome(String category, Class<T> shop) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), category);
        return next(main, shop);
    }

    /** The first shown view under root (after laying it out) that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        texts(root);
        return search(root, match);
    }

    private static View search(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = search(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Predicate<View> showing(String text) {
        return v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    /** Taps the text (all of a view's text) shown under root as a user does: the clickable view around it, or its cell of a list/grid. */
    protected static void tap(View root, String text) {
        Predicate<View> named = v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text);
        assertTrue(text, waitFor(() -> find(root, named) != null));
        View v = find(root, named);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Opens the order placed at time from my order list (OrderListActivity) with the row's button. */
    protected static <T extends Activity> T order(String time, Class<T> details) {
        Activity list = Robolectric.buildActivity(com.dt.medical.mouth.activity.OrderListActivity.class).setup().get();
        assertTrue(waitFor(() -> find(list.getWindow().getDecorView(), showing(time)) != null));
        View v = find(list.getWindow().getDecorView(), showing(time));
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // The row may lie below the phone's screen: the list is scrolled to it as a person would.
        ((RecyclerView) v.getParent()).scrollToPosition(((RecyclerView) v.getParent()).getChildAdapterPosition(v));
        View root = list.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        v = search(root, showing(time));
        while (v.findViewById(com.dt.kinfelive.R.id.stubmit) == null) {
            v = (View) v.getParent();
        }
        tap(v.findViewById(com.dt.kinfelive.R.id.stubmit));
        return next(list, details);
    }

    /** In the time picker shown last, turns the year one on (a time to come) and confirms. */
    protected static void pickNextYear() {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = (NumberPicker) find(picker, v -> v instanceof NumberPicker);
        year.setValue(year.getValue() + 1);
        tap(picker, picker.getContext().getString(android.R.string.ok));
    }
}
