/*
 * Builds a screen for reporting a short video: it fetches report options for the video named by
 * the correlationId extra, lets the user pick a reason from a searchable list, type a text and
 * attach up to four gallery images, then posts everything back. onCreate starts the fetch, and its
 * success callback fills the reason arrays and statteInt, builds the top bar and the image row,
 * and keeps the server map in mapInformation. The reason picker and submit then add to that map.
 * The submit button opens the confirm dialog only when a reason is set and statteInt is 4;
 * confirming calls submit, which compresses local images, sends the form and closes the screen on
 * success.
 */
package com.dt.kinfelive.video.play;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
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
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {
    /**
     * Dialog style used by the delete menu and the confirm dialog.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private RecyclerViewReport myRec;
    /**
     * Row index from the last long press; the delete menu removes this index.
     */
    private int pos;
    private QMUIDialog meDia;
    private static final int MAP_DEPOT = 10;//跳转的相册
    /**
     * view is the list row last clicked, recorded by onClickListener; imgDetailsView is the image
     * row whose detail text shows the image count.
     */
    private View view, imgDetailsView;
    private RecyclerView mrvall;

    /**
     * Report state from the server; the submit button goes ahead only when it is 4.
     */
    private int statteInt = 2;
    private VolleyVO volleyVO;
    private TextView vClassify;
    /**
     * Server response fields, later extended with the chosen typeid; submit copies all of them
     * into the request.
     */
    private Map<String,String> mapInformation = new HashMap<>();
    /**
     * items and typeid are parallel arrays: items[i] is a reason name and typeid[i] is its id.
     * Both stay empty until the fetch succeeds, so the picker shows no rows before then.
     */
    private String[] items = new String[0];
    private String[] typeid = new String[0];
    private String correlationId;
    private TextView tNumber;
    private EditText vContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        pd = new ProgressDialog(this);
        volleyVO = new VolleyVO(this);
        // Identifies the reported video and is sent with both the fetch and the submission.
        correlationId = getIntent().getStringExtra("correlationId");
        vClassify = findViewById(R.id.videoClassify);
        vContent = findViewById(R.id.content);
        tNumber = findViewById(R.id.tv_Number);
        vClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleChoiceDialogOnSix();
            }
        });

        vContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches set the same counter, the current length over 200; for example, 15
                // characters give "15/200".
                if (!TextUtils.isEmpty(s)&&s.length() >0){
                    tNumber.setText(s.length()+"/200");
                }else {
                    tNumber.setText(s.length()+"/200");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The top bar and the image row are built only when this request succeeds.
        initVolley();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests in the shared queue that are tagged with this activity.
        volleyVO.getMyQueue().cancelAll(ReportActivity.this);
    }

    //顶部栏
    private void initTopbar() {
        QMUITopBar mTopBar = (QMUITopBar) findViewById(R.id.topbar);
        mTopBar.setTitle("短视频举报");

        //修改状态栏的字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        //左侧按钮
        mTopBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(onClickListener);

        //右侧按钮
        if (statteInt != 4){
            // The submit button is added in either state; whether it actually submits is decided
            // by statteInt in onClickListener.
            Button button = mTopBar.addRightTextButton("提交", R.id.topbar_right_btn);
            button.setTextColor(getResources().getColor(R.color.theme_color));
            button.setOnClickListener(onClickListener);
        }

        if (statteInt == 4){
            Button button = mTopBar.addRightTextButton("提交", R.id.topbar_right_btn);
            button.setTextColor(getResources().getColor(R.color.theme_color));
            button.setOnClickListener(onClickListener);
        }

    }

    private void initVolley() {
        Map<String,String> maxp = new HashMap<String,String>();
        maxp.put("correlationId",correlationId);
        // setMapKeyValue builds the parameter map from the correlationId, and getParams sends it
        // through MapUtil.mapChangeStrJson.
        final Map<String,String> maps = volleyVO.setMapKeyValue(maxp);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppInteractiverecord/SelectReportData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A response that MapUtil cannot turn into a map stops here with a toast,
                        // and no UI is built.
                        Map<String,String> map = MapUtil.strJsonChangeMap(response);
                        if (map == null) {
                            Toast.makeText(ReportActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // state must be an integer string; it drives the submit check.
                        statteInt = Integer.parseInt(map.get("state"));
                        List<typeData> list = new Gson().fromJson(map.get("typeData"),new TypeToken<ArrayList<typeData>>(){}.getType());
                        // Names and ids are joined with commas and then split again into the two
                        // arrays, keeping their order. Example: [{A,3},{B,7}] gives "A,B,",
                        // trimmed to "A,B", so items = [A, B] and typeid = [3, 7]. An empty list
                        // leaves both arrays empty.
                        if (list.size() != 0){
                            String types = "";
                            String ids = "";
                            for ( typeData t: list) {
                                types = types +t.basicsName + ",";
                                ids = ids + t.basicsClassifyId + ",";
                            }
                            types = types.substring(0,types.length()-1);
                            ids = ids.substring(0,ids.length()-1);
                            items = types.split(",");
                            typeid = ids.split(",");
                        }
                        //必须放在上面的下面
                        initTopbar();
                        // Runs after statteInt and the arrays are set; mapInformation is then
                        // replaced by the server map, which submit later sends whole along with
                        // the fields it adds.
                        initItemView(map);
                        mapInformation = map;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //错误回调
                //request 请求失败 /AppInteractiverecord/SelectReportData
                CheckError.checkError(ReportActivity.this,error);

            }
        }) {
            //Post请求必须重写此方法
            @Override
            protected Map<String, String> getParams() {
                //这里设置参数
                return MapUtil.mapChangeStrJson(maps);
            }
        };


        // The request runs asynchronously through the queue held by volleyVO.
        volleyVO.getMyQueue().add(stringRequest);
    }

    private void initRecyclerView(ArrayList<String> data) {
        mrvall = findViewById(R.id.rv_all);
        // 创建一个网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three images per row in the grid.
        mrvall.setLayoutManager(layoutManager);
        // Passing null makes the adapter start with its own empty list, which getmData later hands
        // to submit.
        myRec = new RecyclerViewReport(this, data);
        mrvall.setAdapter(myRec);
        // The listener is set after setAdapter but before any row is bound, so every row gets the
        // click handlers.
        myRec.setOnItemClickListener(new RecyclerViewReport.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                pos = position;
                // meDia is built by initDia, which initItemView calls before this method.
                meDia.show();
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }




    private void initDia() {
        String[] items = new String[]{"删除"};
        meDia = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // pos comes from the last long press; after the removal, the row text is
                        // refreshed to the new count.
                        myRec.removeData(pos);
                        dialog.dismiss();
                        setImageDetails();
                    }
                })
                .create(mCurrentDialogStyle);
    }



    private void showSingleChoiceDialogOnSix() {
        final Dialog dialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_search, null);
        TextView tvClose = view.findViewById(R.id.iv_close);
        SearchView searchView = view.findViewById(R.id.searchView);
        final ListView listView = view.findViewById(R.id.listView);

        searchView.setIconifiedByDefault(false);              // 默认展开搜索框

        //设置字体大小
        TextView textView = (TextView)searchView.findViewById(searchView.getContext()
                .getResources().getIdentifier("android:id/search_src_text", null, null));
        // Looks up the platform's internal search text view by resource name so its size can be
        // set to 14sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Shows the items array filled by the fetch; an empty array gives an empty list.
        final ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.array_adapter, items);

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //用户输入字符时激发该方法
                if (!TextUtils.isEmpty(newText)) {
                    // Filtering runs asynchronously; an empty query restores the full list.
                    adapter.getFilter().filter(newText);
                } else {
                    adapter.getFilter().filter("");
                }
                return false;
            }
        });

        dialog.setContentView(view);
        dialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // position counts within the filtered list, so the name is read from the adapter,
                // not from items.
                String type = adapter.getItem(position);

                vClassify.setText(type);
                // 过滤后位置会变化，按名称找回原始下标
                int index = Arrays.asList(items).indexOf(type);
                // indexOf returns the first match, so duplicate names map to the first id.
                // Example: with items [A, B] and the filter "B", B sits at position 0, indexOf
                // gives 1, and typeid[1] is stored.
                mapInformation.put("typeid",typeid[index]);
                dialog.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 显示“确定”的Dialog
    private void showMessageNegativeDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否确定吗？")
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
                        // The dialog is dismissed first; submit then shows its own progress
                        // dialog.
                        submit();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * Created in onCreate; shown only while the submission is in flight and dismissed by either
     * callback.
     */
    private ProgressDialog pd = null;
    private void submit() {
        Map<String,String> map = new HashMap<String,String>();
        // Starts from the server fields and the picked typeid, then adds content, correlationId
        // and image, so these keys override any server fields with the same names.
        map.putAll(mapInformation);
        map.put("content",vContent.getText().toString());
        map.put("correlationId",correlationId);
        //图片
        ArrayList<String> imgList = myRec.getmData();
        String img = "";
        // Joins the images with commas and no trailing comma. Entries containing volleyVO.ip are
        // already on the server and are sent as they are; the others are local paths passed
        // through ImgHelper.compress. Example: a server entry S and a local path L give "S," +
        // compress(L). No images give an empty string.
        for (int i = 0; i < imgList.size(); i++) {
            if (i == imgList.size()-1){
                if (imgList.get(i).contains(volleyVO.ip)){
                    img = img + imgList.get(i);
                }else {
                    img = img + ImgHelper.compress(imgList.get(i));
                }

            }else {
                if (imgList.get(i).contains(volleyVO.ip)){
                    img = img + imgList.get(i) +",";
                }else {
                    img = img + ImgHelper.compress(imgList.get(i)) +",";
                }
            }
        }
        map.put("image",img);
        final Map<String,String> maps = volleyVO.setMapKeyValue(map);

        pd.setTitle("提醒");
        pd.setMessage("正在提交举报信息......");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppInteractiverecord/InsertReport",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        Toast.makeText(ReportActivity.this, "举报提交成功", Toast.LENGTH_SHORT).show();
                        // Sets the shared TCApplication.mDate to role 3 before closing the screen.
                        TCApplication.mDate.setAnthenticationRole(3);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //错误回调
                //request 请求失败 /AppInteractiverecord/InsertReport
                pd.dismiss();
                CheckError.checkError(ReportActivity.this,error);

            }
        }) {
            //Post请求必须重写此方法
            @Override
            protected Map<String, String> getParams() {
                //这里设置参数
                return maps;
            }
        };

        // Allows 200000 ms (200 s) per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        volleyVO.getMyQueue().add(stringRequest);
    }


    //处理图片
    private void initItemView(Map<String,String> map) {
        // Called from the fetch callback, so the list row and the image grid appear only after the
        // server answers.
        QMUIGroupListView mGroupListView = findViewById(R.id.group_list_item_contact);
        QMUICommonListItemView listView1 = mGroupListView.createItemView("举报图片");
        listView1.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The delete menu is built first, so meDia exists before any long press on an image.
        initDia();
        initRecyclerView(null);

        //第一个listview//图片
        initItem(listView1,"点击选择图片",true);


        QMUIGroupListView.Section section = QMUIGroupListView.newSection(this)
                .setDescription("你的举报将在24小时内处理，如果你的举报被采纳，我们会第一时间告知处理结果。")
                .addItemView(listView1, onClickListener);
        section.addTo(mGroupListView);
        // Remembered so setImageDetails can update this row's detail text.
        imgDetailsView = listView1;

    }
    private void initItem(QMUICommonListItemView listView, String text) {
        // Null or empty text shows the prompt in theme_color; any other text is shown in theme_bz.
        if (text == null || text.equals("")){
            listView.setDetailText("点击输入");
            listView.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
            return;
        }
        listView.setDetailText(text);
        listView.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
    }
    private void initItem(QMUICommonListItemView listView, String text,boolean isPic) {
        // isPic is not read; this overload only forces theme_color over the color set by the other
        // overload.
        initItem(listView,text);
        listView.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // List rows are told apart by their title text, and top-bar buttons by their id.
            if (v instanceof QMUICommonListItemView) {
                // Stored so that onActivityResult can update the row that opened the picker.
                view = v;
                CharSequence text = ((QMUICommonListItemView) v).getText();
                String title = text.toString();
                switch (title){
                    case "举报图片":
                        String [] str = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Opens the picker at once if storage reading is already allowed;
                        // otherwise the answer comes back to onRequestPermissionsResult with code
                        // 1101.
                        if (!OtherUtil.checkPermissionAllGranted(str,ReportActivity.this)){
                            ActivityCompat.requestPermissions(ReportActivity.this,
                                    str,1101);
                        }else {
                            openImage();
                        }
                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.topbar_left_btn://返回
                        finish();
                        break;

                    case R.id.topbar_right_btn:
                        // An empty reason blocks submission, state 4 opens the confirm dialog, and
                        // any other state means a report already exists.
                        if (vClassify.getText().length() == 0) {
                            Toast.makeText(ReportActivity.this, "举报理由不能为空！", Toast.LENGTH_SHORT).show();
                        } else if (statteInt == 4){
                            showMessageNegativeDialog();
                        }else {
                            Toast.makeText(ReportActivity.this, "你已经举报该视频，请不要重复提交！", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 取得选择以后的数据
        if (requestCode == MAP_DEPOT && resultCode == Activity.RESULT_OK) {
            // Asks the content provider for the file path behind the picked URI through the DATA
            // column; the first row holds it.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = managedQuery(data.getData(),
                    filePathColumn, null, null, null);

            // getColumnIndexOrThrow throws if the provider has no DATA column.
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            //图片路径
            String picturePath = cursor.getString(columnIndex);

            addImageView(picturePath);
            // Points the count text at the row that opened the picker; after a second image, for
            // example, it shows "2/4".
            imgDetailsView = view;
            setImageDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void addImageView(String img) {
        // Caps the list at four. With the count below 4, the insert index is always 0 to 3, so the
        // adapter's own index-4 check does not fire here.
        if (myRec.getItemCount() >= 4) {
            Toast.makeText(ReportActivity.this, "最多只能选择4张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        myRec.addData(myRec.getItemCount(),img);
    }
    public void setImageDetails(){
        // With images, the row shows count/4 through the two-argument initItem; with none, it goes
        // back to the prompt in theme_color.
        if (myRec.getItemCount() != 0) {
            initItem((QMUICommonListItemView) imgDetailsView, myRec.getItemCount() + "/4");
        } else {
            initItem((QMUICommonListItemView) imgDetailsView, "点击选择图片",true);
        }
    }



    private void openImage() {
        // A gallery pick limited to images; the result returns to onActivityResult with MAP_DEPOT.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, MAP_DEPOT);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1101 is the code onClickListener uses for the storage request.
        if (requestCode == 1101) {
            boolean per = true;
            for (int i : grantResults) {
                // Every permission must be granted. An empty result, as when the request is
                // interrupted, leaves per true and opens the picker.
                if (i != PackageManager.PERMISSION_GRANTED) {
                    per = false;
                    break;
                }
            }

            if (per) {
                openImage();
            } else {
                // A denial leads to a dialog that points to the app's page in system settings.
                openAppDetails("内部储存");
            }
        }
    }

    private void openAppDetails(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + content + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Opens this app's details page in system settings; NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that page out of the back stack and out of recents.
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
     * The shape of each typeData entry; Gson fills the fields by name from the JSON, and the int
     * id becomes a string when the ids are concatenated.
     */
    class typeData{
        private String basicsName;

        private int basicsClassifyId;

        public String getBasicsName() {
            return basicsName;
        }

        public int getBasicsClassifyId() {
            return basicsClassifyId;
        }

        public void setBasicsName(String basicsName) {
            this.basicsName = basicsName;
        }

        public void setBasicsClassifyId(int basicsClassifyId) {
            this.basicsClassifyId = basicsClassifyId;
        }
    }
}
