/*
 * Holds one delivery record with its title, name and linked recruitment id. time is a long that
 * reads as 0 when unset.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 投递记录
 */
public class DeliverRecordInfo {
    private String title;
    private long time;
    private String recruitId;
    private String name;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getRecruitId() {
        return recruitId;
    }
}
