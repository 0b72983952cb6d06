/*
 * Collects a service listing (a cover image, up to four photos, name, category, details, priced
 * item list, address, store, validity date, business hours and booking notes) and posts it as a
 * multipart form to the server's insertOralcavity endpoint. Tapping an image cell sets imgN, then
 * the camera or gallery result lands in onActivityResult, which compresses the file into that
 * slot's field and saves a path in the "recruit" preferences so onResume can show it with Glide.
 * The item dialog fills map and json and writes their sum into the sale price field. checkInput
 * gates submission, and initRequest sends on OkHttp's thread and hands the outcome to handler on
 * the main thread.
 */
package com.dt.medical.mouth.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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

public class PublishingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick. MY_CAMERA is the camera request,
     * MY_PERMISSION_REQUEST_CODE is the camera permission request, and the literal 1101 is the
     * storage permission request; onActivityResult and onRequestPermissionsResult branch on these.
     */
    private static final int MAP_DEPOT  =11;
    Button addCommodity;
    private EditText fajiguo;
    private TextView fatype;
    RelativeLayout selectFatype;
    private RelativeLayout faming;
    private EditText faxiang;
    private EditText faxiangqing;
    private EditText fayuangprice;
    private EditText fashou;
    private EditText faaddress;
    private EditText information;
    private Button fabu;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private SelectAdapter mAdapter;
    private ActionBar actionBar;
    private ArrayAdapter<String> arr_adapter;
    private Dialog mClassifyDialog;
    private QMUITipDialog tipDialog;
    /**
     * Category names from the "typeName" intent extra. They feed both the category grid dialog and
     * the RecyclerView, and may be null when the extra is missing.
     */
    List typeName=new ArrayList();
    /**
     * Read from the "States" extra with a default of 100. Only 4 and 3 open a dialog in
     * showDialog; any other value opens the form directly.
     */
    private int states;
    /**
     * Starts true and becomes false once the user taps camera or gallery in the popup. While it is
     * true, onActivityResult ignores gallery results for slots 1 and 2.
     */
    private boolean isInitialPick;
    private LinearLayout layoutAdd;
    private ImageView titleImg;
    private Dialog mClassifyDialogAdd;
    private EditText addNameA;
    private EditText addPriceA;
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final int MY_CAMERA = 111;
    private SharedPreferences recruit;
    private SharedPreferences.Editor edit;
    /**
     * Image slot the next camera or gallery result belongs to: 1 to 4 are the photo cells and 5 is
     * the cover. It is set in onClick and saved in onSaveInstanceState, so a result that arrives
     * after the activity is recreated still reaches the right slot.
     */
    int imgN;
    LinearLayout layout;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Name part of the camera output file, "/" followed by the current milliseconds. doCamera sets
     * it and onActivityResult rebuilds the same path from it, which is why it is also kept in the
     * saved state.
     */
    private String takename;
    private TextView business_time;
    private EditText appointment;
    private TextView fayouxiao;
    private EditText faname;
    private ImageView fatianjiaone;
    private ImageView fatianjiatwo;
    private ImageView fatianjiafour;
    private ImageView fatianjiathree;
    private String object;
    private ImageView faimageone;
    private ImageView faimagetwo;
    private ImageView faimagethree;
    private ImageView faimagefour;
    private Spinner spinner;
    private String path1;
    private File temp;
    File titleImgFile;

    /**
     * Compressed files for photo slots 1 to 4. Each stays null until its slot is picked;
     * checkInput needs at least one of them to be non-null, and addPhotoPart skips the null ones.
     */
    File identityP;
    File identityB;
    File qualifications;
    File qualificationsB;
    /**
     * Form parts are appended to this one builder on every image pick. initRequest starts it again
     * with the latest image of each slot before the text fields.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    /**
     * Item name to price string, rebuilt on each press of the item dialog's submit button. Because
     * keys are names, two rows with the same name keep only the price that was put last.
     */
    Map map=new HashMap<>();
    /**
     * JSON object built from map in the same submit handler; initRequest sends its text as
     * ProjectListJson.
     */
    JSONObject json;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
            imgN = savedInstanceState.getInt("imgN");
        }
        setContentView(R.layout.activity_publishing);
        ImageView sort_back = (ImageView) findViewById(R.id.sort_back);
        TextView alltopname = (TextView) findViewById(R.id.alltopname);
        // The page title comes from the "titleName" extra with the " ：" sequence removed.
        alltopname.setText(getIntent().getStringExtra("titleName").replace(" ：",""));
        sort_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();


            }
        });

        QMUIStatusBarHelper.setStatusBarLightMode(PublishingActivity.this);
        isInitialPick = true;
        // With the default of 100, neither status dialog is shown.
        states=getIntent().getIntExtra("States",100);
        object=getIntent().getStringExtra("object");
        typeName=getIntent().getStringArrayListExtra("typeName");
        showDialog();
        recyclerView=findViewById(R.id.servierec);
        // The two-column category RecyclerView gets an adapter only for a non-empty list, since
        // the SelectAdapter constructor rejects null.
        if (typeName != null&&typeName.size()>0) {

            // Kept for SelectAdapter.updateDataSet, which writes the selection count into the
            // action bar title.
            actionBar = getSupportActionBar();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            mAdapter = new SelectAdapter((ArrayList<String>) typeName);
            recyclerView.setAdapter(mAdapter);

        }
        init();
        // Both dialog builders declare IllegalAccessException. If one is thrown it is printed and
        // initOnclic still runs.
        try {
            initPop();
            initPopAdd();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        initOnclic();
    }

    public void showDialog() {
        // State 4 shows a notice that closes the page when acknowledged; state 3 shows the
        // rejection text passed in the "object" extra.
        if (states==4){
            showCheck("审核中，预计三个工作日审核成功。");
        }else if(states==3){
            showCheNo(object);
        }
    }


    /**
     * The dialog cannot be cancelled by back or an outside touch, so its only exit is the button,
     * which also finishes the activity.
     */
    private void showCheck(String msg) {
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(PublishingActivity.this)
                .setMessage(msg)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                });
        messageDialogBuilder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog)
                .show();
    }


    /**
     * 不通过
     * @param ok
     */
    private void showCheNo(String ok) {
        // Unlike showCheck, the button here only dismisses the dialog, so the user stays on the
        // form and can edit and resubmit.
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(PublishingActivity.this)
                .setTitle("抱歉，您的审核未通过！")
                .setMessage(ok)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        messageDialogBuilder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog)
                .show();
    }






    /**
     * Binds every form view to its field. It must run before initPop, initPopAdd's handlers and
     * initOnclic touch these fields.
     */
    private void init() {
        spinner=findViewById(R.id.spinner);

        // Private "recruit" preferences shared by onActivityResult, which writes image paths, and
        // onResume, which reads them. Every write clears the file first, so it holds at most one
        // image path at a time.
        recruit = getSharedPreferences("recruit", MODE_PRIVATE);
        edit = recruit.edit();
        titleImg = (ImageView) findViewById(R.id.title_img);
        fatianjiaone = (ImageView) findViewById(R.id.fatianjiaone);
        fatianjiatwo = (ImageView) findViewById(R.id.fatianjiaotwo);
        fatianjiathree = (ImageView) findViewById(R.id.fatianjiaothree);
        fatianjiafour = (ImageView) findViewById(R.id.fatianjiaofour);
        faimageone = (ImageView) findViewById(R.id.faimageone);
        faimagetwo = (ImageView) findViewById(R.id.faimagetwo);
        faimagethree = (ImageView) findViewById(R.id.faimagethree);
        faimagefour = (ImageView) findViewById(R.id.faimagefour);
        faxiangqing = (EditText) findViewById(R.id.faxiangqing);
        faname = (EditText) findViewById(R.id.faname);
        fatype = (TextView) findViewById(R.id.fatype);
        fayuangprice = (EditText) findViewById(R.id.fayuanprice);
        fashou = (EditText) findViewById(R.id.fashouprice);
        faming = (RelativeLayout) findViewById(R.id.faming);
        faaddress = (EditText) findViewById(R.id.faaddress);
        fajiguo = (EditText) findViewById(R.id.fajigou);
        faxiang = (EditText) findViewById(R.id.faxiang);
        fayouxiao = (TextView) findViewById(R.id.fayouxiao);
        fabu = (Button) findViewById(R.id.fabu);




        appointment = (EditText) findViewById(R.id.appointment);
        information = (EditText) findViewById(R.id.information);
        business_time = (TextView) findViewById(R.id.business_time);
        selectFatype = (RelativeLayout) findViewById(R.id.select_fatype);
    }

    /**
     * 选择popu
     */
    private void initPop() throws IllegalAccessException {
        // Bottom-anchored sheet with a grid of category names. When typeName is null the method
        // returns before the grid gets an adapter, but the dialog still exists, so tapping
        // select_fatype shows an empty sheet.
        mClassifyDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_type, null);
        GridView dialog_gridview = inflate.findViewById(R.id.dialog_gridview);
        mClassifyDialog.setContentView(inflate);
        Window dialogWindow = mClassifyDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);

        if (typeName==null){
            return;
        }
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeName);

        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dialog_gridview.setAdapter(arr_adapter);
        // Tapping a cell copies that category name into fatype, which initRequest sends as
        // OralcavityTwoid, and closes the sheet.
        dialog_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i <typeName.size() ; i++) {
                    Log.e("finalStates",typeName+"--**");
                        fatype.setText((typeName.get(position)).toString());
                        mClassifyDialog.dismiss();
                }


            }
        });

    }

    /**
     * Add
     */
    private void initPopAdd() throws IllegalAccessException {
        // Item-list sheet made of one fixed row (addNameA, addPriceA) and rows of item_add_layout
        // that are inserted at index 0 of layoutAdd. Its submit button is the only place that
        // fills map and json and sets the sale price.
        mClassifyDialogAdd = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_add_commodity, null);
        layoutAdd = inflate.findViewById(R.id.add_view);
        addNameA = inflate.findViewById(R.id.edit_name_a);
        addPriceA = inflate.findViewById(R.id.edit_pricea_a);
        addCommodity = inflate.findViewById(R.id.add_commodity);
        Button reset_commodity = inflate.findViewById(R.id.reset_commodity);
        Button submit_commodity = inflate.findViewById(R.id.submit_commodity);



        mClassifyDialogAdd.setContentView(inflate);
        Window dialogWindow = mClassifyDialogAdd.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        // arr_adapter is rebuilt here over typeName, which replaces the adapter object made in
        // initPop.
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeName);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layout = (LinearLayout) View.inflate(inflate.getContext(), R.layout.item_add_layout, null);
        // One template row is inserted only while layoutAdd has at most one child, that is, only
        // as it comes from the layout.
        if (layoutAdd.getChildCount()<=1){
            layoutAdd.addView(layout, 0);
        }


        addCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press inflates a fresh row and inserts it at index 0, so the newest row
                // appears at the top.
                layout = (LinearLayout) View.inflate(inflate.getContext(), R.layout.item_add_layout, null);
                layoutAdd.addView(layout, 0);

            }
        });

        // Reset empties the fixed row, every child row and map. fashou and json keep their last
        // values until the next submit.
        reset_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNameA.setText("");
                addPriceA.setText("");
                map.clear();
                // Looks up edit_name and edit_pricea in every child of layoutAdd and blanks both.
                for (int i = 0; i <layoutAdd.getChildCount() ; i++) {
                    View childView1 =layoutAdd.getChildAt(i);
                    EditText edit_name = childView1.findViewById(R.id.edit_name);
                    EditText edit_pricea = childView1.findViewById(R.id.edit_pricea);
                    edit_name.setText("");
                    edit_pricea.setText("");
                }
            }
        });

        // Submit rebuilds map from scratch. The fixed row counts when its trimmed name is
        // non-blank, and its price is taken exactly as typed, which may be empty. A child row with
        // a name but a blank price has "0" written into its field and into map.
        submit_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clear();
                if (!"".equals(addNameA.getText().toString().trim())){
                    map.put(addNameA.getText().toString(), addPriceA.getText().toString());
                }
                for (int i = 0; i <layoutAdd.getChildCount() ; i++) {
                    View childView1 =layoutAdd.getChildAt(i);
                    EditText edit_name = childView1.findViewById(R.id.edit_name);
                    EditText edit_pricea = childView1.findViewById(R.id.edit_pricea);
                    if (!"".equals(edit_name.getText().toString().trim())){
                        if ("".equals(edit_pricea.getText().toString().trim())){
                            edit_pricea.setText("0");
                        }
                        map.put(edit_name.getText().toString(), edit_pricea.getText().toString());
                    }
                }

                // Sums every non-empty price as an int. Example: fixed row Scaling 50 and a child
                // row Filling with a blank price give map {Scaling=50, Filling=0}, so fashou
                // becomes "50". A fixed row with an empty price is skipped in the sum but is still
                // sent in json.
                int price = 0;
                if (map.size()>0){
                    for (Object val : map.values()) {
                        if (!val.equals("")) {
                            price += Integer.parseInt(val.toString());
                            System.out.println("键值：" + val.toString() + "--" + price);
                        }
                    }
                    fashou.setText(price + "");
                }else{
                    fashou.setText("");
                }

                // JSONObject over map gives name-to-price-string pairs, for example
                // {"Scaling":"50","Filling":"0"}.
                json = new JSONObject(map);
                Log.e("json", json + "-*--");
                mClassifyDialogAdd.dismiss();
            }
        });
    }


    /**
     * Every tappable form element is routed to this activity's onClick, which dispatches on the
     * view id.
     */
    public void initOnclic() {
        fatianjiaone.setOnClickListener(this);
        fatianjiatwo.setOnClickListener(this);
        fatianjiathree.setOnClickListener(this);
        fatianjiafour.setOnClickListener(this);
        fatype.setOnClickListener(this);
        faming.setOnClickListener(this);
        fabu.setOnClickListener(this);
        titleImg.setOnClickListener(this);
        fayouxiao.setOnClickListener(this);
        business_time.setOnClickListener(this);
        selectFatype.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册返回
        if (requestCode==MAP_DEPOT){
            if (resultCode == Activity.RESULT_OK) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Uri uri = data.getData();
                Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();
                String img_name = actualimagecursor.getString(actual_image_column_index);
                path1 = img_name;
                if (imgN==1){
                    // Slots 1 and 2 take a gallery result only after isInitialPick has been
                    // cleared by a popup button; slots 3 to 5 have no such check.
                    if (!isInitialPick) {
                        identityP = new File(BitmapUtil.compressImage(this,path1));
                        builder.addFormDataPart("file1", identityP.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityP));
                        // clear then put leaves only this slot's key in the preferences, and
                        // commit writes it before onResume reads it.
                        edit.clear();
                        edit.putString("dx", path1);
                        edit.commit();

                        Log.e("aabcd",path1);
                    }
                } else if(imgN==2){
                    if (!isInitialPick) {
                        identityB = new File(BitmapUtil.compressImage(this,path1));
                        builder.addFormDataPart("file2", identityB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityB));
                        edit.clear();
                        edit.putString("xd", path1);
                        edit.commit();
                    }
                }
                else if(imgN==3){
                    qualifications = new File(BitmapUtil.compressImage(this,path1));
                    builder.addFormDataPart("file3", qualifications.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    edit.clear();
                    edit.putString("ac", path1);
                    edit.commit();
                }
                else if(imgN==4){
                    qualificationsB = new File(BitmapUtil.compressImage(this,path1));
                    builder.addFormDataPart("file4", qualificationsB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    edit.clear();
                    edit.putString("ca", path1);
                    edit.commit();
                }
                else if(imgN==5){
                    Log.e("aa", "aaa");
                    titleImgFile = new File(BitmapUtil.compressImage(this,path1));
                    builder.addFormDataPart("file5", titleImgFile.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, titleImgFile));
                    edit.clear();
                    edit.putString("title", path1);
                    edit.commit();
                }
            } else {
                edit.clear();
                edit.commit();
            }
        }else if (requestCode == MY_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // The compressed file's path (path2) is what gets saved for camera shots, unlike
                // the gallery branch, which saves the original path. Each slot below calls
                // compressImage again on the same source file for its own File.
                temp = new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                Log.d("zdxnl", "onActivityResult: "+temp);
                String path2 = temp.getPath();
                if (imgN==1){
                    identityP = new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("file1", identityP.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityP));
                    edit.clear();
                    edit.putString("dx", path2);
                    edit.commit();
                    Log.e("aabcda",path2);
                } else if(imgN==2){
                    identityB = new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("file2", identityB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, identityB));
                    edit.clear();
                    edit.putString("xd", path2);
                    edit.commit();
                }
                else if(imgN==3){
                    qualifications = new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("file3", qualifications.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                    edit.clear();
                    edit.putString("ac", path2);
                    edit.commit();
                }
                else if(imgN==4){
                    qualificationsB = new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("file4", qualificationsB.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                    edit.clear();
                    edit.putString("ca", path2);
                    edit.commit();
                }
                else if(imgN==5){
                    Log.e("aa", "aaa");
                    titleImgFile = new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png"));
                    builder.addFormDataPart("file5", titleImgFile.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, titleImgFile));
                    edit.clear();
                    edit.putString("title", path2);
                    edit.commit();
                }
            }
        }
        // The superclass call comes after all slot handling.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * 上传post图片
     */
    private OkHttpClient client = new OkHttpClient();

    /**
     * Skips null slots, so images that were never picked add no part to the form.
     */
    private void addPhotoPart(String name, File file) {
        if (file != null) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
    }

    /**
     * Starts a fresh builder, adds the picked images first and then the text fields, the user id
     * taken from VolleyVO account data, the item JSON and the OralcavityId extra (0 when absent).
     * It then posts to VolleyVO.sip plus the insert path.
     */
    private void initRequest() {
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addPhotoPart("file1", identityP);
        addPhotoPart("file2", identityB);
        addPhotoPart("file3", qualifications);
        addPhotoPart("file4", qualificationsB);
        addPhotoPart("file5", titleImgFile);
        builder.addFormDataPart("OralcavityUserid", (String) VolleyVO.getAccountData(this).get("uid"));
        builder.addFormDataPart("OralcavityName", faname.getText().toString());//商品名称
        builder.addFormDataPart("OralcavityTwoid", fatype.getText().toString());
        builder.addFormDataPart("OralcavityPrice", fashou.getText().toString()); //售价
        builder.addFormDataPart("OralcavityText", faxiangqing.getText().toString());  //商品详情
        builder.addFormDataPart("OralcavityAddress", faxiang.getText().toString());
        builder.addFormDataPart("OralcavityStorename", fajiguo.getText().toString());
        builder.addFormDataPart("OralcavityValidity", fayouxiao.getText().toString());

        builder.addFormDataPart("OralcavityBusiness", business_time.getText().toString()); //营业时间
        builder.addFormDataPart("OralcavityInstructions", information.getText().toString()); //预约信息


        // json is assigned by the item dialog's submit button, and checkInput will not pass until
        // map has entries.
        builder.addFormDataPart("ProjectListJson", ""+json.toString());
        builder.addFormDataPart("OralcavityId", getIntent().getIntExtra("OralcavityId",0)+"");



        MultipartBody build = builder.build();
        Request request = new Request.Builder()
                .url(VolleyVO.sip + "/AppOral/insertOralcavity")
                .post(build)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so every UI update is passed to
        // handler, which runs on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body must equal "1" exactly. A reply such as "1\n" or any other text is
                // reported as a failure, the same as an IOException.
                String string = response.body().string();
                if (string.equals("1")){
                    // An obtained message has what 0, which handler treats as success. arg1 is set
                    // to 1, but handleMessage checks only what.
                    Message message = handler.obtainMessage();
                    message.arg1=1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Built during construction on the main thread without an explicit Looper, so it is bound to
     * the main looper. A what of 2 shows the failure toast and closes the loading dialog; any
     * other what opens the success dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A reply that arrives after the activity has started finishing is dropped, so no
            // toast or dialog is shown on a window that is going away.
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            if (msg.what == 2) {
                Toast.makeText(PublishingActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                tipDialog.dismiss();
                return false;
            }
            checkOk("提交成功，等待管理员审核！");
            return false;
        }
    });


    /**
     * Cannot be cancelled. Its button closes both this dialog and the loading tipDialog, then
     * finishes the activity.
     */
    private void checkOk(String msg) {
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(PublishingActivity.this)
                .setMessage(msg)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        tipDialog.dismiss();
                        finish();
                    }
                });
        messageDialogBuilder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog)
                .show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takename", takename);
        outState.putInt("imgN", imgN);
    }

    @Override
    protected void onDestroy() {
        if (tipDialog!=null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_fatype:
                mClassifyDialog.show();
                break;
            case R.id.title_img:
                imgN=5;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.fatianjiaone:
                imgN=1;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.fatianjiaotwo:
                imgN=2;
                showPopWindow();
                initPhotoError();
                break;

            case R.id.fatianjiaothree:
                imgN=3;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.fatianjiaofour:
                imgN=4;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.faming:
                mClassifyDialogAdd.show();
                break;

            case R.id.fayouxiao:
                // The picker opens on today's date, formatted as yyyy-MM-dd. The chosen date is
                // zero-padded: month index 2 and day 7 give "-03-07" after the year.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                showDatePickDialog(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fayouxiao.setText(year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth));
                    }
                }, sdf.format(date));
                break;
            case R.id.fabu:
                // The loading dialog is shown before the request and closed by handler or by
                // checkOk. When checkInput fails, a toast has already explained why and nothing is
                // sent.
                if (checkInput()) {
                    tipDialog = DialogMsg.showDialogLoad(this, "正在加载");
                    tipDialog.show();
                    initRequest();
                }

                Log.e("json", json + "-*--"+map.size());
                break;
            case R.id.business_time:
                selectionPeriod();
                break;

        }
    }

    /**
     * 营业时间
     */
    private void selectionPeriod() {
        // Business-hours range picker over today, from midnight to midnight plus 86,400,000 ms,
        // with a 30 minute step. The two chosen times are written as "HH:mm-HH:mm", for example
        // 09:00 and 17:30 give "09:00-17:30".
        TimeSelectPicker timeSelectPicker = new TimeSelectPicker.Builder(this, 2, new TimeSelectPicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimeSelectPicker picker, Date startTime, Date endTime) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String start = simpleDateFormat.format(startTime);
                String end = simpleDateFormat.format(endTime);

                business_time.setText(start + "-" + end);
            }
        }).setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(Utils.getTodayZero(), Utils.getTodayZero() + 24 * 60 * 60 * 1000L)
                .create();
        Dialog dialog = timeSelectPicker.getPickerDialog();
        // The picker can also be dismissed by a touch outside it, which leaves business_time
        // unchanged.
        dialog.setCanceledOnTouchOutside(true);
        ((DefaultTopBar) timeSelectPicker.getTopBar()).getTitleView().setText("请选择时间");



        dialog.show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        //读取手机图片
        if (imgN==1){
            String dx = recruit.getString("dx", "");
            if (!"".equals(dx.trim())){
                Glide.with(this).load(dx).into(fatianjiaone);
            }
        }else if (imgN==2){
            String xd = recruit.getString("xd", "");
            if (!"".equals(xd.trim())){
                Glide.with(this).load(xd).into(fatianjiatwo);
            }
        }else if (imgN==3){
            String ac = recruit.getString("ac", "");
            if (!"".equals(ac.trim())){
                Glide.with(this).load(ac).into(fatianjiathree);
            }
        }else if (imgN==4){
            String ca = recruit.getString("ca", "");
            if (!"".equals(ca.trim())){
                Glide.with(this).load(ca).into(fatianjiafour);
            }
        }else if (imgN==5){
            String title = recruit.getString("title", "");
            if (!"".equals(title.trim())){
                Glide.with(this).load(title).into(titleImg);
            }
        }
    }

    /**
     * 检查发布信息是否填写完整
     */
    private Boolean checkInput() {
        if (titleImgFile==null||!titleImgFile.exists()) {
            Toast.makeText(this, "请选择头像图片", Toast.LENGTH_LONG).show();
            return false;
        }

        if (qualificationsB == null &&  qualifications == null && identityB == null && identityP == null) {
            Toast.makeText(this, "至少选择一张图片", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(faxiangqing.getText().toString())) {
            Toast.makeText(this, "请填写描述商品详情", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(faname.getText().toString())) {
            Toast.makeText(this, "请填写商品名称", Toast.LENGTH_LONG).show();
            return false;
        }
        if (map.size()<=0) {
            Toast.makeText(this, "请填写商品明细", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(fashou.getText().toString())) {
            Toast.makeText(this, "请填写售价", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(fajiguo.getText().toString())) {
            Toast.makeText(this, "请填写适用机构", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(business_time.getText().toString())) {
            Toast.makeText(this, "请填写营业时间", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(faxiang.getText().toString())) {
            Toast.makeText(this, "请填写详细地址", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(fayouxiao.getText().toString())) {
            Toast.makeText(this, "请填写有效日期", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(information.getText().toString())) {
            Toast.makeText(this, "请填写预约信息", Toast.LENGTH_LONG).show();
            return false;
        }


        return true;
    }


    /**
     * 相机
     */
    private void showPopWindow() {
        // Full-screen popup with camera, gallery and cancel buttons. It dims the activity window
        // to alpha 0.5, and its dismiss listener restores alpha 1.
        View view = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        //创建PopupWindow，设置高度自适应
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置布局
        popupWindow.setContentView(view);
        //设置麽一哥属性 宽高 背景，外部是否可以触摸
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dxc, null);
        //相机
        view.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing isInitialPick here lets later gallery results for slots 1 and 2
                // through. Only CAMERA is checked, but camera and both storage permissions are
                // requested together. The popup stays open until onRequestPermissionsResult
                // dismisses it.
                isInitialPick = false;
                boolean b = OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA}, PublishingActivity.this);
                if (!b) {
                    ActivityCompat.requestPermissions(PublishingActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CODE);
                    return;
                } else {
                    doCamera();
                    popupWindow.dismiss();
                }
            }
        });

        //相册
        view.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When both storage permissions are already granted, the gallery opens at once.
                // Otherwise they are requested under code 1101 and the popup closes immediately.
                isInitialPick = false;
                boolean b = OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PublishingActivity.this);
                if (b) {

                    openImage();
                    popupWindow.dismiss();
                } else {
                    //申请权限
                    ActivityCompat.requestPermissions(PublishingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1101);
                    popupWindow.dismiss();
                }
            }
        });

        //取消

        View cancel = view.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //监听事件，关闭popupwindow 改变背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        //改变背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //popuwindow重新绘制
        popupWindow.update();

        //位置 view为上下文窗体 gravity 显示到activity以哪个位置显示

        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 创建文件
     */
    private void createDirectory() {
        // App-specific external Movies directory plus kinfelive, created with mkdirs when missing.
        // doCamera writes its output file here.
        String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {

                doCamera();
                popupWindow.dismiss();
            } else {
                openAppDetails("相机，文件储存");
                popupWindow.dismiss();
            }
        }
        if (requestCode == 1101) {

            // The flag starts true, so an empty result array also opens the gallery.
            boolean isAllGrantedTwo = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGrantedTwo = false;
                    break;
                }
            }
            if (isAllGrantedTwo) {

                openImage();
            } else {
                openAppDetails("文件储存");

            }
        }
    }

    /**
     * 没有权限显示提示
     */
    private void openAppDetails(String content) {
        // Explains which permissions are missing and offers to open this app's system settings
        // page in a new task that stays out of history and recents.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要访问 “" + content + "”，请到 “应用信息 -> 权限” 中授予！");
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
     * 启动相机
     */
    private void doCamera() {
        createDirectory();
        takename = "/" + System.currentTimeMillis();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }




    /**
     * Opens the system picker on external image content under MAP_DEPOT; onActivityResult resolves
     * the returned URI.
     */
    private void openImage() {
        createDirectory();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, MAP_DEPOT);
    }






    /**
     * Multi-select list of category names. Checked state is kept per position in a
     * SparseBooleanArray, so it belongs to positions, not to names.
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<String> mList = new ArrayList<>();
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
        private boolean mIsSelectable = false;

        public SelectAdapter(ArrayList<String> model) {
            if (model == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }
            mList = model;
        }

        /**
         * 添加数据
         *
         * @param model
         */
        public void updateDataSet(ArrayList<String> model) {
            // Swapping the list drops all selections and writes "0 selected" to the action bar
            // title.
            mList = model;
            mSelectedPositions = new SparseBooleanArray();
            actionBar.setTitle("已选择0项");
        }


        /**
         * Walks positions in list order and returns the checked names in that order.
         */
        public ArrayList<String> getSelectedItem() {
            ArrayList<String> itemSet = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i)) {
                    itemSet.add(mList.get(i));
                }
            }
            return itemSet;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_layout, parent, false);
            return new ListItemViewHolder(layoutView);
        }

        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            // SparseBooleanArray returns false for a position that was never set, so new rows
            // start unchecked.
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
            ListItemViewHolder listItemHolder = (ListItemViewHolder) holder;
            listItemHolder.mainTitle.setText(mList.get(position));
            listItemHolder.checkBox.setChecked(isItemChecked(position));
            // A tap on the checkbox toggles only the stored state, because the CheckBox has
            // already flipped itself. A tap on the row toggles the state and rebinds the row so
            // the box matches it.
            listItemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                }
            });
            //item点击效果
            listItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // A null list reports zero rows.
            return (null != mList ? mList.size() : 0);
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            TextView mainTitle;
            CheckBox checkBox;

            ListItemViewHolder(View view) {
                super(view);
                this.mainTitle = view.findViewById(R.id.text);
                this.checkBox = view.findViewById(R.id.select_checkbox);
            }
        }

    }

    /**
     * The policy is built and installed before detectFileUriExposure is called on the builder, so
     * the installed policy carries no detections. It replaces the process VM policy.
     */
    private void initPhotoError(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Splits the text at its first and last '-'. The middle part is reduced by one because
     * DatePicker months count from 0, so "03" becomes month index 2. Any parse failure falls back
     * to today from Calendar.
     */
    public void showDatePickDialog(DatePickerDialog.OnDateSetListener listener, String date) {
        Calendar calendar = Calendar.getInstance();
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            Log.e("date", date);
            year = Integer.parseInt(date.substring(0, date.indexOf("-")));
            month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"))) - 1;
            day = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.length()));
        } catch (Exception e) {
            e.printStackTrace();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, 3,
                listener,
                year, month, day);
        dialog.show();
    }
}
