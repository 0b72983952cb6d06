/*
 * Downloads a PDF from the URL in the intent's "pdfUrl" extra and shows it in a paging viewer once
 * the download succeeds. The pager is created with this activity as its listener. onSuccess
 * attaches an adapter over the downloaded file and puts the pager into the root layout, while
 * onFailure replaces the content with a retry button that builds a fresh pager. The adapter is
 * closed when the screen is destroyed.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dt.kinfelive.IM.BaseActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class LoadPdfActivity extends BaseActivity implements DownloadFile.Listener{
    LinearLayout root;
    RemotePDFViewPager remotePDFViewPager;
    PDFPagerAdapter adapter;
    String pdfUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_pdf);
        root = (LinearLayout) findViewById(R.id.remote_pdf_root);
        pdfUrl = getIntent().getStringExtra("pdfUrl");

        setDownloadButtonListener();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
    }

    /**
     * Each call makes a new pager whose result comes back through onSuccess or onFailure; the
     * pager stays out of the layout until onSuccess.
     */
    protected void setDownloadButtonListener() {
        remotePDFViewPager = new RemotePDFViewPager(this, getUrlFromEditText(), this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    protected String getUrlFromEditText() {
        return getIntent().getStringExtra("pdfUrl");
    }

    public void updateLayout() {
        // Clears earlier content, such as the retry button, before the pager is added at full
        // width.
        root.removeAllViewsInLayout();

        root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public void onSuccess(String url, String destinationPath) {
        adapter = new PDFPagerAdapter(this,
                FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);

        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        Button retry = new Button(this);
        retry.setText("重试");
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button is removed first so that only the new pager's result fills the
                // root.
                root.removeAllViews();
                setDownloadButtonListener();
            }
        });
        root.removeAllViews();
        root.addView(retry);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }
}
