/*
 * Describes one selectable role option with a name, description, icon resource id, type, value and
 * an int checked state. Every setter returns the instance, so an option can be built in one
 * chained expression. Nothing is validated, and unset ints stay 0.
 */
package com.zallalia.bluecollar.data.info;

public class RoleTypeInfo {

    //职称名称
    private String name;
    //描述
    private String desc;
    //图标
    private int resourcceId;
    //类型
    private int type;
    //职称
    private int value;
    //是否选择
    private int checked;

    public String getName() {
        return name;
    }

    public RoleTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public RoleTypeInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * Holds an int resource id for the icon; it is 0 when unset, which is not a valid Android
     * resource id.
     */
    public int getResourcceId() {
        return resourcceId;
    }

    public RoleTypeInfo setResourcceId(int resourcceId) {
        this.resourcceId = resourcceId;
        return this;
    }

    public int getType() {
        return type;
    }

    public RoleTypeInfo setType(int type) {
        this.type = type;
        return this;
    }

    public int getValue() {
        return value;
    }

    public RoleTypeInfo setValue(int value) {
        this.value = value;
        return this;
    }

    public int getChecked() {
        return checked;
    }

    public RoleTypeInfo setChecked(int checked) {
        this.checked = checked;
        return this;
    }
}
