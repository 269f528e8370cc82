/*
 * Describes a group leader by account, name, picture, worker id and a record id, all stored as
 * strings with getters and setters.
 */
package com.zallalia.bluecollar.data.info;

public class GroupLeaderInfo {

    private String groupLeaderAccount;
    private String groupLeaderName;
    private String id;
    private String groupLeaderPicture;
    private String groupLeaderWorkerId;

    public String getGroupLeaderAccount() {
        return groupLeaderAccount;
    }

    public void setGroupLeaderAccount(String groupLeaderAccount) {
        this.groupLeaderAccount = groupLeaderAccount;
    }

    public String getGroupLeaderName() {
        return groupLeaderName;
    }

    public void setGroupLeaderName(String groupLeaderName) {
        this.groupLeaderName = groupLeaderName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupLeaderPicture() {
        return groupLeaderPicture;
    }

    public void setGroupLeaderPicture(String groupLeaderPicture) {
        this.groupLeaderPicture = groupLeaderPicture;
    }

    public String getGroupLeaderWorkerId() {
        return groupLeaderWorkerId;
    }

    /**
     * Unlike the other setters this one returns this, so a call such as new
     * GroupLeaderInfo().setGroupLeaderWorkerId(w).setId(i) works; a chain ends at the first setter
     * that returns void.
     */
    public GroupLeaderInfo setGroupLeaderWorkerId(String groupLeaderWorkerId) {
        this.groupLeaderWorkerId = groupLeaderWorkerId;
        return this;
    }
}
