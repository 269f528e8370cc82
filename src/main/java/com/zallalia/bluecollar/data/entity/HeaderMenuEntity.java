/*
 * An immutable pair of a drawable resource id and a label for one header popup menu entry, both
 * fixed at construction.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 标题栏弹出菜单项
 */
public class HeaderMenuEntity {
    private int imageResourceId;
    private String menuName;

    public HeaderMenuEntity(int imageResourceId, String menuName) {
        this.imageResourceId = imageResourceId;
        this.menuName = menuName;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getMenuName() {
        return menuName;
    }
}
