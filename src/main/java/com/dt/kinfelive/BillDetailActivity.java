/*
 * Shows the fields of one bill record as rows of a QMUI grouped list, reading the record from the
 * static BillVO.billVO that the list screen sets before launching. initItemView creates six common
 * rows and fills them according to the record's orderType, creating extra rows for some types. It
 * then builds a single section whose rows and their order also depend on orderType. Status, type,
 * payment and gift labels come from the field arrays, indexed by codes taken from the record.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;

import com.dt.kinfelive.vo.BillVO;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class BillDetailActivity extends BaseActivity {
    /**
     * Extra rows that only some order types create and add; the rest stay null.
     */
    private QMUICommonListItemView listItemName7;
    private QMUICommonListItemView listItemName9;
    private QMUICommonListItemView listItemName10;
    private VolleyVO volleyVO;
    /**
     * Indexed by orderPay - 1, so orderPay 1 gives the first entry and 2 the second.
     */
    private String pay[] = new String[]{"支付宝", "微信"};
    /**
     * Parallel to lwid: the name at position i belongs to the gift id stored at lwid[i].
     */
    private String liwz[] = new String[]{"小雪人", "听诊器", "和平鸽", "口罩", "红包", "小红心", "火箭"};
    /**
     * Status labels for types 0, 2, 6, 7 and 8, indexed by orderState - 1, so orderState is
     * expected to run from 1 to 6.
     */
    private String czStrings[] = {
            "待支付",
            "已完成",
            "交易失败",
            "已取消",
            "退款中",
            "已退款"};
    /**
     * Status labels used only for type 3, indexed by orderState - 1 across the values 1 to 3.
     */
    private String txStrings[] = {
            "审核中",
            "已完成",
            "审核失败",};
    /**
     * Gift ids in the same order as liwz; for example, id 12 sits at index 2 and maps to the third
     * name.
     */
    private int lwid[] = new int[]{16, 2, 12, 10, 20, 17, 18};
    /**
     * Type labels indexed directly by orderType, so they cover codes 0 to 10, with an empty label
     * at index 1.
     */
    private String order_type[] = new String[]{"私信红包", "", "充值", "提现", "购买礼物", "赠送礼物", "打赏", "付费视频", "付费直播", "自定义LOGO", "轮播"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        volleyVO = new VolleyVO(this);
        initTopbar();
        initItemView();
    }

    private void initTopbar() {
        QMUITopBar mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle("账单详情");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * One listener shared by every row; it reads the clicked row's title text to decide what to
     * do.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) v).getText();
                switch (text.toString()) {

                }
            }


        }
    };

    private void initItemView() {
        QMUIGroupListView groupListView = findViewById(R.id.group_list_item_contact);
        QMUICommonListItemView listItemName1 = groupListView.createItemView("订单编号");
        listItemName1.setAccessoryType(0);
        QMUICommonListItemView listItemName2 = groupListView.createItemView("订单类型");
        listItemName2.setAccessoryType(0);
        QMUICommonListItemView listItemName3 = groupListView.createItemView("订单状态");
        listItemName3.setAccessoryType(0);
        QMUICommonListItemView listItemName4 = groupListView.createItemView("订单支出");
        listItemName4.setAccessoryType(0);
        QMUICommonListItemView listItemName5 = groupListView.createItemView("订单收益");
        listItemName5.setAccessoryType(0);
        QMUICommonListItemView listItemName6 = groupListView.createItemView("订单创建时间");
        listItemName6.setAccessoryType(0);
        // BillVO.billVO has to be set before this activity starts, since every value below is read
        // from it.
        listItemName1.setDetailText(BillVO.billVO.getOederNumber());
        // Code 691 is beyond the 11 entries of order_type, so it gets its own label before the
        // array lookup.
        if (BillVO.billVO.getOrderType() == 691) {
            listItemName2.setDetailText("直播收益");
        } else {
            listItemName2.setDetailText(order_type[BillVO.billVO.getOrderType()]);
        }
        listItemName6.setDetailText(BillVO.billVO.getAddTime());
        // Each case fills only the rows that its type's section adds further down; rows left
        // unfilled are not added for that type.
        switch (BillVO.billVO.getOrderType()) {
            case 0:
                listItemName3.setDetailText(czStrings[BillVO.billVO.getOrderState() - 1]);
                listItemName5.setDetailText(BillVO.billVO.getOrderEarnings() + "刀特");
                break;
            case 2://支付方式
                // Row 7 is created only for types 2 and 3, which are also the only types whose
                // section adds it.
                listItemName7 = groupListView.createItemView("支付方式");
                listItemName7.setAccessoryType(0);
                listItemName3.setDetailText(czStrings[BillVO.billVO.getOrderState() - 1]);
                listItemName4.setDetailText(BillVO.billVO.getOrderExpenditure() + "元");
                listItemName5.setDetailText(BillVO.billVO.getOrderEarnings() + "刀特");
                // orderPay picks the payment label here; for example, 2 reads pay[1].
                listItemName7.setDetailText(pay[BillVO.billVO.getOrderPay() - 1]);
                break;
            case 3:
                listItemName7 = groupListView.createItemView("提现方式");
                listItemName7.setAccessoryType(0);
                listItemName3.setDetailText(txStrings[BillVO.billVO.getOrderState() - 1]);
                listItemName4.setDetailText(BillVO.billVO.getOrderExpenditure() + "刀特");
                listItemName5.setDetailText(BillVO.billVO.getOrderEarnings() + "元");

                listItemName7.setDetailText(pay[BillVO.billVO.getOrderPay() - 1]);
                break;
            case 5:
                // gift id to name; falls back to the first entry when unknown
                int ti = 0;
                // A linear search over the seven ids. For example, orderPay 10 matches lwid[3], so
                // ti becomes 3 and the fourth name is shown.
                for (int i = 0; i < 7; i++) {
                    if (BillVO.billVO.getOrderPay() == lwid[i]) {
                        ti = i;
                        break;
                    }
                }
                // Row 9 is built only in this case, and only the type 5 section adds it.
                listItemName9 = groupListView.createItemView("礼物名称");
                listItemName9.setAccessoryType(0);
                listItemName9.setDetailText(liwz[ti]);
                listItemName4.setDetailText(BillVO.billVO.getOrderExpenditure() + "刀特");
                break;
            case 6:
                listItemName3.setDetailText(czStrings[BillVO.billVO.getOrderState() - 1]);
                listItemName5.setDetailText(BillVO.billVO.getOrderEarnings() + "刀特");
                break;
            case 7:
                listItemName3.setDetailText(czStrings[BillVO.billVO.getOrderState() - 1]);
                listItemName4.setDetailText(BillVO.billVO.getOrderExpenditure() + "刀特");
                break;
            case 8:
                listItemName3.setDetailText(czStrings[BillVO.billVO.getOrderState() - 1]);
                listItemName4.setDetailText(BillVO.billVO.getOrderExpenditure() + "刀特");
                break;
            case 691:
                // A reconciliation state of 1 picks the first label, and any other value picks the
                // second.
                if (BillVO.billVO.getOrderReconciliationState() == 1) {
                    listItemName3.setDetailText("已结算");
                } else {
                    listItemName3.setDetailText("未结算");
                }
                // A null earnings value shows a bare "0" with no unit suffix; otherwise the value
                // is shown followed by the unit.
                listItemName5.setDetailText(BillVO.billVO.getOrderEarnings() == null ? "0" : BillVO.billVO.getOrderEarnings() + "刀特");
                break;

        }


        // The layout follows the same orderType grouping as the switch; a type that matches none
        // of these branches gets no section added to the list.
        if (BillVO.billVO.getOrderType() == 2 || BillVO.billVO.getOrderType() == 3) {
            // Types 2 and 3 put row 7 between the earnings row and the creation-time row.
            QMUIGroupListView.newSection(BillDetailActivity.this)
                    .addItemView(listItemName1, onClickListener)
                    .addItemView(listItemName2, onClickListener)
                    .addItemView(listItemName3, onClickListener)
                    .addItemView(listItemName4, onClickListener)
                    .addItemView(listItemName5, onClickListener)
                    .addItemView(listItemName7, onClickListener)
                    .addItemView(listItemName6, onClickListener)
                    .addTo(groupListView);
        } else if (BillVO.billVO.getOrderType() == 0 || BillVO.billVO.getOrderType() == 691||BillVO.billVO.getOrderType() == 6) {
            // These types show earnings but no expenditure row.
            QMUIGroupListView.newSection(BillDetailActivity.this)
                    .addItemView(listItemName1, onClickListener)
                    .addItemView(listItemName2, onClickListener)
                    .addItemView(listItemName3, onClickListener)
                    .addItemView(listItemName5, onClickListener)
                    .addItemView(listItemName6, onClickListener)
                    .addTo(groupListView);
        } else if (BillVO.billVO.getOrderType() == 5) {
            // Type 5 shows the gift name and expenditure in place of the status and earnings rows.
            QMUIGroupListView.newSection(BillDetailActivity.this)
                    .addItemView(listItemName1, onClickListener)
                    .addItemView(listItemName2, onClickListener)
                    .addItemView(listItemName9, onClickListener)
                    .addItemView(listItemName4, onClickListener)
                    .addItemView(listItemName6, onClickListener)
                    .addTo(groupListView);
        } else if(BillVO.billVO.getOrderType()==7||BillVO.billVO.getOrderType()==8){
            // Types 7 and 8 show expenditure and no earnings row.
            QMUIGroupListView.newSection(BillDetailActivity.this)
                    .addItemView(listItemName1, onClickListener)
                    .addItemView(listItemName2, onClickListener)
                    .addItemView(listItemName3, onClickListener)
                    .addItemView(listItemName4, onClickListener)
                    .addItemView(listItemName6, onClickListener)
                    .addTo(groupListView);
        }
    }


}
