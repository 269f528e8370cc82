/*
 * Read-only hazard report item. Every string getter except getId turns a null field into an empty
 * string, so callers can set text without null checks.
 */
package com.zallalia.bluecollar.ui.manager.star.data;

/**
 * 隐患上报列表项
 */
public class DangerInfo {
    private String id;
    private String content;//隐患内容
    private String reportName;//上报人
    private String reportTime;//上报时间
    private String actionName;//所属活动
    private int verifyStatus;//状态：1-待审核 2-非隐患 3-隐患

    /**
     * Unlike the other getters, this one can return null.
     */
    public String getId() {
        return id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getReportName() {
        return reportName == null ? "" : reportName;
    }

    public String getReportTime() {
        return reportTime == null ? "" : reportTime;
    }

    public String getActionName() {
        return actionName == null ? "" : actionName;
    }

    /**
     * Returns the raw code; it is 0 if the field was never filled.
     */
    public int getVerifyStatus() {
        return verifyStatus;
    }
}
