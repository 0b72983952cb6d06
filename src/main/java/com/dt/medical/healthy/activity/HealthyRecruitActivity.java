/*
 * Collects an application to provide a health checkup service: text fields, up to four images
 * taken by camera or picked from the gallery, and agreement consent. All of it is posted as one
 * multipart form. Tapping an image view stores a slot number in xnl and opens a camera/gallery
 * popup, with a permission request first if one is needed. onActivityResult compresses the chosen
 * image into that slot's File and saves its path to preferences, so onResume can show it. Submit
 * runs checkInput, then initRequest rebuilds the form from the slot Files and sends it with
 * OkHttp, whose background callbacks report back through a main-thread Handler.
 */
package com.dt.medical.healthy.activity;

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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class HealthyRecruitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * zhione displays the slot 2 image. vocational_certificate both starts slot 3 and displays its
     * result.
     */
    private ImageView renwuimage, zhione, vocational_certificate;

    private ImageView imageView;
    /**
     * Both the trigger and the display for slot 5.
     */
    private ImageView titleImg;
    /**
     * Displays the slot 1 image; the trigger for slot 1 is the zhengone view held in imageView.
     */
    private ImageView guohuiimage;
    /**
     * Request codes for startActivityForResult: MAP_DEPOT for a gallery pick, MY_CAMERA for a
     * capture. onActivityResult branches on them.
     */
    private static final int MAP_DEPOT = 11;
    private static final int MY_CAMERA = 111;
    private static final int MY_TAILOR = 1212;
    /**
     * Used by the popup's camera button. The gallery button requests its permissions under the
     * literal 1101 instead.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private Context context;
    /**
     * Slot being filled: 1 is licensePositiveFile, 2 is hygieneLicenseFile, 3 is
     * qualificationsPositiveFile, 5 is identityPositiveFile. onClick sets it before the popup
     * opens, and onActivityResult and onResume read it. It stays 0 until the first image tap, so
     * onResume matches no case before then.
     */
    private int xnl;
    private String path1;
    /**
     * Holds "/" plus a timestamp. doCamera and the camera branch of onActivityResult both build
     * the capture path from it, so it must not change between the two.
     */
    private String takename;
    private File temp;
    private SharedPreferences.Editor edit;
    /**
     * Preferences file "recruit" with one key per slot: dx, xd, ac, title. Every write clears the
     * whole file first, so at most one key is stored at a time.
     */
    private SharedPreferences recruit;
    private PopupWindow popupWindow;
    /**
     * True from onCreate until either popup button is tapped. Gallery results for slots 1 and 2
     * are accepted only once it is false.
     */
    private boolean anxn;
    /**
     * Every image part is labelled image/png, whatever compressImage produced.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * One File per slot, null until an image arrives. checkInput requires titleImgFile to exist on
     * disk and identityP and qualifications to be non-null. identityB is not checked.
     */
    File identityP, qualifications, qualificationsB, identityB, titleImgFile;
    private QMUITipDialog tipDialog;
    private String doctorname, doctorphone, doctorcity, doctoraddress;
    private EditText servicename, servicephone, servicecity, serviceAddress;
    /**
     * 1 when shurenradio is checked, 2 when qitaradio is. It keeps its previous value (0 at first)
     * if neither is checked, and is sent as lnformationChannel.
     */
    private int recommend;
    private RadioButton shurenradio, qitaradio;
    private EditText serviceidcard;
    private String doctorcard;
    private OkHttpClient client = new OkHttpClient();
    /**
     * Shared form builder. onActivityResult appends image parts to it, and initRequest replaces it
     * with a fresh one before each submission.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder()
            .setType(MultipartBody.FORM);
    String id = VolleyVO.accountData.get("uid");
    private VolleyVO volleyVO;
    private HashMap<String, String> map;
    private int doctorsex;
    /**
     * Review status from the "States" extra. The default 100 matches neither case in showDialog,
     * so no dialog appears.
     */
    private int states;
    private String object;
    private CheckBox serviceProtocol;
    private File anfile;
    private Map<String, String> mapx;
    private TextView userAgreement;
    private TextView serviceAgreement;
    ActionBar ab;
    private String serviceAgreementUrl;
    private String userAgreementUrl;
    List<String> typeName;
    RecyclerView recyclerView;
    SelectAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_service_recruit);
        ImageView imageView = (ImageView) this.findViewById(R.id.sort_back);
        TextView top_name = (TextView) this.findViewById(R.id.sorttop_name);
        // The "titleName" extra must be present, because replace is called on it directly. The
        // result becomes the page title, with part of the incoming text replaced by "健康体检".
        top_name.setText(getIntent().getStringExtra("titleName").replace(" \uFF1A","健康体检"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        QMUIStatusBarHelper.setStatusBarLightMode(HealthyRecruitActivity.this);



        recyclerView = findViewById(R.id.servierec);
        // states and object must be read before showDialog, which branches on them.
        states = getIntent().getIntExtra("States", 100);
        object = getIntent().getStringExtra("object");
        showDialog();

        typeName = new ArrayList<>();
        // The empty list above is replaced right away, and this extra may be null, hence the check
        // below.
        typeName = getIntent().getStringArrayListExtra("typeName");
        if (typeName != null && typeName.size() > 0) {
            // ab is assigned in the same branch that creates the adapter, and
            // SelectAdapter.updateDataSet uses it for its title.
            ab = getSupportActionBar();
            // Two-column grid of checkable labels.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new SelectAdapter((ArrayList<String>) typeName);
            recyclerView.setAdapter(mAdapter);
        }
        anxn = true;
        volleyVO = new VolleyVO(this);
        // Runs after volleyVO is created. It wires the views and opens the preferences that
        // onResume reads.
        init();
    }

    private void init() {
        // onResume runs after onCreate, so recruit is set before its first read there.
        recruit = getSharedPreferences("recruit", Context.MODE_PRIVATE);
        findViewById(R.id.servicesubmit).setOnClickListener(this);

        // The zhengone view starts slot 1; its picked image is shown in guohuiimage.
        imageView = (ImageView) findViewById(R.id.zhengone);
        imageView.setOnClickListener(this);
        findViewById(R.id.servicesubmit);
        guohuiimage = (ImageView) findViewById(R.id.photozheng);
        renwuimage = (ImageView) findViewById(R.id.zhiphotoone);
        titleImg = (ImageView) findViewById(R.id.title_img);
        titleImg.setOnClickListener(this);


        // One Editor is reused for every write. commit writes synchronously, so the path is stored
        // before onResume reads it.
        edit = recruit.edit();
        servicephone = (EditText) findViewById(R.id.servicephone);
        servicename = (EditText) findViewById(R.id.servicename);
        servicecity = (EditText) findViewById(R.id.servicecity);
        serviceAddress = (EditText) findViewById(R.id.serviceaddress);
        shurenradio =(RadioButton) findViewById(R.id.shurenradio);
        qitaradio = (RadioButton)findViewById(R.id.qitaradio);
        serviceProtocol = (CheckBox) findViewById(R.id.service_protocol);
        serviceidcard = (EditText) findViewById(R.id.serviceidcard);
        zhione = (ImageView) findViewById(R.id.zhione);
        vocational_certificate = (ImageView) findViewById(R.id.vocational_certificate);
        vocational_certificate.setOnClickListener(this);
        //协议
        serviceAgreement = (TextView) findViewById(R.id.service_agreement);
        userAgreement = (TextView) findViewById(R.id.user_agreement);
        serviceAgreement.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        // Starts slot 2. zhiphotoone is the same view held in renwuimage.
        findViewById(R.id.zhiphotoone).setOnClickListener(this);
    }



    //弹窗审核
    public void showDialog() {
        // 0 means the application is pending: the dialog's only button closes the page. -1 means
        // it was rejected: the dialog shows the server reason from "object", or a default message
        // when that extra is absent.
        if (states == 0) {
            showCheck("审核中，预计三个工作日审核成功。");
        } else if (states == -1) {
            if (object != null){
                showCheNo(object);
            }else {
                showCheNo("审核不通过，请重新提交信息！");
            }
        }
    }

    /**
     * Not cancelable and not dismissable by an outside touch, so the button is the only exit, and
     * it finishes the activity.
     */
    private void showCheck(String str) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(str)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * The rejection dialog only dismisses itself and leaves the form open, so the user can fill it
     * in again and resubmit.
     */
    private void showCheNo(String str) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("抱歉，您的审核未通过！")
                .setMessage(str)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from the camera or gallery, onActivityResult runs before onResume,
        // so the path just committed is displayed. Only the current slot's key is read. Earlier
        // slots' keys were cleared by later writes, but their views keep the images already
        // loaded. Example: picking slot 1 and then slot 3 leaves only "ac" stored, while
        // guohuiimage still shows the slot 1 image.
        switch (xnl) {
            case 1: {
                String dx = recruit.getString("dx", "");
                // An empty value, such as after a cancelled gallery pick cleared the preferences,
                // loads nothing and leaves the view as it was.
                if (!"".equals(dx.trim())) {
                    Glide.with(this).load(dx).into(guohuiimage);
                }
                break;
            }
            case 2: {
                String xd = recruit.getString("xd", "");
                if (!"".equals(xd.trim())) {
                    Glide.with(this).load(xd).into(zhione);
                }
                break;
            }
            case 3: {
                String ac = recruit.getString("ac", "");
                if (!"".equals(ac.trim())) {
                    Glide.with(this).load(ac).into(vocational_certificate);
                }
                break;
            }
            case 5: {
                String title = recruit.getString("title", "");
                if (!"".equals(title.trim())) {
                    Glide.with(this).load(title).into(titleImg);
                }
                break;
            }

        }
    }

    /**
     * 创建文件夹
     */
    private void createDirectory() {
        // App-specific external Movies directory with a kinfelive subfolder. It must exist before
        // the camera is asked to write its output file there.
        File outDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
    }

    private void doCamera() {
        createDirectory();
        // Timestamped name kept in a field, so the camera result can rebuild the same path.
        takename = "/" + System.currentTimeMillis();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri u = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
        camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(camera, MY_CAMERA);
    }

    //图片选择 弹框
    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        //设置PopupWindow的长宽
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either button clears anxn, which unlocks gallery results for slots 1 and 2.
                anxn = false;
                // Only CAMERA is checked here, but the request below asks for camera and both
                // storage permissions. The popup stays open until onRequestPermissionsResult
                // dismisses it.
                boolean b = OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA},
                        HealthyRecruitActivity.this);
                if (b) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(HealthyRecruitActivity.this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, // 文件读写权限
                            },
                            MY_PERMISSION_REQUEST_CODE);
                }
            }
        });
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anxn = false;
                boolean b = OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE // 文件读写权限
                }, HealthyRecruitActivity.this);
                if (b) {
                    openImage();
                    popupWindow.dismiss();
                } else {
                    // For the gallery, the popup is dismissed at once. The rest happens under
                    // request code 1101.
                    ActivityCompat.requestPermissions(HealthyRecruitActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,  // 文件读写权限
                            },
                            1101);
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(io.rong.sight.R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Restores full window opacity however the popup closes: button, outside touch or cancel.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // Dims the activity window to half opacity while the popup is shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.update();
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断请求码,处理逻辑
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            //遍历grantResults数组
            //如果拒绝其中一个权限则为false;
            boolean b = true;
            // Any single denial makes b false. An empty grantResults array leaves b true, so the
            // action goes ahead as if granted.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    b = false;
                    break;
                }
            }
            if (b) {
                // After a grant, the camera opens straight away without another tap, and the
                // still-open popup is closed.
                doCamera();
                popupWindow.dismiss();
            } else {
                //申请失败
                openAppDetails("相机，文件储存");
                popupWindow.dismiss();
            }
        }
        // On the gallery path the popup is already closed, so only the picker or the settings
        // dialog follows.
        if (requestCode == 1101) {
            //遍历grantResults数组
            //如果拒绝其中一个权限则为false;
            boolean b = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    b = false;
                    break;
                }
            }
            if (b) {
                openImage();
            } else {
                //申请失败
                openAppDetails("文件储存");
            }
        }
    }

    /**
     * 打开APP的详情设置
     */
    private void openAppDetails(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要访问 “" + s + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens this app's system details page through a "package:" Uri. The flags launch
                // it in a separate task that is kept out of history and recents.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Cancel only closes the dialog, and no image is taken.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MAP_DEPOT) {
            if (resultCode == RESULT_OK) {
                String[] proj = {MediaStore.Images.Media.DATA};
                // Resolves the picked content Uri to a file path by reading the DATA column of the
                // first row.
                Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                String column = MediaStore.Images.Media.DATA;
                int column_index = cursor.getColumnIndexOrThrow(column);
                cursor.moveToFirst();
                // path1 is the original path. The slot File gets a compressed copy, while
                // preferences keep path1 for display.
                path1 = cursor.getString(column_index);
                // Slots 1 and 2 need anxn to be false; slots 3 and 5 do not. Each pick adds
                // another form part to the shared builder. initRequest starts it again from the
                // latest image of each slot.
                if (xnl == 1 && !anxn) {
                    identityP = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, path1));
                    builder.addFormDataPart("licensePositiveFile", identityP.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityP));
                    edit.clear();
                    edit.putString("dx", path1);
                    edit.commit();
                } else if (xnl == 2 && !anxn) {
                    identityB = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, path1));
                    builder.addFormDataPart("hygieneLicenseFile", identityB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityB));
                    edit.clear();
                    edit.putString("xd", path1);
                    edit.commit();
                } else if (xnl == 3) {
                    qualifications = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, path1));
                    builder.addFormDataPart("qualificationsPositiveFile", qualifications.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    edit.clear();
                    edit.putString("ac", path1);
                    edit.commit();
                } else if (xnl == 5) {
                    titleImgFile = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, path1));
                    builder.addFormDataPart("identityPositiveFile", titleImgFile.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, titleImgFile));
                    edit.clear();
                    edit.putString("title", path1);
                    edit.commit();
                }
            } else {
                edit.clear();
                edit.commit();
            }

        } else if (requestCode == MY_CAMERA) {
            if (resultCode == RESULT_OK) {//如果照相成功的话 就对文件进行操作
                // compressImage returns a path that is wrapped in a File. Its path, not the slot
                // File's, is stored in preferences below.
                temp = new File(BitmapUtil.compressImage(
                        HealthyRecruitActivity.this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")
                );
                Log.d("zdxnl", "onActivityResult: " + temp);
                String path = temp.getPath();
                if (xnl == 1) {
                    // compressImage is called again on the same capture, so the slot File and the
                    // stored preference path come from separate calls.
                    identityP = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("licensePositiveFile", identityP.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityP));
                    // Base64 of the uncompressed capture is put in mapKeyValue under a per-slot
                    // key: identityP, identityB or qualificationsP. Slot 5 adds no entry.
                    String candid = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("identityP", candid);
                    edit.clear();
                    edit.putString("dx", path);
                    edit.commit();
                } else if (xnl == 2) {
                    identityB = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("hygieneLicenseFile", identityB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityB));
                    String hukoubook = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("identityB", hukoubook);
                    edit.clear();
                    edit.putString("xd", path);
                    edit.commit();
                } else if (xnl == 3) {
                    qualifications = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("qualificationsPositiveFile", qualifications.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    String qualificationsP = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    mapKeyValue.put("qualificationsP", qualificationsP);
                    edit.clear();
                    edit.putString("ac", path);
                    edit.commit();
                } else if (xnl == 5) {
                    titleImgFile = new File(BitmapUtil.compressImage(HealthyRecruitActivity.this, getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("identityPositiveFile", titleImgFile.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, titleImgFile));
                    edit.clear();
                    edit.putString("title", path);
                    edit.commit();
                }
                Log.d("zdxnl", "onActivityResult: " + mapKeyValue.toString());
            }
        }
        // The superclass is called after the local handling, whichever request code arrived.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 选图
    private void openImage() {
        createDirectory();
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, MAP_DEPOT);
    }

    //调用照相机返回图片文件
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog if the page is destroyed while it is still showing, so its
        // window is not leaked.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The four image cases differ only in the slot number they store before opening the popup.
        switch (v.getId()) {
            case R.id.zhengone:
                xnl = 1;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.servicesubmit:
                // The loading dialog opens only when every check passes. On success checkOk's
                // button closes it; after a failure the activity finishes and onDestroy closes it.
                if (checkInput()) {
                    tipDialog = DialogMsg.showDialogLoad(HealthyRecruitActivity.this, "正在加载");
                    tipDialog.show();
                    initRequest();
                }
                // checkInput assigns doctorphone before any of its returns, so it is non-null here
                // even when validation fails.
                Log.e("list", "------" + doctorphone.length());
                break;
            case R.id.title_img:
                xnl = 5;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhiphotoone:
                xnl = 2;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.vocational_certificate:
                xnl = 3;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.user_agreement:
                userAgreementUrl = getIntent().getStringExtra("userAgreement");
                serviceAgreementUrl = getIntent().getStringExtra("serviceAgreement");
                // Both agreement links open NoticeWebViewActivity with a URL taken from this
                // activity's own intent extras.
                Intent mIntent2 = new Intent(getApplication(), NoticeWebViewActivity.class);
                mIntent2.putExtra("NoticeUrl", getIntent().getStringExtra("userAgreement"));
                mIntent2.putExtra("NoticeName", "用户协议");
                startActivity(mIntent2);

                break;
            case R.id.service_agreement:
                Intent mIntent4 = new Intent(getApplication(), NoticeWebViewActivity.class);
                mIntent4.putExtra("NoticeUrl", getIntent().getStringExtra("serviceAgreement"));
                mIntent4.putExtra("NoticeName", "服务协议");
                startActivity(mIntent4);
                break;
        }
    }


    /**
     * 验证
     */
    public boolean checkInput() {
        // recommend is derived before validation, so it is updated even when a check later fails.
        if (shurenradio.isChecked()) {
            recommend = 1;
        } else if (qitaradio.isChecked()) {
            recommend = 2;
        }
        doctorname = servicename.getText().toString();
        doctorphone = servicephone.getText().toString();
        doctorcity = servicecity.getText().toString();
        doctorcard = serviceidcard.getText().toString();
        doctoraddress = serviceAddress.getText().toString();
        // The head image is checked first and must exist on disk. Checks stop at the first
        // failure, so with no head image and an empty name only the head image toast appears.
        if (titleImgFile == null || !titleImgFile.exists()) {
            Toast.makeText(HealthyRecruitActivity.this, "请选择头像图片", Toast.LENGTH_LONG).show();
            return false;
        } else {
            // Name and phone are compared untrimmed, while city, address and license number are
            // trimmed first. A name of spaces passes, but a city of spaces fails.
            if (doctorname.equals("")) {
                Toast.makeText(HealthyRecruitActivity.this, "企业名称不能为空", Toast.LENGTH_LONG).show();
                return false;
            }
            if (doctorphone.equals("")) {
                Toast.makeText(HealthyRecruitActivity.this, "联系电话不能为空", Toast.LENGTH_LONG).show();
                return false;
            }
            if (doctorcity.trim().equals("")) {
                Toast.makeText(HealthyRecruitActivity.this, "城市不能为空", Toast.LENGTH_LONG).show();
                return false;
            }

            if (serviceAddress.getText().toString().trim().equals("")) {
                Toast.makeText(HealthyRecruitActivity.this, "详细地址不能为空", Toast.LENGTH_LONG).show();
                return false;
            }
            if ("".equals(doctorcard.trim())) {
                Toast.makeText(HealthyRecruitActivity.this, "请输入正确营业执照号", Toast.LENGTH_LONG).show();
                return false;
            }
            // Only null is tested for these two slot Files. Slot 2 (identityB) is not required.
            if (identityP == null) {
                Toast.makeText(HealthyRecruitActivity.this, "请选择正面营业执照照片", Toast.LENGTH_LONG).show();
                return false;
            }
            if (qualifications == null) {
                Toast.makeText(HealthyRecruitActivity.this, "请选择医疗卫生许可照片", Toast.LENGTH_LONG).show();
                return false;
            }
            // Consent to the agreement is checked last.
            if (!serviceProtocol.isChecked()) {
                Toast.makeText(HealthyRecruitActivity.this, "请勾选用户协议", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the static VolleyVO.sip from the ip string resource on every start.
        VolleyVO.sip = getResources().getString(R.string.ip);
    }

    /**
     * Created during construction on the main thread, so messages run on the main looper. OkHttp's
     * callbacks post here because they cannot touch views from their own thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Ignores results that arrive after the activity has begun finishing or is destroyed.
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            if (msg.what == 1) {
                checkOk("提交成功，等待管理员审核！");
            } else if (msg.what == 2) {
                // Failure shows a toast and closes the page. onDestroy then dismisses the loading
                // dialog.
                Toast.makeText(HealthyRecruitActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
    });

    private void addPhotoPart(String name, File file) {
        // A null File is skipped, so an unused optional slot sends no part.
        if (file != null) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
    }

    private void initRequest() {
        // The text fields follow the latest image of each slot.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each slot contributes at most one file part, taken from its latest File.
        addPhotoPart("licensePositiveFile", identityP);
        addPhotoPart("hygieneLicenseFile", identityB);
        addPhotoPart("qualificationsPositiveFile", qualifications);
        addPhotoPart("identityPositiveFile", titleImgFile);
        // The user id is read from account data at submission time.
        builder.addFormDataPart("userID", VolleyVO.getAccountData(HealthyRecruitActivity.this).get("uid"));
        builder.addFormDataPart("userName", doctorname);
        // recommend is sent as a string; for example 1 becomes "1".
        builder.addFormDataPart("lnformationChannel", recommend + "");
        builder.addFormDataPart("handMedicalUserCity", doctorcity);
        // The license number from serviceidcard is sent as a text part under licensePositiveFile,
        // the same name used by the slot 1 file part above.
        builder.addFormDataPart("licensePositiveFile", doctorcard);
        builder.addFormDataPart("handMedicalUserAddress", doctoraddress);
        builder.addFormDataPart("handMedicalContactNumber", doctorphone);
        // handMedicalID comes from the "oralId" extra and is "0" if that extra is absent.
        builder.addFormDataPart("handMedicalID", getIntent().getIntExtra("oralId", 0) + "");
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(volleyVO.ip + "/AppPhysical/addPhysicalExaminationUser")
                .post(requestBody)
                .build();
        // enqueue runs the call asynchronously, and both callbacks run off the main thread. That
        // is why they only post messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network or I/O failure reports what = 2, the same as a rejected body.
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The whole body is read as a string before it is compared.
                String string = response.body().string();
                // Only the exact body "1" counts as success. Any other body posts the failure message.
                if (string.equals("1")) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Filled in the camera branch of onActivityResult with Base64 images keyed by slot name.
     */
    private Map<String, String> mapKeyValue = new HashMap<>();

    /**
     * 提交注册后弹窗
     */
    private void checkOk(String str) {
        // Not cancelable. Its button closes itself and the loading dialog, then finishes the
        // activity.
        new QMUIDialog.MessageDialogBuilder(HealthyRecruitActivity.this)
                .setMessage(str)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        tipDialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }


    /**
     * Grid adapter of checkable labels from typeName. Selection is stored by position in a
     * SparseBooleanArray, apart from the views, so recycled holders are rebound to the right
     * state.
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<String> mList = new ArrayList<>();
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
        private boolean mIsSelectable = false;

        /**
         * Rejects null. The list reference is kept as given, not copied.
         */
        public SelectAdapter(ArrayList<String> model) {
            if (model == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }
            mList = model;
        }

        /**
         * Swaps the list and drops every selection, then resets the action bar title to a count of
         * 0.
         */
        public void updateDataSet(ArrayList<String> list) {
            mList = list;
            mSelectedPositions = new SparseBooleanArray();
            ab.setTitle("已选择" + 0 + "项");
        }

        /**
         * Returns the checked labels in list order. For example, with [A, B, C] and positions 0
         * and 2 checked, it returns [A, C].
         */
        public ArrayList<String> getSelectedItem() {
            ArrayList<String> select = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i)) {
                    select.add(mList.get(i));
                }
            }
            return select;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_layout, parent, false);
            ListItemViewHolder listPairItemViewHolder = new ListItemViewHolder(layoutView);
            return listPairItemViewHolder;
        }

        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            // Positions never set read as false, so new items start unchecked.
            return mSelectedPositions.get(position);
        }

        private boolean isSelectable() {
            return mIsSelectable;
        }

        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ListItemViewHolder mHolder = (ListItemViewHolder) holder;
            mHolder.mainTitle.setText(mList.get(position));
            // The checkbox is rebound from the stored state on every bind, because a recycled view
            // may carry another row's check.
            mHolder.checkBox.setChecked(isItemChecked(position));
            mHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the checkbox already toggles its own display, so only the stored
                    // state is flipped, with no rebind.
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                }
            });

            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                    // A tap on the row flips the stored state and rebinds the row so the checkbox
                    // shows it.
                    notifyItemChanged(position);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, which updateDataSet allows.
            return (mList == null) ? 0 : mList.size();
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            TextView mainTitle;
            CheckBox checkBox;

            ListItemViewHolder(View itemView) {
                super(itemView);
                // Looks up the label and checkbox inside the inflated item_check_layout row.
                mainTitle = (TextView) itemView.findViewById(butterknife.R.id.text);
                checkBox = (CheckBox) itemView.findViewById(R.id.select_checkbox);
            }
        }


    }
}
