/*
 * Drives the withdrawal screen for user 1 and checks both what the stub server's store records and
 * what the screen says. User 1's earnings are set to 1000 coins before the screen opens. submit
 * fills the amount, name and account fields, taps the submit button and returns the alert text, so
 * a refused amount can be checked at once. withdrawals counts user 1's withdrawal orders in the
 * store, which hold one such order before either test submits.
 */
package com.dt.kinfelive.me;

import android.content.Intent;
import android.widget.EditText;

import com.dt.kinfelive.BillActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.WithdrawActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing earnings (the wallet's 提现) (1000 刀特币 at 5 to the 元 = 200 元 withdrawable), and the amounts the screen refuses. */
public class WithdrawTest extends MeTestBase {
    private WithdrawActivity screen;

    @Before
    public void open() {
        // This is set before the activity is built, so the withdrawable amount the screen shows is
        // computed from this value.
        user("1").addProperty("earningsDtNumber", 1000);
        profile();
        screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
    }

    private String submit(String money, String name, String account) {
        ((EditText) screen.findViewById(R.id.money)).setText(money);
        ((EditText) screen.findViewById(R.id.user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.pass_word)).setText(account);
        tap(screen, "提交");
        return texts(screen.findViewById(R.id.alertMsg));
    }

    private List<JsonObject> withdrawals() {
        // Withdrawals are the orders of type 3 started by user 1.
        return StubServer.store().where("orders", o -> "3".equals(o.get("orderType").getAsString()) && "1".equals(o.get("initiatorUserId").getAsString()));
    }

    @Test
    public void withdrawsAfterConfirming() {
        assertTrue(texts(screen).contains("可提现200元"));
        submit("150", "李医生", "13800000001");
        assertTrue(dialogTexts().contains("确定要提现150元吗？"));
        clickInDialog("确定");
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("提交成功，请等待工作人员审核", toast());
        // The one order already in the store plus the new one.
        assertEquals(2, withdrawals().size());
        // 150 元 at 5 coins to the 元 is 750 coins, so 1000 − 750 = 250 coins remain, and the bill
        // below shows the same 750.
        assertEquals(250, user("1").get("earningsDtNumber").getAsDouble(), 0.001);
        BillActivity bills = Robolectric.buildActivity(BillActivity.class, new Intent().putExtra("key", "我的账单")).setup().get();
        assertTrue(texts(bills), shows(bills, "- 750"));
    }

    @Test
    public void refusesUnderTheMinimumOverTheEarningsOrIncomplete() {
        // Each refused amount leaves the order count unchanged, which the last assertion checks.
        assertEquals("提现金额不可小于100元|", submit("99", "李医生", "13800000001"));
        assertEquals("收益不足以提现201元，请重新输入|", submit("201", "李医生", "13800000001"));
        assertEquals("请填写完整|", submit("150", "", "13800000001"));
        assertEquals(1, withdrawals().size());
    }
}
