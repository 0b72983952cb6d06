/*
 * Fetches a service product's details by the "classId" extra and parses its commodity list.
 * initVolley posts to queryServiceDetails with the id in the URL. processData reads the
 * "commodity" array into CraftsmantBean.Commodity objects, stores them on a new CraftsmantBean,
 * and builds a CommodityAdapter held only in a local variable.
 */
package com.dt.medical.craft.activity;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.craft.adapter.CommodityAdapter;
import com.dt.medical.craft.entity.CraftsmantBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorDetailsAcyivity extends BaseActivity {
    private VolleyVO volleyVO;
    private int classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details_acyivity);

        // Defaults to 1 when the caller passed no "classId" extra.
        classId = getIntent().getIntExtra("classId", 1);

        volleyVO = new VolleyVO(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initVolley();
    }

    private void initVolley() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppHandMedical/queryServiceDetails?handMedicalProductsId=" + classId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    processData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are passed to CheckError.checkError with this activity as the context.
                CheckError.checkError(DoctorDetailsAcyivity.this,volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The body is empty; the product id goes only in the URL.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        volleyVO.getMyQueue().add(stringRequest);
    }

    private void processData(String response) {
        // The full response is logged before parsing.
        Log.e("json", response);
        CraftsmantBean resultBean = new CraftsmantBean();
        JSONObject jsonObject = (JSONObject) JSON.parseObject(response, CraftsmantBean.class);
        // The "commodity" array is read as JSON text and then parsed into typed objects.
        String commodity_info = jsonObject.getString("commodity");
        List<CraftsmantBean.Commodity> commodityList = JSON.parseArray(commodity_info, CraftsmantBean.Commodity.class);
        resultBean.setCommodity_info(commodityList);

        // The adapter is built from the parsed list but is kept only in this local variable.
        CommodityAdapter adapter = new CommodityAdapter(this, commodityList);

    }
}
