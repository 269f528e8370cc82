/*
 * Holds the filter values for the worker library list. The filters use Integer rather than int, so
 * a filter that is never set stays null, which is distinct from 0. Setters return the entity for
 * chaining, except setStatus.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 工人库筛选参数
 */

public class GStaffLibraryEntity {

    /**
     * 项目ID
     */
    private String projectID;
    /**
     * 是否认证
     */
    private Integer isCert;
    /**
     * 求职状态
     */
    private Integer jobStatus;
    /**
     * 工种类型
     */
    private Integer worType;
    /**
     * 状态
     */
    private Integer status;

    public Integer getIsCert() {
        return isCert;
    }

    public GStaffLibraryEntity setIsCert(Integer isCert) {
        this.isCert = isCert;
        return this;
    }

    public Integer getJobStatus() {
        return jobStatus;
    }

    public GStaffLibraryEntity setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
        return this;
    }

    public Integer getWorType() {
        return worType;
    }

    public GStaffLibraryEntity setWorType(Integer worType) {
        this.worType = worType;
        return this;
    }

    public String getProjectID() {
        return projectID;
    }

    public GStaffLibraryEntity setProjectID(String projectID) {
        this.projectID = projectID;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain and must be called as its own
     * statement.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }
}
