/*
 * Drives my page: the counts, the grid of my works, a tap on a work that starts the player with
 * all my works, and two changes of the cover. The first cover comes from the gallery, served by
 * the Pictures provider, and the second from the camera through takePhoto. Each change is
 * confirmed by waiting for user 1's userCover field in the stub store. The value is read before
 * the camera change, so the second wait ends only when the field holds a new value. The second
 * upload is then read from target/stub-uploads and must be a JPEG with the photo's own width and
 * height. The other test taps each entry and checks the screen or extra it starts.
 */
package com.dt.kinfelive.me;

import android.content.Intent;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.medical.personal.AttentionFansActivity;
import com.dt.medical.personal.OrdersActivity;
import com.dt.medical.personal.ZeroAllCommentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page (the main screen's fourth tab): counts, my works opening the player, a second new cover photo kept; its entries. */
public class MyPageTest extends MeTestBase {

    @Test
    public void showsCountsWorksAndUploadsTheCover() throws Exception {
        MainActivity main = myPage();
        // The works and likes counts are adjacent cells, each equal to 2.
        assertTrue(texts(main), shows(main, "作品 2|喜欢 2|"));
        assertTrue(texts(main).contains("李医生"));

        androidx.recyclerview.widget.RecyclerView works = main.findViewById(R.id.rv_all);
        assertTrue(waitFor(() -> {
            layout(main.getWindow().getDecorView());
            // Rows are bound only during layout, so each poll lays the window out before counting
            // the two works.
            return works.getChildCount() == 2;
        }));
        tap(works.getChildAt(0));
        android.view.View picture = works.getChildAt(0).findViewById(R.id.image_view_id);
        // For a cell 300 wide the picture must be exactly 300 wide and taller than 300, and the
        // like text under a quarter of the picture's height.
        assertTrue(picture.getWidth() == works.getChildAt(0).getWidth() && picture.getHeight() > picture.getWidth() // a portrait cover fills its cell
                && works.getChildAt(0).findViewById(R.id.text_view_id).getHeight() * 4 < picture.getHeight()); // its like count small over it
        Intent play = started(main);
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the whole list of my works, with the tapped one first and owned by user
        // 1.
        @SuppressWarnings("unchecked")
        List<TCVideoInfo> videos = (List<TCVideoInfo>) play.getSerializableExtra("txlive_info_list");
        assertEquals(2, videos.size());
        assertEquals("1", videos.get(0).userid);

        Pictures.path = new File("stubs/server/data/files/guide1.png").getAbsolutePath();
        // The provider is registered at its authority with a sample file, before the gallery is
        // opened.
        org.robolectric.Robolectric.setupContentProvider(Pictures.class, Pictures.AUTHORITY);
        tap(main.findViewById(R.id.person_background)); // first a cover from the gallery, then another by camera
        // From the popup, bt_message takes the gallery path; bt_change below takes the camera.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_message));
        pickPicture(main);
        assertTrue(waitFor(() -> user("1").has("userCover")));
        tap(main.findViewById(R.id.person_background));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_change));
        // Kept so the wait below can tell the camera upload from the gallery one.
        String first = user("1").get("userCover").getAsString();
        takePhoto(main);
        assertTrue(waitFor(() -> !user("1").get("userCover").getAsString().equals(first)));
        // The stored cover is a /files/ path; dropping that prefix leaves the name the upload was
        // saved under.
        String cover = user("1").get("userCover").getAsString().replace("/files/", "");
        File uploaded = new File("target/stub-uploads", cover);
        // Every JPEG starts with the byte 0xFF, while the PNG sample starts otherwise, so an
        // unconverted photo fails here.
        assertEquals("the compressed copy (a JPEG) is sent", (byte) 0xFF, Files.readAllBytes(uploaded.toPath())[0]);
        BufferedImage photo = ImageIO.read(new File("stubs/server/data/files/head1.png")), sent = ImageIO.read(uploaded);
        assertEquals(photo.getWidth(), sent.getWidth()); // of the camera's photo
        assertEquals(photo.getHeight(), sent.getHeight());
    }

    @Test
    public void entriesOpenFollowsFansOrdersAndEvaluations() {
        MainActivity main = myPage();
        tap(main.findViewById(R.id.guan));
        Intent follows = started(main);
        assertEquals(AttentionFansActivity.class.getName(), follows.getComponent().getClassName());
        // Follows and fans are told apart only by this extra; the fans check below reads the extra
        // alone.
        assertEquals("关注", follows.getStringExtra("guan"));
        tap(main.findViewById(R.id.fen));
        assertEquals("粉丝", started(main).getStringExtra("guan"));
        tap(main.findViewById(R.id.person_orders));
        assertEquals(OrdersActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.person_mycomment));
        assertEquals(ZeroAllCommentActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
