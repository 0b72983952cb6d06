package com.dt.kinfelive;

import android.app.Activity;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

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
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        StubServer.stop();
        // A screen's code (or skip) countdown thread posts to the main thread once a second; left running it would
        // reach into the next tests (a text laid out before Robolectric has set the next application up fails).
        boolean running = false;
        for (Stage stage : Stage.values()) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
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
        }
        long end = System.currentTimeMillis() + (running ? 1200 : 0);
        waitFor(() -> System.currentTimeMillis() > end);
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
}
