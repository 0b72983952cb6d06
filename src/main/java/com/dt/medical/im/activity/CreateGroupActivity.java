/*
 * Lets the user create a group chat. The user picks a cover image from the camera or gallery,
 * which is compressed and uploaded to get a server path, enters a name and description, and
 * selects at least one label from a list fetched at startup. Submit sends these to the server in
 * one create request. If the response holds a group, a greeting text is sent into it through
 * RongIM, then that conversation is opened and this screen closes. The label set, the uploaded
 * image path in mGroupImage and the camera file name in takename are shared between the listeners,
 * the activity-result handler and the network callbacks.
 */
package com.dt.medical.im.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.LabelVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.MedicineGardenAddressNewBean;
import com.dt.medical.bean.MedicineGardenInvitationYQBean;
import com.dt.medical.im.bean.CreateGroupBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.LabelsView;
import com.dt.medical.util.NumberToChineseUtil;
import com.dt.medical.util.SPConfig;
import com.dt.medical.util.Utils;
import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity {

    /**
     * Request codes for the camera and gallery intents; onActivityResult switches on them to tell
     * the two results apart.
     */
    private static final int MY_CAMERA = 111;
    private static final int MAP_DEPOT = 10;
    private ImageView mBack, mSubmit;
    private ImageView mImage;
    private TextView mText;
    private RecyclerView mSuperRecycler;
    /**
     * Last compressed image passed to the upload; overwritten by each camera or gallery result.
     */
    private File file;
    /**
     * Camera output name, "/" plus the launch time in milliseconds. It is saved in
     * onSaveInstanceState so the output path can be rebuilt in onActivityResult even if the
     * activity was recreated while the camera app was in front.
     */
    private String takename;
    private File temp;
    private LabelsView mLabels;
    private EditText mGroupName;
    private EditText mGroupBrief;
    private TextView mLabelAge;
    private ArrayList<String> btns;
    private List<LabelVo.SuperTalkLabelListBean> superTalkLabelLists;
    /**
     * Server path of the uploaded cover image; stays "" until an upload answers, and submit does
     * nothing while it is empty.
     */
    private String mGroupImage = "";
    /**
     * Taken from the launching intent and sent as-is in the create request; null when the extra is
     * absent.
     */
    private String joinSta;
    private RelativeLayout mRelative;
    /**
     * Selected label values as strings, kept in step with the label view by the listener in
     * initData and read on submit; a HashSet, so duplicates collapse and iteration order is not
     * fixed.
     */
    Set set = new HashSet();
    /**
     * Comma-joined labels built on each submit and read by excutNetCreate, which only runs right
     * after it is built.
     */
    StringBuffer selectedLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // Restores the camera file name after recreation so the pending camera result can still
        // find its file.
        if (savedInstanceState != null) {
            takename = savedInstanceState.getString("takename");
        }
        // Views must be looked up before initData and excuteNet, which both use mLabels.
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        //getIntent
        Intent intent = getIntent();
        if (intent != null) {
            joinSta = intent.getStringExtra("joinSta");
        }


        initPhotoError();
        initData();

        excuteNet();

        // Applied after initView so mGroupName is already bound.
        setEditTextInhibitInputSpeChat(mGroupName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takename", takename);
    }

    /**
     * Installs a filter that tests the whole inserted text against a set of ASCII and full-width
     * symbols. Typing "ab" is accepted, but pasting "a#b" inserts nothing, because one match
     * rejects the entire chunk. setFilters replaces every filter the field already had.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Returning "" discards the insertion; null keeps the source text unchanged.
                if (matcher.find()) return "";
                else return null;
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});
    }




    /**
     * Keeps the selected-label set in step with the label view and refreshes the counter text on
     * each toggle.
     */
    private void initData() {
        mLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    set.add(data.toString());
                } else {
                    set.remove(data.toString());
                }


                // Count is spelled with NumberToChineseUtil, so selecting two labels shows the
                // Chinese numeral for 2 inside the prompt.
                mLabelAge.setText("为群聊添加标签（已选择" + NumberToChineseUtil.intToChinese(set.size()) + "个）");
            }
        });

    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mSubmit = findViewById(R.id.submit);
        mImage = findViewById(R.id.image);
        mText = findViewById(R.id.text);
        mGroupName = findViewById(R.id.group_name);
        mGroupBrief = findViewById(R.id.group_brief);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too quickly after the previous one, so a double tap cannot
                // send two create requests.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Checks run in order: labels, description, image, name. Only the missing-label
                // case shows a toast; the others just return.
                if (set.size() == 0) {
                    ToastUtil.toastLongMessage("请先选择标签");
                    return;
                }
                if (TextUtils.isEmpty(mGroupBrief.getText().toString())) {
                    return;
                }
                // With labels "A" and "B" selected this yields "A,B,", trailing comma included, in
                // whatever order the HashSet iterates.
                selectedLabels = new StringBuffer();
                for (Object str : set) {
                    selectedLabels.append(str + ",");
                }


                if (TextUtils.isEmpty(mGroupImage)) {
                    return;
                }
                if (TextUtils.isEmpty(mGroupName.getText().toString())) {
                    return;
                }


                excutNetCreate();

            }
        });

        // Only the icon changes with the name text; submit still checks all fields on its own.
        mGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mSubmit.setImageResource(R.drawable.wanchen);
                } else {
                    mSubmit.setImageResource(R.drawable.complete);
                }
            }
        });
        mRelative = (RelativeLayout) findViewById(R.id.relative);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mLabels = findViewById(R.id.labels);
        mLabelAge = findViewById(R.id.label_age);
    }

    /**
     * Posts the creator's uid, group type 1, joinSta, image path, name, description and labels in
     * one request; CreateGroupBean supplies the new group's id and name for the follow-up.
     */
    private void excutNetCreate() {
        NetUtils.Load().setUrl("AppRongYunController/groupCreateAndjoin").
                setNetData("createStaffId", VolleyVO.getAccountData(this).get("uid")).
                setNetData("groupType", 1).
                setNetData("joinSta", joinSta).
                setNetData("groupHead", mGroupImage).
                setNetData("groupName", mGroupName.getText().toString()).
                setNetData("groupText", mGroupBrief.getText().toString()).
                setNetData("lableSta", selectedLabels.toString()).
                setCallBack(new NetDataBack<CreateGroupBean>() {
                    @Override
                    public void success(final CreateGroupBean bean) {
                        // A null bean ends the flow here with no message and the screen stays
                        // open.
                        if (bean != null) {
                            ToastUtil.toastLongMessage("创建成功");
                            final Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;//要发送的会话的对象
                            String content = "让我们一起来聊天吧！";
                            // The group is opened, and this screen closed, once the greeting send
                            // completes, whether or not it succeeded.
                            Message message = Message.obtain(bean.getGroupId(), conversationType, TextMessage.obtain(content));
                            // The greeting is sent into the GROUP conversation keyed by the
                            // returned group id, with no push content or push data.
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    RongIM.getInstance().startConversation(CreateGroupActivity.this, conversationType, bean.getGroupId(), bean.getGroupName(), null);
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    RongIM.getInstance().startConversation(CreateGroupActivity.this, conversationType, bean.getGroupId(), bean.getGroupName(), null);
                                    finish();
                                }
                            });

                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * Builds a full-screen popup with camera, gallery and cancel buttons, dims the activity window
     * to half alpha and shows the popup at the bottom.
     */
    private void showPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.comera_photo, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Inflated only to serve as the anchor view passed to showAtLocation.
        View parent = LayoutInflater.from(this).inflate(R.layout.dxc, null);


        //拍照
        View findViewById = view.findViewById(R.id.bt_change);
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If camera permission is held, the camera opens and the popup closes. Otherwise
                // camera and storage permissions are requested under code 10000 and the popup
                // stays open.
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA,
                }, CreateGroupActivity.this)) {
                    doCamera();
                    popupWindow.dismiss();
                } else {
                    ActivityCompat.requestPermissions(CreateGroupActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
                }
            }
        });
        //相册
        view.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, CreateGroupActivity.this)) {

                    openImage();
                    popupWindow.dismiss();
                } else {
                    // Request code 1101 is the one answered in onRequestPermissionsResult, which
                    // opens the gallery once the permissions are granted.
                    ActivityCompat.requestPermissions(CreateGroupActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1101);
                    popupWindow.dismiss();
                }

            }
        });
        //取消
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // 窗口消失时恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = CreateGroupActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                CreateGroupActivity.this.getWindow().setAttributes(params);
            }
        });
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.update();


        // 这里是位置显示方式,在屏幕的底部
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Launches the camera to write to a file named by the current time. With time 123456 the
     * target is ".../kinfelive//123456.png", since takename already starts with "/".
     */
    private void doCamera() {
        createDirectory();
        takename = ("/" + System.currentTimeMillis());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }

    /**
     * Creates the app-specific Movies/kinfelive folder, including any missing parents, before the
     * camera is asked to write there; the mkdirs result is not checked.
     */
    private void createDirectory() {
        String rootPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File directory = new File(rootPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Opens the system picker over external images; the chosen item comes back under MAP_DEPOT.
     */
    private void openImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, MAP_DEPOT);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the gallery request is handled here; if every result is granted the picker opens,
        // otherwise a dialog points the user to the app settings.
        if (requestCode == 1101) {
            boolean allGranted = true;
            // With an empty results array the loop never runs, allGranted stays true and the
            // picker opens.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                openImage();
            } else {
                openAppDetails("内部储存");
            }

        }
    }

    /**
     * Shows a dialog naming the missing permission; its positive button opens this app's system
     * details page in a new task that is kept out of history and recents.
     */
    private void openAppDetails(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片需要读取 “" + s + "”，请到 “应用信息 -> 权限” 中授予！");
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

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Both cases end in compressing the image and uploading it; any other request code just
        // falls through to the superclass.
        switch (requestCode) {
            //相册
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    if (cursor == null) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        break;
                    }
                    //按我个人理解 这个是获得用户选择的图片的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    String path = cursor.getString(column_index);
                    Log.e("TAG", "onActivityResult: " + path);
                    if (path == null) {
                        ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        break;
                    }
                    // CompressHelper writes a smaller copy, and that copy is what gets uploaded.
                    file = CompressHelper.getDefault(this).compressToFile(new File(path));

                    excuteNetList(file);

                }
                break;
            //拍照
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Rebuilds the same path doCamera passed to the camera, from takename.
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    Log.d("zdxnl", "onActivityResult: " + temp);
                    file = CompressHelper.getDefault(this).compressToFile(temp);

                    excuteNetList(file);

                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the file to the group-image folder on the server and reads the stored path from the
     * "content" field of the JSON reply.
     */
    private void excuteNetList(File file) {
        NetUtils.Load().setUrl("appImageUpload/imageUpload").
                setNetData("url", "/content/img/GroupImg/").
                setCallBack(new NetUtils.NetCallBack() {

                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getJson());
                            String content = jsonObject.getString("content");
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastShortMessage("上传失败，请稍后再试");
                            }
                            // Assigned even when empty, which leaves submit blocked until a later
                            // upload succeeds.
                            mGroupImage = content;
                            // The preview URL is the server address from VolleyVO followed by the
                            // returned path.
                            Glide.with(CreateGroupActivity.this).load(VolleyVO.getsIp(CreateGroupActivity.this) + mGroupImage).into(mImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        }

                    }
                }).UpLoadData(this, file);
    }


    /**
     * 任务
     */

    private void excutNetIsNoGroup() {
        // Asks whether the user has a group (createType 0). A value of 1 goes on to the garden
        // lookup, whose "1" flag in turn triggers the task update.
        NetUtils.Load().setUrl("AppMedicineGarden/isAddGroup").
                setNetData("userId", VolleyVO.getAccountData(this).get("uid")).
                setNetData("createType", 0).
                setCallBack(new NetDataBack<MedicineGardenAddressNewBean>() {
                    @Override
                    public void success(MedicineGardenAddressNewBean bean) {
                        if (bean != null && bean.getIsAddGroup() == 1) {
                            excutenetCollectYQ();
                        }
                    }


                }).
                LoadNetData(this);
    }

    private void excuteNetTask() {
        NetUtils.Load().setUrl("AppMedicineGarden/updateGrugstorageTaask")
                .setNetData("medicinegardenTaskId", SPConfig.TASK_ID).
                        setNetData("medicinegardenUserId", VolleyVO.getAccountData(this).get("uid")).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                // Only status 200 counts as done; it shows a toast, sets SPConfig.DATE_TYPE to -1
                // and closes the screen.
                if (response.getStautscode() == 200) {
                    ToastUtil.toastLongMessage("任务完成");
                    SPConfig.DATE_TYPE = -1;
                    finish();
                }
            }
        }).
                LoadNetData(this);
    }

    private void excutenetCollectYQ() {

        NetUtils.Load().setUrl("AppMedicineGarden/selectMedicineGardenByFindes").
                setNetData("medicinegardenKettleuserLogFinedsid", VolleyVO.getAccountData(this).get("uid")).
                setCallBack(new NetDataBack<MedicineGardenInvitationYQBean>() {
                    @Override
                    public void success(MedicineGardenInvitationYQBean bean) {
                        // The task is marked complete only when the nested myGreate value equals
                        // "1".
                        if (bean.getFindes().getMyGreate().equals("1")) {
                            excuteNetTask();
                        }
                    }
                }).LoadNetData(this);
    }


    //获取超级话题标签
    private void excuteNet() {
        // Fetches the label list at startup; the list is stored and its names are shown as
        // selectable labels.
        NetUtils.Load().setUrl("AppSuperTalkTagController/findSuperTalkData").
                setCallBack(new NetDataBack<LabelVo>() {
                    @Override
                    public void success(LabelVo vo) {
                        superTalkLabelLists = vo.getSuperTalkLabelList();
                        btns = new ArrayList<>();
                        for (LabelVo.SuperTalkLabelListBean shujuBean : vo.getSuperTalkLabelList()) {
                            btns.add(shujuBean.getSuperTalkLabelName());
                        }

                        // Replaces the labels in the view with the fetched names, in server order.
                        mLabels.setLabels(btns);
                    }
                }).
                LoadNetData(this);
    }


}
