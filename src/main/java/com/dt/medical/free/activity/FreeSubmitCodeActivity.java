/*
 * Shows a confirmation screen for a free group-service order. On creation it fetches the order and
 * the user's default address, then fills the product and address views, and the user confirms with
 * the submit button. The fetch response sets the order id and address id fields, and the submit
 * request later reads them. The user can replace the shown address through a bottom dialog. That
 * sets state to 1, and the typed text is sent with that flag; otherwise state stays 0. Submission
 * only goes out when all four address text views are non-empty after trimming. The screen closes
 * only when the server answers code "200" with content.object equal to 1.
 */
package com.dt.medical.free.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.bean.FreeAddreeBean;
import com.dt.medical.garden.adapter.SubmitShopeListAdapter;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeSubmitCodeActivity extends BaseActivity {

    private Context mContext;

    private ImageView mShopeImage;
    private TextView mShopeName;
    private TextView mShopeAge;
    private TextView mShopePrice;
    private TextView mShopeOriginalPrice;
    private TextView mConfirmedAge;
    private LinearLayout freeLayout;
    private RelativeLayout addAddress;

    private ImageView mBack;
    private TextView mText;
    private ImageView mRightBack;

    private RecyclerView mSuperRecycler;

    private RelativeLayout mRelativeUser;
    private RelativeLayout mRelativeUserNull;
    private TextView mInUserName;
    private TextView mInUserAddress;
    private TextView mInUserArea;
    private TextView mInUserPhone;

    private SubmitShopeListAdapter sAdapter;
    private Button submitCodeBtn;
    /**
     * Starts at 0 and becomes 1 once the dialog has filled in an address; it is sent as "state"
     * with the submit request.
     */
    private int state = 0;
    /**
     * Stays 0 until excuteNet's response arrives, so a submit before that sends order id 0.
     */
    private int oderId = 0;
    /**
     * Stays 0 when the fetch response carries no default address, and also after the dialog is
     * used without one.
     */
    private int addressId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_code);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        // initView must run before initData and excuteNet, because both use the views it looks up
        // (mSuperRecycler and the address text views).
        initView();
        initData();
        excuteNet();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecycler.setLayoutManager(linearLayoutManager);
        sAdapter = new SubmitShopeListAdapter(this);
        mSuperRecycler.setAdapter(sAdapter);
    }

    private void initView() {
        mShopeImage = findViewById(R.id.shope_image);
        mShopeName = findViewById(R.id.shope_name);
        mShopeAge = findViewById(R.id.shope_age);
        mShopePrice = findViewById(R.id.shope_price);
        mShopeOriginalPrice = findViewById(R.id.shope_original_price);
        mConfirmedAge = findViewById(R.id.confirmed_age);
        freeLayout = findViewById(R.id.free_layout);
        freeLayout.setVisibility(View.VISIBLE);
        addAddress = findViewById(R.id.relative_address);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             showDialog();
            }
        });
        mBack = findViewById(R.id.back);
        mText = findViewById(R.id.text);
        mRightBack = findViewById(R.id.right_back);
        mRelativeUser = findViewById(R.id.relative_user);
        mRelativeUserNull = findViewById(R.id.relative_user_null);
        mInUserName = findViewById(R.id.in_user_name);
        mInUserPhone = findViewById(R.id.in_user_phone);
        mInUserArea = findViewById(R.id.in_user_area);
        mInUserAddress = findViewById(R.id.in_user_address);
        mSuperRecycler = findViewById(R.id.super_recycler);
        mSuperRecycler.setVisibility(View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitCodeBtn = findViewById(R.id.submit_code_btn);
        submitCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the displayed address views, so both a server default address
                // and one typed in the dialog can pass. A name of only spaces trims to empty and
                // shows the toast instead of submitting.
                if (!mInUserArea.getText().toString().trim().isEmpty()&&!mInUserAddress.getText().toString().trim().isEmpty()
                &&!mInUserPhone.getText().toString().trim().isEmpty()&&!mInUserName.getText().toString().trim().isEmpty()){
                    excuteNetSubmit();
                }
                else {
                    ToastUtil.toastLongMessage("请填写正确信息！");
                }
            }
        });
    }

    private void excuteNetSubmit() {

       // The request sends the order id, the account uid, state, the address id and the text
       // currently shown in the four address views. When state is 1, the address id is still
       // whatever the fetch set (the default id or 0).
       NetUtils.Load().setUrl("AppZeroGroup/userConfirm").setNetData("zeroGroupOrderId",oderId).setNetData("userID", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("state",state).setNetData("userAddressID", addressId).setNetData("userAddressName", mInUserAddress.getText().toString())
                .setNetData("userAddressCity", mInUserArea.getText().toString()).setNetData("userContactNumber", mInUserPhone.getText().toString())
                .setNetData("userNickname", mInUserName.getText().toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getJson());
                            // Both conditions must hold: code "200" and content.object equal to 1.
                            // On any other reply nothing happens and the user stays on this
                            // screen.
                            if ((jsonObject.optString("code").equals("200"))&&(1==jsonObject.optJSONObject("content").optInt("object"))) {
                               ToastUtil.toastLongMessage("恭喜您提交成功！");
                               finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).LoadNetData(this);

    }

    private void excuteNet() {
        // The intent extra named "zeroGroupServiceUserId" is sent as the zeroGroupServiceId
        // parameter, with -1 when the extra is absent. The account uid goes in
        // zeroGroupServiceUserId.
        NetUtils.Load().setUrl("AppZeroGroup/zeroGroupOrderObtain").setNetData("zeroGroupServiceId", getIntent().getIntExtra("zeroGroupServiceUserId",-1))
                .setNetData("zeroGroupServiceUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<FreeAddreeBean>() {
                    @Override
                    public void success(FreeAddreeBean response) {
                        // Kept in a field so that excuteNetSubmit can send it later as
                        // zeroGroupOrderId.
                        oderId = response.getObject().getZeroGroupOrderId();
                        // With a default address, the user block is filled and its id is
                        // remembered. Without one, the empty-address block is shown so the user
                        // can tap to add an address through showDialog.
                        if (null != response.getUserDefaultAddress()) {
                            addressId = response.getUserDefaultAddress().getUserAddressID();
                            mRelativeUser.setVisibility(View.VISIBLE);
                            mRelativeUserNull.setVisibility(View.GONE);
                            mInUserName.setText(response.getUserDefaultAddress().getUserNickname());
                            mInUserAddress.setText(response.getUserDefaultAddress().getUserAddressName());
                            mInUserArea.setText(response.getUserDefaultAddress().getUserAddressCity());
                            mInUserPhone.setText(response.getUserDefaultAddress().getUserContactNumber());
                        } else {
                            mRelativeUserNull.setVisibility(View.VISIBLE);
                            mRelativeUser.setVisibility(View.GONE);
                        }

                        Glide.with(mContext).load(VolleyVO.sip + response.getObject().getImg()).into(mShopeImage);
                        mShopeOriginalPrice.setText("￥" + response.getObject().getZeroGroupServiceOriginalPrice());
                        // OR-ing in the strike-through flag keeps the existing paint flags and
                        // crosses out the original price.
                        mShopeOriginalPrice.getPaint().setFlags(mShopeOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mConfirmedAge.setText(response.getObject().getZeroGroupServicePeopleNumber() + "已兑");
                        mShopeAge.setText("x1");
                        mShopeName.setText(response.getObject().getZeroGroupServiceName());
                        // The price view gets the same original-price value, but without the ￥
                        // prefix used above.
                        mShopePrice.setText(response.getObject().getZeroGroupServiceOriginalPrice());
                    }
                }).LoadNetData(this);
    }

    private void showDialog() {
        // The layout is inflated with no parent because the dialog, not the activity, hosts it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.address_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        final EditText dialogName = dialogView.findViewById(R.id.user_name);
        final EditText dialogPhone = dialogView.findViewById(R.id.phone_number_edit);
        final EditText areaEdit = dialogView.findViewById(R.id.area_edit);
        final EditText addressEdit = dialogView.findViewById(R.id.address_edit);
        View closeBtn = dialogView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        View submitBtn = dialogView.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields must be non-empty after trimming; otherwise the dialog stays
                // open and a toast is shown.
                if (!dialogName.getText().toString().trim().isEmpty() && !dialogPhone.getText().toString().trim().isEmpty() &&
                        !areaEdit.getText().toString().trim().isEmpty() && !addressEdit.getText().toString().trim().isEmpty()) {
                    mRelativeUser.setVisibility(View.VISIBLE);
                    mRelativeUserNull.setVisibility(View.GONE);
                    // The typed text is copied into the display views, which are what the submit
                    // button checks and excuteNetSubmit sends.
                    mInUserName.setText(dialogName.getText());
                    mInUserAddress.setText(addressEdit.getText());
                    mInUserPhone.setText(dialogPhone.getText());
                    mInUserArea.setText(areaEdit.getText());
                    // Marks the address as user-entered for the next submit. It is never reset to
                    // 0 here, even if the dialog is reopened and closed.
                    state = 1;
                    alertDialog.dismiss();
                } else {
                    ToastUtil.toastLongMessage("请填写正确信息！");
                }
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // The window attributes are changed after show(), which anchors the dialog to the bottom
        // edge before the width is set below.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        /**
         * 设置弹窗宽度占满屏幕
         */
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); // 设置宽度
        alertDialog.getWindow().setAttributes(p);     //设置生效
    }

}
