/*
 * Robolectric tests of SearchViewActivity. The helper search builds the activity, types the words
 * into edit_query, taps iv_search and returns the search_viewpager container where results appear.
 * The tests check the result tabs and the stored search record. They also check results that still
 * show after the activity was paused, saved, stopped and restarted mid-search, and the dialogs for
 * empty and unmatched words.
 */
package com.dt.kinfelive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchViewActivity as the main screen's search box opens it. */
public class SearchTest extends HomeTestBase {

    /**
     * Holds the most recently built activity, so the waitFor lambdas and later taps read views of
     * the current screen.
     */
    private Activity search;

    private View search(String words) {
        search = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_query)).setText(words);
        tap(search.findViewById(R.id.iv_search));
        return search.findViewById(R.id.search_viewpager);
    }

    @Test
    public void findsLivesVideosAndUsersAndKeepsTheWordInTheHistory() {
        login();
        View results = search("王护士");
        assertTrue(waitFor(() -> texts(results).contains("正确洗手七步法") && texts(results).contains("新手护理小课堂")));
        assertTrue(texts(results), texts(results).contains("直播|短视频|用户|"));
        // Exactly one searchRecords row may hold the word, so a search stores its word once.
        assertEquals(1, StubServer.store().where("searchRecords", r -> "王护士".equals(r.get("record").getAsString())).size());

        tap(results.findViewById(R.id.searchresult_tablayout), "用户", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the frames that slide the page in
        // Each computeScroll steps the pager's scroller toward the 用户 page. rv_all may not exist
        // until that page is created, hence the null check in the wait below.
        results.findViewById(R.id.searchresult_viewpager).computeScroll();
        results.findViewById(R.id.searchresult_viewpager).computeScroll();
        assertTrue(waitFor(() -> search.findViewById(R.id.rv_all) != null && texts(search.findViewById(R.id.rv_all)).contains("王护士")));
        tap(search.findViewById(R.id.rv_all), "王护士", 0);
        Intent user = started();
        assertEquals(MaininforActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("uid"));

        // After clearing, the history view must list the word searched above in fl_search_records.
        tap(search.findViewById(R.id.iv_clear_search));
        assertTrue(waitFor(() -> texts(search.findViewById(R.id.fl_search_records)).contains("王护士")));
    }

    @Test
    public void resultsShowAfterTheScreenWasLeftDuringTheSearch() {
        login();
        ActivityController<SearchViewActivity> controller = Robolectric.buildActivity(SearchViewActivity.class).setup();
        search = controller.get();
        ((EditText) search.findViewById(R.id.edit_query)).setText("王护士");
        tap(search.findViewById(R.id.iv_search));
        // The search reply is still pending when the state is saved and the activity stopped. The
        // next check requires the result fragment to be placed all the same, and it is read back
        // after restart.
        controller.pause().saveInstanceState(new Bundle()).stop();
        assertTrue(waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.search_viewpager) instanceof SearchResultFragment));
        controller.restart().resume();
        View results = search.findViewById(R.id.search_viewpager);
        assertTrue(waitFor(() -> texts(results).contains("正确洗手七步法")));
    }

    @Test
    public void emptyOrUnmatchedWordsShowADialog() {
        // The empty query shows its prompt at once. The unmatched word is awaited because its
        // dialog follows the server's answer.
        search("");
        assertTrue(dialogTexts().contains("请输入需要搜索的内容"));
        search("无此内容");
        assertTrue(waitFor(() -> dialogTexts().contains("没有找到相关的直播与短视频")));
    }
}
