/*
 * Holds a single isUpdate value, typed as a String rather than a boolean.
 */
package com.zallalia.bluecollar.data.info;

public class GroupDetailInfo {

    private String isUpdate;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
