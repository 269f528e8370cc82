/*
 * Pairs a list of AttendancePeopleInfo with a list of AttendanceWorkInfo. The setters store the
 * given list references as they are and the getters return them, so either list is null until set.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

public class AttendanceGroupWorkerInfo {

    private List<AttendancePeopleInfo> userList;
    private List<AttendanceWorkInfo> writeWorkList;

    public List<AttendancePeopleInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<AttendancePeopleInfo> userList) {
        this.userList = userList;
    }

    public List<AttendanceWorkInfo> getWriteWorkList() {
        return writeWorkList;
    }

    public void setWriteWorkList(List<AttendanceWorkInfo> writeWorkList) {
        this.writeWorkList = writeWorkList;
    }

}
