package com.dt.kinfelive.me;

import android.content.Intent;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J73: my page (the main screen's fourth tab): counts, my works opening the player, and a new cover photo uploaded. */
public class MyPageTest extends MeTestBase {

    @Test
    public void showsCountsWorksAndUploadsTheCover() throws Exception {
        MainActivity main = myPage();
        assertTrue(texts(main), shows(main, "作品 2|喜欢 2|"));
        assertTrue(texts(main).contains("李医生"));

        androidx.recyclerview.widget.RecyclerView works = main.findViewById(R.id.rv_all);
        assertTrue(waitFor(() -> {
            layout(main.getWindow().getDecorView());
            return works.getChildCount() == 2;
        }));
        tap(works.getChildAt(0));
        Intent play = started(main);
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<TCVideoInfo> videos = (List<TCVideoInfo>) play.getSerializableExtra("txlive_info_list");
        assertEquals(2, videos.size());
        assertEquals("1", videos.get(0).userid);

        tap(main.findViewById(R.id.person_background));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_change));
        takePhoto(main);
        assertTrue(waitFor(() -> user("1").has("userCover")));
        String cover = user("1").get("userCover").getAsString().replace("/files/", "");
        assertEquals(new File("stubs/server/data/files/head1.png").length(), new File("target/stub-uploads", cover).length());
    }
}
