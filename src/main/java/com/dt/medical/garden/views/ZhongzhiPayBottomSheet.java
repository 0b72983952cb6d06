/*
 * Bottom sheet showing a three-column grid of options from ZhongzhipayAdapter, the user's balance
 * and their daotebrill. The balance comes from a Volley POST to selectUserBalance and is written
 * to mBalance; daotebrill comes from a NetUtils query and is written to tvBottom. Tapping a grid
 * item dismisses the sheet and opens a PayOderDialog with that item's num, id and money. vNext and
 * tvBottom both dismiss it and open a new ZhongzhiDuihuanBottomSheetSheet, which itself reopens a
 * new instance of this sheet, so the user moves between the two by replacement. The agreement link
 * starts AgreementActivity.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.AgreementActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.garden.adapter.ZhongzhipayAdapter;
import com.dt.medical.garden.bean.DTDillBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.HashMap;
import java.util.Map;

/**
 * The class-level click handler only serves the close view; every other view gets its own
 * anonymous listener.
 */
public class ZhongzhiPayBottomSheet extends BottomSheet implements View.OnClickListener {

    private final View mVclose;
    private final TextView mBalance;
    private VolleyVO volleyVO;
    private Context mContext;
    RecyclerView recycler;
    private final View vNext;
    private final TextView agreement;
    ZhongzhipayAdapter adapter;
    /**
     * Overwritten with a new instance each time vNext or tvBottom is tapped.
     */
    private ZhongzhiDuihuanBottomSheetSheet zhongzhiDuihuanBottomSheetSheet;
    private final TextView tvBottom;

    public ZhongzhiPayBottomSheet(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_zhongzhi_pay);
        // Its callback writes to tvBottom, which is assigned a few lines below, so it must not run
        // before the constructor finishes.
        excuteNetDTBrill();
        // Must be created before initVolley, which is called at the end of this constructor and
        // reads volleyVO.ip and its queue.
        volleyVO = new VolleyVO(mContext);
        mVclose = findViewById(R.id.v_close);
        recycler = findViewById(R.id.recycler);
        vNext = findViewById(R.id.v_next);
        mBalance = findViewById(R.id.balance);
        tvBottom = findViewById(R.id.tv_bottom);
        agreement = findViewById(R.id.agreement);
        mVclose.setOnClickListener(this);
        adapter = new ZhongzhipayAdapter(getContext());

        // Span count 3: for example, six options lay out as two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recycler.setLayoutManager(gridLayoutManager);
        //设置适配器
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new ZhongzhipayAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id, int num, int money) {
                if (ButtonUtils.isFastDoubleClick()) {
                    // 防止快速点击
                    return;
                }

                // This sheet closes first, then the order dialog is shown and only afterwards
                // given the chosen item's num, id and money.
                dismiss();
                payOderDialog = new PayOderDialog(mContext);
                payOderDialog.show();
                payOderDialog.setData(num, id, money);

            }
        });

        vNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    // 防止快速点击
                    return;
                }
                // Same action as the tvBottom tap below, so either view leads to the exchange
                // sheet.
                dismiss();
                zhongzhiDuihuanBottomSheetSheet = new ZhongzhiDuihuanBottomSheetSheet(mContext);
                zhongzhiDuihuanBottomSheetSheet.show();
            }
        });

        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    // 防止快速点击
                    return;
                }
                dismiss();
                zhongzhiDuihuanBottomSheetSheet = new ZhongzhiDuihuanBottomSheetSheet(mContext);
                zhongzhiDuihuanBottomSheetSheet.show();
            }
        });


        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AgreementActivity.class);
                // The label is passed to AgreementActivity under the extra name "key".
                intent.putExtra("key", "充值协议");
                mContext.startActivity(intent);
            }
        });

        // Runs last, once volleyVO and mBalance are assigned.
        initVolley();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //这个是关键，得以实现无黑色边框的效果
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部区域是否可以关闭弹窗
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_close) {
            dismiss();
        }
    }

    /**
     * Holds the most recent order dialog, replaced on each grid item tap.
     */
    private PayOderDialog payOderDialog;

    /**
     * 查询用户余额
     */
    private void initVolley() {
        // Request parameters are built once here; getParams converts them with MapUtil when Volley
        // builds the request body.
        Map<String, String> MapTemp = volleyVO.setMapKeyValue(new HashMap<String, String>());
        // 从服务端请求数据
        StringRequest request = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppRechargeController/selectUserBalance",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, String> resultMap = MapUtil.strJsonChangeMap(response);
                        if (resultMap != null) {
                            resultMap.get("DtNumber");
                            // DtNumber is parsed as a double and truncated toward zero, so "12.9"
                            // is shown as 12.
                            int money = Double.valueOf(resultMap.get("DtNumber")).intValue();
                            Log.v("DtNumberOOO", money + "");
                            mBalance.setText(money + "");
                        } else {
                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are handed to CheckError.checkError together with the
                // context.
                CheckError.checkError(mContext, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(MapTemp);
            }
        };
        // 将请求，放入队列中
        volleyVO.getMyQueue().add(request);
    }


    //查询用户刀特币数量
    private void excuteNetDTBrill() {
        NetUtils.Load().setUrl("AppPharmacyController/selectUserDTBrill")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<DTDillBean>() {
                    @Override
                    public void success(DTDillBean dtDillBean) {
                        if (dtDillBean != null) {
                            // The daotebrill value is shown on tvBottom, the same view that opens
                            // the exchange sheet when tapped.
                            tvBottom.setText(dtDillBean.getUser().getDaotebrill().toString());
                        }
                    }

                })
                .LoadNetData(mContext);
    }
}
