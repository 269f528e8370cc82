/*
 * Read-only project id and name pair for picking a project from a list.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 项目（选择项目用）
 */
public class ProjectListInfo {
    private String projId;
    private String projName;

    public String getProjId() {
        return projId;
    }

    public String getProjName() {
        return projName;
    }
}
