/*
 * Shows and edits the user's certification record. onCreate posts a request for the saved record;
 * its response sets the state code, replaces the type name and id lists, then builds the top bar
 * and the list rows for type, images and clearing. The rows open a type menu, open the gallery
 * picker behind a storage-permission check, or clear the image grid, and long-pressing an image
 * offers deletion. The top-bar button confirms, then posts the record with each local image
 * compressed and closes the screen on success. In state 3, rows, image deletion and submission do
 * nothing.
 */
package com.dt.kinfelive;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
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
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.ImgHelper;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.kinfelive.widget.RecyclerViewImage;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACinformationActivity extends BaseActivity {
    /**
     * Type menu. It is built only when the state is not 3, so every show call is guarded by that
     * check.
     */
    private QMUIDialog acDialog;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int MAP_DEPOT = 10;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Delete menu for a long-pressed image. Like acDialog, it is built only when the state is not
     * 3.
     */
    private QMUIDialog meDia;
    private RecyclerView mrvall;
    private RecyclerViewImage myRec;
    /**
     * Adapter position of the last long-pressed image, read when the delete item is chosen.
     */
    private int pos;
    /**
     * Last clicked list row. The type menu writes its choice into it, and onActivityResult treats
     * it as the image row.
     */
    private View view;
    /**
     * Server state code, which stays 2 until the first response arrives. States 1 and 2 offer
     * re-certification, 3 is under review and read-only, and 4 shows empty rows and a submit
     * button.
     */
    private int statteInt = 2;
    /**
     * Record fields from the server response; it later also holds the chosen typeid. submit copies
     * it as the request body.
     */
    private Map<String, String> mapInformation = new HashMap<>();

    /**
     * Parallel to typeid by index. Both arrays are replaced with the server's list when the record
     * response arrives.
     */
    private String[] items = {"医生", "专家", "护士", "卫校学生", "卫校老师"};
    private String[] typeid = {"543", "544", "545", "546", "547"};
    /**
     * Image row whose detail text shows the picture count.
     */
    private View imgDetailsView;
    private VolleyVO volleyVO;
    private QMUITipDialog tipDialog;

    /**
     * The loading tip is built here but shown only while a submit is in flight. The record request
     * starts at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acinformation);

        tipDialog = DialogMsg.showDialogLoad(this, "正在提交");
        volleyVO = new VolleyVO(this);
        initVolley();
    }



    /**
     * Cancels both requests by their activity tag so no listener runs on a destroyed screen, and
     * dismisses the tip dialog.
     */
    @Override
    public void onDestroy() {
        volleyVO.getMyQueue().cancelAll(this);
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called from the record response after statteInt is set, so the right button matches the
     * server state. State 3 gets a grey label with no listener.
     */
    private void initTopbar() {

        QMUITopBar mTopBar = (QMUITopBar) findViewById(R.id.topbar);
        mTopBar.setTitle("认证信息");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui,R.id.topbar_left_btn)
                .setOnClickListener(onClickListener);
        if (statteInt == 1) {
            Button btn = mTopBar.addRightTextButton("重新认证", R.id.topbar_right_btn);
            btn.setTextColor(getResources().getColor(R.color.theme_color));
            btn.setOnClickListener(onClickListener);
        }
        if (statteInt == 2) {
            Button btn = mTopBar.addRightTextButton("失败重新认证", R.id.topbar_right_btn);
            btn.setTextColor(getResources().getColor(R.color.theme_color));
            btn.setOnClickListener(onClickListener);
        }
        if (statteInt == 3) {
            Button btn = mTopBar.addRightTextButton("审核中", R.id.topbar_right_btn);
            btn.setTextColor(getResources().getColor(R.color.theme_bz));
        }
        if (statteInt == 4) {
            Button btn = mTopBar.addRightTextButton("认证提交", R.id.topbar_right_btn);
            btn.setTextColor(getResources().getColor(R.color.theme_bz));
            btn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shared by the top-bar buttons and the three list rows. Rows are told apart by their title
     * text, buttons by their id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows ignore clicks while under review. The clicked row is saved so the type menu and
            // the picker result can update it.
            if (view instanceof QMUICommonListItemView &&statteInt != 3) {
                ACinformationActivity.this.view = view;
                String text = ((QMUICommonListItemView) view).getText().toString();
                switch (text) {
                    case "认证类型":
                        if(statteInt != 3){
                            acDialog.show();
                        }
                        break;
                    case "认证图片":
                        if(statteInt != 3){
                            // Opens the gallery at once when storage read is granted. Otherwise it
                            // requests the permission with code 1101, and
                            // onRequestPermissionsResult opens the gallery if it is granted.
                            if (OtherUtil.checkPermissionAllGranted(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, ACinformationActivity.this)
                            ) {
                                openImage();
                            } else {
                                ActivityCompat.requestPermissions(ACinformationActivity.this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1100 + 1);
                            }
                        }

                        break;
                    case "清空图片":
                        if(statteInt != 3){
                            // Replaces the adapter list with an empty one and resets the count
                            // label, so a resubmission starts with no images.
                            myRec.setmData(new ArrayList<String>());
                            initItem((QMUICommonListItemView) imgDetailsView, "0/9张");
                        }

                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.topbar_left_btn:
                        finish();
                        break;
                    case R.id.topbar_right_btn:
                        if(statteInt != 3){
                            // Submits only when the record map is non-empty and at least one image
                            // is listed. Otherwise the failed state gets a fill-in prompt and
                            // other states get a modify prompt.
                            if(mapInformation.size()>0&&myRec.getmData().size()>0){
                                showMessageNegativeDialog();
                            }else {
                                if(statteInt == 2){
                                    Toast.makeText(ACinformationActivity.this, "请填写完整后在进行提交！", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(ACinformationActivity.this, "请修改后在进行提交！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                }
            }
        }
    };

    /**
     * 获取认证信息
     */
    private void initVolley() {
        Map<String, String> mapObject = new HashMap<>();
        // Fills the request parameters; getParams later converts them with mapChangeStrJson.
        mapObject = volleyVO.setMapKeyValue(mapObject);
        Map<String, String> finalMapObject = mapObject;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, volleyVO.ip + "/AppPeinfor/SelectAuthInfoData", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null map from the parser means the body could not be read, so only a toast
                // follows.
                Map<String, String> mapResponse = MapUtil.strJsonChangeMap(response);
                if (mapResponse != null) {
                    statteInt = Integer.parseInt(mapResponse.get("state"));
                    // typeData is a JSON array of role id and name pairs, which Gson maps onto the
                    // inner class fields.
                    List<typeData> typeDatas = new Gson().fromJson(mapResponse.get("typeData"), new TypeToken<ArrayList<typeData>>() {
                    }.getType());
                    String str = "";
                    String str2 = "";
                    // Joins names and ids with commas, trims the trailing comma, then splits them
                    // back into arrays. For example, roles 543 and 544 named 医生 and 专家 give
                    // "医生,专家," trimmed to "医生,专家", so items and typeid each get two entries in the
                    // same order.
                    for (typeData type : typeDatas) {
                        str += type.roleName + ",";
                        str2 += type.roleId + ",";
                    }
                    str = str.substring(0, str.length() - 1);
                    str2 = str2.substring(0, str2.length() - 1);
                    items = str.split(",");
                    typeid = str2.split(",");
                    // Both builders read statteInt, items and typeid, so they run only after those
                    // are replaced.
                    initTopbar();
                    initItemView(mapResponse);
                    // Stored after the rows are built. A later pick in the type menu writes typeid
                    // into this same map.
                    mapInformation = mapResponse;
                } else {
                    Toast.makeText(ACinformationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors go to the shared checker, and no rows are built.
                CheckError.checkError(ACinformationActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(finalMapObject);
            }
        };
        // Tagged with the activity so onDestroy can cancel it.
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * Three-column image grid. State 4 passes a null list.
     */
    private void initRecyclerView(ArrayList<String> mDateStrings) {
        mrvall = findViewById(R.id.rv_all);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mrvall.setLayoutManager(layoutManager);
        myRec = new RecyclerViewImage(this, mDateStrings);
        mrvall.setAdapter(myRec);

        myRec.setOnItemClickListener(new RecyclerViewImage.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            // A long press remembers the position for the delete menu. Under review it only shows
            // a toast, which also keeps the unbuilt meDia from being shown.
            @Override
            public void onItemLongClick(View view, int position) {
                pos = position;
                if(statteInt != 3){
                    meDia.show();
                } else {
                    Toast.makeText(ACinformationActivity.this, "审核中无法操作", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 实例化详情图片对话框
     */
    private void initDia() {
        String[] items1 = { "删除"};

        meDia = new QMUIDialog.MenuDialogBuilder(ACinformationActivity.this)
                .addItems(items1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the remembered position, then refreshes the count label so it
                        // matches the adapter.
                        myRec.removeData(pos);
                        dialog.dismiss();
                        setImageDetails();
                    }
                })
                .create(mCurrentDialogStyle);
    }


    /**
     * 认证类型选择对话框
     */
    private void showSingleChoiceDialogOnAC() {
        // Built from the server's items, so it must run after the response. The chosen index picks
        // both the label from items and the id from typeid, so the two arrays must stay aligned.
        acDialog = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initItem((QMUICommonListItemView) view, items[which]);
                        mapInformation.put("typeid", typeid[which]);
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle);
    }

    /**
     * 提交确认对话框
     */
    private void showMessageNegativeDialog() {
        // Confirm dismisses the dialog first, then starts submit; cancel only closes it.
        new QMUIDialog.MessageDialogBuilder(ACinformationActivity.this)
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
     * 提交认证信息请求
     */
    private void submit() {
        // Copies the record map so the image field is added to the copy, not to mapInformation.
        Map<String, String> map = new HashMap<>();
        map.putAll(mapInformation);
        ArrayList<String> list = myRec.getmData();
        String str = "";
        // Builds the comma-joined image field. Entries containing the server ip are already
        // uploaded and kept as they are; others are local paths sent through compress. With
        // [ip+"/a.jpg", local path p], the result is ip+"/a.jpg,"+compress(p), and the last entry
        // gets no trailing comma.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                if (list.get(i).contains(volleyVO.ip)) {
                    str += list.get(i);
                } else {
                    // Compression runs here on the calling thread, before the request is queued.
                    str += ImgHelper.compress(list.get(i));
                }
            } else {
                if (list.get(i).contains(volleyVO.ip)) {
                    str += list.get(i) + ",";
                } else {
                    str += ImgHelper.compress(list.get(i)) + ",";
                }

            }
        }
        map.put("image", str);
        Map<String, String> mapObject = volleyVO.setMapKeyValue(map);
        // The tip stays up until one of the listeners hides it.
        tipDialog.show();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, volleyVO.ip + "/AppPeinfor/InsertAuthInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tipDialog.hide();
                Toast.makeText(ACinformationActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Sets the user's role state to 3, matching the under-review state, before
                // closing.
                TCApplication.mDate.setAnthenticationRole(3);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tipDialog.hide();
                CheckError.checkError(ACinformationActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return mapObject;
            }
        };
        // Each attempt may take up to 200,000 ms (200 s) before Volley retries, with the default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(this);
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 初始化相片展示内容
     */
    private void initItemView(Map<String, String> map) {
        // Builds the rows from the response map and the state. Only states other than 4 load a
        // saved type and saved images.
        QMUIGroupListView groupListView = findViewById(R.id.group_list_item_contact);
        QMUICommonListItemView authenticationType = groupListView.createItemView("认证类型");
        QMUICommonListItemView authenticationImg = groupListView.createItemView("认证图片");
        QMUICommonListItemView authenticationImgClean = groupListView.createItemView("清空图片");
        if(statteInt != 4){
            // typeid is searched in order, so it need not be sorted.
            int typeIndex = Arrays.asList(typeid).indexOf(map.get("typeid"));
            // An id not found in the server list leaves the type row without detail text.
            if (typeIndex >= 0) {
                initItem(authenticationType, items[typeIndex]);
            }
            // Each saved path is prefixed with the server ip for loading, so "a.jpg,b.jpg" gives
            // two grid entries and the label 2/9张.
            String[] strs = map.get("image").split(",");
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int i = 0; i < strs.length; i++) {
                stringArrayList.add(volleyVO.ip + strs[i]);
            }
            initRecyclerView(stringArrayList);
            initItem(authenticationImg, strs.length + "/9张");
        }

        // Any state but 3 is editable: the type and delete menus are built and the rows show
        // chevrons. Under review, the rows show no accessory.
        if (statteInt != 3) {
            showSingleChoiceDialogOnAC();
            authenticationImg.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            authenticationType.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            authenticationImgClean.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            initDia();
        } else {
            authenticationImg.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            authenticationType.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            authenticationImgClean.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        }
        // No prior record, so the grid is empty and the rows show prompt texts in the theme color.
        if (statteInt == 4) {
            initRecyclerView(null);
            initItem(authenticationType, "点击选择", true);
            initItem(authenticationImg, "点击选择图片", true);
        }

        // Under review, the clear row is left out of the section.
        if(statteInt != 3){
            QMUIGroupListView.newSection(this)
                    .setDescription("说明：需身份证正反两面和认证类型相关的医疗执照等...\n\n重新认证前先将图片进行清空\n\n长按图片可以进行删除")
                    .addItemView(authenticationType, onClickListener)
                    .addItemView(authenticationImg, onClickListener)
                    .addItemView(authenticationImgClean, onClickListener)
                    .addTo(groupListView);
        } else {
            QMUIGroupListView.newSection(this)
                    .setDescription("说明：需身份证正反两面和认证类型相关的医疗执照等...\n\n重新认证前先将图片进行清空\n\n长按图片可以进行删除")
                    .addItemView(authenticationType, onClickListener)
                    .addItemView(authenticationImg, onClickListener)
                    .addTo(groupListView);
        }
        // Remembered so that clearing and count refreshes update this row.
        imgDetailsView = authenticationImg;

    }

    /**
     * Null or empty text shows the tap-to-enter prompt in the theme color; any other value shows
     * in the theme_bz color.
     */
    private void initItem(QMUICommonListItemView itemView, String text) {
        if (text == null || text.equals("")) {
            itemView.setDetailText("点击输入");
            itemView.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            itemView.setDetailText(text);
            itemView.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
        }
    }

    /**
     * Sets the text like the two-argument form, but always ends in the theme color, which is how
     * placeholder prompts are shown.
     */
    private void initItem(QMUICommonListItemView itemView, String text, boolean b) {
        initItem(itemView, text);
        itemView.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful gallery pick is handled. The picked content URI is queried for its
        // file path column.
        if (requestCode == MAP_DEPOT && resultCode == RESULT_OK) {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            //最后根据索引值获取图片路径
            String result = cursor.getString(column_index);
            addImageView(result);
            // The picker opens only from the image row, so the saved clicked row is the image row
            // whose count is refreshed.
            imgDetailsView = view;
            setImageDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加页面图片
     */
    private void addImageView(String path) {
        // Appends to the end by inserting at the current item count.
        myRec.addData(myRec.getItemCount(), path);
    }

    /**
     * 刷新认证图片数量显示
     */
    public void setImageDetails() {
        // An empty grid switches the label back to the select-images prompt, for example after
        // deleting the last image. Otherwise it shows the count, such as 3/9.
        if (myRec.getItemCount() != 0) {
            initItem(((QMUICommonListItemView) imgDetailsView), myRec.getItemCount() + "/9");
        } else {
            initItem(((QMUICommonListItemView) imgDetailsView), "点击选择图片", true);
        }
    }

    /**
     * 跳转至本地选择图片界面
     */
    private void openImage() {
        //打开手机中的相册
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        // Picks from external image media; the result returns to onActivityResult under MAP_DEPOT.
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.startActivityForResult(innerIntent, MAP_DEPOT);

    }

    /**
     * Gson target for each typeData element; Gson fills roleId and roleName by field name.
     */
    class typeData {
        private int roleId;
        private String roleName;

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the storage request made from the image row. An empty grantResults array
            // leaves isSuccess true, so the gallery opens.
            case 1100 + 1:
                //单图权限
                boolean isSuccess = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isSuccess = false;
                        break;
                    }
                }
                if (isSuccess) {
                    openImage();
                } else {
                    // Any denial sends the user to the app's settings page to grant storage access
                    // by hand.
                    openAppDetails("内部储存");
                }
                break;
        }
    }

    /**
     * The positive button opens this package's app details settings as a new task, kept out of
     * history and recents. The negative button only closes the dialog.
     */
    private void openAppDetails(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + string + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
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
}
