package com.dt.medical.community;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.UserData;
import com.google.gson.JsonObject;

import org.junit.Before;

import java.time.Duration;
import java.util.List;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Sample user 1 (李医生) logged in as Login_1Activity.saveLogin leaves it; view and store helpers. */
public abstract class CommunityTestBase extends AppTestBase {

    @Before
    public void login() {
        saveLogin();
        TCApplication.mDate = new UserData();
    }

    /** The visible texts under view, joined by "|". */
    protected static String texts(View view) {
        return visibleTexts(view);
    }

    /** The child of list (a row) whose texts contain text, or null; the window is laid out first. */
    protected static View row(ViewGroup list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps as a finger does the view under root showing text (or its clickable parent), e.g. a tab title. */
    protected static void tapText(View root, String text) {
        layout(root.getRootView());
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Lets pager slide to the page its tab chose, as the frames after a tap do (the slide runs on frame time). */
    protected static void slide(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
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
