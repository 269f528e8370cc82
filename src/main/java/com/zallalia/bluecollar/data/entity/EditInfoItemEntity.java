/*
 * Describes one row of the profile editing screen: its title, current value, hint, input length
 * limit, a JSON string, whether an arrow is shown, and a dictionary type. It is Serializable and
 * every field is a String, int or boolean, so rows can travel in a Bundle or Intent. Field
 * initializers run before each constructor body, so a constructor keeps the defaults for any field
 * it does not assign.
 */
package com.zallalia.bluecollar.data.entity;

import java.io.Serializable;

/**
 * 个人信息编辑Item
 */

public class EditInfoItemEntity implements Serializable {

    /**
     * 项目名称
     */
    private String title;
    /**
     * 展示信息
     */
    private String detail;
    /**
     * 提示信息
     */
    private String hint = "待完善";
    /**
     * 输入框限制最大长度 默认为-1
     */
    private int maxLength = -1;
    /**
     * JSON字符串
     */
    private String jsonStr;
    /**
     * 是否展示右箭头
     */
    private boolean showArrow = true;
    /**
     * 对应字典类型
     */
    private int dictType = -1;

    /**
     * Sets the dictionary type, while hint, maxLength and showArrow keep their defaults.
     */
    public EditInfoItemEntity(String title, String detail, int dictType, String jsonStr) {
        this.title = title;
        this.detail = detail;
        this.dictType = dictType;
        this.jsonStr = jsonStr;
    }

    public EditInfoItemEntity(String title, String detail, String jsonStr) {
        this.title = title;
        this.detail = detail;
        this.jsonStr = jsonStr;
    }

    public EditInfoItemEntity(String title, String detail, String jsonStr, int maxLength) {
        this.title = title;
        this.detail = detail;
        this.jsonStr = jsonStr;
        this.maxLength = maxLength;
    }

    /**
     * The only constructor that sets every field, including a custom hint.
     */
    public EditInfoItemEntity(String title, String detail, String hint, int maxLength, String jsonStr, boolean showArrow, int dictType) {
        this.title = title;
        this.detail = detail;
        this.hint = hint;
        this.maxLength = maxLength;
        this.jsonStr = jsonStr;
        this.showArrow = showArrow;
        this.dictType = dictType;
    }

    public EditInfoItemEntity(String title, String detail, String jsonStr, int maxLength, boolean showArrow) {
        this.title = title;
        this.detail = detail;
        this.jsonStr = jsonStr;
        this.maxLength = maxLength;
        this.showArrow = showArrow;
    }

    /**
     * Replaces the hint but keeps showArrow true and dictType at -1.
     */
    public EditInfoItemEntity(String title, String detail, String hint, String jsonStr, int maxLength) {
        this.title = title;
        this.detail = detail;
        this.jsonStr = jsonStr;
        this.hint = hint;
        this.maxLength = maxLength;
    }

    /**
     * Leaves jsonStr null and maxLength at -1.
     */
    public EditInfoItemEntity(String title, String detail, boolean showArrow) {
        this.title = title;
        this.detail = detail;
        this.showArrow = showArrow;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getHint() {
        return hint;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean getShowArrow() {
        return showArrow;
    }

    public int getDictType() {
        return dictType;
    }
}
