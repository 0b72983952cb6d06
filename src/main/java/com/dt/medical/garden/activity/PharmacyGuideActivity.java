/*
 * Shows the current user's guide tasks, fetched from the server, and sends each tapped task to the
 * screen that carries it out. excuteNet loads the rows into pharmacyGuideAndUserVoList. The tap
 * listener and playLive both index that list by adapter position, so it has to be loaded before
 * those lookups work. Before a tap leads anywhere, the task's id and growing-up value are written
 * to static SPConfig fields, which other screens can read. The live-broadcast task first asks the
 * server for the user's live role and charge limit, and the outcome depends on those. The list is
 * fetched again in onRestart.
 */
package com.dt.medical.garden.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.utils.Tools;
import com.dt.kinfelive.video.videorecord.TCVideoRecordActivity;
import com.dt.kinfelive.vo.LiveVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.activity.AddDynamicActivity;
import com.dt.medical.garden.adapter.PharmacyGuideListAdapter;
import com.dt.medical.garden.bean.PharmacyGuideListBean;
import com.dt.medical.garden.views.ZhuliBottomSheet;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.AttentionFansActivity;
import com.dt.medical.signin.SignInHomeActivity;
import com.dt.medical.util.SPConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the task list for its own lifetime. No saved-instance state is kept, so a recreated
 * activity fetches the list again.
 */
public class PharmacyGuideActivity extends BaseActivity {

    private ImageView mBack;
    private RecyclerView mSuperRecycler;
    private PharmacyGuideListAdapter mAdapter;
    /**
     * Rows from the last successful load. This is null until the first callback arrives, and each
     * non-null response replaces it with a new list.
     */
    private List<PharmacyGuideListBean.PharmacyGuideAndUserVoListBean> pharmacyGuideAndUserVoList;
    private VolleyVO volleyVO;
    private Context mContext;

