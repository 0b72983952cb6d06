package com.dt.kinfelive.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dt.kinfelive.GuidePageActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.me.MeTestBase;
import com.dt.kinfelive.video.list.TCVideoListMgr;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** Sample user 1 logged in (MeTestBase); the feed opened the way the guide page opens it. */
public abstract class VideoTestBase extends MeTestBase {

    @Before
    public void firstPage() {
        TCVideoListMgr.getInstance().release();
        // a share link left on the clipboard by another test would be opened by the feed
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
        RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
    }

    /** The guide page's skip button, once it holds the server's list, starts the feed. */
    protected static ActivityController<TCVodPlayerActivity> feed() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> {
            guide.findViewById(R.id.btn_cancel_m).performClick();
            return (next[0] = started(guide)) != null;
        }));
        ActivityController<TCVodPlayerActivity> feed = Robolectric.buildActivity(TCVodPlayerActivity.class, next[0]).setup();
        layout(feed.get().getWindow().getDecorView());
        return feed;
    }

    /** Swipes the feed to the video at position (as a finger's swipe ends there) and returns its page. */
    protected static View swipeTo(TCVodPlayerActivity feed, int position) {
        ((fr.castorflex.android.verticalviewpager.VerticalViewPager) feed.findViewById(R.id.vertical_view_pager)).setCurrentItem(position, false);
        return page(feed, position);
    }

    /** The page of the pager showing the video at position. */
    protected static View page(TCVodPlayerActivity feed, int position) {
        return feed.findViewById(R.id.vertical_view_pager).findViewById(position);
    }
}
