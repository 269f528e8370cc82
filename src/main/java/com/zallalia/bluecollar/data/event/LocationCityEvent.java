/*
 * A mutable event carrying one int flag, which is 0 until set.
 */
package com.zallalia.bluecollar.data.event;

/**
 * 定位城市事件：flag 为 1 表示定位成功
 */
public class LocationCityEvent {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
