/*
 * Shows a web page whose address and title come from the "NoticeUrl" and "NoticeName" intent
 * extras, with a loading dialog until the page reports full progress. The title sits in an
 * EditText made read-only, links open inside the same WebView, and the back icon finishes the
 * activity. onDestroy dismisses the dialog and detaches, stops and destroys the WebView.
 */
package com.dt.kinfelive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.LollipopFixedWebView;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class NoticeWebViewActivity extends BaseActivity {
    private LollipopFixedWebView webView;
    private String Url;
    private String Name;
    private QMUITipDialog tipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_webview);
        // Shown before loading starts; the chrome client hides it when progress reaches 100.
        tipDialog = DialogMsg.showDialogLoad(this,"正在加载");
        tipDialog.show();
        //状态栏黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //获取WebView地址
        Url = getIntent().getStringExtra("NoticeUrl");
        //获取WebView名字
        Name = getIntent().getStringExtra("NoticeName");
        EditText topName=findViewById(R.id.webViewtop_name);
        topName.setText(Name);
        // Cursor and focus are turned off so the title field cannot be edited.
        topName.setCursorVisible(false);
        topName.setFocusable(false);
        topName.setFocusableInTouchMode(false);
        init();
        ImageView back=findViewById(R.id.webView_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed here because the progress callback only hides it.
        if(tipDialog!=null){
            tipDialog.dismiss();;
        }
        if(webView!=null){
            webView.stopLoading();
            // The view is removed from its parent before destroy so the layout no longer holds it.
            if(webView.getParent() instanceof ViewGroup){
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView=null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(){
        webView = findViewById(R.id.webView);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        webView.loadUrl(Url);
        //设置网页内的链接还是在webView内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);//设置webView支持javascript脚本
        // Text is scaled to 200 percent of the page's normal size.
        mWebSettings.setTextZoom(200);//设置字体大小
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; only a complete load hides the dialog.
                if (newProgress==100) {
                    tipDialog.hide();

                }
            }
        });

    }
}
