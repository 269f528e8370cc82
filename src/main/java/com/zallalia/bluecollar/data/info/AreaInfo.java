/*
 * A mutable area node with areaid, name, pinyin and firstStr, whose child areas sit in list, so
 * areas nest as a tree. The list is stored and returned as the same reference and is null until
 * set.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 省市区
 */
public class AreaInfo {
    private String areaid;
    private String name;
    private String pinyin;
    private String firstStr;
    private List<AreaInfo> list;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstStr() {
        return firstStr;
    }

    public void setFirstStr(String firstStr) {
        this.firstStr = firstStr;
    }

    public List<AreaInfo> getList() {
        return list;
    }

    public void setList(List<AreaInfo> list) {
        this.list = list;
    }
}
