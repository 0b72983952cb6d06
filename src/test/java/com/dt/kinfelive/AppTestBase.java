package com.dt.kinfelive;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.vo.VolleyVO;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server (with its store fresh from the data files) around each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws ReflectiveOperationException {
        StubServer.start();
        // A tap of the test before must not count as the first half of a double tap.
        java.lang.reflect.Field last = com.dt.kinfelive.utils.ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // The garden tab's switches start as a new process has them.
        com.dt.medical.util.SPConfig.MEDICINE_TYPE = 1;
        com.dt.medical.util.SPConfig.MEDICINE_TYPE_THIS = 0;
        // ... and the tab the main screen had open last.
        com.dt.kinfelive.video.common.utils.TCConstants.indexNumber = "0";
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        StubServer.stop();
        // A screen's code (or skip) countdown thread posts to the main thread once a second; left running it would
        // reach into the next tests (a text laid out before Robolectric has set the next application up fails).
        boolean running = false;
        for (Activity a : openActivities()) {
            for (Field f : a.getClass().getDeclaredFields()) {
                if (f.getType() == int.class && f.getName().startsWith("countdown")) {
                    f.setAccessible(true);
                    if (f.getInt(a) > 0 && f.getInt(a) < 61) {
                        f.setInt(a, 0);
                        running = true;
                    }
                }
            }
        }
        settle(running ? 1200 : 0);
    }

    /** Every activity the test started that is still in some stage of its life. */
    protected static List<Activity> openActivities() {
        List<Activity> open = new ArrayList<>();
        for (Stage stage : Stage.values()) {
            open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
        }
        return open;
    }

    /** Idles the main looper while the server answers, until the condition holds (20 s at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Idles the main looper for ms while the server answers requests nothing on screen shows. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Sample user 1 (李医生)'s account row stored as Login_1Activity.saveLogin stores it. */
    protected static void saveLogin() {
        Map<String, String> row = new HashMap<>();
        row.put("uid", "1");
        row.put("token", "sample-token-1");
        row.put("pid", "100001");
        row.put("phone", "13800000001");
        row.put("state", "1");
        new MyDBOpenHelper(RuntimeEnvironment.getApplication()).insertData("account", row);
        VolleyVO.accountData = null;
    }

    /** Lays the window root out on a phone-sized screen (so lists create their rows). */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    /** The y of view's top in its window, as last laid out. */
    protected static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The visible texts under view, joined by "|", after laying the window out. */
    protected static String texts(View view) {
        layout(view.getRootView());
        return visibleTexts(view);
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts under view, joined by "|" (no layout). */
    protected static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** The first visible view under root whose own text is text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first row of list whose texts contain text, or null. */
    protected static View row(ViewGroup list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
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

    /**
     * Taps view as a finger does: lays its window out at a phone's size (1080x1920), lets a scrolling parent bring
     * it into view, and fails when it isn't shown, has no size, or its centre lies outside the window or a parent.
     */
    protected static void tap(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            x += v.getLeft() - parent.getScrollX();
            y += v.getTop() - parent.getScrollY();
            assertTrue(name + " lies outside its parent " + parent, x >= 0 && y >= 0 && x < parent.getWidth() && y < parent.getHeight());
        }
        click(view);
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next started activity of type, passing over others (the guide page may start the feed twice). */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent next;
        do {
            next = started(activity);
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** The activity activity started next (waiting for the server), started the same way under Robolectric. */
    protected static <T extends Activity> T next(Activity activity, Class<T> expected) {
        return Robolectric.buildActivity(expected, nextIntent(activity, expected)).setup().get();
    }

    protected static Intent nextIntent(Activity activity, Class<?> expected) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static JsonObject record(String collection, String field, String value) {
        return StubServer.store().first(collection, field, value);
    }

    protected static JsonObject user(String uid) {
        return record("users", "uid", uid);
    }

    protected static String str(JsonObject o, String field) {
        return o != null && o.has(field) ? o.get(field).getAsString() : "";
    }

    /** A blank width x height picture the stand-in server serves; returns its server-relative URL "/files/name". */
    protected static String servedPicture(String name, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", new File("target/stub-uploads", name));
        return "/files/" + name;
    }

    /** Answers the gallery pick the activity started last with the picture of Pictures. */
    protected static void pickPicture(Activity activity) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + Pictures.AUTHORITY + "/1")));
    }

    /** A gallery for the picture pickers: each picture it lists is the file at path. */
    public static class Pictures extends ContentProvider {
        public static final String AUTHORITY = "test.pictures";
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
