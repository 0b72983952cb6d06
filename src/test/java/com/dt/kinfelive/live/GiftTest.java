/*
 * Robolectric tests of sending gifts from a viewer's live room. giftDialog makes user 2's room
 * free, puts the anchor on air, enters the room from the home list, opens the gift dialog once
 * user 1's balance shows, and selects the gift. The tests then send it. The first follows the
 * balances, the new orders, the messages the anchor heard and the room's text. The second checks
 * that a balance that is too low leads to the recharge screen and changes nothing.
 */
package com.dt.kinfelive.live;

import android.view.View;
import android.widget.EditText;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.live.audience.TCAudienceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gifts from the audience's gift dialog: the balance moves to the anchor, who sees the gift; too little balance offers the recharge. */
public class GiftTest extends LiveTestBase {

    /**
     * Kept from giftDialog so the tests can read the room's texts and the activity it starts.
     */
    private TCAudienceActivity room;

    /** The free room of user 2 entered from the home list, its gift dialog open with giftName chosen. */
    private View giftDialog(String giftName) throws Exception {
        // The store's record is changed before the room is entered, so entering reads it as free.
        StubServer.store().first("lives", "liveId", "2").addProperty("liveWhetherCharge", "否");
        anchorOnAir();
        MainActivity main = main();
        tapLive(main, "2");
        room = next(main, TCAudienceActivity.class);
        tap(room.findViewById(R.id.btn_gift));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String balance = user("1").get("yemoney").getAsString();
        // Lays the dialog out on every check because its cells arrive after it opens. The balance
        // is matched with its trailing "|" so that a longer number beginning with the same digits
        // does not pass.
        assertTrue(waitFor(() -> {
            layout(box);
            return texts(box).contains(giftName) && texts(box).contains(balance + "|");
        }));
        View cell = find(box, giftName);
        while (!cell.isClickable()) cell = (View) cell.getParent();
        tap(cell);
        return box;
    }

    private static int gifts() {
        // The sample store already holds two orders of type 5: a count of 3 after sending means
        // one new order, and 2 means none was added.
        return StubServer.store().where("orders", o -> "5".equals(o.get("orderType").getAsString())).size();
    }

    @Test
    public void twoDovesMoveTheirPriceAndReachTheAnchor() throws Exception {
        View box = giftDialog("和平鸽");
        tap(box.findViewById(R.id.toolbox_tv_gift_nums));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_gift_num) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_gift_num)).setText("2");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gift_num_ok));
        tap(box.findViewById(R.id.button_1));

        // After two doves the buyer's balance must reach 110.5, the anchor's earningsDtNumber 10,
        // and exactly one type-691 order must credit 10 to user 2.
        assertTrue(waitFor(() -> user("1").get("yemoney").getAsDouble() == 110.5));
        assertEquals(10, user("2").get("earningsDtNumber").getAsDouble(), 0.001);
        assertEquals(3, gifts());
        assertEquals(1, StubServer.store().where("orders", o -> "691".equals(o.get("orderType").getAsString())
                && "2".equals(o.get("receiverUserId").getAsString()) && o.get("orderEarnings").getAsDouble() == 10).size());
        // heard must hold an entry that starts with "7:" and names the gift.
        assertTrue(heard.toString(), heard.stream().anyMatch(h -> h.startsWith("7:") && h.contains("和平鸽")));
        assertTrue(texts(room), shows(room, "赠送和平鸽 ×2"));
    }

    @Test
    public void tooLittleBalanceOffersTheRecharge() throws Exception {
        // Set before the dialog opens, so the balance shown and the one checked afterwards are
        // both 3.
        user("1").addProperty("yemoney", 3);
        View box = giftDialog("和平鸽");
        tap(box.findViewById(R.id.button_1));
        assertTrue(waitFor(() -> dialogTexts().contains("余额不足，是否跳到充值界面？")));
        clickInDialog("确定");
        assertEquals(UpToMoneyActivity.class.getName(), started(room).getComponent().getClassName());
        // The order count stays at 2 and the balance at 3, so the refused purchase left the store
        // unchanged.
        assertEquals(2, gifts());
        assertEquals(3, user("1").get("yemoney").getAsDouble(), 0.001);
    }
}
