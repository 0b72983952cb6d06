/*
 * Runs a refund request screen for one order. The int extra "type" picks one of three back ends:
 * 103 for AppHandMedical, 104 for AppPhysical, and any other value for AppOral. That choice sets
 * which endpoint loads the item's image, name and price, which endpoint takes the refund, and
 * which server folder photos upload into (imageUrl). The user picks a reason from a bottom popup,
 * types an opinion and attaches up to three photos from the camera or gallery. Each photo is
 * compressed and uploaded on its own, and the returned paths fill mPhoto1 to mPhoto3, which every
 * submit joins into one images field.
 */
package com.dt.medical.mouth.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.adapter.MyRanchListNewAddAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.HealthySubmitOrderBean;
import com.dt.medical.bean.MyRanchAddXuanBena;
import com.dt.medical.bean.OutOderBean;
import com.dt.medical.bean.SubmitUserBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the reason text, the add-photo image and the submit button itself; the back
 * button has its own listener that only finishes.
 */
public class OutPayActivity extends BaseActivity implements View.OnClickListener {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private TextView mTitle, mNumber, mChoice, mPrice;
    private LinearLayout mLine;
    private EditText mEttContent;
    private Button mSubmit;
    /**
     * Filled only by the 103 and 104 load callbacks and sent as handMedicalOrderMode; stays 0 if
     * submit is pressed before the load returns.
     */
    private int handMedicalServiceMode;
    private PopupWindow popupWindow;
    private Context mContext;
    private ImageView mChoiceImage, mBtnBack, mImage, mImage1, mImage2, mImage3;
    /**
     * Read from the intent with default -1 and used only by the oral load request.
     */
    private int oralOrderId;
    /**
     * Set by the 103 and 104 loads and sent on submit as handMedicalServiceId.
     */
    private int oralCavityId;
    /**
     * Sent only by the oral submit; the 103 and 104 paths use SPConfig.ORDERID instead.
     */
    private String oralOrderNum;
    /**
     * Set by the 103 and 104 loads; the oral submit sends type in this field's place.
     */
    private int oralorderType;
    /**
     * Selects the branch in both onCreate and onClick; a missing extra gives -1, which takes the
     * oral branch.
     */
    private int type;
    /**
     * Photo file name with a leading slash, set by doCamera and read back when the camera returns;
     * it is saved in the instance state so the path survives recreation.
     */
    private String takename;
    /**
     * Request code for the camera capture result.
     */
    private static final int MY_CAMERA = 111;
    /**
     * Request code for the gallery pick result.
     */
    private static final int MAP_DEPOT = 10;
    private File temp;
    /**
     * file holds the most recently compressed image handed to the upload.
     */
    private File file, file1, file2, file3;
    private List<String> fileList = new ArrayList<>();

