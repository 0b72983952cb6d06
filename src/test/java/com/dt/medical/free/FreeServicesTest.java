/*
 * Walks the zero-price services as user 1. The main test goes from the video feed's free button to
 * the services list, the rules dialog, a service's details and its evaluations. Two further tests
 * cover a service with no evaluations and a long details picture. Screens are reached by tapping
 * and following started intents with next(), and each data check reads what the stub server
 * serves.
 */
package com.dt.medical.free;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.medical.free.activity.FreeAllCommentActivity;
import com.dt.medical.free.activity.FreeBuyActivity;
import com.dt.medical.free.activity.FreeShopeDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed's "free" button, the zero-price services, a service's details and its evaluations. */
public class FreeServicesTest extends FreeTestBase {

    @Test
    public void browseServicesDetailsAndEvaluations() {
        login("1", "sample-token-1");
        TCVodPlayerActivity feed = Robolectric.buildActivity(TCVodPlayerActivity.class,
                new Intent().putExtra("VedioType", "9").putExtra("type", "TCLiveListFragment")).setup().get();
        tap(feed.findViewById(R.id.free_img));
        FreeBuyActivity free = next(feed, FreeBuyActivity.class);
        ViewGroup list = free.findViewById(R.id.free_recyclerView);
        assertTrue(waitFor(() -> row(list, "拔罐养生") != null));
        // The row's texts hold the name, then the quantity, separated by bars, and the message
        // shows the actual texts on failure.
        assertTrue(texts(row(list, "艾灸调理")), texts(row(list, "艾灸调理")).contains("艾灸调理|1件|"));

        tap(free.findViewById(R.id.guize_btn));
        WebView rules = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        // The rules dialog loads a web page whose URL ends in the rules file's path.
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("/files/zero-rules.html"));

        tap(row(list, "艾灸调理"));
        FreeShopeDetailsActivity details = next(free, FreeShopeDetailsActivity.class);
        assertTrue(shows(details, "艾灸调理"));
        // The details show a count of one person and the help button's label.
        assertEquals("1人", ((TextView) details.findViewById(R.id.person_count)).getText().toString());
        assertEquals("助力零元购", ((TextView) details.findViewById(R.id.free_subm_btn)).getText().toString());

        tap(details.findViewById(R.id.out_menage));
        FreeAllCommentActivity comments = next(details, FreeAllCommentActivity.class);
        assertTrue(shows(comments, "艾灸很舒服，手脚暖和了"));
        assertTrue(texts(comments).contains("李医生"));
    }

    @Test
    public void aServiceWithoutEvaluationsSaysSo() {
        login("1", "sample-token-1");
        FreeShopeDetailsActivity details = Robolectric.buildActivity(FreeShopeDetailsActivity.class,
                new Intent().putExtra("details-id", 3)).setup().get();
        assertTrue(shows(details, "拔罐养生"));
        tap(details.findViewById(R.id.out_menage));
        // Without stored evaluations, the evaluations button answers with a toast.
        assertTrue(toast("暂无评论"));
    }

    /** The details show 发起零元购 on the first screen, and a long details picture at the screen's width. */
    @Test
    public void detailsShowTheButtonFirstAndTheLongPictureWhole() throws IOException {
        // Replaces service 3's details image URL with a served 1080 by 4800 picture before the
        // screen loads, so the picture's expected size is known.
        StubServer.store().first("zeroServices", "zeroGroupServiceId", "3").addProperty("zeroGroupServiceMessageUrl", servedPicture("long.png", 1080, 4800));
        login("1", "sample-token-1");
        FreeShopeDetailsActivity details = Robolectric.buildActivity(FreeShopeDetailsActivity.class,
                new Intent().putExtra("details-id", 3)).setup().get();
        ImageView picture = details.findViewById(R.id.free_detail_img);
        assertTrue(waitFor(() -> picture.getDrawable() != null));
        View button = details.findViewById(R.id.free_butt);
        texts(details);
        // 1920 - 72 leaves 1848 pixels under the status bar, and the button's bottom edge must lie
        // within them.
        assertTrue("发起零元购 lies below the first screen", top(button) + button.getHeight() <= 1920 - 72); // less a 24dp status bar
        // The picture fills the 1080-pixel width and keeps its full 4800 height, within a 2-pixel
        // tolerance.
        assertEquals(1080, picture.getWidth());
        assertEquals(4800, picture.getHeight(), 2);
    }
}
