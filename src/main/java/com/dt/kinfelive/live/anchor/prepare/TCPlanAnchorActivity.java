/*
 * Runs the setup screen shown before a live broadcast. It shows a camera preview and collects a
 * title, a name, a category from a server-fetched tree, an optional charge, an optional location
 * and a cropped cover image. When Start is pressed it checks the input against a banned-word list
 * and the charge limits, then uses the user's live state (fetched once at creation) to decide what
 * to do. If the live state allows it, the screen opens TCCameraAnchorActivity with the collected
 * extras and finishes. The cover flow passes through getPicFrom, onActivityResult, cropPhoto and
 * onActivityResult again, sharing mSourceFileUri and mCropFileUri between steps. mPermission gates
 * the preview and photo picking and is updated by onResume and the permission callbacks.
 */
package com.dt.kinfelive.live.anchor.prepare;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.anchor.TCCameraAnchorActivity;
import com.dt.kinfelive.live.anchor.tree.LiveClassifyBean;
import com.dt.kinfelive.live.anchor.tree.Node;
import com.dt.kinfelive.live.anchor.tree.SimpleTreeListViewAdapter;
import com.dt.kinfelive.live.anchor.tree.TreeListViewAdapter;
import com.dt.kinfelive.live.audience.TCCustomSwitch;
import com.dt.kinfelive.live.common.net.TCHTTPMgr;
import com.dt.kinfelive.live.common.utils.TCUtils;
import com.dt.kinfelive.live.util.TCUserMgr;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.utils.Tools;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TCPlanAnchorActivity extends BaseActivity implements View.OnClickListener, TCLocationHelper.OnLocationListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = TCPlanAnchorActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult. They reach only onActivityResult, so
     * CAPTURE_IMAGE_CAMERA sharing the value 100 with the permission request in
     * checkPublishPermission does not collide: permission results arrive in
     * onRequestPermissionsResult instead.
     */
    private static final int CROP_CHOOSE = 10;
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 11;

    /**
     * True once checkPublishPermission finds camera, audio and both storage permissions granted,
     * or a grant callback sets it. getPicFrom refuses to run while it is false, and the preview is
     * started only when it is true.
     */
    public boolean mPermission;

    private TXCloudVideoView mTXCloudVideoView;
    private EditText mEtName;
    private EditText mEtTitle;
    private EditText mEtCharge;
    private ImageView mIvCover;
    private ImageView mIvCancel;
    private ImageView mIvSwitchCamrra;
    private RadioGroup  mRgWhetherCharge;
    private Button mBtnStartLive;
    private RelativeLayout mLlClassify;
    private ProgressDialog mDialogProgress = null;
    private TCCustomSwitch mSwitchLocate;
    private TextView mTvLocation;
    /**
     * Created only by initCameraPreview, so it stays null until the publish permissions are
     * granted; the switch-camera click checks for that.
     */
    private TXLivePusher mLivePusher;
    private String roomId;
    private String takePhotoName;
    private TextView mTvClassifyName;
    /**
     * Flipped on every camera switch and forwarded unchanged as the "switchCamera" extra in
     * startPublish.
     */
    private boolean switchCamera = false;
    /**
     * Stays 0 until a leaf node is picked in the category dialog; the Start click rejects any
     * value <= 0.
     */
    private int mLiveClassifyId;
    private boolean isCharge = false;
    /**
     * Replaced in onCreate by the "live_charge_limit" extra; index 0 is the minimum and index 1
     * the maximum charge checked on Start.
     */
    private double[] aLiveChargeLimit = new double[2];
    /**
     * Makes initCameraPreview run at most once, although onCreate, onResume and two permission
     * callbacks all call it.
     */
    private boolean hasCameraPreview = false;

    private Dialog mDialogPicChs;  // 拍照的dialog
    private Dialog mDialogLiveClassify;  // 选择分类的dialog
    private ListView mLvClassify;
    private VolleyVO volleyVO;
    private ProgressDialog progressDialog = null;
    //保存拍照图片的uri。由createCoverUri生成， 用于拍照完成后裁剪使用。
    private Uri mSourceFileUri;
    //裁剪完成后图片保存的uri，由createCoverUri生成， 用于裁剪完成后的显示。
    private Uri mCropFileUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_anchor_tc);
        hideStatusBar();

        // Guide ids and value default to -1 when the caller does not pass them;
        // excuteNetPharmacyGuide sends them as they are.
        roomId = getIntent().getStringExtra("room_id");
        aLiveChargeLimit = getIntent().getDoubleArrayExtra("live_charge_limit");
        pharmacyType=getIntent().getIntExtra("pharmacyType",-1);
        pharmacyGuideAndUserGuideId=getIntent().getIntExtra("pharmacyGuideAndUserGuideId",-1);
        pharmacyGuideGrowingUpValue=getIntent().getIntExtra("pharmacyGuideGrowingUpValue",-1);

        mEtTitle = findViewById(R.id.et_anchor_title);
        mEtName = findViewById(R.id.et_anchor_name);
        mIvCover = findViewById(R.id.iv_anchor_cover);
        mIvSwitchCamrra = findViewById(R.id.iv_anchor_switch_camera);
        mIvCancel = findViewById(R.id.iv_anchor_cancel);
        mBtnStartLive = findViewById(R.id.btn_anchor_start_live);
        mTvClassifyName = findViewById(R.id.tv_anchor_live_classify_name);
        mLlClassify = findViewById(R.id.ll_anchor_live_classify);
        mSwitchLocate = findViewById(R.id.btn_anchor_location);
        mTvLocation = findViewById(R.id.tv_anchor_location);
        mRgWhetherCharge=findViewById(R.id.rg_anchor_whether_charge);
        mEtCharge=findViewById(R.id.et_anchor_charge);

        // Supplies the server base address (ip) and the request queue used by selectLiveState and
        // the Start click.
        volleyVO = new VolleyVO(this);
        // 修改hint的字体大小
        SpannableString string = new SpannableString("输入标题更吸引观众...");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15,true);//设置字体大小
        string.setSpan(absoluteSizeSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString conment = new SpannedString(string);//将SpannableString转为SpannedString
        mEtTitle.setHint(conment);
        mDialogProgress = new ProgressDialog(this);

        mIvCover.setOnClickListener(this);
        mIvSwitchCamrra.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
        mLlClassify.setOnClickListener(this);
        mSwitchLocate.setOnClickListener(this);

        mRgWhetherCharge.setOnCheckedChangeListener(this);
        progressDialog = new ProgressDialog(TCPlanAnchorActivity.this);

        // The permission check comes before the preview starts. If it fails, the grant callback
        // for code 100 or a later onResume starts the preview instead.
        mPermission = checkPublishPermission();
        initPhotoDialog();
        initCover();
        initLiveClassifyDialog();
        if (mPermission) {
            initCameraPreview();
        }
        // Asynchronous; liveState stays null until the response arrives, and the Start click
        // treats null as no blocking state.
        selectLiveState();
    }

    /**
     * 查询该用户的直播状态
     */
    private void selectLiveState() {
        // Posts the current user's uid. The reply is parsed into a flat map whose "liveState"
        // entry is stored for the Start click.
        Map maps = new HashMap<>();
        maps.put("userId", VolleyVO.getAccountData(this).get("uid"));
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveState", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, String> map = MapUtil.strJsonChangeMap(s);
                if (map != null) {
                    liveState = map.get("liveState");
                } else {
                    Toast.makeText(TCPlanAnchorActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCPlanAnchorActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body, so the map is converted at
                // send time.
                return MapUtil.mapChangeStrJson(maps);
            }
        };
        volleyVO.getMyQueue().add(request);
    }


    private String classifyName;
    /**
     * Written only by the selectLiveState response. The Start click compares it with "直播中" and
     * "异常结束".
     */
    private String liveState;

    private void initCameraPreview() {
        // Repeated calls return here, so the pusher and preview are created once per activity
        // instance.
        if (hasCameraPreview) {
            return;
        }
        hasCameraPreview = true;
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        TXCloudVideoView mCaptureView = (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view);

        // Shows the camera in the layout's TXCloudVideoView until startPublish or onDestroy stops
        // it.
        mLivePusher.startCameraPreview(mCaptureView);
    }

    private void initLiveClassifyDialog() {
        // A local VolleyVO shadows the field; the request goes through this instance's queue.
        VolleyVO volleyVO = new VolleyVO(this);

        mDialogLiveClassify = new Dialog(this, R.style.custom_dialog);
        View view = View.inflate(this, R.layout.dialog_plan_anchor_main_tree_view, null);
        final ListView mTrees = (ListView) view.findViewById(R.id.id_listview);
        mDialogLiveClassify.setContentView(view);
        Window dlgwin = mDialogLiveClassify.getWindow();
        // Full width and anchored to the bottom, so the dialog slides up as a sheet using
        // push_bottom_style.
        dlgwin.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlgwin.setGravity(Gravity.BOTTOM);
        dlgwin.setWindowAnimations(R.style.push_bottom_style);

        // The map returned by setMapKeyValue becomes the request parameters through getParams.
        final Map map = volleyVO.setMapKeyValue(new HashMap());

        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/selectLiveClassify", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new GsonBuilder().create();
                // The response is expected to be a JSON array of LiveClassifyBean; Gson maps it to
                // a list in a single pass.
                List<LiveClassifyBean> aLiveClassifyBeans = gson.fromJson(s, new TypeToken<List<LiveClassifyBean>>() {
                }.getType());
                try {
                    // The adapter builds the tree from the flat bean list; its constructor can
                    // throw IllegalAccessException, which leaves the list empty.
                    SimpleTreeListViewAdapter mAdapter = new SimpleTreeListViewAdapter<LiveClassifyBean>(mTrees, TCPlanAnchorActivity.this, aLiveClassifyBeans, 0);
                    mTrees.setAdapter(mAdapter);
                    mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                        @Override
                        public void onClick(Node node, int position) {
                            // Only a leaf node records the category id and name and closes the
                            // dialog; clicking a non-leaf node changes nothing here.
                            if (node.isLeaf()) {
                                mLiveClassifyId = node.getId();
                                mTvClassifyName.setText(node.getName());
                                mDialogLiveClassify.dismiss();
                            }
                        }
                    });
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(TCPlanAnchorActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    private void initCover() {
        // Placeholder until a crop finishes and onActivityResult loads the real cover into this
        // view.
        mIvCover.setImageResource(R.drawable.ic_add_image);
    }

    private void initPhotoDialog() {
        mDialogPicChs = new Dialog(TCPlanAnchorActivity.this, R.style.floag_dialog);
        mDialogPicChs.setContentView(R.layout.dialog_pic_choose);
        Display display = this.getWindowManager().getDefaultDisplay();
        Window dlgwin = mDialogPicChs.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        // Sets the dialog to the full display width so the picker spans the bottom edge.
        lp.width = display.getWidth(); // 宽度
        mDialogPicChs.getWindow().setAttributes(lp);
        // 调用照相机,并打开照片墙
        TextView photo_camera = (TextView) mDialogPicChs.findViewById(R.id.chos_camera);
        TextView piclib = (TextView) mDialogPicChs.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mDialogPicChs.findViewById(R.id.anchor_btn_cancel);
        photo_camera.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Dismissing after getPicFrom is harmless, because the camera or gallery screen it
                // opens runs as a separate activity.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mDialogPicChs.dismiss();
            }
        });
        // 本地相册
        piclib.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mDialogPicChs.dismiss();
            }
        });

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogPicChs.dismiss();
            }
        });

    }

    private void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // ORs in FLAG_FULLSCREEN so the window's other flags are kept.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        // INVISIBLE rather than GONE keeps the layout from shifting when the charge field is
        // toggled; isCharge decides whether the charge is validated on Start.
        switch (i) {
            case R.id.rb_anchor_charge_no:
                mEtCharge.setVisibility(View.INVISIBLE);
                isCharge = false;
                break;
            case R.id.rb_anchor_charge_yes:
                mEtCharge.setVisibility(View.VISIBLE);
                isCharge = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_anchor_cover:
                // Each clickable id has its own debounce, so a rapid second tap on the same
                // control is dropped.
                if (ButtonUtils.isFastDoubleClick(R.id.iv_anchor_cover)) {
                    return;
                }
                mDialogPicChs.show();
                break;
            case R.id.btn_anchor_location:
                // Turning the switch off only changes the label. Turning it on shows the locating
                // text and requests a location when permission is held. A failed lookup puts the
                // switch back without the listener flag.
                if (mSwitchLocate.getChecked()){
                    mSwitchLocate.setChecked(false, true);
                    mTvLocation.setText(R.string.text_live_close_lbs);
                } else{
                    mSwitchLocate.setChecked(true, true);
                    mTvLocation.setText(R.string.text_live_location);
                    // Without permission nothing more happens here; case 1 in
                    // onRequestPermissionsResult retries the lookup after a grant.
                    if(TCLocationHelper.checkLocationPermission(this)) {
                        boolean locationOK = TCLocationHelper.getMyLocation(this, this);
                        if (!locationOK) {
                            mTvLocation.setText(getString(R.string.text_live_lbs_fail));
                            mSwitchLocate.setChecked(false, false);
                        }
                    }
                }
                break;
            case R.id.iv_anchor_switch_camera:
                if (ButtonUtils.isFastDoubleClick(R.id.iv_anchor_switch_camera)) {
                    return;
                }
                // The pusher is null when the preview never started, so the switch is skipped and
                // switchCamera keeps its value.
                if (mLivePusher == null) {
                    return;
                }
                switchCamera=!switchCamera;
                mLivePusher.switchCamera();
                break;
            case R.id.ll_anchor_live_classify:
                if (ButtonUtils.isFastDoubleClick(R.id.ll_anchor_live_classify)) {
                    return;
                }
                mDialogLiveClassify.show();
                break;
            case R.id.btn_anchor_start_live:
                if (ButtonUtils.isFastDoubleClick(R.id.btn_anchor_start_live)) {
                    return;
                }
                // Title and name are each checked for any entry of SPConfig.MESSGE as a substring;
                // the first match shows a toast and aborts the start.
                if (!TextUtils.isEmpty(mEtTitle.getText().toString())){
                    for(int i = 0;i < SPConfig.MESSGE.length;i++){
                        if (mEtTitle.getText().toString().contains(SPConfig.MESSGE[i])) {
                            ToastUtil.toastShortMessage("不能输入违规标题");
                            return;
                        }
                    }
                }
                if(!TextUtils.isEmpty(mEtName.getText().toString())){
                    for(int i = 0;i < SPConfig.MESSGE.length;i++){
                        if (mEtName.getText().toString().contains(SPConfig.MESSGE[i])) {
                            ToastUtil.toastShortMessage("不能输入违规名字");
                            return;
                        }
                    }
                }

                // An empty field becomes "", which the charge checks below treat as not entered.
                final String charge;
                if(TextUtils.isEmpty(mEtCharge.getText().toString())){
                    charge = "";
                }else{
                    charge=mEtCharge.getText().toString();
                }
                // The checks run in order and the first failure shows its toast. isPositiveNum
                // comes before either parseDouble, so non-numeric text never reaches parsing. With
                // limits {1, 100}: "0.5" fails the minimum, "150" fails the maximum and "50"
                // passes on to the cover check.
                if (mLiveClassifyId <= 0) {
                    Toast.makeText(getApplicationContext(), "请选择直播分类", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(), "请输入非空直播标题", Toast.LENGTH_SHORT).show();
                } else if (TCUtils.getCharacterNum(mEtTitle.getText().toString()) > 40){
                    Toast.makeText(getApplicationContext(), "直播标题过长 ,最大长度为20", Toast.LENGTH_SHORT).show();
                } else if (!TCUtils.isNetworkAvailable(TCPlanAnchorActivity.this)) {
                    Toast.makeText(getApplicationContext(), "当前网络环境不能发布直播", Toast.LENGTH_SHORT).show();
                }else if (isCharge&&TextUtils.isEmpty(charge)){
                    Toast.makeText(getApplicationContext(), "请输入收费金额", Toast.LENGTH_SHORT).show();
                } else if (isCharge&&!Tools.isPositiveNum(charge)) {
                    Toast.makeText(getApplicationContext(), "收费金额只能是正数", Toast.LENGTH_SHORT).show();
                } else if (isCharge&&Double.parseDouble(charge)<aLiveChargeLimit[0]) {
                    Toast.makeText(getApplicationContext(), "小于收费金额限制"+aLiveChargeLimit[0]+"刀特币", Toast.LENGTH_SHORT).show();
                } else if (isCharge&&Double.parseDouble(charge)>aLiveChargeLimit[1]) {
                    Toast.makeText(getApplicationContext(), "大于收费金额限制"+aLiveChargeLimit[1]+"刀特币", Toast.LENGTH_SHORT).show();
                } else if(mCropFileUri==null){
                    Toast.makeText(getApplicationContext(), "请选择封面图片", Toast.LENGTH_SHORT).show();
                } else {
                    // Null starts publishing at once. "直播中" blocks with a toast. "异常结束" first
                    // posts an end time for the earlier session, then publishes from that
                    // response. Other state strings match no branch.
                    if (liveState == null) {
                        startPublish();
                    } else if (liveState.equals("直播中")) {
                        Toast.makeText(getApplicationContext(), "上次直播异常关闭，请耐心等待！", Toast.LENGTH_SHORT).show();
                    } else if (liveState.equals("异常结束")) {
                        Map maps = new HashMap<>();
                        maps.put("userId", VolleyVO.getAccountData(this).get("uid"));
                        // The end time is the current local time in yyyy-MM-dd HH:mm:ss form.
                        maps.put("liveEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/updateLiveManagements", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // The guide update is sent without waiting, and startPublish
                                // follows immediately in this callback; a failed end-time post
                                // reaches only CheckError and never publishes.
                                TCPlanAnchorActivity.this.excuteNetPharmacyGuide();//用户指导
                                startPublish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                CheckError.checkError(TCPlanAnchorActivity.this, volleyError);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                return MapUtil.mapChangeStrJson(maps);
                            }
                        };
                        volleyVO.getMyQueue().add(request);
                    }
                }
                break;
            case R.id.iv_anchor_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void startPublish(){
        // The progress dialog stays up while the next activity opens; onStop hides it and
        // onDestroy dismisses it.
        progressDialog.setTitle("提醒");
        progressDialog.setMessage("正在开播......");
        progressDialog.show();
        final String charge;
        if(TextUtils.isEmpty(mEtCharge.getText().toString())){
            charge = "";
        }else{
            charge=mEtCharge.getText().toString();
        }
        // A blank charge becomes "0", so the parseDouble below gets a number: blank gives 0.0 and
        // "12.5" gives 12.5.
        String price = TextUtils.isEmpty(charge) ? "0" : charge;
        Intent intent = new Intent(TCPlanAnchorActivity.this, TCCameraAnchorActivity.class);
        // Falls back to the nickname when the title is empty.
        intent.putExtra("room_title", TextUtils.isEmpty(mEtTitle.getText().toString()) ? TCUserMgr.getInstance().getNickname() : mEtTitle.getText().toString());
        intent.putExtra("user_id", TCUserMgr.getInstance().getUserId());
        intent.putExtra("user_pid",TCUserMgr.getInstance().getmUserPid());
        intent.putExtra("user_nick", TCUserMgr.getInstance().getNickname());
        intent.putExtra("user_headpic",TCUserMgr.getInstance().getAvatar());
        intent.putExtra("cover_pic",TCUserMgr.getInstance().getCoverPic());
        String location;
        // If the label still shows the locating or failure text, the closed-location text is sent
        // instead, so only a resolved address is forwarded.
        if(mTvLocation.getText().toString().equals(getString(R.string.text_live_lbs_fail)) ||
                mTvLocation.getText().toString().equals(getString(R.string.text_live_location))){
            location = getString(R.string.text_live_close_lbs);
        } else {
            location = mTvLocation.getText().toString();
        }
        intent.putExtra("user_location",location);

        intent.putExtra("room_id", roomId);
        intent.putExtra("live_classify_id", mLiveClassifyId);
        intent.putExtra("whether_charge", isCharge);
        intent.putExtra("live_charge", Double.parseDouble(price));
        intent.putExtra("switchCamera", switchCamera);
        intent.putExtra("ifGuide", getIntent().getBooleanExtra("ifGuide", false));
        // Stops this screen's preview before the next activity opens. startPublish is reached only
        // from Start, after the pusher exists.
        mLivePusher.stopCameraPreview(true);
        startActivity(intent);
        // Finishing removes the setup screen, so going back from the live screen does not return
        // here.
        finish();
    }

    @Override
    protected void onStop() {
        // hide keeps the dialog object for reuse; onDestroy dismisses it for good.
        progressDialog.hide();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        // The pusher is null when permissions were never granted, so the preview is stopped only
        // if it was created.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen ends here with no change.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IMAGE_STORE:
                String currentPhotoPath = TCUtils.getPath(this, data.getData());
                if (currentPhotoPath != null) {
                    Log.d(TAG, "cropPhoto->path:" + currentPhotoPath);
                    File file = new File(currentPhotoPath);
                    Uri imageContentUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageContentUri =
                                FileProvider.getUriForFile(this, "com.dt.kinfelive.live", file);
                    } else {
                        imageContentUri = Uri.fromFile(file);
                    }
                    cropPhoto(imageContentUri);
                }
                break;
            case CAPTURE_IMAGE_CAMERA:
                // The camera wrote its image to mSourceFileUri (set by getPicFrom), which now
                // becomes the crop input.
                cropPhoto(mSourceFileUri);
                break;
            case CROP_CHOOSE:
                // The crop output file name is fixed per user, so Glide's memory and disk caches
                // are skipped to avoid showing an earlier crop under the same path.
                String crop_path = mCropFileUri.getPath();
                Log.e("ss",crop_path);
                File fl = new File(crop_path);
                Glide.with(this).load(fl).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvCover);
                // Stores the local path as the cover; startPublish forwards it as the "cover_pic"
                // extra.
                TCUserMgr.getInstance().setCoverPic(crop_path, null);
        }
    }

    /**
     * 裁剪
     */
    public void cropPhoto(Uri uri) {
        mCropFileUri = createCoverUri("_crop");
        // 裁剪照片的Intent
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Lets the crop app read the input when it is a content uri from FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 750:550 crop box with a 750x550 output, so every cover has the same size and ratio.
        intent.putExtra("aspectX", 750);  // 裁剪框比例
        intent.putExtra("aspectY", 550);
        intent.putExtra("outputX", 750); // 输出图片大小
        intent.putExtra("outputY", 550);
        intent.putExtra("scale", true);
        // With return-data false, the crop result is not sent back in the Intent; it is written to
        // EXTRA_OUTPUT and read back in onActivityResult by path.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropFileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_CHOOSE);
    }
    /**
     * 生成封面图片的uri
     */
    private Uri createCoverUri(String type) {
        // For example, user id "42" with type "_crop" gives "42_crop.jpg" under
        // getExternalFilesDir/xiaozhibo.
        String filename = TCUserMgr.getInstance().getUserId() + type + ".jpg";

        File outputImage = null;
        File sdcardDir = getExternalFilesDir(null);
        // Returns null when app external storage is unavailable; callers then pass a null uri on.
        if (sdcardDir == null) {
            Log.e(TAG, "createCoverUri sdcardDir is null");
            return null;
        }
        String cover_path = sdcardDir.toString() + "/xiaozhibo";
        outputImage = new File(cover_path, filename);

        // Without storage write permission, it requests code 2 and returns null; case 2 in
        // onRequestPermissionsResult sets mPermission on a full grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return null;
        }
        try {
            File fileCover = new File(cover_path);
            // Creates the folder on first use and deletes any old file of the same name, so no
            // stale image remains.
            if (!fileCover.exists()) fileCover.mkdirs();
            if (outputImage.exists()) outputImage.delete();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "生成封面失败", Toast.LENGTH_SHORT).show();
        }
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !"".equals(type)) {
            fileUri = Uri.fromFile(outputImage);
        } else {
            //7.0及以上的FileProvider措施
            fileUri = FileProvider.getUriForFile(this, "com.dt.kinfelive.live", outputImage);
        }
        return fileUri;
    }
    /**
     * 从相机或相册获取封面图片，结果在onActivityResult中处理后进行裁剪
     */
    private void getPicFrom(int requestCode) {
        // Shows a toast and re-runs the check, which asks again for the missing permissions; the
        // user must tap again after granting.
        if (!mPermission) {
            Toast.makeText(this, getString(R.string.tip_no_permission), Toast.LENGTH_SHORT).show();
            mPermission = checkPublishPermission();
            return;
        }

        switch (requestCode) {
            case IMAGE_STORE:
                //相册选图
                mSourceFileUri = createCoverUri("_select");
                Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
            case CAPTURE_IMAGE_CAMERA:
                //保存照相图片的地址
                mSourceFileUri = createCoverUri("");
                //检查相机权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    takePhoto();
                }
                break;
            default:
                break;
        }
    }

    private void takePhoto(){
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The full-size photo goes to mSourceFileUri, which must be set by getPicFrom before this
        // call.
        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, mSourceFileUri);
        startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA);
    }

    @Override
    public void onLocationChanged(int error, double latitude, double longitude, String address) {
        // If the switch was turned off before the callback arrived, the stored location is cleared
        // instead. Error 0 means success; any other value shows the failure text.
        if(mSwitchLocate.getChecked()) {
            if (error == 0) {
                mTvLocation.setText(address);
                setLocation(address);
            } else {
                mTvLocation.setText(getString(R.string.text_live_lbs_fail));
            }
        } else {
            setLocation("");
        }
    }

    private void setLocation(String locationAddress){
        // Success needs no handling. Failure posts its toast through runOnUiThread, so it shows on
        // the main thread whichever thread delivers the callback.
        TCUserMgr.getInstance().setLocation(locationAddress, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {

            }

            @Override
            public void onFailure(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "设置位置失败 " + msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * 检查权限
     *
     * @return true/false
     */
    private boolean checkPublishPermission() {
        boolean result = true;
        // Below M, permissions are granted at install, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionList = new ArrayList<>();
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED)) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED)) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED)) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!permissionList.isEmpty()) {  //未授予的权限为空，表示都授予了
                // All missing permissions are requested in one dialog with code 100, and false is
                // returned until that callback reports a full grant. onResume calls this each
                // time, so the request repeats until granted.
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 100);
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Code 100 sets mPermission true only if every result is a grant. An empty result
                // array, such as from a cancelled request, leaves the earlier value.
                if (grantResults.length > 0) {
                    mPermission = true;
                    for (int ret : grantResults) {
                        if (ret != PackageManager.PERMISSION_GRANTED) {
                            mPermission = false;
                        }
                    }
                }
                if (mPermission) {
                    initCameraPreview();
                }
                break;
            case 1:
                // Location grant: retries the lookup and reverts the switch and label if it cannot
                // start.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    boolean locationOK = TCLocationHelper.getMyLocation(this, this);
                    if(!locationOK) {
                        mTvLocation.setText(getString(R.string.text_live_lbs_fail));
                        mSwitchLocate.setChecked(false, false);
                    }
                }
                break;
            //申请相机权限的回调（CAPTURE_IMAGE_CAMERA的第一步）
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera grant continues the photo capture and also starts the preview;
                    // hasCameraPreview makes the second call a no-op if the preview is already
                    // running.
                    takePhoto();
                    initCameraPreview();
                }
                break;
            //申请SD卡权限的回调(创建封面文件时，createCoverUri方法中需要进行)
            case 2:
                // Any storage denial returns without changing mPermission; a full grant sets it
                // true.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                mPermission = true;
                break;
        }
    }

    private void openAppDetails(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The permission text is placed before the instruction, and the positive button opens this
        // app's system details page in a new task that is kept out of history and recents.
        builder.setMessage(permission + "，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //防止用户首次安装没容许权限，再次进入
        mPermission = checkPublishPermission();
        if (mPermission) {
            initCameraPreview();
        }
    }


    /**
     * Read from the launching intent in onCreate, with -1 when absent.
     */
    private int pharmacyGuideGrowingUpValue,pharmacyType,pharmacyGuideAndUserGuideId;
    /**
     * 指导
     */
    private void excuteNetPharmacyGuide(){
        // Sends the user id, guide id and growing-up value to the guide endpoint. The call is
        // asynchronous, and its success callback only reads the status code.
        NetUtils.Load().setUrl("AppPharmacyController/updatePharmacyGuideType")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("pharmacyGuideAndUserGuideId", pharmacyGuideAndUserGuideId)
                .setNetData("pharmacyGuideGrowingUpValue", pharmacyGuideGrowingUpValue)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        response.getStautscode();
                    }
                }).LoadNetData(this);
    }
}
