/*
 * Carries one bill's details for display, mixing a text time and an integer amount with the
 * order's ids, type, state, dates and settlement values. Every field has a getter and setter that
 * store and return the value unchanged, with no checks. The settlement fields start at fixed
 * defaults rather than null: expenditure and earnings start at BigDecimal zero, and the pay and
 * reconciliation flags start at 0. As a result, a freshly built instance reads as unpaid and
 * unreconciled with no money moved until a caller sets them.
 */
package com.dt.kinfelive.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 账单具体细节详情
 */

public class BillVO {

    /**
     * Class-wide reference shared by every caller; this class never assigns it, so it stays null
     * until outside code sets it.
     */
    public static BillVO billVO;
    // 账单时间
    private String addTime;
    //账单金额
    private Integer amount;
    // 账单id
    private Integer orderId;
    // 订单号
    private String oederNumber;
    // 订单发起用户
    private Integer initiatorUserId;
    // 订单接受用户
    private Integer receiverUserId;
    // 订单类型，详见订单info表
    private Integer orderType;
    // 订单状态（详见order表）
    private Integer orderState;
    // 订单添加时间（辅助字段，不必传值）
    private Date orderAddTime;
    // 订单结束时间（辅助字段，不必传值）
    private Date orderEndTime;
    // 订单支出（辅助字段，不必传值。
    // 如果为正数，则表示订单发起方转入我们公司的费用，
    // 如果为负数，则表示订单结算后，我们公司需要给予接受订单方的费用）
    private BigDecimal orderExpenditure=BigDecimal.valueOf(0);
    // 订单收益（辅助字段，不必传值，
    // 如果为正数，则表示订单接受方转入我们公司的费用部分，（这部分费用不会转给用户)
    // 如果为负数，则表示订单结算后，我们公司需要给予订单接受方的费用）
    private BigDecimal orderEarnings=BigDecimal.valueOf(0);
    //支付（0:初始状态 1已支付）
    private Integer orderPay=0;
    //对账状态（0：未对账  1:已对账）
    private Integer orderReconciliationState=0;


    /**
     * Bill time is kept as text, separate from the Date fields orderAddTime and orderEndTime;
     * nothing keeps them in step.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOederNumber() {
        return oederNumber;
    }

    public void setOederNumber(String oederNumber) {
        this.oederNumber = oederNumber;
    }

    public Integer getInitiatorUserId() {
        return initiatorUserId;
    }

    public void setInitiatorUserId(Integer initiatorUserId) {
        this.initiatorUserId = initiatorUserId;
    }

    public Integer getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(Integer receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    /**
     * Returns the stored Date object itself, so changing it from outside also changes this bill's
     * value.
     */
    public Date getOrderAddTime() {
        return orderAddTime;
    }

    public void setOrderAddTime(Date orderAddTime) {
        this.orderAddTime = orderAddTime;
    }

    public Date getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(Date orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    /**
     * Starts at BigDecimal.valueOf(0), scale 0, so a bill whose expenditure was never set returns
     * zero rather than null.
     */
    public BigDecimal getOrderExpenditure() {
        return orderExpenditure;
    }

    /**
     * Accepts null as well as any sign; the field comments give positive and negative opposite
     * meanings, so a caller must keep the sign.
     */
    public void setOrderExpenditure(BigDecimal orderExpenditure) {
        this.orderExpenditure = orderExpenditure;
    }

    /**
     * Starts at zero like expenditure; a positive value is money kept by the platform and a
     * negative one is money owed to the receiver.
     */
    public BigDecimal getOrderEarnings() {
        return orderEarnings;
    }

    public void setOrderEarnings(BigDecimal orderEarnings) {
        this.orderEarnings = orderEarnings;
    }

    /**
     * Returns 0 for a new bill and 1 once marked paid, per the field comment; no other value is
     * rejected.
     */
    public Integer getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(Integer orderPay) {
        this.orderPay = orderPay;
    }

    /**
     * Returns 0 until set, so a bill counts as unreconciled by default.
     */
    public Integer getOrderReconciliationState() {
        return orderReconciliationState;
    }

    /**
     * Stores any Integer, including null or values other than 0 and 1, with no check.
     */
    public void setOrderReconciliationState(Integer orderReconciliationState) {
        this.orderReconciliationState = orderReconciliationState;
    }
}
