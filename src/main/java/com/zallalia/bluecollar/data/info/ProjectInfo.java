/*
 * Read-only pair of a project id and its name, with getters only.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 项目
 */
public class ProjectInfo {
    private String id;
    private String projName;

    public String getId() {
        return id;
    }

    public String getProjName() {
        return projName;
    }
}
