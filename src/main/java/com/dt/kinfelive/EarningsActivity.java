/*
 * Shows a paged list of feedback records fetched from the server, using the RecyclerFeedback
 * adapter. index is the paging cursor shared by the response handler and the scroll listener.
 * onResume resets it to 1 and loads the first page, each non-empty response replaces or extends
 * the rows and advances it, and an empty response sets it to 0 so scrolling stops asking for more.
 * The loading dialog is built in onCreate, which runs before the first onResume, so initVolley can
 * show it.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.FeedbackVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerFeedback;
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

public class EarningsActivity extends BaseActivity {

    private QMUITipDialog tipDialog;
    private VolleyVO volleyVO;
    private RecyclerFeedback myRec;
    private RecyclerView mrvall;
    /**
     * Next page to request, starting at 1; 0 means the last response was empty and paging has
     * stopped until onResume resets it.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        volleyVO = new VolleyVO(this);
        initRecyclerView();
        // Must exist before onResume calls initVolley, which shows this dialog; onCreate always
        // runs first, so that holds.
        tipDialog = DialogMsg.showDialogLoad(this,"正在加载");
        initTopbar();
    }
    //标题栏
    private void initTopbar() {
        QMUITopBar topBar;
        topBar = this.findViewById(R.id.topbar);
        topBar.setTitle("赠礼记录");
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
        Map<String,String> map = new HashMap<String,String>();
        map.put("index",String.valueOf(index));
        // f is captured by getParams below, so the body carries the index this call put into the
        // map.
        final Map f = volleyVO.setMapKeyValue(map);
        String url = volleyVO.ip+"/AppFeedBackAndAgreementController/selectFeedbackByUserId";
        //请求
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("strJson",s);
                Gson gson = new Gson();
                ArrayList<FeedbackVo> list = gson.fromJson(s, new TypeToken<ArrayList<FeedbackVo>>() {}.getType());
                tipDialog.hide();
                if (list!=null && list.size()>0){
                    // Page 1 replaces what is shown, so a reload after onResume does not duplicate
                    // rows; later pages append.
                    if (index ==1){
                        myRec.setmData(list);
                    }else{
                        myRec.addmData(list);
                    }
                    // Example: pages 1 and 2 return rows, leaving index at 3; if page 3 is empty
                    // the else branch shows the no-more message and sets index to 0.
                    index ++;
                }else{
                    if (index == 1) {
                        Toast.makeText(EarningsActivity.this, "您还没有进行反馈", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(EarningsActivity.this,"暂无更多",Toast.LENGTH_SHORT).show();
                    }
                    // Zero blocks onLoadMore; a failed request leaves index unchanged, so
                    // scrolling again requests the same page.
                    index = 0;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tipDialog.hide();
                CheckError.checkError(EarningsActivity.this,volleyError);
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
        super.onResume();
        // Resetting before loading makes every return to this screen reload from the first page.
        index = 1;
        initVolley();
    }
    //数据列表
    private void initRecyclerView(){
        mrvall = ( RecyclerView) this.findViewById(R.id.rv_all);
        GridLayoutManager grid = new GridLayoutManager(this,1);
        mrvall.setLayoutManager(grid);
        myRec  = new RecyclerFeedback(this,null);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerFeedback.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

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
