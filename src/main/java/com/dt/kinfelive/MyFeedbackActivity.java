/*
 * Collects a feedback text from the user and posts it to the server. onCreate builds the top bar
 * and sets up the request helper and the text field. The right "submit" button opens a
 * confirmation dialog only when the trimmed text is non-empty, and confirming calls submit. submit
 * sends the text as a POST form request and closes the screen only when the server reports
 * success.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;

public class MyFeedbackActivity extends BaseActivity {
    /**
     * Dialog theme that create() applies to the confirmation dialog.
     */
    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;
    private EditText push_edit;
    private VolleyVO volleyVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        initTopbar();
        // submit reads volleyVO for the base address and request queue, so it must exist before
        // the submit button can be tapped.
        volleyVO=new VolleyVO(this);
        push_edit=findViewById(R.id.push_edit);
    }

    private void initTopbar() {
        QMUITopBar mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle("我要反馈");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button=mTopBar.addRightTextButton("提交反馈", R.id.topbar_right_btn);
        button.setTextColor(getResources().getColor(R.color.theme_color));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageNegativeDialog();
            }
        });
    }


    private void submit() {
        HashMap<String, String> map=new HashMap<>();
        // The text is trimmed here as in showMessageNegativeDialog, so padding spaces never reach
        // the server.
        map.put("content",push_edit.getText().toString().trim());
        // Final because the anonymous getParams override below captures it.
        final Map manager=volleyVO.setMapKeyValue(map);
        StringRequest mStringRequest=new StringRequest(
                Request.Method.POST,
                volleyVO.ip+"/AppFeedBackAndAgreementController/insertFeedback",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null map means the response could not be turned into a map, which
                        // takes the "data error" branch instead of the state check.
                        Map<String, String> map=MapUtil.strJsonChangeMap(response);
                        if (map!=null){
                            if ("success".equals(map.get("state"))){
                                Toast.makeText(MyFeedbackActivity.this,"反馈成功",Toast.LENGTH_SHORT).show();
                                // The screen closes only on a "success" state, so after a failure
                                // the typed text stays and the user can submit again.
                                finish();
                            }else {
                                Toast.makeText(MyFeedbackActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(MyFeedbackActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures are passed to CheckError together with this
                        // activity as the context.
                        CheckError.checkError(MyFeedbackActivity.this, error);
                    }
                }
        ){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the form fields come from
                // the map prepared above.
                return MapUtil.mapChangeStrJson(manager);
            }
        };
        // Queuing makes the request asynchronous. Volley delivers both listeners on the main
        // thread, so the toasts and finish() run there.
        volleyVO.getMyQueue().add(mStringRequest);
    }

    private void showMessageNegativeDialog() {
        // Blank or whitespace-only input returns silently: no dialog is shown and no request is
        // sent.
        if ("".equals(push_edit.getText().toString().trim())){
            return;
        }
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定要提交反馈吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The dialog is dismissed before the request starts, so a double tap on
                        // confirm cannot queue a second submission from the same dialog.
                        dialog.dismiss();
                        submit();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

}
