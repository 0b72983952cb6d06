/*
 * Tests PharmacyGuideActivity's list of guide tasks and the help request that the garden tab
 * shares over WeChat. task() waits for all 8 rows, then scrolls to one and lays the list out so
 * that its button exists. Rows in the store's pharmacyGuideUsers mark tasks done: the first test
 * inserts one for guide 2 beforehand, and the other two check that one is added. The WeChat test
 * swaps TCApplication.iwxapi for a proxy and puts the original back in finally, so that later
 * tests get the original.
 */
package com.dt.medical.garden;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.medical.community.activity.AddDynamicActivity;
import com.dt.medical.garden.activity.PharmacyGuideActivity;
import com.dt.medical.signin.SignInHomeActivity;
import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The garden's guide tasks open their screens, the guide left by its back; friends asked to help my garden over WeChat. */
public class GardenGuideTest extends GardenTestBase {

    /**
     * findViewByPosition gives null for a row that hasn't been laid out, hence the scroll and the
     * layout before the lookup.
     */
    private static View task(Activity guide, int index) {
        RecyclerView list = guide.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 8));
        list.scrollToPosition(index);
        layout(list);
        return list.getLayoutManager().findViewByPosition(index).findViewById(R.id.stubmit);
    }

    @Test
    public void guideTaskOpensItsScreenAndADoneTaskDoesNot() throws InterruptedException {
        // Marks guide 2 as done for user 1 before login; it is the task at index 1, the one the
        // posting test completes.
        JsonObject done = new JsonObject();
        done.addProperty("userId", "1");
        done.addProperty("guideId", "2");
        StubServer.store().insert("pharmacyGuideUsers", "id", done);
        logIn("1");
        GardenFragment tab = gardenTab();
        assertTrue(waitFor(() -> withText(tab.getView(), "8g") != null));
        tap(tab.getView().findViewById(R.id.btn_raiders));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(PharmacyGuideActivity.class, next).setup().get();
        tap(task(guide, 1));
        // The finished task answers with 任务已完成.
        assertTrue(toast("任务已完成"));
        tap(task(guide, 0));
        // The undone task at index 0 starts SignInHomeActivity.
        assertEquals(SignInHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        tap(guide.findViewById(R.id.back));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void postingFromTheGuideCompletesItsTask() {
        logIn("1");
        Activity guide = Robolectric.buildActivity(PharmacyGuideActivity.class).setup().get();
        tap(task(guide, 1));
        // The task at index 1 opens the post screen, and posting there records guide 2 as done.
        Activity post = next(guide, AddDynamicActivity.class);
        ((EditText) post.findViewById(R.id.dynamic_context)).setText("今天给药园浇了水");
        tap(post.findViewById(R.id.stubmit));
        assertTrue(waitFor(() -> StubServer.store().count("pharmacyGuideUsers", "guideId", "2") == 1));
        // Completing the task gives user 1 exactly one energy ball worth 15.
        assertEquals(1, StubServer.store().where("energyBalls", b -> b.get("userId").getAsString().equals("1") && b.get("value").getAsInt() == 15).size());
    }

    @Test
    public void helpCardGoesToWeChatAndThePosterStopsAtWeChatsServer() {
        IWXAPI real = TCApplication.iwxapi;
        // A one-element array lets the proxy's lambda hand the request back to the test.
        SendMessageToWX.Req[] sent = new SendMessageToWX.Req[1];
        // The phone's WeChat app: installed, takes what is sent to it.
        TCApplication.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            // Only sendReq is recorded; it carries the message that was shared.
            if (m.getName().equals("sendReq")) {
                sent[0] = (SendMessageToWX.Req) a[0];
            }
            // Methods returning boolean answer true and all the others return null, so checks on
            // the fake WeChat app succeed.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        try {
            logIn("1");
            GardenFragment tab = gardenTab();
            assertTrue(waitFor(() -> withText(tab.getView(), "8g") != null));
            tap(tab.getView().findViewById(R.id.layout_zhuli_btn));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.v_weixin));
            assertTrue(waitFor(() -> sent[0] != null));
            // The mini program's path carries the sharing user's id, userId=1.
            assertTrue(((WXMiniProgramObject) sent[0].message.mediaObject).path.contains("userId=1&"));
            assertEquals(1, StubServer.store().count("friendShares", "userId", "1"));
            // One share is logged, and the share completes guide task 7.
            assertEquals(1, StubServer.store().count("pharmacyGuideUsers", "guideId", "7"));

            // Storage permission is granted before the second share, which goes through the
            // moments option.
            shadowOf(tab.getActivity().getApplication()).grantPermissions(Permission.Group.STORAGE);
            tap(tab.getView().findViewById(R.id.layout_zhuli_btn));
            Dialog sheet = ShadowDialog.getLatestDialog();
            tap(sheet.findViewById(R.id.v_pengyouquan));
            // The share reaches the weChatMd record whose value is "1," followed by user 1's
            // pharmacyId, and the share count rises to 2.
            assertTrue(waitFor(() -> StubServer.store().count("weChatMd", "weChatMdValue", "1," + record("pharmacies", "userId", "1").get("pharmacyId").getAsString()) == 1));
            assertEquals(2, StubServer.store().count("friendShares", "userId", "1"));
        } finally {
            // Restores the real API even when an assertion fails.
            TCApplication.iwxapi = real;
        }
    }
}
