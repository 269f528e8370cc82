package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * Wraps one list of AttendanceDotInfo, which is null until set.
 */
public class AttendancePointListInfo {
    private List<AttendanceDotInfo> list;

    public List<AttendanceDotInfo> getList() {
        return list;
    }

    public void setList(List<AttendanceDotInfo> list) {
        this.list = list;
    }
}
