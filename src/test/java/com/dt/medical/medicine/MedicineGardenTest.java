package com.dt.medical.medicine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.medical.garden.GardenTestBase;
import com.dt.medical.medicine.fragment.MedicineGardenFragment;
import com.dt.medical.util.SPConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J67: the city medicine garden, opened on the garden tab by an invitation code; watering from my kettle. */
public class MedicineGardenTest extends GardenTestBase {

    private static void water(View garden) throws InterruptedException {
        tap(garden.findViewById(R.id.watering));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void plainGardenTab() {
        SPConfig.MEDICINE_TYPE = 1;
        SPConfig.MEDICINE_TYPE_THIS = 0;
    }

    @Test
    public void invitationOpensTheMedicineGardenAndTheKettleWatersThePlant() throws Exception {
        logIn("1");
        // What the invitation code handler (PasswordUtis, type 3) sets before it opens the garden tab.
        SPConfig.MEDICINE_TYPE = 2;
        SPConfig.MEDICINE_TYPE_THIS = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager) instanceof MedicineGardenFragment));
        View garden = main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager).getView();
        TextView kettle = garden.findViewById(R.id.kg);
        assertTrue(waitFor(() -> "100g".equals(kettle.getText().toString())));
        // Watering asks first whether I have a plant: the invitation's reply tells.
        java.lang.reflect.Field greate = MedicineGardenFragment.class.getDeclaredField("myGreate");
        greate.setAccessible(true);
        Object fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager);
        assertTrue(waitFor(() -> {
            try {
                return greate.get(fragment) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));

        water(garden);
        assertTrue(toast("浇水成功"));
        assertTrue(waitFor(() -> "50g".equals(kettle.getText().toString())));
        assertEquals(500, num(record("drugstorageUsers", "userId", "1"), "water"));
        assertEquals(50, num(user("1"), "shuiDi"));

        water(garden);
        assertTrue(waitFor(() -> "0g".equals(kettle.getText().toString())));
        water(garden);
        assertTrue(toast("请先领取水滴或者是完成任务领取水滴"));
        assertEquals(550, num(record("drugstorageUsers", "userId", "1"), "water"));
    }
}
