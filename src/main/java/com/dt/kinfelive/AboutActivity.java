/*
 * Shows the about screen: the installed version name, a summary and record number from the server,
 * and four list items for the update check, legal terms, privacy policy and phone. onCreate builds
 * the views and the item list, then ininVolley posts to the about endpoint. Its listener fills the
 * summary, record number, phone and version detail text, and stores the update fields and the
 * privacy agreement id. The shared onClickListener reads those stored fields when an item is
 * tapped, so the update check and the dialer depend on a parsed response. Requests are tagged with
 * the activity so onStop can cancel them, and onRestart reloads when no parse finished.
 */
package com.dt.kinfelive;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    private TextView daojie;
    private TextView daoban;
    private String aboutSketch;
    /**
     * Id of the nested agreement object in the about response; openProtocol2 passes it as the fid
     * extra, and it is 0 until a response is parsed.
     */
    private int yinid;
    private TextView daohao;


    private QMUICommonListItemView listItemName,listItemName1,listItemName2,listItemName3;
    private String phone="";
    //电话的意图
    private Uri uri;
    private VolleyVO volleyVO;

    private String aboutTelephone;
    private String aboutVersionNo;
    private String aboutRecordNo;
    /**
     * Newest version number from the server, kept as a string and compared as an integer with
     * getVersion() in the update check; empty when the response has no aboutNumber.
     */
    private String versionCode;
    /**
     * "1" selects the forced update dialog; any other value selects the optional one.
     */
    private String updateType;
    private String aboutContent;
    private String updateUrl;
    private int aid;
    private String agreementName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.aboutback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        daojie = findViewById(R.id.daojie);
        daoban = findViewById(R.id.daoban);
        daoban.setText(getVersionName());
        daohao = findViewById(R.id.daohao);

        volleyVO=new VolleyVO(this);
        // Set before ininVolley builds its URL from volleyVO.ip.
        volleyVO.sip=getResources().getString(R.string.ip);


        // The item views are created before the request is queued, because the response listener
        // writes detail text into listItemName and listItemName3.
        initTopbar();
        initItemView();
        ininVolley();

    }

    private void ininVolley() {
        // Posts with no parameters; the reply must hold an items object with a nested agreement
        // object, otherwise getJSONObject throws and nothing on screen is updated.
        StringRequest stringRquest = new StringRequest(Request.Method.POST,
                volleyVO.ip+"/AppRecommendedPage/selectAboutus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("whxhxn", "onResponse: "+response);
                        try {
                            JSONObject jsonObject=new JSONObject(response).getJSONObject("items");

                            JSONObject jsonObject1=jsonObject.getJSONObject("agreement");

                            // getInt and getString throw JSONException on a missing key, which
                            // skips every later assignment; the optString fields instead fall back
                            // to an empty string.
                            yinid=jsonObject1.getInt("id");
                            aboutTelephone=jsonObject.getString("aboutTelephone");
                            aboutVersionNo=jsonObject.getString("aboutVersionNo");
                            aboutSketch=jsonObject.getString("aboutSketch");
                            aboutRecordNo=jsonObject.getString("aboutRecordNo");
                            versionCode=jsonObject.optString("aboutNumber");
                            updateType=jsonObject.optString("aboutState");
                            updateUrl=jsonObject.optString("aboutNewapkurl");
                            aboutContent=jsonObject.optString("aboutContent");

                            daojie.setText(aboutSketch);
                            daohao.setText(aboutRecordNo);
                            listItemName3.setDetailText(aboutTelephone);
                            listItemName.setDetailText(aboutVersionNo);
                            // Assigned last, so a non-null uri means the whole parse succeeded,
                            // which the onRestart check relies on. Example: aboutTelephone "12345"
                            // gives the dial URI tel:12345.
                            uri=Uri.parse("tel:"+aboutTelephone);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(AboutActivity.this,error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> stringStringMap=new HashMap<>();
                return stringStringMap;
            }
        };

        // The tag lets onStop cancel this request through cancelAll(this).
        stringRquest.setTag(this);
        volleyVO.getMyQueue().add(stringRquest);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the about data if the earlier request was cancelled before it finished.
        if (uri == null) {
            ininVolley();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every queued or running request tagged with this activity, so no response
        // listener writes to the views after the screen stops.
        volleyVO.getMyQueue().cancelAll(this);
    }
    private void initTopbar() {
        // 初始化顶部导航栏的信息
        QMUITopBar aboutActivityTopbar = findViewById(R.id.topbar);
        aboutActivityTopbar.setBottomDividerAlpha(0);
        aboutActivityTopbar.setTitle("");

        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
    /**
     * 初始化item view
     */
    private void initItemView() {
        QMUIGroupListView groupListView = findViewById(R.id.group_list_item_contact);

        // 设置常见的右侧箭头展示与点击事件
        listItemName = groupListView.createItemView( "检测新版本");
        listItemName.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 设置常见的右侧箭头展示与点击事件
        listItemName1 = groupListView.createItemView( "法律条款");
        listItemName1.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 设置常见的右侧箭头展示与点击事件
        listItemName2 = groupListView.createItemView( "隐私权保护政策");
        listItemName2.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 设置右侧箭头和一段文字展示与点击事件
        listItemName3 = groupListView.createItemView( "刀特公司电话");
        listItemName3.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        phone=getResources().getString(R.string.phone);

        QMUIGroupListView.newSection(this)
                .addItemView(listItemName, onClickListener)
                .addItemView(listItemName1, onClickListener)
                .addItemView(listItemName2, onClickListener)
                .addItemView(listItemName3, onClickListener)
                .addTo(groupListView);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) v).getText();
                switch (text.toString()) {
                    case "检测新版本":
                        // Offers an update only if the server number is non-empty and larger than
                        // the installed versionCode. With aboutNumber "12" and an installed
                        // versionCode of 10, 12 > 10 opens a dialog; with "10" the toast says the
                        // app is already current.
                        if(versionCode!=null&&!versionCode.equalsIgnoreCase("")&&Integer.parseInt(versionCode)>getVersion()){

                            // The message is the version name, a blank line, then the content with
                            // each ';' turned into a line break, so "Fix A;Fix B" shows as two
                            // lines.
                            String max=aboutVersionNo+"\n\n"+aboutContent.replace(";","\n");

                        if(updateType.equals("1")){
                            updateVersionDialog(max);
                        }else {
                            updateVersion(max);
                        }

                        }else{
                            Toast.makeText(AboutActivity.this,"已经是最新版本",Toast.LENGTH_SHORT).show();
                        }



                        break;
                    case "法律条款":
                        Intent intent=new Intent(AboutActivity.this,ArticlesOfLawActivity.class);

                        intent.putExtra("aid",aid+"");

                        startActivity(intent);


                        break;

                    case "刀特公司电话":
                        Intent intent2=new Intent();
                        //设置意图的action
                        intent2.setAction(Intent.ACTION_DIAL);
                        // uri is only set once the about response has been fully parsed.
                        intent2.setData(uri);
                        //开启系统的电话应用
                        startActivity(intent2);
                        break;

                    case "隐私权保护政策":
                    // Passes null because openProtocol2 does not use its view argument.
                    openProtocol2(null);
                    break;
                }
            } else {
                v.getId();
            }
        }
    };


    /**
     * Optional update. The dialog cannot be cancelled by back or outside touch. Cancel only
     * dismisses it; confirm opens updateUrl in another app.
     */
    private void updateVersion(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle("发现新版本了！").setMessage(message).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri content_url = Uri.parse(updateUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                AboutActivity.this.startActivity(intent);
                dialog.dismiss();

            }

        }).create().show();
    }
    /**
     * Forced update: the dialog has only a confirm button and cannot be cancelled by back or an
     * outside touch. Confirm opens updateUrl in another app and then ends the process; if
     * updateUrl is still null, no page opens and the process keeps running.
     */
    private void updateVersionDialog(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle("发现新版本了！").setMessage(message).setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if(updateUrl!=null){
                     Uri content_url = Uri.parse(updateUrl);
                     Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                     AboutActivity.this.startActivity(intent);
                    dialog.dismiss();
                    // Ends the whole app process once the URL has been handed off, so the user
                    // cannot go back to this version's screens.
                    System.exit(0);
                }

            }

        }).create().show();
    }

    /**
     * Opens AgreementActivity with the user-service agreement title as key, which
     * AgreementActivity.submitAgreeent maps to agreement id 1.
     */
    public void openProtocol(View view) {
        Intent intent = new Intent(this,AgreementActivity.class);
        intent.putExtra("key","刀特用户服务协议");
        startActivity(intent);
    }
    /**
     * Opens XieWebActivity with yinid as fid; yinid is 0 until the about response has been parsed.
     */
    public void openProtocol2(View view) {
        Intent intent = new Intent(this, XieWebActivity.class);
        intent.putExtra("fid", yinid);
        startActivity(intent);
    }

    /**
     * 获取当前应用的版本号
     */
    public int getVersion() {
        // Returns the installed versionCode, or 0 if the package lookup throws.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(),0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 获取当前应用的版本名称
     */
    public String getVersionName() {
        // Returns the installed versionName, which onCreate shows in daoban, or an empty string if
        // the lookup throws.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(),0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
