/*
 * Covers the square's feeds against the stub server: the recommended tab with liking, following
 * and tapping an author's avatar, the following tab, the topics tab, and a post picture opened
 * enlarged. tab finds a feed by its fragment class among the children of the square fragment,
 * which must be the activity's first fragment. If that tab has no fragment, tab fails the test.
 * Rows are found by the text they show. The store is changed before or between taps to steer what
 * the screens fetch.
 */
package com.dt.medical.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.medical.community.activity.SquareActivity;
import com.dt.medical.community.fragment.FollowFragment;
import com.dt.medical.community.fragment.HypertextFragment;
import com.dt.medical.community.fragment.RecommendFragment;
import com.dt.medical.community.fragment.SquareFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feeds (recommended, following, topics), inline like and follow, avatars. */
public class CommunityFeedTest extends CommunityTestBase {

    /** The root view of one tab of the square. */
    private static View tab(FragmentActivity activity, Class<? extends Fragment> tab) {
        Fragment square = activity.getSupportFragmentManager().getFragments().get(0);
        // The tabs live in the square fragment's child manager, not in the activity's.
        assertTrue(square instanceof SquareFragment);
        for (Fragment f : square.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        // The failure names the missing tab instead of letting a null view fail later.
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    @Test
    public void recommendedFeedLikesFollowsAndOpensProfiles() {
        FragmentActivity activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
        ViewGroup recommended = tab(activity, RecommendFragment.class).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> row(recommended, "夜班结束") != null));
        // Anonymous posts show a generic label in place of the poster's name.
        assertTrue(texts(recommended).contains("匿名用户"));
        ViewGroup topics = tab(activity, HypertextFragment.class).findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(topics, "护理日常") != null));
        // Each topic row shows its visit count.
        assertTrue(texts(row(topics, "中医养生")).contains("12访问"));

        tap(row(recommended, "夜班结束").findViewById(R.id.heart));
        // The like on post 2 is stored with user 1 as the liker, and the row's count becomes 1.
        assertTrue(waitFor(() -> has("dynamicPraises", "userId", "1", "operationId", "2")));
        assertTrue(texts(row(recommended, "夜班结束")).contains(" 1"));

        tap(row(recommended, "夜班结束").findViewById(R.id.follow_but));
        assertTrue(waitFor(() -> has("follows", "userId", "1", "followUserId", "2")));
        assertTrue(waitFor(() -> texts(row(recommended, "夜班结束")).contains("互相关注")));

        // With every live ended, the avatar opens the author's profile page.
        stored("lives").forEach(l -> l.addProperty("liveState", "已结束"));
        tap(row(recommended, "夜班结束").findViewById(R.id.user_image));
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaininforActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("uid"));

        // Once the author has a live in progress, the same avatar tap opens the audience screen
        // for that live instead, with the author as the pusher.
        stored("lives").add(JsonParser.parseString(
                "{\"liveId\":\"9\",\"userId\":\"2\",\"liveState\":\"直播中\",\"liveFlv\":\"/files/live2.flv\",\"liveGroupId\":\"g2\"}").getAsJsonObject());
        tap(row(recommended, "夜班结束").findViewById(R.id.user_image));
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCAudienceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2", live.getStringExtra("pusher_id"));
    }

    @Test
    public void followingFeedShowsPostsOfFollowedUsersOnly() {
        // User 1 is set to follow user 2 before the square loads, so the following feed has a
        // single author.
        assertTrue(stored("follows").add(JsonParser.parseString("{\"userId\":\"1\",\"followUserId\":\"2\"}").getAsJsonObject()));
        Activity activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
        tapText(activity.findViewById(R.id.tl), "关注");
        // The following tab is page 0 of the pager.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
        View tab = tab((FragmentActivity) activity, FollowFragment.class);
        ViewGroup following = tab.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> row(following, "夜班结束") != null));
        // Posts by authors who are not followed are absent, and the empty view stays hidden
        // because one post is shown.
        assertEquals(null, row(following, "失眠"));
        assertEquals(null, row(following, "养肝"));
        assertEquals(View.GONE, tab.findViewById(R.id.super_listview_empty).getVisibility());
    }

    /** A post's picture tapped opens enlarged, whole within the screen at its width; a tap on it closes it. */
    @Test
    public void aTappedPictureOpensEnlargedAndATapClosesIt() throws IOException {
        // The served picture is 1920 wide and 1080 high, and every post is given it.
        String wide = servedPicture("wide.png", 1920, 1080);
        stored("dynamics").forEach(d -> d.addProperty("dynamichypertextImgs", wide));
        FragmentActivity activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
        ViewGroup recommended = tab(activity, RecommendFragment.class).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> row(recommended, "夜班结束") != null));
        ViewGroup pictures = row(recommended, "夜班结束").findViewById(R.id.image_recycler);
        tap(pictures.getChildAt(0));
        Dialog enlarged = ShadowDialog.getLatestDialog();
        ImageView picture = enlarged.findViewById(R.id.enlarge_img);
        assertTrue(waitFor(() -> picture.getDrawable() != null && picture.getWidth() > 0));
        // The enlarged picture fits the screen width of 1080, so its height is 1080 × 1080 / 1920
        // = 607.5, which rounds to 608. The tolerance of 2 covers the rounding.
        assertEquals(1080, picture.getWidth(), 2);
        assertEquals(608, picture.getHeight(), 2);
        tap(picture);
        // A tap on the picture dismisses the dialog.
        assertFalse(enlarged.isShowing());
    }
}
