package com.dt.kinfelive.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.anchor.TCCameraAnchorActivity;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.live.anchor.tree.Node;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the "+" of the main screen, "go live", the room's title, category and cover, then the push screen opens the room on the server. */
public class GoLiveTest extends LiveTestBase {

    private TCPlanAnchorActivity plan() {
        MainActivity main = main();
        main.findViewById(R.id.img_protruding).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_resale).performClick();
        return next(main, TCPlanAnchorActivity.class);
    }

    private static void pick(ListView tree, String name) {
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            if (name.equals(((Node) tree.getAdapter().getItem(i)).getName())) {
                tree.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    private static void image(ShadowActivity screen, Intent request, Uri file, Intent result) throws IOException {
        Files.write(new File(file.getPath()).toPath(), new byte[]{1, 2, 3});
        screen.receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void anchorOpensARoomTheServerLists() throws IOException {
        StubServer.store().first("lives", "liveId", "1").addProperty("liveState", "异常结束");
        TCPlanAnchorActivity plan = plan();
        assertEquals("daoteLive1", plan.getIntent().getStringExtra("room_id"));

        plan.findViewById(R.id.ll_anchor_live_classify).performClick();
        Dialog classify = ShadowDialog.getLatestDialog();
        ListView tree = classify.findViewById(R.id.id_listview);
        assertTrue(waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0));
        pick(tree, "中医");
        pick(tree, "中医养生");
        ((EditText) plan.findViewById(R.id.et_anchor_title)).setText("冬季养生直播");

        plan.findViewById(R.id.iv_anchor_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_lib).performClick();
        ShadowActivity screen = shadowOf(plan);
        File album = new File(Environment.getExternalStorageDirectory(), "album.jpg");
        album.getParentFile().mkdirs();
        image(screen, screen.getNextStartedActivityForResult().intent, Uri.fromFile(album), new Intent().setData(Uri.fromFile(album)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        image(screen, crop, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new Intent());

        plan.findViewById(R.id.btn_anchor_start_live).performClick();
        TCCameraAnchorActivity anchor = next(plan, TCCameraAnchorActivity.class);
        assertTrue(texts(anchor), shows(anchor, "直播已开始"));
        JsonObject live = StubServer.store().first("lives", "liveTitle", "冬季养生直播");
        assertEquals("直播中|daoteLive1|1|否", String.join("|", live.get("liveState").getAsString(), live.get("liveGroupId").getAsString(),
                live.get("basicsclassifyId").getAsString(), live.get("liveWhetherCharge").getAsString()));
        assertTrue(live.get("liveCover").getAsString().length() > 0);
        assertEquals("已结束", StubServer.store().first("lives", "liveId", "1").get("liveState").getAsString());
    }
}
