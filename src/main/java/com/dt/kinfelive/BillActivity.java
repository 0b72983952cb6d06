/*
 * Shows a paged list of bill records fetched over Volley, with the endpoint picked by the "key"
 * extra, which also becomes the top bar title. onCreate builds the top bar and the RecyclerView
 * adapter before sending the first request, so the response handler always has an adapter to fill.
 * The shared field index holds the next page to ask for: a non-empty page advances it, and an
 * empty page sets it to 0, which stops the endless-scroll listener from requesting more. Tapping a
 * row either opens a record screen with the row's orderPay as "id", or hands the row to
 * BillDetailActivity through the static BillVO.billVO.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.BillVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.EndlessRecyclerOnScrollListener;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerBill;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BillActivity extends BaseActivity {
    private VolleyVO volleyVO;
    private String orderType;
    private RecyclerView mrvall;
    private RecyclerBill myRec;
    /**
     * Next page number to request, starting at 1; 0 marks that the last response was empty, and
     * onLoadMore then sends nothing.
     */
    private int index = 1;
    /**
     * One loading dialog reused by every request: shown when a request starts, hidden in both
     * callbacks, and dismissed in onDestroy.
     */
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
        orderType = getIntent().getStringExtra("key");
        volleyVO = new VolleyVO(this);
        initTopbar();
        initRecyclerView();
        // Starting at 1 makes the first response replace the adapter's data instead of appending
        // to it.
        index = 1;
        initVolley();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (tipDialog != null)
            tipDialog.dismiss();
        super.onDestroy();
    }

    private void initVolley() {
        tipDialog.show();
        Map<String, String> map = new HashMap<>();

        map.put("index", String.valueOf(index));
        // When orderType matches neither label, url stays empty and the request is still queued.
        String url = "";
        if ("我的账单".equals(orderType)) {
            url = volleyVO.ip + "/AppRechargeController/selectUserHistoryOrder";
        } else if ("我的收益".equals(orderType)) {
            url = volleyVO.ip + "/AppRechargeController/selectUserCorrelationOrder";
        }
        // The result is captured in a final local so the anonymous request subclass below can
        // return it from getParams.
        final Map<String, String> fmap = volleyVO.setMapKeyValue(map);
        StringRequest post = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strJson) {
                        Log.d("strJson", strJson);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds BillVO objects rather than plain maps.
                        Type listType = new TypeToken<ArrayList<BillVO>>() {
                        }.getType();
                        ArrayList<BillVO> vo = gson.fromJson(strJson, listType);
                        tipDialog.hide();
                        if (vo != null && vo.size() > 0) {
                            // Page 1 replaces the list and later pages append. For example, after
                            // pages 1 and 2 succeed, index is 3 and the next scroll appends page
                            // 3.
                            if (index == 1) {
                                myRec.setmData(vo);
                            } else {
                                myRec.addmData(vo);
                            }
                            index++;
                        } else {
                            // index still holds the page just requested, so 1 means there are no
                            // records at all and any other value means the end was reached;
                            // resetting it to 0 afterwards blocks further loads.
                            if (index == 1) {
                                Toast.makeText(BillActivity.this, "暂无记录", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BillActivity.this, "暂无更多", Toast.LENGTH_SHORT).show();
                            }
                            index = 0;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tipDialog.hide();
                CheckError.checkError(BillActivity.this, volleyError);
            }
        }) {
            protected Map<String, String> getParams() {

                // The parameter map passes through MapUtil.mapChangeStrJson and is then sent as
                // the POST form body.
                return MapUtil.mapChangeStrJson(fmap);
            }
        };
        volleyVO.getMyQueue().add(post);
    }

    private void initRecyclerView() {
        mrvall = (RecyclerView) findViewById(R.id.rv_all);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mrvall.setLayoutManager(layoutManager);

        // The adapter starts with a null list; the first successful response fills it through
        // setmData.
        myRec = new RecyclerBill(BillActivity.this, null, orderType);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerBill.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The row's orderType picks the target: three specific codes open record screens,
                // passing the row's orderPay as the "id" string, and every other code goes to the
                // detail screen.
                if (myRec.getmData().get(position).getOrderType() == 691) {
                    Intent intent = new Intent(BillActivity.this, GiftRecordActivity.class);
                    intent.putExtra("key", "收礼记录");
                    intent.putExtra("id", String.valueOf(myRec.getmData().get(position).getOrderPay()));
                    startActivity(intent);
                } else if (myRec.getmData().get(position).getOrderType() == 738) {
                    Intent intent = new Intent(BillActivity.this, LiveAndVideoBillActivity.class);
                    intent.putExtra("key", "直播");
                    intent.putExtra("id", String.valueOf(myRec.getmData().get(position).getOrderPay()));
                    startActivity(intent);
                } else if (myRec.getmData().get(position).getOrderType() == 739) {
                    Intent intent = new Intent(BillActivity.this, LiveAndVideoBillActivity.class);
                    intent.putExtra("key", "短视频");
                    intent.putExtra("id", String.valueOf(myRec.getmData().get(position).getOrderPay()));
                    startActivity(intent);
                } else {
                    // BillDetailActivity reads the row from this static field rather than from the
                    // Intent, so it has to be set before startActivity.
                    BillVO.billVO = myRec.getmData().get(position);
                    Intent intent = new Intent(BillActivity.this, BillDetailActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mrvall.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Requests the page held in index; after an empty page index is 0, so reaching the
                // end of the list sends nothing.
                if (index != 0)
                    initVolley();
            }
        });
    }

    private void initTopbar() {
        QMUITopBar mTopBar = findViewById(R.id.topbar);
        // The title uses the same key that chose the endpoint in initVolley.
        mTopBar.setTitle(orderType);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
