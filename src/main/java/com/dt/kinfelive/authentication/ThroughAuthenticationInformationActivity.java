/*
 * Screen shown after authentication passed; its main action asks the server whether the signed-in
 * user may go live and routes them accordingly. openLive reads the stored uid and posts it with
 * Volley. The response callback fills the role, room id and charge-limit fields, then opens the
 * anchor preparation screen, shows a ban or redirect dialog, or shows a toast. The Volley helper
 * made in onCreate supplies the server address and request queue, so onCreate must run before
 * openLive. The other two handlers reopen authentication or close the screen.
 */
package com.dt.kinfelive.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.live.anchor.prepare.TCPlanAnchorActivity;
import com.dt.kinfelive.utils.Tools;
import com.dt.kinfelive.vo.LiveVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 认证结果界面
 */
public class ThroughAuthenticationInformationActivity extends BaseActivity {
    /**
     * Filled from the livaChargeLimit text split on '-', so "5-50" becomes {5.0, 50.0}; the whole
     * array is then passed on as an intent extra.
     */
    private double[] aLiveChargeLimit=new double[2];
    /**
     * Built in the response as "daoteLive" plus the uid, so uid "42" gives "daoteLive42".
     */
    private String liveRoomNum;
    private LiveVO mUserLiveRole;
    private VolleyVO volleyVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_through_authentication_information);
        initTopbar();
        // openLive reads this helper's ip and queue, so it must exist before any click handler
        // runs.
        volleyVO = new VolleyVO(this);
    }
    private void initTopbar(){
        QMUITopBar mTopBar=findViewById(R.id.topbar);
        mTopBar.setTitle("认证结果");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui,R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void openLive(View view){
        // TextUtils.isEmpty is true for both null and "", so a missing uid shows an error dialog
        // and sends no request.
        String uid=VolleyVO.getAccountData(this).get("uid");
        if(TextUtils.isEmpty(uid)){
            DialogMsg.showDialog("软件出现错误",this);
        }else {
            StringRequest mStringRequest;
            // Final so the anonymous request subclass below can read it in getParams.
            final Map<String,String> map=new HashMap<>();
            map.put("userId", uid);
            mStringRequest = new StringRequest(Request.Method.POST, volleyVO.ip+"/AppLiveManager/selectRoleLiveIsAction", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Volley delivers this callback on the main thread, so it can show toasts and
                    // dialogs and start activities directly.
                    Log.v("strJson",response);
                    Gson gson = new GsonBuilder().create();
                    try {
                        Log.d("strJsonsssssssss", response);
                        // getString throws when either key is absent; the catch below then lets
                        // control fall through to the format-error toast.
                        JSONObject jsonObject=new JSONObject(response);
                        String strJson=jsonObject.getString("userLiveRole");
                        String s2=jsonObject.getString("livaChargeLimit");
                        liveRoomNum = "daoteLive" + uid;
                        if (Tools.isNotNull(strJson)) {
                            mUserLiveRole = gson.fromJson(strJson, LiveVO.class);
                            // Only exactly two parts are accepted: "5" or "1-2-3" skips every
                            // branch and ends at the format-error toast, as does a part that
                            // parseDouble rejects.
                            String[] aLiveChargeLimitStr=s2.split("-");
                            if(aLiveChargeLimitStr.length==2){
                                aLiveChargeLimit[0]=Double.parseDouble(aLiveChargeLimitStr[0]);
                                aLiveChargeLimit[1]=Double.parseDouble(aLiveChargeLimitStr[1]);
                                if (mUserLiveRole != null) {
                                    // Action code 3 defers to liveIsNo, 0 shows the ban dialog, 1
                                    // opens the anchor screen, and any other value is reported as
                                    // a permission error.
                                    if (mUserLiveRole.getLiveIsAction() == 3) {
                                        // A non-numeric liveIsNo throws NumberFormatException,
                                        // which the catch turns into the format-error toast.
                                        int liveIsNo = Integer.parseInt(mUserLiveRole.getLiveIsNo()) ;
                                        if (liveIsNo==1) {
                                            if (Tools.isNotNull(liveRoomNum)) {
                                                // Unlike action code 1, this path keeps the current
                                                // screen open after starting the anchor screen.
                                                Intent intent = new Intent(ThroughAuthenticationInformationActivity.this,
                                                        TCPlanAnchorActivity.class);
                                                intent.putExtra("room_id", liveRoomNum);
                                                intent.putExtra("live_charge_limit",aLiveChargeLimit);
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(ThroughAuthenticationInformationActivity.this, "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            // Here the outcome depends on the shared application
                                            // data: role value 3 only shows a waiting toast, and
                                            // any other value offers to open the authentication
                                            // screen.
                                            if (TCApplication.mDate.getAnthenticationRoleNew() == 3) {
                                                Toast.makeText(ThroughAuthenticationInformationActivity.this, "认证审核中，请耐心等待", Toast.LENGTH_SHORT).show();
                                            } else {
                                                new QMUIDialog.MessageDialogBuilder(ThroughAuthenticationInformationActivity.this)
                                                        .setMessage("未申请开播权限，是否转到认证界面？")
                                                        .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                                            @Override
                                                            public void onClick(QMUIDialog dialog, int index) {
                                                                dialog.dismiss();
                                                                Intent intent = new Intent(ThroughAuthenticationInformationActivity.this, AuthenticationActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        })
                                                        .create(R.style.QMUI_Dialog).show();
                                            }
                                        }
                                    } else if (mUserLiveRole.getLiveIsAction() == 0) {//禁播
                                        new QMUIDialog.MessageDialogBuilder(ThroughAuthenticationInformationActivity.this)
                                                .setMessage("您被禁播了！")
                                                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    } else if (mUserLiveRole.getLiveIsAction() == 1) {
                                        if (Tools.isNotNull(liveRoomNum)) {
                                            Intent intent = new Intent(ThroughAuthenticationInformationActivity.this, TCPlanAnchorActivity.class);
                                            intent.putExtra("room_id", liveRoomNum);
                                            intent.putExtra("live_charge_limit",aLiveChargeLimit);
                                            startActivity(intent);
                                            // Finishing here means back navigation from the anchor
                                            // screen skips this result page.
                                            finish();
                                        } else {
                                            Toast.makeText(ThroughAuthenticationInformationActivity.this, "未获取到直播房间号，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(ThroughAuthenticationInformationActivity.this, "直播权限错误，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ThroughAuthenticationInformationActivity.this, "未获取到直播权限，请联系平台管理员。", Toast.LENGTH_SHORT).show();
                                }
                            // Every outcome after a two-part limit parses returns here, so the
                            // format-error toast below is skipped.
                            return;
                        }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after any exception, when strJson fails Tools.isNotNull, or when the
                    // limit does not split into two parts.
                    Toast.makeText(ThroughAuthenticationInformationActivity.this,"数据格式错误", Toast.LENGTH_SHORT).show();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and server failures are passed to CheckError with this activity as
                    // context.
                    CheckError.checkError(ThroughAuthenticationInformationActivity.this,volleyError);
                }
            }) {
                // Supplies the POST form body, passing the map through MapUtil.mapChangeStrJson
                // before it is sent.
                protected Map<String,String> getParams() {
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            // Queuing returns at once; all handling above happens later in the callbacks.
            volleyVO.getMyQueue().add(mStringRequest);
        }
    }
    //重新认证
    public void anewAuthentication(View view){
        Intent intent=new Intent(this,AuthenticationActivity.class);
        startActivity(intent);
        // Finishing keeps back navigation from returning to this result after the user
        // authenticates again.
        ThroughAuthenticationInformationActivity.this.finish();
    }
    public void backfinish(View view){
        finish();
    }
}
