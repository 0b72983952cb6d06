/*
 * Walks the craftsman shop from browsing to ordering, with addresses and order follow-up, against
 * the stub server's records. Screens are built one at a time from the intent the previous screen
 * started. orderWithDeliveryAddress keeps ActivityControllers for the order and address screens
 * and cycles them through stop and resume so they show what later screens changed. Several waits
 * re-read JsonObjects fetched earlier, such as added and order, so they pass only if the store
 * updates those same objects in place.
 */
package com.dt.medical.shops;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.craft.activity.AddAddressActivity;
import com.dt.medical.craft.activity.CraftOderDetailsActivity;
import com.dt.medical.craft.activity.CraftsmanShopeDetailsActivity;
import com.dt.medical.craft.activity.CraftsmantActivity;
import com.dt.medical.craft.activity.HandCommentActivity;
import com.dt.medical.craft.activity.HandCommentDetilActivity;
import com.dt.medical.craft.activity.HandCommodityActivity;
import com.dt.medical.craft.activity.HandPostCommentActivity;
import com.dt.medical.craft.activity.OderAddresActivity;
import com.dt.medical.craft.activity.SubmitOrderActivity;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Craftsman services, ordering with a delivery address, craft orders. */
public class CraftShopTest extends ShopTestBase {

    /** From the home page's cell, a category's services, one service, its evaluations and one evaluation. */
    @Test
    public void browseServicesAndEvaluations() {
        CraftsmantActivity home = fromHome("手医人", CraftsmantActivity.class);
        tap(home, "推拿");
        HandCommodityActivity list = next(home, HandCommodityActivity.class);
        tap(list, "中医推拿");
        CraftsmanShopeDetailsActivity details = next(list, CraftsmanShopeDetailsActivity.class);
        // Name and description are joined with two spaces.
        assertTrue(waitFor(() -> texts(details).contains("中医推拿  肩颈放松推拿一小时")));
        tap(details.findViewById(R.id.out_menage));
        HandCommentActivity all = next(details, HandCommentActivity.class);
        tap(all, "手法到位，肩颈轻松多了");
        HandCommentDetilActivity evaluation = next(all, HandCommentDetilActivity.class);
        assertTrue(waitFor(() -> texts(evaluation).contains("中医推拿")));
        assertTrue(texts(evaluation).contains("李医生"));
        assertEquals("手法到位，肩颈轻松多了", ((TextView) evaluation.findViewById(R.id.handpingnei)).getText().toString());
    }

