/*
 * Shows one health-check order, fetched by the order number in SPConfig.ORDERID, and turns its
 * status codes into a status label and two action buttons. onCreate binds the views and loads the
 * order, and onRestart loads it again, so coming back from another screen refreshes the state. The
 * load callback keeps the order type, usage code, refund code, product id and price in fields, and
 * onClick reads them later to pick an action. Confirming completion and buying again each send
 * their own request, and a successful confirmation reloads the order.
 */
package com.dt.medical.healthy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.CraftsManShopOderBean;
import com.dt.medical.bean.HealthySubmitOrderBean;
import com.dt.medical.bean.PayJson;
import com.dt.medical.mouth.activity.OutPayActivity;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class HealthyOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private Context mContext;
    private LinearLayout mAddressLayout;
    private ImageView mHomeImg;
    private LinearLayout mHomeLayout;
    private TextView mName;
    private TextView mPhone;
    private TextView mAddress;
    private TextView mStart;
    private TextView mContent;
    private TextView mPrice;
    private TextView mCode;
    private TextView mStartDate;
    private TextView mEndDate;
    private Button mSubmit;
    private Button mCancel;
    /**
     * Status codes from the most recent load. They stay 0 until the first response arrives, so the
     * submit button does nothing until then, while cancel falls through to OutPayActivity.
     */
    private int oralCavityId;
    private int oralorderType;
    private int oralorderTypeUse;
    /**
     * String form of the order's price. excuteNet also copies it into the static SPConfig.PRICE,
     * and the buy-again flow puts it into a PayJson.
     */
    private String price;
    /**
     * Built in onClick just before excuteNetStubmit, which serializes it, so it must be set before
     * that call.
     */
    private PayJson payJson;
    private int chargebackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_order_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        initView();
        // Runs after initView because the response callback writes straight into the bound views.
        excuteNet();
    }

    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mAddressLayout = (LinearLayout) findViewById(R.id.address_layout);
        mHomeImg = (ImageView) findViewById(R.id.home_img);
        mHomeLayout = (LinearLayout) findViewById(R.id.home_layout);
        mName = (TextView) findViewById(R.id.name);
        mPhone = (TextView) findViewById(R.id.phone);
        mAddress = (TextView) findViewById(R.id.address);
        mStart = (TextView) findViewById(R.id.start);
        mContent = (TextView) findViewById(R.id.content);
        mPrice = (TextView) findViewById(R.id.price);
        mCode = (TextView) findViewById(R.id.code);
        mStartDate = (TextView) findViewById(R.id.start_date);
        mEndDate = (TextView) findViewById(R.id.end_date);
        mSubmit = (Button) findViewById(R.id.submit);
        mCancel = (Button) findViewById(R.id.cancel);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubmit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Loads the order by the stored order number plus the account token. It fills the views and
     * caches the codes that onClick branches on.
     */
    private void excuteNet() {
        NetUtils.Load().setUrl("AppPhysical/selectAllOrderMssage")
                .setNetData("handMedicalOrderNumber", SPConfig.ORDERID)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<HealthySubmitOrderBean>() {
                    @Override
                    public void success(HealthySubmitOrderBean healthySubmitOrderBean) {
                        oralCavityId = healthySubmitOrderBean.getOralcavity().getOralCavityId();
                        price = healthySubmitOrderBean.getOralcavity().getOralcavityPrice().toString();
                        // Copied into a static field so the price outlives this screen.
                        SPConfig.PRICE = price;
                        mPrice.setText("合计" + price);
                        // The image field holds a path relative to the server base address from
                        // VolleyVO.getsIp, so the two are joined into one URL.
                        Glide.with(mContext).load(VolleyVO.getsIp(mContext) + healthySubmitOrderBean.getOralcavity().getOralcavityImg()).into(mHomeImg);
                        mName.setText(healthySubmitOrderBean.getOralcavity().getOralcavityName());
                        mContent.setText(healthySubmitOrderBean.getOralcavity().getOralcavityName());
                        mCode.setText(healthySubmitOrderBean.getOralcavity().getOralOrderNum());
                        mStartDate.setText(healthySubmitOrderBean.getOralcavity().getOralorderOrderTime());
                        mEndDate.setText(healthySubmitOrderBean.getOralcavity().getOrderHours());
                        oralorderType = healthySubmitOrderBean.getOralcavity().getOralorderType();
                        oralorderTypeUse = healthySubmitOrderBean.getOralcavity().getOralorderTypeUse();
                        chargebackType = healthySubmitOrderBean.getOralcavity().getChargebackType();
                        // Both buttons are made visible first because a reload may follow a state
                        // that hid them. Each branch below then hides what doesn't apply.
                        mSubmit.setVisibility(View.VISIBLE);
                        mCancel.setVisibility(View.VISIBLE);
                        // Type 1 is awaiting payment: submit becomes "buy now" and cancel is
                        // hidden.
                        if (oralorderType == 1) {
                            mStart.setText("待支付");
                            mSubmit.setText("立即购买");
                            mCancel.setVisibility(View.GONE);
                        } else if (oralorderType == 2) {
                            mCancel.setText("退款");
                            if (oralorderTypeUse == 1) {
                                mStart.setText("待使用");
                                mSubmit.setText("确认完成");
                            } else if (oralorderTypeUse == 2) {
                                mStart.setText("已使用");
                                mSubmit.setText("去评价");
                            }
                        } else if (oralorderType == 3) {
                            if (chargebackType == 0) {
                                mStart.setText("退款中");
                                mSubmit.setVisibility(View.GONE);
                                mCancel.setVisibility(View.GONE);
                            } else if (chargebackType == 1) {
                                mCancel.setText("退款成功");
                                mStart.setText("退款成功");
                                mCancel.setVisibility(View.GONE);
                                mSubmit.setVisibility(View.GONE);
                            } else if (chargebackType == 2) {
                                mCancel.setText("退款");
                                mStart.setText("退款失败");
                                mSubmit.setVisibility(View.GONE);
                                showCheck("退款失败！" + healthySubmitOrderBean.getOralcavity().getOralOrderAuditopinion());
                            }
                        } else if (oralorderType == 4) {
                            mStart.setText("已结算");
                            mSubmit.setText("再次购买");
                            mCancel.setText("去评价");
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * Sends only the order number. On status 200 it shows a toast and reloads, so the screen moves
     * to the used state with its comment button; other status codes are ignored silently.
     */
    private void excuteNetComplete() {
        NetUtils.Load().setUrl("AppPhysical/userConfirmComplete")
                .setNetData("handMedicalOrderNumber", SPConfig.ORDERID)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("确认完成");
                            excuteNet();
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * One-button message dialog whose only action closes it.
     */
    private void showCheck(String s) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(s)
                .addAction("是", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.submit:
                // Submit's action depends on the cached codes. Type 3, and types or usage codes
                // not listed, do nothing.
                if (oralorderType == 2) {
                    if (oralorderTypeUse == 1) {
                        excuteNetComplete();
                    } else if (oralorderTypeUse == 2) {
                        // The label set here is overwritten by the reload that onRestart runs on
                        // return.
                        mStart.setText("已使用");
                        intent = new Intent(mContext, HealthyPostCommentActivity.class);
                        intent.putExtra("oralCavityId", oralCavityId);
                        startActivity(intent);
                    }
                } else if (oralorderType == 1) {
                    intent = new Intent(mContext, HealthySubmitActivity.class);
                    // The key spelling "oederNumber" is used as-is and must match what
                    // HealthySubmitActivity reads. The values are taken from the views, so they
                    // reflect the last loaded order.
                    intent.putExtra("oederNumber", mCode.getText());
                    intent.putExtra("OrderTime", mStartDate.getText());
                    intent.putExtra("productsId", oralCavityId);
                    startActivity(intent);
                } else if (oralorderType == 4) {
                    // The product id is sent as a string, together with the current token and the
                    // price cached by the last load.
                    payJson = new PayJson("" + oralCavityId, VolleyVO.getAccountData(this).get("token"), price);
                    excuteNetStubmit();
                }
                break;
            case R.id.cancel:
                // Cancel with a pending or succeeded refund returns without acting. A failed
                // refund (code 2) falls through to OutPayActivity, as do types 1 and 2.
                if (oralorderType == 3) {
                    // Refund pending or already succeeded: nothing to do
                    if (chargebackType == 0) {
                        return;
                    } else if (chargebackType == 1) {
                        return;
                    }
                } else if (oralorderType == 4) {
                    intent = new Intent(mContext, HealthyPostCommentActivity.class);
                    intent.putExtra("oralCavityId", oralCavityId);
                    startActivity(intent);
                    // This break skips the OutPayActivity launch below, so settled orders only
                    // open the comment screen.
                    break;
                }
                // Type 104 is passed as-is to OutPayActivity. This is the shared target for every
                // cancel case not handled above.
                intent = new Intent(mContext, OutPayActivity.class);
                intent.putExtra("type", 104);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return from payment, refund or comment screens, so labels and buttons match
        // the server's current state.
        excuteNet();
    }

    /**
     * Posts the serialized payJson under "strJson" to create a new payment order. On a non-null
     * response it opens HealthySubmitActivity with the new order number and time, using the same
     * extras keys as the unpaid path.
     */
    private void excuteNetStubmit() {
        NetUtils.Load().setUrl("AppPhysical/appWXPayAddOrder")
                .setNetData("strJson", new Gson().toJson(payJson).toString())
                .setCallBack(new NetDataBack<CraftsManShopOderBean>() {
                    @Override
                    public void success(CraftsManShopOderBean craftsManShopOderBean) {
                        // A null response opens nothing, so the user stays on this screen with no
                        // message.
                        if (craftsManShopOderBean != null) {
                            Intent intent = new Intent(mContext, HealthySubmitActivity.class);
                            intent.putExtra("oederNumber", craftsManShopOderBean.getMaps().getOederNumber());
                            intent.putExtra("OrderTime", craftsManShopOderBean.getMaps().getOrderTime());
                            intent.putExtra("productsId", oralCavityId);
                            startActivity(intent);
                        }
                    }
                }).LoadNetData(this);
    }
}
