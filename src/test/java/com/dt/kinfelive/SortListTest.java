/*
 * Robolectric tests of SortListActivity opened with a category id and name, the way a home
 * category cell opens it. open builds the activity and returns its sortlist_viewpager. Category
 * "1" must list only its own lives and videos, and tapping a live must open that room. Category
 * "0" shows the grid of all categories grouped under their parents, and tapping a cell opens that
 * sub-category's list.
 */
package com.dt.kinfelive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dt.kinfelive.live.audience.TCAudienceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SortListActivity as a home category cell opens it (sortId, sortName). */
public class SortListTest extends HomeTestBase {

    private static View open(String sortId, String sortName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortListActivity.class)
                .putExtra("sortId", sortId).putExtra("sortName", sortName);
        Activity sort = Robolectric.buildActivity(SortListActivity.class, intent).setup().get();
        return sort.findViewById(R.id.sortlist_viewpager);
    }

    @Test
    public void categoryListsItsLivesAndVideos() {
        login();
        View list = open("1", "中医养生");
        assertTrue(waitFor(() -> texts(list).contains("失眠的中医调理")));
        String shown = texts(list);
        // 直播中 sits just before a title only for a live on air. The last check below proves the
        // video with the other title is not marked as live.
        assertTrue(shown, shown.contains("直播中|中医养生答疑"));
        assertTrue(shown, shown.contains("春季养肝三个小方法"));
        // This title is expected in none of category 1's rows.
        assertTrue(shown, !shown.contains("正确洗手七步法"));
        assertTrue(shown, !shown.contains("直播中|失眠的中医调理"));

        tap(list, "中医养生答疑", 0);
        // Peeks instead of popping, so started below still returns the live room's intent.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent live = started();
        assertEquals(TCAudienceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1", live.getStringExtra("pusher_id"));
    }

    @Test
    public void allCategoriesGroupsTheSubCategories() {
        View grid = open("0", "全部分类");
        assertTrue(waitFor(() -> texts(grid).contains("内科")));
        assertTrue(texts(grid), texts(grid).contains("中医|中医养生|针灸推拿|西医|护理常识|内科|"));
        // Takes the first page dot. It must carry a drawable with a positive intrinsic width, not
        // an empty ImageView.
        ImageView dot = (ImageView) ((ViewGroup) grid.findViewById(R.id.sort_layout_dot)).getChildAt(0);
        assertTrue("the page dot shows", dot.getDrawable() != null && dot.getDrawable().getIntrinsicWidth() > 0);
        tap(grid, "内科", 0);
        Intent sub = started();
        // The cell for 内科 must pass its own id, 4, and its name to the list it opens.
        assertEquals("4", sub.getStringExtra("sortId"));
        assertEquals("内科", sub.getStringExtra("sortName"));
    }
}
