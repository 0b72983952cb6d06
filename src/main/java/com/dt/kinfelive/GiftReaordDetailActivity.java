/*
 * Displays one gift order as a read-only grouped list, taking every value from the static
 * OrderGiftVo.orderGiftVo that GiftRecordActivity assigns just before starting this screen.
 * onCreate sets the layout, then the top bar, then builds the six rows in initItemView.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;

import com.dt.kinfelive.vo.OrderGiftVo;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class GiftReaordDetailActivity extends BaseActivity {

    private VolleyVO volleyVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_reaord_detail);
        volleyVO = new VolleyVO(this);
        initTopbar();
        initItemView();
    }
    //标题栏
    private void initTopbar() {
        QMUITopBar topBar;
        topBar = this.findViewById(R.id.topbar);
        topBar.setTitle("赠礼详情");
        //设置状态栏字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        topBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Rows are created in one order but added in another: the order time is created third yet
     * shown last. ACCESSORY_TYPE_NONE leaves each row without an accessory view.
     */
    private void initItemView(){
        //赠礼详情
        QMUIGroupListView mGroupListView = findViewById(R.id.group_list_item_contact);

        QMUICommonListItemView itemOrderNumber = mGroupListView.createItemView("订单编号");
        itemOrderNumber.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemOrderNumber.setDetailText(OrderGiftVo.orderGiftVo.getOederNumber());

        QMUICommonListItemView itemOderExpenditure = mGroupListView.createItemView("订单支出");
        itemOderExpenditure.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // The expenditure is concatenated with a fixed suffix, so a value of 5 shows as 5 followed
        // by that suffix.
        itemOderExpenditure.setDetailText(OrderGiftVo.orderGiftVo.getOrderExpenditure()+"刀特币");

        QMUICommonListItemView itemOderTime = mGroupListView.createItemView("订单创建时间");
        itemOderTime.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemOderTime.setDetailText(OrderGiftVo.orderGiftVo.getAddTime());

        QMUICommonListItemView itemSendGift = mGroupListView.createItemView("赠送对象");
        itemSendGift.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemSendGift.setDetailText(OrderGiftVo.orderGiftVo.getUserName());

        QMUICommonListItemView itemGiftName = mGroupListView.createItemView("礼物名称");
        itemGiftName.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemGiftName.setDetailText(OrderGiftVo.orderGiftVo.getGiftName());

        QMUICommonListItemView itemNumber = mGroupListView.createItemView("赠送数量");
        itemNumber.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // Appending "" turns the amount into a string; e.g. 3 becomes "3".
        itemNumber.setDetailText(OrderGiftVo.orderGiftVo.getAmount()+"");

        // Passing null as each listener leaves every row without a click handler; the section is
        // attached only once, during onCreate.
        QMUIGroupListView.newSection(this)
                .addItemView(itemOrderNumber,null)
                .addItemView(itemOderExpenditure,null)
                .addItemView(itemSendGift,null)
                .addItemView(itemGiftName,null)
                .addItemView(itemNumber,null)
                .addItemView(itemOderTime,null)
                .addTo(mGroupListView);
    }
}
