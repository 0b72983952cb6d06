/*
 * Shows one doctor's profile page: it loads the doctor's record and labels by id, then the
 * doctor's videos and live streams, and lets the user mark the doctor as liked and open a stream
 * or a video. The flow is onCreate, then initVolley; its response draws the heart, fills the
 * header and labels, and starts initVolleyAndVideo, whose response builds up to four tiles in
 * initVideo. A tile click goes through openLiveandVideo either to the live payment and entry flow
 * in openLive or to the video player, whose result updates like counts in onActivityResult. The
 * heart toggle is kept locally in state and booleanXihuan and is sent to the server only by
 * submit, on pause or on back. mData and the tile views are index-aligned, so position k means the
 * same entry everywhere.
 */
package com.dt.kinfelive.doctorecommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.UpToMoneyActivity;
import com.dt.kinfelive.live.audience.TCAudienceActivity;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.live.liveroom.roomutil.commondef.RoomInfo;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.play.TCVodPlayerActivity;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类描述：名医详情页面
 * 
 */

public class FamousDoctorsDettailsActivity extends BaseActivity {

	/**
	 * Outline heart, shown while state is not "1"; every branch of changeImage sets the two heart
	 * views to opposite visibility.
	 */
	private ImageView xihuan_icon;//未点爱心
	private ImageView xihuan_icon_check;//点击了爱心

	/**
	 * Flips on every accepted heart tap, so it is true only after an odd number of taps; submit
	 * sends the toggle request only when it is true. Example: two taps leave it false and nothing
	 * is sent, matching the unchanged server state.
	 */
	private boolean booleanXihuan=false;//判断爱心是否被点击
	/**
	 * Request helper built in onCreate; it supplies the server base address, the request queue and
	 * setMapKeyValue to every request on this page.
	 */
	private VolleyVO volleyVO;
	/**
	 * Doctor id from the launching Intent; it is sent as doctorId both to load the page and to
	 * toggle the like.
	 */
	private String famousDoctorsId="";
	/**
	 * Like flag as received in the "islike" field and then flipped locally: "1" is drawn as liked,
	 * any other value as not liked.
	 */
	private String state="2";//判断爱心,2为未点

	/**
	 * Video and live entries of the doctor, filled by initVolleyAndVideo; index k matches tile k
	 * in initVideo, slot k of tex and the position passed to openLive.
	 */
	private ArrayList<VideoAndLiveVo> mData;

	//防止重复处理爱心点击
	private boolean bool=true;

	/**
	 * Dialog style used for the live stream dialogs built in openLive.
	 */
	private int mCurrentDialogStyle = R.style.QMUI_Dialog;

	//用户余额
	private String text_money;

	//点赞
	TextView[] tex=new TextView[4];

