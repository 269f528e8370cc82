/*
 * Describes one lending record: groupId alongside the lending group and project ids, a reason,
 * start and end dates, a personal account and a lend id. Each setter returns this, so a record can
 * be filled in one chained expression. Every field is a string, and nothing is validated.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 劳务人员借用 Entity
 */
public class WorkerLendEntity {
    /**
     * There is only the implicit no-argument constructor, so a new instance starts with every
     * field null until its setter is called.
     */
    private String groupId;
    /**
     * The dates are strings with no format or ordering check, so an end date earlier than
     * lendStartDate is accepted.
     */
    private String lendEndDate;

    private String lendGroupId;
    private String lendProjId;
    private String lendReason;
    private String lendStartDate;

    private String personalAccount;
    private String lendId;

    public String getGroupId() {
        return groupId;
    }

    public WorkerLendEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getLendEndDate() {
        return lendEndDate;
    }

    public WorkerLendEntity setLendEndDate(String lendEndDate) {
        this.lendEndDate = lendEndDate;
        return this;
    }

    public String getLendGroupId() {
        return lendGroupId;
    }

    public WorkerLendEntity setLendGroupId(String lendGroupId) {
        this.lendGroupId = lendGroupId;
        return this;
    }

    public String getLendProjId() {
        return lendProjId;
    }

    public WorkerLendEntity setLendProjId(String lendProjId) {
        this.lendProjId = lendProjId;
        return this;
    }

    public String getLendReason() {
        return lendReason;
    }

    public WorkerLendEntity setLendReason(String lendReason) {
        this.lendReason = lendReason;
        return this;
    }

    public String getLendStartDate() {
        return lendStartDate;
    }

    public WorkerLendEntity setLendStartDate(String lendStartDate) {
        this.lendStartDate = lendStartDate;
        return this;
    }

    public String getPersonalAccount() {
        return personalAccount;
    }

    public WorkerLendEntity setPersonalAccount(String personalAccount) {
        this.personalAccount = personalAccount;
        return this;
    }

    public String getLendId() {
        return lendId;
    }

    public WorkerLendEntity setLendId(String lendId) {
        this.lendId = lendId;
        return this;
    }
}
