/*
 * Describes one settings row: a title, detail text, an optional Activity class and two display
 * flags, all fixed at construction and read through getters.
 */
package com.zallalia.bluecollar.data.entity;

import android.app.Activity;

public class SettingItemEntity {

    private String title;
    private String detail;
    /**
     * Stays null unless a constructor that takes a Class is used.
     */
    private Class<? extends Activity> clazz = null;
    /**
     * Defaults to true; only the first and fourth constructors can set it to false.
     */
    private boolean showArrow = true;
    private boolean showMargin;

    public SettingItemEntity(String title, String detail, boolean showArrow) {
        this.title = title;
        this.detail = detail;
        this.showArrow = showArrow;
    }


    public SettingItemEntity(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public SettingItemEntity(String title, String detail, Class<? extends Activity> clazz) {
        this.title = title;
        this.detail = detail;
        this.clazz = clazz;
    }

    public SettingItemEntity(String title, String detail, Class<? extends Activity> clazz, boolean showArrow) {
        this.title = title;
        this.detail = detail;
        this.clazz = clazz;
        this.showArrow = showArrow;
    }

    /**
     * In this constructor the boolean comes before the Class and sets showMargin. In the
     * constructor where the boolean comes after the Class, it sets showArrow, so swapping the
     * argument order changes which flag is set. This is the only constructor that sets showMargin;
     * with every other constructor it stays false.
     */
    public SettingItemEntity(String title, String detail, boolean showMargin, Class<? extends Activity> clazz) {
        this.title = title;
        this.detail = detail;
        this.showMargin = showMargin;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }

    public boolean getShowArrow() {
        return showArrow;
    }

    public boolean isShowMargin() {
        return showMargin;
    }
}
