/*
 * Holds one project list item for managers. Because it is Serializable, it can pass through Java
 * serialization, for example as an Intent extra.
 */
package com.zallalia.bluecollar.data.info;

import java.io.Serializable;

/**
 * 管理：项目列表项
 */
public class ManagerProjectInfo implements Serializable {
    private String projName;
    private String groupId;
    /**
     * Both int codes read as 0 when unset.
     */
    private int userProjStatus;
    private int isRelationName;
    private String projId;
    private String job;

    public String getProjName() {
        return projName;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getUserProjStatus() {
        return userProjStatus;
    }

    public int getIsRelationName() {
        return isRelationName;
    }

    public String getProjId() {
        return projId;
    }

    public String getJob() {
        return job;
    }
}
