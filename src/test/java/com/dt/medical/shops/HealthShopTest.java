/*
 * Drives the health-check screens under Robolectric against the stub server, one test per user
 * path: browsing a service and its evaluations, reading one evaluation's stars, ordering and
 * paying, and evaluating then refunding a used order. Each test either walks there from the home
 * page or launches a screen directly with the extras it reads. It then waits for expected text
 * before asserting, because the screen's data arrives after it starts. Results are checked both on
 * screen and in the records the stub server stores, so the tests rely on the seeded service 21,
 * evaluation 3 and order TJ20240312002.
 */
package com.dt.medical.shops;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.medical.fragment.OderListFragment;
import com.dt.medical.healthy.activity.HealthyAllCommentActivity;
import com.dt.medical.healthy.activity.HealthyCommentDetilActivity;
import com.dt.medical.healthy.activity.HealthyHomeActivity;
import com.dt.medical.healthy.activity.HealthyOrderDetailsActivity;
import com.dt.medical.healthy.activity.HealthyPostCommentActivity;
import com.dt.medical.healthy.activity.HealthyShopeDetailsActivity;
import com.dt.medical.healthy.activity.HealthySubmitActivity;
import com.dt.medical.mouth.activity.OrderListActivity;
import com.dt.medical.mouth.activity.OutPayActivity;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Health-check services, ordering one, health orders. */
public class HealthShopTest extends ShopTestBase {

    /** From the home page's cell, a health check, its evaluations and one evaluation's details. */
    @Test
    public void browseServicesAndEvaluations() {
        HealthyHomeActivity home = fromHome("健康体检", HealthyHomeActivity.class);
        tap(home, "入职体检套餐");
        HealthyShopeDetailsActivity details = next(home, HealthyShopeDetailsActivity.class);
        // The centre's name shows only after the service's data has loaded, so the test waits for
        // it before opening the evaluations.
        assertTrue(waitFor(() -> texts(details).contains("康宁体检中心")));
        // Tapping out_menage is what leads to the list of all evaluations of this service.
        tap(details.findViewById(R.id.out_menage));
        HealthyAllCommentActivity all = next(details, HealthyAllCommentActivity.class);
        tap(all, "流程顺畅，报告出得快");
        HealthyCommentDetilActivity evaluation = next(all, HealthyCommentDetilActivity.class);
        assertTrue(waitFor(() -> texts(evaluation).contains("入职体检套餐")));
    }

