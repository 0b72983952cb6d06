package com.dt.medical.shops;

import android.content.Intent;
import android.view.ViewGroup;

import com.dt.kinfelive.R;
import com.dt.medical.mouth.activity.AllCommentActivity;
import com.dt.medical.mouth.activity.EvaluateDetailsActivity;
import com.dt.medical.mouth.activity.FilterActivity;
import com.dt.medical.mouth.activity.MonthDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J45–J47: oral-care services, booking and paying, oral orders. */
public class OralShopTest extends ShopTestBase {

    /** J45: a category's services, one service's details, its evaluations and one evaluation. */
    @Test
    public void browseServicesAndEvaluations() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class);
        intent.putExtra("classId", 201);
        intent.putExtra("name", "洗牙");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ViewGroup list = filter.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(list, "超声波洗牙") != null));
        assertTrue(row(list, "喷砂洗牙") != null);
        assertEquals(null, row(list, "树脂补牙"));

        row(list, "超声波洗牙").performClick();
        MonthDetailsActivity details = next(filter, MonthDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains("全口超声波洁治加抛光")));
        assertTrue(texts(details).contains("洁治|80"));
        assertTrue(texts(details).contains("医生很专业，洗得很干净"));

        Intent all = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class).putExtra("id", 1);
        AllCommentActivity comments = Robolectric.buildActivity(AllCommentActivity.class, all).setup().get();
        assertTrue(waitFor(() -> texts(comments).contains("医生很专业，洗得很干净")));
        ViewGroup rows = comments.findViewById(R.id.allrec);
        row(rows, "医生很专业").performClick();
        EvaluateDetailsActivity evaluation = next(comments, EvaluateDetailsActivity.class);
        assertTrue(waitFor(() -> texts(evaluation).contains("医生很专业，洗得很干净")));
        assertTrue(texts(evaluation).contains("李医生"));
    }
}
