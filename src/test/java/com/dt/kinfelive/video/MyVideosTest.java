/*
 * Checks that the video grids of a user page and of the main screen's me tab list the right
 * videos, and that tapping one starts the feed on that list. grid walks a fragment manager depth
 * first. It returns the list view of the first MyvideoFragment whose "param1" argument matches
 * kind and whose view exists, or null when none does, so callers poll it until the fragment is in
 * place.
 */
package com.dt.kinfelive.video;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.MyvideoFragment;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's works (user page) and my liked videos (me tab), each opening the feed on its list. */
public class MyVideosTest extends VideoTestBase {

    private static RecyclerView grid(FragmentManager fm, String kind) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MyvideoFragment && kind.equals(f.getArguments().getString("param1")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_all);
            }
            // Only added fragments are searched further, because a fragment that is not attached
            // has no child manager to ask.
            RecyclerView inner = f.isAdded() ? grid(f.getChildFragmentManager(), kind) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void userPageWorksOpenTheFeed() {
        profile();
        MaininforActivity page = Robolectric.buildActivity(MaininforActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        RecyclerView works = grid(page.getSupportFragmentManager(), "短视频");
        // User 2 has exactly one work in the store.
        assertTrue(waitFor(() -> works.getAdapter().getItemCount() == 1));
        layout(page.getWindow().getDecorView());
        tap(works.getChildAt(0));
        Intent open = started(page);
        assertEquals("MyvideoFragment", open.getStringExtra("type"));
        // The feed is built from the very intent the grid started, so it opens on this grid's list
        // with the tapped video at page 0.
        TCVodPlayerActivity feed = Robolectric.buildActivity(TCVodPlayerActivity.class, open).setup().get();
        layout(feed.getWindow().getDecorView());
        assertTrue(waitFor(() -> texts(page(feed, 0)).contains("#正确洗手七步法")));
    }

    @Test
    public void meTabListsTheVideosILiked() {
        profile();
        // Index 3 opens the me tab directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        assertTrue(waitFor(() -> grid(main.getSupportFragmentManager(), "喜欢") != null));
        RecyclerView liked = grid(main.getSupportFragmentManager(), "喜欢");
        // User 1 has two liked videos in the store.
        assertTrue(waitFor(() -> liked.getAdapter().getItemCount() == 2));
        ((ViewPager) main.findViewById(R.id.vp_f_order)).setCurrentItem(1, false); // a swipe to the likes
        tap(liked.getChildAt(0));
        // The tapped item tells the feed which grid it came from through mParam1.
        assertEquals("喜欢", started(main).getStringExtra("mParam1"));
    }
}
