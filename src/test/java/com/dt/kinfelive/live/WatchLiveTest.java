/*
 * Tests of entering a live room from the home list, against the stub server and a second
 * MLVBLiveRoom acting as the anchor's device. The free-room test sends a chat message and checks
 * that the anchor's device hears it, then checks that the follow button stores a follow row. The
 * paid test pays the entry price, checks both balances and the order row, then switches the
 * signed-in account to the anchor to see the payment in its income. The last test checks that an
 * ended room or a balance below the price keeps the viewer out.
 */
package com.dt.kinfelive.live;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.BillActivity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.vo.VolleyVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A room of the home list, free or paid, its chat reaching the anchor; the gates before entering; the paid entry among the anchor's income. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
public class WatchLiveTest extends LiveTestBase {

    @Test
    public void freeRoomFromTheHomeListChatReachesTheAnchorAndTheViewerFollows() throws Exception {
        // Marking live 2 as free lets the tap open the room without a payment dialog.
        StubServer.store().first("lives", "liveId", "2").addProperty("liveWhetherCharge", "否");
        // The anchor's room is created before the viewer enters, so the chat has a receiver.
        anchorOnAir();
        MainActivity main = main();
        tapLive(main, "2");
        TCAudienceActivity room = next(main, TCAudienceActivity.class);
        assertTrue(texts(room), shows(room, "王护士"));

        tap(room.findViewById(R.id.btn_message_input));
        assertEquals(1, ((TextView) room.findViewById(R.id.btn_message_input)).getLineCount()); // 说点什么... whole, not cut to "i"
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("医生您好");
        tap(input.findViewById(R.id.confirm_btn));
        assertTrue(texts(room), shows(room, "医生您好"));
        // The anchor's device records messages as "cmd:message"; heard is printed on failure.
        assertTrue(heard.toString(), waitFor(() -> heard.contains("5:医生您好")));

        tap(room.findViewById(R.id.attention_id));
        // A follow row must link viewer 1 to anchor 2.
        assertTrue(waitFor(() -> StubServer.store().all("follows").stream()
                .anyMatch(f -> "1".equals(f.get("userId").getAsString()) && "2".equals(f.get("followUserId").getAsString()))));
    }

    @Test
    public void paidRoomMovesThePriceToTheAnchor() throws Exception {
        // Live 2 keeps its stored charge flag here, so the payment dialog appears.
        anchorOnAir();
        MainActivity main = main();
        tapLive(main, "2");
        assertTrue(waitFor(() -> dialogTexts().contains("观看直播需要付费5示例币")));
        // Clears the double-tap guard, since the tap on the room was moments ago.
        later();
        clickInDialog("确定");
        next(main, TCAudienceActivity.class);
        // After paying, the viewer's balance is 115.5 and the anchor's earnings are 5, the price
        // shown in the dialog.
        assertEquals(115.5, user("1").get("yemoney").getAsDouble(), 0.001);
        assertEquals(5, user("2").get("earningsDtNumber").getAsDouble(), 0.001);
        // Exactly one order with orderType 8 was written for the payment.
        assertEquals(1, StubServer.store().where("orders", o -> "8".equals(o.get("orderType").getAsString())).size());

        // The anchor signed in on this phone finds the payment among its income
        user("2").addProperty("token", "sample-token-2");
        // Points the local account table at user 2 and its token, so requests from here on are
        // made as the anchor.
        new MyDBOpenHelper(main).getDb().execSQL("update account set uid = ?, token = ?", new Object[]{"2", "sample-token-2"});
        // Clears the static accountData, so it no longer holds user 1's account.
        VolleyVO.accountData = null;
        BillActivity income = Robolectric.buildActivity(BillActivity.class, new Intent().putExtra("key", "我的收益")).setup().get();
        assertTrue(texts(income), shows(income, "直播付费 ✖ 1"));
    }

    @Test
    public void endedRoomAndTooLittleBalanceKeepTheViewerOut() throws Exception {
        // With the live marked as ended, the tap must stop at a dialog instead of opening the
        // room.
        StubServer.store().first("lives", "liveId", "2").addProperty("liveState", "已结束");
        MainActivity main = main();
        tapLive(main, "2");
        assertTrue(waitFor(() -> dialogTexts().contains("播主已下线！")));

        StubServer.store().first("lives", "liveId", "2").addProperty("liveState", "直播中");
        // A balance of 3 is below the price of 5.
        user("1").addProperty("yemoney", 3);
        tapLive(main, "2");
        assertTrue(waitFor(() -> dialogTexts().contains("余额不足，是否跳到充值界面？")));
        clickInDialog("确定");
        // Confirming the low-balance dialog starts the recharge screen.
        assertEquals(UpToMoneyActivity.class.getName(), started(main).getComponent().getClassName());
        // Being refused entry leaves no orderType 8 order behind.
        assertTrue(StubServer.store().where("orders", o -> "8".equals(o.get("orderType").getAsString())).isEmpty());
    }
}
