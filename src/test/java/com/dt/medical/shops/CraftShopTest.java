package com.dt.medical.shops;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.kinfelive.R;
import com.dt.medical.craft.activity.AddAddressActivity;
import com.dt.medical.craft.activity.HandCommentActivity;
import com.dt.medical.craft.activity.HandCommentDetilActivity;
import com.dt.medical.craft.activity.OderAddresActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J48–J50: craftsman services, ordering with a delivery address, craft orders. */
public class CraftShopTest extends ShopTestBase {

    /** J48: a service's evaluations and one evaluation's details. */
    @Test
    public void readEvaluations() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandCommentActivity.class).putExtra("productsId", 11);
        HandCommentActivity all = Robolectric.buildActivity(HandCommentActivity.class, intent).setup().get();
        ViewGroup rows = all.findViewById(R.id.allrec);
        assertTrue(waitFor(() -> row(rows, "手法到位") != null));
        row(rows, "手法到位").performClick();
        HandCommentDetilActivity details = next(all, HandCommentDetilActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("中医推拿")));
        assertTrue(texts(details).contains("李医生"));
    }

    /** J49: delivery addresses added, edited, made default and deleted on the server. */
    @Test
    public void manageDeliveryAddresses() {
        ActivityController<OderAddresActivity> controller = Robolectric.buildActivity(OderAddresActivity.class).setup();
        OderAddresActivity list = controller.get();
        ViewGroup rows = list.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(rows, "建国路88号") != null));

        list.findViewById(R.id.submit).performClick();
        AddAddressActivity add = next(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("李医生");
        add.findViewById(R.id.submit).performClick();
        assertEquals(1, StubServer.store().count("shopAddresses", "userId", "1"));
        ((EditText) add.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.address)).setText("上海市浦东新区张江路100号");
        add.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(add::isFinishing));
        JsonObject added = StubServer.store().first("shopAddresses", "userAddressName", "上海市浦东新区张江路100号");
        assertEquals("0", str(added, "userAddressDefault"));

        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> row(rows, "张江路100号") != null));
        row(rows, "张江路100号").findViewById(R.id.addres_default).performClick();
        assertTrue(waitFor(() -> str(added, "userAddressDefault").equals("1")));
        assertEquals("0", str(record("shopAddresses", "userAddressID", "1"), "userAddressDefault"));

        row(rows, "张江路100号").findViewById(R.id.addres_edit).performClick();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("上海市浦东新区张江路100号", ((EditText) edit.findViewById(R.id.address)).getText().toString());
        ((EditText) edit.findViewById(R.id.address)).setText("上海市浦东新区张江路200号");
        edit.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> str(added, "userAddressName").equals("上海市浦东新区张江路200号")));

        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> row(rows, "建国路88号") != null));
        row(rows, "建国路88号").findViewById(R.id.addres_delete).performClick();
        assertTrue(waitFor(() -> record("shopAddresses", "userAddressID", "1") == null));
    }
}
