/*
 * Read-only title and content pair describing the reporting process.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 上报流程说明
 */
public class ReportProcessInfo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
