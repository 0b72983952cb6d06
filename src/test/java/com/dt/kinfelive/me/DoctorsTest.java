/*
 * Opens the doctor list from the home page's 中医 cell and checks that each doctor row passes its
 * own id to the details screen. On the details page it waits for the video cells, plays one, and
 * likes the doctor. The like is looked for in the stub store only after the page is paused. The
 * second test builds and destroys the list while holding the store's monitor, then lets the late
 * reply run with settle; it passes if nothing throws. NATIVE graphics mode gives TextView real
 * line counts.
 */
package com.dt.kinfelive.me;

import android.content.Intent;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.doctorecommend.FamousDoctorsActivity;
import com.dt.kinfelive.doctorecommend.FamousDoctorsDettailsActivity;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 中医 doctors (the home page's 中医 cell), a doctor's page with their videos, and a like kept when leaving. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
public class DoctorsTest extends MeTestBase {

    @Test
    public void doctorPageShowsTheirVideosAndKeepsALike() {
        Intent start = fromHomePage("中医");
        assertEquals("中医", start.getStringExtra("key"));
        FamousDoctorsActivity list = Robolectric.buildActivity(FamousDoctorsActivity.class, start).setup().get();
        assertTrue(texts(list), shows(list, "赵医生"));
        // Only this category's doctors are listed, so the sample nurse must be absent.
        assertFalse(texts(list).contains("王护士"));

        tap(list, "赵医生");
        // The first row gives id "2". The tap on 李医生 must start a new intent carrying "1", so each
        // row keeps its own id.
        assertEquals("2", started(list).getStringExtra("famousDoctorsId"));
        tap(list, "李医生");
        Intent open = started(list);
        assertEquals(FamousDoctorsDettailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("famousDoctorsId"));
        ActivityController<FamousDoctorsDettailsActivity> controller = Robolectric.buildActivity(FamousDoctorsDettailsActivity.class, open).setup();
        FamousDoctorsDettailsActivity page = controller.get();
        assertTrue(texts(page), shows(page, "擅长：失眠、脾胃病的中医调理"));

        // The video cells exist only once the page's video list has arrived, so the test waits for
        // the view before tapping it.
        assertTrue(waitFor(() -> page.findViewById(R.id.video_2) != null));
        tap(page.findViewById(R.id.video_2));
        // Measured with native text layout: a count of 1 means the cell was wide enough for its
        // label.
        assertEquals(1, ((TextView) page.findViewById(R.id.live_circle)).getLineCount()); // 直播中 on one line: the cells share the width
        Intent play = started(page);
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<TCVideoInfo> videos = (List<TCVideoInfo>) play.getSerializableExtra("txlive_info_list");
        assertEquals("春季养肝三个小方法", videos.get(0).title);

        tap(page.findViewById(R.id.xihuan_icon));
        // The like must have reached the server by the time the page pauses. The wait polls the
        // store until exactly one like row from user 1 exists, so a duplicate send fails.
        controller.pause();
        assertTrue(waitFor(() -> StubServer.store().where("doctorLikes", l -> "1".equals(l.get("userId").getAsString())).size() == 1));
    }

    /** Back before the doctors arrive (the server's data held meanwhile): their late reply does not reach the closed screen. */
    @Test
    public void leavingBeforeTheDoctorsArrive() {
        Intent start = fromHomePage("中医");
        // While this block holds the store, the screen runs its whole lifecycle through destroy;
        // settle then gives the delayed reply a second to arrive at the closed screen.
        synchronized (StubServer.store()) {
            Robolectric.buildActivity(FamousDoctorsActivity.class, start).setup().pause().stop().destroy();
        }
        settle(1000);
    }
}
