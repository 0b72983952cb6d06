/*
 * Tests the logged-in user's garden tab: collecting energy balls, harvesting the herb and opening
 * the rules, all checked against the stub store. User 1 starts with growth 80 and ripe balls of
 * 12g and 8g, so collecting them takes growth to 92 and then to 100, after which 采摘 appears and
 * harvesting clears the seed. Each collect is followed by idling the main looper for three
 * seconds, so that the ball leaves the screen before the next check.
 */
package com.dt.medical.garden;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dt.kinfelive.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My herb on the garden tab, its energy collected and the herb harvested; the rules. */
public class GardenTabTest extends GardenTestBase {

    @Test
    public void collectRipeEnergyThenHarvestTheHerb() {
        logIn("1");
        GardenFragment f = gardenTab();
        View root = f.getView();
        assertTrue(waitFor(() -> withText(root, "12g") != null && withText(root, "8g") != null));
        assertEquals("欢迎来我的药园做客", ((android.widget.TextView) root.findViewById(R.id.tv_broadcast)).getText().toString());

        tap(withText(root, "12g"));
        JsonObject garden = record("pharmacies", "userId", "1");
        // The store's growth goes from 80 to 92, that is, 80 plus the 12g ball.
        assertTrue(waitFor(() -> num(garden, "growth") == 92));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waitFor(() -> withText(root, "12g") == null && withText(root, "8g") != null));

        tap(withText(root, "8g"));
        // 92 plus 8 reaches 100, and the harvest button 采摘 then shows.
        assertTrue(waitFor(() -> num(garden, "growth") == 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waitFor(() -> withText(root, "采摘") != null));

        tap(withText(root, "采摘"));
        assertTrue(toast("收获草药成功"));
        // Harvesting leaves 3 harvest records for user 1 and sets the garden's seed id to 0.
        assertEquals(3, StubServer.store().count("harvests", "userId", "1"));
        assertEquals("0", garden.get("pharmacySeedId").getAsString());
    }

    @Test
    public void energyNotRipeIsNotCollected() {
        // A 9g ball generated now, in seconds, is not ripe and shows a countdown starting 还剩.
        StubServer.store().insert("energyBalls", "pharmacyGuideBallId", obj(System.currentTimeMillis() / 1000));
        logIn("1");
        View root = gardenTab().getView();
        assertTrue(waitFor(() -> withText(root, "还剩") != null));
        tap(withText(root, "还剩"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits two real seconds, so that any request sent by the tap has had time to land before
        // the store is checked.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Growth stays at 80 and the inserted ball is still there, bringing the count to 4.
        assertEquals(80, num(record("pharmacies", "userId", "1"), "growth"));
        assertEquals(4, StubServer.store().all("energyBalls").size());
    }

    @Test
    public void rulesOpenTheGardenRulesPage() {
        logIn("1");
        View root = gardenTab().getView();
        tap(root.findViewById(R.id.tv_guize));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WebView web = dialog.findViewById(R.id.webview);
        // The rules dialog's web view loads the agreement page with id 8.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("agreementPage?id=8"));
    }

    /**
     * Builds an energy ball for user 1 worth 9 with the given generation time.
     */
    private static JsonObject obj(long generationTime) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", "1");
        o.addProperty("value", 9);
        o.addProperty("generationTime", generationTime);
        return o;
    }
}
