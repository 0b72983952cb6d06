/*
 * Runs a recruitment application form that collects text fields, several radio choices and up to
 * four photos, then posts them as one multipart form with OkHttp to the
 * "/AppHandMedical/addHandMedicalUser" endpoint. Tapping a photo slot stores the slot number in
 * xnl and opens a popup offering camera or gallery, with a runtime permission check before either
 * one starts. onActivityResult reads xnl to fill the matching File field and save the picked path
 * in SharedPreferences, and onResume reads that path back to show a preview. Submitting runs
 * checkInput, then initRequest, whose callback posts to a main-thread Handler that shows the
 * outcome. Launch extras set the title, a review-state dialog and an optional two-column checklist
 * of type names.
 */
package com.dt.medical.craft.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.NoticeWebViewActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.ImgHelper;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.BitmapUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One onClick switch handles every tappable view that init registers, because the activity is
 * itself the click listener.
 */
public class CarRecruitActivity extends BaseActivity implements View.OnClickListener {

    private EditText servicename;
    private EditText servicephone;
    private EditText workyear;
    private EditText servicecity;
    private EditText serviceAddress;
    private RadioButton nan;
    private RadioButton nv;
    private RadioButton recruitPersonal;
    private RadioButton recruitEnterprise;
    private TextView idCardCode;
    LinearLayout idCardly;
    LinearLayout ly;
    private RadioButton shurenradio;
    private RadioButton qitaradio;
    private RadioButton xianshang;
    private RadioButton xianxia;
    private CheckBox serviceProtocol;
    private EditText serviceidcard;
    private ImageView imageView;
    private VolleyVO volleyVO;
    private PopupWindow popupWindow;
    /**
     * The file of the latest camera capture, rebuilt in onActivityResult from takename.
     */
    private File temp;
    /**
     * Photo slot chosen by the last tap: 1 and 2 are the ID card sides, 3 the certificate or
     * licence, 4 the health or hygiene document. It stays 0 until a slot is tapped, so onResume
     * loads nothing before then. For example, tapping zhiphotoone sets 3, the result is stored
     * under "ac", and onResume loads "ac" into zhione.
     */
    private int xnl;
    private static final int MY_CAMERA = 111;
    /**
     * Set to "/" plus the current milliseconds by doCamera. onActivityResult uses it to rebuild
     * the same output path, so each capture gets a new file name.
     */
    private String takename;
    private String path1;
    /**
     * apply, recommend and recruitType are set by checkInput only when one of their radios is
     * checked. If none is checked they keep their previous value, which starts at 0 and is sent as
     * "0".
     */
    private int apply;
    private int recommend;
    private int recruitType;
    private int doctorsex;
    /**
     * Set true in onCreate and false when either popup button is pressed. Gallery results for
     * slots 1 and 2 are used only while it is false.
     */
    private boolean anxn;
    /**
     * Reason text from the "object" extra, shown in the rejection dialog when present.
     */
    private String object;
    List<String> typeName;
    /**
     * Review state from the "States" extra, 100 when absent. Only 0 and -1 make showDialog open a
     * dialog.
     */
    private int states;
    ActionBar ab;
    RecyclerView recyclerView;
    SelectAdapter mAdapter;
    /**
     * Request code for the gallery pick. MY_CAMERA is the code for the camera, so onActivityResult
     * can tell the two apart.
     */
    private final static int MAP_DEPOT = 11;
    private HashMap<String, String> map;

    private ImageView zhengtwo;
    private ImageView zhione;
    private ImageView zhitwo;

    private ImageView guohuiimage;
    private ImageView renwuimage;

    private File anfile;
    /**
     * Loading dialog shown on submit. checkOk dismisses it, and so does onDestroy if the screen
     * closes first.
     */
    private QMUITipDialog tipDialog;

    private Map<String, String> mapx;
    private String doctorname;        // 姓名
    private String doctornan;         // 性别男
    private String doctornv;          // 性别女
    private String doctoryear;        // 工作年限
    private String doctorcity;        // 城市
    private String doctoraddress;         // 详细地址
    private String doctorcard;        // 卡号
    private String doctorphone;       // 手机号

