/*
 * Shows and edits a real-name verification form: onCreate posts a request to the
 * SelectRealNameData endpoint, and its response sets the integer state that drives the whole
 * screen. That state decides which top-bar button initTopbar adds and whether initItemView fills
 * the rows from the server and makes them editable. One click listener serves both the top bar and
 * the list rows, opening the name, ID, gender and image-picker editors. Those editors write into
 * the shared mapInformation map and the image adapter, and the view field records which row to
 * update. After a confirm dialog, submit sends everything to InsertRealName.
 */
package com.dt.kinfelive;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.ImgHelper;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.RecyclerViewImage;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RealNameActivity extends BaseActivity {

    /**
     * Request code for the gallery pick started from the image row; onActivityResult handles only
     * results carrying this code.
     */
    private static final int MAP_DEPOT = 10;
    private VolleyVO volleyVO;

    /**
     * Style passed to every dialog this screen creates, so that they all look the same.
     */
    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;

    private RecyclerView mrvall;
    private RecyclerViewImage myRec;

    /**
     * Adapter index of the image last long-pressed; the delete menu reads it to know which image
     * to remove.
     */
    private int pos;
    private QMUIDialog meDia;
    private QMUIDialog acDialog;
    /**
     * List row that was tapped last; the name, ID and gender dialogs and the gallery result write
     * their value into this row, so it must be set before any of them opens.
     */
    private View view;

    /**
     * Server state parsed from the "state" field of the load response; 1 shows a re-certify
     * button, 2 shows a submit button and empty editable rows, and 3 shows an under-review button
     * with read-only rows. It starts at 2 until the response arrives.
     */
    private int statteInt = 2;

    /**
     * Form values keyed by "userName", "IdCard", "userSix" and the server's other fields; it is
     * replaced by the load response and then updated by each edit dialog, and submit copies it as
     * the request body.
     */
    private Map<String, String> mapInformation = new HashMap<>();


    /**
     * Both builders are created with the activity at field setup and are configured later in
     * initItemView, so the same builder instance is shown each time its row is tapped.
     */
    private final QMUIDialog.EditTextDialogBuilder builderName = new QMUIDialog.EditTextDialogBuilder(this);
    private final QMUIDialog.EditTextDialogBuilder builderIdentity = new QMUIDialog.EditTextDialogBuilder(this);

    private ProgressDialog pd = null;
    private View imgDetailsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acinformation);

        // The progress dialog is created here, once, and reused by submit for each upload.
        pd=new ProgressDialog(this);
        volleyVO=new VolleyVO(this);
        initVolley();
    }


    /**
     * Loads the user's saved verification record; the whole UI is built only after this response
     * arrives, so nothing is shown or clickable before then.
     */
    private void initVolley() {
        Map<String,String> map=volleyVO.setMapKeyValue(new HashMap<String, String>());
        StringRequest stringRequest= new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppPeinfor/SelectRealNameData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null map means the response could not be parsed; the screen stays
                        // unbuilt and only shows a toast.
                        Map<String,String> dataMap= MapUtil.strJsonChangeMap(response);
                                if(dataMap==null){
                                    Toast.makeText(RealNameActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The state must be set before initTopbar and initItemView run,
                                // because both branch on it; mapInformation is assigned
                                // afterwards, and the dialogs only write to it on later taps.
                                statteInt=Integer.parseInt(dataMap.get("state"));
                                initTopbar();
                                initItemView(dataMap);
                                mapInformation=dataMap;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckError.checkError(RealNameActivity.this,error);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * 初始化顶部
     */
    private void initTopbar() {
        QMUITopBar mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle("实名认证");
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mTopBar.addLeftImageButton(R.mipmap.fanhui,R.id.topbar_left_btn)
                .setOnClickListener(onClickListener);

        // Exactly one right-side button is added per known state, and each uses the same id so the
        // click listener treats them alike; any other state value adds no right button.
        if(statteInt==1){
            Button rightBtn = mTopBar.addRightTextButton("重新认证", R.id.topbar_right_btn);
            rightBtn.setTextColor(getResources().getColor(R.color.theme_color));
            rightBtn.setOnClickListener(onClickListener);
        }
        if(statteInt==2){
            Button rightBtn = mTopBar.addRightTextButton("认证提交", R.id.topbar_right_btn);
            rightBtn.setTextColor(getResources().getColor(R.color.theme_color));
            rightBtn.setOnClickListener(onClickListener);
        }
        if(statteInt==3){
            Button rightBtn = mTopBar.addRightTextButton("审核中", R.id.topbar_right_btn);
            rightBtn.setTextColor(getResources().getColor(R.color.theme_bz));
            rightBtn.setOnClickListener(onClickListener);
        }
    }

    /**
     * Lays the images out three per row; mData is the list of image paths or URLs, or null when
     * there is nothing to show yet.
     */
    private void initRecyclerView(ArrayList<String>  mData) {
        mrvall= findViewById(R.id.rv_all);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);

        mrvall.setLayoutManager(gridLayoutManager);
        myRec=new RecyclerViewImage(this,mData);
        mrvall.setAdapter(myRec);
        myRec.setOnItemClickListener(new RecyclerViewImage.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {

            }

            // A long press records the index and opens the delete menu; meDia exists only when
            // initDia ran (state other than 3), so in state 3 long presses do nothing.
            @Override
            public void onItemLongClick(View view, int postion) {
                pos=postion;

                if(meDia!=null){
                    meDia.show();
                }
            }
        });
    }

    /**
     * Builds the one-item delete menu; choosing it removes the image at pos from the adapter and
     * then refreshes the count shown on the image row.
     */
    private void initDia() {
        final String[] items = new String[]{"删除"};

        meDia = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        myRec.removeData(pos);
                        dialogInterface.dismiss();
                        setImageDetails();
                    }
                })
                .create(mCurrentDialogStyle);
    }

    View.OnClickListener onClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Top-bar buttons, and every click made in state 3, go through the id switch, where
            // only the back and right buttons act; list-row clicks in other states go to the
            // editor branch below.
            if(!(view instanceof QMUICommonListItemView)||statteInt==3){
                switch (view.getId()){
                    case R.id.topbar_left_btn:
                        finish();
                        break;
                    case R.id.topbar_right_btn:
                        // In state 3 the right button does nothing. Otherwise submitting needs
                        // loaded data, at least one image, and non-empty name, ID and gender; if
                        // any is missing, the toast text depends on whether this is a first
                        // submission (state 2) or a resubmission.
                        if(statteInt==3) {
                        }else if(mapInformation.size()>0&&myRec.getmData().size()>0
                                &&!TextUtils.isEmpty(mapInformation.get("userName"))
                                &&!TextUtils.isEmpty(mapInformation.get("IdCard"))
                                &&!TextUtils.isEmpty(mapInformation.get("userSix"))){
                            showMessageNegativeDialog();
                        }else {
                            if (statteInt == 2) {
                                Toast.makeText(RealNameActivity.this, "请填写完整后在进行提交！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RealNameActivity.this, "请修改后在进行提交！", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }else {
                // Stores the tapped row so the dialog that opens next knows which row's detail
                // text to update.
                RealNameActivity.this.view =view;
                if(statteInt!=3){
                    final String str=((QMUICommonListItemView) view).getText().toString();
                    // The editor is chosen by the row's title text, so these labels must match the
                    // titles created in initItemView exactly.
                    switch (str){
                        case "姓名":
                            builderName.show();
                            break;
                        case "身份证号":
                            builderIdentity.show();
                            break;
                        case "性别":
                            acDialog.show();
                            break;
                        case "认证图片":
                            Intent getImage = new Intent(Intent.ACTION_PICK, null);
                            getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(getImage,MAP_DEPOT);
                            break;
                    }
                }

            }

        }
    };

    /**
     * Confirm dialog shown before upload; only the confirm action calls submit, and cancel just
     * closes the dialog.
     */
    private void showMessageNegativeDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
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
                });

        builder.create(mCurrentDialogStyle).show();
    }


    /**
     * Builds the upload body from a copy of mapInformation plus an "image" field. Each image path
     * is Base64-encoded and the results are joined with commas, with no trailing comma; for three
     * images A, B and C this gives "a,b,c".
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.putAll(mapInformation);
        ArrayList<String> arrayList=myRec.getmData();
        String str = "";
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == arrayList.size() - 1) {
                str = str + ImgHelper.imageToBase64(arrayList.get(i));
            }
            else{
                str = str + ImgHelper.imageToBase64(arrayList.get(i)) + ",";
            }
        }
        map.put("image", str);

        final Map<String, String> maps = volleyVO.setMapKeyValue(map);

        StringRequest stringRequest= new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppPeinfor/InsertRealName",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(RealNameActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        finish();
                        Intent intent=new Intent(RealNameActivity.this,PeinforActivity.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        CheckError.checkError(RealNameActivity.this,error);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(maps);
            }
        };
        // The timeout is 200000 ms with one retry and a backoff multiplier of 1.0, which leaves
        // room for a large Base64 image upload.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 1, 1.0f));
        // The progress dialog is shown before the request is queued and dismissed in both the
        // success and the error callback.
        pd.setTitle("提醒");
        pd.setMessage("正在提交认证信息......");
        pd.show();
        volleyVO.getMyQueue().add(stringRequest);
    }


    /**
     * Builds the four rows and their two sections. States 1 and 3 fill the rows from the server
     * data, states 1 and 2 add the edit dialogs and chevrons, and state 2 shows empty
     * placeholders. State 1 therefore runs both the fill and the editable branches.
     */
    private void initItemView(Map<String,String> map) {
        QMUIGroupListView mGroupListView = findViewById(R.id.group_list_item_contact);
        QMUICommonListItemView accountItem = mGroupListView.createItemView("姓名");
        QMUICommonListItemView genderItem = mGroupListView.createItemView("性别");
        QMUICommonListItemView id = mGroupListView.createItemView("身份证号");
        QMUICommonListItemView ImgItem = mGroupListView.createItemView("认证图片");

        if(!(statteInt == 2)){
            // The server sends image names as one comma-separated string; each one is prefixed
            // with the R.string.ip resource to make a loadable address. For example, "a.jpg,b.jpg"
            // becomes two entries, and the row shows "2/9张".
            String str[]=map.get("image").split(",");

            ArrayList<String> arrayList=new ArrayList<>();
            String ip=getString(R.string.ip);
            for(int i=0;i<str.length;i++ ){
                arrayList.add(ip+str[i]);
            }


            initRecyclerView(arrayList);

            initItem(ImgItem,str.length+"/9张");
            initItem(accountItem,map.get("userName"));
            initItem(id, map.get("IdCard"));
            initItem(genderItem,map.get("userSix"));
        }
        if(!(statteInt == 3)){
            showSingleChoiceDialogOnAC();
            showEditTextDialogOnName();
            showEditTextDialogOnIdentity();

            ImgItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            accountItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            id.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            genderItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

            // The delete menu exists only in editable states, which is why long-press deletion is
            // off in state 3.
            initDia();
        }
        else {
            ImgItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            accountItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            id.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            genderItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        }
        if(statteInt == 2){
            // A first submission starts with an empty grid; the three-argument initItem keeps the
            // placeholder text in the prompt color even when a custom hint such as "点击选择" is
            // given.
            initRecyclerView(null);
            initItem(genderItem,"点击选择",true);
            initItem(id,null,true);
            initItem(accountItem,null,true);
            initItem(ImgItem,"点击选择图片",true);
        }
        QMUIGroupListView.Section basicInformation = QMUIGroupListView.newSection(this)
                .setTitle("基本信息")
                .addItemView(accountItem, onClickListener)
                .addItemView(genderItem, onClickListener)
                .addItemView(id, onClickListener);
        basicInformation.addTo(mGroupListView);

        QMUIGroupListView.Section imgInformation = QMUIGroupListView.newSection(this)
                .setTitle("图片信息")
                .setDescription("说明：需身份证正反两面等...")
                .addItemView(ImgItem, onClickListener);
        imgInformation.addTo(mGroupListView);

        // The image row is remembered so setImageDetails can update its count after adds and
        // deletes.
        imgDetailsView=ImgItem;
    }

    /**
     * A null or empty value shows the tap-to-enter hint in the theme color; a real value is shown
     * in the theme_bz color, so the color tells apart filled and unfilled rows.
     */
    private void initItem(QMUICommonListItemView ImgItem,String str) {
        if(str==null||str.isEmpty()){
            ImgItem.setDetailText("点击输入");
            ImgItem.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        }
        else{
            ImgItem.setDetailText(str);
            ImgItem.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
        }
    }


    /**
     * Same as the two-argument form, but when clear is true the text is recolored to the prompt
     * color, so custom hint strings look like prompts and not like entered values.
     */
    private void initItem(QMUICommonListItemView ImgItem,String str,boolean clear) {
       this.initItem(ImgItem, str);
        if(clear){
            ImgItem.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Sets up the name editor; only the confirm action saves, and it keeps the dialog open on bad
     * input so the user can correct it.
     */
    private void showEditTextDialogOnName() {
        builderName.setTitle("姓名")
                .setPlaceholder("在此输入您的姓名")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        CharSequence text = builderName.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            // Accepts 2 to 6 characters: "张三" (2) is saved, while a single
                            // character or a 7-character entry is rejected with a toast.
                            if(text.length()<7&&text.length()>=2){
                                String str=text.toString();
                                mapInformation.put("userName",str);
                                initItem((QMUICommonListItemView)view,str);
                                dialog.dismiss();
                            }
                            else Toast.makeText(RealNameActivity.this,"长度为2到6个中文字符", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RealNameActivity.this, "请填入姓名", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);
    }

    /**
     * Sets up the ID-number editor; like the name editor, it saves into mapInformation and the
     * tapped row only when the input is valid.
     */
    private void showEditTextDialogOnIdentity() {
        builderIdentity.setTitle("身份证号")
                .setPlaceholder("在此输入您的身份证号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        CharSequence text = builderIdentity.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            // Only the length is checked: exactly 15 or 18 characters pass, so 16
                            // or 17 characters are rejected while any 18 characters are accepted.
                            if(text.length()==15||text.length()==18){
                                String str=text.toString();
                                mapInformation.put("IdCard",str);
                                initItem((QMUICommonListItemView)view,str);
                                dialog.dismiss();
                            }
                            else Toast.makeText(RealNameActivity.this,"长度为15或18位", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RealNameActivity.this, "请填入身份证号", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);
    }


    /**
     * Builds the gender menu; the chosen label is both shown on the tapped row and stored under
     * "userSix" as the literal text.
     */
    private void  showSingleChoiceDialogOnAC(){
        final String[] items = new String[]{"男", "女"};

        acDialog = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        initItem((QMUICommonListItemView)view,items[i]);
                        mapInformation.put("userSix",items[i]);
                        dialogInterface.dismiss();
                    }
                })
                .create(mCurrentDialogStyle);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick is handled; a cancelled pick leaves the image list
        // unchanged.
        if (resultCode==RESULT_OK){
            if(requestCode==MAP_DEPOT){
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column, since the adapter and the later Base64 encoding work with paths.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = managedQuery(data.getData(),proj, null, null, null);
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();
                String img_path = actualimagecursor.getString(actual_image_column_index);

                addImageView(img_path);
                // imgDetailsView is set to the row that launched the picker before the count text
                // is refreshed.
                imgDetailsView=view;
                setImageDetails();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
    添加图片方法
     */
    private void addImageView(String strUri) {
        //添加图片
        int position = myRec.getItemCount();

        myRec.addData(position,strUri);

    }
    /**
     * Refreshes the image row's detail text from the adapter size, for example "2/9" after a
     * second image is added. An empty list falls back to the pick-image hint in the prompt color.
     */
    public void setImageDetails(){
        if(!(myRec.getItemCount() == 0)){
            this.initItem((QMUICommonListItemView)imgDetailsView, myRec.getItemCount() + "/9");
        }
        else {
            this.initItem((QMUICommonListItemView)imgDetailsView, "点击选择图片",true);

        }
    }
}
