/*
 * Shows one order's details, fetched by the order number held in SPConfig.ORDERID, and sets the
 * status text and buttons from the order type and its confirmed flag. The loaded values are copied
 * into fields, and the click handlers read them later, so the buttons act on whatever the last
 * successful load stored. Depending on state, submit either places a new order and opens
 * ConfirmOrderActivity, opens confirmation for an unpaid order, or asks for a refund. out_cancel
 * opens OutPayActivity and cancel opens UpCommentActivity. The details load again on every
 * restart, so coming back from those screens shows the new status.
 */
package com.dt.medical.mouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.MonthDetailsPayOder;
import com.dt.medical.bean.OrderDetailsBean;
import com.dt.medical.bean.PayJson;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Only out_cancel and submit go through this class's onClick; the back and comment buttons have
 * their own listeners.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private TextView mCode;
    private ImageView mSpimage;
    private TextView mSyjgname;
    private TextView mSygjaddress;
    private ImageView mShopeImage;
    private TextView mShopeTitle;
    private TextView mShopePrice;
    private TextView mPrice;
    private TextView mCodeNew;
    private TextView mCreationDate;
    private TextView mServiceDate;
    private TextView mStart;
    private ImageView mDw;
    private Button mOutCancel;
    /**
     * Item id from the last load; used by the comment screen and as the first field of the
     * re-order payload.
     */
    private String oralCavityId;
    private Button mCancel;
    private Button mSubmit;
    /**
     * Confirmed flag from the last load, "1" or "0"; it picks the type-3 labels and the submit
     * action for every type other than 2 and 7.
     */
    private String oralorderTobeconfirmed;
    /**
     * Built just before excuteNetNew, which serializes it into the request.
     */
    private PayJson payJson;
    private int oralOrderId;
    private String oralcavityImg;
    private String oralcavityName;
    private String oralcavityPrice;
    private String code;
    private String oralOrderNum;
    private String oralorderOrderTime;
    /**
     * Order type from the last load; it drives the status labels and the checks in onClick.
     */
    private int oralorderType;
    /**
     * Copy of oralorderType that is passed to OutPayActivity as "type".
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_order_details);
        getIntent();
        initView();
        // Runs after initView because its callback writes straight into the views bound there.
        excuteNet();
    }

    /**
     * 初始的view
     */
    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mCode = (TextView) findViewById(R.id.code);
        mStart = (TextView)findViewById(io.rong.imkit.R.id.start);
        mSpimage = (ImageView)findViewById(R.id.spimage);
        mSyjgname = (TextView)findViewById(R.id.syjgname);
        mDw = (ImageView) findViewById(R.id.dw);
        mSygjaddress = (TextView)findViewById(R.id.sygjaddress);
        mShopeImage = (ImageView)findViewById(R.id.shope_image);
        mShopeTitle = (TextView)findViewById(R.id.shope_title);
        mShopePrice = (TextView) findViewById(R.id.shope_price);
        mOutCancel = (Button)findViewById(R.id.out_cancel);
        mPrice = (TextView)findViewById(R.id.price);
        mCodeNew = (TextView)findViewById(R.id.code_new);
        mCreationDate = (TextView) findViewById(R.id.creation_date);
        mServiceDate = (TextView)findViewById(R.id.service_date);
        mCancel = (Button)findViewById(R.id.cancel);
        mSubmit = (Button)findViewById(R.id.submit);
        /**
         * 评论
         */
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailsActivity.this, UpCommentActivity.class);
                // Passes the item id rather than the order id, so the comment is attached to the
                // purchased item.
                intent.putExtra("oralCavityId",oralCavityId);
                startActivity(intent);
            }
        });
        /**
         * 返回
         */
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Both buttons share onClick below, which branches on the view id.
        mOutCancel.setOnClickListener(this);
        mSubmit.setOnClickListener(this);



    }

    /**
     * 提示框
     * @param text
     */
    private void showCheck(String text) {
        // A dialog with a single button that only closes it; it shows the review text for a
        // refused refund.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(text)
                .addAction("是", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * 加载订单详情
     */

    private void excuteNet() {
        // The order shown is whatever SPConfig.ORDERID holds when this request is built, not
        // anything from this activity's intent.
        NetUtils.Load().setUrl("AppOral/selectAllOrderMssage")
                .setNetData("oralOrderNum", SPConfig.ORDERID)
                .setCallBack(new NetDataBack<OrderDetailsBean>() {
                    @Override
                    public void success(OrderDetailsBean orderDetailsBean) {
                        mCode.setText(orderDetailsBean.getOralcavity().getOralOrderNum());
                        oralorderTobeconfirmed = orderDetailsBean.getOralcavity().getOralorderTobeconfirmed();
                        oralorderType  = orderDetailsBean.getOralcavity().getOralorderType();
                        // Type 3 splits on the confirmed flag. "1" (used) offers a repeat purchase
                        // and a comment, and "0" (unused) offers a refund and shows out_cancel.
                        // Any other flag leaves the layout's default labels. Types outside 2, 3,
                        // 5, 7, 9, 10, 51 and 52 change no status views.
                        if(oralorderType == 3){
                            switch (oralorderTobeconfirmed){
                                case "1":
                                    mStart.setText("已使用");
                                    mSubmit.setText("再次购买");
                                    mCancel.setVisibility(View.VISIBLE);
                                    break;
                                case "0":
                                    mStart.setText("待使用");
                                    mSubmit.setText("申请退款");
                                    mOutCancel.setVisibility(View.VISIBLE);
                                    mCancel.setVisibility(View.GONE);
                                    break;

                            }
                        }else if(oralorderType == 7){
                            mStart.setText("已结算");
                            mSubmit.setText("再次购买");
                            mOutCancel.setVisibility(View.GONE);
                            mCancel.setVisibility(View.VISIBLE);
                        }else if(oralorderType == 5 || oralorderType == 51 || oralorderType == 52 ){
                            mOutCancel.setText("退款中");
                            mStart.setText("退款中");
                            mSubmit.setVisibility(View.GONE);

                        }else if(oralorderType == 9){
                            mOutCancel.setText("已退款");
                            mStart.setText("已退款");
                            mOutCancel.setVisibility(View.GONE);
                            mSubmit.setVisibility(View.GONE);
                        }else if(oralorderType == 10){
                            mOutCancel.setText("退款");
                            mStart.setText("退款未通过");
                            showCheck(orderDetailsBean.getOralcavity().getOralorderSettlementreview());
                        }else if(oralorderType == 2){
                            mStart.setText("待支付");
                            mSubmit.setText("立即支付");
                            mOutCancel.setVisibility(View.GONE);
                            mCancel.setVisibility(View.GONE);
                        }
                        // These fields are filled only after the status views are set; the click
                        // handlers and excuteNetNew read them later.
                        oralCavityId = orderDetailsBean.getOralcavity().getOralCavityId();
                        oralOrderId  = orderDetailsBean.getOralcavity().getOralOrderId();
                        oralOrderNum = orderDetailsBean.getOralcavity().getOralOrderNum();
                        oralorderOrderTime = orderDetailsBean.getOralcavity().getOralorderOrderTime();
                        oralcavityImg = orderDetailsBean.getOralcavity().getOralcavityImg();
                        oralcavityName = orderDetailsBean.getOralcavity().getOralcavityName();
                        oralcavityPrice = orderDetailsBean.getOralcavity().getOralcavityPrice();
                        type = oralorderType;
                        Glide.with(OrderDetailsActivity.this).load(oralcavityImg).into(mShopeImage);
                        mShopePrice.setText(oralcavityPrice+"");
                        mShopeTitle.setText(oralcavityName);
                        Glide.with(OrderDetailsActivity.this).load(orderDetailsBean.getOralcavity().getOralcavityStoreImg()).into(mSpimage);
                        mSyjgname.setText(orderDetailsBean.getOralcavity().getOralcavityStorename());
                        mSygjaddress.setText(orderDetailsBean.getOralcavity().getOralcavityAddress());
                        // The total shows the same price string as the item row.
                        mPrice.setText(oralcavityPrice+"");
                        mCodeNew.setText("订单编号："+orderDetailsBean.getOralcavity().getOralOrderNum());
                        mCreationDate.setText("下单时间："+oralorderOrderTime);
                        // A null or empty service time leaves just the label.
                        if(!TextUtils.isEmpty(orderDetailsBean.getOralcavity().getOrderHours())){
                            mServiceDate.setText("服务时间："+orderDetailsBean.getOralcavity().getOrderHours());
                        }else{
                            mServiceDate.setText("服务时间：");
                        }

                    }
                })
                .LoadNetData(this);
    }

    /**
     * 申请退款订单
     *
     */
    private void excuteNetQuer() {
        // Asks for a refund on an unused order. A status code of 200 shows a toast and reloads the
        // details so the labels and buttons move to the refund state; any other code is silently
        // ignored.
        NetUtils.Load().setUrl("AppOral/selectNottartedChargebackOrder")
                .setNetData("oralOrderNum",SPConfig.ORDERID)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse resp) {
                        if(resp.getStautscode() == 200){
                            ToastUtil.toastShortMessage("操作成功");
                            excuteNet();
                        }
                    }
                })
                .LoadNetData(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.out_cancel:
                // A refund already running gets only a toast. Any other type opens the refund
                // screen with the order id, order number and type.
                if(oralorderType == 5 || oralorderType == 51 || oralorderType == 52){
                    ToastUtil.toastShortMessage("退款中，请耐心等待！");
                }else {
                    Intent intent = new Intent(OrderDetailsActivity.this, OutPayActivity.class);
                    intent.putExtra("oralOrderId",oralOrderId);
                    intent.putExtra("oralOrderNum",oralOrderNum);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
            case R.id.submit:
                // Unpaid (2) orders go straight to confirmation with the existing order number and
                // time, and settled (7) orders place a new order. Other types use
                // oralorderTobeconfirmed: "1" places a new order, "0" asks for a refund, and an
                // empty value does nothing.
                if(oralorderType == 7){
                    // The re-order payload is the item id, the account token and the price, each
                    // turned into a string.
                    payJson = new PayJson(oralCavityId + "", (String) VolleyVO.getAccountData(OrderDetailsActivity.this).get("token"), oralcavityPrice + "");
                    excuteNetNew();
                }else if(oralorderType == 2){
                    // Reuses the existing order number and order time, so no new order is created
                    // here, unlike in excuteNetNew.
                    Intent intent = new Intent(OrderDetailsActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("date",oralorderOrderTime);
                    intent.putExtra("code",oralOrderNum);
                    intent.putExtra("image",oralcavityImg);
                    intent.putExtra("title",oralcavityName);
                    intent.putExtra("price",oralcavityPrice);
                    startActivity(intent);
                }else {
                    if(!TextUtils.isEmpty(oralorderTobeconfirmed)){
                        if(oralorderTobeconfirmed.equals("1")){
                            payJson = new PayJson(oralCavityId + "", (String) VolleyVO.getAccountData(OrderDetailsActivity.this).get("token"), oralcavityPrice + "");
                            excuteNetNew();
                        }else if(oralorderTobeconfirmed.equals("0")){
                            excuteNetQuer();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when returning from another screen, so status changes made there, such as a
        // refund or a payment, show up.
        excuteNet();
    }

    /**
     * 再次购买
     */
    private void excuteNetNew() {
        // Sends payJson as JSON in the single "strJson" field; both submit branches set payJson
        // before calling this.
        NetUtils.Load().setUrl("AppOral/appWXPayAddOrder").setNetData("strJson",new Gson().toJson(payJson).toString())
                .setCallBack(new NetDataBack<MonthDetailsPayOder>() {

                    @Override
                    public void success(MonthDetailsPayOder monthDetailsPayOder) {
                        // The new order's number and time come from the response, while the image,
                        // name and price come from this screen's last load. Finishing means back
                        // does not return to the old order.
                        if (monthDetailsPayOder != null) {
                            Intent intent = new Intent(OrderDetailsActivity.this,ConfirmOrderActivity.class);
                            intent.putExtra("code",monthDetailsPayOder.getMaps().getOederNumber());
                            intent.putExtra("date",monthDetailsPayOder.getMaps().getOrderTime());
                            intent.putExtra("image",oralcavityImg);
                            intent.putExtra("title",oralcavityName);
                            intent.putExtra("price",oralcavityPrice);
                            startActivity(intent);
                            finish();
                        }
                    }
                }).LoadNetData(this);
    }

}
