/*
 * Wraps a single int flag about whether the resume is complete; it reads 0 until set.
 */
package com.zallalia.bluecollar.data.info;

/***
 *  描    述:是否完善简历的信息
 */

public class ResumePerfectionInfo {
    private int isInfo;

    public int getIsInfo() {
        return isInfo;
    }

    public void setIsInfo(int isInfo) {
        this.isInfo = isInfo;
    }
}
