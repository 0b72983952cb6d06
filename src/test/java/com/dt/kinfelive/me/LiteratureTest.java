/*
 * Follows a paper from the home page's literature list into LoadPdfActivity, whose "pdfUrl" extra
 * names the file on the stub server. The test waits until the screen's root layout holds exactly
 * one child and that child is a RemotePDFViewPager. It then compares the file in the screen's
 * cache directory byte for byte with the server's copy.
 */
package com.dt.kinfelive.me;

import android.content.Intent;
import android.widget.LinearLayout;

import com.dt.kinfelive.LoadPdfActivity;
import com.dt.kinfelive.MedicalliteratureActivity;
import com.dt.kinfelive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The literature list (the home page's 医学文献 cell) opens a paper's PDF, downloaded from the server into the pager. */
public class LiteratureTest extends MeTestBase {

    @Test
    public void paperOpensItsPdf() throws Exception {
        Intent start = fromHomePage("医学文献");
        assertEquals(MedicalliteratureActivity.class.getName(), start.getComponent().getClassName());
        MedicalliteratureActivity list = Robolectric.buildActivity(MedicalliteratureActivity.class, start).setup().get();
        assertTrue(texts(list), shows(list, "失眠中医调理综述"));
        assertTrue(texts(list).contains("北京中医医院"));

        tap(list, "失眠中医调理综述");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadPdfActivity.class.getName(), open.getComponent().getClassName());
        // The extra must be the full url of the paper's file on the stub server, not a relative
        // path.
        assertEquals("http://127.0.0.1:7070/files/literature1.pdf", open.getStringExtra("pdfUrl"));

        LoadPdfActivity pdf = Robolectric.buildActivity(LoadPdfActivity.class, open).setup().get();
        LinearLayout root = pdf.findViewById(R.id.remote_pdf_root);
        // The pager is expected only after the download, so its presence as the sole child marks
        // the download as done.
        assertTrue(waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager));
        RemotePDFViewPager pager = (RemotePDFViewPager) root.getChildAt(0);
        // Equal bytes show the whole file was saved in the cache directory under the last part of
        // its url.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/literature1.pdf").toPath()),
                Files.readAllBytes(new File(pdf.getCacheDir(), "literature1.pdf").toPath()));
    }
}
