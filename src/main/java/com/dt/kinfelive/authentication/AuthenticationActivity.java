/*
 * Collects a user's certification request and sends it to the server. The user picks a
 * certification role from a server-supplied list and enters an ID number twice, which is then
 * validated. The user also adds photos: front and back of the ID, an optional title photo, and the
 * left and right photos of one certificate kind. Each photo comes from the camera or the gallery
 * through imgDia and is uploaded at once; submitImg stores the returned server path in the slot
 * matching the tapped ImageView, which is kept in imageView between the tap and the upload
 * callback. certificationImgType locks uploads to one certificate kind until both of its slots are
 * cleared, and submit checks every required value before posting the set.
 */
package com.dt.kinfelive.authentication;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.ImgHelper;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Authentication
 *
 */
public class AuthenticationActivity extends BaseActivity {
    /**
     * Adapter for the role list; it is created only after the role request returns a non-empty
     * list.
     */
    private RecyclerCertification myRec;
    private RecyclerView mrvall;
    /**
     * dialogType lists the roles, dialogIdentity takes the ID number, and dialogMsg confirms a
     * successful submission. All three are built in initDialog.
     */
    private Dialog dialogType,dialogIdentity,dialogMsg;

    private EditText pass_wordOne,pass_wordTwo;
    private TextView alertMsg;
    private TextView certification_type,identity_nubmer;


    /**
     * The photo slot last tapped in submitBtn. The upload callback in submitImg reads it later, so
     * a second tap before that callback returns changes which slot receives the result.
     */
    private ImageView imageView;//点击的iv

    private QMUIDialog imgDia,meDia;

    /**
     * The roleId of the chosen role. Zero means none has been chosen, and submit refuses to send
     * while it is zero.
     */
    private int certificationType=0;//证书类型
    private String identityNumber="";//身份证号码

    /**
     * A slot holds null until its upload succeeds, and removeImage sets it back to null. submit
     * requires both slots to be non-null.
     */
    private String[] identityImg=new String[2];//身份证图片  识别1为正，识别2为反
    /**
     * Empty means no certificate kind is locked in. After a certificate upload it holds one value
     * from certificationImgTypes, and it becomes empty again only when both certificationImg slots
     * are null.
     */
    private String certificationImgType="";//证书类型
    private String[] certificationImg=new String[2];//证书图片  识别1为左(证书)，识别2为右(个人和证书)
    /**
     * The title photo's server path. submit sends it even when it is empty, because it is not
     * checked.
     */
    private String rankImg="";//职称

    /**
     * Request code for the camera capture, matched in onActivityResult. The gallery pick uses 100.
     */
    private static final int MY_CAMERA = 111;

    /**
     * Timestamp-based file name with a leading slash, set in doCamera. onActivityResult must
     * rebuild the same path from it to find the captured photo.
     */
    private String takename;
    private String pic_catalogue;
    /**
     * submitBtn maps teacher to index 2, doctor to 3, student to 4 and therapist to 5. The string
     * becomes certificationImgType and is sent as certificationImgType.
     */
    private final String[] certificationImgTypes={"865","866","867","868","869","870"};
    /**
     * The certificate kind of the button tapped last. submitImg copies it into
     * certificationImgType only after a certificate upload succeeds.
     */
    private String imgType="";//用作判断

    /**
     * The slot whose long press opened meDia; the "delete" action passes it to removeImage.
     */
    private ImageView deleteImage;//删除的

    private VolleyVO volleyVO;

    /**
     * tipDialog covers the final submission and tipDialogSc covers a single photo upload. Each is
     * shown before its request is queued and dismissed in that request's callbacks.
     */
    private QMUITipDialog tipDialog,tipDialogSc;//提交的动画和上传api的动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // volleyVO is created before initDialog because initDialog queues the role request on it.
        // showMenuDialog and initDia build imgDia and meDia, which the photo taps and long presses
        // need later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        certification_type=findViewById(R.id.certification_type);
        identity_nubmer=findViewById(R.id.identity_nubmer);

