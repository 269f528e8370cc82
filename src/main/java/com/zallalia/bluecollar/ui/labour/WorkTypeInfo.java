/*
 * Work type record that adds a parent work type id to the fields it inherits.
 */
package com.zallalia.bluecollar.ui.labour;

import com.zallalia.bluecollar.data.info.WorkTypesInfo;

/**
 * 工种（带上级工种id）
 */
public class WorkTypeInfo extends WorkTypesInfo {
    /**
     * Parent id; it stays null until set.
     */
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
