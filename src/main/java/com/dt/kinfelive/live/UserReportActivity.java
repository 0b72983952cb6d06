/*
 * Lets the user file a report against another user, identified by the "userId" intent extra. On
 * start it posts that id to the server. The reply supplies a numeric state and a list of report
 * reasons, and only after it arrives are the top bar and the image row built. The reason picker
 * writes the chosen reason id into mapInformation, and the adapter collects up to 4 image paths
 * from the gallery. Submitting is allowed only when a reason is shown and the state is 4, and it
 * passes through a confirm dialog. It then posts mapInformation together with the text, the user
 * id and the joined images.
 */
package com.dt.kinfelive.live;

import android.Manifest;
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

import androidx.annotation.NonNull;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserReportActivity extends BaseActivity {
    /**
     * Delete menu built in initDia and shown on long-press of an image; initDia must run before
     * any long-press can happen.
     */
    private QMUIDialog meDia;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private VolleyVO volleyVO;

    private RecyclerView mrvall;
    /**
     * Adapter holding the image strings: local paths picked from the gallery, plus any entries
     * containing volleyVO.ip, which submit sends unchanged.
     */
    private UserRecyclerViewReport myRec;
    /**
     * Last QMUICommonListItemView clicked, captured in onClickListener and copied into
     * imgDetailsView after a gallery pick returns.
     */
    private View view;
    /**
     * The image row whose detail text setImageDetails rewrites with the picked-image count.
     */
    private View imgDetailsView;
    private EditText vContent;
    private TextView tNumber;
    private TextView vClassify;
    /**
     * Position of the long-pressed image, read later by the delete menu's click handler.
     */
    private int pos;
    private String userId;
    /**
     * Starts at 2 and is replaced by the server's "state" in initVolley; the submit button only
     * proceeds when it equals 4.
     */
    private int statteInt = 2;//举报状态
    //传入服务器数据
    private Map<String, String> mapInformation = new HashMap<>();
    /**
     * items and typeid are parallel arrays sharing one index, e.g. reasons [{A,3},{B,7}] give
     * items ["A","B"] and typeid ["3","7"]; both stay empty until the server reply arrives.
     */
    private String[] items = {};//举报类型名称
    private String[] typeid = {};//举报类型id
    /**
     * Gson target for the "typeData" JSON list; Gson fills the fields by their names basicsName
     * and basicsClassifyId.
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
    /**
     * Created in onCreate and shown only while the submit request is in flight.
     */
    private ProgressDialog pd = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The top bar and image row are not built here but in the initVolley response, so they
        // appear only after the server answers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);
        pd = new ProgressDialog(this);
        volleyVO = new VolleyVO(this);
        Intent intent=getIntent();
        userId=intent.getStringExtra("userId");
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
                // Shows the current length against 200, e.g. 15 typed characters display "15/200".
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    tNumber.setText(s.length() + "/200");
                } else {
                    tNumber.setText(s.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initVolley();

    }
    @Override
    protected void onStop() {
        super.onStop();
        //利用tag来结束掉所有的请求
        volleyVO.getMyQueue().cancelAll(this);
    }

    /**
     * Both the back and submit buttons route to the shared onClickListener, which tells them apart
     * by topbar_left_btn / topbar_right_btn ids.
     */
    private void initTopbar() {
        QMUITopBar mTopBar=findViewById(R.id.topbar);
        mTopBar.setTitle("用户举报");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(onClickListener);
        if (statteInt!=4){
            Button button =mTopBar.addRightTextButton("提交", R.id.topbar_right_btn);
            button.setTextColor(getResources().getColor(R.color.theme_color));
            button.setOnClickListener(onClickListener);
        }
        if (statteInt==4){
            Button button =mTopBar.addRightTextButton("提交", R.id.topbar_right_btn);
            button.setTextColor(getResources().getColor(R.color.theme_color));
            button.setOnClickListener(onClickListener);
        }

    }

    /**
     * The request map goes through volleyVO.setMapKeyValue before being sent, and getParams turns
     * it into form params via MapUtil.mapChangeStrJson.
     */
    private void initVolley() {
        Map<String, String> map=new HashMap<>();
        map.put("correlationId",userId);
        final Map maps = volleyVO.setMapKeyValue(map);
        StringRequest opinionRequest=new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/userSelectReportData", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
              final Map map= MapUtil.strJsonChangeMap(response);
              // The "state" value is expected as a numeric string in the response map.
              statteInt=Integer.parseInt((String)map.get("state"));
                Type type1 = new TypeToken<ArrayList<typeData>>() {}.getType();
                Gson gson1 = new Gson();
                // "typeData" arrives as a JSON string inside the response map and is parsed a
                // second time into typeData objects.
                List<typeData> data=gson1.fromJson((String)map.get("typeData"),type1);
                if (data.size()!=0) {
                    String s1="";
                    String s="";
                    for (typeData postData : data) {
                        s1+=postData.basicsName+",";
                        s+=postData.basicsClassifyId+",";
                    }
                    // Strips the trailing comma left by the loop, e.g. "A,B," becomes "A,B" before
                    // splitting back into an array.
                    s1=s1.substring(0, s1.length() - 1);
                    s=s.substring(0, s.length() - 1);
                    items = s1.split(",");
                    typeid = s.split(",");
                }

                // The whole response map, including state and typeData, becomes mapInformation, so
                // submit later resends those entries along with the chosen typeid.
                initTopbar();
                initItemView(map);
                mapInformation=map;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //检查错误
                CheckError.checkError(UserReportActivity.this,error);
            }
        }){
            @Override
            protected Map<String,String> getParams() {
                return MapUtil.mapChangeStrJson(maps);
            }

        };

        volleyVO.getMyQueue().add(opinionRequest);
    }

    /**
     * Lays images out three per row; a long-press records the position in pos and opens meDia.
     */
    private void initRecyclerView(final ArrayList<String> lists) {
        mrvall = findViewById(R.id.rv_all);
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        mrvall.setLayoutManager(grid);
        myRec = new UserRecyclerViewReport(this, lists);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new UserRecyclerViewReport.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                pos = position;
                meDia.show();
            }
        });
    }

    /**
     * The single menu entry removes the image at pos and then refreshes the row's count text.
     */
    private void initDia() {
        String[] item1=new String[]{"删除"};
        meDia = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(item1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myRec.removeData(pos);
                        dialog.dismiss();
                        setImageDetails();
                    }
                })
                .create(mCurrentDialogStyle);
    }
    /**
     * Opens a searchable list of the reason names in items; typing filters the adapter, and
     * selecting a name stores it on vClassify and its id in mapInformation.
     */
    private void showSingleChoiceDialogOnSix() {
        Dialog dialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_search, null);
        TextView iv_close = view.findViewById(R.id.iv_close);
        SearchView searchView = view.findViewById(R.id.searchView);
        final ListView listView = view.findViewById(R.id.listView);
        searchView.setIconifiedByDefault(false);
        // 获取搜索框的文本控件
        TextView textView = (TextView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        // 设置文本大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // adapter就是适配器
        final ArrayAdapter adapter = new ArrayAdapter(this, R.layout.array_adapter, items);
        // listview绑定适配器
        listView.setAdapter(adapter);
        // 设置文本过滤
        listView.setTextFilterEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)) {
                    // Filtering with an empty string restores the full list once the query is
                    // cleared.
                    adapter.getFilter().filter(newText);
                } else {
                    adapter.getFilter().filter("");
                }
                return false;
            }
        });

        dialog.setContentView(view);
        dialog.show();

        // 设置listview点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the filtered list, so the name is read from the adapter and
                // its index is then looked up again in the unfiltered items array.
                String string = (String) adapter.getItem(position);
                vClassify.setText(string);
                // The clicked name's index in items indexes typeid, and the reason id is stored
                // under "typeid" for submit().
                mapInformation.put("typeid",typeid[Arrays.asList(items).indexOf(string)]);
                dialog.dismiss();
            }

        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Request code for the gallery pick started by openImage and matched in onActivityResult.
     */
    private static final int MAP_DEPOT = 10;
    /**
     * Shared click handler: list-item rows are dispatched by their title text, while top bar
     * buttons are dispatched by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                view = v;
                switch (((QMUICommonListItemView) v).getText().toString()) {
                    case "举报图片":
                        // Opens the gallery directly when storage read is granted; otherwise it
                        // requests it under code 1101, and onRequestPermissionsResult continues
                        // from there.
                        if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, UserReportActivity.this)) {
                            openImage();
                        } else {
                            ActivityCompat.requestPermissions(UserReportActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1101);

                        }
                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.topbar_left_btn:
                        finish();
                        break;
                    case R.id.topbar_right_btn:
                        // A reason must have been picked, meaning vClassify is non-empty, before
                        // the state check runs.
                        if (vClassify.getText().length()==0){
                            Toast.makeText(UserReportActivity.this,"举报理由不能为空！",Toast.LENGTH_SHORT).show();
                        }else {
                            if (statteInt==4) {
                                showMessageNegativeDialog();
                            }else {
                                Toast.makeText(UserReportActivity.this,"你已经举报该视频，请稍后再试！",Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }

        }
    };
    /**
     * Confirmation step before submit; only the negative-styled confirm action triggers the
     * upload.
     */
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
                        submit();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }
    /**
     * Builds the report from a copy of mapInformation, so the stored map is not altered by the
     * added content, correlationId and image entries.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.putAll(mapInformation);
        map.put("content", vContent.getText().toString());
        map.put("correlationId", userId);
        //图片  将集合中的数据全部提取出来
        ArrayList<String> list =myRec.getmData();
        String images="";
        // Joins images with commas and no trailing comma; entries containing volleyVO.ip go as-is
        // and others through ImgHelper.compress. E.g. [server entry X, local path Y] gives "X," +
        // compress(Y), and an empty list gives "".
        for (int i =0;i<list.size();i++){
            if (i==list.size()-1){
                if (list.get(i).contains(volleyVO.ip)){
                    images+=list.get(i);
                }else {
                    images+= ImgHelper.compress(list.get(i));
                }
            }else {
                if (list.get(i).contains(volleyVO.ip)){
                    images+=list.get(i)+",";
                }else {
                    images+=ImgHelper.compress(list.get(i))+",";
                }
            }
        }

        map.put("image", images);
        final Map maps = volleyVO.setMapKeyValue(map);

        pd.setTitle("提醒");
        pd.setMessage("正在提交举报信息......");
        pd.show();
        StringRequest reportRequest=new StringRequest(Request.Method.POST, volleyVO.ip + "/AppLiveManager/userInsertReport", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                Toast.makeText(UserReportActivity.this,"举报提交成功",Toast.LENGTH_SHORT).show();
                // On success it sets the application's anthentication role to 3 and closes the
                // screen.
                TCApplication.mDate.setAnthenticationRole(3);
                UserReportActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                //检查错误
                CheckError.checkError(UserReportActivity.this,error);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(maps);
            }
        };
        //设置请求超时时间与重试次数
        reportRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 10000, 1, 1.0f));
        volleyVO.getMyQueue().add(reportRequest);
    }


    /**
     * initDia runs before initRecyclerView so meDia exists before any long-press; the row is kept
     * in imgDetailsView for later count updates.
     */
    private void initItemView(Map<String, String> maps) {
        QMUIGroupListView mGroupListView=findViewById(R.id.group_list_item_contact);
        QMUICommonListItemView catImgItem = mGroupListView.createItemView("举报图片");
        catImgItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//显示右箭头
        initDia();
        initRecyclerView(null);
        initItem(catImgItem, "点击选择图片", true);
        QMUIGroupListView.Section sectionImgCat = QMUIGroupListView.newSection(this)
                .setDescription("你的举报将在24小时内处理，如果你的举报被采纳，我们会第一时间告知处理结果。");
        sectionImgCat.addItemView(catImgItem, onClickListener);//选择图片的点击事件

        sectionImgCat.addTo(mGroupListView);

        imgDetailsView = catImgItem;

    }

    /**
     * An empty or null value shows a placeholder in theme_color; otherwise the value is shown in
     * theme_bz.
     */
    private void initItem(QMUICommonListItemView catImgItem, String beStr) {
        if (beStr == null || beStr.equals("")) {//判断是否是空  如果空  显示点击输入
            catImgItem.setDetailText("点击输入");
            catImgItem.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        } else {//如果数据存在  显示数据
            catImgItem.setDetailText(beStr);
            catImgItem.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
        }
    }

    /**
     * Calls the two-argument version and then forces theme_color, so even real values display in
     * the placeholder colour.
     */
    private void initItem(QMUICommonListItemView catImgItem, String beStr, boolean isOK) {

        initItem(catImgItem, beStr);//调用下层方法
        catImgItem.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resolves the picked content URI to a file path through the MediaStore DATA column of the
        // first cursor row, then adds it and updates the count on the clicked row.
        if (requestCode == MAP_DEPOT) {
            if (resultCode == RESULT_OK) {
                // 查询图片的文件路径
                String [] pro={MediaStore.Images.Media.DATA};
                Cursor cursor=managedQuery(data.getData(), pro, null, null, null);
                int cloumnIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                addImageView(cursor.getString(cloumnIndex));
                imgDetailsView = view;
                setImageDetails();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addImageView(String bitmap) {
        // Caps the selection at 4; with 4 already present a toast is shown and nothing is added.
        if (myRec.getItemCount() >= 4) {
            Toast.makeText(UserReportActivity.this,"最多只能选择4张图片",Toast.LENGTH_SHORT).show();
            return;
        }
        // Appends at the end, since the insert position equals the current count.
        myRec.addData(myRec.getItemCount(), bitmap);
    }

    /**
     * Shows "n/4" while images exist, e.g. 3 images give "3/4"; it falls back to the placeholder
     * when the last one is deleted.
     */
    public void setImageDetails() {
        if (myRec.getItemCount() != 0) {
            initItem((QMUICommonListItemView) imgDetailsView, myRec.getItemCount() + "/4");//显示已选图片数量
        } else {
            initItem((QMUICommonListItemView) imgDetailsView, "点击选择图片", true);
        }
    }

    /**
     * Picks from external image storage with any image MIME type; the result returns under
     * MAP_DEPOT.
     */
    private void openImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, MAP_DEPOT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All results must be granted; one denial stops the loop. An empty grantResults array
        // leaves getPermission true, so the gallery opens.
        if (requestCode == 1101) {//SD卡权限
            boolean getPermission = true;//是否已获取SD卡权限
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    getPermission = true;
                } else {
                    getPermission = false;
                    break;
                }
            }
            if (getPermission) {//判断是否获取到手机的权限
                openImage();//有权限后打开手机相册
            } else {
                openAppDetails("内部储存");
            }

        }
    }

    /**
     * @param content 提示中显示的权限名称
     */
    private void openAppDetails(String content) {
        // Explains the missing permission; the positive button opens this app's system details
        // page via a package: URI, outside history and recents.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + content + "”，请到 “应用信息 -> 权限” 中授予！");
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
                UserReportActivity.this.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
