/*
 * Holds one on-site staff entry with read-only fields. It ties a worker and an account to a
 * project and a group, keeping both groupId and groupName.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 在场人员
 */
public class GSceneStaffInfo {
    /**
     * workerId and userAccount are two separate identifiers kept side by side.
     */
    private String workerId;
    private String userAccount;
    private String name;
    private String headerImg;
    private String mobile;
    private String address;
    private String workName;
    private String position;
    private String projName;
    private String groupId;
    private String groupName;
    /**
     * isCert and isCard are int codes, not booleans, and each reads as 0 when unset.
     */
    private int isCert;
    private int isCard;

    public String getWorkerId() {
        return workerId;
    }

    public String getUserAccount() {
        return userAccount;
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

    public String getPosition() {
        return position;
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

    public int getIsCert() {
        return isCert;
    }

    public int getIsCard() {
        return isCard;
    }
}
