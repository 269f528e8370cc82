/*
 * Holds one saved favourite with read-only fields. time is a long that reads as 0 when unset, and
 * bizId is kept apart from the entry's own id.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 我的收藏
 */
public class CollectInfo {
    private String id;
    private String title;
    private String address;
    private long time;
    private String bizId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public long getTime() {
        return time;
    }

    public String getBizId() {
        return bizId;
    }
}
