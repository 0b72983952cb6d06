/*
 * Carries one gift order for display: Integer ids, type, state, charge and balance, BigDecimal
 * expenditure and earnings, a Date creation time plus a separate preformatted time string, and
 * gift and user labels. Its accessors just read and write the private fields, with nothing
 * computed or validated, so whatever fills an instance decides the values.
 */
package com.dt.kinfelive.vo;

import java.math.BigDecimal;
import java.util.Date;

public class OrderGiftVo {
    private Integer orderId;
    /**
     * The field keeps this spelling, and so do getOederNumber and setOederNumber; renaming one
     * without the others breaks the pairing of accessor and field.
     */
    private String oederNumber; //订单流水号
    private Integer receiverUserId; //接收者id
    private Integer orderType; //订单类型
    private Integer orderState;  //订单状态
    /**
     * orderPay and amount are whole Integers while expenditure and earnings below are BigDecimal,
     * so combining them needs an explicit conversion.
     */
    private Integer orderPay;  //扣费
    private Integer amount;  //余额
    private Date orderAddTime;  //创建时间
    private BigDecimal orderExpenditure;  //支出
    private BigDecimal orderEarnings;  //收益
    private String strDate;
    /**
     * Defaults to a fixed placeholder label, so a record with no gift name still shows text;
     * calling setGiftName(null) replaces it with null.
     */
    private String giftName="未知礼物";
    private String giftImg;
    /**
     * addTime is a free string independent of orderAddTime; setting one never updates the other.
     */
    private String addTime;
    /**
     * Same placeholder approach as giftName: a user name left unset reads as this fixed label.
     */
    private String userName ="隐藏用户";
    public static OrderGiftVo orderGiftVo;
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public Date getOrderAddTime() {
        return orderAddTime;
    }

    public void setOrderAddTime(Date orderAddTime) {
        this.orderAddTime = orderAddTime;
    }

    public String getStrDate() {
        return strDate;
    }

    public BigDecimal getOrderExpenditure() {
        return orderExpenditure;
    }

    public void setOrderExpenditure(BigDecimal orderExpenditure) {
        this.orderExpenditure = orderExpenditure;
    }

    public BigDecimal getOrderEarnings() {
        return orderEarnings;
    }

    public void setOrderEarnings(BigDecimal orderEarnings) {
        this.orderEarnings = orderEarnings;
    }

    public Integer getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(Integer orderPay) {
        this.orderPay = orderPay;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
