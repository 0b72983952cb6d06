/*
 * Lists the legal agreements returned by the server and opens the one that is tapped. onCreate
 * sets up a vertical RecyclerView and queues ininVolley. Its listener turns each entry of items
 * into a FalvtionVo in falist, then installs a FalvAdapter whose click callback starts
 * XieWebActivity with that entry's id as fid. Requests are tagged with the activity and cancelled
 * in onStop, and onRestart retries when no adapter was set. A second path, initItemView with
 * onClickListener, builds fixed list items that open AgreementActivity by title through
 * openProtocol.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.vo.FalvtionVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.FalvAdapter;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesOfLawActivity extends BaseActivity {
    private VolleyVO volleyVO;
    private RecyclerView recyclerView;
    /**
     * fid, agreementName and falvtionVo are reused as scratch values for each entry inside the
     * response loop.
     */
    private int fid;
    private List<FalvtionVo> falist;
    private String aid;
    private String agreementName;
    private FalvtionVo falvtionVo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_of_law);
        findViewById(R.id.articleback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView=findViewById(R.id.farec);
        recyclerView.setLayoutManager(new LinearLayoutManager(ArticlesOfLawActivity.this, LinearLayoutManager.VERTICAL, false));
        volleyVO=new VolleyVO(this);
        // Set before ininVolley builds its URL from volleyVO.ip.
        volleyVO.sip=getResources().getString(R.string.ip);
        ininVolley();
        initTopbar();
        // Created after the request is queued; this works because Volley delivers the response on
        // the main thread only after onCreate returns.
        falist=new ArrayList<>();
    }
      @Override
      protected void onStop() {
          super.onStop();
          volleyVO.getMyQueue().cancelAll(this);
      }
      @Override
      protected void onRestart() {
          super.onRestart();
          // A null adapter means no response was fully parsed. The list is cleared first so
          // entries added before a failed parse are not added twice.
          if (recyclerView.getAdapter() == null) {
              falist.clear();
              ininVolley();
          }
      }
    private void ininVolley() {
        StringRequest stringRquest = new StringRequest(Request.Method.POST,
                volleyVO.ip+"/AppRecommendedPage/selectAgreement",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("articles", "onResponse: "+response);

                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // The reply must contain an items array; a missing key or entry field
                            // throws JSONException, leaving earlier entries in falist and no
                            // adapter set.
                            JSONArray jsonArray=jsonObject.getJSONArray("items");
                            for(int i=0;i<jsonArray.length();i++){
                               JSONObject jsonObject1=jsonArray.getJSONObject(i);
                               agreementName=jsonObject1.getString("agreementName");
                                fid=jsonObject1.getInt("id");
                                Log.d("did", "onResponse: "+fid);
                                // Each entry gets its own FalvtionVo, so list items do not share
                                // one object.
                                falvtionVo=new FalvtionVo();
                                falvtionVo.setId(fid);
                                falvtionVo.setAgreementName(agreementName);
                                falist.add(falvtionVo);
                                Log.d("arec", "onResponse: "+agreementName);
                            }
                            FalvAdapter adapter=new FalvAdapter (getApplication(),falist);
                            recyclerView.setAdapter(adapter);
                            // position indexes falist, the same list the adapter was built from,
                            // so the tapped row and the id passed as fid match.
                            adapter.setxOnClickListener(new FalvAdapter.XOnClickListener() {
                                @Override
                                public void xtOnClick(int position) {
                                    Intent intentturn=new Intent(ArticlesOfLawActivity.this, XieWebActivity.class);

                                    intentturn.putExtra("fid",falist.get(position).getId());
                                    Log.d("xid", "onResponse: "+falist.get(position).getId());
                                    startActivity(intentturn);


                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(ArticlesOfLawActivity.this,error);
            }
        }){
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

    /**
     * The title must be one that AgreementActivity's switch knows; otherwise that screen keeps id
     * 0.
     */
    public void openProtocol(String agreementName) {
        Intent intent = new Intent(this,AgreementActivity.class);
        intent.putExtra("key",agreementName);
        startActivity(intent);
    }




        private void initTopbar() {
        // 初始化顶部导航栏的信息
        QMUITopBar aboutActivityTopbar = findViewById(R.id.topbar);

        aboutActivityTopbar.setTitle("法律条款");

        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
    /**
     * 初始化item view
     */
    private void initItemView() {
        // These labels are the keys the switch in onClickListener matches, so they must stay
        // identical to its case strings.
        QMUIGroupListView groupListView = findViewById(R.id.group_list_item_contact);

        // 设置常见的右侧箭头展示与点击事件
        QMUICommonListItemView listItemName = groupListView.createItemView( "用户服务协议");
        listItemName.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 设置常见的右侧箭头展示与点击事件
        QMUICommonListItemView listItemName1 = groupListView.createItemView( "隐私权保护政策");
        listItemName1.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 设置常见的右侧箭头展示与点击事件
        QMUICommonListItemView listItemName2 = groupListView.createItemView( "主播注册条款");
        listItemName2.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // 设置常见的右侧箭头展示与点击事件
        QMUICommonListItemView listItemName3 = groupListView.createItemView( "刀特医生社区管理规定(试行)");
        listItemName3.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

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
                    case "用户服务协议":
                        // The short label is expanded to the full title that AgreementActivity
                        // maps to id 1.
                        openProtocol("刀特用户服务协议");
                        break;

                    case "隐私权保护政策":
                        openProtocol("隐私权保护政策");
                        break;

                    case "主播注册条款":
                        openProtocol("主播注册条款");
                        break;
                    case "刀特医生社区管理规定(试行)":
                        // The label's "(试行)" suffix is dropped so the title matches
                        // AgreementActivity's case and maps to id 7.
                        openProtocol("刀特医生社区管理规定");
                    break;



                }
            } else {
                v.getId();
            }
        }
    };


}
