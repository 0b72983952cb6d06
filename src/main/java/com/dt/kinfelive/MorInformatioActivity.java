/*
 * Shows the full medical information list as a Tangram page. onCreate sets up the engine in a
 * fixed order: image loader, builder with one cell type, error and click supports, then the
 * RecyclerView binding. Only then does it start the request. The server's reply is the page
 * itself: a JSON array of cards passed to engine.setData without conversion. The engine lives as
 * long as the activity and is destroyed in onDestroy.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.tangram.cell.MedicalInformationItemCell;
import com.dt.kinfelive.tangram.support.MySimpleClickSupport;
import com.dt.kinfelive.tangram.support.SampleErrorSupport;
import com.dt.kinfelive.tangram.view.MedicalInformationItemView;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * "More" of the home page's medical information section: all articles as Tangram
 * medicalInformationItemCell cards; a tap opens the article (MySimpleClickSupport).
 */
public class MorInformatioActivity extends BaseActivity {
    private TangramEngine engine;
    private VolleyVO volleyVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        volleyVO = new VolleyVO(this);
        ((TextView) findViewById(R.id.more_title)).setText("更多资讯");
        findViewById(R.id.more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run before newInnerBuilder. Image loads are skipped once the activity is finishing,
        // so Glide is not asked to load into a screen that is closing.
        TangramBuilder.init(this, new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                if (!isFinishing()) {
                    Glide.with(MorInformatioActivity.this).load(url).into(view);
                }
            }
        }, ImageView.class);
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);
        // Only cards whose type equals this string are drawn with this cell and view; other card
        // types have no registered view here.
        builder.registerCell("medicalInformationItemCell", MedicalInformationItemCell.class, MedicalInformationItemView.class);
        engine = builder.build();
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());
        engine.addSimpleClickSupport(new MySimpleClickSupport());
        // Bound before the request starts, so the engine already has its list when setData
        // arrives.
        engine.bindView((RecyclerView) findViewById(R.id.more_rv));
        initVolley();
    }

    /**
     * The reply is a JSON array of Tangram cards handed straight to the engine.
     */
    private void initVolley() {
        // The body starts empty and only gets what setMapKeyValue adds; no paging or filter keys
        // are sent.
        final Map<String, String> map = volleyVO.setMapKeyValue(new HashMap<String, String>());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRecommendedPage/selectMoreInformationList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply that is not a JSON array, e.g. a JSON object or an error page,
                    // throws here and ends in the toast.
                    engine.setData(new JSONArray(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MorInformatioActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures go to CheckError; the list stays empty.
                CheckError.checkError(MorInformatioActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine built in onCreate; after this the image setter must not be used.
        engine.destroy();
    }
}
