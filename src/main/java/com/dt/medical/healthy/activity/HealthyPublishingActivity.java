/*
 * Collects a product listing and posts it as a multipart form to the addPhysicalProducts endpoint
 * under VolleyVO.sip. The listing holds up to four photos, text fields, a category, named items
 * with prices, a validity date and business hours. Camera or gallery results arrive in
 * onActivityResult, where imgN picks which File field gets the compressed image and which
 * preference key gets its path, so onResume can draw it in the tapped slot. The item sheet fills
 * map and json and sets the sale price to their sum. checkInput gates the publish button,
 * initRequest rebuilds the form from the four File fields and the current text, and the OkHttp
 * callback reports back through handler on the main thread.
 */
package com.dt.medical.healthy.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.BitmapUtil;
import com.dt.medical.util.TimeSelectPicker;
import com.dt.medical.util.Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.json.JSONObject;

/**
 * The intent extras decide the screen's setup: States 4 blocks it with a dialog that closes it,
 * States 3 shows the rejection text from object, typeName feeds both the category grid and
 * SelectAdapter, titleName is the header text and OralcavityId is sent as handMedicalID.
 */
public class HealthyPublishingActivity extends BaseActivity implements View.OnClickListener{
    RelativeLayout selectFatype;
    private RecyclerView recyclerView;
    /**
     * The four tappable image slots; a tap sets imgN to 1, 2, 3 or 4, and onResume later loads the
     * picked image into the same view.
     */
    private ImageView fatianjiaone,fatianjiatwo,fatianjiathree,fatianjiafour; //添加图片
    private ImageView faimageone,faimagetwo,faimagethree,faimagefour;    //显示的图片
    /**
     * fashou holds the sale price, which the item sheet's confirm button overwrites with the sum
     * of the item prices.
     */
    private EditText faxiangqing,faname,fayuangprice,fashou,faaddress,fajiguo,faxiang,appointment,information;
    /**
     * fatype shows the category picked in mClassifyDialog, fayouxiao a zero-padded year-month-day
     * date, and business_time an "HH:mm-HH:mm" range; each is set only through its dialog.
     */
    private TextView fatype,fayouxiao,business_time;
    //弹窗
    private PopupWindow popupWindow;
    /**
     * Every image part is sent with this content type, whatever the format of the file behind it.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Request code of the camera button's permission request; the gallery button uses the literal
     * 1101, and onRequestPermissionsResult tells the two apart by these codes.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * Request code of the camera intent, matched in onActivityResult.
     */
    private static final int MY_CAMERA = 111;
    /**
     * Request code of the gallery pick intent, matched in onActivityResult.
     */
    private static final int MAP_DEPOT = 11;
    /**
     * Starts true in onCreate and becomes false when either picker button is pressed; gallery
     * results for slots 1 and 2 are taken only while it is false.
     */
    private boolean anxn;
    //添加进度条
    private QMUITipDialog tipDialog;
    //调用相机的返回数据
    private File temp;
    //获取照片
    int imgN;
    /**
     * From the States extra, defaulting to 100 when absent; only 3 and 4 change what showDialog
     * does.
     */
    private int states;
    /**
     * Carries the last picked image path from onActivityResult to onResume. Every write clears the
     * file first, so it holds at most one of the keys dx, xd, ac and ca at a time.
     */
    private SharedPreferences recruit;
    private SharedPreferences.Editor edit;
    /**
     * path1 is the gallery file path read from the media store, takename the timestamp name the
     * camera writes to, and object the rejection text shown when States is 3.
     */
    private String path1,takename,object;
    /**
     * Set only when typeName has entries; SelectAdapter.updateDataSet writes its title.
     */
    private ActionBar ab;
    /**
     * Runs on the main thread. onResponse posts here from OkHttp's worker thread, so the success
     * dialog is built on the UI thread. arg1 1 shows the success dialog; any other message the
     * failure toast, and the form stays open to be sent again.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // No dialog is built for an activity that is finishing or destroyed, so a reply that
            // arrives after the user left is dropped.
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            if (message.arg1 == 1) {
                checkOk("提交成功，等待管理员审核！");
            } else {
                Toast.makeText(HealthyPublishingActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                // The loading dialog from the publish button closes here; on success it stays up
                // until the button in checkOk is pressed.
                tipDialog.dismiss();
            }
            return false;
        }
    });
    //创建实例对象
    private OkHttpClient client = new OkHttpClient();
    //获取上传图片
    File identityP,identityB,qualifications,qualificationsB,titleImgFile;
    /**
     * Built from map by the item sheet's confirm button and sent as ProjectListJson; null until
     * that button is first pressed.
     */
    JSONObject json;

