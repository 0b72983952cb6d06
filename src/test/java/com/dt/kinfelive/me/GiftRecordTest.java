package com.dt.kinfelive.me;

import android.content.Intent;

import com.dt.kinfelive.GiftReaordDetailActivity;
import com.dt.kinfelive.GiftRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gifts I sent (from the wallet) with their details, and the gifts I received in a live (from its earnings bill). */
public class GiftRecordTest extends MeTestBase {

    @Test
    public void sentGiftsOpenTheirDetails() {
        profile();
        GiftRecordActivity screen = Robolectric.buildActivity(GiftRecordActivity.class, new Intent().putExtra("key", "赠礼记录")).setup().get();
        assertTrue(texts(screen), shows(screen, "赠送给王护士"));
        assertTrue(texts(screen).contains("- 10刀特币"));

        tap(screen, "赠送给王护士");
        Intent detail = started(screen);
        assertEquals(GiftReaordDetailActivity.class.getName(), detail.getComponent().getClassName());
        GiftReaordDetailActivity details = Robolectric.buildActivity(GiftReaordDetailActivity.class, detail).setup().get();
        assertTrue(texts(details), shows(details, "LW20240302200000"));
        // Labels and values alternate in the joined text, so this ties each value to its label and
        // fixes their order.
        assertTrue(texts(details).contains("赠送对象|王护士|礼物名称|和平鸽|赠送数量|2|"));
        // This is the single-argument tap on the found view itself: it does not climb to a
        // clickable parent or idle afterwards, and it only has to find the last row and not throw.
        tap(find(details.getWindow().getDecorView(), "订单创建时间")); // the last row, read where it lies
    }

    @Test
    public void receivedGiftsOfALive() {
        profile();
        // With key 收礼记录, the id extra chooses which live's received gifts are loaded.
        GiftRecordActivity screen = Robolectric.buildActivity(GiftRecordActivity.class,
                new Intent().putExtra("key", "收礼记录").putExtra("id", "1")).setup().get();
        assertTrue(texts(screen), shows(screen, "王护士赠送的"));
        assertTrue(texts(screen).contains("+ 20刀特币"));
        assertTrue(texts(screen).contains("火箭 × 1"));
    }
}
