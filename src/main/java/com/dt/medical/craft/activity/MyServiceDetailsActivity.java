/*
 * Shows one order's details. The status label is set at once from the "type" extra. excuteNet then
 * fetches the rest by the "id" extra and fills the views inside its success callback.
 */
package com.dt.medical.craft.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.MyServiceDetailsBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * <p>描述：我的服务订单详情（服务者查看别人在其服务下的订单）；extra "id" 订单id，"type" 订单状态</p>
 */
public class MyServiceDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Example: type 2 shows 待使用. A missing extra (-1) or any value outside 1 to 4 leaves the
        // label empty.
        int type = getIntent().getIntExtra("type", -1);
        ((TextView) findViewById(R.id.start)).setText(type == 1 ? "待支付" : type == 2 ? "待使用" : type == 3 ? "退款" : type == 4 ? "已结算" : "");
        // A missing id is sent as -1 rather than skipped.
        excuteNet(getIntent().getIntExtra("id", -1));
    }

    private void excuteNet(int id) {
        // Only a success callback is given, so when the request fails the views keep their layout
        // contents.
        NetUtils.Load().setUrl("AppOral/queryOrdeMessage")
                .setNetData("oralOrderId", id)
                .setCallBack(new NetDataBack<MyServiceDetailsBean>() {
                    // Any oralOrderPayType other than 1, including 0 for a missing value, is shown
                    // as the Alipay text.
                    @Override
                    public void success(MyServiceDetailsBean bean) {
                        // Each image path is appended to the base address from VolleyVO.getsIp, so
                        // the reply must give paths relative to that base.
                        Glide.with(MyServiceDetailsActivity.this).load(VolleyVO.getsIp(MyServiceDetailsActivity.this) + bean.getUserImg()).into((ImageView) findViewById(R.id.user_img));
                        Glide.with(MyServiceDetailsActivity.this).load(VolleyVO.getsIp(MyServiceDetailsActivity.this) + bean.getOralcavityImg()).into((ImageView) findViewById(R.id.commodity_img));
                        ((TextView) findViewById(R.id.user_name)).setText(bean.getUserName());
                        ((TextView) findViewById(R.id.user_phone)).setText(bean.getUserPhone());
                        ((TextView) findViewById(R.id.service_product_name)).setText(bean.getOralCavityName());
                        ((TextView) findViewById(R.id.price)).setText("¥" + bean.getOralOrderSettlement());
                        ((TextView) findViewById(R.id.code)).setText("订单编号：" + bean.getOralOrderNum());
                        ((TextView) findViewById(R.id.creation_date)).setText("下单时间：" + bean.getOralOrderorderTime());
                        ((TextView) findViewById(R.id.type)).setText(bean.getOralOrderPayType() == 1 ? "支付方式：微信支付" : "支付方式：支付宝支付");
                    }
                }).LoadNetData(this);
    }
}