    /**
     * Set in playLive from a fixed prefix plus the uid, so the same user always gets the same room
     * name.
     */
    private String liveRoomNum;
    /**
     * Lower and upper charge bounds parsed from the server's "a-b" string. For example, "5-50"
     * gives {5.0, 50.0}. Both stay 0.0 until a response parses.
     */
    private double[] aLiveChargeLimit = new double[2];
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Live role taken from the most recent role response. playLive branches on it right after
     * parsing.
     */
    private LiveVO mUserLiveRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_guide);

        mContext = this;
        volleyVO = new VolleyVO(mContext);

        // initView must run first because initData attaches the layout manager and adapter to
        // mSuperRecycler. The adapter must also exist before excuteNet's callback calls
        // mAdapter.setData.
        initView();
        initData();
        excuteNet();
    }


    private void initData() {
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(manager);
        mAdapter=new PharmacyGuideListAdapter(mContext);
        mSuperRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PharmacyGuideListAdapter.OnItemClickListener() {
            @Override
            public void onClick(String event,int pos,int ifTrue) {
                // Taps arriving within the debounce window are dropped, so one tap cannot open two
                // screens.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                // When ifTrue is 1 the task is already done. The method returns before any
                // SPConfig field is touched.
                if (ifTrue==1){
                    ToastUtil.toastLongMessage("任务已完成");
                    return;
                }

                // These static values are written for every unfinished tap, whichever label it
                // carries. They are set even when the label matches no case below.
                SPConfig.PHARMACY_TYPE=1;
                SPConfig.PHARMACY_ID=pharmacyGuideAndUserVoList.get(pos).getPharmacyGuideAndUserGuideId();
                SPConfig.PHARMACY_NUMBER=pharmacyGuideAndUserVoList.get(pos).getPharmacyGuideGrowingUpValue();

                Intent intent;

                // The adapter's label string picks the branch. A label that matches no case
                // exactly falls to default and nothing opens.
                switch (event) {

                    case "开直播":

                        // Returns before the room opens. The actual launch waits for the
                        // asynchronous role check in playLive.
                        playLive(pos);

                        break;
                    case "看直播":

                        // Opens MainActivity with index 0 and type 0 as extras. No task data is
                        // passed on this path.
                        intent=new Intent(mContext, MainActivity.class);
                        intent.putExtra("index",0);
                        intent.putExtra("type",0);
                        startActivity(intent);

                        break;

                    case "发个动态":

                        // Passes the row's guide id, growing-up value, number and type as extras.
                        // AddDynamicActivity gets them directly as well as through SPConfig.
                        intent=new Intent(mContext, AddDynamicActivity.class);
                        intent.putExtra("pharmacyType",1);
                        intent.putExtra("pharmacyGuideAndUserGuideId",pharmacyGuideAndUserVoList.get(pos).getPharmacyGuideAndUserGuideId());
                        intent.putExtra("pharmacyGuideGrowingUpValue",pharmacyGuideAndUserVoList.get(pos).getPharmacyGuideGrowingUpValue());
                        intent.putExtra("pharmacyGuideAndUserNumber",pharmacyGuideAndUserVoList.get(pos).getPharmacyGuideAndUserNumber());
                        intent.putExtra("pharmacyGuideAndUserType",pharmacyGuideAndUserVoList.get(pos).getPharmacyGuideAndUserType());

                        startActivity(intent);

                        break;
                    case "每日签到":

                        intent=new Intent(mContext, SignInHomeActivity.class);
                        startActivity(intent);

                        break;
                    case "找个好友聊天":

                        // The same activity serves the next case too. Only the "guan" extra
                        // differs, which chooses which of the two lists it opens.
                        intent=new Intent(mContext, AttentionFansActivity.class);
                        intent.putExtra("guan","关注");
                        startActivity(intent);

                        break;
                    case "找个好友关一下":

                        intent=new Intent(mContext, AttentionFansActivity.class);
                        intent.putExtra("guan","粉丝");
                        startActivity(intent);

                        break;

                    case "好友助力":

                        // The bottom sheet takes this activity twice, as context and as a second
                        // argument, plus the account's uid.
                        ZhuliBottomSheet zhuliBottomSheet = new ZhuliBottomSheet(PharmacyGuideActivity.this, VolleyVO.getAccountData(mContext).get("uid"), PharmacyGuideActivity.this);
                        zhuliBottomSheet.show();

                        break;

                    case "发小视频":

                        startActivity(new Intent(mContext, TCVideoRecordActivity.class));

                        break;


                    default:break;

                }

            }
        });
    }

    private void initView() {
        // The back button's id comes from a different R class than the recycler's id below. Both
        // must exist in the inflated layout, or the casts return null views.
        mBack = (ImageView) findViewById(io.rong.sight.R.id.back);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void excuteNet() {
        // Posts the uid as pharmacyGuideAndUserUserId. On success the returned rows replace the
        // list and are handed to the adapter with the flag true. A null response keeps the
        // previous list and display.
        NetUtils.Load().setUrl("AppPharmacyController/findPharmacyGuideData")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<PharmacyGuideListBean>() {
                    @Override
                    public void success(PharmacyGuideListBean data) {
                        if (data!=null){
                            pharmacyGuideAndUserVoList = data.getPharmacyGuideAndUserVoList();
                            mAdapter.setData(pharmacyGuideAndUserVoList,true);
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    /**
     * Checks the user's live role on the server before opening the anchor screen. The outcome
     * depends on liveIsAction and, for value 3, on liveIsNo.
     */
    private void playLive(int position) {

            // Uses its own debounce key, R.id.action_a, separate from the key-less check in the
            // tap listener.
            if (ButtonUtils.isFastDoubleClick(R.id.action_a)) {
                return;
            }

            // With no account data or an empty uid, the method returns without a request or any
            // message to the user.
            if (VolleyVO.getAccountData(mContext) == null) {
                return;
            }
            final String uid = VolleyVO.getAccountData(mContext).get("uid");
            if (TextUtils.isEmpty(uid)) {
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("userId", uid);

            // Volley posts to the account's server address plus the path. The listener below runs
            // on the response callback, after playLive has already returned.
            StringRequest request = new StringRequest(Request.Method.POST, VolleyVO.getsIp(mContext) + "/AppLiveManager/selectRoleLiveIsAction", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.v("strJson", response);
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();

                    try {
                        Log.d("strJsonsssssssss",response);
                        // getString throws when a key is missing. The catch below turns that into
                        // the format-error toast.
                        JSONObject json = new JSONObject(response);
                        String userLiveRoleJson = json.getString("userLiveRole");
                        String liveChargeLimitStr = json.getString("livaChargeLimit");
                        liveRoomNum = "daoteLive" + uid;
                        // Parsing continues only when the role JSON is non-empty. Otherwise
                        // control skips to the format-error toast.
                        if (Tools.isNotNull(userLiveRoleJson)) {
                            mUserLiveRole = gson.fromJson(userLiveRoleJson, LiveVO.class);
                            String[] liveChargeLimit = liveChargeLimitStr.split("-");
                            // Only an exact two-part split is accepted. "5-50" parses, while "5"
                            // or "1-2-3" falls through to the format-error toast.
                            if (liveChargeLimit.length == 2) {
                                aLiveChargeLimit[0] = Double.parseDouble(liveChargeLimit[0]);
                                aLiveChargeLimit[1] = Double.parseDouble(liveChargeLimit[1]);

                                if (mUserLiveRole != null) {
                                    // 0禁播 1正常直播
                                    if (mUserLiveRole.getLiveIsAction() == 3) {
                                        // Integer.parseInt throws on a non-numeric liveIsNo. That
                                        // ends in the format-error toast.
                                        if (Integer.parseInt(mUserLiveRole.getLiveIsNo()) == 1) {
                                            if (Tools.isNotNull(liveRoomNum)) {
                                                Intent intent = new Intent(mContext, TCPlanAnchorActivity.class);
                                                intent.putExtra("room_id", liveRoomNum);
                                                // The two-element bounds array goes through as a
                                                // double[] extra. The guide id and value come from
                                                // the tapped row.
                                                intent.putExtra("live_charge_limit", aLiveChargeLimit);
                                                intent.putExtra("pharmacyType", 1);
                                                intent.putExtra("ifGuide", true);
                                                intent.putExtra("pharmacyGuideAndUserGuideId",pharmacyGuideAndUserVoList.get(position).getPharmacyGuideAndUserGuideId());
                                                intent.putExtra("pharmacyGuideGrowingUpValue",pharmacyGuideAndUserVoList.get(position).getPharmacyGuideGrowingUpValue());

                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(mContext, "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // 未认证
                                            // 3认证审核中
                                            if (TCApplication.mDate.getAnthenticationRoleNew() == 3) {
                                                Toast.makeText(mContext, "认证审核中，请耐心等待", Toast.LENGTH_SHORT).show();
                                            } else {
                                                new QMUIDialog.MessageDialogBuilder(mContext)
                                                        .setMessage("未申请开播权限，是否转到认证界面？")
                                                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                            @Override
                                                            public void onClick(QMUIDialog dialog, int index) {
                                                                dialog.dismiss();
                                                                Intent intent = new Intent(mContext, AuthenticationActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        })
                                                        .create(mCurrentDialogStyle).show();
                                            }
                                        }
                                    } else if (mUserLiveRole.getLiveIsAction() == 0) {
                                        new QMUIDialog.MessageDialogBuilder(mContext)
                                                .setMessage("您被禁播了！")
                                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(mCurrentDialogStyle).show();
                                    } else if (mUserLiveRole.getLiveIsAction() == 1) {
                                        if (Tools.isNotNull(liveRoomNum)) {
                                            Intent intent = new Intent(mContext, TCPlanAnchorActivity.class);
                                            intent.putExtra("room_id", liveRoomNum);
                                            intent.putExtra("live_charge_limit", aLiveChargeLimit);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(mContext, "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "直播权限错误，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, "未获取到直播权限，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                }

                                // Every branch above has already shown something. Returning here
                                // stops the format-error toast below from stacking on top.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reached when the role JSON is empty, the limit does not split into two
                    // parts, or an exception was caught.
                    Toast.makeText(mContext, "数据格式错误", Toast.LENGTH_SHORT).show();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP failures go to CheckError. The format-error toast is not
                    // shown on this path.
                    CheckError.checkError(mContext, volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            // Adds the request to the shared queue. The network call starts from there.
            volleyVO.getMyQueue().add(request);
    }




    @Override
    protected void onRestart() {
        super.onRestart();

        // Fetches the list again whenever the activity returns from being stopped, for example
        // after a launched task screen closes.
        excuteNet();
    }

    @Override
    protected void onDestroy() {

        // Does no cleanup beyond super. An in-flight request can still call back after this point.
        super.onDestroy();
    }
}
