/*
 * Lets the user post a star rating, text and photos as a review of the service whose id arrives in
 * the "oralCavityId" extra. A photo comes from the camera, written to a timestamped PNG under the
 * app's external Movies/kinfelive directory, or from the gallery picker. onActivityResult appends
 * each path to fileList, which feeds the upload, and to mDatas, which feeds the thumbnail grid.
 * Tapping the right title text builds a multipart POST with compressed copies of every file plus
 * the text, the second rating bar's value, the account uid and the service id. OkHttp sends the
 * request off the main thread, and the result goes to a main-thread Handler that shows a toast.
 */
package com.dt.medical.mouth.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.adapter.UpCommmentImageAdapter;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.BitmapUtil;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：上传评论界面
 *
 */
public class UpCommentActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mSuperRecycler;
    private ImageView mButImage;
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * File of the most recent camera shot, rebuilt from takename in onActivityResult.
     */
    private File temp;
    private StringBuffer stringBuffer;
    private TextView mStart;
    private UpCommmentImageAdapter adapter;
    /**
     * Content type given to each image part in sendMultipart.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private VolleyVO volleyVO;
    private List<String> fileList = new ArrayList<>();
    private EditText mNewContent;
    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    private static final int MY_CAMERA = 111;
    private static final int MAP_DEPOT = 10;
    /**
     * Name of the pending camera photo, "/" followed by the millisecond time. It is saved in
     * onSaveInstanceState because the activity may be recreated while the camera app is in front.
     */
    private String takename;
    private ImageView mImage;
    private TextView mContent;
    private SimpleRatingBar mRationgbar;
    private SimpleRatingBar mRationgbarNew;
    /**
     * Paths shown in the thumbnail grid; it receives the same additions as fileList.
     */
    private List<String> mDatas = new ArrayList<>();
    private int ratings = 0;
    /**
     * Image URL returned by the single-file upload in excuteNetList.
     */
    private String mPhoto = "";
    private String oralCavityId;
    /**
     * Counts gallery-button taps; at 9 the add-photo button is hidden and onClick shows a limit
     * toast instead of the popup.
     */
    private int age = 0;
    /**
     * Created on the main thread, so handleMessage runs there and can show toasts posted from
     * OkHttp's callback thread. An arg1 of 1 shows the success text; any other value shows the
     * failure text.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(UpCommentActivity.this, msg.arg1 == 1 ? "发布成功" : "发布失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // takename is restored before anything else, so a camera result that arrives after
        // recreation can still rebuild the file path.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
        }
        setContentView(R.layout.activity_up_comment);
        QMUIStatusBarHelper.setStatusBarLightMode(UpCommentActivity.this);
        volleyVO = new VolleyVO(this);
        initView();
        oralCavityId = getIntent().getStringExtra("oralCavityId");
        initPhotoError();
        // Three-column grid for the thumbnails. Nested scrolling is turned off so the grid scrolls
        // together with its enclosing layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(UpCommentActivity.this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSuperRecycler.setLayoutManager(gridLayoutManager);
        adapter = new UpCommmentImageAdapter(UpCommentActivity.this);
        mSuperRecycler.setAdapter(adapter);
        mSuperRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * On API 21 and above, clears the translucent flag, lays content under the status bar and
     * makes the bar transparent; on API 19-20 it uses the translucent-status flag instead.
     */
    @TargetApi(21)
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mImage = findViewById(R.id.image);
        mContent = findViewById(R.id.content);
        mRationgbar = findViewById(R.id.rationgbar);
        mTvTitle.setText("评论");
        mTvRight.setText("发布");
        // This listener only updates ratings and toasts the value; sendMultipart reads its rating
        // from mRationgbarNew.
        mRationgbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The cast truncates the value, so 4.5 stars becomes 4.
                ratings = (int) rating;
                Toast.makeText(UpCommentActivity.this, rating + "", Toast.LENGTH_SHORT).show();
            }
        });
        mRationgbarNew = findViewById(R.id.rationgbar_new);
        mNewContent = findViewById(R.id.new_content);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mButImage = findViewById(R.id.but_image);
        mTvRight.setOnClickListener(this);
        mStart = findViewById(R.id.start);
        mButImage.setOnClickListener(this);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uploads one file through NetUtils and expects a JSON body whose "content" field is the
     * stored image location. That value is kept in mPhoto and loaded into the add-photo button
     * with Glide; a JSON parse error is only printed.
     */
    private void excuteNetList(File uploadFile) {
        NetUtils.Load().setUrl("appImageUpload/imageUpload").
                setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject jo = new JSONObject(response.getJson());
                            String data = jo.getString("content");
                            if (TextUtils.isEmpty(data)) {
                                ToastUtil.toastShortMessage("上传失败，请稍后再试");
                            }
                            mPhoto = data;
                            Glide.with(UpCommentActivity.this).load(mPhoto).into(mButImage);
                            // The log line prefixes the returned value with VolleyVO.sip.
                            Log.e("url", VolleyVO.sip + data);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).UpLoadData(UpCommentActivity.this, uploadFile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                //立即发布评论
                if (!ButtonUtils.isFastDoubleClick()) {
                    sendMultipart();
                }
                break;
            case R.id.but_image:
                //添加图片
                if(age==9){
                    Toast.makeText(this,"最多选择9张图片",Toast.LENGTH_SHORT).show();
                }else {
                    showPopWindow();
                }

                break;
        }
    }

    /**
     * Builds the form on the calling thread, which includes compressing every image, then enqueues
     * the POST so the network call runs on OkHttp's worker thread.
     */
    private void sendMultipart() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < fileList.size(); i++) {
            // BitmapUtil.compressImage returns a path to a compressed copy, and each copy is added
            // as a "files" part under its own file name.
            File file = new File(BitmapUtil.compressImage(this, fileList.get(i)));
            Log.i("imageName:", file.getName() + file.getPath());
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        //评分
        float rating = mRationgbarNew.getRating();
        //文字评论内容
        builder.addFormDataPart("oralcavityEvaluateText", mNewContent.getText().toString());
        // The rating is sent as a float string, so 3.5 stars sends "3.5".
        builder.addFormDataPart("oralcavityEvaluateStarrating", String.valueOf(rating));
        // The user id is taken from the stored account data under "uid" and cast to String.
        builder.addFormDataPart("oralcavityEvaluateUserId", (String) VolleyVO.getAccountData(this).get("uid"));
        // Concatenating with "" turns a null oralCavityId into the text "null" rather than passing
        // null to addFormDataPart.
        builder.addFormDataPart("oralcavityEvaluateServiceId", "" + oralCavityId);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(volleyVO.ip + "/AppOral/addOralcvityEvaluate")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the message is only printed; no toast is shown and the
                // screen stays open.
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Only the body "1" counts as posted. The body can be read only once.
                String body = response.body().string();
                if (!"1".equals(body)) {
                    // An empty message leaves arg1 at 0, so the handler shows the failure text.
                    handler.sendEmptyMessage(0);
                } else if (!UpCommentActivity.this.isFinishing()) {
                    Message m = handler.obtainMessage();
                    m.arg1 = 1;
                    handler.sendMessage(m);
                    finish();
                }
                // The body is printed on both the success and failure paths.
                System.out.println("上传照片成功：response = " + body);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file name across recreation; see the restore at the top of
        // onCreate.
        outState.putString("takename", takename);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes to the EXTRA_OUTPUT file, so the camera branch rebuilds the path from
        // takename rather than reading data. For example, takename "/123" gives
        // ".../kinfelive//123.png", with a double slash because takename starts with "/".
        switch (requestCode) {
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    fileList.add(temp.getPath());
                    Log.d("zdxnl", "onActivityResult: " + temp);
                    String name = temp.getPath();
                    mDatas.add(name);
                    if (mDatas != null && mDatas.size() > 0) {
                        mSuperRecycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(mDatas, true);
                    }
                }
                break;
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {
                    // Resolves the picked content Uri to a filesystem path through the MediaStore
                    // DATA column, reading only the first row of the cursor.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String img_path = cursor.getString(actual_image_column_index); //  关键是获得真实路径

                    Log.e("TAG", "onActivityResult: " + img_path);
                    fileList.add(img_path);
                    mDatas.add(img_path);
                    if (mDatas != null && mDatas.size() > 0) {
                        mSuperRecycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(mDatas, true);
                    }

                }
                break;
        }
        // The base class still receives every result after the two cases are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a full-screen popup with camera, gallery and cancel buttons. The activity window is
     * dimmed to 0.5 alpha while the popup is open, and the dismiss listener restores it to 1.
     */
    private void showPopWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);

        mPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that touches outside the popup can dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        final View rootview = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the CAMERA permission is checked here. When it is missing, CAMERA and both
                // storage permissions are requested and the popup stays open, so the user can tap
                // again.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA

                }, UpCommentActivity.this)) {
                    doCamera();
                    mPopWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(UpCommentActivity.this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10000);
                }
            }
        });
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter goes up on every gallery tap; when it reaches 9 the add-photo button
                // is hidden.
                age++;
                if(age==9){
                    mButImage.setVisibility(View.GONE);
                }
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, UpCommentActivity.this)) {
                    openImage();
                    mPopWindow.dismiss();
                } else {
                    // Request code 1101 is handled in onRequestPermissionsResult, which opens the
                    // picker once the permissions are granted.
                    ActivityCompat.requestPermissions(UpCommentActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1101);
                    mPopWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity to undo the dimming applied just before the popup is
                // shown.
                WindowManager.LayoutParams layoutParams = UpCommentActivity.this.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                UpCommentActivity.this.getWindow().setAttributes(layoutParams);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopWindow.update();
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creates the target directory first so the camera app has somewhere to write. takename is
     * reset for every shot, so each photo gets a new file.
     */
    private void doCamera() {
        //指定拍照存储位置的方式调起相机
        createDirectory();
        takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
//根据文件地址创建文件
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
//把文件地址转换成Uri格式
        Uri uri = Uri.fromFile(file);
//设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, MY_CAMERA);

    }

    /**
     * mkdirs also creates any missing parent directories; its return value is not checked.
     */
    private void createDirectory() {
        String dirPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File directory = new File(dirPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Starts the system picker for images in external storage; the result arrives under MAP_DEPOT.
     */
    private void openImage() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, MAP_DEPOT);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {


            case 1101: { //相册，读写存储权限
                // alldeny stays true only when every result is PERMISSION_GRANTED. An empty
                // results array also leaves it true and opens the picker.
                boolean alldeny = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        alldeny = false;
                        break;
                    }
                }
                if (alldeny) {
                    openImage();
                } else {

                    // If any storage permission was refused, the user is directed to the app's
                    // settings page.
                    openAppDetails("内部储存");
                }
                break;
            }


        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels queued Volley requests tagged with this activity. The OkHttp upload enqueued in
        // sendMultipart is not on this queue and is not cancelled.
        volleyVO.getMyQueue().cancelAll(this);
    }

    /**
     * Shows a dialog asking the user to grant a permission by hand. The positive button opens this
     * package's app-details settings page with the NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS
     * flags, so that page is not kept in history or in recents.
     */
    private void openAppDetails(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + message + "”，请到 “应用信息 -> 权限” 中授予！");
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
     * 解决通过 file:// Uri 传出文件时的 android.os.FileUriExposedException
     */
    private void initPhotoError() {
        android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
