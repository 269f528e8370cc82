/*
 * A read-only menu entry holding a title, an icon resource ID, an optional activity class to open
 * and an optional number text.
 */
package com.zallalia.bluecollar.data.entity;

import android.app.Activity;

/**
 * 通用项目列表Item
 */

public class BaseItemEntity {

    private String title;
    private String number;
    private int resID;
    /**
     * Null means the entry has no activity to open.
     */
    private Class<? extends Activity> clazz;

    /**
     * Leaves number null.
     */
    public BaseItemEntity(String title, int resID, Class<? extends Activity> clazz) {
        this.title = title;
        this.resID = resID;
        this.clazz = clazz;
    }

    public BaseItemEntity(String title, int resID, Class<? extends Activity> clazz, String number) {
        this.title = title;
        this.number = number;
        this.resID = resID;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public int getResID() {
        return resID;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }

}
