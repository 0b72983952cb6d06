/*
 * Drives the pharmacy flow through Robolectric against the stub server. The garden tab opens the
 * pharmacy, a medicine is added with its quantity control and exchanged for herbs, and the
 * resulting order screen is filled in and submitted. Each next screen is built from the intent the
 * previous one started, so the steps must run in this order. The stub store's "redeems" and
 * "harvests" rows are checked after each action, and the second test shows that a refused exchange
 * leaves them untouched.
 */
package com.dt.medical.garden;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.activity.MedicineDetailsActivity;
import com.dt.medical.garden.activity.PharmacyActivity;
import com.dt.medical.garden.activity.SubmitCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Harvested herbs exchanged for medicines in my pharmacy, and the order sent to my address; the pharmacy left by its back. */
public class PharmacyTest extends GardenTestBase {

    /**
     * Returns the row at index of the medicine list, and fails the test if the adapter never holds
     * more than index items. Layout is forced first because findViewByPosition only finds views
     * the layout manager has attached.
     */
    private static View medicine(Activity a, int index) {
        RecyclerView r = a.findViewById(R.id.seed_recyclerView_one);
        assertTrue(waitFor(() -> r.getAdapter().getItemCount() > index));
        layout(r);
        return r.getLayoutManager().findViewByPosition(index);
    }

    /**
     * Taps the third child (index 2) of the row's quantity control. One call raises the selection
     * by one item, as the "已选1件" check after a single call shows.
     */
    private static void more(View medicine) {
        tap(((ViewGroup) medicine.findViewById(R.id.customizeGoodsAddView)).getChildAt(2));
    }

    @Test
    public void exchangeHerbsForAMedicineAndSendTheOrder() {
        logIn("1");
        GardenFragment tab = gardenTab();
        // The garden tab must have shown "8g" before its pharmacy entry is tapped.
        assertTrue(waitFor(() -> withText(tab.getView(), "8g") != null));
        tap(tab.getView().findViewById(R.id.view_pharmacy));
        Activity pharmacy = Robolectric.buildActivity(PharmacyActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView herbs = pharmacy.findViewById(R.id.seed_recyclerView_pharmacy);
        // Two herb rows must load before the medicine rows are read.
        assertTrue(waitFor(() -> herbs.getAdapter().getItemCount() == 2));
        View banlangen = medicine(pharmacy, 0);
        assertEquals("板蓝根颗粒", ((TextView) banlangen.findViewById(R.id.pharmacy_item_name)).getText().toString());

        tap(banlangen.findViewById(R.id.pharmacy_item_img));
        Activity details = Robolectric.buildActivity(MedicineDetailsActivity.class, shadowOf(pharmacy).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "板蓝根颗粒".equals(((TextView) details.findViewById(R.id.seed_detail_name)).getText().toString())));

        more(banlangen);
        // After one tap the footer count reads one selected item.
        assertEquals("已选1件", ((TextView) pharmacy.findViewById(R.id.medicine_count)).getText().toString());
        tap(withText(pharmacy.getWindow().getDecorView(), "兑换"));
        assertTrue(waitFor(() -> shadowOf(pharmacy).peekNextStartedActivity() != null));
        Intent submit = shadowOf(pharmacy).getNextStartedActivity();
        // The exchange must have created a redeem row for user 1 whose id is the one handed to the
        // order screen, and exactly one harvest must be marked spent.
        JsonObject redeem = record("redeems", "userId", "1");
        assertEquals(redeem.get("pharmacyUserRedeemId").getAsInt(), submit.getIntExtra("pharmacyUserRedeemId", -1));
        assertEquals(1, StubServer.store().where("harvests", h -> h.get("spent").getAsBoolean()).size());

        Activity order = Robolectric.buildActivity(SubmitCodeActivity.class, submit).setup().get();
        RecyclerView items = order.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> items.getAdapter().getItemCount() == 1));
        tap(order.findViewById(R.id.submit_code_btn));
        // Submitting before any address is filled yields the error toast instead of an order.
        assertTrue(toast("请填写正确信息！"));

        sendToAddress(order);
        assertTrue(toast("恭喜您提交成功！"));
        // These read the same redeem object fetched before ordering, with no new lookup. They
        // expect type 1 and the address that sendToAddress entered.
        assertEquals(1, redeem.get("type").getAsInt());
        assertEquals("和平里街道1号", redeem.get("pharmacyUserRedeemMedicineAddress").getAsString());
    }

    @Test
    public void tooFewHerbsForTheMedicine() {
        logIn("1");
        Intent intent = new Intent().putExtra("userId", "1");
        Activity pharmacy = Robolectric.buildActivity(PharmacyActivity.class, intent).setup().get();
        // The second medicine (index 1) is chosen twice, asking for two units.
        View yinqiao = medicine(pharmacy, 1);
        more(yinqiao);
        more(yinqiao);
        tap(pharmacy.findViewById(R.id.pharmacy_submit));
        assertTrue(toast("药草数量不足，无法兑换"));
        // A refused exchange leaves no redeem row and spends no harvest.
        assertEquals(0, StubServer.store().all("redeems").size());
        assertEquals(0, StubServer.store().where("harvests", h -> h.get("spent").getAsBoolean()).size());
        tap(pharmacy.findViewById(R.id.back));
        assertTrue(pharmacy.isFinishing());
    }
}
