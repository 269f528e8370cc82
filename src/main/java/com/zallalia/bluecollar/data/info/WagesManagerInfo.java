/*
 * Read-only payroll management entry for a group: status, project name, group id and name, monitor
 * name, wage month and total wages, all strings.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 工资管理
 */
public class WagesManagerInfo {
    private String status;
    private String projName;
    private String groupId;
    private String groupName;
    private String monitorName;
    /**
     * Month kept as text; no format is checked here.
     */
    private String wagesMonth;
    private String totalWages;

    public String getStatus() {
        return status;
    }

    public String getProjName() {
        return projName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public String getWagesMonth() {
        return wagesMonth;
    }

    public String getTotalWages() {
        return totalWages;
    }
}
