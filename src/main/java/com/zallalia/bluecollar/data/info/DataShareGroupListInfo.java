/*
 * Holds one group in the data-sharing list with its id, project id, name and report entries, all
 * read-only.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 数据共享：班组列表
 */
public class DataShareGroupListInfo {
    private String id;
    private String projId;
    private List<ReportsBean> reports;
    private String name;

    public String getId() {
        return id;
    }

    public String getProjId() {
        return projId;
    }

    public List<ReportsBean> getReports() {
        return reports;
    }

    public String getName() {
        return name;
    }

    /**
     * Extends ReportUnitInfo and adds isIsReport as another name for getIsReport.
     * DataShareGroupDetailInfo reuses this type for its own reports.
     */
    public static class ReportsBean extends ReportUnitInfo {
        public boolean isIsReport() {
            return getIsReport();
        }
    }
}
