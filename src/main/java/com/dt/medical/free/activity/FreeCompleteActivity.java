/*
 * Fetches the exchange details for one order and shows a WeChat id and a code that the user can
 * copy. onCreate binds the clipboard and the views, then excuteCode posts the int extra
 * "handMedicalorderId" to AppZeroGroup/myExchange and hands the raw response to processData.
 * processData reads the top-level "code" and, only when it is "200", fills both text views and
 * wires the copy buttons.
 */
package com.dt.medical.free.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeCompleteActivity extends BaseActivity {

    private ClipboardManager cm;
    private TextView weixinCode,numberingCode;
    private Button copyweixinCode,copyNumberingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_complete);

         cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
         weixinCode = (TextView) findViewById(R.id.weixin_code);
        numberingCode = (TextView) findViewById(R.id.numbering_code);
        copyweixinCode = (Button) findViewById(R.id.copy_weixin_code);
        copyNumberingCode = (Button) findViewById(R.id.copy_numbering_code);
        excuteCode();
    }

    private void excuteCode(){
       String uid= VolleyVO.getAccountData(FreeCompleteActivity.this).get("uid");
        // A missing extra sends -1 as the order id.
        NetUtils.Load().setUrl("AppZeroGroup/myExchange")
                .setNetData("handMedicalorderId",getIntent().getIntExtra("handMedicalorderId",-1))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse bean) {
                        processData(bean);
                    }
                }).LoadNetData(this);
    }

    private void processData(BaseResponse bean){
        try {
            JSONObject json = new JSONObject(bean.getJson());
            // The top-level "code" is the response status; it is separate from the "code" inside
            // content, which is the number shown on screen.
            String code=json.optString("code");
            // On any other status the views keep their layout text and the copy buttons get no
            // listener.
            if (code.equals("200")){
                JSONObject content=json.optJSONObject("content");
                String weChat=content.optString("weChat");
                String numbering=content.optString("code");
                weixinCode.setText(weChat);
                numberingCode.setText(numbering);
                copyweixinCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies what the view currently shows, which is the value set from the
                        // response.
                        cm.setText(weixinCode.getText());
                        Toast.makeText(FreeCompleteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    }
                });
                copyNumberingCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cm.setText(numberingCode.getText());
                        Toast.makeText(FreeCompleteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body only produces a toast; the screen stays as laid out.
            Toast.makeText(FreeCompleteActivity.this, "加载失败", Toast.LENGTH_LONG).show();
        }
        // The raw body is logged after every attempt, whether parsing succeeded or not.
        Log.e("JSON", bean.getJson());
    }
}