    private static final int MY_TAILOR = 1212;//裁剪图片
    /**
     * Permission request code for the camera button. The gallery button uses the literal 1101.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private TextView certificate;
    private TextView health;
    private Context context;

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private OkHttpClient client = new OkHttpClient();   //创建网络请求
    /**
     * Collects photo parts as pictures are picked. initRequest replaces it with a fresh builder
     * before sending.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    String id = VolleyVO.accountData.get("uid");
    // 身份证正面
    File identityP;
    // 反面
    File identityB;
    // 理疗证正面
    File qualifications;
    /**
     * Slot 4 photo, the health certificate or hygiene licence. It stays null until a photo is
     * picked, and checkInput rejects the form while it is null.
     */
    File qualificationsB;



    /**
     * The "recruit" preferences file. Each write clears it first, so it holds at most one of the
     * keys "dx", "xd", "ac" or "ca".
     */
    private SharedPreferences recruit;
    /**
     * Filled only by camera results: Base64 text of the uncompressed capture under keys identityP,
     * identityB, qualificationsP or qualificationsB.
     */
    private Map<String, String> mapKeyValue = new HashMap<String, String>();
    /**
     * One editor is shared by every preference write in onActivityResult.
     */
    private SharedPreferences.Editor edit;


    private TextView serviceAgreement;
    private String serviceAgreementUrl;
    private TextView userAgreement;
    private String userAgreementUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_service_recruit);

        TextView textView = findViewById(R.id.sorttop_name);
        String stringExtra = getIntent().getStringExtra("titleName");
        // Assumes the caller passed "titleName". A missing extra makes getStringExtra return null
        // and replace throw.
        textView.setText(stringExtra.replace(" ：",""));
        findViewById(R.id.sort_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Switches the status bar to dark icons for a light background.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        recyclerView = findViewById(R.id.servierec);
        // 状态
        states = getIntent().getIntExtra("States",100);
        object = getIntent().getStringExtra("object");

        // With states 0 the dialog's only button finishes the activity, so the form is never
        // reachable in that state.
        showDialog();

        typeName = new ArrayList<String>();
        // This replaces the empty list just created and is null when the extra is absent. That is
        // why the check below guards both the adapter and ab.
        typeName = getIntent().getStringArrayListExtra("typeName");
        if (typeName != null && typeName.size() > 0 ){
            ab = getSupportActionBar();
            // Two columns of type names.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            // The cast holds because getStringArrayListExtra returns an ArrayList.
            mAdapter = new SelectAdapter((ArrayList<String>) typeName);
            recyclerView.setAdapter(mAdapter);
        }


        anxn = true;
        // Its ip field supplies the server base address for initRequest.
        volleyVO = new VolleyVO(this);
        init();

    }




    /**
     * Binds every form view and registers this activity as the click listener. It must run before
     * onClick, onActivityResult or onResume touch these fields, which onCreate ensures.
     */
    private void init() {
        recruit = getSharedPreferences("recruit", MODE_PRIVATE);

        findViewById(R.id.servicesubmit).setOnClickListener(this);

        imageView = findViewById(R.id.zhengone);
        imageView.setOnClickListener(this);

        findViewById(R.id.servicesubmit);
        guohuiimage = findViewById(R.id.photozheng);
        zhengtwo = findViewById(R.id.zhengtwo);
        zhengtwo.setOnClickListener(this);
        renwuimage = findViewById(R.id.photofan);

        edit = recruit.edit();

        servicename = findViewById(R.id.servicename);
        servicephone = findViewById(R.id.servicephone);
        workyear = findViewById(R.id.workyear);
        servicecity = findViewById(R.id.servicecity);

        serviceAddress = findViewById(R.id.serviceaddress);
        nan = findViewById(R.id.sexnan);
        nv = findViewById(R.id.sexnv);

        recruitPersonal = findViewById(R.id.recruit_personal);
        recruitEnterprise = findViewById(R.id.recruit_enterprise);
        // The two type radios swap labels and the ID-photo block in onClick. checkInput reads them
        // again at submit time.
        recruitPersonal.setOnClickListener(this);
        recruitEnterprise.setOnClickListener(this);

        idCardCode = findViewById(R.id.id_card_code);
        // The ID-photo block, hidden when the enterprise type is chosen.
        idCardly = findViewById(R.id.id_card);
        ly = findViewById(R.id.business_license);

        shurenradio = findViewById(R.id.shurenradio);
        qitaradio = findViewById(R.id.qitaradio);
        xianshang = findViewById(R.id.xianshang);
        xianxia = findViewById(R.id.xianxia);

        serviceProtocol = findViewById(R.id.service_protocol);
        serviceidcard = findViewById(R.id.serviceidcard);

        zhione = findViewById(R.id.zhione);
        zhitwo = findViewById(R.id.zhitwo);

        certificate = findViewById(R.id.certificate);
        health = findViewById(R.id.health);


        serviceAgreement = findViewById(R.id.service_agreement);
        userAgreement = findViewById(R.id.user_agreement);

        serviceAgreement.setOnClickListener(this);
        userAgreement.setOnClickListener(this);



        // Certificate and health-document slot triggers. They are handled with slots 3 and 4 in
        // onClick.
        findViewById(R.id.zhiphotoone).setOnClickListener(this);
        findViewById(R.id.zhiphototwo).setOnClickListener(this);

    }


    // 弹窗
    public void showDialog(){
        if (states == 0){
            showCheck("审核中，预计三个工作日审核成功。");
        }else if (states == -1){
            if (object != null){
                showCheNo(object);
            }else {
                showCheNo("审核不通过，请重新提交信息！");
            }
        }
    }

    /**
     * It cannot be cancelled, so the only way out is the button, which also finishes the activity.
     */
    private void showCheck(String string){
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(string)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                }).setCancelable(false).setCanceledOnTouchOutside(false).create(R.style.QMUI_Dialog).show();
    }

    /**
     * Unlike showCheck, dismissing leaves the form open so the user can submit again.
     */
    private void showCheNo(String string){
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("抱歉，您的审核未通过！")
                .setMessage(string)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).setCanceledOnTouchOutside(false).create(R.style.QMUI_Dialog).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        switch (xnl) {
            case 1:
                String dx = recruit.getString("dx", "");
                // An empty or blank stored path means nothing was picked for this slot, or the
                // last pick was cancelled.
                if (!"".equals(dx.trim())) {
                    Glide.with(this).load(dx).into(guohuiimage);
                }
                break;
            case 2:
                String xd = recruit.getString("xd", "");
                if (!"".equals(xd.trim())) {
                    Glide.with(this).load(xd).into(renwuimage);
                }
                break;
            case 3:
                String ac = recruit.getString("ac", "");
                if (!"".equals(ac.trim())) {
                    Glide.with(this).load(ac).into(zhione);
                }
                break;
            case 4:
                String ca = recruit.getString("ca", "");
                if (!"".equals(ca.trim())) {
                    Glide.with(this).load(ca).into(zhitwo);
                }
                break;
        }
    }

    /**
     * Uses the app-specific external Movies directory plus "/kinfelive/". mkdirs also creates any
     * missing parent directories, and its result is ignored.
     */
    private void createDirectory() {       //创建文件
        // 创建文件夹
        String fileroot = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File dir = new File(fileroot);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private void doCamera() {//打开相机
        createDirectory();
        takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }

    private void showPopWindow() { // 弹出框
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(contentView);

        // 设置宽高
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置背景图片，不能在布局中设置，要通过代码来设置
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);

        View parent = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        // 监听
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the request came from the popup, which the gallery branches for slots
                // 1 and 2 require.
                anxn = false;
                // Only CAMERA is checked, but the request asks for all three permissions. The
                // popup stays open until onRequestPermissionsResult dismisses it.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA
                }, CarRecruitActivity.this)) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(CarRecruitActivity.this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, MY_PERMISSION_REQUEST_CODE);
                }


            }
        });

        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path dismisses the popup in both branches here.
                // onRequestPermissionsResult for 1101 therefore does not touch it.
                anxn = false;
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, CarRecruitActivity.this)) {
                    openImage();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(CarRecruitActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1101);
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        // 设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变化为相关透明度
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        // Dims the activity window to half opacity while the popup is shown. The dismiss listener
        // above sets it back to 1.0.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;//0.0-1.0
        getWindow().setAttributes(attributes);

        popupWindow.update();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //判断是否是我们需要的申请的请求码
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了，则打开相机
                doCamera();
                // The camera branch left the popup open while asking, so it is closed here
                // whatever the outcome.
                popupWindow.dismiss();
            } else {
                // 弹出对话框告诉用户需要权限的原因，并引导用户去应用权限管理中手动打开权限按钮
                this.openAppDetails("相机，文件储存");
                popupWindow.dismiss();
            }
        }
        if (requestCode == 1101) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了，则打开图库
                openImage();
            } else {
                // 弹出对话框告诉用户需要权限的原因，并引导用户去应用权限管理中手动打开权限按钮
                openAppDetails("文件储存");
            }
        }
    }


    /**
     * Builds a message with the permission names and offers a button that opens this app's system
     * settings page.
     */
    private void openAppDetails(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("需要访问 “" + permission + "”，请到 “应用信息 -> 权限” 中授予！");

        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();

                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI makes the settings screen open for this app rather than a
                // list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // A null listener means the button only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == MAP_DEPOT) {       //结合点击事件 获取相册图片
            if (resultCode == RESULT_OK) {
                // The DATA column gives a file system path for the picked image. A RESULT_OK pick
                // must carry a data URI.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = managedQuery(data.getData(),
                        proj, null, null, null);
                int actual_image_column_index = actualimagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row of the query is read.
                actualimagecursor.moveToFirst();
                path1 = actualimagecursor.getString(actual_image_column_index);
                // Slots 1 and 2 also require anxn to be false, while slots 3 and 4 accept any
                // gallery result.
                if (xnl == 1 && !anxn) {// 正面身份证
                    identityP = new File(BitmapUtil.compressImage(this, path1));
                    // Each pick appends a new part to the shared builder. OkHttp's builder cannot
                    // remove parts, so initRequest starts it again from the latest photo of each
                    // slot.
                    builder.addFormDataPart("identityPositiveFile", identityP.getName(),RequestBody.create(MEDIA_TYPE_PNG, identityP));
                    // Clearing first leaves only this slot's key, the one onResume will look for
                    // under the same xnl.
                    edit.clear();
                    edit.putString("dx", path1);
                    edit.commit();
                } else if (xnl == 2 && !anxn) { // 反面身份证
                    identityB = new File(BitmapUtil.compressImage(this, path1));
                    builder.addFormDataPart("identityBackFile", identityB.getName(),RequestBody.create(MEDIA_TYPE_PNG, identityB));
                    edit.clear();
                    edit.putString("xd", path1);
                    edit.commit();
                } else if (xnl == 3) { // 理疗证或者营业执照
                    qualifications = new File(BitmapUtil.compressImage(this, path1));
                    // The part name follows the personal/enterprise radio. initRequest names the
                    // part it sends by the radio at submit time.
                    if (recruitPersonal.isChecked()){
                        builder.addFormDataPart("qualificationsPositiveFile", qualifications.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    }else {
                        builder.addFormDataPart("licensePositiveFile", qualifications.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    }
                    edit.clear();
                    edit.putString("ac", path1);
                    edit.commit();
                } else if (xnl == 4) { // 健康证或卫生许可证
                    qualificationsB = new File(BitmapUtil.compressImage(this, path1));
                    if (recruitPersonal.isChecked()){
                        builder.addFormDataPart("healthyPositiveFile", qualificationsB.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    }else {
                        builder.addFormDataPart("hygieneLicenseFile", qualificationsB.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    }
                    edit.clear();
                    edit.putString("ca", path1);
                    edit.commit();
                }

            } else {
                // A cancelled or failed pick wipes every stored path, so onResume then loads no
                // preview. The File fields keep earlier picks.
                edit.clear();
                edit.commit();
            }
        }
        // 相机
        if (requestCode == MY_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The same directory and takename as doCamera's EXTRA_OUTPUT, so this points at
                // the file the camera wrote.
                temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                Log.d("zdxnl", "onActivityResult: " + temp);
                String path = temp.getPath();
                if (xnl == 1) { // 正面身份证
                    // compressImage is given the original capture and returns a path. The slot
                    // File points at that path, while the Base64 text below is read from the
                    // uncompressed original.
                    identityP = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("identityPositiveFile", identityP.getName(),RequestBody.create(MEDIA_TYPE_PNG, identityP));
                    String s = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("identityP", s);
                    edit.clear();
                    edit.putString("dx", path);
                    edit.commit();
                } else if (xnl == 2) { // 反面身份证
                    identityB = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("identityBackFile", identityB.getName(),RequestBody.create(MEDIA_TYPE_PNG, identityB));
                    String s = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("identityB", s);
                    edit.clear();
                    edit.putString("xd", path);
                    edit.commit();
                } else if (xnl == 3) { // 理疗证或者营业执照
                    qualifications = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    if (recruitPersonal.isChecked()){
                        builder.addFormDataPart("qualificationsPositiveFile", qualifications.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    }else{
                        builder.addFormDataPart("licensePositiveFile", qualifications.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    }
                    String s = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("qualificationsP", s);
                    edit.clear();
                    edit.putString("ac", path);
                    edit.commit();
                } else if (xnl == 4) { // 健康证或卫生许可证
                    qualificationsB = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    if (recruitPersonal.isChecked()){
                        builder.addFormDataPart("healthyPositiveFile", qualificationsB.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    }else {
                        builder.addFormDataPart("hygieneLicenseFile", qualificationsB.getName(),RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    }

                    String s = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("qualificationsB", s);
                    edit.clear();
                    edit.putString("ca", path);
                    edit.commit();
                }
                Log.d("zdxnl", "onActivityResult: " + mapKeyValue.toString());
            }
        }
        // Passed on for all request codes, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ACTION_PICK over external images. The result comes back under MAP_DEPOT.
     */
    private void openImage() {         //打开图库
        createDirectory();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, MAP_DEPOT);
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    //意外情况关闭dialog
    @Override
    protected void onDestroy() {
        // Dismissing here keeps the loading dialog from outliving the activity while a request is
        // still pending.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    // 点击控件事件
    @Override
    public void onClick(View v) {
        // Each photo case sets xnl before opening the popup, so a later result lands in the tapped
        // slot.
        switch (v.getId()) {
            case R.id.recruit_personal:
                // The personal type shows the ID-number label and certificate names, and shows the
                // ID-photo block again.
                idCardCode.setText("*身份证号");
                serviceidcard.setHint("请输入您的身份证号码");
                certificate.setText("理疗师职业证书");
                health.setText("健康证");
                idCardly.setVisibility(View.VISIBLE);
                break;
            case R.id.recruit_enterprise:
                certificate.setText("正面营业执照");
                health.setText("卫生许可证");
                idCardCode.setText("*营业执照号");
                serviceidcard.setHint("请输入您的营业执照号");
                // With the ID-photo block hidden, checkInput also stops requiring the two ID
                // photos.
                idCardly.setVisibility(View.GONE);
                break;
            case R.id.zhengone: // 正面身份证
                xnl = 1;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhengtwo: // 反面身份证
                xnl = 2;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhiphotoone: // 理疗证或者营业执照
                xnl = 3;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhiphototwo: // 卫生许可证或者健康证
                xnl = 4;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.service_agreement:
                // The agreement URL is passed through from the launching Intent's
                // "serviceAgreement" extra.
                Intent intent = new Intent(getApplication(), NoticeWebViewActivity.class);
                intent.putExtra("NoticeUrl",getIntent().getStringExtra("serviceAgreement"));
                intent.putExtra("NoticeName","服务协议");
                startActivity(intent);
                break;

            case R.id.servicesubmit: // 提交按钮
                // The loading dialog appears only after validation passes. initRequest returns at
                // once and the result arrives later through the handler.
                if (checkInput()) {
                    tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
                    tipDialog.show();
                    initRequest();
                }
                // checkInput assigns doctorphone before any check can return, so it is non-null
                // here.
                Log.e("list", "------" + doctorphone.length());

                break;
            case R.id.user_agreement:
                // Both URLs are stored in fields, but only the user agreement is opened.
                userAgreementUrl = getIntent().getStringExtra("userAgreement");
                serviceAgreementUrl = getIntent().getStringExtra("serviceAgreement");
                Intent towebView = new Intent(getApplication(), NoticeWebViewActivity.class);
                towebView.putExtra("NoticeUrl",getIntent().getStringExtra("userAgreement"));
                towebView.putExtra("NoticeName","用户协议");
                startActivity(towebView);
                break;
        }
    }

    /**
     * First maps each checked radio to a numeric code: enterprise 1, personal 2; sex, recommend
     * and apply use 1 for the first radio and 2 for the second. It then reads the text fields and
     * checks them in a fixed order, showing a toast for the first failure only and returning
     * false. Example: a personal form complete except the back ID photo fails at the identityB
     * check.
     */
    public boolean checkInput() {

        if (recruitEnterprise.isChecked()) {
            recruitType = 1;
        } else if (recruitPersonal.isChecked()) {
            recruitType = 2;
        }

        if (nan.isChecked()) {
            doctorsex = 1;
        } else if (nv.isChecked()) {
            doctorsex = 2;
        }
        if (shurenradio.isChecked()) { // 推荐类型
            recommend = 1;
        } else if (qitaradio.isChecked()) {
            recommend = 2;
        }
        if (xianshang.isChecked()) { // 报名方式
            apply = 1;
        } else if (xianxia.isChecked()) {
            apply = 2;
        }

        doctorname = servicename.getText().toString();
        doctorphone = servicephone.getText().toString();
        doctoryear = workyear.getText().toString();
        doctorcity = servicecity.getText().toString().trim();
        doctorcard = serviceidcard.getText().toString().trim();
        doctoraddress = serviceAddress.getText().toString();
        // Name and phone are not trimmed, so whitespace alone passes these checks, while the city,
        // card number and address checks do trim.
        if (doctorname.equals("")) {
            Toast.makeText(this, "名称不能为空", Toast.LENGTH_LONG).show();
            return false;
        } else if (doctorphone.equals("")) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_LONG).show();
            return false;
        } else if (doctorcity.equals("")) {
            Toast.makeText(this, "城市不能为空", Toast.LENGTH_LONG).show();
            return false;
        } else if ("".equals(doctoraddress.trim())) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_LONG).show();
            return false;
        } else if (doctorcard.equals("")) {
            if (recruitPersonal.isChecked()){
                Toast.makeText(this, "请输入正确身份证号", Toast.LENGTH_LONG).show();
                return false;
            }else {
                Toast.makeText(this, "请输入正确营业执照号", Toast.LENGTH_LONG).show();
                return false;
            }
        } else if ((identityP == null && recruitPersonal.isChecked())) {
            Toast.makeText(this, "请选择正面身份证照片", Toast.LENGTH_LONG).show();
            return false;
        } else if ((identityB == null && recruitPersonal.isChecked())) {
            Toast.makeText(this, "请选择反面身份证照片", Toast.LENGTH_LONG).show();
            return false;
        } else if (qualifications == null) {
            if (recruitPersonal.isChecked()){
                Toast.makeText(this, "请选择理疗职业证书", Toast.LENGTH_LONG).show();
                return false;
            }else {
                Toast.makeText(this, "请选营业执照照片", Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (qualificationsB == null) {
            if (recruitPersonal.isChecked()){
                Toast.makeText(this, "请选择健康证照片", Toast.LENGTH_LONG).show();
                return false;
            }else {
                Toast.makeText(this, "请选卫生许可证照片", Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (!serviceProtocol.isChecked()) {
            Toast.makeText(this, "请勾选用户协议", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the static server address from the string resource on every start.
        VolleyVO.sip = getResources().getString(R.string.ip);
    }


    /**
     * A null file adds no part, so an enterprise form without ID photos sends no ID parts.
     */
    private void addPhotoPart(String name, File file) {
        if (file != null) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
    }

    /**
     * Starts the builder again with the latest photo of each slot, then appends the text fields.
     * handMedicalID falls back to 0 when the launching Intent has no "oralId".
     */
    private void initRequest() {
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addPhotoPart("identityPositiveFile", identityP);
        addPhotoPart("identityBackFile", identityB);
        addPhotoPart(recruitPersonal.isChecked() ? "qualificationsPositiveFile" : "licensePositiveFile", qualifications);
        addPhotoPart(recruitPersonal.isChecked() ? "healthyPositiveFile" : "hygieneLicenseFile", qualificationsB);

        // The user id comes from the stored account data at submit time.
        builder.addFormDataPart("userID", VolleyVO.getAccountData(CarRecruitActivity.this).get("uid"));
        builder.addFormDataPart("userName", doctorname);// 姓名

        // Numeric codes are sent as text. For example, recruitType 2 becomes "2".
        builder.addFormDataPart("handMedicalUserType", "" + recruitType);// 用户类型
        builder.addFormDataPart("lnformationChannel", "" + recommend);// 信息渠道
        builder.addFormDataPart("enrollmentType", "" + apply);// 报名方式
        // 身份证号
        builder.addFormDataPart("identityNumber", doctorcard);

        builder.addFormDataPart("licensePositiveFile", doctorcard);
        // 城市
        builder.addFormDataPart("handMedicalUserCity", doctorcity);
        // 用户详细地址

        builder.addFormDataPart("handMedicalUserAddress", doctoraddress);
        // 联系电话
        builder.addFormDataPart("handMedicalContactNumber",doctorphone);
        // 编号
        builder.addFormDataPart("handMedicalID",getIntent().getIntExtra("oralId", 0) + "");


        //构建请求体
        MultipartBody build = builder.build();
        // The base address comes from volleyVO.ip, the path from the literal.
        Request request = new Request.Builder()
                .url(volleyVO.ip + "/AppHandMedical/addHandMedicalUser")
                .post(build)
                .build();

        Call call = client.newCall(request);

        //执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                // sendEmptyMessage leaves arg1 at 0, which the handler treats as failure.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a body of exactly "1" counts as success. Any other body, and onFailure,
                // post the failure message. body().string() consumes the body, so it can be
                // read only once.
                if (response.body().string().equals("1")) {
                    // 提交成功
                    Message msg = handler.obtainMessage();
                    // arg1 1 is the only value the handler treats as success.
                    msg.arg1 = 1;
                    handler.sendMessage(msg);


                } else {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. onResponse runs on an OkHttp worker thread and must post here before it can show a
     * dialog. msg.arg1 1 shows the success dialog; any other message the failure toast. A reply
     * that comes after the screen closed shows nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            if (msg.arg1 == 1) {
                checkOk("提交成功，等待管理员审核！");
            } else {
                Toast.makeText(CarRecruitActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                // After a failure the screen closes, so the user must reopen it to try again.
                finish();
            }

            // Returning false is the Handler.Callback result for this message.
            return false;
        }
    });

    /**
     * The confirm button closes this dialog and the loading dialog, then finishes the activity.
     * tipDialog is set before initRequest, so it is non-null on this path.
     */
    private void checkOk(String s){
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(s)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        tipDialog.dismiss();
                        finish();
                    }
                }).setCancelable(false).setCanceledOnTouchOutside(false).create(R.style.QMUI_Dialog).show();

    }


    /**
     * Shows each type name with a checkbox. Selection is kept per position in a SparseBooleanArray
     * rather than in the views, so recycled rows show the right state when bound.
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<String> mList = new ArrayList<>();
        /**
         * Positions never set read as false.
         */
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
        private boolean mIsSelectable = false;


        /**
         * Rejects null up front. onCreate only builds the adapter when typeName is non-null and
         * non-empty.
         */
        public SelectAdapter(ArrayList<String> list) {
            if (list == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }
            mList = list;
        }

        /**
         * Replaces the list and drops all selections. It relies on ab, which onCreate sets only in
         * the same branch that creates this adapter.
         */
        public void updateDataSet(ArrayList<String> newlist) {
            mList = newlist;
            mSelectedPositions = new SparseBooleanArray();//clear selections after change of dataset.
            ab.setTitle("已选择0项");
        }

        /**
         * Walks the positions in order and keeps the checked ones. For example, with [A, B, C] and
         * positions 0 and 2 checked, it returns [A, C].
         */
        public ArrayList<String> getSelectedItem() {
            ArrayList<String> mData = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i))
                    mData.add(mList.get(i));
            }
            return mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_layout, parent, false);
            return new ListItemViewHolder(mView);
        }


        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        private boolean isSelectable() {
            return mIsSelectable;
        }

        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;

        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ListItemViewHolder listItemHolder = (ListItemViewHolder) holder;

            listItemHolder.mainTitle.setText(mList.get(position));

            listItemHolder.checkBox.setChecked(isItemChecked(position));

            listItemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isItemChecked(position))
                        setItemChecked(position, false);
                    else
                        setItemChecked(position, true);

                }
            });


            listItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (isItemChecked(position))
                        setItemChecked(position, false);
                    else
                        setItemChecked(position, true);


                    notifyItemChanged(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Holds the title and checkbox views from item_check_layout, so they are looked up once
         * per row view.
         */
        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            TextView mainTitle;
            CheckBox checkBox;

            ListItemViewHolder(View itemView) {
                super(itemView);
                mainTitle = itemView.findViewById(R.id.text);
                checkBox = itemView.findViewById(R.id.select_checkbox);
            }
        }


    }

}
