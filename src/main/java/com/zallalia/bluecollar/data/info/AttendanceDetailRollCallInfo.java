/*
 * A read-only roll-call record of string ids and overtime length, plus four paired slots, index1
 * to index4 with mode1 to mode4. With no setters, the ints default to 0 and the strings to null.
 * The slots are separate fields, so a fifth slot needs new fields and getters.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 考勤详情：点工打卡记录
 */
public class AttendanceDetailRollCallInfo {
    private String writeWorkId;
    private String workNumber;
    private String overtimeLength;
    private String index1;
    private String index2;
    private String index3;
    private String index4;
    private int mode1;
    private int mode2;
    private int mode3;
    private int mode4;

    public String getWriteWorkId() {
        return writeWorkId;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public String getOvertimeLength() {
        return overtimeLength;
    }

    public String getIndex1() {
        return index1;
    }

    public String getIndex2() {
        return index2;
    }

    public String getIndex3() {
        return index3;
    }

    public String getIndex4() {
        return index4;
    }

    public int getMode1() {
        return mode1;
    }

    public int getMode2() {
        return mode2;
    }

    public int getMode3() {
        return mode3;
    }

    public int getMode4() {
        return mode4;
    }
}
