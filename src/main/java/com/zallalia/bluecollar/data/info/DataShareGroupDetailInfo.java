/*
 * Holds the detail of one group in data sharing as read-only values.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 数据共享：班组详情
 */
public class DataShareGroupDetailInfo {
    private String name;
    private String jobStatusName;
    private String monitorName;
    private String coopName;
    private String joinDate;
    private String leaveDate;
    /**
     * num is an int, so an unset count reads as 0.
     */
    private int num;
    private boolean isReportAll;
    /**
     * Reuses the report entry type from DataShareGroupListInfo, so these entries are
     * ReportUnitInfo subclasses rather than the ReportInfo subclasses used by the child list.
     */
    private List<DataShareGroupListInfo.ReportsBean> reports;

    public String getName() {
        return name;
    }

    public String getJobStatusName() {
        return jobStatusName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public String getCoopName() {
        return coopName;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public int getNum() {
        return num;
    }

    public boolean isIsReportAll() {
        return isReportAll;
    }

    public List<DataShareGroupListInfo.ReportsBean> getReports() {
        return reports;
    }
}
