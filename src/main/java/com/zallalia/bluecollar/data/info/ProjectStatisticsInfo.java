/*
 * Holds cost totals for one project as strings (name, worker count, work length, extra work
 * length, total wages), plus a replaceable list of StatisticsInfo rows.
 */
package com.zallalia.bluecollar.data.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目成本统计
 */
public class ProjectStatisticsInfo {
    private String projName;
    private String workerNum;
    private String workLength;
    private String addWorkLength;
    private String wagesTotal;
    /**
     * Starts as an empty ArrayList so the getter is non-null by default; setStatisticsInfoList can
     * replace it, including with null.
     */
    private List<StatisticsInfo> statisticsInfoList = new ArrayList<>();

    public String getProjName() {
        return projName;
    }

    public String getWorkerNum() {
        return workerNum;
    }

    public String getWorkLength() {
        return workLength;
    }

    public String getAddWorkLength() {
        return addWorkLength;
    }

    public String getWagesTotal() {
        return wagesTotal;
    }

    public List<StatisticsInfo> getStatisticsInfoList() {
        return statisticsInfoList;
    }

    public void setStatisticsInfoList(List<StatisticsInfo> statisticsInfoList) {
        this.statisticsInfoList = statisticsInfoList;
    }
}
