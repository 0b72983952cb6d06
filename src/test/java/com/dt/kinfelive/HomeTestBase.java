package com.dt.kinfelive;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** The visible texts under view, joined by "|", once its window is laid out on a phone-sized screen. */
    protected static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        return visibleTexts(view);
    }

    /** Taps as a finger does the n-th (from 0) visible view under root showing text (or its clickable parent). */
    protected static void tap(View root, String text, int n) {
        texts(root);
        View v = find(root, text, new int[]{n});
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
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
