package com.dt.kinfelive;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.video.list.TCUserMgr;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Home-area tests: logged out at the start; helpers to log in, read what a window shows and tap it. */
public abstract class HomeTestBase extends AppTestBase {

    @Before
    public void loggedOut() {
        VolleyVO.accountData = null;
        TCApplication.mDate = null;
        TCApplication.initLoginState = false;
        TCUserMgr.getInstance().initContext(RuntimeEnvironment.getApplication()); // as GuidePageActivity does at start
    }

    /** Sample user 1 (李医生) logged in as Login_1Activity.saveLogin leaves it. */
    protected static void login() {
        saveLogin();
        TCApplication.mDate = new UserData();
    }

    /** The visible texts under view, joined by "|", once its window is laid out a phone wide and long enough for the whole page. */
    protected static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        return visibleTexts(view);
    }

    /** Taps as a finger does the n-th (from 0) visible view under root showing text (or its clickable parent). */
    protected static void tap(View root, String text, int n) {
        texts(root);
        View v = find(root, text, new int[]{n});
        if (v == null) throw new AssertionError("no view shows " + text);
        v = scrolledTo(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /**
     * On a phone's screen a list holds only the rows that fit: scrolls the outermost list to the row holding v
     * (found on the long page) and returns the view at v's place in that row.
     */
    private static View scrolledTo(View v) {
        RecyclerView list = null;
        View row = null;
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof RecyclerView) {
                list = (RecyclerView) c.getParent();
                row = c;
            }
        }
        if (list == null) return v;
        java.util.List<Integer> path = new java.util.ArrayList<>();
        for (View c = v; c != row; c = (View) c.getParent()) path.add(0, ((ViewGroup) c.getParent()).indexOfChild(c));
        int position = list.getChildAdapterPosition(row);
        View top = list.getRootView();
        for (int pass = 0; pass < 2; pass++) {
            top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            top.layout(0, 0, 1080, 1920);
            list.scrollToPosition(position);
        }
        View found = list.findViewHolderForAdapterPosition(position).itemView;
        for (int i : path) found = ((ViewGroup) found).getChildAt(i);
        return found;
    }

    private static View find(View root, String text, int[] n) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && n[0]-- == 0) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, n);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The texts of the dialog showing last ("" when none). */
    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Taps the action text of the dialog showing last. */
    protected static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, 0);
    }

    /** The activity the app asked to start last (null when none). */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", text));
    }
}
