/*
 * Holds the order number returned once an order is placed.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 下单成功
 */
public class ConfirmOrderSuccessInfo {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
