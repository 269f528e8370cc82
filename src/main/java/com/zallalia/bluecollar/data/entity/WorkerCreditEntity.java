/*
 * Holds one record of content, title and time text; group, project and account ids; and two int
 * codes, mold and type. Every setter returns this for chaining, and nothing is validated or
 * derived.
 */
package com.zallalia.bluecollar.data.entity;

public class WorkerCreditEntity {
    private String content;

    private String groupId;
    /**
     * mold and type are plain ints with no range check. If they are never set, both read as 0, so
     * an unset code cannot be told apart from an explicit 0.
     */
    private int mold;
    private String projId;
    /**
     * time is an unparsed string, kept exactly as supplied.
     */
    private String time;

    private String title;
    private int type;

    private String userAccount;

    public String getContent() {
        return content;
    }

    public WorkerCreditEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public WorkerCreditEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getMold() {
        return mold;
    }

    public WorkerCreditEntity setMold(int mold) {
        this.mold = mold;
        return this;
    }

    public String getProjId() {
        return projId;
    }

    public WorkerCreditEntity setProjId(String projId) {
        this.projId = projId;
        return this;
    }

    public String getTime() {
        return time;
    }

    public WorkerCreditEntity setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WorkerCreditEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getType() {
        return type;
    }

    public WorkerCreditEntity setType(int type) {
        this.type = type;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public WorkerCreditEntity setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }
}
