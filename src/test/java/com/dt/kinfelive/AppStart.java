/*
 * Runs the app outside the suite by hand: it follows a chain of activities by polling the main
 * looper and starting whatever the current activity asked to start. The activity reported at the
 * end is the last one in that chain. Texts and the picture come from the activity's decor view,
 * plus the dialog Robolectric saw last if it is still showing. NATIVE graphics mode is what lets
 * root.draw produce real pixels for the PNG.
 */
package com.dt.kinfelive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the stand-in server, then the app
 * from its launcher intent, or the activity named by -Dactivity with -Dextras=key=value,...; it runs
 * start-up for -Dseconds (default 8), following the activities the app starts, then prints the
 * activity shown with its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // A name starting with "." is taken as relative to the app package, so ".MainActivity"
            // starts com.dt.kinfelive.MainActivity.
            intent = new Intent().setClassName(context, name.startsWith(".") ? "com.dt.kinfelive" + name : name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    // Splitting on the first '=' only lets values contain '=': "a=b=c" puts extra
                    // a with value "b=c". Pairs without '=' are skipped, and every extra is a
                    // String.
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        Activity activity = launch(intent);
        // A seconds value that is not an integer makes parseInt throw before anything runs.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("seconds", "8"));
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are not followed; the current activity stays the one
            // reported.
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            }
            // The pause lets the server's threads answer between idles of the main looper.
            Thread.sleep(50);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("activity: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.append("-- dialog --\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.print(texts);
        // Both sizes are at least 1 because createBitmap rejects a zero width or height, which a
        // root never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The window is drawn over a white fill, then the dialog's decor view is drawn on top from
        // the same origin.
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // Throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
        StubServer.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown also fails when any parent is hidden, so a hidden group's subtree is skipped;
        // empty texts add no line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
