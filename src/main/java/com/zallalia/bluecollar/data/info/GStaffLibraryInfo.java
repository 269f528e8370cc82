/*
 * Holds one entry of the staff library with read-only fields. Unlike the on-site staff entry, it
 * carries only the group name and no group id.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 人员库
 */
public class GStaffLibraryInfo {
    private String workerId;
    private String name;
    private String headerImg;
    private String mobile;
    private String address;
    private String workName;
    private String groupName;
    /**
     * The three int fields below are numeric codes with no bounds check, and each reads as 0 when
     * unset.
     */
    private int isCert;
    private int isCard;
    private int jobStatus;

    public String getWorkerId() {
        return workerId;
    }

    public String getName() {
        return name;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkName() {
        return workName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsCert() {
        return isCert;
    }

    public int getIsCard() {
        return isCard;
    }

    public int getJobStatus() {
        return jobStatus;
    }
}
