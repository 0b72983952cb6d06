/*
 * Shows the delivery address and item list for one redemption and posts the chosen address back to
 * the server. onCreate binds the views, attaches the list adapter, then calls excuteNet, whose
 * callback fills either the address panel or the empty-address panel and hands the item list to
 * sAdapter. The four address TextViews are the state everything shares: the server response or the
 * bottom dialog from showDialog writes them, and the submit button reads them for excuteNetSubmit.
 * Both requests send the "pharmacyUserRedeemId" intent extra (-1 when absent) and the account
 * "uid".
 */
package com.dt.medical.garden.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.adapter.SubmitShopeListAdapter;
import com.dt.medical.garden.bean.SubmitBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交兑换码页面
 */
public class SubmitCodeActivity extends BaseActivity {
    private Context mContext;
    private RelativeLayout addAddress;
    private ImageView mBack;
    private TextView mText;
    private ImageView mRightBack;
    private RecyclerView mSuperRecycler;
    private RelativeLayout mRelativeUserNull;
    /**
     * The code toggles this pair so that one panel is VISIBLE and the other GONE: mRelativeUser
     * holds the filled address, mRelativeUserNull the prompt to add one.
     */
    private RelativeLayout mRelativeUser;
    /**
     * These views are the only place the address lives; whatever text they show is exactly what
     * excuteNetSubmit posts.
     */
    private TextView mInUserName, mInUserAddress, mInUserPhone, mInUserArea;
    private SubmitShopeListAdapter sAdapter;
    private Button submitCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_code);
        //修改状态栏字体颜色  为亮色模式 （黑色字体与图标）
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        // Order matters: initView finds mSuperRecycler, which initData needs, and excuteNet comes
        // last because its callback writes into sAdapter created by initData.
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
        addAddress = (RelativeLayout) findViewById(R.id.relative_address);
        // Tapping the address area, filled or empty, always opens the entry dialog rather than any
        // other address source.
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        mBack = (ImageView) findViewById(R.id.back);
        mText = (TextView) findViewById(R.id.text);
        mRightBack = (ImageView) findViewById(R.id.right_back);
        mRelativeUser = (RelativeLayout) findViewById(R.id.relative_user);
        mRelativeUserNull = (RelativeLayout) findViewById(R.id.relative_user_null);
        mInUserName = (TextView) findViewById(R.id.in_user_name);
        mInUserPhone = (TextView) findViewById(R.id.in_user_phone);
        mInUserArea = (TextView) findViewById(R.id.in_user_area);
        mInUserAddress = (TextView) findViewById(R.id.in_user_address);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitCodeBtn = (Button) findViewById(R.id.submit_code_btn);

        submitCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission is blocked if any field is blank after trimming, so a phone of "   "
                // counts as missing; only when all four have text does the request go out.
                if (mInUserArea.getText().toString().trim().isEmpty()||mInUserAddress.getText().toString().trim().isEmpty()||mInUserPhone.getText().toString().trim().isEmpty()||mInUserName.getText().toString().trim().isEmpty()){
                    ToastUtil.toastLongMessage("请填写正确信息！");
                }else {
                    excuteNetSubmit();
                }

            }
        });
    }

    private void excuteNetSubmit() {
        // Sends the four displayed address fields as they are, untrimmed, for this redemption and
        // user.
        NetUtils.Load()
                .setUrl("AppPharmacyController/updateExchangeMedicineType")
                .setNetData("pharmacyUserRedeemId", getIntent().getIntExtra("pharmacyUserRedeemId", -1))
                .setNetData("pharmacyUserRedeemMedicineUserId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("pharmacyUserRedeemMedicineAddress", mInUserAddress.getText().toString())
                .setNetData("pharmacyUserRedeemMedicineArea", mInUserArea.getText().toString())
                .setNetData("pharmacyUserRedeemMedicinePhone", mInUserPhone.getText().toString())
                .setNetData("pharmacyUserRedeemMedicineUserName", mInUserName.getText().toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getJson());
                            // optString also turns a numeric 200 into "200", so the check holds
                            // whether the server sends the code as a number or as a string.
                            if (jsonObject.optString("code").equals("200")) {
                                // The screen closes only when content.msg equals 1; any other code
                                // or msg leaves it open with no message shown.
                                if (jsonObject.optJSONObject("content").optInt("msg") == 1) {
                                    ToastUtil.toastLongMessage("恭喜您提交成功！");
                                    finish();
                                }

                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON is only logged; the user gets no
                            // feedback and stays on the screen.
                            e.printStackTrace();
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * Loads the saved address and the redeemable items for this redemption when the screen opens.
     */
    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/findExchangeMedicine")
                .setNetData("pharmacyUserRedeemId", getIntent().getIntExtra("pharmacyUserRedeemId", -1))
                .setNetData("pharmacyUserRedeemMedicineUserId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<SubmitBean>() {
                    @Override
                    public void success(SubmitBean bean) {
                        // A null address means none is saved yet, so the empty-address prompt is
                        // shown and the fields keep the text they already had.
                        if (bean.getPharmacyUserAddress() != null) {
                            mRelativeUser.setVisibility(View.VISIBLE);
                            mRelativeUserNull.setVisibility(View.GONE);
                            mInUserName.setText(bean.getPharmacyUserAddress().getPharmacyUserRedeemMedicineUserName());
                            mInUserAddress.setText(bean.getPharmacyUserAddress().getPharmacyUserRedeemMedicineAddress());
                            mInUserArea.setText(bean.getPharmacyUserAddress().getPharmacyUserRedeemMedicineArea());
                            mInUserPhone.setText(bean.getPharmacyUserAddress().getPharmacyUserRedeemMedicinePhone());
                        } else {
                            mRelativeUserNull.setVisibility(View.VISIBLE);
                            mRelativeUser.setVisibility(View.GONE);
                        }
                        // The item list is filled in both branches, whether or not an address
                        // exists.
                        sAdapter.setData(bean.getPharmacyMedicineVoList());
                    }
                }).LoadNetData(this);
    }


    /**
     * Builds a bottom-anchored, full-width entry dialog; its values reach the page fields only
     * after all four pass the blank check, and nothing is sent to the server until the page's
     * submit button is pressed.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.address_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        EditText name = (EditText) view.findViewById(R.id.user_name);
        EditText phone = (EditText) view.findViewById(R.id.phone_number_edit);
        EditText area = (EditText) view.findViewById(R.id.area_edit);
        EditText address = (EditText) view.findViewById(R.id.address_edit);
        View mCloseBtn = view.findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        View mSubmitBtn = view.findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the page's submit button: all four fields must contain text after
                // trimming.
                if (name.getText().toString().trim().isEmpty() || phone.getText().toString().trim().isEmpty() || area.getText().toString().trim().isEmpty() || address.getText().toString().trim().isEmpty()) {
                    ToastUtil.toastLongMessage("请填写正确信息！");
                } else {
                    mRelativeUser.setVisibility(View.VISIBLE);
                    mRelativeUserNull.setVisibility(View.GONE);
                    mInUserName.setText(name.getText());
                    mInUserAddress.setText(address.getText());
                    mInUserPhone.setText(phone.getText());
                    mInUserArea.setText(area.getText());
                    // Closed only on valid input, so the typed text stays in the dialog after the
                    // error toast.
                    alertDialog.dismiss();
                }

            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // Anchors the dialog to the bottom of the screen; the lines below then set its width to
        // the full pixel width of the default display.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = display.getWidth();//dialog宽度充满全屏
        alertDialog.getWindow().setAttributes(lp);
    }

}
