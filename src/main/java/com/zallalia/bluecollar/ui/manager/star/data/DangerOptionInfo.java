/*
 * One selectable hazard option: a code paired with its display value. type is the only field with
 * a setter, so a caller can tag options with their category after they are built.
 */
package com.zallalia.bluecollar.ui.manager.star.data;

/**
 * 隐患选项：级别、类别、类型、项目、内容
 */
public class DangerOptionInfo {
    private String code;
    private String value;
    private int type;//1-级别 2-类别

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
