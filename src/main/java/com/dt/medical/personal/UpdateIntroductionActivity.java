/*
 * Edits the user's profile introduction. The field starts from the "signature" extra, a counter
 * appears once the text passes 60 characters, and submitting non-empty text both saves it locally
 * and sends it to the server. The screen closes as soon as the request is started and does not
 * wait for a reply, so the user is never shown the request's outcome.
 */
package com.dt.medical.personal;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.bean.PersonUpInBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class UpdateIntroductionActivity extends BaseActivity {
    private EditText person_updatedit;
    private TextView tvLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_introduction);
        findViewById(R.id.upintroback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setTranslucentStatus();
        // The preferences file "Pu" holds the last submitted introduction under the key
        // "upinformation". The submit listener below writes through this editor.
        SharedPreferences sp = getSharedPreferences("Pu", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        person_updatedit = (EditText) findViewById(R.id.person_updatedit);
        tvLength = (TextView) findViewById(R.id.tv_length);
        person_updatedit.setText(getIntent().getStringExtra("signature"));
        person_updatedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter stays blank up to 60 characters and only then shows the length out
                // of 70. For example, 65 characters shows "65/70" and 60 shows nothing. This
                // listener does not cut the text, so longer input just shows a higher count.
                if(editable!=null&&editable.length()>60){
                    tvLength.setText(editable.length()+"/70");
                }else {
                    tvLength.setText("");
                }
            }
        });
        findViewById(R.id.uisubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = person_updatedit.getText().toString();
                // The text is used exactly as typed, and only a zero-length field is rejected with
                // a toast. commit() writes the preference synchronously before the request is
                // queued and the activity finishes.
                if (!TextUtils.isEmpty(trim)) {
                    edit.putString("upinformation", trim);
                    edit.commit();
                    requestIntroduction(trim);
                    finish();
                } else {
                    Toast.makeText(UpdateIntroductionActivity.this, "抱歉，您填写的简介不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
        }
    }

    /**
     * Posts the introduction together with the account's uid. The success callback is empty, so
     * the server's reply does not change any screen.
     */
    private void requestIntroduction(String trim) {
        NetUtils.Load()
                .setUrl("AppGeRenZhongXinController/addIntroduction")
                .setNetData("introduction", trim)
                .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<PersonUpInBean>() {


                    @Override
                    public void success(PersonUpInBean bean) {

                    }
                }).LoadNetData(this);
    }
}
