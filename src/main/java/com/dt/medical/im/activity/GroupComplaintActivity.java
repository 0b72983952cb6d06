/*
 * Builds a two-step report form for a chat group. On start it fetches the report reasons. Picking
 * one hides the list, shows the form and records the row position as the reason id. Pictures come
 * from the camera or the gallery through a popup; each is compressed and uploaded, and the
 * returned server path is added to imageData, which also feeds the three-column thumbnail grid.
 * Submitting joins the grid's paths with commas and posts them with the reason, the text, the
 * group id from the launching Intent and the user's uid, closing on status 200.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.adapter.GroupComplaintImageListAdapter;
import com.dt.medical.im.adapter.GroupComplaintListAdapter;
import com.dt.medical.im.bean.GroupComplaintListBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupComplaintActivity extends BaseActivity {


    private ImageView mBack;
    private ImageView mSubmit;
    private RecyclerView mSuperRecycler;
    private TextView mTitle;
    private RecyclerView mSuperRecycler1;
    private ImageView mImageStubim;
    private EditText mEtContent;
    private EditText mPhone;
    private Button mStubmit;
    private LinearLayout mLinear;
    private ScrollView mScroll;

    private GroupComplaintListAdapter groupComplaintListAdapter;
    private GroupComplaintImageListAdapter groupComplaintImageListAdapter;
    /**
     * Group being reported, taken from the launching Intent's targetId extra. It stays null if the
     * extra is absent.
     */
    private String targetId;
    /**
     * Adapter position of the chosen reason, sent as the reason id. It stays 0 until a reason row
     * is clicked.
     */
    private int rongyunGroupComplaintReasonid;
    /**
     * Rebuilt on each submit from the grid's paths, each followed by a comma. For example, paths a
     * and b give "a,b," with the trailing comma kept.
     */
    private StringBuffer stringBuffer;
    /**
     * Server paths of uploaded images in upload order. After each upload this same list is handed
     * to the grid adapter.
     */
    private List<String> imageData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_complaint);
        // Restores the camera file name so a photo taken while the activity was recreated can
        // still be found in onActivityResult.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
        }
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("targetId");
        }

        initView();
        initPhotoError();

        QMUIStatusBarHelper.setStatusBarLightMode(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mSuperRecycler.setLayoutManager(linearLayoutManager);
        groupComplaintListAdapter = new GroupComplaintListAdapter(this);
        mSuperRecycler.setAdapter(groupComplaintListAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mSuperRecycler1.setLayoutManager(gridLayoutManager);
        groupComplaintImageListAdapter = new GroupComplaintImageListAdapter(this);
        mSuperRecycler1.setAdapter(groupComplaintImageListAdapter);

        groupComplaintListAdapter.setOnItemClickListener(new GroupComplaintListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String title) {
                mLinear.setVisibility(View.GONE);
                mScroll.setVisibility(View.VISIBLE);
                // The reason id is the row position, not a field from the fetched bean, so it
                // matches the server only while the reason list keeps its order.
                rongyunGroupComplaintReasonid = position;
                mTitle.setText("举报理由：" + title);
            }
        });


        // Fills the reason adapter when the response arrives; the click listener set above handles
        // rows from then on.
        excutNet();

        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file name across recreation; it pairs with the restore in
        // onCreate.
        outState.putString("takename", takename);
    }

    private void initData() {
        mImageStubim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });

        mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new buffer per tap, so a repeated submit does not carry paths from the
                // previous one.
                stringBuffer = new StringBuffer();
                List<String> datas = groupComplaintImageListAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    stringBuffer.append(datas.get(i).toString() + ",");
                }
                excutNetStubmit();
            }
        });
    }

    /**
     * Binds every view and the back button. It must run before onCreate configures the recycler
     * views and before initData attaches listeners.
     */
    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mTitle = (TextView) findViewById(R.id.title);
        mSuperRecycler1 = (RecyclerView) findViewById(R.id.super_recycler1);
        mImageStubim = (ImageView) findViewById(R.id.image_stubim);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mPhone = (EditText) findViewById(R.id.phone);
        mStubmit = (Button) findViewById(R.id.stubmit);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        mScroll = (ScrollView) findViewById(R.id.scroll);
    }

    private void excutNet() {
        NetUtils.Load()
                .setUrl("AppRongYunController/selectGroupComplaintList")
                .setCallBack(new NetDataBack<GroupComplaintListBean>() {
                    @Override
                    public void success(GroupComplaintListBean bean) {


                        // Reasons come from getBasicsClassifyList, and their positions become the
                        // reason ids sent on submit.
                        groupComplaintListAdapter.setData(bean.getBasicsClassifyList(), true);


                    }
                }).LoadNetData(GroupComplaintActivity.this);
    }

    private void excutNetStubmit() {
        // Reads stringBuffer, so it relies on the submit listener building it just before this
        // call. targetId and the uid go in as the reporting group and reporter.
        NetUtils.Load()
                .setUrl("AppRongYunController/addGroupComplaint")
                .setNetData("rongyunGroupComplaintUserid", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("rongyunGroupComplaintGroupid", targetId)
                .setNetData("rongyunGroupComplaintReasonid", rongyunGroupComplaintReasonid)
                .setNetData("rongyunGroupComplaintText", mEtContent.getText().toString(), !TextUtils.isEmpty(mEtContent.getText().toString()))
                .setNetData("rongyunGroupComplaintImgs", stringBuffer.toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * 相机
     */
    private void showPopWindow() {
        // The popup fills the whole screen, and the activity window behind it is dimmed to half
        // alpha until the popup is dismissed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);

        // rootView is only the anchor passed to showAtLocation. It is inflated but never attached
        // to the window.
        View rootView = LayoutInflater.from(this).inflate(R.layout.dxc, null);


        /**
         * 拍照
         */
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // age holds the number of uploaded images. The add-image button is hidden once
                // nine have been uploaded.
                age = imageData.size();
                // This check uses the count before the new picture is added, so the upload
                // callback repeats it with >= 9 after each image lands.
                if (age == 9) {
                    mImageStubim.setVisibility(View.GONE);
                }

                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.CAMERA
                };
                // 检查摄像头权限
                boolean checkResult = OtherUtil.checkPermissionAllGranted(PERMISSIONS_STORAGE, GroupComplaintActivity.this);
                // With camera permission already granted the camera opens at once. Otherwise the
                // popup stays open and camera plus storage are requested under code 10000.
                // onRequestPermissionsResult has no branch for that code, so the user taps again
                // after granting.
                if (checkResult) {
                    doCamera();
                    popupWindow.dismiss();
                    return;
                }

                ActivityCompat.requestPermissions(
                        GroupComplaintActivity.this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 10000
                );
            }
        });

        /**
         * 相册
         */
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                age = imageData.size();
                if (age == 9) {
                    mImageStubim.setVisibility(View.GONE);
                }
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };


                // 检查存储权限
                boolean checkResult = OtherUtil.checkPermissionAllGranted(PERMISSIONS_STORAGE, GroupComplaintActivity.this);
                // Unlike the camera branch, this one closes the popup either way. If the request
                // is granted later, code 1101 opens the gallery from onRequestPermissionsResult.
                if (!checkResult) {
                    // 去请求权限
                    ActivityCompat.requestPermissions(GroupComplaintActivity.this, PERMISSIONS_STORAGE, 1101);
                    popupWindow.dismiss();
                } else {
                    openImage();
                    popupWindow.dismiss();
                }

            }
        });

        /**
         * 取消
         */
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Restores full window alpha on every way out, including outside touches and the cancel
        // button.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });

        // Dims the activity behind the popup; the dismiss listener above undoes it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        popupWindow.update();

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    private File file;
    private File temp;
    private String takename;


    private void doCamera() {
        // Creates the folder first, since the camera app writes straight to the file named below.
        createDirectory();
        // takename begins with a slash and the folder path ends with one, so a name of /12345
        // gives .../kinfelive//12345.png. onActivityResult rebuilds the same string to find the
        // photo.
        takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        // takename is saved in onSaveInstanceState, so this path survives if the activity is
        // recreated while the camera app is open.
        startActivityForResult(intent, MY_CAMERA);
    }

    private void createDirectory() {
        // Doccamera and the MY_CAMERA result use this same folder, built from the app's external
        // movies directory plus kinfelive.
        String filePaht = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File file = new File(filePaht);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void openImage() {
        // Picking from the external images collection returns a content Uri, which
        // onActivityResult turns into a file path.
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getImage, MAP_DEPOT);
    }

    /**
     * 公共权限请求返回结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the gallery request 1101 is handled here; results for other codes only reach the
        // superclass.
        switch (requestCode) {
            case 1101:
                boolean isAllGranted = true;
                // An empty result array leaves isAllGranted true, so the gallery opens in that
                // case too.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    openImage();
                } else {
                    openAppDetails("内部储存");
                }
                break;
        }
    }

    /**
     * 打开 APP 的详情设置
     */
    private void openAppDetails(String message) {
        // The dialog's positive button opens the system app details screen so the permission can
        // be granted by hand. The negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        StringBuilder sb = new StringBuilder();
        sb.append("上传图片需要读取 ")
                .append("“")
                .append(message)
                .append("”")
                .append("，请到 “应用信息 -> 权限” 中授予！");
        builder.setMessage(sb.toString());
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // These flags open settings in its own task, which leaves no history or recents
                // entry once the user comes back.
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
     * Request codes that route results in onActivityResult: 10 for gallery picks and 111 for
     * camera shots.
     */
    private static final int MAP_DEPOT = 10;
    private static final int MY_CAMERA = 111;
    /**
     * Mirrors imageData.size(). It is refreshed before each pick and after each successful upload.
     */
    private int age = 0;

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MAP_DEPOT) {
            if (resultCode == RESULT_OK) {
                String path = "";
                String[] proj = {MediaStore.Images.Media.DATA};
                // Queries the DATA column, which holds the file path behind the picked Uri.
                // managedQuery ties the cursor to the activity's lifecycle.
                Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                if (cursor == null) {
                    ToastUtil.toastShortMessage("上传失败，请稍后再试");
                    return;
                }
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 将游标移至开头
                cursor.moveToFirst();
                // 根据列索引取值
                path = cursor.getString(column_index);
                Log.e("TAG", "onActivityResult: " + path);//取得图片路径
                // A null path ends here with a failure toast, before any compression or upload.
                if (path == null) {
                    ToastUtil.toastShortMessage("上传失败，请稍后再试");
                    return;
                }
                // Uploads the compressed copy returned by CompressHelper rather than the picked
                // original.
                file = CompressHelper.getDefault(this).compressToFile(new File(path));
                excuteNetList(file);

            }
        } else if (requestCode == MY_CAMERA) {
            if (resultCode == RESULT_OK) {
                // Rebuilds the exact path given to the camera in doCamera. This relies on takename
                // having been set there or restored in onCreate.
                temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                Log.d("zdxnl", "onActivityResult: " + temp);
                file = CompressHelper.getDefault(this).compressToFile(temp);
                excuteNetList(file);
            }
        }
        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取图片地址
     *
     * @param file
     */
    private void excuteNetList(File file) {
        // The target folder goes in the url field, and the response's content string is taken as
        // the stored image path.
        NetUtils.Load()
                .setUrl("appImageUpload/imageUpload")
                .setNetData("url", "/content/img/GroupComplain/")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getJson());
                            String content = jsonObject.getString("content");
                            // An empty path counts as a failure, and nothing is added to the grid.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastShortMessage("上传失败，请稍后再试");
                                return;
                            }
                            // The grid and counter change only after a successful upload, so a
                            // failed upload leaves both as they were.
                            imageData.add(content);
                            groupComplaintImageListAdapter.setData(imageData, true);
                            age = imageData.size();
                            // Uses >= 9 so the add button stays hidden even if a late upload
                            // pushes the count past nine.
                            if (age >= 9) {
                                mImageStubim.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        }

                    }
                }).UpLoadData(this, file);
    }
}
