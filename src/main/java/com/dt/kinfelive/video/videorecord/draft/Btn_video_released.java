/*
 * Collects a title, a description and a category for a recorded video, then hands everything to
 * the publish screen. The video path and cover path arrive as intent extras, and the cover is
 * shown as a still image. onCreate wires the views first, then builds the bottom category dialog
 * and starts the category request. A tap on a leaf of the category tree fills both the visible
 * category label and the stored category id. Publishing is refused until the label holds text;
 * otherwise the path, cover, title, description and category id are passed on as intent extras.
 */
package com.dt.kinfelive.video.videorecord.draft;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.anchor.tree.LiveClassifyBean;
import com.dt.kinfelive.live.anchor.tree.Node;
import com.dt.kinfelive.live.anchor.tree.SimpleTreeListViewAdapter;
import com.dt.kinfelive.live.anchor.tree.TreeListViewAdapter;
import com.dt.kinfelive.video.common.widget.VideoWorkProgressFragment;
import com.dt.kinfelive.video.videoeditor.TCVideoEditerWrapper;
import com.dt.kinfelive.video.videopublish.TCVideoPublisherActivity;
import com.dt.kinfelive.video.videoupload.TXUGCPublishTypeDef;
import com.dt.kinfelive.video.vo.BasicsclassifyVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The preview callbacks have empty bodies; of the generate callbacks, only the progress callback
 * acts.
 */
