/*
 * Tests recharging the coin balance on UpToMoneyActivity, reached from WalletActivity through the
 * list item 充值刀特币, and through the garden's PayOderDialog sheet. Each wallet test waits for the
 * balance 120.5 before using the screen. Each submit writes a recharge order to the stub store,
 * and orders() selects those of type 2, initiator 1 and state 1. The checks then read that order's
 * amount and pay method, and the balance, which no payment changes.
 */
package com.dt.medical.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.WalletActivity;
import com.dt.medical.garden.views.PayOderDialog;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharging the coin balance from the wallet; no payment service answers here, so the balance stays. */
public class RechargeTest extends FreeTestBase {

    /**
     * Logs in user 1 before each test, so the orders and the balance belong to that user.
     */
    @Before
    public void user() {
        login("1", "sample-token-1");
    }

    /**
     * Depth-first search for the QMUI list item whose text equals text exactly; children are
     * searched in index order, the first match wins and null means none was found.
     */
    private static View item(View view, String text) {
        if (view instanceof QMUICommonListItemView && text.equals(((QMUICommonListItemView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private UpToMoneyActivity fromWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        tap(item(wallet.getWindow().getDecorView(), "充值刀特币"));
        UpToMoneyActivity activity = next(wallet, UpToMoneyActivity.class);
        // 120.5 is user 1's yemoney in the store, so seeing it proves the account data has loaded
        // before anything is tapped.
        assertTrue(waitFor(() -> "120.5".equals(((TextView) activity.findViewById(R.id.text_money)).getText().toString())));
        return activity;
    }

    /** The user's recharge bills. */
    private static List<JsonObject> orders() {
        // Only orders of type 2 started by user 1 in state 1 count, so each test's single new
        // recharge order is found by its fields.
        return StubServer.store().where("orders", o -> str(o, "orderType").equals("2") && str(o, "initiatorUserId").equals("1")
                && str(o, "orderState").equals("1"));
    }

    @Test
    public void weChatRechargeLeavesTheOrderUnpaid() {
        UpToMoneyActivity activity = fromWallet();
        // The default choice is 150 coins for 30 yuan, and the button's label follows it.
        assertTrue(texts(activity).contains("150刀特币|30元|"));
        assertEquals("充值30元", ((TextView) activity.findViewById(R.id.login_btn)).getText().toString());
        tap(activity.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> orders().size() == 1));
        assertEquals("30", str(orders().get(0), "orderExpenditure"));
        // The default WeChat path records pay method 2, while the Alipay test below records 1.
        assertEquals("2", str(orders().get(0), "orderPay"));
        // The stored balance stays 120.5 because no payment ever completes.
        assertEquals("120.5", str(record("users", "uid", "1"), "yemoney"));
    }

    @Test
    public void alipayRechargeIsNotCompleted() {
        UpToMoneyActivity activity = fromWallet();
        // The parents of the radio and of the btn72 amount are tapped; this picks Alipay and the
        // amount that orders 1288.
        tap(((View) activity.findViewById(R.id.zhifubao_radio).getParent()));
        tap(((View) activity.findViewById(R.id.btn72).getParent()));
        tap(activity.findViewById(R.id.login_btn));
        assertTrue(waitFor(() -> orders().size() == 1));
        assertEquals("1288", str(orders().get(0), "orderExpenditure"));
        assertEquals("1", str(orders().get(0), "orderPay"));
        // Waits for the cancelled-transaction dialog, after which the shown balance has to be
        // unchanged.
        dialog("交易已取消");
        assertEquals("120.5", ((TextView) activity.findViewById(R.id.text_money)).getText().toString());
    }

    @Test
    public void customAmountOutsideTheRangeIsRefused() {
        UpToMoneyActivity activity = fromWallet();
        // The btn91 row opens a QMUI input dialog titled 充值 for a custom amount.
        tap(((View) activity.findViewById(R.id.btn91).getParent()));
        android.app.Dialog input = dialog("充值");
        ((TextView) input.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)).setText("0");
        // An amount of 0 lies below the range of 1 to 1,000,000 that the refusal states, so the
        // button keeps its default 充值30元.
        clickText(input.getWindow().getDecorView(), "确定");
        dialog("充值范围为1~100万");
        assertEquals("充值30元", ((TextView) activity.findViewById(R.id.login_btn)).getText().toString());
    }

    @Test
    public void gardenRechargeSheetOrdersTheChosenAmount() {
        // The sheet needs only a host activity, so the screen is built directly rather than
        // through the wallet.
        UpToMoneyActivity host = Robolectric.buildActivity(UpToMoneyActivity.class).setup().get();
        PayOderDialog sheet = new PayOderDialog(host);
        // The arguments give the sheet's price 68 and its coins 340 plus 20, and the resulting
        // order records 68 with pay method 2.
        sheet.setData(68, 340, 20);
        sheet.show();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("¥68|340+20刀特币|"));
        tap(sheet.findViewById(R.id.stubmit));
        assertTrue(waitFor(() -> orders().size() == 1));
        assertEquals("68", str(orders().get(0), "orderExpenditure"));
        assertEquals("2", str(orders().get(0), "orderPay"));
    }

    /** Clicks the first view under root whose own text is text. */
    private static void clickText(View root, String text) {
        // contentEquals compares the view's CharSequence directly, so a text with spans still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            tap(root);
            return;
        }
        if (root instanceof ViewGroup) {
            // The loop goes on after a match, so every view under root with exactly that text gets
            // tapped, in depth-first order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
