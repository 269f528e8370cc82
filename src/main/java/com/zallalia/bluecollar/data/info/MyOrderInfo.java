/*
 * Holds one order row for display, with amounts and times kept as text, so any formatting or
 * arithmetic happens in the caller. Nothing is checked or defaulted here, so unset strings read as
 * null and the payment status reads 0.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 描述：我的订单信息
 */

public class MyOrderInfo {

    //详细
    private String detail;
    //创建时间
    private String createTime;

    //交易类型名称
    private String orderTypeName;

    //支付状态
    private int payStatus;

    //费用总计
    private String payAmounts;

    //订单号
    private String orderNo;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Unlike the time and order-number setters, this setter and the ones after it return the
     * instance so they can be chained.
     */
    public MyOrderInfo setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public MyOrderInfo setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
        return this;
    }

    /**
     * Returns 0 when no status was set, since the field is a primitive int, and callers compare it
     * against numeric codes.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public MyOrderInfo setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        return this;
    }

    public String getPayAmounts() {
        return payAmounts;
    }

    public MyOrderInfo setPayAmounts(String payAmounts) {
        this.payAmounts = payAmounts;
        return this;
    }
}
