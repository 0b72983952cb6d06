/*
 * Bottom sheet where the user enters an amount of daotebrill to exchange, checks it against their
 * current daotebrill and submits it. The constructor starts an async query whose success callback
 * stores the value in daoteBrill, shows it in inMoney and puts it in the input hint. The OK button
 * validates the input against daoteBrill before posting the exchange request. On a 200 status, and
 * also on close, the sheet dismisses itself and opens a new ZhongzhiPayBottomSheet, so the two
 * sheets swap rather than stack.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.bean.DTDillBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

public class ZhongzhiDuihuanBottomSheetSheet extends BottomSheet {


    private Context mContext;
    private View mVClose;
    private View mVCoin;
    private Button mBtnOk;
    /**
     * Daotebrill as text from the query; stays null until that query succeeds, and the OK and
     * fill-all handlers depend on it.
     */
    private String daoteBrill;
    private final TextView inMoney;
    private final EditText txtAll;
    private final TextView inAll;

    public ZhongzhiDuihuanBottomSheetSheet(Context context) {
        super(context);
        this.mContext = context;

        setContentView(R.layout.dialog_zhongzhi_duihuan);
        // The request is sent before the views below are looked up, and its callback writes to
        // inMoney and txtAll, so the callback must not run before this constructor has assigned
        // them.
        excuteNetDTBrill();
        mVClose = findViewById(R.id.v_close);
        mVCoin = findViewById(R.id.v_coin);
        mBtnOk = findViewById(R.id.btn_ok);
        inMoney = findViewById(R.id.in_money);
        txtAll = findViewById(R.id.txt_all);
        inAll = findViewById(R.id.in_all);
        mVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    // 防止快速点击
                    return;
                }
                // Closing does not return to an existing sheet: a fresh ZhongzhiPayBottomSheet is
                // built and shown, which re-runs its own balance queries.
                dismiss();

                ZhongzhiPayBottomSheet payBottomSheet=new ZhongzhiPayBottomSheet(mContext);
                payBottomSheet.show();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    // 防止快速点击
                    return;
                }
                // Checked first so Integer.parseInt below never receives an empty string.
                if(TextUtils.isEmpty(txtAll.getText().toString())){
                    ToastUtil.toastShortMessage("请输入要兑换刀特币的数量");
                    return;
                }
                // If daotebrill has not loaded yet, the click is ignored with no message.
                if (daoteBrill == null) {
                    return;
                }
                // Compared as integers, and equality is allowed: with daoteBrill "50", input "60"
                // shows the toast and stops, while input "50" goes on to the exchange request.
                if(Integer.parseInt(txtAll.getText().toString())>Integer.parseInt(daoteBrill)){
                    ToastUtil.toastShortMessage("超过兑换刀特钻的数量！");
                    return;
                }
                excuteNetDuiHuan();
            }
        });
        inAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the input with the whole loaded daotebrill so the user can exchange all of
                // it in one step.
                txtAll.setText(daoteBrill);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //这个是关键，得以实现无黑色边框的效果
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部区域是否可以关闭弹窗
        setCanceledOnTouchOutside(false);
        // The window attributes are read and written back unchanged, so this only re-applies the
        // current layout parameters.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

    }

    //查询用户刀特币数量
    private void excuteNetDTBrill() {
        NetUtils.Load().setUrl("AppPharmacyController/selectUserDTBrill")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setCallBack(new NetDataBack<DTDillBean>() {
                    @Override
                    public void success(DTDillBean dtDillBean) {
                        if (dtDillBean!=null){
                            // The same getDaotebrill value feeds the stored limit, the visible
                            // amount and the hint text.
                            daoteBrill = dtDillBean.getUser().getDaotebrill().toString();
                            inMoney.setText(dtDillBean.getUser().getDaotebrill().toString());
                            txtAll.setHint("当前最多可兑换"+dtDillBean.getUser().getDaotebrill().toString()+"刀特币");
                        }
                    }

                })
                .LoadNetData(mContext);
    }

    //兑换请求
    private void excuteNetDuiHuan() {
        NetUtils.Load().setUrl("AppPharmacyController/updateCurrencyChangeDrill")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("Dtnumber",txtAll.getText().toString())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        // Only status 200 closes the sheet; any other status leaves it open with
                        // no message.
                        if (baseResponse.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("兑换成功！");
                            dismiss();

                            ZhongzhiPayBottomSheet payBottomSheet=new ZhongzhiPayBottomSheet(mContext);
                            payBottomSheet.show();
                        }
                    }

                })
                .LoadNetData(mContext);
    }

}
