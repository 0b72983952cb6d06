/*
 * Follows a video from recording to publication. The main screen's centre button opens a popup,
 * and that popup's record item starts the recorder. Recording hands a file path to the publish
 * form, and the form hands on to the publisher activity, which stores the video on the stub
 * server. Each screen is built by hand from the intent the previous screen started, because
 * Robolectric records started activities but does not launch them. The tests also check two
 * refusals on the way: an account with no recording time and a form without a category.
 */
package com.dt.kinfelive.video;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.videopublish.TCVideoPublisherActivity;
import com.dt.kinfelive.video.videorecord.TCVideoRecordActivity;
import com.dt.kinfelive.video.videorecord.draft.Btn_video_released;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends VideoTestBase {

    /**
     * The record item is looked up in the application's latest popup window, so this must run
     * right after the button click that shows the popup.
     */
    private static MainActivity tapRecord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_protruding).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_push_photo).performClick();
        return main;
    }

    /** The main screen's "+" popup opens the recorder, whose file goes on to the publish form. */
    @Test
    public void recordingHandsItsFileToThePublishForm() {
        profile();
        MainActivity main = tapRecord();
        Intent record = started(main);
        assertEquals(TCVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        TCVideoRecordActivity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, record).setup().get();
        // Two taps, one to start recording and one to end it, after which the recorder starts the
        // form.
        tap(recorder.findViewById(R.id.record_btn));
        tap(recorder.findViewById(R.id.record_btn));
        assertTrue(waitFor(() -> shadowOf(recorder).peekNextStartedActivity() != null));
        Intent form = started(recorder);
        assertEquals(Btn_video_released.class.getName(), form.getComponent().getClassName());
        // The recorded file must exist and hold data.
        assertTrue(new File(form.getStringExtra("path")).length() > 0);
    }

    /** An account without recording time is refused. */
    @Test
    public void accountWithoutRecordingTimeIsRefused() {
        profile();
        // With the recording time set to 0, the popup's record item starts no activity and shows a
        // dialog instead.
        TCApplication.mDate.setVideoDuration("0");
        MainActivity main = tapRecord();
        assertNull(started(main));
        assertTrue(dialogTexts().contains("您还没有权限录制短视频"));
    }

    /** A category is required; the published video is stored waiting for review and shows in my works. */
    @Test
    public void publishedVideoLandsInMyWorks() throws Exception {
        profile();
        // The video and cover come from temporary files, and the video is given a few bytes so its
        // length is above zero.
        File video = File.createTempFile("rec", ".mp4"), cover = File.createTempFile("rec", ".jpg");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Btn_video_released form = Robolectric.buildActivity(Btn_video_released.class,
                new Intent().putExtra("path", video.getPath()).putExtra("coverpath", cover.getPath())).setup().get();
        tap(form.findViewById(R.id.btn_publish));
        // Publishing is tried before the title, text and category are set, so the first refusal is
        // for the missing category.
        assertEquals("发布分类不能为空!", toast());
        ((EditText) form.findViewById(R.id.title)).setText("饭后散步");
        ((EditText) form.findViewById(R.id.content)).setText("饭后半小时散步有益");
        tap(form.findViewById(R.id.videoClassify));
        Dialog tree = ShadowDialog.getLatestDialog();
        ListView list = tree.findViewById(R.id.id_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        // The category takes two clicks, first on position 0 and then on position 1 of the list as
        // it stands afterwards, and together they leave the field showing the expected category.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        assertEquals("中医养生", ((android.widget.TextView) form.findViewById(R.id.videoClassify)).getText().toString());
        tap(form.findViewById(R.id.btn_publish));
        // The form passes its data on through this intent, from which the publisher is built.
        Intent publish = started(form);
        TCVideoPublisherActivity publisher = Robolectric.buildActivity(TCVideoPublisherActivity.class, publish).setup().get();
        assertTrue(waitFor(() -> StubServer.store().first("videos", "title", "饭后散步") != null));
        JsonObject v = StubServer.store().first("videos", "title", "饭后散步");
        // Status 0 marks the new video as not yet reviewed, and the user page below shows it as
        // under review.
        assertEquals("0", v.get("videoStatus").getAsString());
        assertEquals("中医养生", v.get("basicsName").getAsString());
        assertTrue(waitFor(() -> "发布成功".equals(toast())));
        assertEquals(MainActivity.class.getName(), started(publisher).getComponent().getClassName());
        com.dt.kinfelive.MaininforActivity mine = Robolectric.buildActivity(com.dt.kinfelive.MaininforActivity.class,
                new Intent().putExtra("uid", "1")).setup().get();
        assertTrue(shows(mine, "审核中"));
    }
}
