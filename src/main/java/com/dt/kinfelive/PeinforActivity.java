/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birth date, region and
 * signature, plus rows for verification, phone, password and third-party binding. Rows are filled
 * from mData, a Gson deep copy of the global user TCApplication.mDate. Edits to sex, birth date,
 * region and signature go into mapSubmit and are sent as one batch when the activity stops; a
 * success reply makes the copy the new global user. Nickname and avatar changes are sent at once
 * instead: the avatar goes through camera or gallery, then the system crop activity, then a Base64
 * upload. Province and city data are parsed on a worker thread and handed back through a
 * main-thread Handler, which then builds the region picker.
 */
package com.dt.kinfelive;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.ReplacementTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.kinfelive.authentication.FailedAuthenticationInformationActivity;
import com.dt.kinfelive.authentication.ThroughAuthenticationInformationActivity;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.vo.CityBean;
import com.dt.kinfelive.vo.UserData;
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
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 个人信息
 */
public class PeinforActivity extends BaseActivity {
    private static final String TAG = PeinforActivity.class.getSimpleName();
    private String pic_catalogue;
    /**
     * Request codes that route onActivityResult: gallery pick (11), camera capture (111) and crop
     * (1212). 10000 is the permission request for camera plus storage, while the storage-only
     * request uses the literal 1101 in both showMenuDialog and onRequestPermissionsResult.
     */
    private static final int MAP_DEPOT = 11;
    private static final int MY_CAMERA = 111;
    private static final int MY_TAILOR = 1212;
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;

    /**
     * Signature dialog, built once in showEditTextDialogOndescribe; editTextsignature holds the
     * input and textViewsignature shows validation errors inside the dialog.
     */
    private Dialog dialogsignature;
    private EditText editTextsignature;
    private TextView textViewsignature;
    /**
     * Rows of the grouped list. Screen order is set in initItemView and does not follow the
     * numbering; for example listItemName11, the user type, sits after listItemName2.
     */
    private QMUICommonListItemView listItemName, listItemName1, listItemName2, listItemName3, listItemName4,
            listItemName5, listItemName6, listItemName7, listItemName8, listItemName9, listItemName10, listItemName11, listItemName12;
    /**
     * Last list row tapped, set in onClickListener. The nickname, sex, signature and avatar
     * callbacks cast it back to update that row's detail text, so it must still be the row that
     * opened the dialog.
     */
    private View view;
    /**
     * Loading dialog created once in onCreate and shown only while the avatar upload runs.
     */
    private QMUITipDialog tipDialog;
    /**
     * Pending profile edits keyed by server field names (userSix, userAge, region, describe). A
     * non-empty map means there are edits not yet sent, and onResume then skips refreshPage so
     * mData keeps them. submitMap swaps in a fresh map before it sends.
     */
    private Map<String, String> mapSubmit = new HashMap<String, String>();
    private QMUIDialog meDia;
    /**
     * Name part of the camera output file: "/" plus the capture time in milliseconds. It is kept
     * in a field because onActivityResult rebuilds the same path to find the photo.
     */
    private String takename;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Region picker and its two levels. options1Items holds the provinces and options2Items holds
     * each province's city names at the same index, so options2Items.get(i) belongs to
     * options1Items.get(i).
     */
    private OptionsPickerView pvOptions;
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * Message codes for mHandler: start parsing, parsing finished, parsing failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Birth-date picker; initTimePickerView replaces it on every call.
     */
    private TimePickerView pvTime;
    private QMUIDialog.CheckableDialogBuilder sixDialog;
    private VolleyVO volleyVO;
    /**
     * Worker that parses city.json. MSG_LOAD_DATA starts one only while this is null.
     */
    private Thread thread;
    /**
     * Nickname edit dialog. It is created as a field with this activity as context, set up in
     * showEditTextDialogOnName and shown from the row click.
     */
    private final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
    /**
     * Working copy of the global user that edits are written into. It stays null until refreshPage
     * runs from onResume, so the dialogs and pickers that read it rely on that having happened.
     */
    private UserData mData = null;
    /**
     * Set to the current instance in onCreate, which gives static access to this screen.
     */
    public static PeinforActivity peinforActivity;

