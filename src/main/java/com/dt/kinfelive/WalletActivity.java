/*
 * Shows the wallet: coin balance, earnings, and a whole-number cash amount worked out from the
 * earnings, with a list of entries that open the recharge, bill, earnings and gift-record screens.
 * onCreate binds the views, titles the top bar and builds the list. onResume calls initVolley each
 * time the screen comes to the front, so the figures refresh after the user returns from another
 * screen. initVolley posts to selectUserBalance, fills the text views, copies the numeric values
 * into the shared TCApplication.mDate when the server did not send a failure message, and derives
 * the cash amount from the cached values.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.HashMap;
import java.util.Map;

public class WalletActivity extends BaseActivity {
    private VolleyVO volleyVO;
    /**
     * text_money holds the balance, text_money2 the earnings, and text_money3 the earnings divided
     * by the withdraw rate.
     */
    private TextView text_money, text_money2, text_money3;//余额,收益
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than only in onCreate picks up balance changes made elsewhere
        // while this screen was in the background.
        initVolley();
    }
    @Override
    protected void onStart() {
        super.onStart();
        VolleyVO.ismDate(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        findViewById(R.id.walletback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        volleyVO = new VolleyVO(this);
        text_money = (TextView) findViewById(R.id.text_money);
        text_money2 = (TextView) findViewById(R.id.text_money2);
        text_money3 = (TextView) findViewById(R.id.money3);
        initTopbar();
        initItemView();
    }
    private void initTopbar() {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.topbar);
        topBar.setTitle("钱包");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void jumpWallet(View view) {
        startActivity(new Intent(WalletActivity.this, WithdrawActivity.class));
    }

    /**
     * Only the four items added to the section below appear: recharge, bill, earnings, gift
     * record. Every item shares onClickListener, which routes on the item's text, so each text
     * must match a case label exactly.
     */
    private void initItemView() {
        QMUIGroupListView groupListView = (QMUIGroupListView) findViewById(R.id.group_list_item_contact);
        QMUICommonListItemView itemWithIndicator = groupListView.createItemView("我的收益");
        itemWithIndicator.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        itemWithIndicator = groupListView.createItemView("送礼记录");
        itemWithIndicator.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUICommonListItemView itemWithInfo = groupListView.createItemView("我的账单");
        itemWithInfo.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        itemWithIndicator = groupListView.createItemView("我的银行卡");
        itemWithIndicator.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView itemRecharge = groupListView.createItemView("充值刀特币");
        itemRecharge.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUICommonListItemView itemEarnings = groupListView.createItemView("我的收益");
        itemEarnings.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView itemGiftRecord = groupListView.createItemView("赠礼记录");
        itemGiftRecord.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUIGroupListView.newSection(this)

                .addItemView(itemRecharge, onClickListener)
                .addItemView(itemWithInfo, onClickListener)
                .addItemView(itemEarnings, onClickListener)
                .addItemView(itemGiftRecord, onClickListener)
                .addTo(groupListView);
    }


    /**
     * Routes list taps by the item's text; text with no matching case does nothing. A view with
     * the top-bar back-button id instead closes the screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) v).getText();
                switch (text.toString()) {
                    case "充值刀特币":
                        Intent intent = new Intent(WalletActivity.this, UpToMoneyActivity.class);
                        startActivity(intent);
                        break;
                    case "我的账单":
                        intent = new Intent(WalletActivity.this, BillActivity.class);
                        // The bill and earnings entries open the same BillActivity; only this
                        // "key" extra differs.
                        intent.putExtra("key", "我的账单");
                        startActivity(intent);
                        break;
                    case "我的收益":
                        intent = new Intent(WalletActivity.this, BillActivity.class);
                        intent.putExtra("key", "我的收益");
                        startActivity(intent);
                        break;
                    case "赠礼记录":
                        intent = new Intent(WalletActivity.this, GiftRecordActivity.class);
                        intent.putExtra("key", "赠礼记录");
                        startActivity(intent);
                        break;
                }
            } else if (v.getId() == R.id.topbar_left_btn) {

                finish();
            }
        }
    };
    private void initVolley() {
        final Map<String, String> map = volleyVO.setMapKeyValue(new HashMap<String, String>());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, volleyVO.ip + "/AppRechargeController/selectUserBalance", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                Map<String, String> mapdate = MapUtil.strJsonChangeMap(s);
                if (mapdate == null) {
                    Toast.makeText(WalletActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                text_money.setText(mapdate.get("DtNumber"));
                text_money2.setText(mapdate.get("Earnings_DtNumber"));
                // When a refresh fails, the server sends the failure text in place of the number.
                // The text view still shows it, but the cached value is left unchanged, because
                // Double.valueOf would throw on that text.
                if (!"余额刷新失败".equals(mapdate.get("DtNumber"))) {
                    TCApplication.mDate.setYemoney(Double.valueOf(mapdate.get("DtNumber")));
                }
                if (!"收益刷新失败".equals(mapdate.get("Earnings_DtNumber"))) {
                    TCApplication.mDate.setEarningsDtNumber(Double.valueOf(mapdate.get("Earnings_DtNumber")));
                }
                // Uses the cached values, so after a failed earnings refresh the previous earnings
                // figure is used. The int cast drops the fraction: earnings 255 with rate 10 gives
                // 25.5, shown as "25 元".
                int money3 = (int) (TCApplication.mDate.getEarningsDtNumber() / TCApplication.mDate.getDtWithdraw());
                text_money3.setText(money3 + " 元");
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                CheckError.checkError(WalletActivity.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                return MapUtil.mapChangeStrJson(map);
            }
        };
        volleyVO.getMyQueue().add(stringRequest);
    }
}