	/**
	 * Layout and heart views are bound before the request is sent, because the response callback
	 * calls changeImage, which touches the heart views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_famous_doctors_dettails);
		//创建请求数据对象
		volleyVO=new VolleyVO(this);

		Intent intent=getIntent();
		famousDoctorsId=intent.getStringExtra("famousDoctorsId");//接受传来的名医id

		xihuan_icon =findViewById(R.id.xihuan_icon);
		xihuan_icon_check=findViewById(R.id.xihuan_icon_check);

		// Only a positive id loads the page; e.g. "15" starts initVolley, while "0" shows the
		// toast and leaves the page empty.
		if(Integer.valueOf(famousDoctorsId)>0){
			initVolley();
		}else{
			Toast.makeText(this, "无名医ID", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onPause() {
		// Sends a pending like toggle without closing the page (false), so a toggle is still sent
		// when the user leaves by a route other than back.
		super.onPause();
		submit(false);
	}

	//服务器数据请求
	private void initVolley() {
		//请求参数集合
		Map<String, String> map = new HashMap<>();

		map.put("doctorId",famousDoctorsId);
		// setMapKeyValue adds the shared parameters VolleyVO supplies; getParams turns the result
		// into the POST body.
		final Map fmap= volleyVO.setMapKeyValue(map);

		// Loads the doctor. The response must hold the four fields islike, doctordata, lableone
		// and labletwo; if any is missing, the JSONException branch shows a toast and nothing on
		// the page is filled.
		final StringRequest stringRequest=new StringRequest(Request.Method.POST, volleyVO.ip +"/AppFamousDoctors/selectDoctorDataByID", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				//名医数据
				String  strJsonDoctordata = null;
				String  strJsonLabelOne = null;
				String  strJsonLabelTwo = null;
				try {
					JSONObject jsonObject=new JSONObject(response);
					//是否收藏
					state=jsonObject.getString("islike");
					//名医数据
					strJsonDoctordata=jsonObject.getString("doctordata");
					//标签数据
					strJsonLabelOne=jsonObject.getString("lableone");
					strJsonLabelTwo=jsonObject.getString("labletwo");
				} catch (JSONException e) {
					Toast.makeText(FamousDoctorsDettailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
					return;
				}
				// After parsing, changeImage(null) draws the heart from the received state; it
				// does not count as a user tap and does not set booleanXihuan.
				ArrayList<LableVO> lableV1 = null;
				ArrayList<LableVO> lableV2 = null;

				//判断是否收藏并显示
				changeImage(null);
				Gson gson=new Gson();

				//名医数据解析
				if(!"".equals(strJsonDoctordata)){
					// Doctor data is a JSON array, and only its first element is used; a positive
					// platformUserId on it starts the second request, so the video area stays
					// empty when that id is zero or less.
					ArrayList<DoctorsVO> alsoDoctor=gson.fromJson(strJsonDoctordata,new TypeToken<ArrayList<DoctorsVO>>() {}.getType());

					//创建医生介绍
					initDoctor(alsoDoctor);

					//发送名医用户ID
					if(alsoDoctor!=null&&alsoDoctor.size()>0){
						if( alsoDoctor.get(0).getPlatformUserId()>0){
							initVolleyAndVideo(alsoDoctor.get(0).getPlatformUserId().toString());
						}
					}

				}else{
					Toast.makeText(FamousDoctorsDettailsActivity.this, "无名医数据", Toast.LENGTH_SHORT).show();
				}

				//标签一数据解析
				if(!"".equals(strJsonLabelOne)){
					// Each label list stays null when its string is empty; initLabel then hides
					// the first label row.
					lableV1=gson.fromJson(strJsonLabelOne,new TypeToken<ArrayList<LableVO>>() {}.getType());

				}

				//二级标签数据解析
				if(!"".equals(strJsonLabelTwo)){
					lableV2=gson.fromJson(strJsonLabelTwo,new TypeToken<ArrayList<LableVO>>() {}.getType());
				}

				//创建标签
				initLabel(lableV1,lableV2);

			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and server errors are handed to CheckError; the page keeps whatever it
				// already shows.
				CheckError.checkError(FamousDoctorsDettailsActivity.this,error);
			}

		}) {
			// 重载getParams()方法，可以向服务器发送参数
			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when it builds the body; MapUtil converts the prepared
				// map.
				return MapUtil.mapChangeStrJson(fmap);
			}
		};
		volleyVO.getMyQueue().add(stringRequest);
	}

	//服务器数据请求
	private void initVolleyAndVideo(final String doctorid) {
		//请求参数集合
		Map<String, String> map = new HashMap<>();

		map.put("userId",doctorid);

		final Map fmap= volleyVO.setMapKeyValue(map);

		// Second request, keyed by the doctor's platform user id, not the doctor id.
		final StringRequest stringRequest=new StringRequest(Request.Method.POST, volleyVO.ip +"/AppFamousDoctors/selectVideoAndLiveDataByUserId", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				//视频和直播数据
				String  strJsonData = null;
				try {
					JSONObject jsonObject=new JSONObject(response);
					// "data" must be present; when it is an empty string, no tiles are built.
					strJsonData=jsonObject.getString("data");
				} catch (JSONException e) {
					Toast.makeText(FamousDoctorsDettailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
					return;
				}

				Log.d("data",strJsonData);
				if(!"".equals(strJsonData)){
					Gson gson=new Gson();
					// Replaces mData with the parsed list; initVideo then builds up to four tiles
					// from it.
					mData=gson.fromJson(strJsonData,new TypeToken<ArrayList<VideoAndLiveVo>>() {}.getType());
					//创建视频
					initVideo();
				}

			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CheckError.checkError(FamousDoctorsDettailsActivity.this,error);
			}

		}) {
			// 重载getParams()方法，可以向服务器发送参数
			@Override
			protected Map<String, String> getParams() {
				return MapUtil.mapChangeStrJson(fmap);
			}
		};
		volleyVO.getMyQueue().add(stringRequest);
	}

	//爱心点击事件
	public void changeImage(View view) {
		if(view==null){
			if(("1").equals(state)){
				xihuan_icon.setVisibility(View.GONE);
				xihuan_icon_check.setVisibility(View.VISIBLE);
				return;
			}else{
				xihuan_icon.setVisibility(View.VISIBLE);
				xihuan_icon_check.setVisibility(View.GONE);
				return;
			}
		}

		if(TCApplication.mDate!=null){
			if(bool){
				bool=false;
				booleanXihuan=!booleanXihuan;
				// Any state other than "1", including an unexpected value, becomes "1". Example:
				// "2" becomes "1" (liked), and "1" becomes "2".
				if("1".equals(state)){
					state="2";
				}else{
					state="1";
				}
				if(("1").equals(state)){
					xihuan_icon.setVisibility(View.GONE);
					xihuan_icon_check.setVisibility(View.VISIBLE);
				}else{
					xihuan_icon.setVisibility(View.VISIBLE);
					xihuan_icon_check.setVisibility(View.GONE);
				}
				bool=true;
			}
		}else{
			DialogMsg.showDialog("游客状态无法点赞哦！",FamousDoctorsDettailsActivity.this);
		}

	}

	//创建医生介绍
	private void initDoctor(ArrayList<DoctorsVO> alsoDoctor) {
		// Fills the header from the first DoctorsVO; a null or empty list leaves the header
		// untouched.
		if(alsoDoctor!=null&&alsoDoctor.size()>0){
			RequestOptions deo =  RequestOptions.circleCropTransform();
			//名字
			TextView name=findViewById(R.id.name);
			//职称
			TextView technical_post=findViewById(R.id.technical_post);
			//科室
			TextView administrative_office=findViewById(R.id.administrative_office);
			//医院
			TextView hospital=findViewById(R.id.hospital);
			//专长
			TextView speciality=findViewById(R.id.speciality);
			//信息
			TextView information=findViewById(R.id.information);
			//年龄
			TextView age=findViewById(R.id.age);
			//男性图标
			ImageView sex_img_nan=findViewById(R.id.sex_img_nan);
			//女性图标
			ImageView sex_img_nv=findViewById(R.id.sex_img_nv);
			//头像
			ImageView head_image=findViewById(R.id.head_image);

			name.setText(alsoDoctor.get(0).getDoctorsName());
			technical_post.setText(alsoDoctor.get(0).getTechnicalPost());
			administrative_office.setText(alsoDoctor.get(0).getDepartments());
			hospital.setText(alsoDoctor.get(0).getHospital());
			speciality.setText("擅长："+alsoDoctor.get(0).getProfessionalExpertise());
			information.setText("个人信息："+alsoDoctor.get(0).getDoctorsAbstract());

			String doctorsAge="";

			// The stored birth date goes through OtherUtil.strToDate and getAge; any exception
			// thrown along the way shows "未知" instead.
			try {
				doctorsAge+=OtherUtil.getAge(OtherUtil.strToDate(alsoDoctor.get(0).getDoctorsAge()));
			} catch (Exception e) {
				doctorsAge="未知";
			}

			age.setText(doctorsAge);

			// Avatar URL is the server base from VolleyVO.getsIp plus the stored path; Glide crops
			// it to a circle and shows the err image while loading, on failure and for a null
			// model.
			Glide.with(this).load(VolleyVO.getsIp(this)+alsoDoctor.get(0).getDoctorsHead()).placeholder(R.mipmap.err).error(R.mipmap.err).fallback( R.mipmap.err).apply(deo).into(head_image);
			// Copied into a final local so the click listener can read it after this method
			// returns.
			final Integer platformUserId=alsoDoctor.get(0).getPlatformUserId();
			head_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The profile opens only for a logged-in user and a positive id; guests get
					// the login prompt, and a logged-in user with an id of zero or less gets
					// nothing.
					if(TCApplication.mDate!=null){
						if(platformUserId>0){
							Intent intent=new Intent(FamousDoctorsDettailsActivity.this, MaininforActivity.class);
							intent.putExtra("uid",platformUserId.toString());
							startActivity(intent);
						}
					}else{
						showLogin("您还没有登录无法进行查询用户信息");
					}
				}
			});
			// Only "女" after trimming shows the female icon; every other value, including an empty
			// one, shows the male icon.
			if(("女").equals(alsoDoctor.get(0).getDoctorsSex().trim())){
				sex_img_nv.setVisibility(View.VISIBLE);
				sex_img_nan.setVisibility(View.GONE);
			}else{
				sex_img_nv.setVisibility(View.GONE);
				sex_img_nan.setVisibility(View.VISIBLE);
			}
		}
	}

	//创建标签
	private void initLabel(ArrayList<LableVO> lableV1, ArrayList<LableVO> lableV2) {
		//标签布局导入器
		final LayoutInflater inflater = LayoutInflater.from(this);
		//第一级标签布局
		LinearLayout labelOne=findViewById(R.id.label_one);
		//删除所有子布局
		labelOne.removeAllViews();

		// Existing children are removed first so a reload does not duplicate labels; each
		// first-level label becomes one inflated row, and a null or empty list hides the whole
		// row.
		if(lableV1!=null&&lableV1.size()>0){
			for(LableVO mDate:lableV1){
				View vs= inflater.inflate(R.layout.famous_doctor_label_one,null);
				//标签文字
				TextView label_text=vs.findViewById(R.id.label_text);
				//赋值
				label_text.setText(mDate.getLableName());
				labelOne.addView(vs);
			}
		}else{
			labelOne.setVisibility(View.GONE);
		}
	}

	//创建视频和直播
	private void initVideo() {
		// Builds one block of four tiles and appends it to linear; with no data nothing is added.
		// It also fills tex, so onActivityResult can update the counts later.
		if(mData!=null&&mData.size()>0){
			//获取线性布局，方便加载预览
			LinearLayout linear=findViewById(R.id.linear);
			LayoutInflater inflater = LayoutInflater.from(this);
			RequestOptions deo =  RequestOptions.circleCropTransform();

			//创建视频布局
			View Video= inflater.inflate(R.layout.famous_doctors_video,null);
			//视频封面图
			ImageView[] image=new ImageView[4];
			image[0]=Video.findViewById(R.id.image_1);
			image[1]=Video.findViewById(R.id.image_2);
			image[2]=Video.findViewById(R.id.image_3);
			image[3]=Video.findViewById(R.id.image_4);
			//获取头像
			ImageView[] head_image=new ImageView[4];
			head_image[0]=Video.findViewById(R.id.head_image_1);
			head_image[1]=Video.findViewById(R.id.head_image_2);
			head_image[2]=Video.findViewById(R.id.head_image_3);
			head_image[3]=Video.findViewById(R.id.head_image_4);
			//获取点赞数
			tex[0]=Video.findViewById(R.id.text_1);
			tex[1]=Video.findViewById(R.id.text_2);
			tex[2]=Video.findViewById(R.id.text_3);
			tex[3]=Video.findViewById(R.id.text_4);
			//获取主题布局
			LinearLayout[] videoLin=new LinearLayout[4];
			videoLin[0]=Video.findViewById(R.id.video_1);
			videoLin[1]=Video.findViewById(R.id.video_2);
			videoLin[2]=Video.findViewById(R.id.video_3);
			videoLin[3]=Video.findViewById(R.id.video_4);

			//隐藏多余布局
			for(int k=0;k<4;k++){
				// Slots past the data are hidden. Example: with one entry, slot 1 becomes
				// INVISIBLE and keeps its place, then at k==2 slots 2 and 3 become GONE and the
				// loop stops; with three entries only slot 3 is INVISIBLE.
				if(k<mData.size()){
					// Only the first tile has a live marker: state 2 hides it, and any other state
					// prefixes that entry's cover path with the server base, a change kept in
					// mData. Covers of later entries load as stored.
					if(k==0){
						if(mData.get(k).getState()==2){
							View view=Video.findViewById(R.id.live_circle);
							view.setVisibility(View.GONE);
						}else{
							mData.get(k).setFrontcover(VolleyVO.getsIp(this)+mData.get(k).getFrontcover());
						}
					}
					// An empty head image path, after trimming, loads the bundled default avatar
					// instead of a server URL.
					if("".equals(mData.get(k).getHeadImg().trim())){
						Glide.with(this).load(R.mipmap.head).apply(deo).into(head_image[k]);
					}else{
						Glide.with(this)
								.load(VolleyVO.getsIp(this)+mData.get(k).getHeadImg())
								.thumbnail(0.2f)
								.placeholder(R.mipmap.head)
								.error(R.mipmap.head)
								.fallback( R.mipmap.head)
								.apply(deo)
								.into(head_image[k]);
					}

					Glide.with(this)
							.load(mData.get(k).getFrontcover())
							.thumbnail(0.2f)
							.placeholder(R.mipmap.err)
							.error(R.mipmap.err)
							.fallback(R.mipmap.err)
							.into(image[k]);
					tex[k].setText(""+mData.get(k).getHeartsNumber());
					//传递下标，方便点击调用
					final int index=k;
					//封装点击事件
					videoLin[k].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The captured index passes the tile position to openLiveandVideo,
							// which uses it to index mData.
							openLiveandVideo(index);
						}
					});
				}else{
					if(k==2){
						videoLin[2].setVisibility(View.GONE);
						videoLin[3].setVisibility(View.GONE);
						break;
					}
					videoLin[k].setVisibility(View.INVISIBLE);
				}
			}
			//添加子布局
			linear.addView(Video);
		}
	}

	/**
	 * Rapid repeat clicks are dropped by ButtonUtils, and a uid from the stored account data is
	 * required; otherwise a guest dialog appears. Free streams ("否") check the live state and
	 * enter. Paid streams ("是") check the state, then whether the user has already paid, then the
	 * balance, then confirm and pay before entering. Any other whetherCharge value does nothing.
	 */
	private void openLive(final int position) {

		if(ButtonUtils.isFastDoubleClick()){
			return ;
		}
		// Made final so the nested callbacks can read them.
		final Integer liveId=mData.get(position).getLiveAndViedoId();
		final Integer userId=mData.get(position).getUserId();
		if(VolleyVO.getAccountData(this)!=null){
			final String uid=VolleyVO.getAccountData(this).get("uid");
			if(!TextUtils.isEmpty(uid)){
				if(mData.get(position).getWhetherCharge().equals("否")){

					Map<String, String> map = new HashMap<>();
					map.put("liveId",String.valueOf(liveId));
					final Map mapa= volleyVO.setMapKeyValue(map);
					//直播间是否存在
					StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {

							// A null parse result shows a toast. Only "直播中" enters; "已结束" and
							// "异常结束" show the same offline dialog, and any other state shows
							// nothing.
							Map<String,String> map1=MapUtil.strJsonChangeMap(s);

							if(map1==null){
								Toast.makeText(FamousDoctorsDettailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
								return;
							}
							final String flag=map1.get("liveState");

							//判断
							if(flag.equals("直播中")){
								// Room info is stored in the MLVBLiveRoom shared instance before
								// the audience screen starts. The room id is "daoteLive" plus the
								// streamer's user id, e.g. 37 gives "daoteLive37".
								RoomInfo roomInfo = new RoomInfo();

								roomInfo.liveId=mData.get(position).getLiveAndViedoId();
								//创建房间ID
								roomInfo.roomID="daoteLive"+mData.get(position).getUserId();
								//房间名称
								roomInfo.roomName=mData.get(position).getTitle();
								//创建者名称
								roomInfo.roomCreator=String.valueOf(mData.get(position).getUserId());
								//获取视频地址
								roomInfo.mixedPlayURL=mData.get(position).getLiveFlvAndVideoUrl();
								//保存直播对象
								MLVBLiveRoom.sharedInstance(FamousDoctorsDettailsActivity.this).setCurrRoomInfo(roomInfo);

								Intent intent = new Intent(FamousDoctorsDettailsActivity.this, TCAudienceActivity.class);
								//播主ID
								intent.putExtra("pusher_id", String.valueOf(mData.get(position).getUserId()));
								//群组号
								intent.putExtra("group_id", mData.get(position).getLiveGroupId());
								//播主昵称
								intent.putExtra("pusher_name", mData.get(position).getUserName());
								//播主头像地址
								intent.putExtra("pusher_avatar", getResources().getString(R.string.ip)+mData.get(position).getHeadImg());
								//播主点赞数
								intent.putExtra("heart_count", mData.get(position).getHeartsNumber());
								//观看人数
								intent.putExtra("member_count", mData.get(position).getPopularity());
								//直播标题
								intent.putExtra("room_title", mData.get(position).getTitle());
								//直播封面地址
								intent.putExtra("cover_pic",  mData.get(position).getFrontcover());
								startActivity(intent);
							}else if(flag.equals("已结束")){

								new QMUIDialog.MessageDialogBuilder(FamousDoctorsDettailsActivity.this)
										.setMessage("播主已下线！")
										.addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
											@Override
											public void onClick(QMUIDialog dialog, int index) {
												dialog.dismiss();
											}
										})
										.create(mCurrentDialogStyle).show();
							}else if(flag.equals("异常结束")){

								new QMUIDialog.MessageDialogBuilder(FamousDoctorsDettailsActivity.this)
										.setMessage("播主已下线！")
										.addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
											@Override
											public void onClick(QMUIDialog dialog, int index) {
												dialog.dismiss();
											}
										})
										.create(mCurrentDialogStyle).show();

							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {

							CheckError.checkError(FamousDoctorsDettailsActivity.this,volleyError);
						}
					}) {
						//提交参数
						@Override
						protected Map<String, String> getParams() {
							return MapUtil.mapChangeStrJson(mapa);
						}
					};

					volleyVO.getMyQueue().add(stringRequest);

				}else if(mData.get(position).getWhetherCharge().equals("是")){

					Map<String, String> map = new HashMap<>();
					map.put("liveId",String.valueOf(liveId));
					final Map mapa= volleyVO.setMapKeyValue(map);
					//判断直播间是否存在
					StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectLiveStateByLiveId", new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {

							Map<String,String> map1=MapUtil.strJsonChangeMap(s);
							//判断提交成功还是失败
							if(map1==null){
								Toast.makeText(FamousDoctorsDettailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
								return;
							}
							final String liveState=map1.get("liveState");
							if(liveState.equals("直播中")){

								final Map<String,String> map = new HashMap<>();
								//传递参数
								map.put("userId",uid);
								map.put("liveId",String.valueOf(liveId));
								// Asks whether this user has already paid for this live. A missing
								// livePay value means unpaid and leads to the balance check; any
								// value goes straight into the room.
								StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectLivePay", new Response.Listener<String>() {
									@Override
									public void onResponse(String s) {
										Map<String,String> map=MapUtil.strJsonChangeMap(s);
										//判断提交成功还是失败
										if(map==null){
											Toast.makeText(FamousDoctorsDettailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
											return;
										}
										//未付费时查询余额
										if(map.get("livePay")==null){

											// The balance request body carries only what
											// setMapKeyValue adds to an empty map.
											final Map map5= volleyVO.setMapKeyValue(new HashMap<String, String>());
											//开启发送任务
											StringRequest stringRequest = new StringRequest(Request.Method.POST,volleyVO.ip +"/AppRechargeController/selectUserBalance", new Response.Listener<String>() {
												@Override
												public void onResponse(String s) {
													//解析返回数据
													Map<String,String> map_1= MapUtil.strJsonChangeMap(s);
													if(map_1==null){
														Toast.makeText(FamousDoctorsDettailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
														return;
													}

													text_money =  map_1.get("DtNumber");

													//判断余额是否足够
													if(Double.valueOf(text_money)>=Double.valueOf(String.valueOf(mData.get(position).getChargeAmount()))){

														//确认付费观看
														new QMUIDialog.MessageDialogBuilder(FamousDoctorsDettailsActivity.this)
																.setMessage("观看直播需要付费"+mData.get(position).getChargeAmount()+"刀特币，是否观看？")
																.addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
																	@Override
																	public void onClick(final QMUIDialog dialog, int index) {
																		// A second double-click guard, so one confirm tap
																		// sends a single payment.
																		if(!ButtonUtils.isFastDoubleClick()){
																			final Map<String,String> map = new HashMap<>();
																			//传递参数
																			map.put("initiatorUserId",uid);
																			map.put("receiverUserId",String.valueOf(userId));
																			map.put("orderExpenditure",String.valueOf(mData.get(position).getChargeAmount()));
																			map.put("liveId",String.valueOf(liveId));
																			// insertLivePay records a payment from the viewer to
																			// the streamer and gets a 100-second timeout with
																			// default retries. Any successful response counts as
																			// charged, since the body is only logged; the room
																			// is then entered and the dialog closed.
																			StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/insertLivePay", new Response.Listener<String>() {
																				@Override
																				public void onResponse(String s) {

																					Log.v("strJson",s);

																					Toast.makeText(FamousDoctorsDettailsActivity.this, "扣费成功!",Toast.LENGTH_LONG).show();
																					RoomInfo roomInfo = new RoomInfo();

																					roomInfo.liveId=mData.get(position).getLiveAndViedoId();
																					//创建房间ID
																					roomInfo.roomID="daoteLive"+mData.get(position).getUserId();
																					//房间名称
																					roomInfo.roomName=mData.get(position).getTitle();
																					//创建者名称
																					roomInfo.roomCreator=String.valueOf(mData.get(position).getUserId());
																					//获取视频地址
																					roomInfo.mixedPlayURL=mData.get(position).getLiveFlvAndVideoUrl();
																					//保存直播对象
																					MLVBLiveRoom.sharedInstance(FamousDoctorsDettailsActivity.this).setCurrRoomInfo(roomInfo);

																					Intent intent = new Intent(FamousDoctorsDettailsActivity.this, TCAudienceActivity.class);
																					//播主ID
																					intent.putExtra("pusher_id", String.valueOf(mData.get(position).getUserId()));
																					//群组号
																					intent.putExtra("group_id", mData.get(position).getLiveGroupId());
																					//播主昵称
																					intent.putExtra("pusher_name", mData.get(position).getUserName());
																					//播主头像地址
																					intent.putExtra("pusher_avatar", getResources().getString(R.string.ip)+mData.get(position).getHeadImg());
																					//播主点赞数
																					intent.putExtra("heart_count", mData.get(position).getHeartsNumber());
																					//观看人数
																					intent.putExtra("member_count", mData.get(position).getPopularity());
																					//直播标题
																					intent.putExtra("room_title", mData.get(position).getTitle());
																					//直播封面地址
																					intent.putExtra("cover_pic",  mData.get(position).getFrontcover());
																					startActivity(intent);
																					//销毁对话框
																					dialog.dismiss();
																				}
																			}, new Response.ErrorListener() {
																				@Override
																				public void onErrorResponse(VolleyError volleyError) {

																					CheckError.checkError(FamousDoctorsDettailsActivity.this,volleyError);
																				}
																			}) {
																				//提交参数
																				@Override
																				protected Map<String, String> getParams() {
																					return MapUtil.mapChangeStrJson(map);
																				}
																			};

																			//设置超时重试策略
																			stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
																					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
																					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

																			//将StringRequest，送入请求队列中
																			volleyVO.getMyQueue().add(stringRequest);
																		}

																	}
																}).addAction("取消", new QMUIDialogAction.ActionListener() {@Override
														public void onClick(QMUIDialog dialog, int index) {dialog.dismiss();
														}
																}).create(mCurrentDialogStyle).show();

													}else{
														//余额不足提示
														new QMUIDialog.MessageDialogBuilder(FamousDoctorsDettailsActivity.this)
																.setMessage("余额不足，是否跳到充值界面？")
																.addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
																	@Override
																	public void onClick(QMUIDialog dialog, int index) {
																		//跳转充值界面
																		Intent intent=new Intent(FamousDoctorsDettailsActivity.this, UpToMoneyActivity.class);
																		// Opens the recharge screen; after recharging, the
																		// user must tap the tile again to enter.
																		startActivity(intent);
																		dialog.dismiss();
																	}
																}).addAction("取消", new QMUIDialogAction.ActionListener() {@Override
														public void onClick(QMUIDialog dialog, int index) {dialog.dismiss();
														}
																}).create(mCurrentDialogStyle).show();
													}
												}
											}, new Response.ErrorListener() {
												@Override
												public void onErrorResponse(VolleyError volleyError) {

													CheckError.checkError(FamousDoctorsDettailsActivity.this,volleyError);
												}
											}) {
												//提交参数
												@Override
												protected Map<String, String> getParams() {
													return MapUtil.mapChangeStrJson(map5);
												}
											};

											//将StringRequest，送入请求队列中
											volleyVO.getMyQueue().add(stringRequest);
										}else{
											// Already paid, so the room is entered without
											// charging again.
											RoomInfo roomInfo = new RoomInfo();

											roomInfo.liveId=mData.get(position).getLiveAndViedoId();
											//创建房间ID
											roomInfo.roomID="daoteLive"+mData.get(position).getUserId();
											//房间名称
											roomInfo.roomName=mData.get(position).getTitle();
											//创建者名称
											roomInfo.roomCreator=String.valueOf(mData.get(position).getUserId());
											//获取视频地址
											roomInfo.mixedPlayURL=mData.get(position).getLiveFlvAndVideoUrl();
											//保存直播对象
											MLVBLiveRoom.sharedInstance(FamousDoctorsDettailsActivity.this).setCurrRoomInfo(roomInfo);

											Intent intent = new Intent(FamousDoctorsDettailsActivity.this, TCAudienceActivity.class);
											//播主ID
											intent.putExtra("pusher_id", String.valueOf(mData.get(position).getUserId()));
											//群组号
											intent.putExtra("group_id", mData.get(position).getLiveGroupId());
											//播主昵称
											intent.putExtra("pusher_name", mData.get(position).getUserName());
											//播主头像地址
											intent.putExtra("pusher_avatar", getResources().getString(R.string.ip)+mData.get(position).getHeadImg());
											//播主点赞数
											intent.putExtra("heart_count", mData.get(position).getHeartsNumber());
											//观看人数
											intent.putExtra("member_count", mData.get(position).getPopularity());
											//直播标题
											intent.putExtra("room_title", mData.get(position).getTitle());
											//直播封面地址
											intent.putExtra("cover_pic",  mData.get(position).getFrontcover());
											startActivity(intent);
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError volleyError) {

										CheckError.checkError(FamousDoctorsDettailsActivity.this,volleyError);
									}
								}) {
									//提交参数
									@Override
									protected Map<String, String> getParams() {
										return MapUtil.mapChangeStrJson(map);
									}
								};

								volleyVO.getMyQueue().add(stringRequest);
							}else if(liveState.equals("已结束")){

								new QMUIDialog.MessageDialogBuilder(FamousDoctorsDettailsActivity.this)
										.setMessage("播主已下线！")
										.addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
											@Override
											public void onClick(QMUIDialog dialog, int index) {
												dialog.dismiss();
											}
										})
										.create(mCurrentDialogStyle).show();

							}else if(liveState.equals("异常结束")){

								new QMUIDialog.MessageDialogBuilder(FamousDoctorsDettailsActivity.this)
										.setMessage("播主已下线！")
										.addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
											@Override
											public void onClick(QMUIDialog dialog, int index) {
												dialog.dismiss();
											}
										})
										.create(mCurrentDialogStyle).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {

							CheckError.checkError(FamousDoctorsDettailsActivity.this,volleyError);
						}
					}) {
						//提交参数
						@Override
						protected Map<String, String> getParams() {
							return MapUtil.mapChangeStrJson(mapa);
						}
					};

					volleyVO.getMyQueue().add(stringRequest);
				}
			}else{
				DialogMsg.showDialog("游客状态无法观看直播哦！",FamousDoctorsDettailsActivity.this);
			}
		}else{
			DialogMsg.showDialog("游客状态无法观看直播哦！",FamousDoctorsDettailsActivity.this);
		}

	}

	//进入直播或者视频
	private void openLiveandVideo(int position) {
		// State 1 means live and goes to openLive; any other state is treated as a video. The
		// video path wraps the single entry in a one-element TCVideoInfo list for
		// TCVodPlayerActivity, with type 0, and starts it for a result with request code 0 so that
		// onActivityResult can update like counts.
		if(mData!=null&&mData.size()>0){
			if(mData.get(position).getState()==1){
				//直播
				openLive(position);
			}else{
				//视频
				//视频集合
				ArrayList<VideoAndLiveVo> Datas=mData;
				//转换类型为TCvideoinfo
				TCVideoInfo info1;

				List<TCVideoInfo> datas = new ArrayList<>();
				//把Video转变成TCvideoinfo
				info1=new TCVideoInfo();
				info1.userid=String.valueOf(Datas.get(position).getUserId());
				info1.videoId=String.valueOf(Datas.get(position).getLiveAndViedoId());
				info1.fileid=Datas.get(position).getFileId();
				info1.frontcover=Datas.get(position).getFrontcover();
				info1.likeCount=String.valueOf(Datas.get(position).getHeartsNumber());

				info1.playurl=Datas.get(position).getLiveFlvAndVideoUrl();
				info1.avatar=Datas.get(position).getHeadImg();
				info1.title=Datas.get(position).getTitle();
				info1.nickname=Datas.get(position).getUserName();
				info1.videoDesc=Datas.get(position).getVideoDesc();
				// getVideoStatus is parsed with Integer.valueOf.
				info1.review_status=Integer.valueOf(Datas.get(position).getVideoStatus());
				info1.videoWhetherCharge=Datas.get(position).getWhetherCharge();
				info1.videoChargeAmount=Datas.get(position).getChargeAmount();
				//以上获取
				datas.add(info1);
				Intent i = new Intent(this, TCVodPlayerActivity.class);
				//等于回看模式
				i.putExtra("type", 0);
				//视频集合
				i.putExtra("txlive_info_list", (Serializable) datas);
				//回传视频UUID
				startActivityForResult(i,0);

			}
		}


	}

	//返回事件
	public void  fanhui(View view){
		// Back handler; submit(true) closes the page after any pending like toggle is sent.
		submit(true);
	}

	//提交点赞状态
	private void submit(final boolean bool){
		// The parameter bool shadows the field and only decides whether to finish. With a pending
		// toggle the flag is cleared before sending, so a later onPause does not send it again;
		// the page closes only once the server responds and stays open on error. With no pending
		// toggle it finishes at once when asked.
		if(booleanXihuan){
			booleanXihuan=!booleanXihuan;
			Map<String, String> map = new HashMap<>();
			map.put("doctorId",famousDoctorsId);

			final Map fmap= volleyVO.setMapKeyValue(map);
			//服务器请求
			final StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppFamousDoctors/setLikeDataByID", new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					//判断是否需要结束活动,true表示结束
					if(bool){
						finish();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					CheckError.checkError(FamousDoctorsDettailsActivity.this,volleyError);
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					return  MapUtil.mapChangeStrJson(fmap);

				}
			};
			volleyVO.getMyQueue().add(stringRequest);
		}else{
			//或者直接结束活动
			if(bool)
				finish();
		}
	}

	//子活动返回过来的UUID
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The player returns two lists as strings like "[12, 40]"; the brackets are stripped and
		// the text is split on ", " into ["12","40"]. Each entry whose id is in the insert list
		// gains one heart, each in the remove list loses one, and its tile text is updated. An id
		// in both lists ends unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		//获取传递过来的滑动到的视频UUID集合
		String msg = data.getStringExtra("Insertvideo");
		//转换成Lis<String>类型集合
		List<String> ab;
		msg=msg.replace("[","").replace("]","");
		//用逗号分隔开
		ab = Arrays.asList(msg.split(", "));
		//循环比对集合中UUID
		for(int k=0;k<mData.size();k++){
			if(ab.contains(String.valueOf(mData.get(k).getLiveAndViedoId()))){
				Integer add = mData.get(k).getHeartsNumber();
				//点赞数加一
				add=add.intValue()+1;
				//赋值
				mData.get(k).setHeartsNumber(add);
				//显示界面
				tex[k].setText(""+mData.get(k).getHeartsNumber());
			}
		}
		//获取传递过来的取消点赞的视频UUID集合
		String removevideo = data.getStringExtra("Removevideo");
		//转换成Lis<String>类型集合
		List<String> remove;
		// An empty list "[]" becomes a single empty string, which matches no entry id.
		removevideo = removevideo.replace("[","");
		removevideo = removevideo.replace("]","");
		//用逗号分隔开
		remove = Arrays.asList(removevideo.split(", "));
		//循环比对集合中UUID
		for(int k=0;k<mData.size();k++){
			if(remove.contains(String.valueOf(mData.get(k).getLiveAndViedoId()))){
				Integer add = mData.get(k).getHeartsNumber();
				//点赞数减一
				add=add.intValue()-1;
				//赋值
				mData.get(k).setHeartsNumber(add);
				//显示界面
				tex[k].setText(""+mData.get(k).getHeartsNumber());
			}
		}
	}
	//按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断用户点击了返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//提交点赞状态后退出
			submit(true);
			// Returning true consumes the back key so the default finish does not run; submit
			// decides when the page closes.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void showLogin(String text){
		// Two-action dialog: "前往登录" dismisses and opens Login_1Activity, and "取消" only dismisses.
		final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
				.setMessage(text)
				.addAction(0, "前往登录", 2, new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						startActivity(new Intent(FamousDoctorsDettailsActivity.this, Login_1Activity.class));
					}
				})
				.addAction("取消", new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				});
		builder.create(R.style.QMUI_Dialog).show();
	}
}
