/*
 * Lets the user give a hand-medical order a star rating, a text and up to nine pictures, then
 * posts all of it as one multipart form. Picture paths collect in fileList through the picker
 * result, and the adapter gets a fresh copy after each pick. On publish, sendMultipart compresses
 * each picture, adds the form fields and sends the request asynchronously with OkHttp. The
 * callbacks then return to the main thread to show a toast, and the screen closes on a "1" reply.
 */
package com.dt.medical.craft.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
 * <p>描述：评价手医人订单（星级、内容、最多9张图片），订单号取自 SPConfig.ORDERID，extra "oralCavityId" 为服务id</p>
 */
public class HandPostCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This request code links startActivityForResult to onActivityResult, which ignores any other
     * code.
     */
    private static final int MAP_DEPOT = 10;
    /**
     * Every file part is labelled with this type, whatever format BitmapUtil.compressImage writes.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private VolleyVO volleyVO;
    private SimpleRatingBar mRationgbarNew;
    private EditText mNewContent;
    private RecyclerView mSuperRecycler;
    private UpCommmentImageAdapter mAdapter;
    /**
     * Local paths of the picked pictures, in pick order, with no duplicate check. Each entry
     * becomes one "files" part.
     */
    private List<String> fileList = new ArrayList<>();
    private int oralCavityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthypost_comment);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        volleyVO = new VolleyVO(this);
        // Becomes -1 when the extra is missing, and that -1 is still sent as handMedicalService.
        oralCavityId = getIntent().getIntExtra("oralCavityId", -1);
        ((TextView) findViewById(R.id.tv_title)).setText("评论");
        TextView mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setText("发布");
        mTvRight.setOnClickListener(this);
        findViewById(R.id.but_image).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        mRationgbarNew = (SimpleRatingBar) findViewById(R.id.rationgbar_new);
        mNewContent = (EditText) findViewById(R.id.new_content);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        // Three columns, so nine pictures fill three rows.
        mSuperRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new UpCommmentImageAdapter(this);
        mSuperRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.but_image:
                // An exact == 9 is enough: a pick starts only while the size is below 9 and adds
                // one path, so the size never passes 9.
                if (fileList.size() == 9) {
                    Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                } else if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, this)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, MAP_DEPOT);
                } else {
                    // This branch only asks for the permission and does not open the picker, so a
                    // later tap is needed once it is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1101);
                }
                break;
            case R.id.tv_right:
                sendMultipart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data is dropped without a message.
        if (requestCode == MAP_DEPOT && resultCode == RESULT_OK && data != null) {
            // Turns the picked content URI into a file path through the DATA column. If the query
            // returns no row, the pick is ignored.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                fileList.add(cursor.getString(0));
                mSuperRecycler.setVisibility(View.VISIBLE);
                // A copy is passed, so later adds to fileList do not change the adapter's list.
                mAdapter.setDatas(new ArrayList<>(fileList), true);
            }
            // Closed whether or not a row was read, which covers the empty cursor too.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void sendMultipart() {
        // FORM makes the body multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : fileList) {
            // Compression runs here on the main thread, because sendMultipart is called from
            // onClick. It runs once per picture, before the request is queued.
            File file = new File(BitmapUtil.compressImage(this, path));
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        // With no pictures the form still carries these five fields, so a review with text only is
        // sent.
        builder.addFormDataPart("handMedicalOrderNumber", SPConfig.ORDERID);
        builder.addFormDataPart("handMedicalEvaluationContent", mNewContent.getText().toString());
        // getRating returns a float, so 4 stars is sent as "4.0".
        builder.addFormDataPart("handMedicalEvaluationRating", String.valueOf(mRationgbarNew.getRating()));
        // If get yields null, the concatenation sends the text "null" instead of failing.
        builder.addFormDataPart("userId", "" + VolleyVO.getAccountData(this).get("uid"));
        builder.addFormDataPart("handMedicalService", "" + oralCavityId);
        Request request = new Request.Builder()
                .url(volleyVO.ip + "/AppHandMedical/addHandMedicalEvaluate")
                .post(builder.build())
                .build();
        // A new client is built for each publish. enqueue delivers callbacks on an OkHttp worker
        // thread, which is why the UI work is posted to the main looper.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                // onFailure covers only transport errors. An HTTP error status arrives in
                // onResponse and fails the "1" check there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HandPostCommentActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success requires the whole body to be exactly "1"; any other text, including "1"
                // with whitespace around it, counts as failure. The body is read before the
                // response is closed.
                final boolean ok = "1".equals(response.body().string());
                response.close();
                // Toasts must run on the main thread. The screen finishes only on success, so
                // after a failure the form stays filled for another try.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            Toast.makeText(HandPostCommentActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(HandPostCommentActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }
}
