/*
 * Runs the zero-price bargain flow across two users by switching the stub login between them.
 * start() opens service 1's details as user 1 and follows the start button to the bargain page.
 * open() reads user 1's state-1 order from zeroOrders. openPassword logs in another user and
 * launches MainActivity, which turns a password on the clipboard into a started bargain page. The
 * clipboard carries state from one user's steps to the other's, holding either the text a share
 * dialog copied or a password built by hand. Helps are checked in zeroHelps under the order's
 * zeroGroupOrderId.
 */
package com.dt.medical.free;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.R;
import com.dt.medical.free.activity.BargainActivity;
import com.dt.medical.free.activity.FreeShopeDetailsActivity;
import com.dt.medical.free.activity.MyFreeBargainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting a bargain, inviting friends (WeChat is not installed here; the password link), a friend's help. */
public class BargainTest extends FreeTestBase {

    /**
     * Obtained from the application, so every step reads the same clipboard whichever user is
     * logged in.
     */
    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** User 1's open order. */
    private static JsonObject open() {
        // get(0) throws when user 1 has no order in state 1, and it takes the first when there are
        // several.
        return StubServer.store().where("zeroOrders", o -> str(o, "userId").equals("1") && str(o, "state").equals("1")).get(0);
    }

    /** Clicks the first view under root whose own text is text. */
    private static boolean clickText(View root, String text) {
        // Unlike the base class's clickText, this taps as a finger does, stops at the first match
        // and reports whether any view matched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** User 1 starts a bargain on service 1 from its details page and shares the password through a private message. */
    private static BargainActivity start() {
        // Logs in each time because an earlier step may have left another user logged in.
        login("1", "sample-token-1");
        FreeShopeDetailsActivity details = Robolectric.buildActivity(FreeShopeDetailsActivity.class,
                new Intent().putExtra("details-id", 1)).setup().get();
        assertTrue(shows(details, "中医推拿体验"));
        tap(details.findViewById(R.id.free_butt));
        return next(details, BargainActivity.class);
    }

    /** The bargain page the password on the clipboard opens in MainActivity for user uid. */
    private static BargainActivity openPassword(String uid, String token) {
        login(uid, token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return next(main, BargainActivity.class);
    }

    @Test
    public void startInviteAndAFriendHelps() {
        BargainActivity mine = start();
        JsonObject order = open();
        assertEquals("1", str(order, "serviceId"));
        assertEquals("1", str(order, "state"));
        // A new order has nothing gathered yet, so the invite dialog reports 0.0 gathered and
        // 100.0 percent still missing.
        Dialog invite = dialog("已凑0.0¥，仅差100.0％免费享受");
        tap(invite.findViewById(R.id.dialog_invite_btn));

        Dialog share = dialog("");
        // The first share target copies the password to the clipboard. Sharing on from there only
        // reports that the client app is not installed.
        tap(share.findViewById(R.id.im_1));
        clickText(dialog("已保存至剪切板").getWindow().getDecorView(), "分享到微信");
        assertTrue(toast("您还未安装微信客户端"));

        tap(invite.findViewById(R.id.close_btn));
        View inviteButton = mine.findViewById(R.id.product_invite_btn);
        // Its result is discarded.
        texts(mine);
        // The invite button's bottom edge must lie within the first 1920 pixels.
        assertTrue("邀请好友砍价 lies below the first screen", top(inviteButton) + inviteButton.getHeight() <= 1920);
        tap(inviteButton);
        tap(dialog("").findViewById(R.id.im_4));
        // Sharing by private message copies the password, whose braces hold the order id and 1,
        // and it starts the message screen.
        clickText(dialog("分享到私信").getWindow().getDecorView(), "分享到私信");
        assertTrue(clipboard().getText().toString().contains("{" + str(order, "zeroGroupOrderId") + ",1}"));
        assertEquals(MessageActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // User 2 opens the app with that clipboard, and the bargain page is started with an empty
        // type extra.
        BargainActivity friend = openPassword("2", "sample-token-2");
        assertEquals("", friend.getIntent().getStringExtra("type"));
        // Opening the password as a friend stores exactly one help, from user 2, under the order,
        // and the page lists it as a 20.0 contribution.
        dialog("成功帮助好友凑单20.0¥");
        List<JsonObject> helps = StubServer.store().where("zeroHelps", "orderId", str(order, "zeroGroupOrderId"));
        assertEquals(1, helps.size());
        assertEquals("2", str(helps.get(0), "userId"));
        assertTrue(shows(friend.findViewById(R.id.free_recyclerView), "王护士|帮凑20.0元|"));
        // With 20.0 gathered, 66.7 percent is still missing, so the help covered a third of the
        // goal.
        assertEquals("仅差66.7%可免费享受服务", ((TextView) friend.findViewById(R.id.product_schedule_text)).getText().toString());

        // Back as user 1, the progress screen shows the same totals, and its button reopens the
        // bargain page with the friend's help listed.
        login("1", "sample-token-1");
        MyFreeBargainActivity progress = Robolectric.buildActivity(MyFreeBargainActivity.class).setup().get();
        assertTrue(shows(progress, "已凑20.0¥，仅差66.7％免费享受"));
        tap(progress.findViewById(R.id.chou_btn));
        BargainActivity again = next(progress, BargainActivity.class);
        assertTrue(shows(again.findViewById(R.id.free_recyclerView), "王护士"));
    }

    @Test
    public void aFriendHelpsAnOrderOnlyOnce() {
        start();
        String id = str(open(), "zeroGroupOrderId");
        // A full share text with the {id,1} password inside. The second clip holds only the
        // password, and it still reaches the order, since the refusal toast appears.
        clipboard().setPrimaryClip(ClipData.newPlainText("Label", "中医推拿体验#李医生的商品邀您凑单#{" + id + ",1}复制此链接"));
        openPassword("2", "sample-token-2");
        dialog("成功帮助好友凑单");
        clipboard().setPrimaryClip(ClipData.newPlainText("Label", "#{" + id + ",1}"));
        openPassword("2", "sample-token-2");
        // A second open by the same friend is refused with a toast and adds no help, so the count
        // stays at one.
        assertTrue(toast("您已拼过此单！"));
        assertEquals(1, StubServer.store().where("zeroHelps", "orderId", id).size());
    }

    @Test
    public void aFriendHelpsAtMostThreeOrdersADay() {
        start();
        String id = str(open(), "zeroGroupOrderId");
        // Formats today's date so that the seeded helps' times fall on today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Seeds three helps by user 2 on other orders, 90 to 92, so the daily limit is reached
        // before this order is opened.
        for (int i = 0; i < 3; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("orderId", "9" + i);
            h.addProperty("userId", "2");
            h.addProperty("money", "10");
            h.addProperty("time", today + " 08:00:00");
            StubServer.store().insert("zeroHelps", "helpId", h);
        }
        clipboard().setPrimaryClip(ClipData.newPlainText("Label", "#{" + id + ",1}"));
        openPassword("2", "sample-token-2");
        assertTrue(toast("今天您已拼单上限！"));
        // The refused help leaves no record under this order.
        assertEquals(0, StubServer.store().where("zeroHelps", "orderId", id).size());
    }

    @Test
    public void aSecondBargainWaitsForTheOpenOne() {
        start();
        FreeShopeDetailsActivity other = Robolectric.buildActivity(FreeShopeDetailsActivity.class,
                new Intent().putExtra("details-id", 2)).setup().get();
        assertTrue(shows(other, "艾灸调理"));
        // With user 1's order still open, the help button is refused with a toast, and the start
        // button then opens nothing.
        tap(other.findViewById(R.id.free_subm_btn));
        assertTrue(toast("当前已有品购商品！"));
        tap(other.findViewById(R.id.free_butt));
        // waitFor only lets a second of background work run. Its result is ignored, because its
        // condition is just the clock.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(other).getNextStartedActivity());
        // Exactly one state-1 order remains for user 1.
        assertEquals(1, StubServer.store().where("zeroOrders", "userId", "1").stream().filter(o -> str(o, "state").equals("1")).count());
    }
}
