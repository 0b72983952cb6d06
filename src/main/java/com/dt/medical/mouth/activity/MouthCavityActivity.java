/*
 * Shows a single-column list built from a POST request keyed by the "sortId" intent extra and the
 * account uid, and runs that request again on pull-to-refresh. The response's "classification",
 * "oralCarousel" and "shortvideomessagesWeb" arrays are parsed into one MouthCavityBean, and each
 * response gets a new adapter. Both success and error clear the loading dialog and the refresh
 * spinner. When a started screen returns "Insertvideo" and "Removevideo" id lists, the matching
 * videos' counts go up or down in place and their rows are redrawn.
 */
package com.dt.medical.mouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.MouthCavityBean;
import com.dt.medical.mouth.adapter.MouthCavityRecycleAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MouthCavityActivity extends BaseActivity {

	private VolleyVO volleyVO;
	private RecyclerView rvContent;
	private MouthCavityRecycleAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	private QMUITipDialog tipDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mouth_cavity);
		// The dialog is shown before the first request so it covers the initial load; processData
		// or the error listener hides it.
		tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
		tipDialog.show();
		rvContent = findViewById(R.id.mouth_recycler);

		volleyVO = new VolleyVO(this);
		((ImageView) findViewById(R.id.match_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getIntent().getStringExtra("sortId");
		QMUIStatusBarHelper.setStatusBarLightMode(this);

		initVolley();

		// refreshLayout is bound here, yet the callbacks below still reach it: Volley delivers
		// results on the main thread, so no callback can run before onCreate returns.
		pullDownRefreshListener();
	}

	private void pullDownRefreshListener() {
		refreshLayout = findViewById(R.id.refreshLayout_craftsman);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		// Each pull sends the same request again; processData then rebuilds the adapter and stops
		// the spinner.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initVolley();
			}
		});
	}

	private void initVolley() {
		final String uid = (String) VolleyVO.getAccountData(this).get("uid");
		// The category id and user id travel in the query string; getParams returns an empty map,
		// so the POST body has no form fields.
		StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppOral/homePage?twoid=" + getIntent().getStringExtra("sortId") + "&uId=" + uid, new Response.Listener<String>() {
			@Override
			public void onResponse(final String response) {
				if (response != null) {
					processData(response);
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Clears both progress indicators so neither stays on screen after a failed
				// request.
				CheckError.checkError(MouthCavityActivity.this, error);
				tipDialog.hide();
				refreshLayout.setRefreshing(false);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				return params;
			}
		};
		volleyVO.getMyQueue().add(request);
	}

	private void processData(String json) {
		// An empty body skips all parsing and leaves the current list on screen.
		if(!TextUtils.isEmpty(json)){
			Log.e("json",json);
			// The whole body is parsed once, then each array is read back as raw JSON text and
			// parsed again into its own element type.
			JSONObject jsonObject = JSON.parseObject(json, MouthCavityBean.class);
			String classification= jsonObject.getString("classification");
			String oralCarousels = jsonObject.getString("oralCarousel");
			String videos = jsonObject.getString("shortvideomessagesWeb");
			Log.e("--",classification);
			// resultBean and VideoBeans are rebuilt on every response; VideoBeans stays in a field
			// so onActivityResult edits the same objects the adapter shows.
			resultBean = new MouthCavityBean();
			List<MouthCavityBean.Classification> classifications= JSON.parseArray(classification, MouthCavityBean.Classification.class);
			resultBean.setSort_info(classifications);
			List<MouthCavityBean.BannerInfoBean> bannerInfoBeans= JSON.parseArray(oralCarousels, MouthCavityBean.BannerInfoBean.class);
			resultBean.setBanner_info(bannerInfoBeans);
			VideoBeans = JSON.parseArray(videos, MouthCavityBean.VideoBean.class);
			resultBean.setVideo_info(VideoBeans);

			GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
			rvContent.setLayoutManager(gridLayoutManager);

			//简单布局适配器
			adapter = new MouthCavityRecycleAdapter(MouthCavityActivity.this, resultBean, refreshLayout);
			// A new adapter replaces the old one on every load, so the rows reflect only the
			// latest response.
			rvContent.setAdapter(adapter);
			tipDialog.hide();
			refreshLayout.setRefreshing(false);
		}

	}

	@Override
	protected void onDestroy() {
		if(tipDialog != null){
			tipDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		String aaa = data.getStringExtra("Insertvideo");
		// Example: "[3, 7]" loses its brackets to give "3, 7", and splitting on ", " gives ["3",
		// "7"]; a video with id 7 matches because its id is turned into a string before the
		// lookup.
		List<String> insertIds = Arrays.asList(aaa.replace("[","").replace("]", "").split(", "));
		for(int i = 0; i < VideoBeans.size(); i++){
			if(insertIds.contains(VideoBeans.get(i).getId()+"")){
				// Each listed video's count rises by one, and only that row is refreshed through
				// upItem.
				Integer addnum = Integer.valueOf(VideoBeans.get(i).getNum())+1;
				VideoBeans.get(i).setNum(addnum);
				adapter.upItem(i,VideoBeans.get(i));
			}
		}
		String bbb = data.getStringExtra("Removevideo");
		// Parsed the same way as the insert list, but each matching count drops by one.
		List<String> removeIds = Arrays.asList(bbb.replace("[","").replace("]", "").split(", "));
		for(int i = 0; i < VideoBeans.size(); i++){
			if(removeIds.contains(VideoBeans.get(i).getId()+"")){
				Integer subnum = Integer.valueOf(VideoBeans.get(i).getNum())-1;
				VideoBeans.get(i).setNum(subnum);
				adapter.upItem(i,VideoBeans.get(i));
			}
		}
	}

	private MouthCavityBean resultBean;
    private List<MouthCavityBean.VideoBean> VideoBeans;
}
