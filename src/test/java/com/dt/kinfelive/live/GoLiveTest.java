/*
 * Robolectric tests, with native graphics so text is measured, of an anchor going live from the
 * main screen's "+" popup. plan opens TCPlanAnchorActivity. startLive picks a category, types a
 * title, supplies an album cover through faked activity results, and taps start. The tests then
 * check the live record stored by StubServer and the push screen. The first test also drives a
 * second MLVBLiveRoom as a viewer that sends a message and links its microphone twice. The others
 * check a second room while one is on air, a denied camera permission, and banned or
 * unauthenticated roles.
 */
package com.dt.kinfelive.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.kinfelive.live.anchor.TCCameraAnchorActivity;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.live.anchor.tree.Node;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.file.Files;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "+" of the main screen, "go live", the room's title, category and cover, then the push screen opens the room on the server; the gates before. A viewer links (连麦) with it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
public class GoLiveTest extends LiveTestBase {

    /**
     * Follows the user's path: img_protruding shows the popup, its iv_push_resale starts the plan
     * screen, and next yields that activity.
     */
    private TCPlanAnchorActivity plan() {
        MainActivity main = main();
        main.findViewById(R.id.img_protruding).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_resale).performClick();
        return next(main, TCPlanAnchorActivity.class);
    }

    /**
     * Clicks the first row whose Node name equals name, and fails the test when none matches, so a
     * renamed category fails here rather than at a later step.
     */
    private static void pick(ListView tree, String name) {
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            if (name.equals(((Node) tree.getAdapter().getItem(i)).getName())) {
                tree.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * Writes three bytes so the file exists and is non-empty, then answers the request with
     * RESULT_OK and the given result, as the picker or cropper would.
     */
    private static void image(ShadowActivity screen, Intent request, Uri file, Intent result) throws IOException {
        Files.write(new File(file.getPath()).toPath(), new byte[]{1, 2, 3});
        screen.receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Fills the plan screen: category 中医养生, the title, a cover from the album; then starts. */
    private static void startLive(TCPlanAnchorActivity plan, String title) throws Exception {
        // The private static sCache field is read by reflection; getDeclaredField throws if the
        // library holds it under another name.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear(); // the provider's roots of an earlier test's storage
        tap(plan.findViewById(R.id.ll_anchor_live_classify));
        ListView tree = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // The tree's adapter can start empty, so rows are picked only once it has entries.
        assertTrue(waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0));
        // The parent is picked before its child, in the order of the tree.
        pick(tree, "中医");
        pick(tree, "中医养生");
        ((EditText) plan.findViewById(R.id.et_anchor_title)).setText(title);

        tap(plan.findViewById(R.id.iv_anchor_cover));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pic_lib));
        ShadowActivity screen = shadowOf(plan);
        File album = new File(Environment.getExternalStorageDirectory(), "album.jpg");
        album.getParentFile().mkdirs();
        // The first result answers the album picker with the album file. The plan screen then asks
        // for a crop, and the cropped cover must be written to that request's EXTRA_OUTPUT uri.
        image(screen, screen.getNextStartedActivityForResult().intent, Uri.fromFile(album), new Intent().setData(Uri.fromFile(album)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        image(screen, crop, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new Intent());
        tap(plan.findViewById(R.id.btn_anchor_start_live));
    }

    @Test
    public void anchorOpensARoomTheServerListsAndHearsTheAudience() throws Exception {
        // Live 1 is stored as ended abnormally here. The last check of this block expects it to be
        // 已结束 once the new room opens, and the third test shows it refusing a second room when
        // this line is absent.
        StubServer.store().first("lives", "liveId", "1").addProperty("liveState", "异常结束");
        TCPlanAnchorActivity plan = plan();
        // room_id is the group id the plan screen received, and the stored live must carry the
        // same daoteLive1.
        assertEquals("daoteLive1", plan.getIntent().getStringExtra("room_id"));
        startLive(plan, "冬季养生直播");
        TCCameraAnchorActivity anchor = next(plan, TCCameraAnchorActivity.class);
        assertTrue(texts(anchor), shows(anchor, "直播已开始"));
        // A line count of 1 means the hint fits on one line at the measured text size, which the
        // native graphics mode makes real.
        assertEquals(1, ((TextView) anchor.findViewById(R.id.btn_message_input)).getLineCount()); // 说点什么... whole
        JsonObject live = StubServer.store().first("lives", "liveTitle", "冬季养生直播");
        // Compares state, group id, category id 1 (the 中医养生 of startLive) and the charge flag in
        // one string.
        assertEquals("直播中|daoteLive1|1|否", String.join("|", live.get("liveState").getAsString(), live.get("liveGroupId").getAsString(),
                live.get("basicsclassifyId").getAsString(), live.get("liveWhetherCharge").getAsString()));
        assertTrue(live.get("liveCover").getAsString().length() > 0);
        assertEquals("已结束", StubServer.store().first("lives", "liveId", "1").get("liveState").getAsString());

        // device returns a second MLVBLiveRoom for user "2", and its custom message must appear on
        // the anchor's screen.
        MLVBLiveRoom viewer = device("2");
        viewer.enterRoom("daoteLive1", new TXCloudVideoView(plan), noop(IMLVBLiveRoomListener.EnterRoomCallback.class));
        viewer.sendRoomCustomMsg("5", "老师好", noop(IMLVBLiveRoomListener.SendRoomCustomMsgCallback.class));
        assertTrue(texts(anchor), shows(anchor, "老师好"));

        // The viewer's screen (on its phone) taps 连麦, the anchor accepts in its dialog; a second tap ends the link; the anchor's X ends another
        Field shared = MLVBLiveRoom.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        Object mine = shared.get(null);
        shared.set(null, viewer);
        TCAudienceActivity room = Robolectric.buildActivity(TCAudienceActivity.class,
                new Intent().putExtra("pusher_id", "1").putExtra("group_id", "daoteLive1")).setup().get();
        shared.set(null, mine);
        View camera = room.findViewById(R.id.audience_btn_switch_cam); // shown while linked
        tap(room.findViewById(R.id.audience_btn_linkmic));
        assertTrue(waitFor(() -> dialogTexts().contains("向您发起连麦请求")));
        // Accepting on the anchor's side is what makes the viewer's camera button appear.
        clickInDialog("接受");
        assertTrue(waitFor(camera::isShown));
        tap(room.findViewById(R.id.audience_btn_linkmic));
        assertTrue(waitFor(() -> !camera.isShown()));
        settle(3000); // LINK_MIC_INTERVAL; then the anchor ends a new link with its X
        tap(room.findViewById(R.id.audience_btn_linkmic));
        assertTrue(waitFor(() -> dialogTexts().contains("向您发起连麦请求")));
        clickInDialog("接受");
        TextView kick = anchor.findViewById(R.id.btn_kick_out_1);
        assertTrue(waitFor(() -> camera.isShown() && kick.isShown()));
        layout(anchor.getWindow().getDecorView());
        // The X counts as shown when its first line fits in the view's width minus its padding, a
        // measurement that needs the native graphics mode.
        assertTrue(kick.getLayout().getLineWidth(0) <= kick.getWidth() - kick.getTotalPaddingLeft() - kick.getTotalPaddingRight()); // its X shows
        tap(kick);
        // The kick must end the link on both sides: the viewer's camera button and the anchor's
        // kick button both hide.
        assertTrue(waitFor(() -> !camera.isShown() && !kick.isShown()));
    }

    /** Without the camera permission the plan screen has no preview; its switch-camera icon leaves the screen open. */
    @Test
    public void switchingTheCameraBeforeItsPermissionKeepsThePlanOpen() {
        MainActivity main = main();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.img_protruding).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_resale).performClick();
        TCPlanAnchorActivity plan = next(main, TCPlanAnchorActivity.class);
        // With no preview, tapping switch camera must leave the plan activity unfinished.
        tap(plan.findViewById(R.id.iv_anchor_switch_camera));
        assertFalse(plan.isFinishing());
    }

    @Test
    public void aRoomStillOnAirIsNotOpenedTwice() throws Exception {
        TCPlanAnchorActivity plan = plan();
        // Live 1 stays on air in the sample data here, so the start is refused: the toast appears
        // and no live titled 第二场 is stored.
        startLive(plan, "第二场");
        assertEquals("上次直播异常关闭，请耐心等待！", toast());
        assertEquals(null, StubServer.store().first("lives", "liveTitle", "第二场"));
    }

    @Test
    public void bannedOrUnauthenticatedAnchorsStayOff() throws Exception {
        // Changes the role record in the store itself, so later replies see the new values without
        // a reinsertion.
        JsonObject role = StubServer.store().first("liveRoles", "userId", "1");
        // liveIsAction 0 gives the banned dialog; 3 with liveIsNo "0" gives the authentication
        // prompt below.
        role.addProperty("liveIsAction", 0);
        MainActivity main = main();
        main.findViewById(R.id.img_protruding).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_resale).performClick();
        assertTrue(waitFor(() -> dialogTexts().contains("您被禁播了！")));

        role.addProperty("liveIsAction", 3);
        role.addProperty("liveIsNo", "0");
        later();
        main.findViewById(R.id.img_protruding).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_resale).performClick();
        assertTrue(waitFor(() -> dialogTexts().contains("未申请开播权限，是否转到认证界面？")));
        // Confirming must start AuthenticationActivity from the main screen.
        clickInDialog("确定");
        assertEquals(AuthenticationActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
