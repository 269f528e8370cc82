/*
 * Pairs an order ID with a count, and each setter returns the entity so both can be set in one
 * chain.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 订单实体类
 */

public class OrderEntity {

    private String id;
    private int num;

    public String getId() {
        return id;
    }

    public OrderEntity setId(String id) {
        this.id = id;
        return this;
    }

    public int getNum() {
        return num;
    }

    public OrderEntity setNum(int num) {
        this.num = num;
        return this;
    }
}
