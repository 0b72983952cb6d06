/*
 * Drives BillActivity in its two modes, chosen by the "key" extra, against the stub server. In the
 * bills mode a row opens BillDetailActivity. In the earnings mode one row opens the payers of a
 * paid video and another opens the gift record. Each test loads the logged-in profile before
 * building a screen, and reads screens through texts(), whose "|"-joined text lets one contains
 * check fix a whole row's cell order. The last test stops the server so that the screen's first
 * request fails.
 */
package com.dt.kinfelive.me;

import android.content.Intent;

import com.dt.kinfelive.BillActivity;
import com.dt.kinfelive.BillDetailActivity;
import com.dt.kinfelive.GiftRecordActivity;
import com.dt.kinfelive.LiveAndVideoBillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My bills and my earnings (the wallet's rows), a bill's details, and who paid for a paid video. */
public class BillTest extends MeTestBase {

    /**
     * Builds BillActivity through create, start and resume, with key as its mode, once profile()
     * has filled the user's data.
     */
    private BillActivity bills(String key) {
        profile();
        return Robolectric.buildActivity(BillActivity.class, new Intent().putExtra("key", key)).setup().get();
    }

    @Test
    public void billsOpenTheirDetails() {
        BillActivity screen = bills("我的账单");
        assertTrue(texts(screen), shows(screen, "余额充值"));
        // One row's cells in display order (description, time, amount, status); the check fails if
        // any cell moves or is hidden.
        assertTrue(texts(screen), texts(screen).contains("提现到支付宝账户|2024-03-05 10:00:00|- 500刀特币|审核中|"));
        // The earnings-only row must not appear in the bills mode.
        assertFalse(texts(screen).contains("直播收益"));

        tap(screen, "余额充值");
        Intent detail = started(screen);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        BillDetailActivity details = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        assertTrue(texts(details), shows(details, "CZ20240301100000"));
        assertTrue(texts(details).contains("充值|订单状态|已完成|订单支出|10元|订单收益|50刀特|支付方式|支付宝|"));
        // No assertion follows, so this only requires that find reaches the detail's last row and
        // that tapping it does not throw.
        tap(details, "订单创建时间"); // the last row, read where it lies
    }

    @Test
    public void earningsOpenThePayersOfAPaidVideo() {
        BillActivity screen = bills("我的收益");
        assertTrue(texts(screen), shows(screen, "视频付费 ✖ 1"));
        assertTrue(texts(screen), texts(screen).contains("直播收益"));

        tap(screen, "视频付费 ✖ 1");
        Intent payers = started(screen);
        assertEquals(LiveAndVideoBillActivity.class.getName(), payers.getComponent().getClassName());
        // The payers screen takes its mode from this extra as well.
        assertEquals("短视频", payers.getStringExtra("key"));
        LiveAndVideoBillActivity list = Robolectric.buildActivity(LiveAndVideoBillActivity.class, payers).setup().get();
        assertTrue(texts(list), shows(list, "王护士"));
        assertTrue(texts(list).contains("+ 6刀特币"));

        tap(screen, "直播收益");
        Intent gifts = started(screen);
        assertEquals(GiftRecordActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("收礼记录", gifts.getStringExtra("key"));
    }

    @Test
    public void aFailedLoadClosesTheLoadingDialog() {
        profile();
        // Stopped after the profile has loaded, so only the screen's own request meets the dead
        // server.
        StubServer.stop();
        Robolectric.buildActivity(BillActivity.class, new Intent().putExtra("key", "我的账单")).setup();
        assertTrue(toast("当前网络不可用，请检查网络设置"));
        // After the network toast, the latest dialog must be dismissed and not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
