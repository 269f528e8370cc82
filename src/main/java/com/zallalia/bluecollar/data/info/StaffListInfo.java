/*
 * One selectable staff entry: account, name, avatar, mobile, work name, worker type and group id
 * and name, all read-only, plus a canDelete flag that alone has a setter.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 选择人员列表项
 */
public class StaffListInfo {
    private String userAccount;
    private String name;
    private String headerImg;
    private String mobile;
    private String workName;
    private String workerType;
    private String groupId;
    private String groupName;
    /**
     * False by default until setCanDelete is called or a value is supplied; it can be changed per
     * entry after loading.
     */
    private boolean canDelete;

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

    public String getWorkName() {
        return workName;
    }

    public String getWorkerType() {
        return workerType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
