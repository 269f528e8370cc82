/*
 * Holds one data-sharing list entry and its report entries as read-only fields.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 数据共享列表项
 */
public class DataListItemInfo {
    private String id;
    private String name;
    private String typeName;
    /**
     * isReportAll is kept separately from the per-entry flags in reports, and the class does not
     * keep the two in step.
     */
    private boolean isReportAll;
    private List<ReportInfo> reports;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean getIsReportAll() {
        return isReportAll;
    }

    public List<ReportInfo> getReports() {
        return reports;
    }
}
