/*
 * Robolectric tests of how MainActivity and the feed react to clipboard text when they come to the
 * front. openMain copies a string and builds MainActivity; confirm waits for a dialog question,
 * taps 确定 and returns the activity that was started. Video links wrap a DESUtil.desEncrypt id in
 * "{{…}}", live links wrap it in "###…###", garden links use "&"-separated fields, and order links
 * put numbers in braces. Deleted, malformed and logged-out cases must open nothing.
 */
package com.dt.kinfelive;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.utils.DESUtil;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.medical.free.activity.BargainActivity;
import com.dt.medical.medicine.fragment.MedicineGardenFragment;
import com.dt.medical.util.SPConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shared link copied to the clipboard, read when MainActivity comes to the front. */
public class SharedLinkTest extends HomeTestBase {

    /**
     * Copies before setup because the clipboard is read while the activity is brought to the front
     * during setup.
     */
    private static MainActivity openMain(String clipboard) {
        copy(clipboard);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent confirm(String question) {
        // The question is awaited before 確定 is tapped; started returns null if the confirmation
        // started no activity.
        assertTrue(waitFor(() -> dialogTexts().contains(question)));
        tapDialog("确定");
        return started();
    }

    @Test
    public void copiedVideoLinkOpensThatVideo() {
        openMain("春季养肝三个小方法#李医生的短视频#{{" + DESUtil.desEncrypt("1") + "}}复制此链接，直接观看视频！");
        Intent play = confirm("是否要跳转到该分享的链接短视频中?");
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play URL is that of the video whose id, 1, was encrypted into the link.
        assertEquals("http://127.0.0.1:7070/files/video1.mp4", play.getStringExtra("play_url"));
    }

    @Test
    public void liveGardenAndBargainLinksOpenTheirScreens() {
        // Logs in first; the third test shows the order link being refused with a dialog when
        // logged out.
        login();
        openMain("【李医生的直播间】复制此链接看TA直播###" + DESUtil.desEncrypt("1") + "###");
        Intent live = confirm("是否要跳转到该分享的链接直播中?");
        assertEquals(TCAudienceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1", live.getStringExtra("pusher_id"));

        // The garden link starts no activity. Instead the test expects MedicineGardenFragment in
        // main_viewpager and SPConfig.USER_ID set to "2", the link's second field.
        MainActivity main = openMain("邀请您来种树&2&1&1&大家一起来种树吧！");
        confirm("是否要跳转到药园中?");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager) instanceof MedicineGardenFragment);
        assertEquals("2", SPConfig.USER_ID);

        // No confirmation is awaited here: the intent read right after setup must be
        // BargainActivity, with the first number in the braces, 12, as HandMedicalorderId.
        openMain("药品#王护士的商品邀您凑单#{12,2}复制此链接，直接凑单！");
        Intent bargain = started();
        assertEquals(BargainActivity.class.getName(), bargain.getComponent().getClassName());
        assertEquals(12, bargain.getIntExtra("HandMedicalorderId", 0));
    }

    @Test
    public void deletedMalformedOrLoggedOutLinksOpenNothing() {
        openMain("{{" + DESUtil.desEncrypt("4") + "}}"); // a video not reviewed is not shared
        // A deleted video is reported with a toast rather than a dialog.
        assertTrue(waitFor(() -> "该分享的短视频已经删除了!".equals(ShadowToast.getTextOfLatestToast())));
        // Text between the video markers that is not a valid cipher must be ignored silently, so
        // no dialog may show once the looper is idle.
        openMain("{{not-a-cipher}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", dialogTexts());
        openMain("{12,2}");
        assertTrue(waitFor(() -> dialogTexts().contains("您还没有登录无法拼单")));
        // None of the three links may have started an activity.
        assertNull(started());
    }

    /** The feed, the first screen after launch, as the launcher's guide page opens it. */
    private static ActivityController<TCVodPlayerActivity> launchFeed() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores isFirstRun as false before the guide page is built with the launcher's own
        // intent, so the page is set up as on a later launch.
        app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        tap(guide.findViewById(R.id.btn_cancel_m));
        Intent[] feed = new Intent[1];
        // feed is a one-element array so the lambda can keep the intent it took from started,
        // which is then used to build the feed.
        assertTrue(waitFor(() -> (feed[0] = started()) != null));
        return Robolectric.buildActivity(TCVodPlayerActivity.class, feed[0]).setup();
    }

    @Test
    public void ordinaryClipboardTextLeavesTheFeedAlone() {
        // JSON text is in the clipboard at launch and "&"-separated text at resume. Both resemble
        // link formats, yet neither may raise a 无法拼单 or 无法跳转 dialog or finish the feed.
        copy("{\"note\":\"hello\"}");
        ActivityController<TCVodPlayerActivity> feed = launchFeed();
        shadowOf(Looper.getMainLooper()).idle();
        copy("Tom & Jerry & friends");
        // Pause then resume brings the feed to the front again, so it reads the clipboard text
        // copied just before.
        feed.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        // Collects every dialog shown, not only the latest, so a dialog covered by a later one
        // still fails the check.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            shown.append(texts(d.getWindow().getDecorView()));
        }
        assertFalse(shown.toString(), shown.toString().contains("无法拼单") || shown.toString().contains("无法跳转"));
        assertFalse(feed.get().isFinishing());
    }
}
