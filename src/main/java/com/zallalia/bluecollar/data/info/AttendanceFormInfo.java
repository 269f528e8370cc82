/*
 * A read-only report row of a user, a group, a clock date and the clock times for that date. The
 * list is returned as stored and is null when absent.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 考勤报表
 */
public class AttendanceFormInfo {
    private String userName;
    private String groupName;
    private String clockDate;
    private List<String> clockTimes;

    public String getUserName() {
        return userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getClockDate() {
        return clockDate;
    }

    public List<String> getClockTimes() {
        return clockTimes;
    }
}
