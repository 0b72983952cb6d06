/*
 * Checks that user 2, logged in before each test, can claim a finished zero-price order and read
 * its redemption code. The claim screen is opened with the extra value 2. A submit without an
 * address is refused and leaves order 4 in state 2. After the address dialog is filled and
 * submitted, the claim moves the order to state 3 with the address embedded, and the address is
 * also stored for the user. The second test opens the completion screen and checks that the copy
 * button puts the code on the clipboard.
 */
package com.dt.medical.free;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.free.activity.FreeCompleteActivity;
import com.dt.medical.free.activity.FreeSubmitCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Claiming a completed zero-price item (user 2's order 4 on service 2, no address yet), then its redemption code. */
public class ClaimTest extends FreeTestBase {

    @Before
    public void user() {
        login("2", "sample-token-2");
    }

    @Test
    public void claimWithoutAnAddressAsksForOneThenClaims() {
        FreeSubmitCodeActivity activity = Robolectric.buildActivity(FreeSubmitCodeActivity.class,
                new Intent().putExtra("zeroGroupServiceUserId", 2)).setup().get();
        assertTrue(shows(activity, "艾灸调理"));
        // With no address stored, the empty-address panel shows and the filled panel is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_user_null).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_user).getVisibility());

        tap(activity.findViewById(R.id.submit_code_btn));
        assertTrue(toast("请填写正确信息！"));
        // The refused submit leaves the order in state 2.
        assertEquals("2", str(record("zeroOrders", "zeroGroupOrderId", "4"), "state"));

        tap(activity.findViewById(R.id.relative_address));
        Dialog d = dialog("");
        ((TextView) d.findViewById(R.id.user_name)).setText("王护士");
        ((TextView) d.findViewById(R.id.phone_number_edit)).setText("13800000002");
        ((TextView) d.findViewById(R.id.area_edit)).setText("上海市浦东新区");
        ((TextView) d.findViewById(R.id.address_edit)).setText("世纪大道8号");
        // Submitting the dialog stores the address, and only after that does the claim button go
        // through.
        tap(d.findViewById(R.id.submit_btn));
        tap(activity.findViewById(R.id.submit_code_btn));
        assertTrue(toast("恭喜您提交成功！"));
        assertTrue(activity.isFinishing());
        JsonObject order = record("zeroOrders", "zeroGroupOrderId", "4");
        assertEquals("3", str(order, "state"));
        // The order holds its own copy of the street under address, while the city is checked in
        // user 2's zeroAddresses record.
        assertEquals("世纪大道8号", str(order.getAsJsonObject("address"), "userAddressName"));
        assertEquals("上海市浦东新区", str(record("zeroAddresses", "userId", "2"), "userAddressCity"));
    }

    @Test
    public void redemptionCodeAndWeChatIdCanBeCopied() {
        FreeCompleteActivity activity = Robolectric.buildActivity(FreeCompleteActivity.class,
                new Intent().putExtra("handMedicalorderId", 4)).setup().get();
        // The account name and the code both appear among the visible texts, joined by bars.
        assertTrue(shows(activity, "dt_aijiu02|17560428|"));
        tap(activity.findViewById(R.id.copy_numbering_code));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("17560428", cm.getText().toString());
    }
}