public class Btn_video_released extends FragmentActivity implements
		View.OnClickListener,
		TCVideoEditerWrapper.TXVideoPreviewListenerWrapper,
		TXVideoEditer.TXVideoGenerateListener {
	private EditText vTitle, vContent;
	private VolleyVO volleyVO;
	private TextView tNumber, vClassify;
	private LinearLayout backLL, classify;
	private Button btn_Huati, btn_Publish, btn_Draft;
	private ArrayList<BasicsclassifyVo> basicsclassifyVo;
	/**
	 * These two lists are read in parallel by the flat picker: the name at a position and the id
	 * at the same position must describe the same category.
	 */
	private ArrayList<String> basiVoId = new ArrayList<>();
	private ArrayList<String> basiVoName = new ArrayList<>();
	/**
	 * mClassify holds the chosen category id as a string and is written only by a picker click;
	 * the two paths come from the "path" and "coverpath" extras and are forwarded unchanged.
	 */
	private String mClassify, mVideoPath, mCoverPath;
	private ImageView mVideoPlayerLayout;
	private VideoWorkProgressFragment mWorkLoadingProgress;
	/**
	 * Built in excuteNet (or initVolley) and shown by a tap on the category label, so it must
	 * exist before that tap.
	 */
	private Dialog mLiveClassifyDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_btn_video_released);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		volleyVO = new VolleyVO(this);
		mVideoPlayerLayout = findViewById(R.id.vd_player);
		mCoverPath = getIntent().getStringExtra("coverpath");
		mVideoPath = getIntent().getStringExtra("path");
		// The cover extra may be absent; in that case nothing is loaded and the image view keeps
		// its layout default.
		if (mCoverPath != null) {
			Glide.with(this)
					.load(Uri.fromFile(new File(mCoverPath)))
					.into(mVideoPlayerLayout);
		}
		// initViews must run before excuteNet, because the tree click listener writes into
		// vClassify.
		initViews();
		initPlayerLayout();
		excuteNet();
	
	}
	private void initViews() {
		 backLL = (LinearLayout) findViewById(R.id.back_ll);
		classify = (LinearLayout) findViewById(R.id.classify);
		btn_Publish = (Button) findViewById(R.id.btn_publish);
		btn_Draft = (Button) findViewById(R.id.btn_draft);
		backLL.setOnClickListener(this);
		btn_Publish.setOnClickListener(this);
		btn_Draft.setOnClickListener(this);
		btn_Huati = (Button) findViewById(R.id.btn_huati);
		btn_Huati.setOnClickListener(this);
		vTitle = (EditText) findViewById(R.id.title);
		vClassify = (TextView) findViewById(R.id.videoClassify);
		vClassify.setOnClickListener(this);
		vContent = (EditText) findViewById(R.id.content);
		tNumber = (TextView) findViewById(R.id.tv_Number);
		// Updates the counter with the current length over 50 on every edit; for example, typing
		// "hello" shows 5/50.
		vContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 显示已输入字数
				if (TextUtils.isEmpty(s) || s.length() <= 0) {
					tNumber.setText(s.length() + "/50");
				} else {
					tNumber.setText(s.length() + "/50");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	private void initPlayerLayout() {
		TXUGCPublishTypeDef.TXPublishParam mParam = new TXUGCPublishTypeDef.TXPublishParam();
		mParam.coverPath = mCoverPath;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back_ll:
				finish();
			break;
			case R.id.btn_publish:
				// The check reads the label text, not mClassify; the pickers set the label and the
				// id together, so a non-empty label implies a chosen id.
				if (vClassify.getText().length()==0){
					Toast.makeText(this,"发布分类不能为空!",Toast.LENGTH_SHORT).show();
				}else {
					showPublishDialog();
				}
				break;
			case R.id.btn_draft:
				showDraftDialog();
				break;
			case R.id.videoClassify:
				//弹出分类选择
				mLiveClassifyDialog.show();
				break;
			case R.id.btn_huati:
				Toast.makeText(this, "话题选择!", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

	}

	private void showPublishDialog() {
        // The extras are sent under the keys path, coverpath, vTitle, vContent and mClassify; the
        // receiving screen must read these same keys.
        Intent intent = new Intent(getApplicationContext(),TCVideoPublisherActivity.class);
        intent.putExtra("path",mVideoPath);
		intent.putExtra("coverpath",mCoverPath);
		intent.putExtra("vTitle",vTitle.getText().toString());
		intent.putExtra("vContent",vContent.getText().toString());
		intent.putExtra("mClassify",mClassify);
		startActivity(intent);
	}

	private void showDraftDialog() {
		Toast.makeText(this, "草稿存储成功!", Toast.LENGTH_SHORT).show();
	}

	private void back() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// System back does the same as the on-screen back area: it finishes this screen without
		// saving anything.
		back();
	}

	@Override
	public void onPreviewProgressWrapper(int progress) {

	}
	@Override
	public void onPreviewFinishedWrapper() {

	}

	@Override
	public void onGenerateProgress(float progress) {
		// Generation progress arrives as a fraction and is scaled to a percentage; for example,
		// 0.375 becomes 37 after the int cast truncates.
		mWorkLoadingProgress.setProgress((int)(100*progress));
	}
	@Override
	public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {

	}
	/**
	 * Builds a searchable flat list of category names in a plain dialog; picking a row sets the
	 * label and mClassify and closes the dialog.
	 */
	private void showSingleChoiceDialogOnSix() {
		String[] items = new String[]{"消化内科","呼吸内科","显微外科","心血管内科","血液内科","中医", "西医"};
		Dialog dialog=new Dialog(this);
		LayoutInflater   inflater=getLayoutInflater();
		View v=inflater.inflate(R.layout.dialog_search, null);
		TextView   sWhite=(TextView)v.findViewById(R.id.iv_close);
		SearchView searchView=(SearchView)v.findViewById(R.id.searchView);
		ListView listView=(ListView)v.findViewById(R.id.listView);
		searchView.setIconifiedByDefault(false);
		//搜索框字体大小
		TextView textView = (TextView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		// The adapter shows basiVoName, and setTextFilterEnabled lets the list narrow as the query
		// changes.
		final ArrayAdapter  adapter=new ArrayAdapter<String>(this,R.layout.array_adapter,basiVoName);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				if (!TextUtils.isEmpty(newText)) {
					adapter.getFilter().filter(newText);
				} else {
					// Filtering with an empty string restores the full name list after the query
					// is cleared.
					adapter.getFilter().filter("");
				}
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
		});

		dialog.setContentView(v);
		dialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item= (String) adapter.getItem(position);
				vClassify.setText(item);
				mClassify = basiVoId.get(position);
				dialog.dismiss();

			}
		});

		// The close view only dismisses the dialog, leaving any earlier selection as it was.
		sWhite.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/*
	 * NetUtils
	 * */
	private void excuteNet(){
		// Builds a full-width dialog anchored to the bottom of the screen with a slide animation;
		// the ListView inside it receives the tree once the data arrives.
		final View view = View.inflate(this, R.layout.dialog_plan_anchor_main_tree_view, null);
		ListView mTrees = (ListView) view.findViewById(R.id.id_listview);
		mLiveClassifyDialog = new Dialog(this, R.style.custom_dialog);
		mLiveClassifyDialog.setContentView(view);
		Window dialogWindow = mLiveClassifyDialog.getWindow();
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.push_bottom_style);
		// Requests the category tree by relative path; only status code 200 fills the tree, so any
		// other code leaves the dialog empty.
		NetUtils.Load().setUrl("AppShortVideo/AppselectClassify").setCallBack(new NetUtils.NetCallBack() {
			@Override
			public void success(BaseResponse response) {
				if (response.getStautscode()==200){
					Log.d("strJsona", "" + response.getData().toString());
					try {
						Gson gson = new GsonBuilder().create();
						// The payload is parsed as a JSON array, and the TypeToken keeps the
						// element type so each entry becomes a LiveClassifyBean.
						List<LiveClassifyBean> resultsBean = gson.fromJson(response.getData().toString(), new TypeToken<List<LiveClassifyBean>>() {


						}.getType());
						// The adapter constructor can throw the checked IllegalAccessException,
						// which is why the catch below exists; on that path the tree stays empty.
						SimpleTreeListViewAdapter<LiveClassifyBean> adapter = new
								SimpleTreeListViewAdapter<LiveClassifyBean>(mTrees, Btn_video_released.this,
								resultsBean, 0);
						mTrees.setAdapter(adapter);
						adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
							@Override
							public void onClick(Node node, int position) {
								// Only leaf nodes count as a choice; a click on an inner node
								// leaves the label, the id and the dialog unchanged.
								if (node.isLeaf()) {
									vClassify.setText(node.getName());
									mClassify = String.valueOf(node.getId());
									mLiveClassifyDialog.dismiss();
								}
							}
						});

					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}).LoadNetData(this);
	}
	/*
	* Volley
	* */
	private void initVolley() {
		// Performs the same dialog setup and tree binding as excuteNet, but loads the data with a
		// Volley POST to volleyVO.ip plus the path, and it checks no status code.
		final View view = View.inflate(this, R.layout.dialog_plan_anchor_main_tree_view, null);
		ListView mTrees = (ListView) view.findViewById(R.id.id_listview);
		mLiveClassifyDialog = new Dialog(this, R.style.custom_dialog);
		mLiveClassifyDialog.setContentView(view);
		Window dialogWindow = mLiveClassifyDialog.getWindow();
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.push_bottom_style);
		// The request parameters are built once here and are captured by getParams below.
		final Map maps = volleyVO.setMapKeyValue(new HashMap());
		StringRequest s1 = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppShortVideo/selectClassify", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					Gson gson = new GsonBuilder().create();
					// Here the whole response body must itself be the JSON array of categories,
					// with no wrapper object around it.
					List<LiveClassifyBean> resultsBean = gson.fromJson(response, new TypeToken<List<LiveClassifyBean>>() {


					}.getType());
					Log.d("strJsona", "" + resultsBean.size());
					SimpleTreeListViewAdapter<LiveClassifyBean> adapter = new
							SimpleTreeListViewAdapter<LiveClassifyBean>(mTrees, Btn_video_released.this,
							resultsBean, 0);
					mTrees.setAdapter(adapter);
					adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
						@Override
						public void onClick(Node node, int position) {
							if (node.isLeaf()) {
								vClassify.setText(node.getName());
								mClassify = String.valueOf(node.getId());
								mLiveClassifyDialog.dismiss();
							}
						}
					});

				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and server errors are passed to CheckError; the tree then stays empty.
				CheckError.checkError(Btn_video_released.this, error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Converts the captured map into the string map that Volley posts as form fields.
				return MapUtil.mapChangeStrJson(maps, false);
			}
		};
		// Volley runs the request off the main thread and delivers the listener callbacks on the
		// main thread, so the views can be changed directly there.
		volleyVO.getMyQueue().add(s1);
	}
}
