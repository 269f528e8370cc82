/*
 * A province name paired with a mutable clicked flag, which starts false.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 选择省份项
 */
public class PickProvinceEntity {
    private String provinceName;
    private boolean clicked;

    public PickProvinceEntity(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Returns this so the flag can be set while building, as in new
     * PickProvinceEntity(name).setClicked(true).
     */
    public PickProvinceEntity setClicked(boolean clicked) {
        this.clicked = clicked;
        return this;
    }
}
