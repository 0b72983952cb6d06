/*
 * Lists medical literature entries fetched by one POST and opens an entry's PDF in LoadPdfActivity
 * when it is tapped. morData parses the response into PhysicianVo items in morList, then builds
 * the adapter and its click handler. Requests are tagged with the activity so onStop can cancel
 * them, and onRestart reloads only when no adapter has been built yet.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.utils.OnItemViewClickListener;
import com.dt.kinfelive.vo.PhysicianVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MedicalliteratureAdapter;
import com.dt.medical.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalliteratureActivity extends BaseActivity {
    private VolleyVO volleyVO;
    private ImageView backImg;
    private RecyclerView medRecyclerView;
    private MedicalliteratureAdapter medAdapter;
    /**
     * The click handler reads this list by adapter position, so it must stay the list the adapter
     * was built with.
     */
    private List<PhysicianVo> morList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicalliterature);
        volleyVO = new VolleyVO(this);
        backImg = findViewById(R.id.webView_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        medRecyclerView = findViewById(R.id.information_med);
        medRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       morData();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every request tagged with this activity, so no response is handled while it is
        // stopped.
        volleyVO.getMyQueue().cancelAll(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A null adapter means no response was parsed, for example because onStop cancelled the
        // request; a loaded list is not fetched again.
        if (medAdapter == null) {
            morData();
        }
    }

    public void morData(){
        // Uses the sip base address of VolleyVO, not ip.
        String url = volleyVO.sip+"/MedicalLiterature/selectAllYLZWX";
        Response.Listener<String> response = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "data" array throws JSONException, which the catch below swallows,
                    // so no adapter is built. Missing fields in an item become empty strings
                    // through optString.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        PhysicianVo physicianVo = new PhysicianVo();
                        physicianVo.setImgUrl(object.optString("imgYishi"));
                        physicianVo.setMedName(object.optString("literaturePublisher"));
                        physicianVo.setMedTime(object.optString("literatureCreatedata"));
                        physicianVo.setPdfUrl(object.optString("literaturePdf"));
                        physicianVo.setMedDescribe(object.optString("literatureText"));
                        physicianVo.setMedDepartment(object.optString("literatureCompany"));
                        physicianVo.setMedPrice(object.optString("literatureChargeAmount"));
                        physicianVo.setMedType(object.optString("ksYishi"));
                        physicianVo.setMedTitle(object.optString("jsYishi"));
                        morList.add(physicianVo);
                    }
                    // The adapter gets the application context, not the activity.
                    medAdapter = new MedicalliteratureAdapter(getApplication(),morList);
                    medRecyclerView.setAdapter(medAdapter);
               medAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Entries with an empty PDF address ignore taps.
                        if (!TextUtils.isEmpty(morList.get(position).getPdfUrl())){
                            Intent intent = new Intent(getApplication(),LoadPdfActivity.class);
                            intent.putExtra("pdfUrl",morList.get(position).getPdfUrl());
                            startActivity(intent);
                        }
                    }
                });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MedicalliteratureActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                CheckError.checkError(MedicalliteratureActivity.this, error);
            }
        };
        // The overridden getParams returns an empty map, so the POST sends no form fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // The tag matches the cancelAll call in onStop.
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);
    }
}
