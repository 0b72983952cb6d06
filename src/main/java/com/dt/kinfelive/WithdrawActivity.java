/*
 * Shows a withdrawal form that converts the current earnings into a whole-yuan limit, checks the
 * entered amount against a 100-yuan minimum and that limit, asks for confirmation and then posts
 * the three form fields to the server. onCreate computes the limit into money and fills the info
 * text; submit then reads the fields into mapKeyValue, validates them and opens the dialog. Only
 * the dialog's confirm action sends the request. That request's response either closes the screen
 * or shows the server's state text in the same alertMsg view used for validation errors.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.DiyEditText;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Map;

public class WithdrawActivity extends BaseActivity{

    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;
    private TextView alertMsg;
    /**
     * Withdrawable amount in whole yuan, set once in onCreate and used as the upper bound in
     * submit.
     */
    private int money;
    /**
     * Filled on each submit and read later by the confirm listener, so the posted values are the
     * ones that passed validation.
     */
    private Map<String, String> mapKeyValue;
    private VolleyVO volleyVO;

    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        volleyVO = new VolleyVO(this);

        alertMsg = this.findViewById(R.id.alertMsg);

        initEditText();

        // The int cast drops any fraction; for example, a quotient of 255.9 gives money 255, so at
        // most 255 yuan can be requested.
        money = (int) (TCApplication.mDate.getEarningsDtNumber() / TCApplication.mDate.getDtWithdraw());

        TextView alertInfoMsg = this.findViewById(R.id.alertInfomsg);
        alertInfoMsg.setText("姓名与支付宝账户和实名认证一致，最低提现为100元。\n当前收益为" + TCApplication.mDate.getEarningsDtNumber() + "刀特币，可提现" + money + "元。");
    }

    private void initEditText() {

        new DiyEditText(this.findViewById(R.id.money), this,true);
        new DiyEditText(this.findViewById(R.id.user_name), this);
        new DiyEditText(this.findViewById(R.id.pass_word), this);

    }

    public void submit(View view) {
        // Keys pair with the edit texts by position: orderEarnings from money, trueName from
        // user_name, mobile from pass_word.
        mapKeyValue = VolleyVO.getKeyValueAndEditText(new String[]{"orderEarnings", "trueName", "mobile"},
                new EditText[]{findViewById(R.id.money), findViewById(R.id.user_name),
                        findViewById(R.id.pass_word)});

        // Whitespace-only input counts as empty, so all three fields must hold visible text.
        if ("".equals(mapKeyValue.get("mobile").trim()) || "".equals(mapKeyValue.get("trueName").trim()) ||
                "".equals(mapKeyValue.get("orderEarnings").trim())) {
            failedLogin("请填写完整");
            return;
        }

        // The amount is parsed as a double, so "99.5" is rejected here while "100" passes.
        if (Double.valueOf(mapKeyValue.get("orderEarnings")) < 100) {
            failedLogin("提现金额不可小于100元");
            return;
        }

        // Compared with the truncated limit; with money 255, "255" passes and "255.5" or "300" is
        // rejected.
        if (Double.valueOf(mapKeyValue.get("orderEarnings")) > money) {
            failedLogin("收益不足以提现" + mapKeyValue.get("orderEarnings") + "元，请重新输入");
            return;
        }

        // Reached only after all three checks pass; cancel just dismisses, and nothing is sent
        // until the confirm action runs.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定要提现" + mapKeyValue.get("orderEarnings") + "元吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(final QMUIDialog dialog, int index) {

                        dialog.dismiss();
                        // Final so the anonymous request can read it later in getParams.
                        final Map setData=volleyVO.setMapKeyValue(mapKeyValue);
                        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                volleyVO.ip+"/AppRechargeController/insertRechargeOrder",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {

                                        // A null map means the response could not be turned into a
                                        // map, which is reported as a data error.
                                        Map<String, String> map = MapUtil.strJsonChangeMap(response);

                                        if (map == null) {
                                            Toast.makeText(WithdrawActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // Only state "1" counts as success and closes the screen;
                                        // any other state value is shown as the error text.
                                        if ("1".equals(map.get("state"))) {//提交成功请等待工作人员审核
                                            Toast.makeText(WithdrawActivity.this, "提交成功，请等待工作人员审核", Toast.LENGTH_SHORT).show();
                                            WithdrawActivity.this.finish();

                                        } else {
                                            failedLogin(map.get("state"));
                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                               CheckError.checkError(WithdrawActivity.this,error);

                            }
                        }){// 请求参数
                            @Override
                            protected Map<String, String> getParams() {
                                // Volley calls this when it builds the POST body, so the body
                                // comes from setData as it was when confirm was pressed.
                                return MapUtil.mapChangeStrJson(setData);
                            }
                        };

                        volleyVO.getMyQueue().add(stringRequest);

                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * Used for both local validation and server failures; the message stays visible until the next
     * call replaces it.
     */
    private void failedLogin(String msg) {
        alertMsg.setText(msg);
        alertMsg.setVisibility(View.VISIBLE);
    }

    public void close(View view) {
        finish();
    }

    /**
     * The "key" extra tells AgreementActivity which agreement to show.
     */
    public void openProtocol(View view) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("key", "提现协议");
        startActivity(intent);
    }

}
