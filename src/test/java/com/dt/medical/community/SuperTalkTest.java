/*
 * Exercises the square's topic tab and the screens it opens, against records in the stub server's
 * store. topicsTab builds the square, taps the tab title and lets the pager slide. It then returns
 * the view of the HypertextFragment among the children of the square's first fragment. It also
 * stores the square in a field, because next() needs it as the activity that started the following
 * screen. The search tests type into the query box and wait for rows to go, while the others
 * follow started intents with next() and check the stored hypertexts.
 */
package com.dt.medical.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.R;
import com.dt.medical.community.activity.AddDynamicActivity;
import com.dt.medical.community.activity.SquareActivity;
import com.dt.medical.community.activity.SuperTalkAddActivity;
import com.dt.medical.community.activity.SuperTalkItemDetailActivity;
import com.dt.medical.community.activity.SuperTalkMeActivity;
import com.dt.medical.community.activity.SuperTalkMyParticipateActivity;
import com.dt.medical.community.fragment.HypertextFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Super-talk topics from the square's 超话 tab: a topic's page, my topics, a new topic. */
// A phone-sized window (1080x1920), so the pager slides to the tapped tab at the size tap() lays it out.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SuperTalkTest extends CommunityTestBase {

    /**
     * Set only by topicsTab, so a test must call topicsTab before reading it or it is null.
     */
    private FragmentActivity square;

    /**
     * slide runs the pager's scroll before the fragment's view is read. The fragment search throws
     * when none of the children is a HypertextFragment.
     */
    private View topicsTab() {
        square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        tapText(square.findViewById(R.id.tl), "超话");
        slide(square.findViewById(R.id.vp));
        for (Fragment f : square.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof HypertextFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no topics tab");
    }

    /**
     * Asserts that the next started activity is of the given class, then builds and sets up that
     * class with the same intent so its extras arrive. It fails with a NullPointerException when
     * from started nothing.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void topicsAreSearchedByName() {
        View tab = topicsTab();
        ViewGroup topics = tab.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(topics, "中医养生") != null));
        ((EditText) tab.findViewById(R.id.edit_query)).setText("护理");
        // The query filters by name: the non-matching topic leaves the list while the matching one
        // stays.
        assertTrue(waitFor(() -> row(topics, "中医养生") == null));
        assertTrue(row(topics, "护理日常") != null);
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheTopics() {
        View tab = topicsTab();
        ViewGroup topics = tab.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(topics, "中医养生") != null));
        ((EditText) tab.findViewById(R.id.edit_query)).setText("没有这个超话");
        // A query that matches no name must drop every row, which is checked through the absence
        // of the known topic.
        assertTrue(waitFor(() -> row(topics, "中医养生") == null));
    }

    @Test
    public void topicPageCountsTheVisitAndPostsIntoTheTopic() {
        ViewGroup topics = topicsTab().findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(topics, "中医养生") != null));
        tap(row(topics, "中医养生"));
        Activity page = next(square, SuperTalkItemDetailActivity.class);
        ViewGroup posts = page.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> row(posts, "养肝") != null));
        // The page header shows the visit count once this visit is counted. A post from outside
        // the topic must not be listed.
        assertTrue(texts(page.getWindow().getDecorView()).contains("13访问"));
        assertEquals(null, row(posts, "夜班结束"));

        tap(page.findViewById(R.id.add_content));
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(AddDynamicActivity.class.getName(), post.getComponent().getClassName());
        // Posting from the topic page passes the topic's id, 1, as an int extra. The default 0
        // would come back if that extra were missing.
        assertEquals(1, post.getIntExtra("hypertextId", 0));
    }

    @Test
    public void myTopicsCreatedAndParticipated() {
        tap(topicsTab().findViewById(R.id.my_talk));
        Activity mine = next(square, SuperTalkMeActivity.class);
        ViewGroup created = mine.findViewById(R.id.super_talk_my_creat_recyclerView);
        assertTrue(waitFor(() -> row(created, "中医养生") != null));
        // The created list holds only topics that user 1 created, so the other topic is absent.
        assertEquals(null, row(created, "护理日常"));

        // The my_talk id on the my-topics screen leads on to the participated list, which reuses
        // the created list's recycler id.
        tap(mine.findViewById(R.id.my_talk));
        Activity joined = next(mine, SuperTalkMyParticipateActivity.class);
        ViewGroup list = joined.findViewById(R.id.super_talk_my_creat_recyclerView);
        assertTrue(waitFor(() -> row(list, "中医养生") != null));
    }

    @Test
    public void newTopicNeedsAFreeName() {
        topicsTab();
        // Index 2 confirms the pager reached the topic tab, where the add button must be visible.
        assertEquals(2, ((ViewPager) square.findViewById(R.id.vp)).getCurrentItem());
        View add = square.findViewById(R.id.add_super_talk);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        Activity activity = next(square, SuperTalkAddActivity.class);
        // Counted before any submit, so both refused attempts can be shown to leave the hypertexts
        // collection unchanged.
        int count = stored("hypertexts").size();

        tap(activity.findViewById(R.id.stubmit));
        assertTrue(waitFor(() -> "请填写超话名称".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) activity.findViewById(R.id.talk_name)).setText("中医养生");
        tap(activity.findViewById(R.id.stubmit));
        // A name that is already stored is refused with a toast, and the screen stays open.
        assertTrue(waitFor(() -> "该超话已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals(count, stored("hypertexts").size());

        ((EditText) activity.findViewById(R.id.talk_name)).setText("心理健康");
        ((EditText) activity.findViewById(R.id.talk_text)).setText("聊聊情绪与睡眠");
        tap(activity.findViewById(R.id.stubmit));
        // A free name with a description finishes the screen and stores the topic with creator id
        // 1.
        assertTrue(waitFor(activity::isFinishing));
        assertTrue(has("hypertexts", "hypertextName", "心理健康", "hypertextUserid", "1"));
    }
}
