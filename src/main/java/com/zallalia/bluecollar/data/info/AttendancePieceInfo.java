/*
 * A read-only piecework attendance record of seven strings: id, item name, group id, user account,
 * creation time, user name and status. With no setters or constructor arguments, each field stays
 * null unless code that writes fields directly fills it.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 计件考勤记录
 */
public class AttendancePieceInfo {
    private String id;
    private String itemName;
    private String groupId;
    private String userAccount;
    private String createTime;
    private String userName;
    private String status;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }
}
