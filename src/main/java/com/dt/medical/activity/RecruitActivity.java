/*
 * Collects a recruitment application (text fields, a sex choice and up to four photos) and posts
 * it to the server. Tapping a photo trigger sets xnl to a slot number and opens a popup that
 * offers the camera or the gallery. onActivityResult then reads the chosen image, stores its
 * encoded form in mapKeyValue under that slot's key, records its path in the "recruit" preferences
 * and rebuilds mapx. onResume redraws the current slot from the stored path. On submit, onClick
 * copies the form into fields, and ininVolley sends them in the query string with mapx as the form
 * body.
 */
package com.dt.medical.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.ImgHelper;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.OtherUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the submit button and the four photo triggers. The popup
 * buttons and the Volley callbacks use anonymous listeners instead.
 */
public class RecruitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Sent unchanged as the expertise and userPid query parameters of every submission.
     */
    private String expertise="琴棋书画";
    private String userPid="19299jfd";
    private HashMap<String, String> map;
    /**
     * Rebuilt from takename on each camera result, so it names the file the camera was told to
     * write.
     */
    private File temp;
    /**管家招聘*/
    private Context context;
    private VolleyVO volleyVO;
    private EditText servicename; //姓名
    private EditText servicephone;//手机号
    private EditText workyear;//从业年限
    private EditText servicecity;//现居地
    private EditText serviceidcard;//身份证号
    private RadioButton nan;//男
    private RadioButton nv;//女
    private ImageView imageView;//图片
    private File identityP;//证照正面
    private File identityB;//证照反面
    private File qualifications;//资质正面
    private File qualificationsB;//资质反面
    /**
     * Created lazily on the first image result and kept for the activity's life. A later pick for
     * the same slot replaces only that slot's entry. Keys are identityP, identityB, qualifications
     * and qualificationsB.
     */
    private Map<String,String> mapKeyValue;//照片
    private ImageView zhione;
    private String path1;
    /**
     * Photo slot chosen by the last tap: 1 identity front, 2 identity back, 3 qualification front,
     * 4 qualification back, and 0 before any tap. It decides which map key, preference key and
     * view each result uses.
     */
    private int xnl;
    /**
     * Set to true in onCreate and to false once any popup source button is pressed. Only the
     * gallery branch reads it, and only for slots 1 and 2.
     */
    private boolean anxn;
    private File anfile;
    /**
     * Result of volleyVO.setMapKeyValue, refreshed after every activity result and turned into the
     * request body at send time.
     */
    private Map<String, String> mapx;
    private ImageView guohuiimage,renwuimage;//管家，个人头像
    private String doctorname;//医生名字
    private String doctorphone;//手机号
    private String doctoryear;//从业年限
    private String doctorcity;//现居地
    private String doctornan;//性别男
    private String doctornv;//性别女
    private String doctorcard;//医生身份证
    /**
     * 1 for male, 2 for female, and 0 if neither radio button was checked at any submit so far.
     */
    private int doctorsex;//性别 选其中一个
    private PopupWindow popupWindow;
    private ImageView zhitwo,zhengtwo;//证书反，证照反
    private SharedPreferences recruit;
    /**
     * Single editor over the "recruit" preferences, taken once in init and reused for every write.
     */
    private SharedPreferences.Editor edit;

    //照相，照片
    private String takename;//照相名字


    //打开图库  请求码
    private static final int MAP_DEPOT = 11;
    //危险权限请求码
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;

    //相机相册
    private static final int MY_CAMERA = 0x6f;//相机
    private static final int MY_TAILOR = 0x4bc;//截图


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_recruit);
        anxn = true;
        volleyVO=new VolleyVO(this);
        // Restores the slot and the photo name, because the activity may be recreated while the
        // camera app runs. Without takename the camera result could not rebuild the file path, and
        // without xnl it would not know which slot to fill.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
            xnl = savedInstanceState.getInt("xnl");
        }

        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; both keys must match.
        outState.putString("takename", takename);
        outState.putInt("xnl", xnl);
    }

      private void   init(){
          // Holds at most one photo path at a time, because every write in onActivityResult clears
          // the file before putting its key.
          recruit = getSharedPreferences("recruit", Context.MODE_PRIVATE);

          // Only the submit button, the two identity views and the two qualification triggers get
          // this listener. The views redrawn in onResume are found separately.
          findViewById(R.id.servicesubmit).setOnClickListener(this);
          imageView=findViewById(R.id.zhengone);//证照正面

          imageView.setOnClickListener(this);

          findViewById(R.id.servicesubmit);//提交
          guohuiimage=findViewById(R.id.photozheng);//管家图像
          zhengtwo=findViewById(R.id.zhengtwo);//证照反面
          zhengtwo.setOnClickListener(this);
          renwuimage=findViewById(R.id.photofan);//任务图像
          edit = recruit.edit();




          servicename = findViewById(R.id.servicename);//姓名
          servicephone=findViewById(R.id.servicephone);//手机号
          workyear=findViewById(R.id.workyear);//从业年限
          servicecity=findViewById(R.id.servicecity);//现居地

          nan=findViewById(R.id.sexnan);//性别


          nv=findViewById(R.id.sexnv);//性别女
          serviceidcard=findViewById(R.id.serviceidcard);//身份证号
          zhione=findViewById(R.id.zhione);//资质正面
          zhitwo=findViewById(R.id.zhitwo);//资质反面

          findViewById(R.id.zhiphotoone).setOnClickListener(this);//证书正面
          findViewById(R.id.zhiphototwo).setOnClickListener(this);             //证书反面

    }
    /**
     * Reloads only the slot named by xnl, from that slot's preference key. On the first resume of a
     * fresh start xnl is still 0, so no case matches and nothing loads. If the key is absent, the path passed on
     * is "".
     */
    protected void onResume()
    {
        super.onResume();
        //如果不做任何原因重新启动应用，显示以前图片

        switch (xnl){
            // Each slot has its own key and view: 1 uses dx into guohuiimage, 2 uses xd into
            // renwuimage, 3 uses ac into zhione, and 4 uses ca into zhitwo. Glide loads the shown
            // image from the stored path string.
            case 1:
                String dx = recruit.getString("dx", "");
                FileInputStream fi = null;
                try {
                    fi = new FileInputStream(dx);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeStream(fi);
                closeStream(fi);

                Glide.with(this).load(dx).into(guohuiimage);
                break;
            case 2:
                String xd = recruit.getString("xd", "");
                FileInputStream fi2 = null;
                try {
                    fi2 = new FileInputStream(xd);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeStream(fi2);
                closeStream(fi2);
                Glide.with(this).load(xd).into(renwuimage);
                break;
            case 3:
                String ac = recruit.getString("ac", "");
                FileInputStream fi3 = null;
                try {
                    fi3 = new FileInputStream(ac);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeStream(fi3);
                closeStream(fi3);
                Glide.with(this).load(ac).into(zhione);
                break;
            case 4:
                String ca = recruit.getString("ca", "");
                FileInputStream fi4 = null;
                try {
                    fi4 = new FileInputStream(ca);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeStream(fi4);
                closeStream(fi4);
                Glide.with(this).load(ca).into(zhitwo);
                break;
        }

    }

    /**
     * Accepts the null left when the file could not be opened, and logs a close failure instead of
     * throwing it.
     */
    private void closeStream(FileInputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //判断文件夹是否存在,如果不存在则创建文件夹
    private void createDirectory() {
        // Directory under the app's external Movies files dir. doCamera and openImage both call
        // this first, so the camera's output folder exists before launch.
        String image_filePath = this.getExternalFilesDir(Environment.DIRECTORY_MOVIES)+ "/kinfelive/";
        File file = new File(image_filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 拍照
     */

    private void doCamera() {
        // takename is set before launch so onActivityResult can rebuild the same path. For
        // example, takename "/123456" gives a file named 123456.png inside kinfelive. The camera
        // writes to that file through EXTRA_OUTPUT.
        createDirectory();
        takename = "/"+System.currentTimeMillis();
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File((this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" +
                takename + ".png"))));
        startActivityForResult(intent, MY_CAMERA);
    }



    //再次弹出照相
    private void showPopWindow() {
        // Builds a full-screen popup shown at the bottom with three buttons, and dims the activity
        // window to half opacity while it shows.
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.dxc, null);


        // Camera button: if CAMERA is granted, it launches at once and closes the popup. Otherwise
        // it asks for the camera and both storage permissions and leaves the popup open, so the
        // user can tap again after granting.
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anxn =false;
                if (OtherUtil.checkPermissionAllGranted(
                        new String[]{
                                Manifest.permission.CAMERA
                        }, RecruitActivity.this
                )) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    //如果有一个没有允许  向用户弹出请求  同时在结果回调中判断用户允许了哪几个权限
                    ActivityCompat.requestPermissions(RecruitActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            MY_PERMISSION_REQUEST_CODE
                    );
                }
            }
        });
        // Gallery button: needs both storage permissions. The popup closes whether it opens the
        // picker or requests permission with code 1101.
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anxn =false;
                if (OtherUtil.checkPermissionAllGranted(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,

                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, RecruitActivity.this
                )) {
                    openImage();
                    popupWindow.dismiss();
                } else {
                    //如果有一个没有允许  向用户弹出请求  同时在结果回调中判断用户允许了哪几个权限
                    ActivityCompat.requestPermissions(RecruitActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            1101
                    );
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

        // Any way of closing, including a touch outside, restores full window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = .5f;
        getWindow().setAttributes(attributes);
        popupWindow.update();
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 图片路径 同时传入的还有requestCode    resultCode是图片的结果码 下面对其进行一个成功与否的判断

        //如果选择了图库的话
        if (requestCode == MAP_DEPOT) {
            // A cancelled pick leaves mapKeyValue and the preferences unchanged, but mapx is still
            // rebuilt below.
            if (resultCode == RESULT_OK) {
//                从我们取得了选择图片的结果后得到了Uri，
//                这个Uri还是不能直接拿来显示，
//
//                而实际这个图片路径却应该是存在于官方给我们提供的一个数据库中的，所以，
//                这里我们就要利用ContentProvider从这个数据库中拿到我们真实的路径
                String[] proj = {MediaStore.Audio.Media.DATA};
                // Resolves the picked content Uri to a file path through the MediaStore DATA
                // column of the first row. path1 is then both encoded into the map and stored as
                // the slot's path.
                Cursor managedCursor = managedQuery(data.getData(), proj, null, null, null);
//                Cursor是结果集，它调用moveToFirst()方法把数据指针定位在首位，然后通过getColumnIndexOrThrow()方法传入你要获取的数据名称，就会获得我们想要的路径
                int column_index = managedCursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                managedCursor.moveToFirst();
                //获取第一列数据列表的字符串值
                 path1 = managedCursor.getString(column_index);
                anfile = new File(path1);
                if (mapKeyValue == null) {
                    mapKeyValue = new HashMap<>();
                }
                switch (xnl){
                    case 1://证照正面

                      // For slots 1 and 2 the path is stored only after a popup source button set
                      // anxn to false; slots 3 and 4 store it unconditionally. Every gallery pick
                      // is encoded into mapKeyValue.
                      mapKeyValue.put("identityP", ImgHelper.imageToBase64(path1));
                      if (xnl==1&&anxn==false){
                          edit.clear();
                          edit.putString("dx", path1);/* 写入path */
                          edit.commit();
                      }


                        break;
                    case 2://证照反面
                       mapKeyValue.put("identityB", ImgHelper.imageToBase64(path1));
                       if (xnl==2&&anxn==false){
                           edit.clear();
                           edit.putString("xd", path1);/* 写入证照反面的path */
                           edit.commit();
                       }
                        break;
                    case 3://资质正面
                        // Clearing first drops any path stored for another slot. For example, a
                        // slot 1 photo followed by a slot 3 pick leaves only ac in the file, which
                        // matches onResume reloading just the current slot.
                        edit.clear();
                        mapKeyValue.put("qualifications", ImgHelper.imageToBase64(path1));
                        edit.putString("ac", path1);/* 写入图片的path */
                        edit.commit();
                        break;
                    case 4://资质反面
                        edit.clear();
                        mapKeyValue.put("qualificationsB", ImgHelper.imageToBase64(path1));
                        edit.putString("ca", path1);/* 写入图片的path */
                        edit.commit();
                        break;
                }

            }

        }else if (requestCode == MY_CAMERA) {
            // The file is located from takename, not from data, because EXTRA_OUTPUT was set at
            // launch. Its path goes to the same per-slot preference key as in the gallery branch,
            // but without the anxn check.
            if (resultCode == RESULT_OK) {
                temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                Log.d("zdxnl", "onActivityResult: "+temp);
                String ss = temp.getPath();
                if (mapKeyValue == null) {
                    mapKeyValue = new HashMap<>();
                }
                switch (xnl){
                    case 1://证照正面
                        String pa1 = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                        // Every slot adds to the existing map.
                        mapKeyValue.put("identityP",pa1);
                        edit.clear();
                        edit.putString("dx", ss);/* 写入证照正面的path */
                        edit.commit();
                        break;
                    case 2://证照反面
                        String pa2 = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("identityB",pa2);
                        edit.clear();
                        edit.putString("xd", ss);/* 写入证照反面的path */
                        edit.commit();
                        break;
                    case 3://资质正面
                        String pa3 = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("qualifications",pa3);

                        edit.clear();
                        edit.putString("ac", ss);/* 写入图片的path */
                        edit.commit();
                        break;
                    case 4://资质反面
                        String pa4 = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("qualificationsB",pa4);

                        edit.clear();
                        edit.putString("ca", ss);/* 写入图片的path */
                        edit.commit();
                        break;
                }


            }

        }
        // Runs after every result, including cancelled ones and other request codes. If no image
        // was ever chosen, mapKeyValue is still null here.
        mapx = volleyVO.setMapKeyValue(mapKeyValue );

        super.onActivityResult(requestCode, resultCode, data);
    }

    //截图
    private void cropPhoto(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置宽高比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 1080);
        intent.putExtra("outputY", 2160);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/",
                "head.png")));

        startActivityForResult(intent, MY_TAILOR);
    }


    //打开图库
    private void openImage() {
        createDirectory();
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, MAP_DEPOT);

    }


    //兼容性处理
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.servicesubmit://提交
                // doctorsex becomes 1 or 2 from the checked radio button; otherwise it keeps
                // its previous value, 0 at first.
                if (nan.isChecked()){
                    doctorsex = 1;
                }else if (nv.isChecked()){
                    doctorsex = 2;
                }
                // Text is read only at submit time, so later edits take effect only on the next
                // submit.
                doctorname =  servicename.getText().toString();
                doctorphone = servicephone.getText().toString();
                doctoryear = workyear.getText().toString();
                doctorcity = servicecity.getText().toString();
                doctorcard = serviceidcard.getText().toString();
                ininVolley();
                break;
            case R.id.zhengone:    //证照正面
                // Each photo trigger only records the slot and shows the source popup. The image
                // arrives later in onActivityResult, keyed by this xnl.
                xnl = 1;
                 showPopWindow();
                 initPhotoError();
                break;
            case R.id.zhengtwo:    //证照反面
                xnl = 2;
                 showPopWindow();
                 initPhotoError();
                break;
            case R.id.zhiphotoone:// 证书
                xnl = 3;
                showPopWindow();
                initPhotoError();

                break;
            case R.id.zhiphototwo:    //证书2
                xnl = 4;
                showPopWindow();
                initPhotoError();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reassigned on every start from the string resource, before any submit can run.
        VolleyVO.sip = getResources().getString(R.string.ip);
    }

    //提交招聘信息
    private void ininVolley() {
        MapUtil.mapChangeStrJson(mapx);
        // Text fields go into the query string and the images go in the form body.
        // An empty or non-numeric years field cannot be parsed, so then no request is queued.
        int years;
        try {
            // For example, "5" sends workingYears=5, while "" or "5年" logs the exception and
            // returns here.
            years = Integer.parseInt(doctoryear);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // Name, phone, city, ID card and the two fixed values are percent-encoded with Uri.encode,
        // so spaces, ampersands or non-ASCII text stay inside their own parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/OralUser/addOralUser?userName="+Uri.encode(doctorname)+"&userSex="+doctorsex+"&workingYears="+years+""
                +"&userPhone="+Uri.encode(doctorphone)+"&address="+Uri.encode(doctorcity)+"&idcard="+Uri.encode(doctorcard)+""
                +"&expertise="+Uri.encode(expertise)+"&userPid="+Uri.encode(userPid)+"",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("xtdxc", "onResponse: " + response);

                        try {
                            // The reply must be a JSON object with a msg string. msg is only
                            // logged and the screen does not change. A missing key or a non-JSON
                            // body lands in the catch.
                            JSONObject jsonObject=new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            Log.d("andc", "onResponse: "+msg);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are handed to CheckError with this activity as
                // context.
                CheckError.checkError(RecruitActivity.this,error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Converted each time Volley asks for the body, from whatever mapx holds when the
                // request is sent.
                return MapUtil.mapChangeStrJson(mapx);
            }
        };

        // Queued on volleyVO's request queue; this method returns without waiting for the reply.
        volleyVO.getMyQueue().add(stringRequest);
    }

}
