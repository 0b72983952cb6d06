/*
 * Tests of reporting a live room and a video against the stub server. fill() opens the reason
 * dialog, checks that each reason fits on one line under native text measuring, picks one reason,
 * types the content and taps submit; each test then confirms and reads the stored report row. The
 * room test reaches the report from the anchor's card in the audience screen, then builds a second
 * report for the same live and expects it to be refused with the store still holding one report.
 * The other two tests call profile() and build the report screens directly.
 */
package com.dt.kinfelive.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.SearchView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.video.play.ReportActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting the room from the anchor's card in the audience screen, once per viewer; reporting a video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so a narrow row breaks its words
public class ReportTest extends LiveTestBase {

    private static void fill(android.app.Activity report, String content) {
        // Waits for the submit label, so the screen has finished loading before the reason field
        // is tapped.
        assertTrue(shows(report, "提交"));
        tap(report.findViewById(R.id.videoClassify));
        // The reason list is taken from the dialog the tap just opened.
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.listView);
        // Idling the main looper lets the list lay out its rows, so line counts and heights are
        // real when they are read.
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's window lays itself out as on the phone
        for (int i = 0; i < list.getChildCount(); i++) { // each reason reads on one line
            // The row's own text is the failure message, naming the reason that wrapped.
            assertEquals(((TextView) list.getChildAt(i)).getText().toString(), 1, ((TextView) list.getChildAt(i)).getLineCount());
        }
        View reason = row(list, "虚假医疗信息"); // the row the adapter made, as the opened list shows it
        // A height above zero means the row was laid out on screen rather than only created;
        // texts(list) is printed on failure.
        assertTrue(texts(list), reason != null && reason.getHeight() > 0);
        // The click goes through the list, so the dialog's item-click handling runs with the row's
        // real position.
        list.performItemClick(reason, list.getPositionForView(reason), 1);
        // The chosen reason must now be shown in the report form's field.
        assertEquals("虚假医疗信息", ((TextView) report.findViewById(R.id.videoClassify)).getText().toString());
        ((EditText) report.findViewById(R.id.content)).setText(content);
        // topbar_right_btn is the submit button; the confirmation dialog it opens is answered by
        // the caller.
        tap(report.findViewById(R.id.topbar_right_btn));
    }

    @Test
    public void roomIsReportedFromTheAnchorCardOnce() throws Exception {
        // Marking live 2 as free skips the payment dialog before the room opens.
        StubServer.store().first("lives", "liveId", "2").addProperty("liveWhetherCharge", "否");
        MainActivity main = main();
        tapLive(main, "2");
        TCAudienceActivity room = next(main, TCAudienceActivity.class);
        tap(room.findViewById(R.id.anchor_iv_head_icon));
        Dialog card = ShadowDialog.getLatestDialog();
        // The card's text arrives from the server later, so the test waits for it before tapping.
        assertTrue(waitFor(() -> texts(card.getWindow().getDecorView()).contains("护理小知识")));
        // tv_one on the anchor card opens the live report screen.
        tap(card.findViewById(R.id.tv_one));
        LiveReportActivity report = next(room, LiveReportActivity.class);
        fill(report, "宣传偏方");
        clickInDialog("确定");
        assertTrue(waitFor(report::isFinishing));
        JsonObject stored = StubServer.store().first("reports", "correlationId", "2");
        // Expected row: kind "live", reporting userId 1, reason typeid 602 and the typed content,
        // joined with "|".
        assertEquals("live|1|602|宣传偏方", String.join("|", stored.get("kind").getAsString(), stored.get("userId").getAsString(),
                stored.get("typeid").getAsString(), stored.get("content").getAsString()));

        // Same user, same liveId "2": this second report must be refused.
        LiveReportActivity again = Robolectric.buildActivity(LiveReportActivity.class, new Intent().putExtra("liveId", "2")).setup().get();
        fill(again, "再次举报");
        assertEquals("你已经举报该直播，请稍后再试！", toast());
        // The refused report added no row to the store.
        assertEquals(1, StubServer.store().all("reports").size());
    }

    /** A reason found through the dialog's search box is stored with its own id. */
    @Test
    public void reasonFoundBySearchIsStoredWithItsId() {
        profile();
        LiveReportActivity report = Robolectric.buildActivity(LiveReportActivity.class, new Intent().putExtra("liveId", "2")).setup().get();
        assertTrue(shows(report, "提交"));
        tap(report.findViewById(R.id.videoClassify));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.listView);
        ((SearchView) reasons.findViewById(R.id.searchView)).setQuery("侮辱", false);
        // Filtering happens asynchronously, so the test waits until the adapter holds the single
        // match.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        View reason = row(list, "侮辱谩骂");
        list.performItemClick(reason, list.getPositionForView(reason), 1);
        ((EditText) report.findViewById(R.id.content)).setText("骂人");
        tap(report.findViewById(R.id.topbar_right_btn));
        clickInDialog("确定");
        assertTrue(waitFor(report::isFinishing));
        // The searched reason keeps its own typeid, 603, rather than a position in the filtered
        // list.
        assertEquals("603", StubServer.store().first("reports", "correlationId", "2").get("typeid").getAsString());
    }

    /** The feed's "…" menu opens the video report with the video's id; the reason is required. */
    @Test
    public void videoReportNeedsAReason() {
        profile();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("correlationId", "1")).setup().get();
        assertTrue(shows(report, "提交"));
        // Submitting before a reason is chosen only shows a toast.
        tap(report.findViewById(R.id.topbar_right_btn));
        assertEquals("举报理由不能为空！", toast());
        fill(report, "标题党");
        clickInDialog("确定");
        assertTrue(waitFor(report::isFinishing));
        // The video report stores kind "video" and typeid 602, the same reason fill() picks.
        assertEquals("video|602", StubServer.store().first("reports", "correlationId", "1").get("kind").getAsString() + "|"
                + StubServer.store().first("reports", "correlationId", "1").get("typeid").getAsString());
    }
}
