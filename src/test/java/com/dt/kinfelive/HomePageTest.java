/*
 * Robolectric tests of MainActivity's main screen, backed by StubServer's sample records. The
 * first test reads the home tab's texts and taps its cells, checking the intents each tap starts.
 * The second checks the dialogs a logged-out user meets. The third taps the bottom and top tab
 * buttons and checks the fragment each one places. The shown helper idles the main looper before
 * reading the fragment managers, so transactions queued by a tap have been committed.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dt.kinfelive.video.list.TCLiveListFragment;
import com.dt.medical.community.fragment.SquareFragment;
import com.dt.medical.garden.GardenFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page and the main screen: MainActivity as the feed opens it, its home tab built from the server's records. */
public class HomePageTest extends HomeTestBase {

    @Test
    public void homeTabShowsThePageAndOpensItsCells() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.main_viewpager);
        // Waits until the home data has rendered. The "|"-joined checks that follow pin
        // neighbouring cells together, for example a section title, its 更多 link and its first
        // item.
        assertTrue(waitFor(() -> texts(home).contains("健康资讯")));
        String shown = texts(home);
        assertTrue(shown, shown.contains("护理常识|全部分类|世界睡眠日：你睡够了吗"));
        assertTrue(shown, shown.contains("热门直播|更多|中医养生答疑|李医生"));
        assertTrue(shown, shown.contains("精选视频|更多|失眠的中医调理"));
        assertTrue(shown, shown.contains("高血压患者的饮食建议"));

        // The last argument counts matches from 0, so 0 is the first view showing this headline in
        // view order.
        tap(home, "世界睡眠日：你睡够了吗", 0);
        Intent hot = started();
        assertEquals(NoticeWebViewActivity.class.getName(), hot.getComponent().getClassName());
        // The expected URL combines the app's server address with the headline's record id 2.
        assertEquals("http://127.0.0.1:7070/AppRecommendedPage/hotspotPage?id=2", hot.getStringExtra("NoticeUrl"));

        tap(home, "护理常识", 0);
        Intent sort = started();
        assertEquals(SortListActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("2", sort.getStringExtra("sortId"));

        // Index 2 is the third 更多 link in view order, and it must start MorInformatioActivity.
        tap(home, "更多", 2);
        assertEquals(MorInformatioActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_rb_person), "我的", 0);
        // initLoginState is still false here, because loggedOut resets it before each test, so the
        // 我的 tab shows the network message rather than the login prompt.
        assertTrue(dialogTexts().contains("网络连接不可用，请检查网络设置后重试"));
        TCApplication.initLoginState = true; // a silent re-login has reached the server
        tap(main.findViewById(R.id.main_rb_person), "我的", 0);
        assertTrue(dialogTexts().contains("您还没有登录无法查看个人主页"));

        // img_protruding opens the add-video popup window; the search for 拍视频 goes through that
        // popup's content view.
        tap(main.findViewById(R.id.img_protruding));
        tap(main.addVideoPopupWindow.getContentView(), "拍视频", 0);
        assertTrue(dialogTexts().contains("您还没有登录无法拍摄短视频"));

        tap(main.findViewById(R.id.main_searchframe_jump));
        assertEquals(SearchViewActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * For main_viewpager this returns the top tab fragment; for any other id it returns the
     * fragment inside that tab's child fragment manager, which requires a tab to be present.
     */
    private static Fragment shown(MainActivity main, int container) {
        // Idles first because a tap only queues a fragment transaction, and findFragmentById would
        // otherwise still see the old fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_viewpager);
        return container == R.id.main_viewpager ? tab : tab.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void tabButtonsSwitchTheFragments() {
        // Logged in, so the 我的 tab places MyinformationFragment instead of showing the login
        // dialog of the previous test.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is nested: TCLiveListFragment in main_viewpager hosts HomeFragment in
        // live_list_content.
        assertTrue(shown(main, R.id.main_viewpager) instanceof TCLiveListFragment);
        assertTrue(shown(main, R.id.live_list_content) instanceof HomeFragment);
        tap(main.findViewById(R.id.main_rb_video));
        assertTrue(shown(main, R.id.main_viewpager) instanceof SquareFragment);
        tap(main.findViewById(R.id.main_rb_attention));
        assertTrue(shown(main, R.id.main_viewpager) instanceof GardenFragment);
        tap(main.findViewById(R.id.main_rb_person));
        assertTrue(shown(main, R.id.main_viewpager) instanceof MyinformationFragment);
        tap(main.findViewById(R.id.main_rb_home));
        assertTrue(shown(main, R.id.live_list_content) instanceof HomeFragment);
        // 关注 and 推荐 switch only the inner fragment, which is why these checks read
        // live_list_content.
        tap(main.findViewById(R.id.attention), "关注", 0);
        assertTrue(shown(main, R.id.live_list_content) instanceof AttentionFragment);
        tap(main.findViewById(R.id.recommend), "推荐", 0);
        assertTrue(shown(main, R.id.live_list_content) instanceof HomeFragment);
    }
}
