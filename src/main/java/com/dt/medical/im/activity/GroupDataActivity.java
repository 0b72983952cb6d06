/*
 * Lets the user change a chat group's picture and introduction. A bottom pop-up offers the camera
 * or the gallery, and the chosen image is compressed and uploaded. The URL the server returns is
 * kept in imageUrl. Tapping the back arrow sends the group id from SPConfig, the introduction text
 * and imageUrl to the group update endpoint, and closes the screen on a 200 reply. Camera and
 * storage permissions are checked before either source opens, and takename is saved with the
 * instance state because onActivityResult rebuilds the photo path from it.
 */
package com.dt.medical.im.activity;

import android.Manifest;
import android.app.Activity;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.dt.kinfelive.R;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDataActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private RelativeLayout mRelative1;
    private RelativeLayout mRelative2;
    private RelativeLayout mRelative3;
    private EditText mEtIntroduce;
    private static final int MY_CAMERA=111;/**拍照对应的requestcode**/
    private static final int MAP_DEPOT = 10;
    private String takename;/**拍照的照片名字,就是当前的时间**/
    /**
     * Compressed copy of the last chosen image; this is the file handed to excuteNetList.
     */
    private File file;
    /**
     * Camera output path, rebuilt from takename when the camera returns.
     */
    private File temp;
    /**
     * URL returned by excuteNetList. It is null until an upload reply arrives and is sent as
     * rongyunGroupImg by excutNet.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_data);
        // Restores the camera file name when the activity was destroyed while the camera app was
        // in front, so the MY_CAMERA branch of onActivityResult can still find the photo.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
        }
        initView();
        initPhotoError();
        initdata();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takename", takename);
    }

    private void initdata() {
        mRelative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mSubmit = findViewById(R.id.submit);
        // The back arrow submits the changes rather than only closing; the screen closes only from
        // the success callback.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excutNet();
            }
        });
        mRelative1 = findViewById(R.id.relative1);
        mRelative2 = findViewById(R.id.relative2);
        mRelative3 = findViewById(R.id.relative3);
        mEtIntroduce = findViewById(R.id.et_introduce);
    }

    private void excutNet() {
        // The introduction is sent together with its non-empty check as the third argument.
        // imageUrl is sent as is, so it is null when no upload has succeeded.
        NetUtils.Load().setUrl("AppRongYunController/updateGroupNameById")
                .setNetData("rongyunGroupId",SPConfig.RongyunId)
                .setNetData("rongyunGroupText",mEtIntroduce.getText().toString(),!TextUtils.isEmpty(mEtIntroduce.getText().toString()))
                .setNetData("rongyunGroupImg",imageUrl).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse from) {
                // Any other status code leaves the screen open with no message.
                if (from.getStautscode() == 200) {
                    ToastUtil.toastLongMessage("修改成功");
                    GroupDataActivity.this.finish();
                }
            }
        }).LoadNetData(GroupDataActivity.this);
    }

    private void showPopWindow() {
        View takePhoto = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        // The last constructor argument makes the pop-up focusable; width and height are then
        // widened to fill the screen.
        final PopupWindow popupWindow = new PopupWindow(takePhoto, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(takePhoto);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable lets a touch outside the content
        // dismiss the pop-up.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());   /**设置好参数之后再show**/
        popupWindow.setOutsideTouchable(true);
        // Inflated only to serve as the parent view passed to showAtLocation.
        View view = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        takePhoto.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the camera is already allowed, it opens at once and the pop-up closes.
                // Otherwise camera and storage access is requested under code 10000 and the pop-up
                // stays open.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA       }, GroupDataActivity.this)) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(GroupDataActivity.this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
                }
            }
        });

        takePhoto.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With storage access the gallery opens at once. Otherwise the request uses code
                // 1101, whose result opens the gallery in onRequestPermissionsResult, and the
                // pop-up closes either way.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, GroupDataActivity.this)) {
                    openImage();
                    popupWindow.dismiss();
                } else {
                    //进行申请权限，成功调用openImage()
                    ActivityCompat.requestPermissions(GroupDataActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1101);
                    popupWindow.dismiss();

                }
            }
        });

        takePhoto.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Every dismissal, by button or by outside touch, passes here, so the dimming set below is
        // always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);/**背景色完全显示**/
            }
        });
        // Dims the activity to half opacity while the pop-up is showing.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);/**设置半透明**/
        popupWindow.update();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择性拍照跳转到摄像机界面，点击完成返回到当前界面，并获取相应的结果
     */
    private void doCamera() {
        /**首先创建相应存放的目录**/
        createDirectory();
        // A leading slash plus the current milliseconds, so "/12345" gives the file
        // kinfelive//12345.png under the app's Movies folder; onActivityResult builds the same
        // path from it.
        takename ="/" + System.currentTimeMillis();
        /**使用隐式意图，调用拍照工具**/
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        /**创建文件名字就是当前的时间**/
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/"+takename+".png")));
        // The result comes back to onActivityResult under MY_CAMERA.
        startActivityForResult(intent, MY_CAMERA);
    }

    /**创建目录**/
    private void createDirectory() {
        // App-specific external Movies directory plus kinfelive. mkdirs also creates missing
        // parents, so the folder exists before the camera writes into it.
        String ACTIVITY = getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/";
        File f = new File(ACTIVITY);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    private void openImage() {
        // Gallery picker limited to image types; the chosen item comes back to onActivityResult
        // under MAP_DEPOT.
        Intent img = new Intent(Intent.ACTION_PICK, null);
        img.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(img, MAP_DEPOT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays true unless some result is not granted, so an empty results array also counts as
        // granted.
        boolean all = true;
        if (requestCode == 1101) {
            for (int a : grantResults) {
                if (a != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    break;
                }
            }
            if (all) {
                openImage();
            } else {
                // Any refusal shows the dialog pointing to app settings instead of asking again.
                openAppDetails("内部储存");
            }
        }


    }

    /**
     * Shows a dialog naming the needed permission. Its positive button opens this app's detail
     * page in system settings, in a new task kept out of history and recents; cancel just closes
     * the dialog.
     */
    private void openAppDetails(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + permission + "”，请到 “应用信息 -> 权限” 中授予！");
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
        //解决拍照时文件Uri的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case MAP_DEPOT:
                if (resultCode == Activity.RESULT_OK) {
                    // Resolves the picked content Uri to a file path through the DATA column;
                    // managedQuery leaves the cursor's lifecycle to the activity.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(data.getData(), proj, null, null,
                            null);
                    // A null cursor or a null path ends the branch with a failure message and no
                    // upload.
                    if (cursor == null) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        break;
                    }
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read, since the picked Uri names a single image.
                    cursor.moveToFirst();
                    String path = cursor.getString(column_index);
                    Log.e("TAG", "onActivityResult: "+path );
                    if (path == null) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        break;
                    }
                    // Only the compressed copy is uploaded.
                    file = CompressHelper.getDefault(this).compressToFile(new File(path));
                    excuteNetList(file);
                }
                break;
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Relies on takename set by doCamera or restored in onCreate; the path matches
                    // the EXTRA_OUTPUT given to the camera.
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/"+takename+".png");
                    Log.d("zdxnl", "onActivityResult: "+temp );
                    file = CompressHelper.getDefault(this).compressToFile(temp);
                    excuteNetList(file);
                }
                break;
            default:
                break;
        }

        // super runs after the switch, including for request codes the switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void excuteNetList(File file) {
        // Uploads the file with the target folder "/content/img/GroupImg/" and reads the stored
        // image's URL from the reply's content field.
        NetUtils.Load().setUrl("appImageUpload/imageUpload")
                .setNetData("url","/content/img/GroupImg/").setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse from) {
                try {
                    JSONObject jsonObject = new JSONObject(from.getJson());
                    String data = jsonObject.getString("content");

                    // An empty content shows a failure message but is still stored, replacing any
                    // earlier imageUrl.
                    if (TextUtils.isEmpty(data)) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                    }
                    imageUrl = data;
                } catch (JSONException e) {
                    // On a reply without a content field a failure message is shown and
                    // imageUrl keeps its earlier value.
                    e.printStackTrace();
                    ToastUtil.toastShortMessage("上传失败，请稍后再试");
                }
            }
        }).UpLoadData(this,file);
    }
}
