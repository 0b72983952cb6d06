/*
 * Validates the phone and the password or code locally, then posts to one of the AppUserLogin
 * endpoints through the shared post helper. A reply whose state is "1" goes to saveLogin; any
 * other reply shows a message in alertMsg. WeChat login only sends an authorisation request with
 * state "login", and the outcome comes back later through the static loginMap, which onResume
 * consumes. passwordMode decides which fields showMode reveals and which endpoint and default
 * error text login uses.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.dbhelp.MyDBOpenHelper;
import com.dt.kinfelive.dbhelp.accountDao;
import com.dt.kinfelive.vo.UserData;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen: phone with password or with an SMS code, or WeChat. A successful login stores the
 * account row (state "1"), fills TCApplication.mDate and goes on to the tag selection. A WeChat
 * login finished by BindingPhoneActivity leaves its result in loginMap, taken up on resume.
 */
public class Login_1Activity extends BaseActivity {
    /**
     * Static so a screen other than this activity can set it. onResume reads it and clears it, so
     * each result is saved once.
     */
    public static Map<String, String> loginMap;

    private VolleyVO volleyVO;
    private TextView alertMsg;
    private EditText phone, password, code;
    private Button codeBtn;
    private TextView switchMode;
    /** true: password login, false: SMS code login */
    private boolean passwordMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_1);
        volleyVO = new VolleyVO(this);
        alertMsg = findViewById(R.id.alertMsg);
        phone = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        code = findViewById(R.id.code_number);
        codeBtn = findViewById(R.id.code_btn);
        switchMode = findViewById(R.id.switch_mode);
        // Called before any listener is set, so the first layout matches the starting password
        // mode.
        showMode();
        switchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordMode = !passwordMode;
                showMode();
            }
        });
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap, because the WeChat API object is created once in
                // TCApplication and reused.
                if (!TCApplication.getIwxapi(Login_1Activity.this).isWXAppInstalled()) {
                    Toast.makeText(Login_1Activity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state tells this login request apart from the "binding" request sent by
                // ThirdpartybindingActivity.
                req.state = "login";
                TCApplication.getIwxapi(Login_1Activity.this).sendReq(req);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginMap != null) {
            Map<String, String> map = loginMap;
            // Cleared before saveLogin, so a later resume cannot save the same result twice.
            loginMap = null;
            saveLogin(map);
        }
    }

    /**
     * In password mode the password field shows and the code field and its button hide; the switch
     * text always names the other mode.
     */
    private void showMode() {
        password.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        code.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        codeBtn.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        switchMode.setText(passwordMode ? "验证码登录" : "密码登录");
    }

    /**
     * Also used for the neutral "code sent" notice, so alertMsg is not only for errors.
     */
    private void failedLogin(String msg) {
        alertMsg.setText(msg);
        alertMsg.setVisibility(View.VISIBLE);
    }

    private void sendCode() {
        final Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone.getText().toString().trim());
        map.put("state", "0");
        // Only the trimmed length is checked, e.g. "1380013800" (10 characters) is rejected, while
        // 11 characters of any kind pass.
        if (map.get("phoneNumber").length() != 11) {
            failedLogin("手机号格式不正确");
            return;
        }
        post("/AppUserLogin/noteVerification", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> result = MapUtil.strJsonChangeMap(response);
                // A reply that does not parse and a reply whose state is not "1" both get the
                // server error text.
                failedLogin(result != null && "1".equals(result.get("state")) ? "已发送，请注意查收" : "服务器异常请稍后重试");
            }
        });
    }

    private void login() {
        final Map<String, String> map = new HashMap<>();
        map.put("phone", phone.getText().toString().trim());
        if (map.get("phone").length() != 11) {
            failedLogin("手机号格式不正确");
            return;
        }
        String url;
        if (passwordMode) {
            map.put("password", password.getText().toString().trim());
            // The password is trimmed first, so a password of only spaces counts as empty.
            if (map.get("password").isEmpty()) {
                failedLogin("请输入密码");
                return;
            }
            url = "/AppUserLogin/loginByPassword";
        } else {
            map.put("verifyCode", code.getText().toString().trim());
            // The code must be exactly 6 characters after trimming. Anything else is refused
            // without a request.
            if (map.get("verifyCode").length() != 6) {
                failedLogin("验证码错误");
                return;
            }
            url = "/AppUserLogin/loginByCode";
        }
        post(url, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> result = MapUtil.strJsonChangeMap(response);
                // A reply that does not parse only gets a toast; alertMsg is left unchanged.
                if (result == null) {
                    Toast.makeText(Login_1Activity.this, "数据异常", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(result.get("state"))) {
                    saveLogin(result);
                } else {
                    // The server's msg wins when present; otherwise the text depends on the mode
                    // that sent the request.
                    failedLogin(result.get("msg") != null ? result.get("msg") : (passwordMode ? "账号或密码错误" : "验证码错误"));
                }
            }
        });
    }

    /**
     * Shared by sendCode and login. It POSTs to the server base in volleyVO.ip plus the path, and
     * errors go to CheckError.
     */
    private void post(String path, final Map<String, String> map, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, volleyVO.ip + path, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(Login_1Activity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when the request is sent, so it reads the final map captured
                // at creation.
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(request);
    }

    /**
     * Stores the logged-in account as the only row in state "1", has the open main screen or feed complete the
     * session, and opens the tag selection.
     */
    private void saveLogin(Map<String, String> result) {
        MyDBOpenHelper helper = new MyDBOpenHelper(this);
        new accountDao(helper.getDb()).updayeState(null);
        Map<String, String> row = new HashMap<>();
        // Only these six keys reach the account row. A key missing from the reply is stored as
        // null.
        for (String key : new String[]{"uid", "token", "pid", "phone", "RongyunImg", "Rongyuntoken"}) {
            row.put(key, result.get(key));
        }
        row.put("state", "1");
        helper.insertData("account", row);
        VolleyVO.accountData = null;
        VolleyVO.getAccountData(this);
        // userData holds a nested JSON string, which Gson maps onto UserData.
        TCApplication.mDate = new Gson().fromJson(result.get("userData"), UserData.class);
        // If no unfinished MainActivity or TCVodPlayerActivity is open, this call does nothing.
        TCApplication.instance().initseifLogin();
        startActivity(new Intent(this, LoginLabelActivity.class));
        // Finished after starting the tag screen, so Back does not return to the login form.
        finish();
    }
}
