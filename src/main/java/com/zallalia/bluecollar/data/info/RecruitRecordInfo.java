/*
 * Read-only recruitment record: id, title and a time held as a long rather than text.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 招工记录
 */
public class RecruitRecordInfo {
    private String id;
    private String title;
    private long time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
