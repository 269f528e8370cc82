/*
 * Holds one project invitation: id, project and company names, creation time and an int isSure
 * flag, which alone has a setter so it can change after loading.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 项目邀请
 */
public class ProjectInviteInfo {
    private String id;
    private int isSure;
    private String projName;
    private String companyName;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getIsSure() {
        return isSure;
    }

    public void setIsSure(int isSure) {
        this.isSure = isSure;
    }

    public String getProjName() {
        return projName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
