/*
 * Adds a mutable check flag to DictInfo so a work type can be ticked.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 可勾选的工种
 */
public class WorkTypesInfo extends DictInfo {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
