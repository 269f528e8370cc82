/*
 * Holds one abnormal-staff entry that ties a worker to a project and a group, with read-only
 * fields.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 异常人员
 */
public class GAbnormalStaffLibraryInfo {
    /**
     * workerId and linkId are separate keys, and the class does not tie one to the other.
     */
    private String workerId;
    private String linkId;
    private String name;
    private String headerImg;
    private String mobile;
    private String projId;
    private String projName;
    private String groupId;
    private String groupName;
    /**
     * The four int codes below read as 0 when unset, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    private int isCert;
    private int isCard;
    private int isSure;
    /**
     * time is a long and likewise reads as 0 when unset.
     */
    private long time;

    public String getWorkerId() {
        return workerId;
    }

    public String getLinkId() {
        return linkId;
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

    public String getProjId() {
        return projId;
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

    public int getStatus() {
        return status;
    }

    public int getIsCert() {
        return isCert;
    }

    public int getIsCard() {
        return isCard;
    }

    public int getIsSure() {
        return isSure;
    }

    public long getTime() {
        return time;
    }
}
