/*
 * Holds one worker's attendance record in a group as read-only values. Every field is a String
 * with a getter and no setter, so the class never converts or checks them, and any field that is
 * not filled stays null.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 点工考勤记录
 */
public class AttendanceWorkInfo {
    private String userName;
    private String userAccount;
    private String groupId;
    private String groupName;
    private String groupTypeName;
    private String monitorName;
    private String yearMonth;
    /**
     * The three totals and the two lengths below are kept as text, so callers that need arithmetic
     * must parse them first and handle null or non-numeric values.
     */
    private String totalWorkNumber;
    private String totalOvertimeLength;
    private String totalNumber;
    private String writeWorkId;
    private String workTimeLength;
    private String overtimeLength;

    public String getUserName() {
        return userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public String getTotalWorkNumber() {
        return totalWorkNumber;
    }

    public String getTotalOvertimeLength() {
        return totalOvertimeLength;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getWriteWorkId() {
        return writeWorkId;
    }

    public String getWorkTimeLength() {
        return workTimeLength;
    }

    public String getOvertimeLength() {
        return overtimeLength;
    }
}
