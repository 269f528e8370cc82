/*
 * An immutable home navigation entry of an image resource id, a title and an int event flag, all
 * set once in the constructor. The flag is passed through here without interpretation.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 首页导航项
 */
public class NavigatorEntity {
    private int imageId;
    private String title;
    private int eventFlag;

    public NavigatorEntity(int imageId, String title, int eventFlag) {
        this.imageId = imageId;
        this.title = title;
        this.eventFlag = eventFlag;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getEventFlag() {
        return eventFlag;
    }
}
