/*
 * Tests of the about screen and the legal-text screens. The first test checks the support number
 * and the update check with the stub server's default about row, the intents the about screen's
 * links start, and then inserts a newer row to see the update dialog. The second test follows the
 * law list to a web page and checks the URL it loads. The third opens an agreement by title and
 * checks the page id it loads. loaded() reads the last URL from Robolectric's WebView shadow.
 */
package com.dt.kinfelive.me;

import android.content.Intent;
import android.webkit.WebView;

import com.dt.kinfelive.AboutActivity;
import com.dt.kinfelive.AgreementActivity;
import com.dt.kinfelive.ArticlesOfLawActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.XieWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us (support number, update check), the legal texts and the agreements screens open. */
public class AboutTest extends MeTestBase {

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsSupportAndChecksForUpdates() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // texts(about) is the failure message, listing what the screen shows.
        assertTrue(texts(about), shows(about, "010-00000000"));
        assertTrue(texts(about).contains("医疗短视频与直播社区"));

        tap(about, "检测新版本");
        // With the stub server's default about row, the update check reports the current version.
        assertEquals("已经是最新版本", toast());
        tap(about, "刀特公司电话");
        Intent dial = started(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call link opens the dialer with the number preset rather than placing a call.
        assertEquals("tel:010-00000000", dial.getDataString());
        tap(about, "《刀特用户服务协议》");
        Intent service = started(about);
        assertEquals(AgreementActivity.class.getName(), service.getComponent().getClassName());
        // The agreement screen receives its title through the "key" extra.
        assertEquals("刀特用户服务协议", service.getStringExtra("key"));
        tap(about, "《隐私权保护政策》");
        Intent privacy = started(about);
        assertEquals(XieWebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link opens the web screen with fid 5.
        assertEquals(5, privacy.getIntExtra("fid", 0));

        // Inserts a newer about row: version 1.1, with two change notes separated by ';'.
        StubServer.store().insert("aboutus", null, obj("aboutNumber", "7", "aboutState", "2", "aboutNewapkurl", "/files/app.apk",
                "aboutVersionNo", "1.1", "aboutContent", "修复问题;新增医学文献", "aboutTelephone", "010-00000000",
                "aboutSketch", "医疗短视频与直播社区", "aboutRecordNo", "备案号待填写", "agreementId", "5"));
        // A new about screen is built, since the first one has already loaded the older row.
        AboutActivity newer = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(shows(newer, "1.1"));
        tap(newer, "检测新版本");
        // The update dialog must show the version and put each ';'-separated note on its own line.
        assertTrue(dialogTexts(), dialogTexts().contains("发现新版本了！|1.1\n\n修复问题\n新增医学文献|"));
    }

    @Test
    public void legalTextsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about, "法律条款");
        Intent law = started(about);
        assertEquals(ArticlesOfLawActivity.class.getName(), law.getComponent().getClassName());
        // The law list is built from the very intent the about screen started.
        ArticlesOfLawActivity list = Robolectric.buildActivity(ArticlesOfLawActivity.class, law).setup().get();
        assertTrue(texts(list), shows(list, "提现协议"));

        tap(list, "提现协议");
        Intent page = started(list);
        assertEquals(XieWebActivity.class.getName(), page.getComponent().getClassName());
        // Each law entry carries its page id as the fid extra; this one is 4.
        assertEquals(4, page.getIntExtra("fid", 0));
        XieWebActivity web = Robolectric.buildActivity(XieWebActivity.class, page).setup().get();
        // The page loads asynchronously, so the test waits until a URL has been loaded.
        assertTrue(waitFor(() -> loaded(web.findViewById(R.id.xieweb)) != null));
        // The loaded page's id query parameter equals the fid extra, 4.
        assertEquals("http://127.0.0.1:7070/AppFeedBackAndAgreementController/agreementPage?id=4", loaded(web.findViewById(R.id.xieweb)));
        assertTrue(texts(web).contains("提现协议"));
    }

    @Test
    public void agreementOpensByTitle() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, new Intent().putExtra("key", "充值协议")).setup().get();
        WebView web = agreement.findViewById(R.id.webView);
        assertTrue(waitFor(() -> loaded(web) != null));
        // Opening by the title in "key" loads the agreement page with id 3.
        assertEquals("http://127.0.0.1:7070/AppFeedBackAndAgreementController/agreementPage?id=3", loaded(web));
    }

    private static com.google.gson.JsonObject obj(String... kv) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        // Reads the arguments as key and value pairs; an odd last argument has no value and is
        // skipped.
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
