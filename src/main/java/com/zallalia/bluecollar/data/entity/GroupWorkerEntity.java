/*
 * One worker in a group as shown in a list: picture, name, account, phone, group, work name, work
 * type, and whether a delete button is shown. Every setter returns the entity, so an item can be
 * filled in a single chain. Strings that are never set stay null.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 班组工人
 */

public class GroupWorkerEntity {

    private String headerImg;
    private String name;
    private String userAccount;
    private String mobile;
    /**
     * 班组id
     */
    private String groupId;
    /**
     * 工种
     */
    private String workName;
    /**
     * 班组
     */
    private String groupName;
    /**
     * 工种类型
     */
    private String workType;
    /**
     * 显示删除按钮
     */
    private boolean canDeleted = false;

    public String getHeaderImg() {
        return headerImg;
    }

    public GroupWorkerEntity setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
        return this;
    }

    public String getName() {
        return name;
    }

    public GroupWorkerEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public GroupWorkerEntity setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public GroupWorkerEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public GroupWorkerEntity setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getWorkName() {
        return workName;
    }

    public GroupWorkerEntity setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public GroupWorkerEntity setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getWorkType() {
        return workType;
    }

    /**
     * The work type is held as text, separate from the display text in workName, and this class
     * does no conversion.
     */
    public GroupWorkerEntity setWorkType(String workType) {
        this.workType = workType;
        return this;
    }

    /**
     * Defaults to false, so the delete button shows only after setCanDeleted(true).
     */
    public boolean isCanDeleted() {
        return canDeleted;
    }

    public GroupWorkerEntity setCanDeleted(boolean canDeleted) {
        this.canDeleted = canDeleted;
        return this;
    }
}
