/*
 * Holds the current project's figures for the manager home page, with read-only fields.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 管理首页：当前项目
 */
public class ManagerHomeProjectInfo {
    private String projId;
    private String projName;
    /**
     * Every figure from here down is a String, not a number, so callers must parse it before any
     * arithmetic and must handle null.
     */
    private String present;
    private String work;
    private String registered;
    private String groups;
    private String onDuty;
    private String noCerNum;
    private String attendance;

    public String getProjId() {
        return projId;
    }

    public String getProjName() {
        return projName;
    }

    public String getPresent() {
        return present;
    }

    public String getWork() {
        return work;
    }

    public String getRegistered() {
        return registered;
    }

    public String getGroups() {
        return groups;
    }

    public String getOnDuty() {
        return onDuty;
    }

    public String getNoCerNum() {
        return noCerNum;
    }

    public String getAttendance() {
        return attendance;
    }
}
