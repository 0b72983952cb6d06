/*
 * Confirms the account's currently bound phone number with an SMS code before opening
 * UpdataPhoneActivity. The code button sends a code for TCApplication.mDate's phone, and a canSend
 * flag blocks a second send while one is in flight. On success a one-minute countdown starts on a
 * background thread, and it drives the button text through runOnUiThread. countdownSeconds equal
 * to 61 means idle, and both the button and clickCodeBtn check for that value. submit accepts only
 * a six-character code, posts it with the phone, and on state "1" moves on and finishes.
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
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationPhoneActivity extends BaseActivity  {

    private Button code_btn;
    private VolleyVO volleyVO;
    private TextView alertMsg;
    /**
     * 61 is the idle value; any other value means a countdown is running, and the button then only
     * shows the remaining seconds.
     */
    private int countdownSeconds = 61;
    private boolean canSend=true;//阻止正在发送中再度发送验证请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_phone);
        volleyVO=new VolleyVO(this);
        alertMsg = findViewById(R.id.alertMsg);
        initEditText();

        TextView phone_summary=findViewById(R.id.phone);
        // Masks the middle of the number. For example "13812345678" gives "138*****5678", which
        // needs a phone of at least 11 characters.
        phone_summary.setText("您绑定的手机号为" + TCApplication.mDate.getPhone().substring(0,3)
                + "*****" + TCApplication.mDate.getPhone().substring(7,11));

    }

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(this);
    }

    /**
     * 发送验证码请求
     */
    private void sendCode(){
        if(canSend) {
            // Cleared on every response and error path, so one send is in flight at a time.
            canSend=false;//阻塞
            final Map<String, String> map = new HashMap<String, String>();
            // The request posts the plain map; unlike submit, it is not passed through
            // setMapKeyValue.
            map.put("state","2");
            map.put("phoneNumber", TCApplication.mDate.getPhone());
            alertMsg.setVisibility(View.INVISIBLE);
            StringRequest send = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/noteVerification", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Map<String, String> result_code = MapUtil.strJsonChangeMap(s);
                    if(null!=result_code) {
                        if ("1".equals(result_code.get("state"))) {
                            // Starts the countdown, then moves focus to the code field so the user
                            // can type the received code.
                            clickCodeBtn();
                            TextView using_focus = (TextView) findViewById(R.id.code_number);
                            using_focus.setFocusable(true);
                            using_focus.setFocusableInTouchMode(true);
                            using_focus.requestFocus();
                            // clickCodeBtn has already taken the value from 61 to 60, so this
                            // keeps the countdown at 60 rather than idle.
                            countdownSeconds=60;
                            canSend=true;
                            failedLogin("已发送，请注意查收，发送验证码单日最高10次。");
                        }else {
                            canSend=true;
                            failedLogin("服务器繁忙，请稍后重试");
                        }
                    }else{
                        canSend=true;
                        Toast.makeText(AuthenticationPhoneActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    canSend=true;
                    CheckError.checkError(AuthenticationPhoneActivity.this, volleyError);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            volleyVO.getMyQueue().add(send);
        }else{
            failedLogin("正在发送中请稍后");
        }
    }

    /**
     * 验证码发送成功后开始倒计时
     */
    public void clickCodeBtn(){
        // Ignores the call if a countdown is already running, so two threads never decrement the
        // same counter.
        if(countdownSeconds!=61){
            return;
        }
        --countdownSeconds;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The decrement happens inside the posted runnable on the UI thread, about once
                // per one-second sleep. Starting at 60, the button shows 60 down to 1 before the
                // loop sees 0.
                while (countdownSeconds > 0) {
                    runOnUiThread(new Runnable() {  //runOnUiThread --->主线程修改UI
                        @Override
                        public void run() {
                            code_btn.setText(countdownSeconds-- + "秒后重试");
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Going back to 61 marks the button idle again, so the click handler will call
                // sendCode on the next press.
                countdownSeconds = 61;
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
     * 显示提示信息
     * @param msg
     */
    private void failedLogin(String msg){
        alertMsg.setText(msg);
        alertMsg.setVisibility(View.VISIBLE);
    }

    /**
     * 验证按钮修饰
     */
    private void initEditText() {
        code_btn = findViewById(R.id.code_btn);
        code_btn.setTextColor(getResources().getColor(R.color.theme_color));
        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countdownSeconds==61){
                    sendCode();
                }else {
                    Toast.makeText(AuthenticationPhoneActivity.this, "请于" + countdownSeconds + "秒后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 点击提交验证
     * @param view
     */
    public void submit(View view) {
        EditText[] editTexts=new EditText[]{
                findViewById(R.id.code_number)/**验证码编辑框*/
        };
        String[] keys=new String[]{
                "verifyCode"
        };
        // The code field's text is stored under "verifyCode", and the bound phone is added under
        // "phone".
        final Map<String, String> map_get = VolleyVO.getKeyValueAndEditText(keys,editTexts);
        map_get.put("phone", TCApplication.mDate.getPhone());
        // Codes that are not exactly six characters are rejected locally and no request is sent.
        if(map_get.get("verifyCode").length()!=6){
            failedLogin("验证码格式错误");
            return;
        }
        final Map map_to_json = volleyVO.setMapKeyValue(map_get);
        StringRequest login2 = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppUserLogin/verifyPhoneCodeHelper", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Map<String, String> result = MapUtil.strJsonChangeMap(s);
                if(null==result){
                    Toast.makeText(AuthenticationPhoneActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                // State "1" means the code matched; this screen is finished so going back does not
                // return to it.
                if("1".equals(result.get("state"))){
                    //定义要跳转的Activit
                    Intent intent = new Intent(AuthenticationPhoneActivity.this, UpdataPhoneActivity.class);
                    //开始执行跳转
                    startActivity(intent);
                    finish();
                }else{
                    failedLogin("验证码错误");
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CheckError.checkError(AuthenticationPhoneActivity.this, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(map_to_json);
            }
        };
        volleyVO.getMyQueue().add(login2);
    }

    /**
     * 关闭页面
     * @param view
     */
    public void close(View view) {
        finish();
    }
}
