/*
 * Sets user 1's earnings in the stub store before my page loads, opens the wallet from its row,
 * and checks the balance, the earnings and their 元 value in one joined string. Each wallet row
 * must then start its own screen. The two bill rows both start BillActivity and differ only in the
 * "key" extra.
 */
package com.dt.kinfelive.me;

import android.content.Intent;

import com.dt.kinfelive.BillActivity;
import com.dt.kinfelive.GiftRecordActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.WalletActivity;
import com.dt.kinfelive.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet (my page's 钱包 row) shows the balance, the earnings and what they are worth in 元, and leads to its screens. */
public class WalletTest extends MeTestBase {

    @Test
    public void showsBalanceEarningsAndWithdrawable() {
        // Set before fromMyPage loads the profile, so the wallet shows 1000 and not the stub
        // data's own value.
        user("1").addProperty("earningsDtNumber", 1000);
        Intent open = fromMyPage(R.id.person_wallet);
        assertEquals(WalletActivity.class.getName(), open.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, open).setup().get();
        // Three adjacent cells: the balance 120.5, the earnings 1000 set above, and their worth as
        // 200 元.
        assertTrue(texts(wallet), shows(wallet, "120.5|1000|200 元|"));

        tap(wallet, "我的账单");
        Intent bills = started(wallet);
        assertEquals(BillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("我的账单", bills.getStringExtra("key"));
        tap(wallet, "我的收益");
        // Same screen as 我的账单, with only the key telling the modes apart.
        assertEquals("我的收益", started(wallet).getStringExtra("key"));
        tap(wallet, "赠礼记录");
        assertEquals(GiftRecordActivity.class.getName(), started(wallet).getComponent().getClassName());
        tap(wallet, "充值刀特币");
        assertEquals(UpToMoneyActivity.class.getName(), started(wallet).getComponent().getClassName());
        tap(wallet, "提现");
        assertEquals(WithdrawActivity.class.getName(), started(wallet).getComponent().getClassName());
    }
}
