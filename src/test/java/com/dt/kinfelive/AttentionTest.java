/*
 * Robolectric tests of MainActivity opened with the extra viedoType set to "1". The helper
 * followedPage logs the sample user in and builds the activity through its whole lifecycle, and
 * each test reads the texts under main_viewpager. One test stores a follow record on StubServer
 * before the page loads. The other stores none and expects only recommendations, one of which
 * opens a user's page.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The feed's 关注 button opens MainActivity with viedoType 1: the lives and videos of the users followed. */
public class AttentionTest extends HomeTestBase {

    /**
     * Logs in first so the page starts with a user; setup runs the activity to resumed, so any
     * request made on creation has already been sent.
     */
    private MainActivity followedPage() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("viedoType", "1");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFollowedUsersLivesAndVideos() {
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", "1");
        follow.addProperty("followUserId", "2");
        // The record has to be in the store before followedPage builds the activity, because that
        // is when the page first asks for data; it makes user 1 a follower of user 2.
        StubServer.store().insert("follows", "id", follow);
        View page = followedPage().findViewById(R.id.main_viewpager);
        // Waits for the video title to render before reading. texts joins the cells with "|", so
        // each expected string below also fixes the order of a row's cells.
        assertTrue(waitFor(() -> texts(page).contains("正确洗手七步法")));
        String shown = texts(page);
        assertTrue(shown, shown.contains("关注的直播|1|新手护理小课堂|王护士|"));
        assertTrue(shown, shown.contains("关注的视频|1|正确洗手七步法|王护士|"));
        assertFalse(shown, shown.contains("推荐关注"));
    }

    @Test
    public void followingNobodyShowsOnlyRecommendationsThatOpenTheirPage() {
        View page = followedPage().findViewById(R.id.main_viewpager);
        assertTrue(waitFor(() -> texts(page).contains("王护士")));
        assertFalse(texts(page).contains("关注的"));
        // Taps the image in the attention_rv row that shows the name, and not the name itself. The
        // intent must carry uid "2", the user stored as followed in the first test's sample.
        tap(row(page.findViewById(R.id.attention_rv), "王护士").findViewById(R.id.horizontalImageView));
        Intent user = started();
        assertEquals(MaininforActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("uid"));
    }
}
