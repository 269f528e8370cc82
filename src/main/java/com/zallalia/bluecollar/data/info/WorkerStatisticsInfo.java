/*
 * Carries one worker's name, account and string totals together with a list of StatisticsInfo
 * entries; it has the same fields as WorkerProjectInfo except the project id and name. Setters
 * store values as given and getters return them as stored.
 */
package com.zallalia.bluecollar.data.info;

import java.util.ArrayList;
import java.util.List;

public class WorkerStatisticsInfo {
    /**
     * Starts as an empty ArrayList, so getStatisticsInfoList returns a non-null list until
     * setStatisticsInfoList is passed null; the getter hands out this same list, so adding to the
     * result changes this object.
     */
    private List<StatisticsInfo> statisticsInfoList = new ArrayList<>();
    private String allAddWorks;
    private String allItems;
    private String allWorks;
    private String name;
    private String wagesTotal;
    private String workerAccount;

    public List<StatisticsInfo> getStatisticsInfoList() {
        return statisticsInfoList;
    }

    public void setStatisticsInfoList(List<StatisticsInfo> statisticsInfoList) {
        this.statisticsInfoList = statisticsInfoList;
    }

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