    /**
     * Creates the rows and adds them in two sections: profile fields first, then verification,
     * phone, password and third-party binding. The phone and third-party rows are filled by
     * refreshPage but hidden. Every row shares onClickListener, which tells rows apart by their
     * title text, so renaming a title here has to be matched in that switch.
     */
    private void initItemView() {
        findViewById(R.id.peinforback).setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                PeinforActivity.this.finish();
            }
        });

        QMUIGroupListView groupListView = findViewById(R.id.group_list_item_contact);
        listItemName = groupListView.createItemView("头像");
        listItemName.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName1 = groupListView.createItemView("昵称");
        listItemName1.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Rows without a chevron (user type and the number row) are display-only. Their clicks
        // still reach onClickListener but match no case.
        listItemName11 = groupListView.createItemView("用户类型");
        listItemName11.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);

        listItemName2 = groupListView.createItemView("刀特号");
        listItemName2.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);

        listItemName3 = groupListView.createItemView("性别");
        listItemName3.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName4 = groupListView.createItemView("年龄");
        listItemName4.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName5 = groupListView.createItemView("地区");
        listItemName5.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName6 = groupListView.createItemView("签名");
        listItemName6.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName7 = groupListView.createItemView("认证信息");
        listItemName7.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName8 = groupListView.createItemView("手机号");
        listItemName8.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        listItemName8.setVisibility(View.GONE);

        listItemName9 = groupListView.createItemView("修改密码");
        listItemName9.setDetailText("点击修改密码");
        listItemName9.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        listItemName10 = groupListView.createItemView("第三方绑定");
        listItemName10.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        listItemName10.setVisibility(View.GONE);

        QMUIGroupListView.newSection(this)
                .addItemView(listItemName, onClickListener)
                .addItemView(listItemName1, onClickListener)
                .addItemView(listItemName2, onClickListener)
                .addItemView(listItemName11, onClickListener)
                .addItemView(listItemName3, onClickListener)
                .addItemView(listItemName4, onClickListener)
                .addItemView(listItemName5, onClickListener)
                .addItemView(listItemName6, onClickListener)
                .addTo(groupListView);
        QMUIGroupListView.newSection(this)
                .addItemView(listItemName7, onClickListener)
                .addItemView(listItemName8, onClickListener)
                .addItemView(listItemName9, onClickListener)
                .addItemView(listItemName10, onClickListener)
                .addTo(groupListView);
    }

    @Override
    protected void onStart() {
        VolleyVO.ismDate(this);
        super.onStart();
    }

    /**
     * One listener for every row and for the top-bar button. For a list row it stores the row in
     * view and switches on its title; any other view is dispatched by id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                view = v;
                String i = ((QMUICommonListItemView) v).getText().toString();
                switch (i) {
                    case "头像":
                        // 头像审核中时不允许再次更换
                        if (TCApplication.mDate.getHeadImageState() != 3) {
                            meDia.show();
                        }
                        break;
                    case "昵称":
                        builder.show();
                        break;
                    case "性别":
                        // Preselects the sheet from the working copy: index 1 for 女 (female),
                        // otherwise 0 for 男 (male), matching the order of the items array in
                        // showSingleChoiceDialogOnSix.
                        sixDialog.setCheckedIndex("女".equals(mData.getSex()) ? 1 : 0);
                        sixDialog.show();
                        break;
                    case "年龄":
                        // The row is passed to the picker and comes back as v in onTimeSelect,
                        // which writes the new age into it.
                        pvTime.show(v);
                        break;
                    case "地区":
                        // pvOptions is assigned only in initOptionsPickerView, which runs after
                        // the city data has loaded.
                        pvOptions.show(v);
                        break;
                    case "签名":
                        // Loads the full signature into the editor on each open, because the row
                        // shows at most 15 characters.
                        editTextsignature.setText(mData.getDescribe());
                        dialogsignature.show();
                        break;
                    case "认证信息":
                        // Routes by verification state: 4 opens the verification form, 3 shows a
                        // notice to wait for admin review, and 1 and 2 open the passed or failed
                        // details. Any other value does nothing.
                        if (TCApplication.mDate.getAnthenticationRoleNew() == 4) {
                            startActivity(new Intent(PeinforActivity.this, AuthenticationActivity.class));
                        } else if (TCApplication.mDate.getAnthenticationRoleNew() == 3) {
                            DialogMsg.showDialog("等待管理员审核", PeinforActivity.this);
                        } else if (TCApplication.mDate.getAnthenticationRoleNew() == 1) {
                            startActivity(new Intent(PeinforActivity.this, ThroughAuthenticationInformationActivity.class));
                        } else if (TCApplication.mDate.getAnthenticationRoleNew() == 2) {
                            startActivity(new Intent(PeinforActivity.this, FailedAuthenticationInformationActivity.class));
                        }
                        break;
                    case "实名认证":
                        Intent intent = new Intent(PeinforActivity.this, RealNameActivity.class);
                        startActivity(intent);
                        break;
                    case "手机号":
                        // 暂未绑定 ("not bound") is the placeholder phone value. Without a phone the
                        // user goes to UpdataPhoneActivity; otherwise the user goes to
                        // AuthenticationPhoneActivity.
                        if ("暂未绑定".equals(TCApplication.mDate.getPhone())) {
                            startActivity(new Intent(PeinforActivity.this, UpdataPhoneActivity.class));
                        } else {
                            startActivity(new Intent(PeinforActivity.this, AuthenticationPhoneActivity.class));
                        }
                        break;
                    case "修改密码":
                        // A password can only be set once a phone is bound. Otherwise a message
                        // explains this and nothing opens.
                        if ("暂未绑定".equals(TCApplication.mDate.getPhone())) {
                            DialogMsg.showDialog("对不起，您还未绑定手机号无法设置密码", PeinforActivity.this);
                        } else {
                            startActivity(new Intent(PeinforActivity.this, UpdatePasswordActivity.class));
                        }
                        break;
                    case "第三方绑定":
                        startActivity(new Intent(PeinforActivity.this, ThirdpartybindingActivity.class));
                        break;
                }
            } else {
                // initTopbar wires the right top-bar button here, and that button asks the user to
                // confirm logout.
                switch (v.getId()) {
                    case R.id.topbar_right_btn:
                        showMessageNegativeDialog();
                        break;
                    case R.id.topbar_left_btn:
                        PeinforActivity.this.finish();
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Dismissing the loading dialog before the activity goes away keeps its window from
        // outliving the activity.
        if (tipDialog != null) tipDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a global user the rows cannot be filled, so the screen shows a "server busy,
        // retry" toast and closes.
        if (TCApplication.mDate != null) {
            // Refreshes only when no edits are pending. refreshPage recopies mData from the global
            // user, which would drop edits made before a pause that did not reach onStop.
            if (mapSubmit == null || mapSubmit.size() == 0) {
                refreshPage();
            }
        } else {
            Toast.makeText(this, "服务器繁忙，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Copies the global user into mData and writes every row's detail text from the global values.
     * The JSON round trip produces a separate object, so edits to mData leave TCApplication.mDate
     * unchanged until submitMap's success handler replaces it.
     */
    private void refreshPage() {
        Gson gson = new Gson();
        mData = gson.fromJson(gson.toJson(TCApplication.mDate), new TypeToken<UserData>() { }.getType());
        // Avatar review state: 3 under review, 1 approved, 2 rejected. Any other value shows a
        // prompt to submit an avatar, highlighted in theme_color.
        if (TCApplication.mDate.getHeadImageState() == 3) {
            listItemName.setDetailText("审核中");
        } else if (TCApplication.mDate.getHeadImageState() == 1) {
            listItemName.setDetailText("审核成功");
        } else if (TCApplication.mDate.getHeadImageState() == 2) {
            listItemName.setDetailText("审核失败");
        } else {
            listItemName.setDetailText("点击提交头像审核");
            listItemName.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        }
        initItem(listItemName1, TCApplication.mDate.getUserName());
        initItem(listItemName2, TCApplication.mDate.getPid());
        // The three-argument initItem highlights the row when the value is the 暂未设置 ("not set")
        // placeholder.
        initItem(listItemName3, TCApplication.mDate.getSex(), "暂未设置");
        // Age is stored as a birth-date string. The row shows the age in years computed from it,
        // or the placeholder when the stored value is the placeholder or blank. getAge must not
        // return null here.
        if ("暂未设置".equals(TCApplication.mDate.getAge()) || "".equals(TCApplication.mDate.getAge().trim())) {
            initItem(listItemName4, "暂未设置", "暂未设置");
        } else {
            initItem(listItemName4, String.valueOf(OtherUtil.getAge(OtherUtil.strToDate(TCApplication.mDate.getAge()))), "暂未设置");
        }
        if ("暂未设置".equals(TCApplication.mDate.getRegion()) || "".equals(TCApplication.mDate.getRegion().trim())) {
            initItem(listItemName5, "暂未设置", "暂未设置");
        } else {
            initItem(listItemName5, TCApplication.mDate.getRegion(), "暂未设置");
        }
        String str;
        // A signature longer than 15 characters is cut to 15 plus "..". For example, a
        // 20-character text shows its first 15 characters and "..". The signature dialog uses the
        // same rule.
        if (TCApplication.mDate.getDescribe().length() > 15) {
            str = TCApplication.mDate.getDescribe().substring(0, 15) + "..";
        } else {
            str = TCApplication.mDate.getDescribe();
        }
        initItem(listItemName6, str, "暂未设置");
        // Verification state labels: 1 verified, 2 failed, 3 in progress; anything else shows as
        // not verified.
        if (TCApplication.mDate.getAnthenticationRoleNew() == 1) {
            initItem(listItemName7, "已认证", "暂未认证");
        } else if (TCApplication.mDate.getAnthenticationRoleNew() == 2) {
            initItem(listItemName7, "认证失败", "暂未认证");
        } else if (TCApplication.mDate.getAnthenticationRoleNew() == 3) {
            initItem(listItemName7, "认证中", "暂未认证");
        } else {
            initItem(listItemName7, "暂未认证", "暂未认证");
        }

        if ("暂未绑定".equals(TCApplication.mDate.getPhone())) {
            listItemName8.setDetailText("暂未绑定");
            listItemName8.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            // Masks the phone, keeping the first 3 characters and those at indices 7 to 10, so
            // 13812345678 becomes 138*****5678. The stored phone needs at least 11 characters.
            listItemName8.setDetailText(TCApplication.mDate.getPhone().substring(0, 3) + "*****" + TCApplication.mDate.getPhone().substring(7, 11));
            listItemName8.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
        }
        // Rebuilt here so the picker's default date follows the current global birth date.
        initTimePickerView();

        // An empty openid shows as not bound; any other value shows 微信 (WeChat).
        if ("".equals(TCApplication.mDate.getOpenid())) {
            listItemName10.setDetailText("暂未绑定");
            listItemName10.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            listItemName10.setDetailText("微信");
            listItemName10.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
        }
        listItemName11.setDetailText(TCApplication.mDate.getTypeName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Rows must exist before the dialogs and handler callbacks that write into them, and
        // volleyVO must exist before any request is made. The row text itself is filled later, in
        // onResume.
        super.onCreate(savedInstanceState);                    //父类
        setContentView(R.layout.activity_peinfor);            //布局
        peinforActivity = this;
        initItemView();//查找布局
        // The loading dialog is created here but not shown; submitHeadImage shows and hides it.
        tipDialog = DialogMsg.showDialogLoad(this, "正在上传");
        pic_catalogue = getString(R.string.pic_catalogue);
        initPhotoError();    //修复拍照错误
        volleyVO = new VolleyVO(this);
        initTopbar();
        initVolley();
    }

    /**
     * Sends the nickname already written into mData right away, outside the mapSubmit batch. On
     * the plain-text reply "success" it closes the dialog, updates the tapped row and the global
     * user, then pushes the nickname to the IM profile. Any other reply is treated as a duplicate
     * name, and mData's name is reset from the global user.
     */
    private void upName(QMUIDialog qmuiDialog) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", mData.getUserName());
        Map<String, String> mapReq = volleyVO.setMapKeyValue(params);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPeinfor/updataUserNameOnID", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if ("success".equals(response)) {
                    qmuiDialog.dismiss();
                    initItem((QMUICommonListItemView) view, mData.getUserName());
                    TCApplication.mDate.setUserName(mData.getUserName());
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("Tag_Profile_IM_Nick", mData.getUserName());
                    final HashMap<String, Object> map = param;
                    // The server nickname has already changed at this point; an IM profile failure
                    // is only logged and shown as a toast.
                    TIMFriendshipManager.getInstance().modifySelfProfile(map, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
                            ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "modifySelfProfile success");
                        }
                    });
                } else {
                    mData.setUserName(TCApplication.mDate.getUserName());
                    Toast.makeText(PeinforActivity.this, "名称重复无法修改！", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(PeinforActivity.this, volleyError);
            }
        }

        ) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapReq);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    @Override
    protected void onStop() {
        // Any stop flushes pending edits, including a stop caused by an activity this screen
        // opened, such as the camera or verification pages.
        submitMap();
        super.onStop();
    }

    /**
     * Sends every pending edit in one request. The map is replaced before the request is queued,
     * so later edits start a new batch. State 2 means the server is busy and leaves the global
     * user as it was. A reply that MapUtil cannot turn into a map shows a data error.
     */
    private void submitMap() {
        if (mapSubmit != null && mapSubmit.size() > 0) {
            Map<String, String> mapReq = volleyVO.setMapKeyValue(mapSubmit);
            final UserData submitted = mData;
            mapSubmit = new HashMap<String, String>();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPeinfor/UpdateUserData", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Map<String, String> map = MapUtil.strJsonChangeMap(response);
                    if (map != null) {
                        if ("1".equals(map.get("state"))) {
                            // On success the whole global user object is swapped for the copy
                            // sent with this batch, not merged field by field, so that copy must
                            // hold every field, not just the edited ones.
                            TCApplication.mDate = submitted;
                        } else if ("2".equals(map.get("state"))) {
                            Toast.makeText(PeinforActivity.this, "服务器繁忙！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PeinforActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    CheckError.checkError(PeinforActivity.this, volleyError);
                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(mapReq);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        }
    }

    /**
     * Sets the title and light status-bar mode, and adds the logout text button in theme_bz,
     * handled by onClickListener.
     */
    private void initTopbar() {
        QMUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle("个人信息");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Button button1 = topBar.addRightTextButton("退出登录", R.id.topbar_right_btn);
        button1.setTextColor(getResources().getColor(R.color.theme_bz));
        button1.setOnClickListener(onClickListener);
    }

    /**
     * Starts city parsing, then builds the date picker, sex sheet, nickname dialog, signature
     * dialog and photo menu once per activity. Afterwards only the date picker is rebuilt, in
     * refreshPage.
     */
    private void initVolley() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);     //地址加载
        initTimePickerView();  //时间选择
        showSingleChoiceDialogOnSix();    //性别
        showEditTextDialogOnName();    //昵称
        showEditTextDialogOndescribe();   //签名
        builder.setTransformationMethod(new AllCapTransformationMethod());
        showMenuDialog();//拍照
    }

    /**
     * Shows any value (not only sex) as the row's detail text in the normal color theme_bz.
     */
    private void initItem(QMUICommonListItemView listItemName, String sex) {
        listItemName.setDetailText(sex);
        listItemName.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_bz));
    }

    /**
     * Like the two-argument form, but switches to theme_color when the value equals the
     * placeholder zater. For example, initItem(row, "暂未设置", "暂未设置") shows the placeholder
     * highlighted, while initItem(row, "男", "暂未设置") stays theme_bz.
     */
    private void initItem(QMUICommonListItemView listItemName, String sex, String zater) {
        initItem(listItemName, sex);
        if (zater.equals(sex)) {
            listItemName.getDetailTextView().setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Builds the sex sheet once. Picking an entry records userSix in mapSubmit, updates mData and
     * the tapped row, and closes the sheet.
     */
    private void showSingleChoiceDialogOnSix() {
        final String[] items = { "男", "女"};
        sixDialog = new QMUIDialog.CheckableDialogBuilder(this);
        sixDialog
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String six = items[which];
                        if (TCApplication.mDate.getSex() != six) {
                            mapSubmit.put("userSix", six);
                            mData.setSex(six);
                            initItem((QMUICommonListItemView) view, six);
                        }
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle);
    }

    /**
     * Display transform for the nickname field: each space is drawn as '*'. The text read back
     * with getText keeps the real spaces, so they count toward the 7-character limit.
     */
    public class AllCapTransformationMethod extends ReplacementTransformationMethod {

        @Override
        protected char[] getOriginal() {
            char[] aa = {' '};
            return aa;
        }

        @Override
        protected char[] getReplacement() {
            char[] cc = {'*'};
            return cc;
        }
    }

    //退出登录
    private void showMessageNegativeDialog() {
        // Confirmation before logout. Cancel only closes the dialog; the destructive action runs
        // the logout sequence.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定要退出登入吗？")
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
                        new accountDao(new MyDBOpenHelper(PeinforActivity.this).getDb()).updayeState(null);
                        // finish() only schedules the close, so the rest of this handler still
                        // runs: the global user and the VolleyVO account data are cleared, then
                        // IM, TUIKit, the live room and RongIM are shut down.
                        finish();
                        TCApplication.mDate = null;
                        VolleyVO.accountData = null;
                        //IM退出
                        com.dt.kinfelive.IM.BaseActivity.logout(TCApplication.instance(), false);
                        TUIKit.unInit();
                        //直播退出
                        MLVBLiveRoom.sharedInstance(getApplicationContext()).logout();
                        RongIM.getInstance().disconnect();
                        RongIM.getInstance().logout();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    //时间控件的初始化
    private void initTimePickerView() {
        // Builds a fresh time picker preset to the stored birth date, or to 1999-10-30 when none
        // is set. The stored value must be year, month and day separated by '-'.
        String[] str;
        //设置默认时间
        if ("暂未设置".equals(TCApplication.mDate.getAge()) || "".equals(TCApplication.mDate.getAge().trim())) {
            str = "1999-10-30".split("-");
        } else {
            str = TCApplication.mDate.getAge().split("-");
        }
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Calendar months count from 0, so "1990-05-12" becomes set(1990, 4, 12).
        selectedDate.set(Integer.parseInt(str[0]), Integer.parseInt(str[1]) - 1, Integer.parseInt(str[2]));
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only a birth date giving an age from 18 to 100 inclusive is accepted. The date
                // string goes into mapSubmit as userAge and into mData, and the row shows the age
                // in years. Outside that range a toast explains the limit and nothing changes.
                String age = String.valueOf(OtherUtil.getAge(date));
                if (Integer.valueOf(age) >= 18 && Integer.valueOf(age) <= 100) {
                    mapSubmit.put("userAge", OtherUtil.dateToStr(date));
                    mData.setAge(OtherUtil.dateToStr(date));
                    initItem((QMUICommonListItemView) v, age);
                } else {
                    Toast.makeText(PeinforActivity.this, "年龄约束在18~100岁之间", Toast.LENGTH_SHORT).show();
                }
            }
        }).build();

        pvTime.setDate(selectedDate);
    }

    //地址初始化
    private void initOptionsPickerView() {
        // 1.选项配置器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The region is stored as "province city" joined by one space. For example, picking
            // province index 2 and city 5 gives the name of options1Items.get(2), a space, and
            // options2Items.get(2).get(5). The third index is unused because the picker has two
            // levels.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String address = options1Items.get(options1).getPickerViewText() + " " + options2Items.get(options1).get(option2);
                mData.setRegion(address);
                mapSubmit.put("region", address);
                initItem((QMUICommonListItemView) v, address);
            }
        }).build();
        // Preselects the saved region by splitting it on spaces. reg[0] must match a province
        // name, and reg[1] is looked up in that province's city list, where indexOf gives -1 if it
        // is absent. The region therefore needs a space, and mData must already be filled.
        String[] reg = mData.getRegion().split(" ");
        // 2.数据加载完毕才能进行选项绑定
        pvOptions.setPicker(options1Items, options2Items);//添加数据
        int index = 0;
        // The loop does not stop at a match, so if two provinces share a name, the last one sets
        // the selection.
        for (CityBean c : options1Items) {
            if (c.getPickerViewText().equals(reg[0])) {
                pvOptions.setSelectOptions(index, c.getCity_list().indexOf(reg[1]));
            }
            index++;
        }
    }

    /**
     * Runs on the worker thread. It reads city.json from assets, parses the provinces, and builds
     * options2Items as one list of city names per province in the same order. It then posts
     * MSG_LOAD_SUCCESS so the picker is built on the main thread.
     */
    private void initJsonData() {  //解析数据
        String JsonData = MapUtil.getJson(this, "city.json");//获取assets目录下的json文件数据
        ArrayList<CityBean> cityList = parseData(JsonData);//用Gson 转成实体
        options1Items = cityList;
        for (int i = 0; i < cityList.size(); i++) {//遍历省份
            ArrayList<String> cityName = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> CityList_X = new ArrayList<>();
            for (int c = 0; c < cityList.get(i).getCity_list().size(); c++) {//遍历该省份的所有城市
                String CityName = cityList.get(i).getCity_list().get(c);
                cityName.add(CityName);//添加城市
            }
            options2Items.add(cityName);
        }
        // This is sent even after parseData has reported a failure. A bad file therefore produces
        // both messages, and the picker is built over whatever entries parsed before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);     //已小地区列表加完

    }

    /**
     * Parses a JSON array and converts each element into a CityBean with Gson. Entries are added
     * as they parse. An exception stops the loop, posts MSG_LOAD_FAILED and returns the entries
     * read so far, which is an empty list if the text is not an array.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);     //加载失败
        }
        return detail;
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so it is bound to the main looper. Its cases run there even when the message comes
     * from the parsing thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:     //加载数据
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();//子线程中解析省市区数据
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:   //加载成功
                    Log.i("addr", "地址数据获取成功");
                    // The region picker is built only here, once both city lists are complete.
                    isLoaded = true;
                    initOptionsPickerView();
                    break;
                case MSG_LOAD_FAILED:   //加载失败
                    Log.i("addr", "地址数据获取失败");
                    break;
            }
        }
    };

    //昵称修改处理
    private void showEditTextDialogOnName() {
        // Confirm accepts 1 to 7 characters. Empty input asks for a name, and 8 or more characters
        // shows the length error; the dialog stays open in both cases. A valid name is written to
        // mData and sent by upName, which closes the dialog on success.
        builder.setTitle("修改昵称")
                .setPlaceholder("昵称长度最大为7个字符")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(final QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            if (text.length() <= 7) {
                                mData.setUserName(text.toString());
                                upName(dialog);
                            } else {
                                Toast.makeText(PeinforActivity.this, "长度最大为七个字符", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PeinforActivity.this, "请填入昵称", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);
    }

    //签名处理
    private void showEditTextDialogOndescribe() {
        // Builds the signature dialog from a custom layout at full screen width.
        dialogsignature = new Dialog(this, R.style.dialog);
        final Window window = dialogsignature.getWindow();
        window.setContentView(R.layout.dialog_signature);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams mParams = window.getAttributes();
        // With Gravity.TOP the dialog sits 600 pixels below the top of the window.
        mParams.y = 600;
        window.setAttributes(mParams);
        window.setGravity(Gravity.TOP);
        editTextsignature = (EditText) window.findViewById(R.id.push_edit);
        textViewsignature = (TextView) window.findViewById(R.id.alertMsg);
        //注册
        window.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text of 1 to 100 characters is accepted. It goes into mData and into
                // mapSubmit as describe, and the row gets the same 15-character cut as in
                // refreshPage. Errors appear inside the dialog through failedMsg, which keeps it
                // open.
                String title = editTextsignature.getText().toString().trim();
                if (title.length() <= 0) {
                    failedMsg("请填写完整");
                } else {
                    if (title.length() <= 100) {
                        mData.setDescribe(title);
                        mapSubmit.put("describe", title);
                        String str;
                        if (title.length() > 15) {
                            str = title.substring(0, 15) + "..";
                        } else {
                            str = title;
                        }
                        initItem((QMUICommonListItemView) view, str);
                        dialogsignature.dismiss();
                    } else {
                        failedMsg("长度最大为100个字符");
                    }
                }
            }
        });
    }

    /**
     * Shows the error text in the signature dialog's message view.
     */
    private void failedMsg(String err) {
        textViewsignature.setText(err);
        textViewsignature.setVisibility(View.VISIBLE);
    }

    //头像更换

    private void showMenuDialog() {
        // Item 0 takes a photo and item 1 picks one from the gallery. If the needed permissions
        // are already granted, the action starts at once. Otherwise they are requested, and
        // onRequestPermissionsResult continues with code 10000 (camera plus storage) or 1101
        // (storage only).
        final String[] items = new String[]{"拍摄照片", "从手机相册选择"};
        meDia = new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, PeinforActivity.this)) {
                                doCamera();
                                dialog.dismiss();
                                return;
                            }
                            ActivityCompat.requestPermissions(PeinforActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CODE);
                        } else {
                            if (OtherUtil.checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, PeinforActivity.this)) {
                                openImage();
                                dialog.dismiss();
                                return;
                            }
                            ActivityCompat.requestPermissions(PeinforActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1101);
                        }
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle);
    }

    private void initPhotoError()    //修复拍照错误
    {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code resumes the action that asked for it. If every result is granted, the
        // action continues; any denial opens openAppDetails, naming the access that is missing.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean flag = true;
            // An empty array, delivered when the request is interrupted, also leaves flag true.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                // 权限获取成功的下一步
                doCamera();
            } else {
                // 弹出对话框引导用户去设置
                openAppDetails("相机，文件储存");
            }
        }
        if (requestCode == 1101) {
            boolean flag = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                // 权限获取成功的下一步
                openImage();
            } else {
                // 弹出对话框引导用户去设置
                openAppDetails("文件储存");
            }
        }
    }

    /**
     * Explains which access is missing and offers to open this app's system settings page. The
     * flags keep that page out of the back stack and the recents list.
     */
    private void openAppDetails(final String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要访问 “" + name + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.addCategory("android.intent.category.DEFAULT");
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(localIntent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Makes sure the folder exists, then asks a camera app to write the photo under the app's
     * external Movies directory. Because takename starts with '/', the path has a double slash,
     * such as …/kinfelive//<millis>.png, and onActivityResult rebuilds it the same way.
     */
    private void doCamera() {
        createDirectory();
        takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The results form a chain: a capture or gallery pick leads to cropPhoto, and a finished
        // crop uploads head.png. Any result other than RESULT_OK stops the chain at that step.
        switch (requestCode) {
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    //两个值 第二个是照片名字
                    File mfile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + takename + ".png");
                    cropPhoto(Uri.fromFile(mfile));
                }
                break;
            case MAP_DEPOT:
                if (resultCode == RESULT_OK) {
                    // A gallery result carries the chosen image's URI in the intent's data.
                    cropPhoto(data.getData());
                }
                break;
            case MY_TAILOR:
                if (resultCode == RESULT_OK) {
                    submitHeadImage();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop activity for a square 1080×1080 crop. return-data false makes it write
     * to EXTRA_OUTPUT instead of returning a bitmap. The fixed head.png is the file
     * submitHeadImage reads, and each crop overwrites it.
     */
    private void cropPhoto(Uri url) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        //第一个参数：图片的uri地址
        intent.setDataAndType(url, "image/*");
        intent.putExtra("crop", "true");
        //宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪区高度宽带
        intent.putExtra("outputX", 1080);
        intent.putExtra("outputY", 1080);
        intent.putExtra("return-data", false);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/", "head.png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        //返回裁剪的数据
        startActivityForResult(intent, MY_TAILOR);
    }

    //头像提交

    private void submitHeadImage() {
        // Reads head.png as Base64 and posts it. State 1 marks the avatar as under review (3) in
        // the global user, which onClickListener then uses to block another change. State 2 means
        // the server is busy, and any other value means a review is already running.
        String headImage = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/head.png");
        Map<String, String> params = new HashMap<String, String>();
        params.put("headImage", headImage);
        Map<String, String> mapReq = volleyVO.setMapKeyValue(params);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppPeinfor/UpdateHeadPrtrait",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        tipDialog.hide();
                        Map<String, String> m = MapUtil.strJsonChangeMap(response);
                        if (m != null) {
                            if ("1".equals(m.get("state"))) {
                                Toast.makeText(PeinforActivity.this, "上传头像审核成功！", Toast.LENGTH_SHORT).show();
                                TCApplication.mDate.setHeadImageState(3);
                                initItem((QMUICommonListItemView) view, "审核中");
                            } else if ("2".equals(m.get("state"))) {
                                Toast.makeText(PeinforActivity.this, "服务器繁忙，请稍后重试！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PeinforActivity.this, "审核中请勿重复提交，请等待！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PeinforActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(PeinforActivity.this, volleyError);
                tipDialog.hide();
            }
        }

        ) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(mapReq, null);
            }
        };
        // Timeout of 100 s with one retry. Volley grows the timeout by timeout × multiplier on
        // each retry, so the retry waits 200 s, and a stalled upload can take about 300 s before
        // the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        // The loading dialog is shown before queueing and hidden in both the success and the error
        // listener.
        tipDialog.show();
        volleyVO.getMyQueue().add(stringRequest);
    }

    //打开图库
    private void openImage() {
        // The folder is created here too, because the crop step writes head.png into it even for
        // gallery picks. The picker opens over the shared image collection, and the choice comes
        // back under MAP_DEPOT.
        createDirectory();
        Intent albumItnent = new Intent(Intent.ACTION_PICK, null);
        albumItnent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumItnent, MAP_DEPOT);
    }

    /**
     * Creates the kinfelive folder under the app-specific external Movies directory if it is
     * missing. Both the camera output and the cropped head.png are written there.
     */
    private void createDirectory() {
        String path;
        path = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
