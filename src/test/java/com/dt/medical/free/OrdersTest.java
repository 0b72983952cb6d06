package com.dt.medical.free;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dt.kinfelive.R;
import com.dt.medical.personal.OrdersActivity;
import com.dt.medical.personal.ZeroAllCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J58: my zero-price and garden orders (confirm receipt) and my evaluations, as the me tab opens them. */
public class OrdersTest extends FreeTestBase {

    @Before
    public void user() {
        login("1", "sample-token-1");
    }

    /** The list of the orders screen's tab (0 zero-price, 1 garden). */
    private static ViewGroup tab(OrdersActivity activity, int index) {
        texts(activity);
        Fragment f = activity.getSupportFragmentManager().getFragments().get(index);
        return f.getView().findViewById(R.id.super_recycler);
    }

    @Test
    public void confirmReceiptOfAZeroPriceOrder() {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        assertTrue(texts(activity).contains("零元购订单|药园订单|"));
        ViewGroup list = tab(activity, 0);
        assertTrue(waitFor(() -> row(list, "拔罐养生") != null));
        assertTrue(texts(row(list, "拔罐养生")).contains("确认收货"));
        assertTrue(texts(row(list, "艾灸调理")).contains("已完成"));
        row(list, "拔罐养生").findViewById(R.id.stubmit).performClick();
        assertTrue(toast("操作成功！"));
        assertEquals("5", str(record("zeroOrders", "zeroGroupOrderId", "2"), "state"));
        assertTrue(texts(row(list, "拔罐养生")).contains("已完成"));

        ZeroAllCommentActivity comments = Robolectric.buildActivity(ZeroAllCommentActivity.class).setup().get();
        assertTrue(shows(comments.findViewById(R.id.zero_readycomrec), "拔罐养生|40|"));
        assertTrue(shows(comments.findViewById(R.id.zeroallcomrec), "艾灸很舒服，手脚暖和了"));
        assertTrue(texts(comments.findViewById(R.id.zeroallcomrec)).contains("李医生"));
    }

    @Test
    public void confirmReceiptOfAGardenOrder() {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        ViewGroup list = tab(activity, 1);
        assertTrue(waitFor(() -> row(list, "金银花") != null));
        assertTrue(texts(row(list, "枸杞子")).contains("确认收货"));
        row(list, "枸杞子").findViewById(R.id.btn_confirm).performClick();
        assertTrue(toast("确认收货成功"));
        assertEquals("2", str(record("pharmacyOrders", "pharmacyMedicineName", "金银花"), "pharmacyUserRedeemMedicineType"));
        assertTrue(texts(row(list, "金银花")).contains("已完成"));
    }
}
