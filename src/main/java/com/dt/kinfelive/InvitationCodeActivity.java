/*
 * Shows the current user's invitation code and lets it be copied. onCreate wires the back and copy
 * buttons, then asks the server through NetUtils for the code belonging to the stored uid and
 * writes it into the text view.
 */
package com.dt.kinfelive;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码
 */

public class InvitationCodeActivity extends BaseActivity {

	private TextView code;
	private Button copyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_code);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		code = findViewById(R.id.invitation_code_text);

		Button back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		copyText = findViewById(R.id.copy_btn);
		// The copy button takes whatever the text view shows at that moment, so before the reply
		// arrives it copies the layout's initial text.
		copyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将邀请码放到系统剪贴板里。
				cm.setText(code.getText());
				// The toast confirms the copy after the text has been placed on the clipboard.
				Toast.makeText(InvitationCodeActivity.this, "复制成功", Toast.LENGTH_LONG).show();
			}
		});
		excuteCode();
	}


	private void excuteCode() {
		// The user id is read from the stored account map under "uid" and sent as the "userId"
		// field.
		String uid = VolleyVO.getAccountData(this).get("uid");
		NetUtils.Load()
				.setUrl("AppHandMedical/queryInvitationById")
				.setNetData("userId", uid)
				.setCallBack(new NetUtils.NetCallBack() {
					@Override
					public void success(BaseResponse res) {
						try {
							JSONObject obj = new JSONObject(res.getJson());
							// Only a reply whose code is "200" changes the view; any other code
							// leaves the displayed text as it was.
							if (obj.optString("code").equals("200")) {
								// The code is read from content.invitationCode. optString yields
								// "" when that key is missing, which would blank the view.
								String codeString = obj.optJSONObject("content").optString("invitationCode");
								code.setText(codeString);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The raw reply is logged whether or not parsing succeeded.
						Log.e("JSON", res.getJson());
					}
				})
				.LoadNetData(this);
	}
}
