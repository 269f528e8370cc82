/*
 * An immutable pair of an image resource id and the class to launch for one navigation entry, both
 * fixed at construction.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 劳务市场导航项
 */
public class LabourNavigatorEntity {
    private int imageId;
    private Class<?> intentClass;

    public LabourNavigatorEntity(int imageId, Class<?> intentClass) {
        this.imageId = imageId;
        this.intentClass = intentClass;
    }

    public int getImageId() {
        return imageId;
    }

    public Class<?> getIntentClass() {
        return intentClass;
    }
}
