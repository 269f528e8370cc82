/*
 * Holds one record of text identifiers, dates, a picture reference and float amounts, with a
 * getter and a chained setter for each field. Every setter returns the same instance, so a caller
 * can fill an object in one expression such as new PieceEntity().setId(a).setPrice(p). Nothing is
 * validated or computed here. Fields that are never set stay null for the strings, 0 for unit and
 * 0.0f for the float fields.
 */
package com.zallalia.bluecollar.data.entity;

public class PieceEntity {
    /**
     * endDate and startDate are plain strings with no parsing, no format check and no check that
     * the start comes before the end.
     */
    private String endDate;
    private String id;
    /**
     * number is a float, so fractional quantities such as 1.5f are accepted as given.
     */
    private float number;
    private String itemName;
    private String picture;
    private float price;

    private String projId;
    private String remark;
    private String startDate;
    /**
     * totalPrice is kept apart from price and number and is never computed from them in this
     * class. With price 2.5f and number 4f it stays 0.0f until setTotalPrice(10f), or any other
     * value, is called.
     */
    private float totalPrice;
    private int unit;
    private String userAccount;
    private String groupId;

    public String getEndDate() {
        return endDate;
    }

    public PieceEntity setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getId() {
        return id;
    }

    public PieceEntity setId(String id) {
        this.id = id;
        return this;
    }

    public float getNumber() {
        return number;
    }

    public PieceEntity setNumber(float number) {
        this.number = number;
        return this;
    }

    public String getItemName() {
        return itemName;
    }

    public PieceEntity setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public PieceEntity setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public float getPrice() {
        return price;
    }

    public PieceEntity setPrice(float price) {
        this.price = price;
        return this;
    }

    public String getProjId() {
        return projId;
    }

    public PieceEntity setProjId(String projId) {
        this.projId = projId;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public PieceEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public PieceEntity setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public PieceEntity setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public int getUnit() {
        return unit;
    }

    public PieceEntity setUnit(int unit) {
        this.unit = unit;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public PieceEntity setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public PieceEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