        tipDialog= DialogMsg.showDialogLoad(this,"正在提交");
        tipDialogSc= DialogMsg.showDialogLoad(this,"正在上传图片");

        volleyVO=new VolleyVO(this);

        pic_catalogue=getString(R.string.pic_catalogue);


        initPhotoError();
        initTopbar();
        initDialog();
        initDia();
        showMenuDialog();//初始化上传图片dialog搜索
    }

    @Override
    public void onDestroy(){
        // Dismisses the loading dialogs so they are not left attached to a window that is being
        // destroyed.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (tipDialogSc!=null){
            tipDialogSc.dismiss();
        }
        super.onDestroy();
    }


    private void initTopbar() {
        QMUITopBar topbar= findViewById(R.id.topbar);
        topbar.setTitle("认证信息");

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The top bar's back button shows the same discard confirmation as the hardware back key
        // in onKeyDown.
        topbar.addLeftImageButton(R.mipmap.fanhui,R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageNegativeDialog();
            }
        });
    }


    private void initRecyclerView(Window window,ArrayList<CertificationVO> datas){
        mrvall = window.findViewById(R.id.rv_all);
        // A grid with span count 1 lays the roles out as a single column.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        mrvall.setLayoutManager(manager);
        myRec = new RecyclerCertification(this,datas);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerCertification.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//正常方式
                // Stores the role's id for submit and shows its name in the form; dismissing then
                // closes the picker.
                certificationType=myRec.getmData().get(position).getRoleId();
                certification_type.setText(myRec.getmData().get(position).getRoleName());
                certification_type.setTextColor(getResources().getColor(R.color.theme_bz));
                dialogType.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {//长按方式
            }
        });
    }


    /**
     * 初始化dialog并设置窗口的位置和大小
     */
    private void initDialog() {
        //--------证书类型---------
        dialogType=new Dialog(this,R.style.dialog);

        // Requests the role list with an empty parameter map. The response is expected to be a
        // JSON array that Gson maps to CertificationVO objects.
        StringRequest myRequest = new StringRequest(Request.Method.POST, volleyVO.ip+ "/AppPeinfor/selectAppRoleNew", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, so the check below treats a null list and
                // an empty list the same way.
                ArrayList<CertificationVO> list=new Gson().fromJson(response, new TypeToken<ArrayList<CertificationVO>>(){}.getType());
                if(list!= null && list.size()>0) {
                    Window window = dialogType.getWindow();
                    // dialogType gets its layout only here, inside the callback. Until a non-empty
                    // list arrives, showing it displays a dialog with no role list.
                    window.setContentView(R.layout.certification_type_dialog);//设置弹出框加载的布局
                    window.setLayout(MATCH_PARENT, WRAP_CONTENT);//设置宽高
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Offsets the top-anchored dialog 500 pixels down; the identity and result
                    // dialogs use 600.
                    lp.y = 500;//设置弹出框的Y轴偏移量
                    window.setAttributes(lp);
                    window.setGravity(Gravity.TOP);//设置重力

                    initRecyclerView(window,list);//初始化recyclerView
                }else{
                    Toast.makeText(AuthenticationActivity.this,"无认证类型数据",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //404错误,网络错误等
                CheckError.checkError(AuthenticationActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };


        // The request runs asynchronously, so onCreate finishes before the role list exists.
        volleyVO.getMyQueue().add(myRequest);


        //--------身份证号码---------
        dialogIdentity=new Dialog(this,R.style.dialog);
        Window window = dialogIdentity.getWindow();

        window.setContentView(R.layout.identity_input_dialog);//设置弹出框加载的布局
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);//设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 600;//设置弹出框的Y轴偏移量
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);//设置重力

        // Both fields and alertMsg belong to the identity dialog's window, so they are found
        // through that window.
        pass_wordOne=  window.findViewById(R.id.pass_wordOne);
        pass_wordTwo=  window.findViewById(R.id.pass_wordTwo);
        alertMsg=  window.findViewById(R.id.alertMsg);

        //确认按钮
        View login_btn=window.findViewById(R.id.login_btn);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String one=pass_wordOne.getText().toString();
                String two=pass_wordTwo.getText().toString();
                // Checks run in order and each failure shows only its own message: empty input,
                // then length, then equality, then isIDNumber.
                if(!"".equals(one)&&!"".equals(two)){
                    // Both entries must have the same length, either 15 or 18. For example, 18 and
                    // 18 passes; 15 and 18 fails with the length message even if each length is
                    // valid alone.
                    if((one.length()==15||one.length()==18)&&(two.length()==15||two.length()==18)&&(one.length()==two.length())){

                        if(one.equals(two)){
                            //开始判断身份证号码是否正确
                            if(isIDNumber(one)){
                                // identityNumber is set only after isIDNumber accepts the entry,
                                // so submit's empty check also means a valid number was confirmed.
                                identityNumber=one;
                                identity_nubmer.setText(one);
                                identity_nubmer.setTextColor(getResources().getColor(R.color.theme_bz));
                                dialogIdentity.dismiss();
                            }else{
                                failedMsg("身份证格式错误");
                            }
                        }else{
                            failedMsg("两次输入的身份证号码不一致");
                        }

                    }else{
                        failedMsg("身份证长度为15~18");
                    }
                }else{
                    failedMsg("请填写完整");
                }
            }
        });


        //认证提交成功返回
        dialogMsg=new Dialog(this,R.style.dialog);
        // The user must leave through the dialog's button, which also finishes the activity.
        dialogMsg.setCancelable(false);//设置为无法按返回键取消
        Window window1 = dialogMsg.getWindow();
        window1.setContentView(R.layout.dialog_wait_for_review);//设置弹出框加载的布局
        window1.setLayout(MATCH_PARENT, WRAP_CONTENT);//设置宽高
        WindowManager.LayoutParams lp1 = window1.getAttributes();
        lp1.y = 600;//设置弹出框的Y轴偏移量
        window1.setAttributes(lp1);
        window1.setGravity(Gravity.TOP);//设置重力

        //授权
        window1.findViewById(R.id.authentication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
                finish();
            }
        });

    }

    //错误输出
    private void failedMsg(String text){
        // Reuses the same label for every validation message; showDialogIdentity hides it again
        // each time the dialog opens.
        alertMsg.setText(text);
        alertMsg.setVisibility(View.VISIBLE);
    }


    /**
     * 展示认证类型dialog
     */
    public void showDialogType(View v) {
        dialogType.show();
    }


    /**
     * 展示身份证号码dialog
     */
    public void showDialogIdentity(View v) {
        // Hides an error left over from the previous attempt.
        alertMsg.setVisibility(View.INVISIBLE);
        dialogIdentity.show();
    }

    //--------------------------------------


    /**
     * 打开本地
     */
    private void openTheGallery() {
        // Opens the camera-or-gallery menu. The tapped slot has already been stored in imageView
        // by submitBtn.
        imgDia.show();
    }


    /**
     * 跳转图库选择图片
     */
    private void openImage() {
        // 使用图片的内容提供者选择图片
        // 系统的图库
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks one image from external media storage; the result returns to onActivityResult
        // under request code 100.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 100);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1101 is the gallery request and 1002 is the camera request, matching the codes passed in
        // showMenuDialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否是暂时的权限
        if (requestCode == 1101) {
            // 1. 获取是否拥有权限
            boolean isHasPermission = true;//默认授权
            // Any denied permission makes the result false. An empty grantResults array leaves it
            // true.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isHasPermission = false;
                }
            }
            // 2. 有则进行，无则提醒
            if (isHasPermission) {
                openImage();
            } else {
                openAppDetails("内部储存");
            }
        }


        //判断是否是暂时的权限
        if (requestCode == 1002) {//获取权限
            // 1. 获取是否拥有权限
            boolean isHasPermission = true;//默认授权
            // Stops at the first denial; the camera needs all three permissions.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isHasPermission = false;
                    break;
                }
            }
            // 2. 有则进行，无则提醒
            if (isHasPermission) {
                doCamera();
            } else {
                openAppDetails("相机，文件储存");
            }
        }

    }

    /**
     * 打开 APP 的详情配置界面
     */
    private void openAppDetails(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Explains which permission is missing and offers to open the app's settings page, because
        // the request has already been denied.
        builder.setMessage("上传图片需要读取 “" + text + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" scheme makes the settings page open for this app specifically.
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


    /*
        获取图库图片的路径：根据Uri获取图片路径的方法
         */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        String picPath;
        switch (requestCode) {
            case 100://图库图片
                if (resultCode == RESULT_OK) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Looks up the file path of the picked image by querying its content Uri for
                    // the DATA column and reading the first row.
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);

                    // Throws if the provider does not return the DATA column.
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    picPath = cursor.getString(column_index);
                    submitImg(picPath);
                }
                break;

            case MY_CAMERA: //照相图片
                if (resultCode == RESULT_OK) {
                    // Rebuilds the path doCamera passed as EXTRA_OUTPUT, so takename must still
                    // hold the value set by that call.
                    submitImg(getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png");
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //证书图片提交点击事件
    public void submitBtn(View view) {
        // Remembers the tapped slot before any dialog opens, because submitImg uses it once the
        // upload finishes.
        imageView=(ImageView)view;
        switch (view.getId()){
            case R.id.identity_left://正
                openTheGallery();
                break;
            case R.id.identity_right://反
                openTheGallery();
                break;

            case R.id.technical://职称
                openTheGallery();
                break;

            /*========证书=========*/
            case R.id.therapist_left://康复理疗师
            case R.id.therapist_right:
                // Both sides of a certificate kind share one type value. The gallery opens only if
                // no kind is locked or the locked kind is this one. For example, after a doctor
                // upload, tapping a teacher slot shows the one-certificate message instead.
                imgType=certificationImgTypes[5];
                if("".equals(certificationImgType)||certificationImgType.equals(imgType)){
                    openTheGallery();
                }else{
                    DialogMsg.showDialog("只能选择一种证书进行上传",AuthenticationActivity.this);
                }
                break;

            case R.id.student_left://学生
            case R.id.student_right:
                imgType=certificationImgTypes[4];
                if("".equals(certificationImgType)||certificationImgType.equals(imgType)){
                    openTheGallery();
                }else{
                    DialogMsg.showDialog("只能选择一种证书进行上传",AuthenticationActivity.this);
                }
                break;


            case R.id.doctor_left://医生
            case R.id.doctor_right:
                imgType=certificationImgTypes[3];
                if("".equals(certificationImgType)||certificationImgType.equals(imgType)){
                    openTheGallery();
                }else{
                    DialogMsg.showDialog("只能选择一种证书进行上传",AuthenticationActivity.this);
                }
                break;


            case R.id.teacher_left://老师
            case R.id.teacher_right:
                imgType=certificationImgTypes[2];
                if("".equals(certificationImgType)||certificationImgType.equals(imgType)){
                    openTheGallery();
                }else{
                    DialogMsg.showDialog("只能选择一种证书进行上传",AuthenticationActivity.this);
                }
                break;





        }
    }


    private void submitImg(String picPath) {
        // The picker menu is still open when the result arrives here, so it is closed before the
        // upload starts.
        if(imgDia!=null){
            imgDia.dismiss();
        }

        //传入相关参数
        Map<String, String> fmap = new HashMap<>();
        // The image is sent as the "image" entry after ImgHelper.compress processes the file at
        // picPath.
        fmap.put("image", ImgHelper.compress(picPath));

        // Covers the upload until either callback dismisses it.
        tipDialogSc.show();
        StringRequest future = new StringRequest(Request.Method.POST, volleyVO.ip+ "/AppPeinfor/insertImgReturnUrl", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tipDialogSc.dismiss();
                Map<String, String> map = MapUtil.strJsonChangeMap(response);
                if(map!=null){
                    // The "state" field carries the uploaded image's server path. The value "2"
                    // marks a failed upload.
                    String serverPath=map.get("state");
                    Log.d("serverPath",serverPath);
                    if(!"2".equals(serverPath)){
                        // Shows the local file in the tapped slot; the server path is stored
                        // separately below.
                        Glide.with(AuthenticationActivity.this)
                                .load(picPath)
                                .placeholder(R.mipmap.err)
                                .error(R.mipmap.err)
                                .fallback(R.mipmap.err)
                                .into(imageView);
                        // Once a slot holds a photo, tapping it does nothing and a long press
                        // offers deletion instead.
                        removeClick();
                        // The identity sides and the title photo never set the certificate kind.
                        // Every other successful upload sets it to the current imgType.
                        if(imageView.getId()!=R.id.identity_left&&imageView.getId()!=R.id.identity_right&&imageView.getId()!=R.id.technical){
                            certificationImgType=imgType;//图片类型
                        }

                        //身份证和职称图片不提示上传成功
                        if(imageView.getId()==R.id.identity_left){//身份证
                            // Returning here skips the success toast for the ID and title photos.
                            identityImg[0]=serverPath;
                            return;
                        }else if(imageView.getId()==R.id.identity_right){
                            identityImg[1]=serverPath;
                            return;
                        }
                        else if(imageView.getId()==R.id.technical){//职称
                            rankImg=serverPath;
                            return;
                        }
                        else if(imageView.getId()==R.id.doctor_left||imageView.getId()==R.id.teacher_left||imageView.getId()==R.id.student_left||imageView.getId()==R.id.therapist_left){//左边图片
                            // Any certificate slot that is not a left one is treated as a right
                            // one.
                            certificationImg[0]=serverPath;
                        }else{
                            certificationImg[1]=serverPath;//右边图片
                        }
                        Toast.makeText(AuthenticationActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(AuthenticationActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(AuthenticationActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors are reported by CheckError; the slot keeps its previous
                // image and stored path.
                CheckError.checkError(AuthenticationActivity.this, error);
                tipDialogSc.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The request body is built from fmap by MapUtil.mapChangeStrJson.
                return MapUtil.mapChangeStrJson(fmap,null);
            }
        };
        volleyVO.getMyQueue().add(future);
    }


    //取消点击事件
    private void removeClick(){
        // Replaces the submitBtn click with a no-op, so a filled slot cannot start another upload
        // until it is deleted.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在这里标志点击无效
            }
        });
        //设置长按事件
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Records which slot to delete before meDia opens, since the menu callback has no
                // reference to the view.
                deleteImage=(ImageView)v;
                meDia.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 设置长按事件为无用，点击事件为打开上传图片弹窗
     * @param imageView
     */
    private void removeLongClick(ImageView imageView){
        // Undoes removeClick: a tap routes back through submitBtn and a long press does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBtn(v);
            }
        });


        //设置为无
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }
    /**
     * 移除图片
     */
    private void removeImage(ImageView imageView){
        // Clears a slot. The image is reset to its empty frame, the slot's stored path is cleared,
        // and the tap-to-upload behavior is restored.
        int res;
        switch (imageView.getId()){
            case R.id.identity_left:
                res=R.mipmap.zhnegmianzhao_kuangjia;
                identityImg[0]=null;
                break;
            case R.id.identity_right:
                res=R.mipmap.zhnegmianzhao_kuangjiafan;
                identityImg[1]=null;
                break;
            // The title and certificate slots share the generic add-photo image.
            default:
                res=R.mipmap.tianjiazhaopian;
                break;
        }

        Glide.with(this)
                .load(res)
                .placeholder(R.mipmap.err)
                .error(R.mipmap.err)
                .fallback(R.mipmap.err)
                .into(imageView);

        // Restores the tap listener so the cleared slot can be filled again.
        removeLongClick(imageView);

        if(imageView.getId()==R.id.identity_left||imageView.getId()==R.id.identity_right){
            //身份证图片已在上面清除
        }else if(imageView.getId()==R.id.technical){
            rankImg="";
        }else if(imageView.getId()==R.id.doctor_left||imageView.getId()==R.id.teacher_left||imageView.getId()==R.id.student_left||imageView.getId()==R.id.therapist_left){//左边图片
            certificationImg[0]=null;
        }else{
            certificationImg[1]=null;//右边图片
        }
        // Unlocks the certificate kind only when both of its slots are empty. Deleting one side of
        // a doctor pair keeps "doctor" locked until the other side is deleted too.
        if(certificationImg[0]==null&&certificationImg[1]==null){
            certificationImgType="";
        }
    }

    private void initDia() {
        String[] items = {"删除"};
        // The long-press menu for a filled slot; its single item deletes the photo in deleteImage.
        meDia = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeImage(deleteImage);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog);


    }


    /**
     * Returns true for a 15-digit number that matches the pattern. For 18 characters it also
     * requires the last character to match the checksum of the first 17 digits. Null or empty
     * input returns false.
     */
    public boolean isIDNumber(String IDNumber) {
        if (IDNumber == null || "".equals(IDNumber)) {
            return false;
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";

        //假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //(18|19|20)                19（现阶段可能取值范围19xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾

        boolean matches = IDNumber.matches(regularExpression);

        //判断第18位校验值
        if (matches) {

            // Only 18-character numbers get the checksum check; 15-character ones are decided by
            // the pattern alone.
            if (IDNumber.length() == 18) {
                try {
                    char[] charArray = IDNumber.toCharArray();
                    //前十七位加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    //这是除以11后，可能产生的11位余数对应的验证码
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    int sum = 0;
                    // Multiplies each of the first 17 digits by its weight and adds the products.
                    for (int i = 0; i < idCardWi.length; i++) {
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    // The remainder of the sum divided by 11 selects the expected check character
                    // from idCardY. For example, a sum of 88 gives 88 % 11 = 0, so the 18th
                    // character must be "1".
                    int idCardMod = sum % 11;
                    // Both sides are upper-cased, so a final "x" and "X" count as the same.
                    if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        return false;
                    }

                } catch (Exception e) {
                    // Any exception during the checksum makes the number invalid.
                    e.printStackTrace();
                    System.out.println("异常:" + IDNumber);
                    return false;
                }
            }
        }
        return matches;
    }


    //---------------------------------activity的处理事件-----------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and asks for confirmation, because leaving discards everything
        // entered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键 时的操作
            showMessageNegativeDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showMessageNegativeDialog() {
        // Uses a non-cancelable dialog, so the user must choose one of its two actions; only "确定"
        // closes the activity.
        new QMUIDialog.MessageDialogBuilder(this)
                .setCancelable(false)//用户不能取消dialog
                .setMessage("关闭该页面将无法保存你的输入记录，是否确定关闭？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }



    /**
     * 上传数据点击事件
     */
    public void submit(View v){
        //认证类型
        if(certificationType==0){
            // The checks run in order and stop at the first missing item: role, ID number, both ID
            // photos, a locked certificate kind, then at least one certificate photo. The title
            // photo is not required.
            DialogMsg.showDialog("请选择认证类型",this);
            return;
        }

        //身份证号码
        if("".equals(identityNumber)){
            DialogMsg.showDialog("请输入身份证号码",this);
            return;
        }

        //身份证图片
        if(identityImg[0]==null||identityImg[1]==null){
            DialogMsg.showDialog("请上传身份证照片",this);
            return;
        }

        //证书图片
        if("".equals(certificationImgType)){
            DialogMsg.showDialog("请上传证书图片",this);
            return;
        }

        // A locked kind normally means at least one slot is filled, but this check makes sure
        // before building the image string.
        if((certificationImg[0]==null&&certificationImg[1]==null)){
            DialogMsg.showDialog("请上传证书图片",this);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("typeId", ""+certificationType);
        map.put("identityCard", identityNumber);
        map.put("rankImg", rankImg);//职称
        // The ID value is the front and back paths joined by a comma.
        map.put("identity", identityImg[0]+","+identityImg[1]);//身份证
        // The image string joins both paths with a comma, or uses the one that is present. For
        // example, "a" and "b" give "a,b"; null and "b" give "b".
        String img="";
        if(certificationImg[0]==null){
            img=""+certificationImg[1];
        }else if(certificationImg[1]!=null){
            img=certificationImg[0]+","+certificationImg[1];
        }else {
            img=""+certificationImg[0];
        }
        //证书
        map.put("certificationImg", img);
        map.put("certificationImgType", certificationImgType);//证书类型

        // The request body is built from the map returned by volleyVO.setMapKeyValue.
        Map<String, String> fmap = volleyVO.setMapKeyValue(map);

        tipDialog.show();
        //添加一个请求到请求队列
        StringRequest myRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPeinfor/InsertAuthInfoNew", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tipDialog.dismiss();
                Map<String, String> map = MapUtil.strJsonChangeMap(response);
                // 要执行的操作
                if (map!=null){
                    String state=map.get("state");
                    // Only state "1" counts as success; that value is written into
                    // TCApplication.mDate through setAnthenticationRoleNew(3) before the
                    // confirmation dialog appears.
                    if("1".equals(state)){
                        TCApplication.mDate.setAnthenticationRoleNew(3);
                        dialogMsg.show();
                    }else{
                        DialogMsg.showDialog("失败",AuthenticationActivity.this);
                    }
                }else{
                    Toast.makeText(AuthenticationActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //404错误,网络错误等
                CheckError.checkError(AuthenticationActivity.this, error);
                // Hides the loader so the form can be submitted again after an error.
                tipDialog.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(fmap,false);
            }
        };


        //将请求添加进请求队列
        volleyVO.getMyQueue().add(myRequest);
    }

    private void initPhotoError() {
        //7.0后 图片uri是contentprovider 而非拍照的file路径
        //这两句 可以这样理解 第一句开启一个虚赢模式 第二句是关闭它
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }



    /**
     * 调出弹窗
     */
    private void showMenuDialog() {
        // Item 0 opens the camera and item 1 opens the gallery. Each item checks its permissions
        // first and requests any that are missing with code 1002 or 1101.
        String[] items = {"拍摄照片", "从手机相册选择"};
        imgDia = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {//拍摄照片

                            // 1. 获取是否拥有权限
                            if (OtherUtil.checkPermissionAllGranted(new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },AuthenticationActivity.this)) {
                                // 打开相机
                                doCamera();
                                // The menu stays open while permissions are requested; submitImg
                                // closes it once a photo has been chosen.
                                dialog.dismiss();

                            } else {
                                // 进行权限请求
                                ActivityCompat.requestPermissions(AuthenticationActivity.this,
                                        new String[]{Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1002);

                            }
                        } else {//从手机相册选择

                            //判断权限，获取本地图片路径
                            // 1. 获取是否拥有权限
                            if (OtherUtil.checkPermissionAllGranted(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },AuthenticationActivity.this)) {

                                openImage();
                                dialog.dismiss();

                            } else {

                                // 进行权限请求
                                ActivityCompat.requestPermissions(AuthenticationActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1101);

                            }

                        }

                    }
                })
                .create(R.style.QMUI_Dialog);

    }
    /**
     * 打开相机
     */
    private void doCamera() {
        // The target folder must exist before the camera app writes into it.
        createDirectory();
        // Each capture gets a new millisecond-based name, so earlier captures are not overwritten.
        this.takename="/"+System.currentTimeMillis();
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The full-size photo is written to the app's external Movies directory under kinfelive.
        // onActivityResult builds the same path and uploads from there.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png")));//用户点击了从相机获取
        startActivityForResult(getImageByCamera, MY_CAMERA);
    }


    /**
     * 创建存文件的目录
     */
    private void createDirectory(){
        String parent=getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/";
        //创建父级目录
        File pf=new File(parent);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if(!pf.exists()) pf.mkdirs();
    }

}
