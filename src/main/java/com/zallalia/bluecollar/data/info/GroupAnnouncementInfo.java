/*
 * Holds one group announcement's content and creation time, with the time kept as a String.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 群公告
 */
public class GroupAnnouncementInfo {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
