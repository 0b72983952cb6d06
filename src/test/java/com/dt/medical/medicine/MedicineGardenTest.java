package com.dt.medical.medicine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.medical.garden.GardenTestBase;
import com.dt.medical.medicine.fragment.MedicineGardenAddressActivity;
import com.dt.medical.medicine.fragment.MedicineGardenFragment;
import com.dt.medical.util.SPConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city medicine garden, opened on the garden tab by an invitation code; a herb chosen and planted; watering from my kettle; the ripe herb
 * claimed. Native graphics: texts are measured as on a phone, so a line count tells whether a text fits its view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedicineGardenTest extends GardenTestBase {

    private static void water(View garden) throws InterruptedException {
        tap(garden.findViewById(R.id.watering));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog shown last, once it holds the view id (laid out in its own window). */
    private static Dialog dialogWith(int id) {
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void plainGardenTab() {
        SPConfig.MEDICINE_TYPE = 1;
        SPConfig.MEDICINE_TYPE_THIS = 0;
        SPConfig.USER_ID = "";
    }

    @Test
    public void invitationAcceptedWatersTheHerbUntilRipeAndItIsClaimedToMyAddress() throws Exception {
        record("drugstorageUsers", "userId", "1").addProperty("water", 500);
        logIn("1");
        // What the invitation code handler (PasswordUtis, type 3) sets before it opens the garden tab: user 2 invited me.
        SPConfig.USER_ID = "2";
        SPConfig.MEDICINE_TYPE = 2;
        SPConfig.MEDICINE_TYPE_THIS = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager) instanceof MedicineGardenFragment));
        View garden = main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager).getView();
        TextView kettle = garden.findViewById(R.id.kg);
        assertTrue(waitFor(() -> "100g".equals(kettle.getText().toString())));

        // The invitation, as its window lays it out: the inviter and the button each on one line.
        Dialog invitation = dialogWith(R.id.name);
        TextView accept = invitation.findViewById(R.id.submit);
        assertTrue(waitFor(() -> "立即去浇水".contentEquals(accept.getText()) && accept.getLineCount() == 1));
        assertEquals(1, ((TextView) invitation.findViewById(R.id.name)).getLineCount());
        tap(accept);
        assertTrue(toast("邀请成功"));
        assertTrue(waitFor(() -> "130g".equals(kettle.getText().toString())));
        assertEquals(100, num(user("2"), "shuiDi"));

        water(garden);
        assertTrue(toast("浇水成功"));
        assertTrue(waitFor(() -> "80g".equals(kettle.getText().toString())));
        assertEquals(550, num(record("drugstorageUsers", "userId", "1"), "water"));
        water(garden);
        assertTrue(waitFor(() -> "30g".equals(kettle.getText().toString())));
        water(garden);
        assertTrue(toast("请先领取水滴或者是完成任务领取水滴"));

        // Ripe: its dialog leads to my addresses, where the herb is sent to the default one.
        TextView claim = (TextView) withText(dialogWith(R.id.text_but).getWindow().getDecorView(), "填写收货地址");
        assertEquals(R.id.text_but, claim.getId());
        assertEquals(1, claim.getLineCount());
        tap(claim);
        MedicineGardenAddressActivity addresses = next(main, MedicineGardenAddressActivity.class);
        assertEquals(8, addresses.getIntent().getIntExtra("drugstorageId", -1));
        tap(addresses.findViewById(R.id.new_submit));
        assertTrue(waitFor(() -> record("drugstorageUsers", "userId", "1").get("stage").getAsInt() == 4));
        assertEquals("1", record("drugstorageUsers", "userId", "1").get("drugstorageAddressId").getAsString());
    }

    @Test
    public void aHerbChosenInThePopupIsPlanted() {
        logIn("2");
        SPConfig.MEDICINE_TYPE = 2; // the city garden on the garden tab, as an invitation opens it
        SPConfig.MEDICINE_TYPE_THIS = 1; // no herb yet: the garden asks to choose one
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup();
        tap(withText(dialogWith(R.id.text).getWindow().getDecorView(), "去选择"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(waitFor(() -> {
            layout(popup);
            return withText(popup, "甘草") != null; // the fifth herb, below 苦荞 and 雪菊
        }));
        tap(((View) withText(popup, "甘草").getParent()).findViewById(R.id.check_box));
        tap(withText(popup, "种植"));
        assertTrue(waitFor(() -> record("drugstorageUsers", "userId", "2") != null));
        assertEquals(10, num(record("drugstorageUsers", "userId", "2"), "drugstorageId"));
    }
}
