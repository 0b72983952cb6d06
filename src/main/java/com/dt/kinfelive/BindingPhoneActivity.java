/*
 * Binds a mobile number to a WeChat login whose nickname, sex, avatar URL and openid arrive as
 * Intent extras. The user types a number, requests an SMS code through sendCode, and the code
 * button then counts down on a background thread until another request is allowed. submit posts
 * the number, the code and the WeChat profile. A successful server reply is stored in
 * Login_1Activity.loginMap before the screen finishes. Closing the screen or double-pressing back
 * skips binding and calls loginDtAndUserinformation, which registers or logs in with the WeChat
 * profile alone.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DiyEditText;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingPhoneActivity extends BaseActivity {
    private VolleyVO volleyVO;

    /**
     * 警告提示文字
     */
    private TextView alertMsg;

    /**
     * 倒计时
     */
    private volatile int countdown = 60+1;

    /**
     * 验证码按钮
     */
    private Button code_btn;

    /**
     * 是否允许发送验证码
     */
    private boolean canSend = true;

    /**
     * onCreate overwrites these four profile values with Intent extras of the same names, so the
     * empty defaults last only until then; a missing extra leaves null, and that null is still put
     * into every request map built below.
     */
    private String nickname="";//用户微信昵称
    private String sex="";//用户性别
    private String headimgurl="";//用户头像
    private String openid="";//用户OpenID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);

        Intent intent = getIntent();

        nickname = intent.getStringExtra("nickname");
        sex = intent.getStringExtra("sex");
        headimgurl = intent.getStringExtra("headimgurl");
        openid = intent.getStringExtra("openid");


        volleyVO = new VolleyVO(this);
        alertMsg = findViewById(R.id.alertMsg);
        initEditText();
        // Shows the binding prompt as soon as the screen opens, reusing the same alert line that
        // later carries validation and server messages.
        failedLogin("为确定您保障账户安全，请绑定手机号。");
    }

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(this);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // canSend stays false while a code request is in flight, so repeated taps send no
        // duplicate requests; every exit path below, including validation failures, the error
        // listener and each response branch, sets it back to true.
        if (canSend) {
            canSend = false;
            Map<String, String> map = VolleyVO.getKeyValueAndEditText(new String[]{"phoneNumber"},
                    new EditText[]{findViewById(R.id.user_name)});
            // Each code request sends state "3" alongside phoneNumber.
            map.put("state","3");
            // The cheap length test runs before the regex; for example "1391234567" (10 digits) is
            // rejected here without compiling the pattern.
            if (map.get("phoneNumber").length() != 11) {
                failedLogin("手机号格式不正确");
                canSend = true;
                return;
            }

            // Accepts exactly 11 digits whose first three match one of the listed prefixes; for
            // example "13912345678" matches, while "12012345678" fails because "120" is not a
            // listed prefix.
            Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(16[2567])|(17[0135678])" +
                    "|(18[0-9])|(19[0-35-9]))\\d{8}$");
            Matcher m = p.matcher(map.get("phoneNumber"));

            if(!m.matches()){
                failedLogin("手机号格式不正确");
                canSend = true;
                return;
            }

            // Hides any earlier error once the number is valid, so a stale message does not stay
            // visible while the request runs.
            alertMsg.setVisibility(View.INVISIBLE);

            StringRequest request = new StringRequest(Request.Method.POST,
                    volleyVO.ip + "/AppUserLogin/noteVerification", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Map<String, String> map = MapUtil.strJsonChangeMap(response);
                    if (map != null) {
                        // Only state "1" starts the countdown and moves focus to the code field;
                        // any other state, or a body that cannot be parsed into a map, only shows
                        // a message and re-enables sending.
                        if ("1".equals(map.get("state"))) {
                            clickCodeBtn();
                            TextView address = findViewById(R.id.code_number);
                            address.setFocusable(true);
                            address.setFocusableInTouchMode(true);
                            address.requestFocus();
                            // clickCodeBtn has already lowered countdown from 61 to 60 and started
                            // the timer thread; this line sets it to 60 again.
                            countdown = 60;
                            canSend = true;
                            failedLogin("已发送，请注意查收，发送验证码单日最高10次。");
                        } else {
                            failedLogin("服务器异常请稍后重试");
                            canSend = true;
                        }

                    } else {
                        Toast.makeText(BindingPhoneActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        canSend = true;
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    canSend = true;
                    CheckError.checkError(BindingPhoneActivity.this, error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley reads the form fields from here when the request is sent, converting
                    // the captured map through MapUtil.
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            volleyVO.getMyQueue().add(request);
        } else {
            failedLogin("正在发送中请稍后");
        }

    }

    /**
     * 点击验证码
     */
    public void clickCodeBtn() {
        // 61 is the idle value: the timer thread sets it back to 61 when it finishes, so any other
        // value means a countdown is already running and a second timer thread must not start.
        if (countdown != 61) {
            //说明已经点击获取过验证码
            return;
        }
        // Lowering 61 to 60 here takes the idle value away at once, so a click arriving before the
        // thread's first pass already sees a countdown. The loop then shows 60, 59, … 1, one step
        // about every second.
        countdown--;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass shows the current value and then lowers it by one, about once a second.
                while (countdown > 0) {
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
                // The loop exits with countdown at 0; restoring 61 lets the code button send
                // again, and the button text changes to a retry label.
                countdown = 61;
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
     * 显示结果信息
     */
    private void failedLogin(String msg) {
        alertMsg.setText(msg);
        alertMsg.setVisibility(View.VISIBLE);
    }

    private void initEditText() {
        new DiyEditText((EditText) findViewById(R.id.user_name), this, true);
        code_btn = findViewById(R.id.code_btn);
        code_btn.setTextColor(getResources().getColor(R.color.theme_color));
        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only sends while countdown is idle at 61; during a countdown, for
                // example at 42, the click only shows a toast with the remaining seconds.
                if (countdown == 61) {
                    sendCode();
                } else {
                    Toast.makeText(BindingPhoneActivity.this, "请于" + countdown + "秒后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void submit(View v) {

        // Ignores taps that ButtonUtils reports as a fast double click, so one press does not post
        // the binding request twice.
        if (ButtonUtils.isFastDoubleClick() ) {
            return;
        }

        Map<String, String> map = VolleyVO.getKeyValueAndEditText(new String[]{"phone", "verifyCode"},
                new EditText[]{findViewById(R.id.user_name), findViewById(R.id.code_number)});
        // Both fields are checked by length only: an 11-character phone and a 6-character code;
        // for example a 5-digit code fails here and no request is sent.
        if (map.get("phone").length() != 11 || map.get("verifyCode").length() != 6) {
            failedLogin("手机号或验证码错误");
            return;
        }

        // The binding request carries the WeChat profile together with phone and verifyCode, so
        // the server can attach the number to this openid.
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("headimgurl", headimgurl);



        StringRequest request = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppUserLogin/selectUserByPhoneUpdataUser", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> map = MapUtil.strJsonChangeMap(response);
                if (map != null) {
                    if ("1".equals(map.get("state"))) {

                        // The whole reply map is placed in the static Login_1Activity.loginMap
                        // before finish, so that screen can read the login result after this one
                        // closes.
                        Login_1Activity.loginMap = map;
                        finish();
                    } else if ("2".equals(map.get("state"))) {
                        // State "2" does not fail at once; it asks the user whether to unbind the
                        // number from its other WeChat account, and confirming calls
                        // selectUserByPhoneLogin.
                        showMessageDialog();
                    }else if ("-1".equals(map.get("state"))) {
                        failedLogin("该手机号已绑定其他微信，请输入其他手机号");
                    } else {
                        failedLogin("验证码错误");
                    }
                } else {
                    Toast.makeText(BindingPhoneActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(BindingPhoneActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(request);


    }

    public void close(View view) {
        showMessageNegativeDialog();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The first back press, or one more than 2000 ms after the last, only warns and
            // records the time; a second press within 2000 ms skips binding. For example, presses
            // at t and t+1500 ms skip binding, while t+2500 ms warns again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(BindingPhoneActivity.this, "您还未绑定手机号，请绑定手机号！",
                        Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                loginDtAndUserinformation();
            }
            // Returning true for every back press stops the default handling, so back never closes
            // the screen directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only warns.
     */
    private long mExitTime;

    private void showMessageNegativeDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("您还未绑定手机号，关闭该页面将跳过绑定手机号，是否确定？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Confirming the close dialog takes the same skip-binding path as
                                // a double back press.
                                loginDtAndUserinformation();
                            }
                        })
                .create(R.style.QMUI_Dialog).show();
    }


    private void showMessageDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("该手机号已经绑定另一个微信，是否解绑并重新绑定？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                selectUserByPhoneLogin();
                            }
                        })
                .create(R.style.QMUI_Dialog).show();
    }


    /**
     * Posts only the WeChat profile, with no phone or code. Only reply state "1" stores loginMap
     * and finishes; any other parsed state leaves the screen open with no message, and an
     * unparsable body shows a toast.
     */
    private void loginDtAndUserinformation() {

        Map<String, String> fmap = new HashMap<>();
        String url = "/AppUserLogin/loginWXOnRegisterUser";
        fmap.put("openid", openid);
        fmap.put("nickname", nickname);
        fmap.put("sex", sex);
        fmap.put("headimgurl", headimgurl);
        StringRequest request = new StringRequest(Request.Method.POST,
                volleyVO.ip + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> map = MapUtil.strJsonChangeMap(response);
                if (map != null) {

                    if ("1".equals(map.get("state"))) {
                        Login_1Activity.loginMap = map;
                        finish();
                    }
                } else {
                    Toast.makeText(BindingPhoneActivity.this, "微信登录异常请使用手机验证码登录", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(BindingPhoneActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(fmap);
            }
        };
        volleyVO.getMyQueue().add(request);


    }

    private void selectUserByPhoneLogin() {

        // The fields are read and validated again because the confirm dialog can be accepted after
        // the user has edited them.
        Map<String, String> map = VolleyVO.getKeyValueAndEditText(new String[]{"phone", "verifyCode"},
                new EditText[]{findViewById(R.id.user_name), findViewById(R.id.code_number)});
        if (map.get("phone").length() != 11 || map.get("verifyCode").length() != 6) {
            failedLogin("手机号或验证码错误");
            return;
        }


        // This request sends phone, verifyCode and openid only, without the rest of the WeChat
        // profile that submit sends.
        map.put("openid", openid);


        StringRequest request = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppUserLogin/selectUserByPhoneLogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> map = MapUtil.strJsonChangeMap(response);
                if (map != null) {
                    // The state values are read differently here than in submit: "2" is reported
                    // as a server error and "-1" as an already bound number; any other state means
                    // a wrong code.
                    if ("1".equals(map.get("state"))) {

                        Login_1Activity.loginMap = map;
                        finish();
                    } else if ("2".equals(map.get("state"))) {
                        failedLogin("服务器异常，请稍后重试");
                    }else if ("-1".equals(map.get("state"))) {
                        failedLogin("该手机号已绑定，不可重复绑定！");
                    } else {
                        failedLogin("验证码错误");
                    }
                } else {
                    Toast.makeText(BindingPhoneActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(BindingPhoneActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(request);


    }


}
