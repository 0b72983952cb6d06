package com.dt.medical.shops;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.kinfelive.R;
import com.dt.medical.healthy.activity.HealthyAllCommentActivity;
import com.dt.medical.healthy.activity.HealthyCommentDetilActivity;
import com.dt.medical.healthy.activity.HealthyPostCommentActivity;
import com.dt.medical.mouth.activity.OutPayActivity;
import com.dt.medical.util.SPConfig;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J51–J53: health-check services, ordering one, health orders. */
public class HealthShopTest extends ShopTestBase {

    /** J51: a health check's evaluations and one evaluation's details. */
    @Test
    public void readEvaluations() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyAllCommentActivity.class).putExtra("productsId", 21);
        HealthyAllCommentActivity all = Robolectric.buildActivity(HealthyAllCommentActivity.class, intent).setup().get();
        ViewGroup rows = all.findViewById(R.id.healthycommentrec);
        assertTrue(waitFor(() -> row(rows, "报告出得快") != null));
        row(rows, "报告出得快").performClick();
        HealthyCommentDetilActivity details = next(all, HealthyCommentDetilActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("入职体检套餐")));
    }

    /** J53: a used health check is evaluated, and a refund is asked for it. */
    @Test
    public void evaluateAndRefund() {
        SPConfig.ORDERID = "TJ20240312002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyPostCommentActivity.class).putExtra("oralCavityId", 21);
        HealthyPostCommentActivity post = Robolectric.buildActivity(HealthyPostCommentActivity.class, intent).setup().get();
        ((SimpleRatingBar) post.findViewById(R.id.rationgbar_new)).setRating(4);
        ((EditText) post.findViewById(R.id.new_content)).setText("护士抽血很轻");
        post.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(() -> StubServer.store().first("shopEvaluations", "text", "护士抽血很轻") != null));
        JsonObject evaluation = StubServer.store().first("shopEvaluations", "text", "护士抽血很轻");
        assertEquals("21", str(evaluation, "serviceId"));
        assertEquals("4.0", str(evaluation, "rating"));

        Intent refund = new Intent(RuntimeEnvironment.getApplication(), OutPayActivity.class).putExtra("type", 104);
        OutPayActivity out = Robolectric.buildActivity(OutPayActivity.class, refund).setup().get();
        assertTrue(waitFor(() -> texts(out).contains("入职体检套餐")));
        ((EditText) out.findViewById(R.id.ett_content)).setText("临时出差");
        out.findViewById(R.id.submit).performClick();
        JsonObject order = record("shopOrders", "orderNum", "TJ20240312002");
        assertTrue(waitFor(() -> str(order, "type").equals("3")));
        assertEquals("0", str(order, "chargebackType"));
        assertEquals("临时出差", str(order, "reason"));
    }
}
