/*
 * Robolectric tests that drive OrdersActivity and ZeroAllCommentActivity against the stub server's
 * store, with sample user 1 logged in before each test through FreeTestBase.login. Each test finds
 * a list row by its product name, taps its confirm-receipt button, then checks the toast, the
 * changed store record and the row's new status text. The garden test first creates its own order
 * by redeeming a herb in PharmacyActivity and submitting it through GardenTestBase.sendToAddress,
 * so that the garden tab has a row to show.
 */
package com.dt.medical.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.GardenTestBase;
import com.dt.medical.garden.activity.PharmacyActivity;
import com.dt.medical.garden.activity.SubmitCodeActivity;
import com.dt.medical.personal.OrdersActivity;
import com.dt.medical.personal.ZeroAllCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My zero-price and garden orders (confirm receipt) and my evaluations, as the me tab opens them. */
public class OrdersTest extends FreeTestBase {

    /**
     * Runs before each test, so every screen starts with user 1 in the account table and with the
     * app's cached user data reset.
     */
    @Before
    public void user() {
        login("1", "sample-token-1");
    }

    /** The list of the orders screen's tab (0 zero-price, 1 garden). */
    private static ViewGroup tab(OrdersActivity activity, int index) {
        texts(activity);
        // Fragments are taken by position in the fragment manager, so index has to match the order
        // the tabs were added in.
        Fragment f = activity.getSupportFragmentManager().getFragments().get(index);
        // The fragment's view exists only after the activity was set up, and each tab keeps its
        // list under the same id.
        return f.getView().findViewById(R.id.super_recycler);
    }

    @Test
    public void confirmReceiptOfAZeroPriceOrder() {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        // Both tab labels in order, joined by the "|" that texts puts after each text.
        assertTrue(texts(activity).contains("零元购订单|药园订单|"));
        ViewGroup list = tab(activity, 0);
        // Rows come from the stub server after the screen opens, so the test waits until the row
        // exists before reading it.
        assertTrue(waitFor(() -> row(list, "拔罐养生") != null));
        assertTrue(texts(row(list, "拔罐养生")).contains("确认收货"));
        assertTrue(texts(row(list, "艾灸调理")).contains("已完成"));
        tap(row(list, "拔罐养生").findViewById(R.id.stubmit));
        assertTrue(toast("操作成功！"));
        // Confirming the 拔罐养生 order moves its store record, zeroGroupOrderId 2, to state 5.
        assertEquals("5", str(record("zeroOrders", "zeroGroupOrderId", "2"), "state"));
        // The row is looked up again, so this checks that the list redrew its status after the
        // change.
        assertTrue(texts(row(list, "拔罐养生")).contains("已完成"));

        // The confirmed order now waits for a comment with 40 shown beside it, while the other
        // order's comment shows with its author's name.
        ZeroAllCommentActivity comments = Robolectric.buildActivity(ZeroAllCommentActivity.class).setup().get();
        assertTrue(shows(comments.findViewById(R.id.zero_readycomrec), "拔罐养生|40|"));
        assertTrue(shows(comments.findViewById(R.id.zeroallcomrec), "艾灸很舒服，手脚暖和了"));
        assertTrue(texts(comments.findViewById(R.id.zeroallcomrec)).contains("李医生"));
    }

    /** A herb redemption made in my pharmacy and sent to my address shows among my garden orders. */
    @Test
    public void confirmReceiptOfAGardenRedemption() {
        // The userId extra 1 opens the logged-in user's own pharmacy.
        Activity pharmacy = Robolectric.buildActivity(PharmacyActivity.class, new Intent().putExtra("userId", "1")).setup().get();
        RecyclerView medicines = pharmacy.findViewById(R.id.seed_recyclerView_one);
        assertTrue(shows(medicines, "板蓝根颗粒"));
        // Taps the third child of the row's customizeGoodsAddView, which picks the herb before the
        // order is submitted.
        tap(((ViewGroup) row(medicines, "板蓝根颗粒").findViewById(R.id.customizeGoodsAddView)).getChildAt(2));
        tap(pharmacy.findViewById(R.id.pharmacy_submit));
        Activity order = next(pharmacy, SubmitCodeActivity.class);
        GardenTestBase.sendToAddress(order);
        assertTrue(toast("恭喜您提交成功！"));

        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        ViewGroup list = tab(activity, 1);
        tap((View) withText(activity.findViewById(R.id.tl), "药园订单").getParent());
        // The page slides in: let its animation run out and draw the frame that ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue(waitFor(() -> row(list, "板蓝根颗粒") != null));
        assertTrue(texts(row(list, "板蓝根颗粒")).contains("确认收货"));
        tap(row(list, "板蓝根颗粒").findViewById(R.id.btn_confirm));
        assertTrue(toast("确认收货成功"));
        // Confirming receipt changes the redemption record of user 1 to type 2.
        assertEquals("2", str(record("redeems", "userId", "1"), "type"));
        assertTrue(texts(row(list, "板蓝根颗粒")).contains("已完成"));
    }
}
