/*
 * Holds one worker in a group, with a project id, a status name, and join and leave dates, all
 * read-only.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 班组工人
 */
public class GroupWorkerInfo {
    private String id;
    private String projId;
    private String name;
    private String statusName;
    private String joinDate;
    private String leaveDate;
    /**
     * isCert is an int code rather than a boolean and reads as 0 when unset.
     */
    private int isCert;

    public String getId() {
        return id;
    }

    public String getProjId() {
        return projId;
    }

    public String getName() {
        return name;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public int getIsCert() {
        return isCert;
    }
}