    /**
     * Counts photos handed to the upload, less uploads that came back empty. Each returned path
     * goes into the first empty slot (1, 2 or 3). At 3 the add button is hidden, so no fourth slot
     * is offered.
     */
    int age = 0;
    /**
     * Server folder sent as the "url" field of each upload; set in onCreate from type.
     */
    private String imageUrl;
    private View contentView;
    /**
     * Reason index taken from the popup's click callback; stays 0 if the user never opens the
     * popup.
     */
    private int mChonice;
    /**
     * Empty means the slot is free. Submit joins them with trailing commas, so with only mPhoto1 =
     * "p1" the images field is "p1,,,".
     */
    private String mPhoto1 = "", mPhoto2 = "", mPhoto3 = "";
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_pay);
        mContext = this;
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initPhotoError();
        // Restores the camera file name when the activity is rebuilt while the camera app was in
        // front.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
        }
        Intent intent = getIntent();
        if (intent != null) {
            oralOrderId = intent.getIntExtra("oralOrderId", -1);
            oralOrderNum = intent.getStringExtra("oralOrderNum");
            type = intent.getIntExtra("type", -1);
        }
        // The same three-way split is repeated in onClick for submit, so the load, upload folder
        // and submit endpoint always match.
        if (type == 103) {
            excuteNewNet();
            imageUrl = "/content/img/HandMedicalchargebackImg/";
        } else if (type == 104) {
            excuteNetHealthy();
            // The line view is shown only for type 104.
            mLine.setVisibility(View.VISIBLE);
            imageUrl = "/content/img/PhysicalchargebackImg/";
        } else {
            excuteNet();
            imageUrl = "/content/img/OralchargebackImg/";
        }
        //监听软键盘enter操作，收起键盘
        mEttContent.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent e) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have a null takename and the camera branch
        // would build a path that does not exist.
        outState.putString("takename", takename);
    }

    private void initView() {

        mBtnBack = findViewById(R.id.btn_back);
        mTvTitle = findViewById(R.id.tv_title);
        mImage = findViewById(R.id.image);
        mTitle = findViewById(R.id.title);
        mNumber = findViewById(R.id.number);
        mChoice = findViewById(R.id.choice);
        mPrice = findViewById(R.id.price);
        mEttContent = findViewById(R.id.ett_content);
        mChoiceImage = findViewById(R.id.choice_image);
        mImage1 = findViewById(R.id.image1);
        mImage2 = findViewById(R.id.image2);
        mImage3 = findViewById(R.id.image3);
        mSubmit = findViewById(R.id.submit);
        mChoice.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mChoiceImage.setOnClickListener(this);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLine = findViewById(R.id.line);
    }

    /**
     * Loads the oral order by oralOrderId. The image URL is used as returned, while the 103 and
     * 104 loads prefix it with VolleyVO.sip.
     */
    private void excuteNet() {
        NetUtils.Load().setUrl("AppOral/selectChargebackOrder")
                .setNetData("oralOrderId", oralOrderId)
                .setCallBack(new NetDataBack<OutOderBean>() {
                    @Override
                    public void success(OutOderBean data) {
                        Glide.with(OutPayActivity.this).load(data.getOralcavityImg()).into(mImage);
                        mTitle.setText(data.getOralcavityName());
                        mPrice.setText(("¥" + data.getOralcavityPrice()));
                    }
                }).LoadNetData(this);
    }

    /**
     * Keys the request by SPConfig.ORDERID rather than the intent extras, and stores the type,
     * mode and service id that excuteNetComplete later sends.
     */
    private void excuteNewNet() {
        NetUtils.Load().setUrl("AppHandMedical/selectAllOrderMssage")
                .setNetData("handMedicalOrderNumber", SPConfig.ORDERID)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<SubmitUserBean>() {
                    @Override
                    public void success(SubmitUserBean data) {
                        Glide.with(OutPayActivity.this).load(VolleyVO.sip + data.getOralcavity().getOralcavityImg()).into(mImage);
                        mTitle.setText(data.getOralcavity().getOralcavityName());
                        mPrice.setText(("¥" + data.getOralcavity().getOralcavityPrice()));
                        oralorderType = data.getOralcavity().getOralorderType();
                        handMedicalServiceMode = data.getOralcavity().getHandMedicalServiceMode();
                        oralCavityId = data.getOralcavity().getOralCavityId();
                    }
                }).LoadNetData(this);

    }


    /**
     * Works like excuteNewNet against AppPhysical. The price is shown without the "¥" prefix the
     * other two loads add.
     */
    private void excuteNetHealthy() {
        NetUtils.Load().setUrl("AppPhysical/selectAllOrderMssage")
                .setNetData("handMedicalOrderNumber", SPConfig.ORDERID)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<HealthySubmitOrderBean>() {
                    @Override
                    public void success(HealthySubmitOrderBean data) {
                        Glide.with(OutPayActivity.this).load(VolleyVO.sip + data.getOralcavity().getOralcavityImg()).into(mImage);
                        mPrice.setText(data.getOralcavity().getOralcavityPrice().toString());
                        mTitle.setText(data.getOralcavity().getOralcavityName());
                        oralorderType = data.getOralcavity().getOralorderType();
                        handMedicalServiceMode = data.getOralcavity().getHandMedicalServiceMode();
                        oralCavityId = data.getOralcavity().getOralCavityId();
                    }
                }).LoadNetData(this);
    }

    /**
     * The reason popup is rebuilt on every tap of the choice text and then shown; the add-photo
     * image opens the camera-or-gallery sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_image:
                showPopWindow();
                break;
            case R.id.choice:
                showPopwindow();
                openPopWindow(v);
                break;
            case R.id.submit:
                if (type == 103) {
                    excuteNetComplete();
                } else if (type == 104) {
                    excuteNetHealthyOrder();
                } else {
                    excuteNetList();
                }
                break;
        }
    }


    //显示PopupWindow
    private void showPopwindow() {
        List<MyRanchAddXuanBena> list = new ArrayList<>();
        list.clear();
        list.add(new MyRanchAddXuanBena(0, "24小时无理由退款"));
        list.add(new MyRanchAddXuanBena(1, "商家服务态度恶劣"));
        list.add(new MyRanchAddXuanBena(2, "与商品描述不符"));
        list.add(new MyRanchAddXuanBena(3, "质量问题"));
        list.add(new MyRanchAddXuanBena(4, "商家拒绝提供相应服务"));
        list.add(new MyRanchAddXuanBena(5, "其他"));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_new, null);
        LinearLayout mLine = contentView.findViewById(R.id.line);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.super_recycle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyRanchListNewAddAdapter adapter = new MyRanchListNewAddAdapter(this);
        adapter.setDatas(list, true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListene(new MyRanchListNewAddAdapter.OnItemClickListene() {
            @Override
            public void OnItemClickListenr(int position, int pos, String s) {
                mChonice = pos;
                mChoice.setText(s);
                popupWindow.dismiss();
            }
        });
        //宽度设置为自己适配的。
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //自定义动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    //popupWindwo弹出
    public void openPopWindow(View v) {
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Both branches end in the same compress-then-upload step; a cancelled pick or capture does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through its DATA column,
                    // because the compressor takes a File.
                    Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    Log.e("TAG", "onActivityResult: " + img_path);
                    //压缩
                    file = CompressHelper.getDefault(this).compressToFile(new File(img_path));
                    //上传
                    excuteNetList(file);
                }
                break;
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Rebuilds the path doCamera gave the camera. For example, takename "/123"
                    // gives ".../kinfelive//123.png", with a double slash because takename starts
                    // with one.
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    Log.d("zdxnl", "onActivityResult: " + temp);

                    //压缩
                    file = CompressHelper.getDefault(this).compressToFile(temp);
                    //上传
                    excuteNetList(file);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows a full-size bottom sheet with camera, gallery and cancel, dimming the window to alpha
     * 0.5 while it is open and restoring 1.0 on dismiss.
     */
    private void showPopWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight((int) ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // This inflated view is used only as the anchor passed to showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission it asks for camera and storage with code 10000 and
                // leaves the sheet open. That code is not handled in onRequestPermissionsResult,
                // so the user must tap camera again after granting.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA
                },OutPayActivity.this)){
                    doCamera();
                    popupWindow.dismiss();
                }else {
                    ActivityCompat.requestPermissions(OutPayActivity.this, new String[]{
                            Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },10000);
                }

            }
        });
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage permission it asks with code 1101 and dismisses;
                // onRequestPermissionsResult then opens the gallery if the grant succeeds.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                },OutPayActivity.this)){
                    openImage();
                    popupWindow.dismiss();
                }else {
                    ActivityCompat.requestPermissions(OutPayActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },1101);
                    popupWindow.dismiss();
                }


            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.update();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    private void doCamera() {
        createDirectory();
        takename = "/" + System.currentTimeMillis();
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(mIntent, MY_CAMERA);
    }


    /**
     * Creates the kinfelive folder under the app's external Movies directory when it is absent.
     */
    private void createDirectory() {
        String address = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File file = new File(address);

        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The result comes back in onActivityResult under MAP_DEPOT.
     */
    private void openImage() {
        //调用图库
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, MAP_DEPOT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1101, the gallery request, is acted on here.
        switch (requestCode) {
            case 1101:
                boolean isAllGranted = true;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    openImage();
                } else {

                    // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                    openAppDetails("内部储存");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The value is placed into the dialog message; the positive button opens this package's app
     * details settings in a new task kept out of recents.
     */
    private void openAppDetails(String value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + value + "”，请到 “应用信息 -> 权限” 中授予！");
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

    /**
     * Installs a VM policy built from a fresh builder in place of the current one.
     */
    private void initPhotoError() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();//解決拍照問題
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Oral refund submit, keyed by the intent's oralOrderNum and sending type as OralorderType.
     */
    private void excuteNetList() {

        NetUtils.Load().setUrl("AppOral/insertChargeback")
                .setNetData("oralOrderNum", oralOrderNum)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setNetData("OralorderType", type)
                .setNetData("OralOrderAuditopinion", mEttContent.getText().toString())
                .setNetData("OrderChargeSelect", mChonice)
                .setNetData("images", mPhoto1 + "," + mPhoto2 + "," + mPhoto3 + ",")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        // Only status 200 shows the toast and closes the screen; other codes leave
                        // it open with nothing shown here.
                        if (result.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("退款中，请稍等！");
                            finish();
                        }
                    }
                }).LoadNetData(this);

    }

    /**
     * Hand-medical refund submit, keyed by SPConfig.ORDERID and sending the type, service id and
     * mode stored by excuteNewNet.
     */
    private void excuteNetComplete() {

        NetUtils.Load().setUrl("AppHandMedical/insertChargeback")
                .setNetData("oralOrderNum", SPConfig.ORDERID)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setNetData("OralorderType", oralorderType)
                .setNetData("OralOrderAuditopinion", mEttContent.getText().toString())
                .setNetData("OrderChargeSelect", mChonice)
                .setNetData("handMedicalServiceId", oralCavityId)
                .setNetData("handMedicalOrderMode", handMedicalServiceMode)
                .setNetData("images", mPhoto1 + "," + mPhoto2 + "," + mPhoto3 + ",")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        if (result.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("退款中，请稍等！");
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }


    /**
     * Physical refund submit with the same fields as excuteNetComplete, using the values stored by
     * excuteNetHealthy.
     */
    private void excuteNetHealthyOrder() {
        NetUtils.Load().setUrl("AppPhysical/insertChargeback")
                .setNetData("oralOrderNum", SPConfig.ORDERID)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setNetData("OralorderType", oralorderType)
                .setNetData("OralOrderAuditopinion", mEttContent.getText().toString())
                .setNetData("OrderChargeSelect", mChonice)
                .setNetData("handMedicalServiceId", oralCavityId)
                .setNetData("handMedicalOrderMode", handMedicalServiceMode)
                .setNetData("images", mPhoto1 + "," + mPhoto2 + "," + mPhoto3 + ",")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        if (result.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("退款中，请稍等！");
                            finish();
                        }

                    }
                }).LoadNetData(this);


    }

    /**
     * Uploads one compressed image into the folder held in imageUrl. The returned path is placed
     * in the first empty slot.
     */
    private void excuteNetList(File file) {
        // The count rises before the request is sent, so the add button hides as soon as the third
        // photo is picked, even while uploads are still running.
        age++;
        if (age == 3) {
            mChoiceImage.setVisibility(View.GONE);
        }

        NetUtils.Load().setUrl("appImageUpload/imageUpload")
                .setNetData("url", imageUrl)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse result) {
                        try {
                            // A response without a "content" key throws here; the exception is
                            // only printed and the count stays raised.
                            JSONObject jsonObject = new JSONObject(result.getJson());
                            String content = jsonObject.getString("content");
                            // An empty content is not stored and frees its place for another
                            // photo.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastShortMessage("上传失败，请稍后再试");
                                age--;
                                mChoiceImage.setVisibility(View.VISIBLE);
                                return;
                            }
                            // With all three slots filled, no case matches and the returned path
                            // is dropped.
                            int slot = mPhoto1.isEmpty() ? 1 : mPhoto2.isEmpty() ? 2 : mPhoto3.isEmpty() ? 3 : 0;
                            switch (slot) {
                                case 1:
                                    mPhoto1 = content;
                                    // The stored value is a relative path; getsIp supplies the
                                    // host prefix only for display.
                                    Glide.with(OutPayActivity.this).load(VolleyVO.getsIp(mContext) + mPhoto1).into(mImage1);
                                    break;
                                case 2:
                                    mPhoto2 = content;
                                    Glide.with(OutPayActivity.this).load(VolleyVO.getsIp(mContext) + mPhoto2).into(mImage2);
                                    break;
                                case 3:
                                    mPhoto3 = content;
                                    Glide.with(OutPayActivity.this).load(VolleyVO.getsIp(mContext) + mPhoto3).into(mImage3);
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }).UpLoadData(this, file);
    }
}
