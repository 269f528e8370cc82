/*
 * Plain holder for two attendance counts, isAttenceNum and noAttenceNum, both int fields that read
 * zero until set.
 */
package com.zallalia.bluecollar.data.info;

public class AttendanceFormProgressInfo {

    private int isAttenceNum;
    private int noAttenceNum;

    public int getIsAttenceNum() {
        return isAttenceNum;
    }

    public void setIsAttenceNum(int isAttenceNum) {
        this.isAttenceNum = isAttenceNum;
    }

    public int getNoAttenceNum() {
        return noAttenceNum;
    }

    public void setNoAttenceNum(int noAttenceNum) {
        this.noAttenceNum = noAttenceNum;
    }
}
