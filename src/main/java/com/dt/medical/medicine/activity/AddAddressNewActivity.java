/*
 * Form screen that either creates a new delivery address or edits an existing one, depending on
 * the integer "type" extra. A value of 101 means edit, and anything else, including a missing
 * extra that reads as -1, means add. onCreate reads the extras and, in edit mode, pre-fills the
 * four fields. The submit button then routes to the update or the insert request, both sending the
 * same four field values and closing the screen only when the server's status code is 200.
 */
package com.dt.medical.medicine.activity;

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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AddAddressNewActivity extends BaseActivity {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private EditText mName;
    private EditText mPhone;
    private EditText mAddress;
    private EditText mAddressNew;
    private Button mSubmit;
    private int type;
    private int id;
    private String name;
    private String phone;
    private String address;
    private String addressNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_new);
        initView();
        Intent intent = getIntent();
        // -1 marks a missing extra. id is used only by the update request, so in add mode it may
        // stay -1.
        type = intent.getIntExtra("type",-1);
        id = intent.getIntExtra("id",-1);
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        address = intent.getStringExtra("address");
        addressNew = intent.getStringExtra("addressNew");
        // Edit mode changes the title and button text and pre-fills the fields. A null string
        // extra passed to setText leaves that field empty.
        if (type == 101){
            mTvTitle.setText("修改地址");
            mSubmit.setText("确认修改");
            mName.setText(name);
            mPhone.setText(phone);
            mAddress.setText(address);
            mAddressNew.setText(addressNew);
        }
    }

    private void initView() {
       mBtnBack = (ImageView) findViewById(R.id.btn_back);
       mTvTitle = (TextView) findViewById(R.id.tv_title);
       mName = (EditText) findViewById(R.id.name);
       mPhone = (EditText) findViewById(R.id.phone);
       mAddress = (EditText) findViewById(R.id.address);
       mAddressNew = (EditText) findViewById(R.id.address_new);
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
                // Name, phone and the first address line are required, and the second address
                // field may be empty. If any required field is blank, the tap does nothing and no
                // message is shown.
                if (!TextUtils.isEmpty(mName.getText().toString()) && !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mAddress.getText().toString()) ) {
                    if (type == 101){
                        excuteNetThis();
                    }else {
                        excuteNet();
                    }

                }
            }
        });
    }

    private void excuteNet() {
     // Insert request: the new address is tied to the logged-in user through the uid from stored
     // account data. On any status other than 200 the screen stays open, so the user can submit
     // again.
     NetUtils.Load().setUrl("MedicinenUserAddress/insertData")
             .setNetData("drugstorageAddressUsername", mName.getText().toString())
             .setNetData("drugstorageAddressPhono", mPhone.getText().toString())
             .setNetData("drugstorageAddressHousenumber", mAddress.getText().toString())
             .setNetData("drugstorageAddressSpecificlocation", mAddressNew.getText().toString())
             .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
             .setCallBack(new NetUtils.NetCallBack() {
                 @Override
                 public void success(BaseResponse response) {
                     if (response.getStautscode() == 200) {
                         finish();
                     }
                 }
             }).LoadNetData(this);

    }

    private void excuteNetThis() {
        // Update request: it identifies the record by the address id from the intent instead of a
        // user id. On success it shows a toast before closing.
        NetUtils.Load().setUrl("MedicinenUserAddress/updateData")
                .setNetData("drugstorageAddressUsername", mName.getText().toString())
                .setNetData("drugstorageAddressPhono", mPhone.getText().toString())
                .setNetData("drugstorageAddressHousenumber", mAddress.getText().toString())
                .setNetData("drugstorageAddressSpecificlocation", mAddressNew.getText().toString())
                .setNetData("drugstorageAddressId", Integer.valueOf(id))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("修改成功");
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }
}
