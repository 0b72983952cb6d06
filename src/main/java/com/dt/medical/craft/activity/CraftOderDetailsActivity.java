/*
 * Shows one craft order, loaded by the order number held in SPConfig.ORDERID, and makes its two
 * buttons act on that order's state. excuteNet fills the views and caches the order id, price,
 * mode and the three state codes, and the click listeners branch on those cached fields, so what a
 * tap does depends on the latest response. Depending on the state, submit confirms completion and
 * reloads, opens the comment or submit-order screen, or places a new payment order through
 * excuteNetStubmit. Cancel opens the comment screen or OutPayActivity, or does nothing. The order
 * is fetched again on every restart, so the screen is refreshed after the user returns from those
 * screens.
 */
package com.dt.medical.craft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.CraftsManShopOderBean;
import com.dt.medical.bean.PayJson;
import com.dt.medical.bean.SubmitUserBean;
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

public class CraftOderDetailsActivity extends BaseActivity {
    private ImageView mBtnBack;
    private TextView mTvTitle;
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
     * 手工id
     */
    private int oralCavityId;
    /**
     * 订单类型/1未完成，2已完成，3退款，4已结算
     */
    private int oralorderType;
    /**
     * 使用状态/1待使用,2已使用
     */
    private int oralorderTypeUse;
    /**
     * 退款类型/0退款中,1退款成功,2退款失败
     */
    private int chargebackType;
    /**
     * Price text from the last response, shown with a ¥ prefix and sent in PayJson when buying
     * again; it is null until the first response arrives.
     */
    private String price;
    /**
     * Built only on the repurchase path, just before excuteNetStubmit serializes it with Gson.
     */
    private PayJson payJson;
    /**
     * Service mode from the response; 1 hides the home and address sections, and the value is also
     * sent in PayJson.
     */
    private int mode;
    private LinearLayout homeLayout;
    private ImageView homeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_craft_oder_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView must run before excuteNet, because the response callback writes into these
        // views.
        initView();
        excuteNet();
    }

    private void initView() {
        homeLayout = (LinearLayout) findViewById(R.id.home_layout);
        homeImg = (ImageView) findViewById(R.id.home_img);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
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
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first response every state field is 0, so a tap matches no branch and
                // does nothing.
                if (oralorderType == 2) {
                    if (oralorderTypeUse == 1) {//已支付
                        excuteNetComplete();
                    } else if (oralorderTypeUse == 2) {//已完成
                        mStart.setText("已使用");
                        Intent intent = new Intent(CraftOderDetailsActivity.this, HandPostCommentActivity.class);
                        intent.putExtra("oralCavityId", oralCavityId);
                        startActivity(intent);
                    }
                } else if (oralorderType == 1) {//未支付
                    Intent intent = new Intent(CraftOderDetailsActivity.this, SubmitOrderActivity.class);
                    // These are the CharSequence texts currently shown, so they carry the order
                    // number and time from the last response.
                    intent.putExtra("oederNumber", mCode.getText());
                    intent.putExtra("OrderTime", mStartDate.getText());
                    intent.putExtra("productsId", oralCavityId);
                    startActivity(intent);
                } else if (oralorderType == 4) {//已结算
                    // Repurchase builds the pay payload from the id, stored token, last price and
                    // mode, each as a string; for example id 12, price 30.0 and mode 1 become
                    // "12", "30.0" and "1".
                    payJson = new PayJson(oralCavityId + "", VolleyVO.getAccountData(CraftOderDetailsActivity.this).get("token"), price + "", mode + "");
                    excuteNetStubmit();
                }

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending (0) and refunded (1) stop here, while a failed refund (2) or any other
                // refund code falls through to OutPayActivity.
                if (oralorderType == 3) {//0退款中,1退款成功,2退款失败
                    if (chargebackType == 0) {
                        return;
                    } else if (chargebackType == 1) {
                        return;
                    }
                } else if (oralorderType == 4) {//已结算
                    Intent intent = new Intent(CraftOderDetailsActivity.this, HandPostCommentActivity.class);
                    intent.putExtra("oralCavityId", oralCavityId);
                    startActivity(intent);
                    return;
                }
                // Reached for every order type except 4, and for type 3 only when the refund code
                // is neither 0 nor 1, for example a completed order or a failed refund.
                Intent intent = new Intent(CraftOderDetailsActivity.this, OutPayActivity.class);
                intent.putExtra("type", 103);
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the order and redraws the screen. It runs on create, after confirming completion and
     * on every restart. Both buttons are shown again on each response before its state hides any
     * of them.
     */
    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppHandMedical/selectAllOrderMssage")
                .setNetData("handMedicalOrderNumber", SPConfig.ORDERID)
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<SubmitUserBean>() {
                    @Override
                    public void success(SubmitUserBean bean) {
                        // The id and price are cached because the click handlers and
                        // excuteNetStubmit read them later.
                        oralCavityId = bean.getOralcavity().getOralCavityId();
                        price = bean.getOralcavity().getOralcavityPrice().toString();
                        // Concatenating with "" turns a null value into the text "null" instead of
                        // throwing.
                        mName.setText(bean.getOralcavity().getUserNickname() + "");
                        mPhone.setText(bean.getOralcavity().getUserContactNumber() + "");
                        mAddress.setText(bean.getOralcavity().getUserAddress() + "");
                        mContent.setText(bean.getOralcavity().getOralcavityName() + "");
                        mPrice.setText("¥" + price);
                        mEndDate.setText(bean.getOralcavity().getOrderHours() + "");

                        oralorderType = bean.getOralcavity().getOralorderType();
                        oralorderTypeUse = bean.getOralcavity().getOralorderTypeUse();
                        chargebackType = bean.getOralcavity().getChargebackType();
                        mode = bean.getOralcavity().getMode();
                        // Nothing here makes these sections visible again, so once mode 1 hides
                        // them they stay hidden for the life of the screen.
                        if (mode == 1) {
                            homeLayout.setVisibility(View.GONE);
                            homeImg.setVisibility(View.GONE);
                            LinearLayout addressLayout = findViewById(R.id.address_layout);
                            addressLayout.setVisibility(View.GONE);
                        }

                        mSubmit.setVisibility(View.VISIBLE);
                        mCancel.setVisibility(View.VISIBLE);
                        // Each state changes only the labels it names, so an unlisted state code
                        // keeps the texts from the layout or from the previous response.
                        if (oralorderType == 2) {//已完成，待服务
                            if (oralorderTypeUse == 1) {//已支付
                                mStart.setText("待使用");
                                mSubmit.setText("确认完成");
                            } else if (oralorderTypeUse == 2) {//已完成
                                mStart.setText("已使用");
                                mSubmit.setText("去评价");
                            }
                        } else if (oralorderType == 3) {//退款中
                            // A pending or completed refund hides both buttons, while a failed
                            // refund keeps cancel, relabels it and shows the server's audit
                            // opinion.
                            if (chargebackType == 0) {//0退款中,1退款成功,2退款失败
                                mStart.setText("退款中");
                                mSubmit.setVisibility(View.GONE);
                                mCancel.setVisibility(View.GONE);
                            } else if (chargebackType == 1) {
                                mCancel.setText("退款成功");
                                mStart.setText("退款成功");
                                mCancel.setVisibility(View.GONE);
                                mSubmit.setVisibility(View.GONE);
                            } else if (chargebackType == 2) {//退款失败
                                mCancel.setText("退款");
                                mStart.setText("退款失败");
                                mSubmit.setVisibility(View.GONE);
                                // Because excuteNet runs on every restart, this dialog appears
                                // again each time the user returns while the refund is still
                                // marked failed.
                                showCheck("退款失败！" + bean.getOralcavity().getOralOrderAuditopinion());
                            }
                        } else if (oralorderType == 1) {//待支付
                            mStart.setText("待支付");
                            mSubmit.setText("立即购买");
                            mCancel.setVisibility(View.GONE);
                        } else if (oralorderType == 4) {//服务结束
                            mStart.setText("已结算");
                            mSubmit.setText("再次购买");
                            mCancel.setText("去评价");
                        }
                        // Order number and time are written last; the unpaid submit branch reads
                        // them back from these views.
                        mCode.setText(bean.getOralcavity().getOralOrderNum());
                        mStartDate.setText(bean.getOralcavity().getOralorderOrderTime());
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Marks the order complete using only the order number. On status 200 it shows a toast and
     * reloads, so the labels and buttons follow the state the server now returns.
     */
    private void excuteNetComplete() {
        NetUtils.Load()
                .setUrl("AppHandMedical/userConfirmComplete")
                .setNetData("handMedicalOrderNumber", SPConfig.ORDERID)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            ToastUtil.toastShortMessage("确认完成");
                            excuteNet();
                        }
                    }
                })
                .LoadNetData(this);
    }

    @Override
    protected void onRestart() {
        // Refreshes state after returning, for example from the payment, comment or submit-order
        // screens started here.
        super.onRestart();
        excuteNet();
    }

    /**
     * Shows the message in a dialog whose single action only dismisses it.
     */
    private void showCheck(String message) {

        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(message)
                .addAction("是", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                    }
                })
                .create(R.style.QMUI_Dialog).show();

    }

    /**
     * 发起支付
     */
    private void excuteNetStubmit() {

        // Sends the whole payJson as a single JSON string field. On a non-null reply it opens
        // SubmitOrderActivity with the new order number and time from the response and the same
        // product id.
        NetUtils.Load()
                .setUrl("AppHandMedical/appWXPayAddOrder")
                .setNetData("strJson", new Gson().toJson(payJson).toString())
                .setCallBack(new NetDataBack<CraftsManShopOderBean>() {
                    @Override
                    public void success(CraftsManShopOderBean bean) {
                        if (bean != null) {
                            Intent intent = new Intent(CraftOderDetailsActivity.this, SubmitOrderActivity.class);
                            intent.putExtra("oederNumber", bean.getMaps().getOederNumber());
                            intent.putExtra("OrderTime", bean.getMaps().getOrderTime());
                            intent.putExtra("productsId", oralCavityId);
                            startActivity(intent);
                        }
                    }
                })
                .LoadNetData(this);

    }
}
