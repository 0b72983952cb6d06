/*
 * Bottom sheet that edits a text and saves it to the server for the user id given at construction.
 * The constructor wires a live character counter, an input filter that rejects symbol and emoji
 * characters, and two buttons. OK sends the current text and, on success, notifies the caller's
 * listener and closes; the close view only dismisses. setText can be called after construction to
 * preload existing text, and onCreate only adjusts the window's look.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SimonLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoadcastBottomSheet extends BottomSheet {

    View vClose;
    TextView tvOk;
    EditText edit;
    TextView tvLength;
    public BoadcastBottomSheet(Context context,String idMain, OnOkClickListener listener) {
        super(context);
        setContentView(R.layout.bottomsheet_broadcast);
        edit = findViewById(R.id.edit);
        vClose = findViewById(R.id.v_close);
        tvOk = findViewById(R.id.btn_ok);
        tvLength = findViewById(R.id.tv_length);

        // The counter updates after every change, including changes made through setText, so
        // preloaded text shows its length at once.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s==null)return;
                // The denominator is fixed text; e.g. 37 characters show as "37/100".
                tvLength.setText(s.length()+"/100");
            }
        });
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern runs over the whole inserted source, not only start..end, and any
                // match rejects the entire insertion, not just the matching characters.
                Matcher emojiMatcher = pattern.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.toastLongMessage("不能输入表情！");
                    // Returning an empty string replaces the insertion with nothing, while
                    // returning null below keeps it as typed.
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters set earlier, leaving this as the field's only filter;
        // TextView also applies filters in setText, so preloaded text containing a matched
        // character is dropped with the toast.
        edit.setFilters(new InputFilter[]{emojiFilter});

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //访问服务器，修改简介
                NetUtils.Load()
                        .setUrl("AppPharmacyController/updateAppPharmacySeedIntroduction")
                        .setNetData("pharmacyIntroductionUserId",idMain)
                        .setNetData("pharmacyIntroductionText",edit.getText().toString())
                        .setCallBack(new NetDataBack<Integer>() {
                            @Override
                            public void success(Integer result) {
                                SimonLog.d(result+"");
                                // The listener must be non-null; it runs before dismiss, so the
                                // caller reacts while the sheet is still showing.
                                listener.onOkClcik();
                                dismiss();
                            }
                        })
                        .LoadNetData(getContext());
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 设置公告的text内容
     * @param text
     */
    public void setText(String text){
        // Null is ignored and keeps the current text.
        if (text==null)return;
        edit.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour 0 is fully transparent, so only the layout's own background shows, and touching
        // outside cancels the sheet.
        Window dialogWindow = getWindow();
        //背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    public interface OnOkClickListener{
        void onOkClcik();
    }
}
