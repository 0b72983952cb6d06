/*
 * Shows the WeChat binding state of the account held in TCApplication.mDate and starts WeChat's
 * authorisation when the account is unbound. onStart calls VolleyVO.ismDate before onResume reads
 * mDate to set the label. Binding is only requested with state "binding", and the label is
 * refreshed on every resume.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Third-party binding (PeinforActivity "第三方绑定"): shows whether the account is bound to WeChat
 * (UserData.openid); an unbound account can start WeChat's authorisation to bind it.
 */
public class ThirdpartybindingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdpartybinding);
        findViewById(R.id.thirdparty_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.wx_binding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a user, or when openid is anything other than the empty
                // string, i.e. already bound.
                if (TCApplication.mDate == null || !"".equals(TCApplication.mDate.getOpenid())) {
                    return;
                }
                if (!TCApplication.getIwxapi(ThirdpartybindingActivity.this).isWXAppInstalled()) {
                    Toast.makeText(ThirdpartybindingActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state marks this request as a binding, unlike the "login" state sent by
                // Login_1Activity.
                req.state = "binding";
                TCApplication.getIwxapi(ThirdpartybindingActivity.this).sendReq(req);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before onResume, which reads mDate for the label.
        VolleyVO.ismDate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView state = findViewById(R.id.wx_state);
        // Re-evaluated on each resume, so a binding completed outside this screen shows when the
        // user comes back.
        state.setText(TCApplication.mDate == null || "".equals(TCApplication.mDate.getOpenid()) ? "暂未绑定" : "已绑定");
    }
}
