/*
 * Shows one agreement page in a WebView. The title passed as the key extra becomes the top bar
 * title and is mapped to a numeric agreement id. submitAgreeent posts that id, Gson parses the
 * reply into urlPath, and init loads the returned jump URL with the id appended. Links tapped
 * inside the page load in the same WebView.
 */
package com.dt.kinfelive;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.SimonLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.HashMap;
import java.util.Map;

public class AgreementActivity extends BaseActivity {

    private Context mContext;
    private String agreement="";
    private VolleyVO volleyVO;
    private int id=0;
    private WebView webView;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);


        // Must be non-null, since the switch in submitAgreeent throws NullPointerException on a
        // null String.
        agreement=getIntent().getStringExtra("key");
        mContext=this;



        initTopbar();
        webView=findViewById(R.id.webView);

        volleyVO=new VolleyVO(this);
        submitAgreeent();

    }
    private void init(String path){
        webView=findViewById(R.id.webView);
        webView.loadUrl(path);
        // Returning true after loading the URL in the same view keeps followed links inside this
        // WebView instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true ;
            }
        });

    }

    private void submitAgreeent(){
        // Each known title maps to a fixed agreement id; an unknown title leaves id at its current
        // value, which is 0 on first use.
        switch (agreement){
            case "刀特用户服务协议":
                id=1;
                break;
            case "隐私权保护政策":
                id=5;
                break;
            case "主播注册条款":
                id=6;
                break;
            case "直播协议":
                id=2;
                break;
            case "充值协议":
                id=3;
                break;
            case "提现协议":
                id=4;
                break;
            case "刀特医生社区管理规定":
                id=7;
                break;
        }
        // Snapshot of id that the response listener and getParams below both read, so the request
        // and the URL use the same value.
        int finalId = id;
        StringRequest stringRquest = new StringRequest(Request.Method.POST,
                volleyVO.ip+"/AppFeedBackAndAgreementController/selectAppAgreementById",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SimonLog.d(response);

                        // Gson returns null for an empty body; of the parsed fields, only
                        // agreementJumpUrl is used.
                        urlPath uPath = new Gson().fromJson(response, new TypeToken<urlPath>(){}.getType());

                        if (uPath != null) {

                            // The id is appended as text: a jump URL "u" with finalId 5 loads
                            // "u5".
                            init(uPath.getAgreementJumpUrl()+ finalId);

                            Log.d("xtadxc", "onResponse: "+uPath.getAgreementJumpUrl()+ finalId);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(AgreementActivity.this,error);
            }
        }){
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> stringStringMap=new HashMap<>();
                stringStringMap.put("id",finalId+"");

                return MapUtil.mapChangeStrJson(stringStringMap);
            }
        };

        volleyVO.getMyQueue().add(stringRquest);
    }

    private void initTopbar() {
        // 初始化顶部导航栏的信息
        QMUITopBar agreementActivityTopbar = findViewById(R.id.topbar);
        agreementActivityTopbar.setTitle(agreement);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        agreementActivityTopbar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
   /**
    * Gson target for the agreement reply; the field names must match the JSON keys
    * agreementJumpUrl and agreementpath for them to be filled.
    */
   public class urlPath{

       private String agreementJumpUrl;
       private String agreementpath;

       public void setAgreementJumpUrl(String agreementJumpUrl) {
           this.agreementJumpUrl = agreementJumpUrl;
       }

       public String getAgreementJumpUrl() {
           return agreementJumpUrl;
       }

       public String getAgreementpath() {
           return agreementpath;
       }

       public void setAgreementpath(String agreementpath) {
           this.agreementpath = agreementpath;
       }

   }
}
