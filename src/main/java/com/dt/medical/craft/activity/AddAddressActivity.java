/*
 * Lets the user enter a name, phone number and address, and submits them either as a new order
 * address or as an edit of an existing one. onCreate reads the intent extras, and when type is 101
 * it prefills the three fields and relabels the title and button for editing. The submit listener
 * checks that all three fields hold text and then calls excuteNetThis for an edit or excuteNet
 * otherwise. Either request closes the screen when the server returns status code 200.
 */
package com.dt.medical.craft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBtnBack;
    private TextView mTvTitle;
    private EditText mName;
    private EditText mPhone;
    private EditText mAddress;
    private Button mSubmit;
    /**
     * Mode from the intent: 101 selects editing, while the default -1 (no extra) or any other
     * value selects adding a new address.
     */
    private int type;
    /**
     * Server id of the address being edited, sent as userAddressID; -1 when the intent carries no
     * id.
     */
    private int id;
    /**
     * Caller-supplied values used only to prefill the form in edit mode; they are null when the
     * extras are absent.
     */
    private String name, phone, address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The views must be bound before the prefill below calls setText on them.
        initView();

        Intent intent=getIntent();
        type=intent.getIntExtra("type",-1);
        id=intent.getIntExtra("id",-1);
        name=intent.getStringExtra("name");
        phone=intent.getStringExtra("phone");
        address=intent.getStringExtra("address");

        if (type==101){
            mTvTitle.setText("修改地址");
            mSubmit.setText("确认修改");
            mName.setText(name);
            mPhone.setText(phone);
            mAddress.setText(address);
        }

    }

    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mName = (EditText) findViewById(R.id.name);
        mPhone = (EditText) findViewById(R.id.phone);
        mAddress = (EditText) findViewById(R.id.address);
        mSubmit = (Button) findViewById(R.id.submit);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with any empty field is ignored with no message, so nothing is sent until
                // all three have text.
                if (!TextUtils.isEmpty(mName.getText().toString()) && !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mAddress.getText().toString())){
                    if (type==101)
                    {
                        excuteNetThis();
                    }else {
                        excuteNet();
                    }

                }

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Creates a new address for the account identified by the stored token. Province, city,
     * default flag and region are sent as empty strings. On status 200 the screen closes; any
     * other code leaves it open with no feedback here.
     */
    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppHandMedical/addOrderUserAddress")
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setNetData("userNickname", mName.getText().toString())
                .setNetData("userContactNumber", mPhone.getText().toString())
                .setNetData("userAddressName", mAddress.getText().toString())
                .setNetData("userAddressProvince", "")
                .setNetData("userAddressCity", "")
                .setNetData("userAddressDefault", "")
                .setNetData("region","")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            finish();
                        }
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Updates the address with the given id and identifies the user by the stored uid rather than
     * the token. The current field text is sent, with the same empty extra fields as when adding.
     * On status 200 it shows a success toast and closes.
     */
    private void excuteNetThis() {
        NetUtils.Load()
                .setUrl("AppHandMedical/updateOrderUserAddress")
                .setNetData("userAddressID",id)
                .setNetData("userID", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("userNickname", mName.getText().toString())
                .setNetData("userContactNumber", mPhone.getText().toString())
                .setNetData("userAddressName", mAddress.getText().toString())
                .setNetData("userAddressProvince", "")
                .setNetData("userAddressCity", "")
                .setNetData("userAddressDefault", "")
                .setNetData("region","")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("修改成功");
                            finish();
                        }
                    }
                })
                .LoadNetData(this);
    }
}
