/*
 * Lists gift orders page by page in one of two modes chosen by the "key" extra. When it equals the
 * gift-record title, the user's own gift orders are queried and rows open
 * GiftReaordDetailActivity; any other value queries the gifts for the live item given by the "id"
 * extra, and rows do nothing on tap. The key also becomes the title and is passed to the adapter.
 * Loading starts once in onCreate, and onResume does not reload; index carries the paging state
 * shared by the response handler and the scroll listener.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.OrderGiftVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerGiftRecord;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *赠礼记录
 */
public class GiftRecordActivity extends BaseActivity {

    private QMUITipDialog tipDialog;
    private RecyclerGiftRecord myRec;
    private RecyclerView mrvall;

    private int index = 1;
    private VolleyVO volleyVO;
    private String type;
    /**
     * Live item id from the Intent; it is sent only in the non-gift-record mode and is null if the
     * extra is absent.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initVolley runs at the end of onCreate, since initVolley shows it.
        tipDialog = DialogMsg.showDialogLoad(this,"正在加载");
        setContentView(R.layout.activity_gift_record);

        Intent intent = getIntent();
        // type must be read before initRecyclerView and initTopbar, which hand it to the adapter
        // and use it as the title.
        type = intent.getStringExtra("key");//标题
        id = intent.getStringExtra("id");//视频id 如果有的话
        volleyVO = new VolleyVO(this);
        initRecyclerView();
        initTopbar();
        index = 1;
        initVolley();
    }
    @Override
    public void onDestroy(){
        if (null != tipDialog){
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
    //标题栏
    private void initTopbar() {
        QMUITopBar topBar;
        topBar = this.findViewById(R.id.topbar);
        topBar.setTitle(type);
        //设置状态栏字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        topBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initVolley(){
        tipDialog.show();
        String url;
        Map<String,String> map = new HashMap<String,String>();
        map.put("index",String.valueOf(index));
        // Comparing from the literal side means a missing key (null type) falls into the else
        // branch instead of throwing.
        if ("赠礼记录".equals(type)){
            //查询我的赠送
            url = volleyVO.ip+"/AppRechargeController/selectUserOrderGift";
        }else{
            url = volleyVO.ip+"/AppRechargeController/selectUserOrderGiftInfoID";
            // Only this endpoint receives liveId; the gift-record query sends the index alone.
            map.put("liveId",id);
        }

        final Map f = volleyVO.setMapKeyValue(map);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                ArrayList<OrderGiftVo> list = gson.fromJson(s, new TypeToken<ArrayList<OrderGiftVo>>() {}.getType());
                tipDialog.hide();
                // Page 1 replaces the rows and later pages append; after a non-empty page index
                // advances, e.g. from 1 to 2.
                if (list!=null && list.size()>0){
                    if (index ==1){
                        myRec.setmData(list);
                    }else{
                        myRec.addmData(list);
                    }
                    index ++;
                }else{
                    if (index == 1) {
                        Toast.makeText(GiftRecordActivity.this, "暂无记录", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(GiftRecordActivity.this,"暂无更多",Toast.LENGTH_SHORT).show();
                    }
                    // 0 stops the scroll listener, and since onResume does not reset index,
                    // reaching the end stays final while this activity lives.
                    index = 0;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tipDialog.hide();
                CheckError.checkError(GiftRecordActivity.this,volleyError);
            }
        }){
            //请求体
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(f);
            }
        };
        //添加到队列
        volleyVO.getMyQueue().add(stringRequest);
    }
    @Override
    public void onResume(){
        // No reload here, so returning from the detail screen keeps the loaded rows and the
        // current index.
        super.onResume();
    }
    //数据列表
    private void initRecyclerView(){
        mrvall = ( RecyclerView) this.findViewById(R.id.rv_all);
        GridLayoutManager grid = new GridLayoutManager(this,1);
        mrvall.setLayoutManager(grid);
        myRec  = new RecyclerGiftRecord(this,null,type);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerGiftRecord.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                //赠礼记录
                if ("赠礼记录".equals(type)){
                    OrderGiftVo.orderGiftVo = myRec.getmData().get(position);
                    //跳转详情
                    Intent intent1 = new Intent(GiftRecordActivity.this,GiftReaordDetailActivity.class);
                    startActivity(intent1);
                }

            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore(){
                //上拉加载更多
                if (index != 0){
                    initVolley();
                }
            }
        });
    }

}
