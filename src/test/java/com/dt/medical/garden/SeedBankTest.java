/*
 * Exercises the seed bank screens. The garden's entry opens the bank, seeds are listed by level in
 * separate lists, and a seed is planted either directly or, when locked, through a coin
 * confirmation that leads to a payment sheet. Whether the garden is empty is set up by writing
 * pharmacySeedId "0" on user 1's pharmacies row before the bank is opened. A third test converts
 * drills to coins through the exchange sheet and checks the user's balances afterwards.
 */
package com.dt.medical.garden;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.garden.activity.SeedBankActivity;
import com.dt.medical.garden.activity.SeedDetailsActivity;
import com.dt.medical.garden.views.ZhongzhiDuihuanBottomSheetSheet;
import com.dt.medical.garden.views.ZhongzhiPayBottomSheet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a seed in the seed bank and planting it, free or forced with coins; drills become coins; the bank left by its back. */
public class SeedBankTest extends GardenTestBase {

    /**
     * Asserts that the given list has an adapter with more than index items, forces layout so the
     * row is attached, then returns the row at that position.
     */
    private static View row(Activity a, int list, int index) {
        RecyclerView r = a.findViewById(list);
        assertTrue(waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() > index));
        layout(r);
        return r.getLayoutManager().findViewByPosition(index);
    }

    @Test
    public void plantAnUnlockedSeedFromTheEmptyGarden() {
        // A pharmacySeedId of "0" is the empty-garden state, so the garden tab shows its entry
        // view and a seed can be planted.
        record("pharmacies", "userId", "1").addProperty("pharmacySeedId", "0");
        logIn("1");
        GardenFragment tab = gardenTab();
        View entry = tab.getView().findViewById(R.id.layout_entry);
        assertTrue(waitFor(entry::isShown));
        tap(entry.findViewById(R.id.v_entry_go));
        Activity bank = Robolectric.buildActivity(SeedBankActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        View gouqi = row(bank, R.id.seed_recyclerView_two, 0);
        // The second level's list holds the herbs that can be planted; the third level's list
        // holds those that cannot.
        assertEquals("可种药草", ((TextView) bank.findViewById(R.id.grade_text_two)).getText().toString());
        assertEquals("不可种药草", ((TextView) bank.findViewById(R.id.grade_text_three)).getText().toString());
        // Each level's title stands over its own list: the third's below the second level's list.
        View list = bank.findViewById(R.id.seed_recyclerView_two);
        // The third title's top must lie at or below the bottom edge of the second list, that is,
        // its top plus its height.
        assertTrue(top(bank.findViewById(R.id.grade_text_three)) >= top(list) + list.getHeight());

        tap(gouqi.findViewById(R.id.seed_img));
        Activity details = Robolectric.buildActivity(SeedDetailsActivity.class, shadowOf(bank).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "枸杞".equals(((TextView) details.findViewById(R.id.seed_detail_name)).getText().toString())));

        // Planting from the row closes the bank and records seed id "3" for this first plantable
        // herb.
        tap(gouqi.findViewById(R.id.planting_seed_bank));
        assertTrue(toast("种植成功"));
        assertTrue(bank.isFinishing());
        assertEquals("3", record("pharmacies", "userId", "1").get("pharmacySeedId").getAsString());
    }

    @Test
    public void lockedSeedAsksForCoinsBeyondMyBalanceAndBusyGardenRefuses() throws InterruptedException {
        logIn("1");
        Activity bank = Robolectric.buildActivity(SeedBankActivity.class).setup().get();
        // The garden still has a growing herb here, so the locked seed is refused with a toast
        // before any coin prompt.
        tap(row(bank, R.id.seed_recyclerView_three, 0).findViewById(R.id.planting_seed_bank_k));
        assertTrue(toast("药园里已有正在生长的药草"));

        record("pharmacies", "userId", "1").addProperty("pharmacySeedId", "0");
        Thread.sleep(1100);
        // A fresh bank is built after the garden is emptied, so its lists load with the new state.
        bank = Robolectric.buildActivity(SeedBankActivity.class).setup().get();
        tap(row(bank, R.id.seed_recyclerView_three, 0).findViewById(R.id.planting_seed_bank_k));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation text must name the price of 200刀特币.
        assertTrue(((TextView) force.findViewById(R.id.content)).getText().toString().contains("200刀特币"));
        tap(force.findViewById(R.id.v_ok));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ZhongzhiPayBottomSheet));
        // Opening the payment sheet plants nothing by itself: the seed id stays "0".
        assertEquals("0", record("pharmacies", "userId", "1").get("pharmacySeedId").getAsString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        tap(bank.findViewById(R.id.back));
        assertTrue(bank.isFinishing());
    }

    @Test
    public void drillsBecomeCoinsButNotMoreThanIHave() throws InterruptedException {
        logIn("1");
        Activity bank = Robolectric.buildActivity(SeedBankActivity.class).setup().get();
        Dialog sheet = new ZhongzhiDuihuanBottomSheetSheet(bank);
        sheet.show();
        // The sheet must show 20 available drills before any amount is entered.
        assertTrue(waitFor(() -> "20".equals(((TextView) sheet.findViewById(R.id.in_money)).getText().toString())));
        EditText amount = sheet.findViewById(R.id.txt_all);
        amount.setText("25");
        tap(sheet.findViewById(R.id.btn_ok));
        // 25 exceeds the 20 available, so the exchange is refused with a toast.
        assertTrue(toast("超过兑换刀特钻的数量！"));

        Thread.sleep(1100);
        amount.setText("5");
        tap(sheet.findViewById(R.id.btn_ok));
        assertTrue(toast("兑换成功！"));
        JsonObject u = user("1");
        // Exchanging 5 of the 20 drills leaves 15. The coin balance afterwards must be 125.5,
        // within 0.001.
        assertEquals(15, num(u, "daotebrill"));
        assertEquals(125.5, u.get("yemoney").getAsDouble(), 0.001);
    }
}
