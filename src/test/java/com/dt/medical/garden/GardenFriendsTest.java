/*
 * Tests the garden's friend features between sample users 1 and 2, logging each in through
 * GardenTestBase.logIn and opening screens from the garden tab or building them directly. opened()
 * turns the last intent an activity started into a set-up activity, so the tests follow the app's
 * own navigation. withText finds rows only once layout has made the lists create them. Logging in
 * as user 2 partway through a test checks the same change from the other side, that is, the stolen
 * energy and the taunt.
 */
package com.dt.medical.garden;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.activity.GardenFriendsActivity;
import com.dt.medical.garden.activity.GardenOtherActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who stole whose energy, a friend's garden, stealing from it, the week's ranking, taunts and my broadcast. */
public class GardenFriendsTest extends GardenTestBase {

    /**
     * Builds the activity that from asked to start: it reads the shadow's next started intent,
     * loads its class by name and sets it up with that same intent, so the extras reach it.
     */
    private static Activity opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here if the tap started no activity.
        assertNotNull(next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown as an AssertionError so that a missing class fails the test without a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void stealFromAFriendsGardenAndRankThisWeek() {
        logIn("1");
        GardenFragment tab = gardenTab();
        View root = tab.getView();
        // The 8g ball shows once the garden has loaded, so later taps find a ready screen.
        assertTrue(waitFor(() -> withText(root, "8g") != null));
        tap(root.findViewById(R.id.tv_friends_more));
        Activity friends = opened(tab.getActivity());
        View list = friends.findViewById(R.id.layout_root);
        // The date row shows that the friends log has loaded; layout then makes the list create
        // all of its rows.
        assertTrue(waitFor(() -> withText(list, "2020-06-04") != null));
        layout(list);
        // withText matches by prefix, and the leading space is part of the row's text.
        View row = withText(list, " 被你偷盗7g");
        tap(((View) row.getParent()));

        Activity other = opened(friends);
        assertTrue(other instanceof GardenOtherActivity);
        View garden = other.findViewById(R.id.root);
        assertTrue(waitFor(() -> withText(garden, "10g") != null));
        // Stealing the 10g ball leaves user 2 with no energy balls and raises user 1's growth from
        // 80 to 90.
        tap(withText(garden, "10g"));
        assertTrue(toast("偷取成功，获得10g能量"));
        assertEquals(0, StubServer.store().count("energyBalls", "userId", "2"));
        assertEquals(90, num(record("pharmacies", "userId", "1"), "growth"));

        // Idles three seconds of the main looper so that delayed work after the steal runs before
        // the week list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView week = root.findViewById(R.id.recycler_week);
        // The week ranking holds a single row, user 1 with 10g, and the tab's steal total reads
        // 偷盗他人10g.
        assertTrue(waitFor(() -> week.getAdapter().getItemCount() == 1));
        layout(root);
        assertNotNull(withText(week, "李医生"));
        assertNotNull(withText(week, "10g"));
        assertTrue(waitFor(() -> "偷盗他人10g".equals(((TextView) root.findViewById(R.id.tv_friends_energy_steal)).getText().toString())));

        logIn("2");
        GardenFragment theirs = gardenTab();
        tap(theirs.getView().findViewById(R.id.tv_friends_more));
        View stolen = opened(theirs.getActivity()).findViewById(R.id.layout_root);
        // Layout runs inside the wait, because user 2's rows arrive after loading and need laying
        // out before withText can see them.
        assertTrue(waitFor(() -> {
            layout(stolen);
            return withText(stolen, " 偷盗了你10g") != null;
        }));
    }

    @Test
    public void tauntTheFriendIStoleFromAndItShowsInTheirGarden() {
        logIn("1");
        // The friends screen is built directly here rather than opened from the tab.
        Activity friends = Robolectric.buildActivity(GardenFriendsActivity.class).setup().get();
        View list = friends.findViewById(R.id.layout_root);
        assertTrue(waitFor(() -> withText(list, "2020-06-04") != null));
        layout(list);
        View row = (View) withText(list, " 被你偷盗7g").getParent();
        // The row's v_chaofeng button shows the taunt panel within the same activity.
        tap(row.findViewById(R.id.v_chaofeng));
        View taunt = friends.findViewById(R.id.chaofeng_tucao);
        assertTrue(taunt.isShown());
        // The taunt phrases load later, so the test waits for the list's adapter before laying it
        // out.
        assertTrue(waitFor(() -> ((RecyclerView) taunt.findViewById(R.id.recycler_chaofeng)).getAdapter() != null));
        layout(taunt);
        // A phrase is picked by tapping the parent of its text.
        tap(((View) withText(taunt, "你的能量真香").getParent()));
        tap(taunt.findViewById(R.id.btn_chaofeng_confirm));
        assertTrue(toast("添加嘲讽成功"));
        // The log is found by the taunted user 2 and has to name user 1 as the taunter.
        JsonObject log = record("ridiculeLogs", "tauntedUserId", "2");
        assertEquals("1", log.get("userId").getAsString());

        logIn("2");
        View garden = gardenTab().getView();
        // Either the taunt text or any barrage child in layout_danmu counts as shown.
        assertTrue(waitFor(() -> withText(garden, "嘲讽了你") != null || ((android.view.ViewGroup) garden.findViewById(R.id.layout_danmu)).getChildCount() > 0));
    }

    @Test
    public void editMyBroadcast() {
        logIn("1");
        View root = gardenTab().getView();
        assertTrue(waitFor(() -> withText(root, "8g") != null));
        tap(root.findViewById(R.id.btn_broadcast));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit)).setText("今天的能量随便偷");
        tap(sheet.findViewById(R.id.btn_ok));
        // The new broadcast is checked first in the stored pharmacy and then in the tab's text.
        assertTrue(waitFor(() -> "今天的能量随便偷".equals(record("pharmacies", "userId", "1").get("pharmacyIntroductionText").getAsString())));
        assertTrue(waitFor(() -> "今天的能量随便偷".equals(((TextView) root.findViewById(R.id.tv_broadcast)).getText().toString())));
    }
}