    /**
     * One builder lives for the whole screen. initRequest starts it again with the latest image of
     * each slot, appends the text fields, and then build() is called.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * Item name to price, both as strings, filled from the item sheet. Names are keys, so two rows
     * with the same name keep only the price put last.
     */
    Map map = new HashMap();
    /**
     * Category names from the typeName extra; null when the extra is missing, which onCreate and
     * initPop check.
     */
    List typeName = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_publishing);
        ImageView imageView = findViewById(R.id.sort_back);
        TextView alltopname = findViewById(R.id.alltopname);
        String playlist_name = getIntent().getStringExtra("titleName");
        alltopname.setText(playlist_name);
        // The back arrow only finishes; typed text is lost, while the last image path may stay in
        // the recruit preferences.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // anxn starts true so a gallery result cannot land in slot 1 or 2 before a picker button
        // has been pressed.
        anxn = true;
        states = getIntent().getIntExtra("States",100);
        object = getIntent().getStringExtra("object"); //审核未通过的信息
        typeName = getIntent().getStringArrayListExtra("typeName");
        // Runs before the views are bound; with States 4 the dialog's only button finishes the
        // activity.
        showDialog();
        recyclerView = (RecyclerView)findViewById(R.id.servierec);
        //数据没得到加载实例模板异常
        if (this.typeName!=null && this.typeName.size()>0){
            ab = getSupportActionBar();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The cast holds because getStringArrayListExtra returns an ArrayList.
            mAdapter = new SelectAdapter((ArrayList<String>) this.typeName);
            recyclerView.setAdapter(mAdapter);
        }
        // init must come before initOnclic, which sets listeners on the views init looks up.
        init();
        // Both bottom sheets are built once here and reused by every tap on select_fatype and
        // faming.
        try {
            initPop();
            initPopAdd();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        initOnclic();

    }

    /**
     * Chooses the blocking dialog for the review state: 4 means the listing is still under review,
     * 3 means it was rejected with the reason in object; any other value shows nothing.
     */
    public void showDialog(){
        if (states == 4){
            showCheck("审核中，预计三个工作日审核成功。");
        }else if (states ==3){
            showCheNo(object);
        }
    }

    //弹出审核中Dialog
    private void showCheck(String message){
        // Builds the pending-review message; its button both dismisses and finishes, so a listing
        // under review can't be edited here.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(message)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // Back presses and outside touches are disabled, so the dialog can only be left through
        // its action.
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }

    //弹出审核未通过Dialog
    private void showCheNo(String message){
        // Same shape as showCheck, but the button only dismisses, so a rejected listing can be
        // edited and sent again.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("抱歉，您的审核未通过！")
                .setMessage(message)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }

    //初始化控件
    private void init(){
        // Binds every form view by id; click handlers and checkInput read these fields, so this
        // must run before initOnclic.
        spinner = findViewById(R.id.spinner);
        // MODE_PRIVATE keeps the file to this app; edit is kept as a field and reused by every
        // write in onActivityResult.
        recruit = getSharedPreferences("recruit", Context.MODE_PRIVATE);//初始化shareP
        edit = recruit.edit();  //初始化编辑
        fatianjiaone = findViewById(R.id.fatianjiaone);
        fatianjiatwo = findViewById(R.id.fatianjiaotwo);
        fatianjiathree = findViewById(R.id.fatianjiaothree);
        fatianjiafour = findViewById(R.id.fatianjiaofour);
        faimageone = findViewById(R.id.faimageone);
        faimagetwo = findViewById(R.id.faimagetwo);
        faimagethree = findViewById(R.id.faimagethree);
        faimagefour = findViewById(R.id.faimagefour);
        faxiangqing = findViewById(R.id.faxiangqing);
        faname = findViewById(R.id.faname);
        fatype = findViewById(R.id.fatype);
        fayuangprice = findViewById(R.id.fayuanprice);
        fashou = findViewById(R.id.fashouprice);
        faming = findViewById(R.id.faming);
        faaddress = findViewById(R.id.faaddress);
        fajiguo = findViewById(R.id.fajigou);
        faxiang = findViewById(R.id.faxiang);
        fayouxiao = findViewById(R.id.fayouxiao);
        fabu = findViewById(R.id.fabu);
        appointment = findViewById(R.id.appointment);
        information = findViewById(R.id.information);
        business_time = findViewById(R.id.business_time);
        selectFatype = findViewById(R.id.select_fatype);

    }
    private Spinner spinner;


    /**
     * 加载分类选择dialog弹窗
     * @throws IllegalAccessException
     */
    private void initPop() throws IllegalAccessException {
        // The category sheet: a full-width dialog at the bottom of the screen whose grid lists
        // typeName; tapping a cell copies that name into fatype and closes the sheet.
        mClassifyDialog = new Dialog(this,R.style.ActionSheetDialogStyle);
        View popView = View.inflate(this,R.layout.dialog_type,null);
        GridView gView = popView.findViewById(R.id.dialog_gridview);
        mClassifyDialog.setContentView(popView);
        Window mDialogWindow = mClassifyDialog.getWindow();
        mDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, //宽满屏
                ViewGroup.LayoutParams.WRAP_CONTENT); //高度自定义
        mDialogWindow.setGravity(Gravity.BOTTOM); //设置靠底部
        mDialogWindow.setWindowAnimations(R.style.push_bottom_style); //设置窗口动画
        // Without a category list the grid gets no adapter; the window is already set up, so the
        // sheet still opens but shows no cells.
        if (null==typeName){
            return;
        }
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeName);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gView.setAdapter(arr_adapter);
        gView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //为GridView添加点击事件，监听
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Every pass sets the same text from postion and dismisses, so the result is only
                // the name at postion, e.g. tapping the second cell shows typeName.get(1).
                for (int i=0;i<HealthyPublishingActivity.this.typeName.size();i++){
                    Log.e("finalStates",typeName+"--**");
                    fatype.setText(HealthyPublishingActivity.this.typeName.get(postion).toString());
                    mClassifyDialog.dismiss();
                }
            }
        });
    }

    private LinearLayout layoutAdd;
    private EditText addNameA;
    private EditText addPriceA;
    Button addCommodity;
    LinearLayout layout;

    /**
     * Builds the item sheet: a fixed first row (addNameA, addPriceA) plus item_add_layout rows
     * stacked in layoutAdd. The reset button blanks them and clears map; the confirm button reads
     * them into map, json and the sale price.
     */
    private void initPopAdd() throws IllegalAccessException {
        mClassifyDialogAdd = new Dialog(this,R.style.ActionSheetDialogStyle);
        View popAdd = View.inflate(this,R.layout.dialog_add_commodity,null);

        layoutAdd = popAdd.findViewById(R.id.add_view);
        addNameA = popAdd.findViewById(R.id.edit_name_a);
        addPriceA = popAdd.findViewById(R.id.edit_pricea_a);
        addCommodity = popAdd.findViewById(R.id.add_commodity);
        // add_see is wired to reset_commodity and add_commodity to submit_commodity, while the
        // addCommodity field is the button that inserts a new row.
        Button add_see = popAdd.findViewById(R.id.reset_commodity);
        Button add_commodity = popAdd.findViewById(R.id.submit_commodity);

        mClassifyDialogAdd.setContentView(popAdd);
        Window mDialogWindow = mClassifyDialogAdd.getWindow();
        mDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, //宽满屏
                ViewGroup.LayoutParams.WRAP_CONTENT); //高度自定义
        mDialogWindow.setGravity(Gravity.BOTTOM); //设置靠底部
        mDialogWindow.setWindowAnimations(R.style.push_bottom_style); //设置窗口动画

        arr_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typeName);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // One row is inflated up front; later rows are also inserted at index 0, so the newest
            // row is always on top.
            layout = (LinearLayout) View.inflate(popAdd.getContext(), R.layout.item_add_layout,null);

        // 设置第一项
        if (layoutAdd.getChildCount()<=1){
            layoutAdd.addView(layout,0);
        }
        addCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a fresh row and puts it first; rows are never removed, only
                // blanked by reset.
                layout = (LinearLayout) View.inflate(popAdd.getContext(), R.layout.item_add_layout,null);
                layoutAdd.addView(layout,0);
            }
        });
        //重置所有明细
        add_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset also empties map, so checkInput refuses to publish until the confirm
                // button is pressed again.
                addNameA.setText("");
                addPriceA.setText("");
                map.clear();
                // Each child of layoutAdd is expected to hold the edit_name and edit_pricea fields
                // of item_add_layout.
                for (int i=0;i<layoutAdd.getChildCount();i++) {
                    View viewChild = layoutAdd.getChildAt(i);
                    EditText etName = viewChild.findViewById(R.id.edit_name);
                    EditText editPrice = viewChild.findViewById(R.id.edit_pricea);
                    etName.setText("");
                    editPrice.setText("");
                }
            }
        });

        add_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // map is rebuilt from scratch on each confirm, so rows cleared since the last
                // confirm drop out.
                map.clear();
                // The fixed row counts only with a non-blank name; its price is stored as typed,
                // possibly empty, and empty prices are skipped in the sum below.
                if (!"".equals(addNameA.getText().toString().trim())){
                    map.put(addNameA.getText().toString(),addPriceA.getText().toString());
                }
                for (int i=0;i<layoutAdd.getChildCount();i++){
                    View viewChild = layoutAdd.getChildAt(i);
                    EditText etName = viewChild.findViewById(R.id.edit_name);
                    EditText editPrice = viewChild.findViewById(R.id.edit_pricea);
                    // Rows with a blank name are ignored; a named row with a blank price gets "0"
                    // written back into its field and into map.
                    if (!"".equals(etName.getText().toString().trim())){
                        if ("".equals(editPrice.getText().toString().trim()))
                            editPrice.setText("0");
                        // The name is stored untrimmed, so "a" and "a " become two entries while
                        // the check above ignores only names that are all spaces.
                        map.put(etName.getText().toString(),editPrice.getText().toString());
                    }
                }
                //售价计算
                if (map.size()>0){
                    int x = 0;
                    for (Object s:map.values()){
                        if (!s.equals("")){
                            x+=Integer.parseInt(s.toString());
                            System.out.println("键值："+s.toString()+"--"+x);
                        }
                    }
                    fashou.setText(x+"");
                }else {
                    fashou.setText("");
                }
                // JSONObject(Map) maps each name to its price string, e.g. {"A":"30"}; key order
                // follows the HashMap, not the rows on screen.
                json = new JSONObject(map);
                Log.e("json",json+"-*--");
                mClassifyDialogAdd.dismiss();
            }
        });

    }


    /**
     * Set only when typeName has entries.
     */
    private SelectAdapter mAdapter;

    /**
     * Reassigned by both initPop and initPopAdd; the category grid keeps the instance made in
     * initPop.
     */
    private ArrayAdapter<String> arr_adapter;

    /**
     * Built once in initPop and initPopAdd and shown from onClick.
     */
    private Dialog mClassifyDialog,mClassifyDialogAdd;


    //初始化监听方法
    public void initOnclic(){
        // Routes the four slots, the category row, the item row, the publish button and both
        // picker fields to onClick, which tells them apart by view id.
        fatianjiaone.setOnClickListener(this);
        fatianjiatwo.setOnClickListener(this);
        fatianjiathree.setOnClickListener(this);
        fatianjiafour.setOnClickListener(this);
        fatype.setOnClickListener(this);
        faming.setOnClickListener(this);
        fabu.setOnClickListener(this);
        fayouxiao.setOnClickListener(this);
        business_time.setOnClickListener(this);
        selectFatype.setOnClickListener(this);
    }

    /**
     * 调用系统相机或相册回调的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both picker results. For the gallery, the returned URI is turned into a file
        // path through the media store; for the camera, the photo is read from the file doCamera
        // named. Either way imgN picks the slot: the image is compressed by BitmapUtil into
        // identityP, identityB, qualifications or qualificationsB, and a path is stored under dx,
        // xd, ac or ca for onResume.
        switch (requestCode){
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {

//                    “_data” 文件的绝对地址
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };

//                  根据返回的URI获取对应的SQLite信息
                    Cursor cursor = managedQuery(data.getData(), filePathColumn, null, null, null);
//                  获取对应的记录
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    path1 = cursor.getString(columnIndex);
                    // Slots 1 and 2 also need anxn to be false, which pressing a picker button
                    // ensures; slots 3 and 4 don't check it.
                    if (imgN==1 && anxn==false){

                        identityP = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,path1));
                        // The part added here is dropped when initRequest starts a new builder;
                        // what reaches the server is the file kept in identityP.
                        builder.addFormDataPart("file1", identityP.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityP));
                        //将得到的图片存到sp里
                        edit.clear();
                        edit.putString("dx", path1);
                        edit.commit();
                        Log.e("aabcd",path1);

                    }else  if (imgN==2&&anxn==false){
                        identityB = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,path1));
                        builder.addFormDataPart("file2", identityB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityB));
                        edit.clear();
                        edit.putString("xd", path1);
                        edit.commit();
                    }else if(imgN==3){
                        qualifications = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,path1));
                        builder.addFormDataPart("file3", qualifications.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                        edit.clear();
                        // Slot 3 stores the path of a second compressed copy rather than the
                        // original path the other slots store.
                        edit.putString("ac",BitmapUtil.compressImage(HealthyPublishingActivity.this,path1));
                        edit.commit();
                    }else if (imgN == 4){
                        qualificationsB = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,path1));
                        builder.addFormDataPart("file4", qualificationsB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                        edit.clear();
                        edit.putString("ca",path1);
                        edit.commit();
                    }
                }else {
                    edit.clear();
                    edit.commit();
                }
                break;
        }
        // The camera returns no data; the photo is found at the same path doCamera passed as
        // EXTRA_OUTPUT, rebuilt from takename.
        if (requestCode == MY_CAMERA){
            if (resultCode ==RESULT_OK){
                temp = new File(this.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                        +"/kinfelive/"+takename+".png");
                Log.d("zdxnl", "onActivityResult: "+temp);   //调用照相后生成的相片返回文件路径地址
                String path =temp.getPath();  //相机获得的相机返回地址
                   // Unlike the gallery branch, no slot here checks anxn.
                   if (imgN==1){
                    identityP = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,
                            this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/"+takename+".png"));
                    builder.addFormDataPart("file1", identityP.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityP));
                    edit.clear();
                    edit.putString("dx",path);
                    edit.commit();
                    Log.e("aabcda",path);

                }else if (imgN==2){
                    identityB = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,
                            this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/"+takename+".png"));
                    builder.addFormDataPart("file2", identityB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityB));
                    edit.clear();
                    edit.putString("xd",path);
                    edit.commit();
                }else if(imgN==3){
                    qualifications = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,
                            this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/"+takename+".png"));
                    builder.addFormDataPart("file3", qualifications.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    edit.clear();
                    edit.putString("ac",path);
                    edit.commit();
                }else if (imgN == 4){
                    qualificationsB = new File(BitmapUtil.compressImage(HealthyPublishingActivity.this,
                            this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/"+takename+".png"));
                    builder.addFormDataPart("file4", qualificationsB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    edit.clear();
                    edit.putString("ca",path);
                    edit.commit();
                }

            }

        }
        // Passes the result on to the base class once the slots are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds one image part under the given field name; empty slots are skipped, so a form carries
     * between one and four files once checkInput has passed.
     */
    private void addPhotoPart(String name, File file) {
        if (file != null) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
    }

    //请求网络
    private void initRequest(){
        // A fresh builder on every send, so a resend after a failure carries each slot's file
        // once.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addPhotoPart("file1", identityP);
        addPhotoPart("file2", identityB);
        addPhotoPart("file3", qualifications);
        addPhotoPart("file4", qualificationsB);
        builder.addFormDataPart("userID",VolleyVO.getAccountData(this).get("uid"));
        builder.addFormDataPart("handMedicalProductsName", faname.getText().toString());
        // The sale price is the sum set by the item sheet, or whatever was typed into fashou after
        // it.
        builder.addFormDataPart("handMedicalProductsActivityPrice", fashou.getText().toString());
        builder.addFormDataPart("handMedicalProductsMessage", faxiangqing.getText().toString());
        // Zero-padded year-month-day text as written by the date picker's listener.
        builder.addFormDataPart("handMedicalProductsValidityName", fayouxiao.getText().toString());
        builder.addFormDataPart("businessHours", business_time.getText().toString());   //营业时间
        builder.addFormDataPart("handMedicalProductsDetails", information.getText().toString());
        // json is set here because checkInput demands a non-empty map, and map is only filled by
        // the confirm button that also builds json.
        builder.addFormDataPart("ProjectListJson", ""+json.toString());
        //                  添加服务器需要的自己定的参数
        int handMedicalID = getIntent().getIntExtra("OralcavityId",0);
        builder.addFormDataPart("handMedicalID", handMedicalID+"");
        //创建请求体
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(VolleyVO.sip+"/AppPhysical/addPhysicalProducts")
                .post(requestBody).build();
        //开始网络请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + ex.getLocalizedMessage());
                // A network failure posts an empty message; its arg1 of 0 leads to the failure
                // toast.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a body of exactly "1" triggers the success dialog. Any other body posts
                // the failure message.
                String result = response.body().string();
                if (result.equals("1")){
                    Message message = handler.obtainMessage();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    //弹出提交成功Dialog
    private void checkOk(String message){

        // The button closes this dialog and the loading dialog before finishing, so neither is
        // left on screen.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(message)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        tipDialog.dismiss();
                        finish();
                    }
                });
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }


    private RelativeLayout faming;

    private Button fabu;

    @Override
    protected void onDestroy() {
        // tipDialog is only created by a publish attempt, hence the null check.
        if (tipDialog!=null)
            tipDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Slot taps record imgN first, so the later picker result lands in that slot; the popup
        // itself only opens the camera or gallery.
        switch (v.getId()){
            case R.id.fatianjiaone:
                imgN = 1;
                showPopWindow();   //添加图片弹窗
                // Runs before the user can press the camera button, so the relaxed VM policy is
                // already in place when doCamera passes a file URI.
                initPhotoError();
                break;
            case R.id.fatianjiaotwo:
                imgN = 2;
                showPopWindow();   //添加图片弹窗
                initPhotoError();
                break;
            case R.id.fatianjiaothree:
                imgN = 3;
                showPopWindow();   //添加图片弹窗
                initPhotoError();
                break;
            case R.id.fatianjiaofour:
                imgN = 4;
                showPopWindow();   //添加图片弹窗
                initPhotoError();
                break;
            case R.id.select_fatype:
                mClassifyDialog.show();
                break;
            case R.id.faming:
                mClassifyDialogAdd.show();
                break;
            case R.id.fabu:
                // checkInput toasts the first missing field; only when all pass is the loading
                // dialog shown and the request sent.
                if (checkInput()){
                    tipDialog = DialogMsg.showDialogLoad(this,"正在加载");
                    tipDialog.show();
                    initRequest();
                }
                Log.e("json",json+"-*--"+ map.size());
                break;
            case R.id.fayouxiao:
                // The picker opens on today's date, passed in as yyyy-MM-dd text that
                // showDatePickDialog parses back.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                showDatePickDialog(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months run 0 to 11, hence the +1; month 2 and day 5 give
                        // "-03-05" after the year.
                        fayouxiao.setText(year + "-"
                                + ((month+1) < 10 ? "0" + (month + 1) : (month + 1)) + "-"
                                + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth));
                    }
                }, simpleDateFormat.format(date));
                break;
            case R.id.business_time:
                selectionPeriod();
                break;
        }
    }

    private void selectionPeriod(){
        // Steps of 30 minutes, from today's midnight up to the next one. The result
        // is written as "HH:mm-HH:mm", e.g. "09:00-18:30".
        TimeSelectPicker timePicker = new TimeSelectPicker.Builder(this, 2, new TimeSelectPicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimeSelectPicker picker, Date startTime, Date endTime) {
                // SimpleDateFormat uses the default time zone, so the text matches local clock
                // times on the picker.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String starTime = simpleDateFormat.format(startTime);
                String endTime1 = simpleDateFormat.format(endTime);
                business_time.setText(starTime+"-"+endTime1);
            }
        })
                .setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(Utils.getTodayZero(), Utils.getTodayZero() + 24 * 60 * 60 * 1000L)
                .create();
        Dialog pickerDialog = timePicker.getPickerDialog();
        // Touching outside closes the picker and leaves business_time as it was.
        pickerDialog.setCanceledOnTouchOutside(true);
        DefaultTopBar topBar = timePicker.getTopBar();
        topBar.getTitleView().setText("请选择时间");
        pickerDialog.show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws only the slot last tapped, from the path stored under its key; an empty or
        // missing value leaves the slot unchanged. On first start imgN is 0 and no case matches.
        switch (imgN){
            case 1:
                String x = recruit.getString("dx","");
                // Glide loads the stored file path into the tapped slot's own view.
                if (!"".equals(x.trim()))
                    Glide.with(this).load(x).into(fatianjiaone);
                break;
            case 2:
                String y = recruit.getString("xd","");
                if (!"".equals(y.trim()))
                    Glide.with(this).load(y).into(fatianjiatwo);
                break;
            case 3:
                String a = recruit.getString("ac","");
                if (!"".equals(a.trim()))
                    Glide.with(this).load(a).into(fatianjiathree);
                break;
            case 4:
                String b = recruit.getString("ca","");
                if (!"".equals(b.trim()))
                    Glide.with(this).load(b).into(fatianjiafour);
                break;

        }
    }

    /**
     * 检查输入项
     */
    private Boolean checkInput(){
        // Checks in a fixed order and reports only the first problem: at least one image, details,
        // name, a non-empty item map, sale price, business hours, validity date and reservation
        // info. Text fields are compared with "" untrimmed, so text of only spaces passes.
        if (qualificationsB ==null&& qualifications ==null && identityB ==null &&identityP ==null){
            Toast.makeText(this,"至少选择一张图片",Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(faxiangqing.getText().toString())){
            Toast.makeText(this,"请填写描述商品详情",Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(faname.getText().toString())){
            Toast.makeText(this,"请填写商品名称",Toast.LENGTH_LONG).show();
            return false;
        }
        if (map.size()<=0){
            Toast.makeText(this,"请填写商品明细",Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(fashou.getText().toString())){
            Toast.makeText(this,"请填写售价",Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(business_time.getText().toString())){
            Toast.makeText(this,"请填写营业时间",Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(fayouxiao.getText().toString())){
            Toast.makeText(this,"请填写有效日期",Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(information.getText().toString())){
            Toast.makeText(this,"请填写预约信息",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Opens a full-screen chooser over a window dimmed to half opacity. The camera button checks
     * CAMERA and either starts doCamera or asks for camera and storage together under
     * MY_PERMISSION_REQUEST_CODE; the gallery button does the same for storage under 1101.
     */
    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
//        设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
//        设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //        设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
//        设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);

        // Inflated only to serve as the anchor passed to showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(R.layout.dxc, null);

        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing anxn lets a gallery result reach slots 1 and 2.
                anxn = false;
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA
                }, HealthyPublishingActivity.this)) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    // The popup stays open here and is closed in onRequestPermissionsResult once
                    // the answer comes back.
                    ActivityCompat.requestPermissions(
                            HealthyPublishingActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSION_REQUEST_CODE);
                }
            }
        });
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anxn = false;
                if (OtherUtil.checkPermissionAllGranted(new String[]{//检查多个未授权的权限
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, HealthyPublishingActivity.this)) {
                    openImage();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(
                            HealthyPublishingActivity.this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1101);
                    // Unlike the camera path, the popup closes before the answer arrives, so the
                    // 1101 branch of onRequestPermissionsResult doesn't dismiss it.
                    popupWindow.dismiss();
                }

            }
        });
        contentView.findViewById(io.rong.sight.R.id.bt_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        // Restores full opacity however the popup is closed, undoing the 0.5 set below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.update();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);



    }

    //如果不存在相应文件夹则创建
    private void createDirectory() {
        // Folder doCamera writes into, under the app's external Movies directory; mkdirs also
        // creates missing parent folders.
        String pathStr = this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File myFile = new File(pathStr);

        if (!myFile.exists()) {
            myFile.mkdirs();
        }
    }

    //授权返回
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests are told apart by code: MY_PERMISSION_REQUEST_CODE comes from the camera
        // button, 1101 from the gallery button. An empty grantResults, as Android returns when the
        // request is interrupted, leaves mPermission true.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean mPermission = true;  //检测权限
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) { //如果没有允许权限
                    mPermission = false; //修改标记
                    break;
                }
            }
            // A single refusal, e.g. camera granted but storage denied, sends the user to the
            // settings prompt instead of the camera.
            if (mPermission) {
                doCamera();
                popupWindow.dismiss();
            } else {
                //Show prompt box jump authorization interface
                openAppDetails("相机，文件储存");
                popupWindow.dismiss();
            }
        }
        if (requestCode == 1101) {
            boolean mPermission = true; // 检测权限。
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    mPermission = false;
                    break;
                }
            }
            if (mPermission) {
                openImage();
            } else {//弹出一个权限授权框
                openAppDetails("文件储存");
            }
        }
    }

    /**
     * 消息提示
     */
    private void openAppDetails(String msg) {
        // Names the missing permissions and offers to open this app's details page in system
        // settings, where they can be granted by hand; cancel just closes the prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要访问 “" + msg + "”，请到 “应用信息 -> 权限” 中授予！");

        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The settings page opens in its own task, is not kept in history once left, and
                // does not show in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent); //跳转页面
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show(); //显示弹窗
    }

    //打开相机调用相机
    private void doCamera(){
        // createDirectory runs first so the camera has a folder to write into.
        createDirectory();
        // A millisecond timestamp keeps each photo name unique; onActivityResult rebuilds the path
        // from takename, so it must stay the same until the result arrives.
        takename = "/"+System.currentTimeMillis();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置照片的输出路径和文件名
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                new File(this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) +"/kinfelive/"+takename+".png")));
        startActivityForResult(cameraIntent,MY_CAMERA);
    }

    //打开相册调用相册
    private void openImage() {
        createDirectory();
        // ACTION_PICK on the external images URI lets the user choose one picture; it comes back
        // under MAP_DEPOT as a URI that onActivityResult resolves to a path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);

        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, MAP_DEPOT);
    }

    //androidN版本以上崩溃
    private void initPhotoError() {
        //android 7.0系统解决拍照的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no checks, which keeps the file URI in doCamera from
        // throwing on Android 7 and later.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    /**
     * 适配器
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the list passed in, not a copy, since the constructor only assigns the reference.
         */
        private ArrayList<String> mList = new ArrayList<>();
        /**
         * Position to checked state; positions never set read as false.
         */
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray(); // 保存item的选择状态
        private boolean mIsSelectable = false; // 选择模式

        public SelectAdapter(ArrayList<String> data) {
            // Null is refused up front; getItemCount still guards against a null list set later by
            // updateDataSet.
            if (data == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }
            mList = data;
        }

        // 更新数据
        public void updateDataSet(ArrayList<String> data) {
            mList = data;
            // Checks are reset because old positions would point at different entries in the new
            // list.
            mSelectedPositions = new SparseBooleanArray();
            ab.setTitle("已选择0项");
        }

        // 获取选择的数据
        public ArrayList<String> getSelectedItem() {
            // Walks positions in order, so the result keeps list order, e.g. checks at 2 and 0
            // return the items at 0 and 2.
            ArrayList<String> selectList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i)) {
                    selectList.add(mList.get(i));
                }
            }
            return selectList;
        }

        // 设置item的选择状态
        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        // 获取item选择的状态
        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        // 是否处于长按选择状态
        private boolean isSelectable() {
            return mIsSelectable;
        }

        // 设置选择模式
        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {

            TextView mainTitle;
            CheckBox checkBox;

            ListItemViewHolder(View itemView) {
                super(itemView);
                // The title view comes from item_check_layout, which must contain a view with this
                // id.
                mainTitle = itemView.findViewById(butterknife.R.id.text);
                checkBox = itemView.findViewById(R.id.select_checkbox);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_layout, viewGroup, false);
            return new ListItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            final ListItemViewHolder holder = (ListItemViewHolder) viewHolder;

            // position is captured as final by both listeners below, which read and flip the check
            // at that index.
            holder.mainTitle.setText(mList.get(position));
            holder.checkBox.setChecked(isItemChecked(position));

            // Tapping the box flips the stored state; the CheckBox already shows the new state on
            // its own, so no rebind is asked for.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                }
            });

            // Tapping the row flips the state and rebinds the item, which redraws the box from
            // mSelectedPositions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * 显示日期对话框，让用户选择具体年月日
     * @param listener 监听
     * @param selectTimeChar 当用户已经选择了时间，则将其显示出来
     * 格式：xxxx-xx-xx
     */
    public void showDatePickDialog(DatePickerDialog.OnDateSetListener listener,String selectTimeChar){
        // 当用户没有选择时间，那么就将当前时间显示
        Calendar c = Calendar.getInstance();

        // Parses selectTimeChar split at its first and last hyphen; for a year followed by
        // "-03-05", month becomes 2 (0-based for the picker) and day 5. Any text that doesn't
        // parse, such as one without hyphens, falls back to today from c.
        int year = 0;
        int month = 0;
        int day = 0;
        try{
            Log.e("date",selectTimeChar);
            year = Integer.parseInt(selectTimeChar.substring(0, selectTimeChar.indexOf("-")));
            month = Integer.parseInt(selectTimeChar.substring(selectTimeChar.indexOf("-") + 1,
                    selectTimeChar.lastIndexOf("-")))-1;
            day = Integer.parseInt(selectTimeChar.substring(selectTimeChar.lastIndexOf("-")+1,
                    selectTimeChar.length()));
        }catch(Exception e){
            e.printStackTrace();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

        }

        // 日期默认值是从year年month月day日
        DatePickerDialog dialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day);

        // 显示日期选择对话框
        dialog.show();
    }
}
