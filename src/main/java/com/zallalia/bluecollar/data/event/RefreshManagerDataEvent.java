/*
 * An immutable event of a refresh switch and an int type, both fixed at construction and passed
 * through without interpretation.
 */
package com.zallalia.bluecollar.data.event;

/**
 * 刷新管理页数据事件
 */
public class RefreshManagerDataEvent {
    private boolean refresh;
    private int type;

    public RefreshManagerDataEvent(boolean refresh, int type) {
        this.refresh = refresh;
        this.type = type;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getType() {
        return type;
    }
}
