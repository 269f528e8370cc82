/*
 * Holds one row under a group in data sharing. The same fields cover person, attendance and wage
 * rows, and any field that is not filled stays null or false. Only check and reports can be
 * changed after loading.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 数据共享：班组下的人员、考勤、工资列表项
 */
public class DataShareGroupChildListInfo {
    private String id;
    /**
     * check has a setter, so callers can toggle it after the row is loaded without touching the
     * other values.
     */
    private boolean check;
    private boolean isReportAll;
    private String name;
    private String jobStatusName;
    private String joinDate;
    private String leaveDate;
    private String attendanceDate;
    private String attendanceTypeName;
    private String month;
    private String wages;
    private List<ReportsBean> reports;

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isIsReportAll() {
        return isReportAll;
    }

    public List<ReportsBean> getReports() {
        return reports;
    }

    /**
     * Replaces the whole list reference, so anyone still holding the old list does not see the
     * change.
     */
    public void setReports(List<ReportsBean> reports) {
        this.reports = reports;
    }

    public String getName() {
        return name;
    }

    public String getJobStatusName() {
        return jobStatusName;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceTypeName() {
        return attendanceTypeName;
    }

    public String getMonth() {
        return month;
    }

    public String getWages() {
        return wages;
    }

    /**
     * Subclass of ReportInfo that adds isIsReport, another accessor for the same flag that
     * getIsReport returns.
     */
    public static class ReportsBean extends ReportInfo {
        public boolean isIsReport() {
            return getIsReport();
        }
    }
}
