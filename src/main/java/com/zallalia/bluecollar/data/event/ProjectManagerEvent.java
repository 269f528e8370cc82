/*
 * Event whose integer flag is named flag, not eventFlag; its setter returns this.
 */
package com.zallalia.bluecollar.data.event;

public class ProjectManagerEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public ProjectManagerEvent setFlag(int flag) {
        this.flag = flag;
        return this;
    }
}