    /** An evaluation shows the stars it was given (4 for evaluation 2). */
    @Test
    public void evaluationShowsItsRating() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandCommentDetilActivity.class).putExtra("pid", 2);
        HandCommentDetilActivity evaluation = Robolectric.buildActivity(HandCommentDetilActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(evaluation).contains("李医生")));
        // A delta of 0 needs the rating to be exactly 4.
        assertEquals(4f, ((RatingBar) evaluation.findViewById(R.id.monthallcomrating_d)).getRating(), 0f);
    }

    /** A service is ordered; delivery addresses are added, made default, edited and deleted; paying answers unpaid. */
    @Test
    public void orderWithDeliveryAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CraftsmanShopeDetailsActivity.class).putExtra("id", 11);
        CraftsmanShopeDetailsActivity details = Robolectric.buildActivity(CraftsmanShopeDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(details).contains("上门服务")));
        tap(details.findViewById(R.id.stubmit));
        Intent submitIntent = nextIntent(details, SubmitOrderActivity.class);
        ActivityController<SubmitOrderActivity> submitController = Robolectric.buildActivity(SubmitOrderActivity.class, submitIntent).setup();
        SubmitOrderActivity submit = submitController.get();
        assertTrue(waitFor(() -> texts(submit).contains("北京市朝阳区建国路88号")));
        // Opening the order screen has already stored the order under the number passed as
        // "oederNumber", with type "1".
        JsonObject order = record("shopOrders", "orderNum", submitIntent.getStringExtra("oederNumber"));
        assertEquals("1", str(order, "type"));

        tap(submit.findViewById(R.id.address));
        Intent listIntent = nextIntent(submit, OderAddresActivity.class);
        ActivityController<OderAddresActivity> controller = Robolectric.buildActivity(OderAddresActivity.class, listIntent).setup();
        OderAddresActivity list = controller.get();
        ViewGroup rows = list.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(rows, "建国路88号") != null));
        tap(list.findViewById(R.id.submit));
        AddAddressActivity add = next(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("李医生");
        // With only a name filled in, the submit stores nothing: user 1 still has just one
        // address.
        tap(add.findViewById(R.id.submit));
        assertEquals(1, StubServer.store().count("shopAddresses", "userId", "1"));
        ((EditText) add.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.address)).setText("上海市浦东新区张江路100号");
        tap(add.findViewById(R.id.submit));
        assertTrue(waitFor(add::isFinishing));
        JsonObject added = record("shopAddresses", "userAddressName", "上海市浦东新区张江路100号");
        // A newly added address is not the default.
        assertEquals("0", str(added, "userAddressDefault"));

        // Passes the address list through stop and resume, after which the new row is expected to
        // appear.
        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> row(rows, "张江路100号") != null));
        tap(row(rows, "张江路100号").findViewById(R.id.addres_default));
        // Making the new address default clears the flag on address 1, so only one stays default.
        assertTrue(waitFor(() -> str(added, "userAddressDefault").equals("1")));
        assertEquals("0", str(record("shopAddresses", "userAddressID", "1"), "userAddressDefault"));
        tap(row(rows, "张江路100号").findViewById(R.id.addres_edit));
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("李医生", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        ((EditText) edit.findViewById(R.id.address)).setText("上海市浦东新区张江路200号");
        tap(edit.findViewById(R.id.submit));
        // The edit changes the same record rather than adding one.
        assertTrue(waitFor(() -> str(added, "userAddressName").equals("上海市浦东新区张江路200号")));
        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> row(rows, "建国路88号") != null));
        tap(row(rows, "建国路88号").findViewById(R.id.addres_delete));
        // Deletes address 1, the earlier default.
        assertTrue(waitFor(() -> record("shopAddresses", "userAddressID", "1") == null));

        // After resume the order screen shows the edited address, the one left.
        submitController.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> texts(submit).contains("上海市浦东新区张江路200号")));
        tap(submit.findViewById(R.id.submit));
        // Submitting with no time chosen is refused with this toast.
        assertTrue(toast("请先选择时间！"));
        tap(submit.findViewById(R.id.to_date));
        pickNextYear();
        ((CheckBox) submit.findViewById(R.id.check_box2)).setChecked(true);
        tap(submit.findViewById(R.id.submit));
        // The payment answers unpaid: the order keeps type "1" but now points to the chosen
        // address.
        assertTrue(toast("交易已取消"));
        assertEquals("1", str(order, "type"));
        assertEquals(str(added, "userAddressID"), str(order, "addressId"));
    }

    /** A paid craft order of my orders is confirmed as done, then evaluated. */
    @Test
    public void confirmAndEvaluateOrder() {
        CraftOderDetailsActivity details = order("2024-03-11 10:00:00", CraftOderDetailsActivity.class);
        // The paid order starts as 待使用; confirming it turns the same button into 去评价 and sets use
        // to "2".
        assertTrue(waitFor(() -> texts(details).contains("待使用")));
        tap(details.findViewById(R.id.submit));
        assertTrue(waitFor(() -> texts(details).contains("去评价")));
        assertEquals("2", str(record("shopOrders", "orderNum", "SY20240311002"), "use"));
        tap(details.findViewById(R.id.submit));
        HandPostCommentActivity post = next(details, HandPostCommentActivity.class);
        ((SimpleRatingBar) post.findViewById(R.id.rationgbar_new)).setRating(5);
        ((EditText) post.findViewById(R.id.new_content)).setText("师傅准时上门");
        // The evaluation is stored against service 11.
        tap(post.findViewById(R.id.tv_right));
        assertTrue(waitFor(() -> record("shopEvaluations", "text", "师傅准时上门") != null));
        assertEquals("11", str(record("shopEvaluations", "text", "师傅准时上门"), "serviceId"));
    }
}
