/*
 * Lets a user write an evaluation with a star rating, text and photos, then posts it to the server
 * as a multipart form. Tapping the add-image view opens a bottom popup that starts the camera or
 * the gallery, asking for permissions first when needed. Each photo that comes back in
 * onActivityResult is appended as a file path to both fileList, which is uploaded, and mDatas,
 * which the grid adapter shows. Tapping the publish view runs sendMultipart, which compresses
 * every listed file and sends the form through OkHttp on a background thread. The network callback
 * reports back through handler, so the result toast is shown on the main thread.
 */
package com.dt.medical.healthy.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.adapter.UpCommmentImageAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.BitmapUtil;
import com.dt.medical.util.SPConfig;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as the click listener for the add-image and publish views, which initView registers; the
 * back arrow has its own listener.
 */
public class HealthyPostCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Supplies the server base address (ip) and the Volley queue that onStop clears.
     */
    private VolleyVO volleyVO;
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mImage;
    private TextView mContent;
    private SimpleRatingBar mRationgbar;
    private SimpleRatingBar mRationgbarNew;
    private EditText mNewContent;
    private RecyclerView mSuperRecycler;
    private ImageView mButImage;
    /**
     * Holds the paths that sendMultipart uploads; onActivityResult appends to it and to mDatas
     * together, so both lists hold the same paths in the same order.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Read from the launching intent, -1 when the extra is absent, and sent as the
     * handMedicalService field.
     */
    private int oralCavityId;
    private TextView mStart;
    /**
     * Set from takename when a camera shot succeeds; doCamera and onActivityResult build the same
     * path string, so takename must not change between the two.
     */
    private File temp;
    private String takename;
    /**
     * Request code that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int MY_CAMERA = 111;
    private static final int MAP_DEPOT = 10;
    private UpCommmentImageAdapter mAdapter;
    private List<String> mDatas = new ArrayList<>();
    /**
     * Content type given to every uploaded image part, whatever format the chosen file has.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private int ratings = 0;
    private String mPhoto = "";
    private StringBuffer stringBuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthypost_comment);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        volleyVO = new VolleyVO(this);

        // Must run before the grid setup below, because it is what assigns mSuperRecycler.
        initView();

        oralCavityId = getIntent().getIntExtra("oralCavityId", -1);
        initPhotoError();

        // Shows the chosen photos three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSuperRecycler.setLayoutManager(gridLayoutManager);
        mAdapter = new UpCommmentImageAdapter(this);
        mSuperRecycler.setAdapter(mAdapter);
        // Keeps the grid from taking nested scroll events, so it moves with the page that contains
        // it.
        mSuperRecycler.setNestedScrollingEnabled(false);
    }

    private void initView() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImage = (ImageView) findViewById(com.daasuu.ei.R.id.image);
        mContent = (TextView) findViewById(com.chad.library.R.id.content);
        mRationgbar = (SimpleRatingBar) findViewById(R.id.rationgbar);
        mTvTitle.setText("评论");
        mTvRight.setText("发布");
        mRationgbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The cast drops the fraction, so a rating of 3.5 is stored as 3.
                ratings = (int) rating;
                Toast.makeText(HealthyPostCommentActivity.this, rating + "", Toast.LENGTH_SHORT).show();
            }
        });

        mRationgbarNew = (SimpleRatingBar) findViewById(R.id.rationgbar_new);
        mNewContent = (EditText) findViewById(R.id.new_content);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mButImage = (ImageView) findViewById(R.id.but_image);
        mTvRight.setOnClickListener(this);
        mStart = (TextView) findViewById(io.rong.imkit.R.id.start);
        mButImage.setOnClickListener(this);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_image:
                if (age == 9) {
                    Toast.makeText(HealthyPostCommentActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPopWindow();
                break;
            case R.id.tv_right:
                sendMultipart();
                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper. An arg1 of 1 selects the success text; sendEmptyMessage leaves arg1 at 0, which
     * selects the failure text.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(HealthyPostCommentActivity.this, msg.arg1 == 1 ? "发布成功" : "发布失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    });

    private void sendMultipart() {
        // FORM type makes the body multipart/form-data, with each field added below as its own
        // part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        OkHttpClient okClient = new OkHttpClient();

        // Each path is compressed first and the file BitmapUtil returns is sent. Every image is
        // added under the same part name, files, and with no photos no file part is sent at all.
        for (int i = 0; i < fileList.size(); i++) {
            File file1 = new File(BitmapUtil.compressImage(HealthyPostCommentActivity.this, fileList.get(i)));
            Log.i("imageName:", file1.getName() + file1.getPath());
            builder.addFormDataPart("files", file1.getName(), RequestBody.create(MEDIA_TYPE_PNG, file1));
        }
        // Taken from the second rating bar and sent as a float string, so four stars goes out as
        // "4.0".
        float rating = mRationgbarNew.getRating();
        builder.addFormDataPart("handMedicalOrderNumber", SPConfig.ORDERID);
        builder.addFormDataPart("handMedicalEvaluationContent", mNewContent.getText().toString());
        builder.addFormDataPart("handMedicalEvaluationRating", String.valueOf(rating));
        // String concatenation turns whatever value is stored under uid into text.
        builder.addFormDataPart("userId", "" + VolleyVO.getAccountData(HealthyPostCommentActivity.this).get("uid"));
        builder.addFormDataPart("handMedicalService", "" + oralCavityId);
        MultipartBody requestBody = builder.build();

        //构建请求
        Request request = new Request.Builder()
                .url(volleyVO.ip + "/AppPhysical/addPhysicalEvaluate")
                .post(requestBody)
                .build();

        // Runs asynchronously on OkHttp's threads, and the request has no Volley tag, so the
        // cancelAll in onStop does not stop this upload.
        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                // A network failure goes to the handler as arg1 0, which shows the failure toast.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the body "1" counts as posted. The body can be read only once.
                String body = response.body().string();
                // Anything other than exactly "1", including an empty body, is treated as a
                // failure.
                if (!"1".equals(body)) {
                    handler.sendEmptyMessage(0);
                } else if (!HealthyPostCommentActivity.this.isFinishing()) {
                    // Skips the toast and finish() when the screen is already closing.
                    Message message = handler.obtainMessage();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                    // The success message is queued before the screen is closed, and the toast
                    // uses the activity context held by handler.
                    finish();
                }
                // Logs the response body on every path, failure included.
                System.out.println("上传照片成功：response = " + body);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The image path is rebuilt from takename rather than read from data, because
                    // the camera wrote its output to the file named in EXTRA_OUTPUT.
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    // The path is added before the file is checked, and the log line below only
                    // records whether the file exists.
                    fileList.add(temp.getPath());
                    Log.d("zdxnl", "onActivityResult: " + temp.exists());
                    String filePath = temp.getPath();
                    mDatas.add(filePath);
                    if (mDatas != null && mDatas.size() > 0) {
                        mSuperRecycler.setVisibility(View.VISIBLE);
                        mAdapter.setDatas(mDatas, true);
                    }
                }
                break;
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Turns the picked content Uri into a filesystem path through the DATA column
                    // of the first row, because sendMultipart opens each upload by its path.
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    int photo_column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String imgPath = cursor.getString(photo_column);
                    Log.e("TAG", "onActivityResult: " + imgPath);
                    fileList.add(imgPath);
                    mDatas.add(imgPath);
                    if (mDatas != null && mDatas.size() > 0) {
                        mSuperRecycler.setVisibility(View.VISIBLE);
                        mAdapter.setDatas(mDatas, true);
                    }
                }
                break;
            default:
                break;
        }
        // The superclass is called after both request codes have been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts gallery taps in the popup; onClick compares it with 9 before it opens the popup
     * again.
     */
    private int age = 0;

    private void showPopWindow() {
        LayoutInflater from = LayoutInflater.from(this);
        final View v = from.inflate(com.dt.kinfelive.R.layout.comera_photo, null);
        // Passing true makes the popup focusable, so it takes key and touch input while shown.
        final PopupWindow popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(v);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the content dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //显示PopupWindow
        View rootView = LayoutInflater.from(this).inflate(com.dt.kinfelive.R.layout.dxc, null);
        //调用照相机
        v.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the CAMERA permission is checked here, but the request below also asks for
                // the storage permissions under code 10000. onRequestPermissionsResult ignores
                // that code, so the camera opens only on a later tap once permission is granted,
                // and the popup stays open until then.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA
                }, HealthyPostCommentActivity.this)) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(HealthyPostCommentActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            10000);
                }
                //调用照相机结束
            }
        });
        //调用本地相册
        v.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // age is raised before the permission check, so each tap counts even when the
                // gallery does not open. At 9 the add-image view is hidden as well.
                age++;
                if (age == 9) {
                    mButImage.setVisibility(View.GONE);
                }
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, HealthyPostCommentActivity.this)) {
                    openImage();
                    popupWindow.dismiss();
                } else {
                    // Code 1101 is the one onRequestPermissionsResult handles, so the gallery
                    // opens once the user grants these permissions.
                    ActivityCompat.requestPermissions(HealthyPostCommentActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            1101);
                    popupWindow.dismiss();
                }
            }
            //调用本地相册结束
        });
        //退出弹窗
        v.findViewById(io.rong.sight.R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //选择框隐藏
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the dimming applied before the popup was shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity behind the popup; the dismiss listener above
        // resets it.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.update();
        // Anchored to the bottom of the screen, with no offset.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void createDirectory() {
        // An app-specific external folder that is also used by doCamera and by the camera branch
        // of onActivityResult. mkdirs creates any missing parent folders, and its return value is
        // not checked.
        String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private void doCamera() {
        createDirectory();
        // The current time in milliseconds names the shot, so two captures get distinct files
        // unless they start in the same millisecond. The leading slash is part of the stored name.
        takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }

    private void openImage() {
        // ACTION_PICK on the images collection opens a picker limited to images.
        Intent localIntent = new Intent(Intent.ACTION_PICK, null);
        localIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(localIntent, MAP_DEPOT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the gallery request code is handled here. An empty grantResults array, as returned
        // for a cancelled request, leaves allGranted true and still opens the picker.
        if (requestCode == 1101) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                openImage();
            } else {
                // On any denial it shows a dialog that sends the user to the app's settings page.
                openAppDetails("内部储存");
            }
            return;
        }
    }

    //停止请求
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels Volley requests tagged with this activity when the screen stops.
        volleyVO.getMyQueue().cancelAll(this);
    }


    /**
     * 打开 APP 的详情设置
     */
    private void openAppDetails(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + msg + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A package: Uri points the details screen at this app.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The settings screen starts in its own task and leaves no history or recents
                // entry, so returning goes straight back here.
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
}
