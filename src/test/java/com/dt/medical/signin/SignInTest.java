/*
 * Drives the daily sign-in as user 1 through the app's own screens: opens it from the me tab,
 * signs in twice, then opens the records. The first sign-in must raise the shown water from 100 to
 * 110 and store exactly one signins row for user 1. The second must be refused with a toast and
 * store nothing. The records list must then hold that single sign-in.
 */
package com.dt.medical.signin;

import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.GardenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily sign-in from the me tab / garden guide. */
public class SignInTest extends GardenTestBase {

    @Test
    public void signInPaysTheFirstDayOnceAndShowsInTheRecords() {
        logIn("1");
        androidx.fragment.app.Fragment me = tab(R.id.main_rb_person);
        tap(me.getView().findViewById(R.id.signimage));
        // Robolectric does not launch started activities, so the sign-in screen is built from the
        // intent the me tab sent.
        SignInHomeActivity a = Robolectric.buildActivity(SignInHomeActivity.class,
                Shadows.shadowOf(me.getActivity()).getNextStartedActivity()).setup().get();
        TextView button = a.findViewById(R.id.sign_rightaway);
        TextView water = a.findViewById(R.id.waternum);
        // Waiting for 100 makes sure the screen's data has loaded before anything is tapped.
        assertTrue(waitFor(() -> "100".equals(water.getText().toString())));
        assertEquals("立即签到", button.getText().toString());
        android.view.ViewGroup tasks = a.findViewById(R.id.daymissionrec);
        assertTrue(waitFor(() -> row(tasks, "分享一条视频") != null)); // the third of the daily tasks
        // The share task is tapped before signing in, yet the water below still rises by only the
        // sign-in's 10 (100 to 110).
        tap(row(tasks, "分享一条视频").findViewById(R.id.renwurightaway));

        tap(button);
        assertTrue(toast("签到成功"));
        assertEquals("110", water.getText().toString());
        assertEquals(1, StubServer.store().count("signins", "userId", "1"));
        assertEquals("已签到", button.getText().toString());

        // A second tap the same day shows the refusal toast, and the count staying at 1 proves no
        // second sign-in was stored.
        tap(button);
        assertTrue(toast("您今天已经签到过了"));
        assertEquals(1, StubServer.store().count("signins", "userId", "1"));

        tap(a.findViewById(R.id.signinrecord));
        SignInRecordActivity records = Robolectric.buildActivity(SignInRecordActivity.class,
                Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.signrecordrec);
        // The list fills after an asynchronous load, so the test waits for an adapter holding
        // exactly the one stored sign-in.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }
}
