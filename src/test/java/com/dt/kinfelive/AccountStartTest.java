/*
 * Starts the app from the launcher intent with GuidePageActivity and checks the first-run consent
 * dialog, the banner filled from the server's guidepages, and skipping into the video feed. The
 * isFirstRun flag in the "share" preferences decides whether consent is asked. storedAccount
 * writes a local account row so start-up logs in silently. The kick-out test builds a second
 * MLVBLiveRoom through its private constructor and logs the same user in, which drives the app's
 * forced-logout path.
 */
package com.dt.kinfelive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.LoginInfo;
import com.dt.kinfelive.live.liveroom.IMLVBLiveRoomListener;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up from the launcher intent (banner, first-run consent, into the feed) and the session kept valid. */
public class AccountStartTest extends AccountTestBase {

    private static GuidePageActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher activity is no longer the guide page.
        assertEquals(GuidePageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GuidePageActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first ViewPager found; for a view that is not a
     * ViewGroup the loop does not run and the result is null.
     */
    private static ViewPager pager(View root) {
        if (root instanceof ViewPager) {
            return (ViewPager) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int bannerPages(Activity a) {
        ViewPager pager = pager(a.findViewById(R.id.yin_ban));
        // Zero pages until the banner's adapter is set by the server's reply, so waitFor polls
        // this count.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void firstRunShowsConsentAndTheServersBanner() {
        // With state "0" set on guide page 2, the tests below expect exactly one banner page from
        // the server.
        StubServer.store().first("guidepages", "id", "2").addProperty("state", "0");
        GuidePageActivity a = launch();
        assertTrue(waitFor(() -> bannerPages(a) == 1));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        tapInDialog("同意");
        // Agreeing stores isFirstRun as false, so the second launch below must not show a new
        // consent dialog; the latest dialog is then the dismissed one.
        assertFalse(a.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        GuidePageActivity again = launch();
        assertTrue(waitFor(() -> bannerPages(again) == 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void freshInstallReachesTheLoginFromTheMainScreen() {
        launch();
        tapInDialog("同意");
        // After consent, the main screen is built directly; tapping the personal tab while logged
        // out must offer the way to the login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_rb_person));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有登录无法查看个人主页"));
        tapInDialog("前往登录");
        assertEquals(Login_1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedConsentClosesTheApp() {
        GuidePageActivity a = launch();
        tapInDialog("不同意");
        assertTrue(a.isFinishing());
        // Declining leaves the flag at true, so the next start asks for consent again.
        assertTrue(a.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
    }

    @Test
    public void skipOpensTheVideoFeed() {
        // commit writes synchronously, so the guide page built next already reads isFirstRun as
        // false and shows no dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        GuidePageActivity a = launch();
        tap(a.findViewById(R.id.btn_cancel_m));
        assertTrue(waitFor(a::isFinishing));
        Intent feed = shadowOf(a).getNextStartedActivity();
        assertEquals(TCVodPlayerActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("9", feed.getStringExtra("VedioType"));
    }

    /** Skip tapped while the server is slow: the countdown opens the feed, and the list arriving later opens nothing more. */
    @Test
    public void skipBeforeTheListThenTheCountdownOpensTheFeedOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        GuidePageActivity a;
        // The screen has to finish while the store is locked, so the feed is started by the
        // countdown before the guide list can arrive.
        synchronized (StubServer.store()) {
            a = launch();
            tap(a.findViewById(R.id.btn_cancel_m));
            assertTrue(waitFor(a::isFinishing));
        }
        assertEquals(TCVodPlayerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Gives the late list reply time to be handled; no further started activity proves it
        // opened nothing more.
        settle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Writes a logged-in account row like logIn does, but with no phone column, so the guide page
     * finds a session to resume.
     */
    private static void storedAccount(String uid, String token) {
        Map<String, String> row = new HashMap<>();
        row.put("uid", uid);
        row.put("token", token);
        row.put("pid", "10000" + uid);
        row.put("state", "1");
        new MyDBOpenHelper(RuntimeEnvironment.getApplication()).insertData("account", row);
    }

    @Test
    public void storedSessionLogsInSilentlyAndIsKickedOutFromElsewhere() throws Exception {
        storedAccount("1", "sample-token-1");
        GuidePageActivity a = launch();
        // auto_login turning true marks that the silent login finished and stored the user's
        // profile.
        assertTrue(waitFor(() -> a.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", false)));
        assertEquals("李医生", TCApplication.mDate.getUserName());
        // The private constructor is reached by reflection to get a second room instance that logs
        // user 1 in as another device would. Its callbacks do nothing because the test watches the
        // app's state instead.
        Constructor<MLVBLiveRoom> other = MLVBLiveRoom.class.getDeclaredConstructor(Context.class);
        other.setAccessible(true);
        LoginInfo elsewhere = new LoginInfo();
        elsewhere.userID = "1";
        elsewhere.userSig = "sig";
        other.newInstance(a).login(elsewhere, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Being kicked out clears the session, starts the login screen from the guide page, and
        // marks the local account row with state "2".
        assertTrue(waitFor(() -> TCApplication.mDate == null));
        assertEquals(Login_1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", new accountDao(new MyDBOpenHelper(a).getDb()).selectAccount(null, "1").get("state"));
    }

    @Test
    public void sessionEndedByALoginElsewhereIsNotResumed() {
        storedAccount("1", "sample-token-1");
        // The server token no longer matches the stored one, so the silent login must be refused.
        StubServer.store().first("users", "uid", "1").addProperty("token", "token-of-another-phone");
        TCApplication.initLoginState = false; // set again by the silent login's reply
        GuidePageActivity a = launch();
        // initLoginState turning true marks the silent login's reply as handled; only then are the
        // cleared session and unset auto_login meaningful.
        assertTrue(waitFor(() -> TCApplication.initLoginState));
        assertNull(TCApplication.mDate);
        assertFalse(a.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", false));
    }
}
