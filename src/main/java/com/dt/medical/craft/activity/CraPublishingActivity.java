/*
 * Drives a merchant form for publishing a product and posts it as one multipart request through
 * OkHttp. The form holds up to five images from the camera or gallery, text fields, a business
 * type from a bottom-sheet grid, spec name and price pairs from a second sheet, a service
 * duration, business hours and a validity date. imgN is the shared slot selector: a tap on an
 * image sets it, onActivityResult turns the returned picture into that slot's File and preference
 * entry, and onResume reads the same entry back to show it. Submission runs checkInput, shows the
 * loading dialog, then initRequest, whose background callback hands the outcome to the main-thread
 * handler. The States extra can open a review notice before the form is used.
 */
package com.dt.medical.craft.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * 商家发布 activity
 */
public class CraPublishingActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout selectFatype;
    private  ImageView fatianjiaone,fatianjiatwo,fatianjiathree,fatianjiafour,titleImg,faimageone,
    faimagetwo,faimagethree,faimagefour;
    LinearLayout layout;
    /**
     * Preferences that hold at most one picture path at a time, because every save in
     * onActivityResult clears them first.
     */
    private SharedPreferences recruit;
    private EditText  faxiangqing,fayuangprice,fashou,faxiang,faaddress,fajiguo,information;
    private TextView fayouxiao,business_time;
    /**
     * Declared type for every image part, whatever format the camera or gallery actually returned.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Per-slot image files: identityP, identityB, qualifications, qualificationsB and titleImgFile
     * belong to slots 1 to 5 and go out as form parts file1 to file5; null means the slot was
     * never filled.
     */
    File titleImgFile,qualificationsB,qualifications,identityB,identityP;
    private SharedPreferences.Editor edit;
    private PopupWindow popupWindow;
    private TextView fatype;
    private EditText faname,addNameA,addPriceA;
    private LinearLayout layoutAdd;
    /**
     * Set true in onCreate and false by either source button of the picture popup; gallery results
     * for slots 1 and 2 are only kept while it is false.
     */
    private  boolean  anxn;
    private File temp;
    private Spinner spinner;
    private Button fabu;
    /**
     * File name stem of the pending camera shot, a slash plus the capture time in milliseconds;
     * onActivityResult rebuilds the output path from it, so it must stay unchanged until the
     * camera returns.
     */
    String takename ;
    /**
     * Request code for the camera permission request; the storage-only request uses the literal
     * 1101 instead.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final int MAP_DEPOT = 11;
    //声明拍照的utf
    private static final int MY_CAMERA = 111;
    private  RelativeLayout faming;
    private String path1 ;
    private RadioButton toHome,toShop;
    private   ActionBar mActionBar;
    private Dialog mClassifyDialog,mClassifyDialogAdd;
    /**
     * Gives today's date as yyyy-MM-dd, the format showDatePickDialog parses into its initial
     * selection.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * imgN is the image slot, 1 to 5, that the next picture belongs to; yourChoice is the duration
     * index picked in the single-choice dialog, -1 before any pick; serviceType is 1 when toShop
     * is checked and 2 otherwise, set by checkInput; states is the review state passed in the
     * intent.
     */
    private  int  imgN,yourChoice,serviceType,states;
    /**
     * Business type names from the intent; they feed the checkbox grid, the type picker and the
     * spec dialog's adapter, and may be null.
     */
    List typeName=new ArrayList();
    private RecyclerView recyclerView;
    private SelectAdapter mAdapter;
    private ArrayAdapter<String > arr_adapter;
    AlertDialog.Builder singleChoiceDialog;
    private String object;
    private TextView fuwushijian;
    Button addCommodity;
    /**
     * One multipart builder lives as long as the activity. initRequest starts it again with the
     * latest image of each slot and then appends the text fields.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * One client is reused for the submit call.
     */
    private OkHttpClient client = new OkHttpClient();
    private EditText appointment;//预约方式
    private QMUITipDialog tipDialog;
    /**
     * Builds the screen in a fixed order: views must be found by init before the popups and
     * listeners are set up, and the review dialog is shown first so a pending or rejected state is
     * seen at once. The titleName extra must be present, since its text is used without a null
     * check, and the trailing " ：" is stripped from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_publishing);
        ImageView sortBack = findViewById(R.id.sort_back);
        //设置title并去掉：
        TextView alltopname = (TextView) findViewById(R.id.alltopname);
        alltopname.setText(getIntent().getStringExtra("titleName").replace(" ：",""));
        sortBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Starts true so gallery results for slots 1 and 2 are not kept until the popup has been
        // used.
        anxn=true;
        // 100 is the fallback when no States extra is passed; showDialog acts on 3 and 4 and
        // ignores every other value.
        states=getIntent().getIntExtra("States",100);
        object=getIntent().getStringExtra("object");
        typeName=getIntent().getStringArrayListExtra("typeName");
        showDialog();
         recyclerView = findViewById(R.id.servierec);
        // The two-column checkbox grid is only built when there is at least one type name;
        // otherwise mAdapter and mActionBar stay null.
        if(typeName!=null&&typeName.size()>0){
            mActionBar = getSupportActionBar();
            GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            mAdapter=new SelectAdapter((ArrayList<String>) typeName);
            recyclerView.setAdapter(mAdapter);
        }
        init();
        // initPop and initPopAdd declare IllegalAccessException; a thrown one is only printed, and
        // initOnclic still runs.
        try {
            initPop();
            initPopAdd();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        initOnclic();
    }

    /**
     * 根据状态展示dialog
     */
    public void showDialog(){
        // State 4 shows a notice that closes the screen when acknowledged; state 3 shows the
        // rejection text from the object extra, or a default text when that extra is absent.
        if(states==4){
            showCheck("审核中，预计三个工作日审核成功。");
        }else if(states==3){
            if(object!=null){
                showCheNo(object);
            }else {
                showCheNo("审核不通过，请重新提交信息！");
            }
        }
    }
    /**
     * Cannot be cancelled by back or an outside touch, so the only way out is its single action,
     * which also finishes the activity.
     */
    @SuppressLint("ResourceType")
    private void showCheck(String content){
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(content)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }
    /**
     * 审核不通过dialog
     */
    @SuppressLint("ResourceType")
    private void showCheNo(String content){
        // Unlike showCheck this only dismisses itself, leaving the form open so the data can be
        // submitted again.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("抱歉，您的审核未通过！")
                .setMessage(content)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Binds every form view and opens the recruit preferences, whose editor stores the last picked
     * path for an image slot. It also prepares the duration dialog builder so the fuwushijian tap
     * can show it.
     */
    private void init() {
        spinner=this.findViewById(R.id.spinner);
        recruit = getSharedPreferences("recruit", Context.MODE_PRIVATE);
        edit = recruit.edit();
        toHome=(RadioButton)findViewById(R.id.to_home);
        toShop=(RadioButton)findViewById(R.id.to_shop);
        titleImg=(ImageView)findViewById(R.id.title_img);
        fuwushijian=(TextView)findViewById(R.id.fuwushijian);
        fatianjiaone =(ImageView)findViewById(R.id.fatianjiaone);
        fatianjiatwo =(ImageView)findViewById(R.id.fatianjiaotwo);
        fatianjiathree =(ImageView)findViewById(R.id.fatianjiaothree);
        fatianjiafour =(ImageView)findViewById(R.id.fatianjiaofour);
        faimageone=(ImageView)findViewById(R.id.faimageone);
        faimagetwo=(ImageView)findViewById(R.id.faimagetwo);
        faimagethree=(ImageView)findViewById(R.id.faimagethree);
        faimagefour=(ImageView)findViewById(R.id.faimagefour);
        faxiangqing=(EditText)findViewById(R.id.faxiangqing);
        faname=(EditText) findViewById(R.id.faname);
        fatype=(TextView)findViewById(R.id.fatype);
        fayuangprice=(EditText)findViewById(R.id.fayuanprice);
        fashou=(EditText)findViewById(R.id.fashouprice);
        faming=(RelativeLayout)findViewById(R.id.faming);
        faaddress=(EditText)findViewById(R.id.faaddress);
        fajiguo=(EditText)findViewById(R.id.fajigou);
        faxiang=(EditText)findViewById(R.id.faxiang);
        fayouxiao=(TextView)findViewById(R.id.fayouxiao);
        fabu=(Button)findViewById(R.id.fabu);
        appointment=(EditText) findViewById(R.id.appointment);
        information=(EditText) findViewById(R.id.information);
        business_time=(TextView)findViewById(R.id.business_time);
        selectFatype=(RelativeLayout)findViewById(R.id.select_fatype);
        showSingleChoiceDialog();
    }

    /**
     * 营业类型选择弹出框
     */
    private void initPop() throws IllegalAccessException {
        // Builds a dialog holding a grid of type names. When typeName is null the dialog is still
        // created, so select_fatype can open it, but its grid gets no adapter or click listener.
        mClassifyDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_type, null);
        GridView dialogGridView = (GridView) inflate.findViewById(R.id.dialog_gridview);
        mClassifyDialog.setContentView(inflate);
        Window dialogWindow = mClassifyDialog.getWindow();
        // Full width, wrapped height and bottom gravity make it a bottom sheet with the
        // push_bottom_style animations.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        if(typeName==null){
            return;
            }
        //适配器
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeName);
        //设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        dialogGridView.setAdapter(arr_adapter);
        // A tap writes the tapped type name into fatype, which initRequest sends as the classify
        // name, and closes the dialog.
        dialogGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i <typeName.size(); i++) {
                    Log.e("finalStates", typeName + "--**");
                    fatype.setText(typeName.get(position).toString());
                    mClassifyDialog.dismiss();
                }
            }
        });
    }

    /**
     * 添加商品规格价格弹出框
     */
    private void initPopAdd() throws IllegalAccessException {
        // Sets up the spec dialog: one fixed name and price pair, plus rows inflated from
        // item_add_layout into layoutAdd. Reset and submit both walk every child of layoutAdd and
        // look up edit_name and edit_pricea in it, so every child must be such a row.
        mClassifyDialogAdd = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_add_commodity, null);
        layoutAdd=inflate.findViewById(R.id.add_view);
        addNameA=inflate.findViewById(R.id.edit_name_a);
        addPriceA=inflate.findViewById(R.id.edit_pricea_a);
        addCommodity =inflate.findViewById(R.id.add_commodity);
        Button resetCommodity=inflate.findViewById(R.id.reset_commodity);
        Button submitCommodity=inflate.findViewById(R.id.submit_commodity);
        mClassifyDialogAdd.setContentView(inflate);
        Window dialogWindow = mClassifyDialogAdd.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.push_bottom_style);
        //适配器
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeName);
        //设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Seeds one row at the top unless layoutAdd already holds more than one child.
        layout = (LinearLayout) View.inflate(inflate.getContext(), R.layout.item_add_layout, null);
        if (layoutAdd.getChildCount()>1){
        }else {
            layoutAdd.addView(layout,0);
        }
        addCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each add inserts a fresh row at index 0, so the newest row comes first and older
                // rows move to higher indexes.
                layout = (LinearLayout) View.inflate(inflate.getContext(), R.layout.item_add_layout, null);
                layoutAdd.addView(layout,0);
            }
        });
        resetCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the fixed pair, the stored map and every row's text; fashou keeps the
                // last computed price until the next submit.
                addNameA.setText("");
                addPriceA.setText("");
                map.clear();
                for (int i = 0; i < layoutAdd.getChildCount(); i++) {
                    View view1=layoutAdd.getChildAt(i);
                    EditText editName =view1.findViewById(R.id.edit_name);
                    EditText editPrice = view1.findViewById(R.id.edit_pricea);
                    editName.setText("");
                    editPrice.setText("");
                }
            }
        });
        submitCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the map from scratch on each submit. The fixed pair is added when its
                // name is not blank, even with an empty price; rows follow from index 0 up, so
                // with duplicate names a row overrides the fixed pair and an older row overrides a
                // newer one.
                map.clear();
                if(!"".equals(addNameA.getText().toString().trim())){
                    map.put(addNameA.getText().toString(),addPriceA.getText().toString());
                }
                int m=0;
                for (int i = 0; i < layoutAdd.getChildCount(); i++) {
                    View view1=layoutAdd.getChildAt(i);
                    EditText editName =view1.findViewById(R.id.edit_name);
                    EditText editPrice = view1.findViewById(R.id.edit_pricea);

                    if(!"".equals(editName.getText().toString().trim())){
                        // A row with a name but a blank price is stored with price 0, and its
                        // field is changed to show that.
                        if("".equals(editPrice.getText().toString().trim())){
                            editPrice.setText("0");
                        }
                        map.put(editName.getText().toString(),editPrice.getText().toString());
                    }
                }
                // Sums the non-empty prices as integers into fashou, so every price must be
                // integer text. Example: fixed pair A with 30, a row B with a blank price and a
                // row C with 50 store 30, 0 and 50, and fashou becomes 80. An empty map clears
                // fashou, which then fails the sale price check in checkInput.
                if(map.size()>0){
                    for (Object de: map.values()) {
                        if(!de.equals("")){
                            m+=Integer.parseInt(de.toString());
                            System.out.println("键值："+de.toString()+"--"+m);
                        }
                    }
                    fashou.setText(m+"");
                }else {
                    fashou.setText("");
                }
                // json is only logged; initRequest builds its own JSON from map.
                json=new JSONObject(map);
                Log.e("json", json + "-*--");
                mClassifyDialogAdd.dismiss();
            }
        });
    }
    /**
     * Must run after init, since the views it wires are found there. fatype is wired, but its case
     * in onClick does nothing.
     */
    public  void  initOnclic(){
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
        fuwushijian.setOnClickListener(this);
    }

    /**
     * Turns the picture from the gallery or camera into the File of slot imgN and appends it to
     * builder under that slot's part name. Each branch clears the recruit preferences before
     * saving the raw path under the slot's key, so only the latest picture's path is kept;
     * onResume, which runs after this, loads it into the slot's view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case MAP_DEPOT: //选择图片
                if (resultCode == RESULT_OK) {
                    //得到照片的路径
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //好像是Android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    //获得用户选择的图片的索引值
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    path1 = cursor.getString(column_index);
                    // compressImage gets the raw path and the path it returns is wrapped in a
                    // File; the raw path, not the compressed one, is what goes to the preferences.
                    if(imgN==1&&!anxn){
                        identityP=new File(BitmapUtil.compressImage(this,path1));
                        builder .addFormDataPart("file1", identityP.getName(), RequestBody.create(MEDIA_TYPE_PNG, identityP));
                        edit.clear();
                        edit.putString("dx",path1 );
                        edit.commit();
                        Log.e("aabcd",path1);
                    }else if(imgN==2&&!anxn){
                        identityB=new File(BitmapUtil.compressImage(this,path1));
                        builder .addFormDataPart("file2", identityB.getName(), RequestBody.create(MEDIA_TYPE_PNG, identityB));
                        edit.clear();
                        edit.putString("xd",path1 );
                        edit.commit();
                    }else if(imgN==3){
                        qualifications=new File(BitmapUtil.compressImage(this,path1));
                        builder .addFormDataPart("file3", qualifications.getName(), RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                        edit.clear();
                        edit.putString("ac",path1 );
                        edit.commit();
                    } else if (imgN==4){
                        qualificationsB=new File(BitmapUtil.compressImage(this,path1));
                        builder .addFormDataPart("file4", qualificationsB.getName(), RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                        edit.clear();
                        edit.putString("ca",path1 );
                        edit.commit();
                    } else if (imgN==5){
                        Log.e("aa","aaa");
                        titleImgFile=new File(BitmapUtil.compressImage(this,path1));
                        builder .addFormDataPart("file5", titleImgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, titleImgFile));
                        edit.clear();
                        edit.putString("title",path1 );
                        edit.commit();
                    }
                } else {
                    // A cancelled gallery pick wipes any stored path, so onResume finds nothing
                    // new to show.
                    edit.clear();edit.commit();
                }
                break;
            case MY_CAMERA: //拍照
                if (resultCode == RESULT_OK) {
                    // Rebuilds, from takename, the path doCamera gave the camera through
                    // EXTRA_OUTPUT; a cancelled shot changes nothing.
                    temp=new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png");
                    Log.d("zdxnl", "onActivityResult: "+temp);
                    String path=temp.getPath();
                    if(imgN==1){
                        identityP=new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png"));
                        builder .addFormDataPart("file1", identityP.getName(), RequestBody.create(MEDIA_TYPE_PNG, identityP));
                        edit.clear();
                        edit .putString("dx",path );
                        edit.commit();
                        Log.e("aabcda",path);
                    }else if(imgN==2){
                        identityB=new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png"));
                        builder .addFormDataPart("file2", identityB.getName(), RequestBody.create(MEDIA_TYPE_PNG, identityB));
                        edit.clear();
                        edit .putString("xd",path );
                        edit.commit();
                    }else if(imgN==3){
                        qualifications=new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png"));
                        builder .addFormDataPart("file3", qualifications.getName(), RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                        edit.clear();
                        edit .putString("ac",path );
                        edit.commit();
                    } else if (imgN==4){
                        qualificationsB=new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png"));
                        builder .addFormDataPart("file4", qualificationsB.getName(), RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                        edit.clear();
                        edit .putString("ca",path );
                        edit.commit();
                    }else if (imgN==5){
                        Log.e("aa","aaa");
                        titleImgFile=new File(BitmapUtil.compressImage(this,getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png"));
                        builder .addFormDataPart("file5", titleImgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, titleImgFile));
                        edit.clear();
                        edit .putString("title",path );
                        edit.commit();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
  /**
   * Shows typeName as a grid of checkable rows and keeps the checked state by position in a
   * SparseBooleanArray, where a missing position reads as unchecked. getSelectedItem returns the
   * names of checked positions in list order; checking positions 0 and 2 of a, b, c gives a, c.
   * mIsSelectable is only stored and read through its accessors.
   */
  public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
      private ArrayList<String> mList = new ArrayList<>();

      // Using Sparse Boolean Array to check
      private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

      // For save to check selectable
      private boolean mIsSelectable = false;

      public SelectAdapter(ArrayList<String> models) {
          // A null list is rejected at once, before it can reach getItemCount or onBindViewHolder.
          if (models == null) {
              throw new IllegalArgumentException("model Data must not be null");
          }
          mList = models;
      }
      /**
       * Replaces the list and forgets every check, then resets the action bar title to zero
       * selected; it calls no notify method itself.
       */
      public void updateDataSet(ArrayList<String> list) {
          mList = list;
          mSelectedPositions = new SparseBooleanArray();
          mActionBar.setTitle("已选择0项");
      }
      public ArrayList<String> getSelectedItem(){
          ArrayList<String> mlist1=new ArrayList<>();
          for (int i = 0; i < mList.size(); i++) {
              if(isItemChecked(i)){
                  mlist1.add(mList.get(i));
              }
          }
          return mlist1;
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          View itemView = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.item_check_layout, parent, false);
          return new ListItemViewHolder(itemView);
      }

      private void setItemChecked(int position, boolean isChecked) {
          mSelectedPositions.put(position, isChecked);
      }

      private boolean isItemChecked(int position) {
          return mSelectedPositions.get(position);
      }

      private boolean isSelectable() {
          return mIsSelectable;
      }

      private void setSelectable(boolean selectable) {
          mIsSelectable = selectable;
      }

      @Override
      public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
          //holder is item
          final ListItemViewHolder holderItem = (ListItemViewHolder) holder;
          holderItem.mainTitle.setText(mList.get(position));
          holderItem.checkBox.setChecked(isItemChecked(position));
          // A tap on the checkbox flips the stored state; the box toggles its own look, so no
          // rebind is requested.
          holderItem.checkBox.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (isItemChecked(position)) {
                      setItemChecked(position, false);
                  }else {
                      setItemChecked(position,true);
                  }
              }
          });
          // A tap elsewhere on the row flips the state and rebinds that position so the checkbox
          // shows it.
          holderItem.itemView.setOnClickListener(new View.OnClickListener() {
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
          // Guards against a null list passed to updateDataSet.
          return mList == null ? 0 : mList.size();
      }

      public class ListItemViewHolder extends RecyclerView.ViewHolder {
          TextView mainTitle;
          CheckBox checkBox;

          ListItemViewHolder(View itemView) {
              super(itemView);
              mainTitle = itemView.findViewById(butterknife.R.id.text);
              checkBox = itemView.findViewById(R.id.select_checkbox);
          }
      }
  }

    /**
     * Empty slots are skipped, so the request carries only the file parts that were filled.
     */
    private void addPhotoPart(String name, File file) {
        if (file != null) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
    }

    /**
     * Every text field is sent as read, without trimming; the price sent is fashou, the total from
     * the spec dialog, and the operation mode is serviceType as last set by checkInput. The
     * handMedicalID part comes from the OralcavityId extra, 0 when absent. The call is enqueued,
     * so this returns at once and the outcome arrives through handler.
     */
    private void initRequest() {
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addPhotoPart("file1", identityP);
        addPhotoPart("file2", identityB);
        addPhotoPart("file3", qualifications);
        addPhotoPart("file4", qualificationsB);
        addPhotoPart("file5", titleImgFile);
        // The account uid from VolleyVO becomes the user id field.
        builder.addFormDataPart("handMedicalProductsUserId", VolleyVO.getAccountData(CraPublishingActivity.this).get("uid"));
        builder.addFormDataPart("handMedicalProductsName", faname.getText().toString());
        builder.addFormDataPart("handMedicalProductsBasicsClassifyIdName", fatype.getText().toString());
        builder.addFormDataPart("handMedicalProductsOriginalPrice", fashou.getText().toString());
        builder.addFormDataPart("handMedicalProductsOperationMode", serviceType + "");
        builder.addFormDataPart("handMedicalProductsDetailedAddress", faxiang.getText().toString());
        builder.addFormDataPart("handMedicalProductsAddress", faaddress.getText().toString());
        builder.addFormDataPart("handMedicalProductsServiceDurationName", fuwushijian.getText().toString());
        builder.addFormDataPart("handMedicalProductsValidityName",fayouxiao.getText().toString());
        builder .addFormDataPart("handMedicalProductsDetails", faxiangqing.getText().toString());
        builder .addFormDataPart("businessHours",business_time.getText().toString());
        // A new JSONObject of the current spec map, so an empty map sends an empty object.
        builder.addFormDataPart("ProjectListJson", new JSONObject(map).toString());
        builder .addFormDataPart("handMedicalID",getIntent().getIntExtra("OralcavityId",0)+"");
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(VolleyVO.sip + "/AppHandMedical/addHandMedicalProducts")
                .post(multipartBody)
                .build();
        /**
         * 回调
         */
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as no connection or a timeout, reports the same
                // failure as a body other than 1.
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so its text is held in s.
                String  s=response.body().string();
                // Only a body of exactly "1" counts as success. Any other body posts the failure
                // message.
                if(s.equals("1")){
                    // arg1 set to 1 marks success; sendEmptyMessage leaves arg1 at 0, which takes
                    // the failure branch.
                    Message msg = handler.obtainMessage();
                    msg.arg1=1;
                    handler.sendMessage(msg);
                }else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
    /**
     * The handler is created with the activity on the main thread. OkHttp runs its callbacks on a
     * background thread, so the outcome is posted here to get checkOk's dialog onto the UI thread.
     * A failure keeps the form open, as entered, to be sent again.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A message that arrives after the screen is closing or gone is dropped, so no dialog
            // or toast is attached to a dead window.
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            if (msg.arg1 == 1) {
                checkOk("提交成功，等待管理员审核！");
            } else {
                // tipDialog was shown by the fabu case before initRequest, so it is set by the
                // time a message arrives.
                Toast.makeText(CraPublishingActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                tipDialog.dismiss();
            }
            return false;
        }
    });
    /**
     * Closes the success notice and the loading dialog before finishing, so neither window is left
     * on a finished activity.
     */
    @SuppressLint("ResourceType")
    private void checkOk(String content){
        new QMUIDialog.MessageDialogBuilder(CraPublishingActivity.this)
                .setMessage(content)
                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        tipDialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Dismisses a still-showing loading dialog when the screen goes away mid-request.
     */
    @Override
    protected void onDestroy() {
        if (tipDialog!=null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Spec name to price text, rebuilt by the spec dialog's submit and cleared by its reset, then
     * sent by initRequest.
     */
    Map map = new HashMap();
    JSONObject json;
    /**
     * Routes taps on the form. Each image slot records its number in imgN before the picture popup
     * opens, because onActivityResult and onResume read imgN to know which slot a returned picture
     * belongs to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //重新上传证件图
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
            case R.id.title_img:
                imgN=5;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.fayouxiao:
                // Today's date in sdf format is the initial selection.
                String date=sdf.format(new Date(System.currentTimeMillis()));
                showDatePickDialog(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, so 1 is added, and month and day are padded to
                        // two digits: month index 2 and day 5 give -03-05 after the year.
                        fayouxiao.setText(year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" +
                                ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth));
                    }
                },date);
                break;
            case R.id.business_time://选择营业时间
                selectionPeriod();
                break;
            //选择营业项目
            case R.id.fatype:
                break;
                //添加项目规格
            case R.id.faming:
                mClassifyDialogAdd.show();
                break;
               //发布
            case R.id.fabu:
                // The loading dialog must exist before initRequest, since both outcomes of the
                // request dismiss it.
                if (checkInput()){
                    tipDialog = DialogMsg.showDialogLoad(CraPublishingActivity.this,"正在加载");
                    tipDialog.show();
                    initRequest();
                }
                Log.e("json",json+"-*--"+map.size());
                break;
                //服务时长
            case R.id.fuwushijian:
                // Each tap creates a new dialog from the same builder; yourChoice carries over
                // from earlier picks.
                singleChoiceDialog.show();
                break;
            case R.id.select_fatype://选择营业类型
                mClassifyDialog.show();
                break;
        }
    }
    /**
     * 选择营业时间段时间
     */
    private void selectionPeriod() {
        // Opens a start and end time picker over today, from midnight to midnight plus 24 * 60 *
        // 60 * 1000 = 86,400,000 ms, and writes the result as HH:mm-HH:mm, such as 09:00-18:30,
        // into business_time, which is sent as businessHours.
        TimeSelectPicker picker = new TimeSelectPicker.Builder(this, 2, new TimeSelectPicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimeSelectPicker picker, Date startDate, Date endDate) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String pickerStartDate = sdf.format(startDate);
                String pickerEndDate = sdf.format(endDate);
                business_time.setText(pickerStartDate + "-" + pickerEndDate);
            }
        })
                .setContainsEndDate(false)
                .setTimeMinuteOffset(30)
                .setRangDate(Utils.getTodayZero(), Utils.getTodayZero() + 24 * 60 * 60 * 1000L)
                .create();
        final Dialog pickerDialog = picker.getPickerDialog();
        pickerDialog.setCanceledOnTouchOutside(true);
        picker.getTopBar().getTitleView().setText("请选择时间");
        pickerDialog.show();
    }
    /**
     * Reloads only the view of slot imgN from the recruit preferences; other slots keep what Glide
     * last put there. Before any slot is tapped imgN is 0 and nothing is loaded. The keys dx, xd,
     * ac, ca and title match slots 1 to 5 as written in onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (imgN){
            case 1:
                String   path4=recruit.getString("dx","");
                if(!"".equals(path4.trim())){
                    Glide.with(this).load(path4).into(fatianjiaone);
                }
                break;
            case 2:
                String   path1=recruit.getString("xd","");
                if(!"".equals(path1.trim())){
                    Glide.with(this).load(path1).into(fatianjiatwo);
                }
                break;
            case 3:
                String   path3=recruit.getString("ac","");
                if(!"".equals(path3.trim())){
                    Glide.with(this).load(path3).into(fatianjiathree);
                }
                break;
            case 4:
                String   path2=recruit.getString("ca","");
                if(!"".equals(path2.trim())){
                    Glide.with(this).load(path2).into(fatianjiafour);
                }
                break;
            case 5:
                String  path64=recruit.getString("title","");
                if(!"".equals(path64.trim())){
                    Glide.with(this).load(path64).into(titleImg);
                }
        }
    }
    /**
     * Returns true only when the title image file exists on disk, at least one of the four other
     * slots is filled, and each required text is non-empty; the first failure shows its own toast
     * and returns false. Emptiness is an exact match with an empty string, so text of spaces
     * passes. serviceType is set on every call, before any check.
     */
    private  Boolean  checkInput(){
        if(toShop.isChecked()){
            serviceType=1;
        }else {
            serviceType=2;
        }
        if(titleImgFile!=null&&titleImgFile.exists()){
            if (qualificationsB==null&& qualifications==null&& identityB==null&& identityP==null){
                Toast.makeText(this,"至少选择一张图片",Toast.LENGTH_LONG).show();
                return false;
            } else if("".equals(faxiangqing.getText().toString())){
                Toast.makeText(this,"请填写描述商品详情",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(faname.getText().toString())){
                Toast.makeText(this,"请填写商品名称",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(fashou.getText().toString())){
                Toast.makeText(this,"请填写售价",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(business_time.getText().toString())){
                Toast.makeText(this,"请填写营业时间",Toast.LENGTH_LONG).show();
                return false;
            }if("".equals(faxiang.getText().toString())){
                Toast.makeText(this,"请填写详细地址",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(fayouxiao.getText().toString())){
                Toast.makeText(this,"请填写有效日期",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(faaddress.getText().toString())){
                Toast.makeText(this,"请填写地区",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(information.getText().toString())){
                Toast.makeText(this,"请填写预约信息",Toast.LENGTH_LONG).show();
                return false;
            }else if("".equals(fuwushijian.getText().toString())){
                Toast.makeText(this,"请选择服务时长",Toast.LENGTH_LONG).show();
                return false;
            }
        }else {
            Toast.makeText(this,"请选择头像图片",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
    /**
     * 弹出窗
     */
    private void showPopWindow() {
        // Opens a full-screen popup with camera, gallery and cancel buttons and dims the activity
        // to half opacity; the dismiss listener restores full opacity whatever closed the popup.
        // The view inflated from dxc serves only as the anchor for showAtLocation.
        View parent = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        // 创建弹出窗
        popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(parent);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//窗口背景图片，设置也点可消失

        popupWindow.setOutsideTouchable(true);//设置点击窗外是否关闭

        View view = LayoutInflater.from(this).inflate(R.layout.dxc, null);

        parent.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {//拍照上传
            @Override
            public void onClick(View v) {
                // Either source button clears anxn before anything else.
                anxn=false;
                // Only CAMERA is checked, but CAMERA and both storage permissions are requested;
                // the popup stays open until onRequestPermissionsResult dismisses it.
                if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA}, CraPublishingActivity.this)) {

                    doCamera();//弹出相机
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(CraPublishingActivity.this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, MY_PERMISSION_REQUEST_CODE);
                }
            }
        });
        parent.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {//相册上传
            @Override
            public void onClick(View v) {
                anxn=false;
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, CraPublishingActivity.this)) {
                    openImage();//弹出相册
                    popupWindow.dismiss();
                } else {
                    // Here the popup closes at once, and onRequestPermissionsResult opens the
                    // gallery once the grant arrives.
                    ActivityCompat.requestPermissions(CraPublishingActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },1101);
                    popupWindow.dismiss();
                }

            }
        });
        parent.findViewById(io.rong.sight.R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置背景变化
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().setAttributes(lp);
        popupWindow.update();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    //创建目录
    private void createDirectory() {
        // Makes the kinfelive folder under the app's external Movies directory, where doCamera has
        // the camera write its shot; the result of mkdirs is ignored.
        String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/";
        File file = new File(path);
        //如果文件夹不存在则创建新的文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * For the camera request, full grants open the camera and any denial leads to the settings
     * prompt; either way the popup is closed. For 1101 the same rule applies to the gallery. An
     * empty grantResults array leaves the flag true, so it is handled as a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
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

            boolean is_All_Granted = true;
            //判断是否所有的权限都已经授予了
            for (int grant_Result : grantResults) {
                if (grant_Result != PackageManager.PERMISSION_GRANTED) {
                    is_All_Granted = false;
                    break;
                }
            }
            if (is_All_Granted) {

                openImage();
            } else {
                //弹出对话框引导用户去设置
                openAppDetails("文件储存");
            }
        }
    }
    /**
     * Prepares the service duration dialog. Item 0 shows as checked, yet yourChoice starts at -1,
     * so pressing the positive button without tapping an item leaves fuwushijian unchanged;
     * tapping item 2 and then the positive button writes items[2].
     */
    private  void  showSingleChoiceDialog(){
        final String[] items = { "30分钟","60分钟","90分钟","120分钟","150分钟","180分钟" };
        yourChoice=-1;
        singleChoiceDialog = new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("选择服务时长");
        // 第二个参数是默认选项，此处设置为0
        singleChoiceDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yourChoice=which;
            }
        });
        singleChoiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(yourChoice!=-1){
                    fuwushijian.setText(items[yourChoice]);
                }
            } });
    }
    /**
     * Explains which permission is missing and offers to open this app's details screen in system
     * settings, addressed by a package Uri; the flags start it in its own task, drop it from
     * history once left and keep it out of recents.
     */
    private void openAppDetails(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要访问 “"+permission+"”，请到 “应用信息 -> 权限” 中授予！");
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
     * 调用照相机程序
     */
    private void doCamera() {
        // Creates the output folder, names the shot after the current time and asks the camera app
        // to write it there through a file Uri; onActivityResult reads the same path back for
        // MY_CAMERA.
        createDirectory();
        takename="/"+System.currentTimeMillis();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES)+"/kinfelive/"+takename+".png")));
        startActivityForResult(camera, MY_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openImage() {
        // Asks for a pick from external images; the result comes back under MAP_DEPOT as a content
        // Uri.
        createDirectory();
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        //startActivityForResult 中的是个常量
        startActivityForResult(openAlbumIntent, MAP_DEPOT);
    }



    /**
     * Installs a VM policy built from a new builder, replacing the process-wide one; this runs on
     * every image-slot tap.
     */
    private  void  initPhotoError(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
    /**
     * Parses date as year, month and day around its first and last dash and opens a holo date
     * picker there. The month is lowered by 1 because DatePickerDialog counts months from 0, so a
     * string ending in -07-15 gives month 6 and day 15. Any parse error falls back to today's
     * date.
     */
    public void showDatePickDialog(DatePickerDialog.OnDateSetListener listener,String date) {
        final Calendar calendar = Calendar.getInstance();
        int year, month, day;
        try {
            Log.e("date",date);
            year = Integer.parseInt(date.substring(0, date.indexOf("-")));
            month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"))) - 1;
            day = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.length()));
        } catch (Exception e) {
            e.printStackTrace();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day).show();
    }
}
