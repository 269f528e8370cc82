/*
 * Holds one message's id, title, content and creation time, with the time kept as an unparsed
 * String.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 消息
 */
public class MessageInfo {
    private String id;
    private String title;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
