/*
 * Lets a signed-in user change or bind the phone number on their account: one button asks the
 * server to text a verification code, and submit posts the number with that code. The code button
 * and sendCode share the countdown field, where 61 means idle; a background thread counts it down
 * after a code is sent, and the click handler refuses new sends until it is back at 61. Both
 * requests go through Volley, and their listeners report results in alertMsg through failedLogin
 * or in toasts. When the cached phone holds the unbound marker, onCreate relabels the screen for
 * first-time binding.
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
import com.dt.kinfelive.live.liveroom.MLVBLiveRoom;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DiyEditText;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdataPhoneActivity extends BaseActivity {
    private VolleyVO volleyVO;
    private TextView alertMsg;
    private Button code_btn;
    /**
     * Shared between the UI thread and the countdown thread, so it is volatile; 61 means no
     * countdown is running, and 60 down to 1 are the seconds still shown on the button.
     */
    private volatile int countdown=61;
    /**
     * Blocks a second send while a code request is in flight; every exit path of sendCode and its
     * listeners sets it back to true.
     */
    private boolean canSendCode=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_phone);
        volleyVO=new VolleyVO(this);
        alertMsg=findViewById(R.id.alertMsg);
        initEditText();
        // The cached phone equals a fixed marker string when no number is bound yet, so the screen
        // shows a prompt and switches its title and button text to binding wording.
        if("暂未绑定".equals(TCApplication.mDate.getPhone())){
            failedLogin("为确定您保障账户安全，请绑定手机号。");
            TextView titleText=findViewById(R.id.titleText);
            titleText.setText("绑定手机号");
            Button login_btn=findViewById(R.id.login_btn);
            login_btn.setText("确定绑定");
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, not only on first creation.
        VolleyVO.ismDate(this);
    }
    private void sendCode() {
        if(canSendCode){
            canSendCode=false;
            // Reads the phone field into a map under the key the server expects; the extra state
            // entry is sent along with the number.
            Map<String,String> map= VolleyVO.getKeyValueAndEditText(new String[]{"phoneNumber"}, new EditText[]{ (EditText) findViewById(R.id.user_name)});
            map.put("state","1");
            // Length is checked before the regex, so short or long input fails fast with the same
            // message.
            if(map.get("phoneNumber").length()!=11){//判断手机号位数
                failedLogin("手机号格式不正确");
                canSendCode=true;
                return;
            }
            // Accepts 11 digits made of a 1, an allowed second and third digit, then eight more
            // digits; for example, 13812345678 matches as 138 plus 12345678, while 14012345678
            // fails because 14 must be followed by 5, 7 or 9.
            String regex="^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(16[2567])|(17[0135678])|(18[0-9])|(19[0-35-9]))\\d{8}$";
            Pattern p=Pattern.compile(regex);
            Matcher m=p.matcher(map.get("phoneNumber"));
            if(!m.matches()){//判断手机号规则
                failedLogin("手机号格式不正确");
                canSendCode=true;
                return;
            }
            // Hides any earlier message before the request goes out.
            alertMsg.setVisibility(View.INVISIBLE);
            StringRequest stringRequest=new StringRequest(Request.Method.POST, volleyVO.ip+"/AppUserLogin/noteVerification",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Map<String,String> resultMap=MapUtil.strJsonChangeMap(response);
                            if(resultMap!=null){
                                if("1".equals(resultMap.get("state"))){//验证码已发送
                                    // Starts the button countdown only once the server confirms
                                    // the send, then moves focus to the code field so the user can
                                    // type the code.
                                    UpdataPhoneActivity.this.clickCodeBtn();
                                    TextView say=findViewById(R.id.code_number);
                                    say.setFocusable(true);
                                    say.setFocusableInTouchMode(true);
                                    say.requestFocus();
                                    countdown=60;
                                    canSendCode=true;
                                    failedLogin("已发送，请注意查收，发送验证码单日最高10次。");
                                }else {
                                    canSendCode=true;
                                    failedLogin("该手机号已注册");
                                }
                            }else {
                                canSendCode=true;
                                Toast.makeText(UpdataPhoneActivity.this, "数据异常", Toast.LENGTH_SHORT).show();//数据转换异常处理
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    canSendCode=true;
                    CheckError.checkError(UpdataPhoneActivity.this, error);
                }
            }) {
                // Volley calls this when it builds the POST body; it hands over the converted map,
                // which the anonymous class captures.
                @Override
                protected Map<String, String> getParams() {
                    //在这里设置需要post的参数
                    return MapUtil.mapChangeStrJson(map);
                }
            };
            volleyVO.getMyQueue().add(stringRequest);
        }else {
            failedLogin("正在发送中请稍后");
        }
    }

    public void clickCodeBtn() {
        // Only an idle countdown of 61 starts a thread, so repeated calls cannot run two timers at
        // once.
        if(countdown==61){
            countdown--;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Starting from 60, each pass shows the current value and then decrements it,
                    // so the button reads 60, 59 and so on down to 1, with one second between
                    // them; after 1 the value is 0 and the loop ends.
                    while (countdown>0){
                        final int shown=countdown--;
                        // View changes must run on the UI thread, so each tick posts a copy of the
                        // value it captured.
                        UpdataPhoneActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                code_btn.setText(shown+"秒后重试");
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Resetting to 61 reopens the code button for a new send.
                    countdown=61;
                    UpdataPhoneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            code_btn.setText("重新获取");
                        }
                    });
                }
            }).start();
        }
    }
    /**
     * Used for both errors and success notices, because it only sets the text and makes the label
     * visible.
     */
    private void failedLogin(String msg){
        alertMsg.setText(msg);
        alertMsg.setVisibility(View.VISIBLE);
    }
    private void initEditText(){
        EditText phone= (EditText) findViewById(R.id.user_name);
        new DiyEditText(phone,this,true);
        code_btn=findViewById(R.id.code_btn);
        code_btn.setTextColor(getResources().getColor(R.color.theme_color));
        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a countdown runs, the toast shows the seconds left instead of sending
                // again.
                if(countdown==61){
                    UpdataPhoneActivity.this.sendCode();
                }else {
                    Toast.makeText(UpdataPhoneActivity.this, "请于"+countdown+"秒后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Bound to a view click; it checks only lengths, 11 for the phone and 6 for the code, not the
     * number pattern used in sendCode.
     */
    public void submit(View v){
        Map<String,String> postMap=VolleyVO.getKeyValueAndEditText(new String[]{"phoneNumber", "verifyCode"}, new EditText[]{ (EditText) findViewById(R.id.user_name),(EditText) findViewById(R.id.code_number)});
        if(postMap.get("phoneNumber").length()!=11
                ||postMap.get("verifyCode").length()!=6){//判断手机号或者验证码位数
            failedLogin("手机号或验证码错误");
            return;
        }
        // Passes the raw fields through setMapKeyValue, and the returned map is what gets posted
        // and what supplies the new phone on success.
        final Map<String,String> map=volleyVO.setMapKeyValue(postMap);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, volleyVO.ip+"/AppUserLogin/updatechangeThePhone",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String,String> resultMap=MapUtil.strJsonChangeMap(response);
                        if(resultMap!=null){
                            if("1".equals(resultMap.get("state"))){//如果修改手机号成功
                                // Updates the cached account so other screens see the new number
                                // before this one closes.
                                TCApplication.mDate.setPhone(map.get("phoneNumber"));
                                Toast.makeText(UpdataPhoneActivity.this, "更换手机号成功", Toast.LENGTH_SHORT).show();
                                UpdataPhoneActivity.this.finish();
                            }else {
                                // On failure, the server's state value itself is shown as the
                                // message.
                                failedLogin(resultMap.get("state"));
                            }
                        }else {
                            Toast.makeText(UpdataPhoneActivity.this, "数据异常", Toast.LENGTH_SHORT).show();//数据转换异常处理
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CheckError.checkError(UpdataPhoneActivity.this,error);//错误处理
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //在这里设置需要post的参数
                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }
    public void close(View view){
        this.finish();
    }
    private void showMessageNegativeDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("您还未绑定手机号，关闭该页面将重新登入，是否确定？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Confirming clears the stored login record and the in-memory session,
                        // then logs out of the IM kit and the live room, so the user must sign in
                        // again.
                        accountDao accountDao=new accountDao(new MyDBOpenHelper(UpdataPhoneActivity.this).getDb());//实例化dao层
                        accountDao.updayeState(null);//清除登入记录
                        UpdataPhoneActivity.this.finish();
                        TCApplication.mDate=null;
                        VolleyVO.accountData=null;
                        com.dt.kinfelive.IM.BaseActivity.logout(TCApplication.instance(), false);
                        TUIKit.unInit();//退出
                        MLVBLiveRoom.sharedInstance(getApplicationContext()).logout();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


}
