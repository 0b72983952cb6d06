/*
 * Shows one agreement page: the fid from the intent is sent to the server, which answers with the
 * page's url and name. The WebView then loads url followed by fid and blocks all touch input, and
 * the top bar shows the name. A loading dialog opens in onCreate; it is hidden when the page
 * reaches full progress, dismissed if the reply cannot be parsed, and dismissed again in
 * onDestroy. The request is tagged with the activity so onStop can cancel it, and onRestart
 * fetches again if no url has arrived yet.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XieWebActivity extends BaseActivity {
    private WebView xieweb;
    /**
     * Defaults to 0 when the intent has no "fid" extra; used both in the request query and as the
     * page url suffix.
     */
    private int fid;
    /**
     * Stays null until a reply is parsed, which onRestart uses to decide whether to fetch again.
     */
    private String url;
    private String name;
    private VolleyVO volleyVO;
    private QMUITipDialog tipDialog;  //加载对话框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_web);
        findViewById(R.id.xieback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //加载对话框
        tipDialog= DialogMsg.showDialogLoad(this,"正在加载");
        tipDialog.show();
         xieweb=findViewById(R.id.xieweb);
         volleyVO =new VolleyVO(this);
         VolleyVO.sip=getResources().getString(R.string.ip);
         fid=getIntent().getIntExtra("fid",0);
         Log.d("cid", "onResponse: "+fid);
        getData();


    }

    @Override
    public void onDestroy() {
        // The WebView is stopped, detached from its parent and destroyed before being cleared, and
        // only then does the base class tear down.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (xieweb != null) {
            xieweb.stopLoading();
            if (xieweb.getParent() instanceof ViewGroup) {
                ((ViewGroup) xieweb.getParent()).removeView(xieweb);
            }
            xieweb.destroy();
            xieweb = null;
        }
        super.onDestroy();
    }
     private void  init(){

         xieweb=findViewById(R.id.xieweb);
         // Returning true consumes every touch event, so the page cannot be scrolled or tapped.
         xieweb.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View view, MotionEvent motionEvent) {
                 //禁止用户滑动
                 return true;
             }
         });
         // fid is appended as text, so fid 7 adds "7" to the end of the url from the server.
         xieweb.loadUrl(url+fid+"");
         Log.d("urlpath", "init: "+url+fid+"");
         WebViewClient webViewClient=new WebViewClient(){
             @Override
             public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                 // Links open inside this same WebView instead of being handed to another app.
                 webView.loadUrl(url);
                 return true;
             }

         };
         xieweb.setWebViewClient(webViewClient);
        //WebSettings,Web的一些相关设置
        WebSettings webSettings = xieweb.getSettings();
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);
        //设置文字缩放比例
        webSettings.setTextZoom(300);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        xieweb.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // hide rather than dismiss keeps the dialog object for onDestroy to dismiss.
            if (i == 100) {
                tipDialog.hide();
            }
        }

         });


 }
    private void initTopbar() {
        QMUITopBar topBar =  findViewById(R.id.topbar);
        // name comes from the server reply, so the title is set only after a successful parse.
        topBar.setTitle(name); //填入标题
        QMUIStatusBarHelper.setStatusBarLightMode(this);   //设置状态栏为亮色

    }
 //加载协议地址和标题
    public void getData() {
        // The agreement id travels in the query string; getParams below sends an empty form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip+"/AppRecommendedPage/selectAgreementById?agreementid="+fid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("nhhm", "onResponse: "+response);
                        try {
                            // Expects {"items":{"url":..,"name":..}}. On a JSON error the stack
                            // trace is printed and the dialog dismissed; init and the title are skipped.
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("items");
                            url  =jsonObject.getString("url");
                            name = jsonObject.getString("name");
                            init();
                            initTopbar();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            tipDialog.dismiss();
                        }
                        }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors go to the shared handler; the loading dialog is not
                // closed on this path.
                CheckError.checkError(XieWebActivity.this,error);


            }
        }){// 请求参数
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                return map;
            }
        };

       // The tag lets onStop cancel this request with cancelAll(this) if the screen stops before
       // the reply arrives.
       stringRequest.setTag(this);
       volleyVO.getMyQueue().add(stringRequest);

     }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If onStop cancelled the request before any reply, url is still null, so returning to the
        // screen starts the fetch again.
        if (url == null) {
            getData();
        }
    }

    @Override
    protected void onStop() {
        // Cancels every request tagged with this activity.
        super.onStop();
        //取消请求
        volleyVO.getMyQueue().cancelAll(this);
    }
}
