/*
 * Opens settings from my page and writes a 1536-byte file into the app's external ".nomedia" files
 * directory before the screen is built, so the cache row reads 1.50KB. After the confirm dialog
 * and two seconds of looper time, the file must be gone and the row must read 0.0KB. Each
 * remaining row must then start its screen.
 */
package com.dt.kinfelive.me;

import android.content.Intent;

import com.dt.kinfelive.AboutActivity;
import com.dt.kinfelive.BlackActivity;
import com.dt.kinfelive.HelpFeedbackActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.SystemSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (my page's 设置): the cache size cleared after confirming, and the rows to help, about and the block list. */
public class SettingsTest extends MeTestBase {

    @Test
    public void clearsTheCacheAndOpensItsScreens() throws Exception {
        Intent open = fromMyPage(R.id.person_shezhi);
        assertEquals(SystemSetActivity.class.getName(), open.getComponent().getClassName());
        File video = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(".nomedia"), "v.mp4");
        // 1536 / 1024 = 1.5, shown with two decimals as 1.50KB.
        Files.write(video.toPath(), new byte[1536]);
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class, open).setup().get();
        assertTrue(texts(set), texts(set).contains("清除缓存|1.50KB|"));

        tap(set, "清除缓存");
        assertTrue(dialogTexts().contains("确定要清理缓存吗？"));
        clickInDialog("确定");
        // Advances the main looper two seconds, so any delayed work posted by the confirm runs
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(video.exists());
        assertTrue(texts(set).contains("清除缓存|0.0KB|"));

        tap(set, "关于我们");
        assertEquals(AboutActivity.class.getName(), started(set).getComponent().getClassName());
        tap(set, "反馈与帮助");
        assertEquals(HelpFeedbackActivity.class.getName(), started(set).getComponent().getClassName());
        tap(set, "黑名单");
        assertEquals(BlackActivity.class.getName(), started(set).getComponent().getClassName());
        // After these taps the settings screen itself is expected to be finishing.
        assertTrue(set.isFinishing());
    }
}
