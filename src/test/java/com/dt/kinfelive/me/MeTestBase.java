package com.dt.kinfelive.me;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.AppTestBase;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sample user 1 (李医生) logged in the way Login_1Activity leaves it: the account row, then the profile from initLogin. */
public abstract class MeTestBase extends AppTestBase {

    @Before
    public void login() {
        Context context = RuntimeEnvironment.getApplication();
        saveLogin();
        TCApplication.mDate = null;
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
    }

    /** The media store's scan of a camera's file:// output (Intent asks it for apps targeting below Android 11): the file's own uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the camera the screen started with a photo (a sample picture) at the output it asked for. */
    protected static void takePhoto(Activity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(new File("stubs/server/data/files/head1.png").toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Fills TCApplication.mDate from the server, as VolleyVO.ismDate does on a screen's start. */
    protected static void profile() {
        TCApplication.setmDate(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> TCApplication.mDate != null));
    }

    /** The main screen on its fourth tab, my page, as the bottom bar opens it. */
    protected static MainActivity myPage() {
        profile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_person).performClick();
        assertTrue(texts(main), shows(main, "ID： 100001"));
        return main;
    }

    /** Taps the home page's (the main screen's first tab) cell showing text and returns the screen it starts. */
    protected static Intent fromHomePage(String text) {
        profile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(texts(main), shows(main, text));
        click(main, text);
        return started(main);
    }

    /** Taps the view id of my page as a finger does and returns the screen it starts. */
    protected static Intent fromMyPage(int id) {
        MainActivity main = myPage();
        tap(main.findViewById(id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return started(main);
    }

    /** The visible texts under view, joined by "|". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof QMUIQQFaceView) sb.append(((QMUIQQFaceView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lays the window out (so lists bind their rows) and waits until its texts contain text. */
    protected static boolean shows(Activity activity, String text) {
        return waitFor(() -> {
            layout(activity.getWindow().getDecorView());
            return texts(activity).contains(text);
        });
    }

    /** The visible text view under root showing exactly text, else the deepest view whose texts hold it (a row). */
    protected static View find(View root, String text) {
        View exact = withText(root, text);
        return exact != null ? exact : within(root, text);
    }

    private static View within(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = within(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return texts(root).contains(text) ? root : null;
    }

    /** Clicks the nearest clickable view around the one showing text. */
    protected static void click(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps as a finger does (AppTestBase.tap) the nearest clickable view around the one showing text. */
    protected static void tap(View root, String text) {
        layout(root);
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The texts of the newest dialog shown, "" when none. */
    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    protected static void clickInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
