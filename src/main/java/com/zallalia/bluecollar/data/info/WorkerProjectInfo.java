/*
 * Carries one worker's figures for one project: project id and name, worker name and account, and
 * the totals allAddWorks, allItems, allWorks and wagesTotal. Every field is a String, so numbers
 * arrive already formatted and any arithmetic must parse them first. Nothing here validates or
 * converts them, and unset fields are null.
 */
package com.zallalia.bluecollar.data.info;

public class WorkerProjectInfo {
    private String allAddWorks;
    private String allItems;
    private String allWorks;
    private String name;
    private String projId;
    private String projName;
    /**
     * Kept as text like the other totals, so a caller summing wages across projects must convert
     * it and handle null for a project where it was never set.
     */
    private String wagesTotal;
    private String workerAccount;

    public String getAllAddWorks() {
        return allAddWorks;
    }

    public void setAllAddWorks(String allAddWorks) {
        this.allAddWorks = allAddWorks;
    }

    public String getAllItems() {
        return allItems;
    }

    public void setAllItems(String allItems) {
        this.allItems = allItems;
    }

    public String getAllWorks() {
        return allWorks;
    }

    public void setAllWorks(String allWorks) {
        this.allWorks = allWorks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getWagesTotal() {
        return wagesTotal;
    }

    public void setWagesTotal(String wagesTotal) {
        this.wagesTotal = wagesTotal;
    }

    public String getWorkerAccount() {
        return workerAccount;
    }

    public void setWorkerAccount(String workerAccount) {
        this.workerAccount = workerAccount;
    }
}
