/*
 * Lets the user edit a group's name, brief and avatar, then saves them through the
 * updateGroupNameById endpoint for the group id passed in as targetId. The avatar path runs from a
 * bottom popup, through a permission check, to either the camera (file named by takename) or the
 * gallery picker. onActivityResult compresses the chosen image and excuteNetList uploads it,
 * storing the returned path in imageUrl and showing it. The submit button sends imageUrl with the
 * edited text, so a new avatar is only included once its upload has returned. takename is kept in
 * the saved instance state because the camera result can arrive after the activity has been
 * rebuilt.
 */
package com.dt.medical.im.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupModifyInformationActivity extends BaseActivity {
    private ImageView mBack;
    private ImageView mSubmit;
    private RelativeLayout mRelative;
    private ImageView mImage;
    private TextView mText;
    private EditText mGroupName;
    private EditText mGroupBrief;
    private String targetId;
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int MAP_DEPOT = 10;
    private static final int MY_CAMERA = 111;
    /**
     * Camera file name stem, "/" plus the launch time in milliseconds; set by doCamera and read
     * back in onActivityResult to rebuild the same path.
     */
    private String takename;
    /**
     * Uncompressed camera output, located again from takename when the camera returns.
     */
    private File temp;
    /**
     * Last compressed image handed to the uploader.
     */
    private File file;
    /**
     * Server-relative path returned by the image upload; it stays null until an upload succeeds
     * and is sent as the group image on submit.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_modify_information);
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("targetId");
        }
        // Restores takename so a camera result delivered to a recreated activity still finds the
        // photo file.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
        }
        initView();
        // initView must run first, because the listeners attached here use the views it looks up.
        initData();
        initPhotoError();
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takename", takename);
    }

    private void initData() {
        mGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only the icon changes here; the click listener below submits whether or not the name
            // is empty.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    mSubmit.setImageResource(R.drawable.wanchen);
                } else {
                    mSubmit.setImageResource(R.drawable.complete);
                }
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                excutNet();
            }
        });
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow();
            }
        });
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mRelative = (RelativeLayout) findViewById(R.id.relative);
        mImage = (ImageView) findViewById(R.id.image);
        mText = (TextView) findViewById(R.id.text);
        mGroupName = (EditText) findViewById(R.id.group_name);
        mGroupBrief = (EditText) findViewById(R.id.group_brief);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends id, brief, image path and name in one request, passing the brief together with whether
     * it is non-empty. Only a status code of 200 shows the success toast and closes the screen;
     * for any other code this callback does nothing.
     */
    private void excutNet() {
        NetUtils.Load().setUrl("AppRongYunController/updateGroupNameById").
                setNetData("rongyunGroupId", targetId).
                setNetData("rongyunGroupText", mGroupBrief.getText().toString(), !TextUtils.isEmpty(mGroupBrief.getText().toString())).
                setNetData("rongyunGroupImg", imageUrl).
                setNetData("rongyunGroupName", mGroupName.getText().toString()).
                setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode() == 200) {
                            ToastUtil.toastLongMessage("修改成功");
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }

    /*popWindow*/


    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        //设置popwindow如果点击外面区域，便关闭。
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the outside-touch setting below takes effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A freshly inflated layout serves only as the view passed to showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        View btnCrema = contentView.findViewById(R.id.bt_change);
        btnCrema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only CAMERA is checked, but the request below asks for camera and both storage
                // permissions; when the check fails the popup stays open.
                if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA}, GroupModifyInformationActivity.this)) {
                    doCamera();
                    popupWindow.dismiss();

                } else {
                    ActivityCompat.requestPermissions(GroupModifyInformationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000
                    );
                }

            }
        });
        View btnImage = contentView.findViewById(R.id.bt_message);

        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, GroupModifyInformationActivity.this)) {
                    openImage();
                    popupWindow.dismiss();
                } else {


                    // Code 1101 is answered in onRequestPermissionsResult, which opens the gallery
                    // once both permissions are granted.
                    ActivityCompat.requestPermissions(GroupModifyInformationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1101);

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
        // Restores full window opacity however the popup closes, undoing the 0.5 dim applied just
        // before it is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.update();
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /*打开拍照界面*/
    private void doCamera() {
//相机使用存储卡
        createDirectory();
        // Example: a launch at 1234 ms gives takename "/1234" and the file <external
        // files>/Movies/kinfelive//1234.png; java.io.File collapses the doubled slash.
        takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes the photo to this Uri, so createDirectory must already have made
        // the folder, and the path must match the one rebuilt in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }

    /**
     * 创建地址
     */
    private void createDirectory() {
        // The same folder doCamera writes into; mkdirs also creates any missing parent folders.
        String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive" + "/";

        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * 打开图库
     */
    private void openImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back in onActivityResult under MAP_DEPOT.
        startActivityForResult(intent, MAP_DEPOT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the gallery request is answered here. An empty grantResults array leaves
        // isAllGranted true and so also opens the gallery.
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
                // 如果所有的权限都授予了, 则打开图库
                openImage();
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                openAppDetails("内部储存");
            }
        }
    }


    /**
     * Shows a dialog naming the needed permission. The positive button opens this app's system
     * settings page in a new task kept out of history and recents; the cancel button only closes
     * the dialog.
     */
    private void openAppDetails(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + name + "”，请到 “应用信息 -> 权限” 中授予！");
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


    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
    /*拍照之后回执*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {
                    // Resolves the picked content Uri to a file path through the DATA column; a
                    // missing cursor or a null path stops with a failure toast before any upload.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
                    if (actualimagecursor == null) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        break;
                    }
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    Log.e("TAG", "onActivityResult: " + img_path);
                    if (img_path == null) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        break;
                    }
                    File file1 = new File(img_path);
                    // The compressed copy is uploaded, not the original file.
                    file = CompressHelper.getDefault(this).compressToFile(file1);
                    excuteNetList(file);
                }
                break;
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Rebuilds doCamera's output path from takename; the photo is found by this
                    // path, not through the returned data.
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    Log.d("zdxnl", "onActivityResult: " + temp);
                    file = CompressHelper.getDefault(this).compressToFile(temp);
                    excuteNetList(file);
                }
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /*上传网络*/
    private void excuteNetList(File file) {
        // Uploads the file with a target folder parameter. The response's content field holds the
        // stored path, which is kept in imageUrl and shown in mImage after the server address from
        // VolleyVO.getsIp. A JSON parse failure shows the failure toast and leaves imageUrl as it
        // was.
        NetUtils.Load().setUrl("appImageUpload/imageUpload")
                .setNetData("url", "/content/img/GroupImg/").setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse baseResponse) {
                JSONObject json = null;
                try {
                    json = new JSONObject(baseResponse.getJson());
                    String result = json.getString("content");
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                    }
                    imageUrl = result;
                    Glide.with(GroupModifyInformationActivity.this).load(VolleyVO.getsIp(GroupModifyInformationActivity.this) + imageUrl).into(mImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.toastShortMessage("上传失败，请稍后再试");
                }
            }

        }).UpLoadData(this, file);
    }
}
