/*
 * Exercises the oral-care shop under Robolectric against the stub server. The tests cover browsing
 * and filtering services, reading evaluations, booking and paying, buying again, and posting an
 * evaluation with pictures. In these runs Alipay answers every payment as cancelled. Each payment
 * test therefore checks the 交易已取消 toast and what the stored order kept: its type, the chosen pay
 * type and the picked time. Some tests change the stub store directly, inserting or deleting
 * records, either to set up a case or to make the server refuse a request. Screens are reached
 * from the home page, from my orders by order time, or by launching an activity with the extras it
 * reads.
 */
package com.dt.medical.shops;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.medical.mouth.activity.AllCommentActivity;
import com.dt.medical.mouth.activity.ConfirmOrderActivity;
import com.dt.medical.mouth.activity.EvaluateDetailsActivity;
import com.dt.medical.mouth.activity.FilterActivity;
import com.dt.medical.mouth.activity.MonthDetailsActivity;
import com.dt.medical.mouth.activity.MouthCavityActivity;
import com.dt.medical.mouth.activity.OrderDetailsActivity;
import com.dt.medical.mouth.activity.UpCommentActivity;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Oral-care services, booking and paying, oral orders. */
public class OralShopTest extends ShopTestBase {

    /** From the home page's cell, a category's services filtered by region, one service's details, evaluations. */
    @Test
    public void browseServicesAndEvaluations() {
        // The 口腔医学 cell opens the oral shop; its 洗牙 entry then opens the filter list for that
        // category.
        MouthCavityActivity home = fromHome("口腔医学", MouthCavityActivity.class);
        tap(home, "洗牙");
        FilterActivity filter = next(home, FilterActivity.class);
        ViewGroup list = filter.findViewById(R.id.super_recycler);
        // Rows appear only after loading, so the test waits for the first one. Both 洗牙 services
        // are then listed and the 补牙 one is not, which shows the category filter.
        assertTrue(waitFor(() -> row(list, "超声波洗牙") != null));
        assertTrue(row(list, "喷砂洗牙") != null);
        assertEquals(null, row(list, "树脂补牙"));

        tap(filter.findViewById(R.id.screenselect));
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.priceRangeLow)).setText("150");
        tapInPopup(R.id.allfinish);
        assertTrue(waitFor(() -> row(list, "超声波洗牙") == null));
        // After xgoods is chosen in the capacity popup, 超声波洗牙 is listed again, so the price bound
        // no longer applies.
        tap(filter.findViewById(R.id.capacityselect));
        tapInPopup(R.id.xgoods);
        assertTrue(waitFor(() -> row(list, "超声波洗牙") != null));
        tap(filter.findViewById(R.id.areaselect));
        // Province, then district, are tapped in the same area popup; with 朝阳区 chosen, 喷砂洗牙 drops
        // out while 超声波洗牙 stays.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "北京市");
        tap(popup, "朝阳区");
        assertTrue(waitFor(() -> row(list, "喷砂洗牙") == null));
        tap(row(list, "超声波洗牙"));
        MonthDetailsActivity details = next(filter, MonthDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("全口超声波洁治加抛光")));
        // Each service item shows its name and price joined as 洁治|80.
        assertTrue(texts(details).contains("洁治|80"));
        assertTrue(texts(details).contains("医生很专业，洗得很干净"));
        View name = details.findViewById(R.id.syjgname);
        assertTrue("the service's name lies below the first screen", top(name) + name.getHeight() <= 1920);

        // The follow control opens all the comments of the service.
        tap(details.findViewById(R.id.follow));
        AllCommentActivity comments = next(details, AllCommentActivity.class);
        tap(comments, "医生很专业，洗得很干净");
        EvaluateDetailsActivity evaluation = next(comments, EvaluateDetailsActivity.class);
        assertTrue(waitFor(() -> texts(evaluation).contains("医生很专业，洗得很干净")));
        // The evaluation page also shows the doctor's name, 李医生, next to the text.
        assertTrue(texts(evaluation).contains("李医生"));
    }

    /** 预约 on a service's page creates an unpaid order and confirms it; Alipay answers unpaid here, the order stays unpaid. */
    @Test
    public void bookFromServicePage() {
        // Extra "id" 1 opens the same 超声波洗牙 service as above, whose details read 全口超声波洁治加抛光.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthDetailsActivity.class).putExtra("id", 1);
        MonthDetailsActivity details = Robolectric.buildActivity(MonthDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(details).contains("全口超声波洁治加抛光")));
        tap(details.findViewById(R.id.stubmit));
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        // The order already exists before confirming: its number comes as extra "code" and is
        // stored with serviceId 1.
        String number = confirm.getIntent().getStringExtra("code");
        JsonObject order = record("shopOrders", "orderNum", number);
        assertEquals("1", str(order, "serviceId"));
        assertTrue(texts(confirm).contains("订单编号：" + number));
        // With no time yet, submit opens a DatePickerDialog, and its positive button accepts the
        // preset date.
        tap(confirm.findViewById(R.id.submit));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the date fills the 服务时间： line on the confirm screen.
        assertTrue(waitFor(() -> texts(confirm).contains("服务时间：")));
        tap(confirm.findViewById(R.id.check_box2));
        tap(confirm.findViewById(R.id.submit));
        assertTrue(toast("交易已取消"));
        // The cancelled payment leaves type "2", the same type a freshly placed order has in
        // buySettledOrderAgain.
        assertEquals("2", str(order, "type"));
    }

    /** An unpaid order of my orders is paid with Alipay, which answers unpaid here; the order stays unpaid. */
    @Test
    public void payUnpaidOrder() {
        // The seeded order from this time is unpaid (待支付) and numbered KQ20240310001.
        OrderDetailsActivity details = order("2024-03-10 09:00:00", OrderDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("待支付")));
        tap(details, "立即支付");
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        assertTrue(texts(confirm).contains("订单编号：KQ20240310001"));
        tap(confirm.findViewById(R.id.submit));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> texts(confirm).contains("服务时间：")));
        // With a time set but no payment way, submit is refused with a toast; only then is
        // check_box2 ticked.
        tap(confirm.findViewById(R.id.submit));
        assertTrue(toast("请选者支付方式！"));
        tap(confirm.findViewById(R.id.check_box2));
        tap(confirm.findViewById(R.id.submit));
        assertTrue(toast("交易已取消"));
        JsonObject order = record("shopOrders", "orderNum", "KQ20240310001");
        assertEquals("2", str(order, "type"));
        assertEquals("2", str(order, "payType"));
        // The picked service time is stored in hours, so it is not empty after the attempt.
        assertTrue(!str(order, "hours").isEmpty());
    }

    /** The Alipay button of an unpaid order asks for the service time first, and the order keeps the time picked. */
    @Test
    public void payUnpaidOrderWithAlipayButton() {
        OrderDetailsActivity details = order("2024-03-10 09:00:00", OrderDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("待支付")));
        tap(details, "立即支付");
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        // Without a time, ali_pay opens the date picker first instead of paying.
        tap(confirm.findViewById(R.id.ali_pay));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> texts(confirm).contains("服务时间：")));
        // The second tap, with a time now set, goes on to the payment.
        tap(confirm.findViewById(R.id.ali_pay));
        assertTrue(toast("交易已取消"));
        JsonObject order = record("shopOrders", "orderNum", "KQ20240310001");
        // The time on screen must equal the stored hours, so the picked time is the one kept.
        assertTrue(texts(confirm).contains("服务时间：" + str(order, "hours")));
    }

    /** 再次购买 on a settled order of my orders places a new unpaid order and confirms that one. */
    @Test
    public void buySettledOrderAgain() {
        // A settled order is inserted straight into the store: type "7" with confirmed "1", shown
        // as 已结算. Its orderTime is what order(...) finds it by.
        JsonObject settled = new JsonObject();
        for (String[] field : new String[][]{{"orderNum", "KQ20240305004"}, {"shop", "oral"}, {"userId", "1"}, {"serviceId", "2"},
                {"price", "168"}, {"orderTime", "2024-03-05 10:00:00"}, {"type", "7"}, {"confirmed", "1"}, {"hours", "2024-03-06 10:00:00"}}) {
            settled.addProperty(field[0], field[1]);
        }
        StubServer.store().insert("shopOrders", "orderId", settled);
        OrderDetailsActivity details = order("2024-03-05 10:00:00", OrderDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("已结算")));
        tap(details, "再次购买");
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        String number = confirm.getIntent().getStringExtra("code");
        // A different number proves a new order was placed and the settled one was not reused.
        assertNotEquals("KQ20240305004", number);
        assertEquals("2", str(record("shopOrders", "orderNum", number), "type"));
        // The new order keeps the old serviceId 2 and starts unpaid with type "2".
        assertEquals("2", str(record("shopOrders", "orderNum", number), "serviceId"));
    }

    /** A used order of my orders is evaluated with a rating, a text and two pictures, all shown on the evaluation. */
    @Test
    public void evaluateUsedOrder() throws IOException {
        // The seeded used (已使用) order from this time is for service 2.
        OrderDetailsActivity details = order("2024-03-01 10:00:00", OrderDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("已使用")));
        // On a used oral order, the cancel button leads to the evaluation form.
        tap(details.findViewById(R.id.cancel));
        UpCommentActivity comment = next(details, UpCommentActivity.class);
        ((SimpleRatingBar) comment.findViewById(R.id.rationgbar_new)).setRating(4);
        ((EditText) comment.findViewById(R.id.new_content)).setText("补得很牢");
        // The same large picture is picked twice, giving the two pictures checked later.
        File photo = new File(comment.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB), "png", photo);
        Pictures.path = photo.getPath();
        pickPictureFrom(comment, R.id.but_image);
        pickPictureFrom(comment, R.id.but_image);
        // The service record is kept and then deleted so the server refuses the evaluation; it is
        // put back under the same key afterwards.
        JsonObject service = record("shopServices", "serviceId", "2");
        StubServer.store().delete("shopServices", "serviceId", "2");
        tap(comment.findViewById(R.id.tv_right));
        assertTrue(toast("发布失败")); // refused by the server: the screen stays for another try
        // A refused post leaves the form open with its input for another try.
        assertFalse(comment.isFinishing());
        StubServer.store().insert("shopServices", "serviceId", service);
        settle(1000);
        tap(comment.findViewById(R.id.tv_right));
        assertTrue(waitFor(() -> record("shopEvaluations", "text", "补得很牢") != null));
        JsonObject evaluation = record("shopEvaluations", "text", "补得很牢");
        assertEquals("2", str(evaluation, "serviceId"));
        // Both pictures are uploaded, so the stored evaluation lists two paths.
        assertEquals(2, evaluation.getAsJsonArray("imgs").size());
        String sent = evaluation.getAsJsonArray("imgs").get(0).getAsString().substring("/files/".length());
        assertTrue("the compressed copy is sent", ImageIO.read(new File("target/stub-uploads", sent)).getHeight() <= 1280);
        // The stored evaluateId opens the details screen through the extra "pid".
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailsActivity.class).putExtra("pid", evaluation.get("evaluateId").getAsInt());
        EvaluateDetailsActivity page = Robolectric.buildActivity(EvaluateDetailsActivity.class, shown).setup().get();
        RecyclerView pictures = page.findViewById(R.id.pxrec);
        // The wait covers the text, an adapter with two items and a drawable in the first
        // thumbnail, since the pictures load after the text.
        assertTrue(waitFor(() -> texts(page).contains("补得很牢") && pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2
                && ((ImageView) pictures.getChildAt(0).findViewById(R.id.pximage)).getDrawable() != null));
        for (int id : new int[]{R.id.pname, R.id.ptime, R.id.handpingnei}) {
            View v = page.findViewById(id);
            assertTrue("the reviewer, time and text lie below the first screen", top(v) + v.getHeight() <= 1920);
        }
        RatingBar stars = page.findViewById(R.id.monthallcomrating_d);
        assertEquals(4f, stars.getRating(), 0f);
        // The bar's width equals five star drawables, so it shows five stars whatever the rating.
        assertEquals("the bar shows five stars", 5 * stars.getProgressDrawable().getIntrinsicWidth(), stars.getWidth());
    }
}