    /** An evaluation shows the stars it was given (5 for evaluation 3). */
    @Test
    public void evaluationShowsItsRating() {
        // The screen reads the evaluation's id from the extra "pid"; evaluation 3 is the seeded
        // one with five stars and the text waited for below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyCommentDetilActivity.class).putExtra("pid", 3);
        HealthyCommentDetilActivity evaluation = Robolectric.buildActivity(HealthyCommentDetilActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(evaluation).contains("流程顺畅，报告出得快")));
        // A delta of 0 requires exactly 5 stars, since the stored rating is a whole number.
        assertEquals(5f, ((RatingBar) evaluation.findViewById(R.id.monthallcomrating_d)).getRating(), 0f);
    }

    /** A health check is ordered and paid with Alipay, which answers unpaid here; the new order stays unpaid. */
    @Test
    public void orderAndPay() {
        // The extra "id" 21 selects the seeded health check; the evaluation test later expects the
        // same 21 as its serviceId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyShopeDetailsActivity.class).putExtra("id", 21);
        HealthyShopeDetailsActivity details = Robolectric.buildActivity(HealthyShopeDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(details).contains("康宁体检中心")));
        tap(details.findViewById(R.id.stubmit));
        HealthySubmitActivity submit = next(details, HealthySubmitActivity.class);
        // The submit screen gets the order number under the key "oederNumber", spelled as the
        // screen reads it; the next assertion shows the number is displayed.
        String number = submit.getIntent().getStringExtra("oederNumber");
        assertTrue(waitFor(() -> texts(submit).contains(number)));
        // Submitting before any time is chosen must be refused with a toast, so this first tap
        // checks that gate.
        tap(submit.findViewById(R.id.submit));
        assertTrue(toast("请先选择时间！"));
        tap(submit.findViewById(R.id.remarks));
        // The time is chosen through the remarks field before paying.
        pickNextYear();
        ((CheckBox) submit.findViewById(R.id.check_box2)).setChecked(true);
        // With check_box2 ticked the payment runs and is answered as cancelled, hence the 交易已取消
        // toast.
        tap(submit.findViewById(R.id.submit));
        assertTrue(toast("交易已取消"));
        JsonObject order = record("shopOrders", "orderNum", number);
        // After the cancelled payment the order's type stays "1", while payType "2" shows the
        // chosen way was still recorded.
        assertEquals("1", str(order, "type"));
        assertEquals("2", str(order, "payType"));
    }

    /** A used health check of my orders is evaluated, and a refund is asked for it; it then shows under 退款订单. */
    @Test
    public void evaluateAndRefund() throws IOException {
        // Opens, from my orders, the health order placed at this time; that seeded order is
        // already used, so its details offer an evaluation.
        HealthyOrderDetailsActivity details = order("2024-03-12 10:00:00", HealthyOrderDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("已使用")));
        // On a used order the submit button opens the evaluation form.
        tap(details.findViewById(R.id.submit));
        HealthyPostCommentActivity post = next(details, HealthyPostCommentActivity.class);
        ((SimpleRatingBar) post.findViewById(R.id.rationgbar_new)).setRating(4);
        ((EditText) post.findViewById(R.id.new_content)).setText("护士抽血很轻");
        // A 1080×1920 picture is written to the cache and set as the path the picture chooser
        // hands back. Its height is above the 1280 limit checked below.
        File photo = new File(post.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB), "png", photo);
        Pictures.path = photo.getPath();
        pickPictureFrom(post, R.id.but_image);
        tap(post.findViewById(R.id.tv_right));
        // The evaluation is stored only after the post completes, so the test polls for the row
        // before reading its fields.
        assertTrue(waitFor(() -> record("shopEvaluations", "text", "护士抽血很轻") != null));
        JsonObject evaluation = record("shopEvaluations", "text", "护士抽血很轻");
        assertEquals("21", str(evaluation, "serviceId"));
        // The four stars set on the SimpleRatingBar are stored as the text "4.0".
        assertEquals("4.0", str(evaluation, "rating"));
        // Stored picture paths begin with "/files/"; cutting that prefix leaves the file name
        // under target/stub-uploads.
        String sent = evaluation.getAsJsonArray("imgs").get(0).getAsString().substring("/files/".length());
        // A height of at most 1280 against the 1920 written proves the screen sent a scaled-down
        // copy, not the file itself.
        assertTrue("the compressed copy is sent", ImageIO.read(new File("target/stub-uploads", sent)).getHeight() <= 1280);

        // The same details screen is used again, now its cancel button, which on this order opens
        // the refund screen.
        tap(details.findViewById(R.id.cancel));
        OutPayActivity out = next(details, OutPayActivity.class);
        assertTrue(waitFor(() -> texts(out).contains("入职体检套餐")));
        ((EditText) out.findViewById(R.id.ett_content)).setText("临时出差");
        tap(out.findViewById(R.id.submit));
        JsonObject order = record("shopOrders", "orderNum", "TJ20240312002");
        // The record fetched once is polled, so this passes only if the store updates that same
        // object in place; type "3" then marks the refund request.
        assertTrue(waitFor(() -> str(order, "type").equals("3")));
        assertEquals("0", str(order, "chargebackType"));
        assertEquals("临时出差", str(order, "reason"));

        // The order shows under the tab 退款订单 of my orders; both tabs are dark on the white screen, the chosen one set apart.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Both tab labels are found by their text inside the tab layout tl_3.
        TextView all = (TextView) withText(list.findViewById(R.id.tl_3), "全部订单"), refunds = (TextView) withText(list.findViewById(R.id.tl_3), "退款订单");
        // The tap goes to the label's parent, the tab view that takes the click.
        tap((View) refunds.getParent());
        // Page 1 is the refunds tab, the second one after 全部订单.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem());
        assertNotEquals(refunds.getCurrentTextColor(), all.getCurrentTextColor());
        // Luminance under 0.5 means dark text on the white screen, so the chosen tab stands apart
        // by shade without turning light.
        assertTrue(Color.luminance(all.getCurrentTextColor()) < 0.5 && Color.luminance(refunds.getCurrentTextColor()) < 0.5);
        // The first OderListFragment found is taken as the page on show.
        View page = list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OderListFragment).findFirst().get().getView();
        // The refunded order from 10:00 must be listed and the other order from 09:00 must not,
        // showing the page holds refunds only.
        assertTrue(waitFor(() -> texts(page).contains("2024-03-12 10:00:00") && !texts(page).contains("2024-03-12 09:00:00")));
    }
}
