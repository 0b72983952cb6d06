/*
 * Shows why authentication failed. On creation it builds a top bar whose back button closes the
 * screen, and fills a text view with the failure message kept in the shared application data. Two
 * button handlers either reopen the authentication screen or just close this one.
 */
package com.dt.kinfelive.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FailedAuthenticationInformationActivity extends BaseActivity {
    //失败信息
    private TextView alertMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_authentication_information);
        initTopbar();
        alertMsg=findViewById(R.id.alertMsg);
        // The text is read from the static TCApplication.mDate, so whatever sets that message must
        // run before this screen is created.
        alertMsg.setText(TCApplication.mDate.getAnthenticationMsg());
    }
    private void initTopbar(){
        QMUITopBar mTopBar=findViewById(R.id.topbar);
        mTopBar.setTitle("认证结果");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui,R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //重新认证
    public void anewAuthentication(View view){
        Intent intent=new Intent(this,AuthenticationActivity.class);
        startActivity(intent);
        // Closing this screen after starting the new one keeps back navigation from returning to
        // the old failure result.
        FailedAuthenticationInformationActivity.this.finish();
    }
    public void backfinish(View view){
        finish();
    }
}
