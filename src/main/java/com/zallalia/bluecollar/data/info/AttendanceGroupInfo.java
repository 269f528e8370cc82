/*
 * A read-only attendance group summary of a name, a type, a monitor name and the num and status
 * ints. The ints default to 0 when not populated.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 考勤班组信息
 */
public class AttendanceGroupInfo {
    private String groupName;
    private String groupType;
    private String monitorName;
    private int num;
    private int status;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }
}
