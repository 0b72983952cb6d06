/*
 * Tests the complaint screen opened from a group's information screen. A reason is chosen from a
 * list, a picture is attached, a description is typed, and the submitted complaint is read back
 * from the stub store. The shared helper opens the screen and selects the reason, so both tests
 * start with a reason already set. The second test checks that cancelled album picks leave the
 * add-picture control visible.
 */
package com.dt.medical.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.im.activity.GroupChatActivity;
import com.dt.medical.im.activity.GroupComplaintActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a group from its information screen: a reason, a description and an evidence picture. */
public class GroupComplaintTest extends ImTestBase {

    @Test
    public void complainAboutGroup() throws Exception {
        GroupComplaintActivity complaint = complaintWithReason();
        // Selecting a reason writes it into the screen's title.
        assertEquals("举报理由：虚假广告", ((TextView) complaint.findViewById(R.id.title)).getText().toString());

        pickPicture(complaint, complaint.findViewById(R.id.image_stubim));
        ViewGroup pictures = complaint.findViewById(R.id.super_recycler1);
        layout(complaint);
        // One picked picture gives exactly one child in the picture list after layout.
        assertEquals(1, pictures.getChildCount());
        ((EditText) complaint.findViewById(R.id.et_content)).setText("群里有人推销保健品");
        tap(complaint.findViewById(R.id.stubmit));
        assertTrue(waitFor(complaint::isFinishing));

        JsonObject stored = StubServer.store().first("groupComplaints", "rongyunGroupComplaintGroupid", "2");
        assertEquals("1", str(stored, "rongyunGroupComplaintUserid"));
        // The stored reason id is "2", and the complaint links user "1" to group "2".
        assertEquals("2", str(stored, "rongyunGroupComplaintReasonid"));
        assertEquals("群里有人推销保健品", str(stored, "rongyunGroupComplaintText"));
        // Images are stored as paths, each followed by a comma; the pattern allows exactly one
        // /files/ path.
        assertTrue(str(stored, "rongyunGroupComplaintImgs").matches("/files/[^,]+,"));
    }

    @Test
    public void cancelledPicksKeepTheAddPictureButton() {
        GroupComplaintActivity complaint = complaintWithReason();
        // Storage permissions are granted up front. The loop then expects a popup with an album
        // button after each tap.
        shadowOf(complaint.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View add = complaint.findViewById(R.id.image_stubim);
        for (int i = 0; i < 9; i++) {
            tap(add);
            tap(shadowOf(complaint.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_message));
            Intent album = shadowOf(complaint).getNextStartedActivityForResult().intent;
            // Each round cancels the album request with no data, so no picture is added.
            shadowOf(complaint).receiveResult(album, Activity.RESULT_CANCELED, null);
        }
        // After nine cancelled picks the add control must still be visible.
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    /** Opens the complaint from the group's information screen and picks the reason 虚假广告. */
    private GroupComplaintActivity complaintWithReason() {
        GroupChatActivity info = settings("2", "护理知识分享群");
        tap(info.findViewById(R.id.relative6));
        GroupComplaintActivity complaint = Robolectric.buildActivity(GroupComplaintActivity.class, started(info)).setup().get();
        ViewGroup reasons = complaint.findViewById(R.id.super_recycler);
        assertTrue(waitFor(() -> row(complaint, reasons, "虚假广告") != null));
        tap(row(complaint, reasons, "虚假广告"));
        return complaint;
    }
}
