/*
 * Lets the user set or reset the account password with a phone number, an SMS code and a new
 * password typed twice. onCreate picks the wording from the current account's password flag, and
 * the main button always runs resetPassword. The code button calls sendCode only while countdown
 * holds its idle value 61. When the server accepts the code request, clickCodeBtn starts a worker
 * thread that counts down once a second and then restores 61. A successful reset, or a successful
 * change through submit, closes this screen and PeinforActivity, clears the saved account and
 * session state, and logs out of IM.
 */
package com.dt.kinfelive;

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
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DiyEditText;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {
    private Button login_btn, code_btn;
    /**
     * Guards against overlapping code requests: false from the moment sendCode starts until the
     * request is rejected locally or the server answers.
     */
    private boolean bool = true;
    private TextView alertMsg;
    /**
     * Sent as the "state" parameter with each code request; it stays "2" here.
     */
    private String state = "2";
    /**
     * 61 means idle, and the code button may send; 60 down to 1 are the seconds shown while
     * waiting. It is volatile because the countdown thread writes it while the UI thread reads it.
     */
    private volatile int countdown = 60 + 1;
    private VolleyVO volleyVO;

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        login_btn = findViewById(R.id.login_btn);
        alertMsg = findViewById(R.id.alertMsg);
        // "2" (a password is set) selects the reset wording; any other value selects the set-password
        // wording.
        if ("2".equals(TCApplication.mDate.getIsNoPassword())) {
            forgetPassword(1);
        } else {
            forgetPassword(0);
        }
        // Created before any click can run, since every request reads volleyVO.ip and its queue.
        volleyVO = new VolleyVO(this);
        initEditText();
    }

    /**
     * A value of 0 selects the set-password wording and any other value the reset wording. Both
     * branches attach the same resetPassword listener and show the code row instead of user_text.
     * The parameter hides the field of the same name.
     */
    public void forgetPassword(int bool) {
        TextView user_text = findViewById(R.id.user_name);
        user_text.setHint("手机号");
        TextView titleText = (TextView) findViewById(R.id.titleText);
        if (bool == 0) {
            titleText.setText("设置密码");
            login_btn.setText("设置密码");
            failedLogin("暂未设置密码，请通过手机号验证码设置您的密码");
        } else {
            failedLogin("若需重置密码，请通过手机号验证码重置您的密码");
            titleText.setText("重置密码");
            login_btn.setText("重置密码");
        }
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
        findViewById(R.id.user_text).setVisibility(View.GONE);
        findViewById(R.id.code_text).setVisibility(View.VISIBLE);

    }

    /**
     * Changes the password using the old password. It rejects, in order: a phone field that is not
     * exactly 11 characters, any of the three passwords outside 12–32 characters, and a
     * confirmation that differs from the new password. Unlike resetPassword, it checks no
     * character classes.
     */
    public void submit() {
        String[] keys = new String[]{"uerPhoneCompilationsUserPid", "userPassword", "newpassword", "passwordTwo"};
        // Built in the same order as keys, so each key reads the field at its own position.
        EditText[] ets = new EditText[]{findViewById(R.id.user_name), findViewById(R.id.pass_word), findViewById(R.id.pass_wordOne), findViewById(R.id.pass_wordTwo)};
        final Map<String, String> map = VolleyVO.getKeyValueAndEditText(keys, ets);
        String phoneStr = map.get("uerPhoneCompilationsUserPid");
        if (phoneStr.length() != 11) {
            failedLogin("手机号或刀特号错误");
            return;
        }
        if (map.get("userPassword").length() < 12 || map.get("userPassword").length() > 32 || map.get("newpassword").length() < 12 || map.get("newpassword").length() > 32 || map.get("passwordTwo").length() < 12 || map.get("passwordTwo").length() > 32) {
            failedLogin("密码为12~32位混合大小写字母数字特殊字符");
            return;
        }
        if (!map.get("newpassword").equals(map.get("passwordTwo"))) {
            failedLogin("两次密码不一致");
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/updatechangePassword", new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                Map<String, String> mapdate = MapUtil.strJsonChangeMap(s);
                if (mapdate == null) {
                    Toast.makeText(UpdatePasswordActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "1" means success. finish() only schedules the close, so the cleanup below still
                // runs: it clears the stored account state, drops the in-memory session objects,
                // logs out of IM and shuts down TUIKit. Any other state shows a generic server
                // error.
                if ("1".equals(mapdate.get("state"))) {
                    aleatMsg("修改密码成功，请用新密码重新登录");
                    finish();
                    PeinforActivity.peinforActivity.finish();
                    /**
                     * 数据库
                     */
                    accountDao mAccount = new accountDao(new MyDBOpenHelper(UpdatePasswordActivity.this).getDb());
                    mAccount.updayeState(null);
                    TCApplication.mDate = null;
                    VolleyVO.accountData = null;
                    com.dt.kinfelive.IM.BaseActivity.logout(TCApplication.instance(), false);
                    TUIKit.unInit();
                } else {
                    failedLogin("服务器异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(UpdatePasswordActivity.this, error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. The same message line shows
     * errors and progress notes such as "code sent".
     */
    private void failedLogin(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertMsg.setText(text);
                alertMsg.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initEditText() {
        new DiyEditText(findViewById(R.id.user_name), this, true);
        new DiyEditText(findViewById(R.id.pass_word), this);
        new DiyEditText(findViewById(R.id.pass_wordOne), this);
        new DiyEditText(findViewById(R.id.pass_wordTwo), this);
        code_btn = findViewById(R.id.code_btn);
        code_btn.setTextColor(getResources().getColor(R.color.theme_color));
        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the idle value sends a code; otherwise the remaining time is shown, e.g.
                // countdown 42 gives "请于42秒后重试".
                if (countdown == 61) {
                    sendCode();
                } else {
                    Toast.makeText(UpdatePasswordActivity.this, "请于" + countdown + "秒后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 关闭页面
     *
     * @param view
     */
    public void close(View view) {
        finish();
    }

    /**
     * Requests an SMS code. The bool flag blocks a second request until this one is rejected
     * or finishes.
     */
    private void sendCode() {
        if (bool) {
            bool = false;
            String[] keys = new String[]{"phoneNumber"};
            EditText[] ets = new EditText[]{findViewById(R.id.user_name)};
            final Map<String, String> map = VolleyVO.getKeyValueAndEditText(keys, ets);
            // Added after the field is read, so the request carries phoneNumber plus the fixed
            // state value.
            map.put("state", state);
            if (map.get("phoneNumber").length() != 11) {
                failedLogin("手机号格式不正确");
                // Each early return restores the guard; otherwise every later tap would only get
                // the "sending" message.
                bool = true;
                return;
            }
            // Accepts exactly 11 digits: a three-digit prefix from the listed ranges, then eight
            // digits. "13800000000" matches, and "12000000000" does not.
            Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(16[2567])|(17[0135678])|(18[0-9])|(19[0-35-9]))\\d{8}$");
            boolean phoneCheck = pattern.matcher(map.get("phoneNumber")).matches(); //首先判断手机号格式
            if (!phoneCheck) {
                failedLogin("手机号格式不正确");
                bool = true;
                return;
            }
            // Hides any earlier error before the request goes out.
            alertMsg.setVisibility(View.INVISIBLE);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/noteVerification", new Response.Listener<String>() {

                @Override
                public void onResponse(String s) {
                    Map<String, String> mapdate = MapUtil.strJsonChangeMap(s);
                    if (mapdate != null) {
                        if ("1".equals(mapdate.get("state"))) {
                            // Called while countdown is still 61, so the timer starts; the
                            // server's success is the only path that starts it.
                            clickCodeBtn();
                            TextView textView = (TextView) findViewById(R.id.code_number);
                            textView.setFocusable(true);
                            textView.setFocusableInTouchMode(true);
                            textView.requestFocus();
                            countdown = 60;
                            bool = true;
                            failedLogin("已发送，请注意查收，发送验证码单日最高10次。");
                        } else {
                            bool = true;
                            // On refusal, the server's state value itself is shown as the message.
                            failedLogin(mapdate.get("state"));
                        }
                    } else {
                        bool = true;
                        Toast.makeText(UpdatePasswordActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    bool = true;
                    CheckError.checkError(UpdatePasswordActivity.this, error);
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    return MapUtil.mapChangeStrJson(map);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        } else {
            failedLogin("正在发送中请稍后");
        }
    }

    /**
     * Does nothing unless countdown is idle. The decrement to 60 happens on the calling thread
     * before the worker starts, so a second call made at once already sees a non-idle value and
     * cannot start a second thread.
     */
    public void clickCodeBtn() {
        if (countdown != 60 + 1) {
            return;
        }
        countdown--;
        new Thread(new Runnable() {//获取验证码按钮倒计时
            @Override
            public void run() {
                // Starting at 60, the button shows 60, 59, … 1, one value per second, about a
                // minute in total. An interrupt is only printed, and the loop carries on.
                while (countdown > 0) {
                    // Shows the current value and decrements it here, so a late UI task cannot
                    // lower the idle value 61.
                    final int shown = countdown--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            code_btn.setText(shown + "秒后重试");
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Restoring the idle value is what lets the code button send again.
                countdown = 60 + 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        code_btn.setText("重新获取");
                    }
                });
            }
        }).start();
    }

    /**
     * Checks run in order, and the first failure shows its message: phone must be 11 characters
     * and the code 6; both passwords must be 12–32 characters; the first password must match the
     * pattern; the two must be equal. Only then is forgetThePassword posted.
     */
    private void resetPassword() {
        String[] key1 = new String[]{"phoneNumber", "verifyCode", "userPassword", "password1"};
        EditText[] text1 = new EditText[]{findViewById(R.id.user_name), findViewById(R.id.code_number), findViewById(R.id.pass_wordOne), findViewById(R.id.pass_wordTwo)};//取值集合
        Map<String, String> resetMap = VolleyVO.getKeyValueAndEditText(key1, text1);

        if (resetMap.get("phoneNumber").length() != 11 || resetMap.get("verifyCode").length() != 6) {
            failedLogin("手机号或验证码错误");
        } else if (resetMap.get("userPassword").length() < 12 || resetMap.get("userPassword").length() > 32 || resetMap.get("password1").length() < 12 || resetMap.get("password1").length() > 32) {
            failedLogin("密码为12~32位混合大小写字母数字");
        } else {
            // Letters and digits only, with at least one of each. "abc123abc123" passes,
            // "abcdefghijkl" fails for lack of a digit, and "abc123abc12!" fails on the "!". The
            // second password is covered by the equality check that follows.
            Pattern p = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{12,32}$");
            if (!p.matcher(resetMap.get("userPassword")).matches()) {
                failedLogin("密码为12~32位混合大小写字母数字");
                return;
            }
            if (!resetMap.get("userPassword").equals(resetMap.get("password1"))) {
                failedLogin("两次密码不一致");
                return;
            }
            //重置密码
            final Map<String, String> map = volleyVO.setMapKeyValue(resetMap);
            StringRequest loginRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/forgetThePassword", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Map<String, String> temp = MapUtil.strJsonChangeMap(response);
                    if (temp == null) {
                        Toast.makeText(UpdatePasswordActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The same success sequence as in submit. On failure the server's state text
                    // is shown.
                    if ("1".equals(temp.get("state"))) {
                        aleatMsg("重置密码成功，请用新密码重新登录");
                        finish();
                        PeinforActivity.peinforActivity.finish();
                        /**
                         * 数据库
                         */
                        accountDao mAccount = new accountDao(new MyDBOpenHelper(UpdatePasswordActivity.this).getDb());
                        mAccount.updayeState(null);
                        TCApplication.mDate = null;
                        VolleyVO.accountData = null;
                        com.dt.kinfelive.IM.BaseActivity.logout(TCApplication.instance(), false);
                        TUIKit.unInit();
                    } else {
                        failedLogin(temp.get("state"));
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    CheckError.checkError(UpdatePasswordActivity.this, error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            volleyVO.getMyQueue().add(loginRequest);
        }
    }

    private void aleatMsg(String string) {
        Toast.makeText(UpdatePasswordActivity.this, string, Toast.LENGTH_SHORT).show();
    }
}
