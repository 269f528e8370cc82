/*
 * Read-only subcontract listing: id, title, project name, address, total price and group scale
 * name as strings, and a long createTime.
 */
package com.zallalia.bluecollar.data.info.search;

/**
 * 项目分包
 */
public class GroupList {
    private String id;
    private String title;
    private String projName;
    private String address;
    /**
     * Price kept as a string, so arithmetic needs parsing first.
     */
    private String totalPrice;
    private String groupScaleName;
    /**
     * Unlike the text fields, stored as a long.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProjName() {
        return projName;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getGroupScaleName() {
        return groupScaleName;
    }

    public long getCreateTime() {
        return createTime;
    }
}
