/*
 * Holds one pay slip row for reporting, with an id, worker name, report state, wage-card flag,
 * actual and payable amounts as text, and a list of report entries. The string getters and setters
 * turn null into an empty string, so names and amounts can be shown directly. The report list is
 * returned exactly as stored and may be null.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

public class ReportWageInfo {
    /**
     * 工资条id
     */
    private String id;
    /**
     * 工资条名字
     */
    private String workerName;
    /**
     * 是否申报
     */
    private int isReport;
    /**
     * 是否设置工资卡
     */
    private boolean isSetBank;
    /**
     * 实发金额
     */
    private String actualAmountValue;
    /**
     * 应发金额
     */
    private String payAbleAmountValue;

    private List<DataShareGroupChildListInfo.ReportsBean> reports;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = (id == null ? "" : id);
    }

    public String getWorkerName() {
        return workerName == null ? "" : workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = (workerName == null ? "" : workerName);
    }

    /**
     * Returns the int report state, 0 when never set, so callers compare it numerically rather
     * than as a boolean.
     */
    public int isReport() {
        return isReport;
    }

    public void setReport(int report) {
        isReport = report;
    }

    public boolean isSetBank() {
        return isSetBank;
    }

    public void setSetBank(boolean setBank) {
        isSetBank = setBank;
    }

    /**
     * Amounts stay as text exactly as received, and an unset amount reads as an empty string
     * rather than 0.
     */
    public String getActualAmountValue() {
        return actualAmountValue == null ? "" : actualAmountValue;
    }

    public void setActualAmountValue(String actualAmountValue) {
        this.actualAmountValue = (actualAmountValue == null ? "" : actualAmountValue);
    }

    public String getPayAbleAmountValue() {
        return payAbleAmountValue == null ? "" : payAbleAmountValue;
    }

    public void setPayAbleAmountValue(String payAbleAmountValue) {
        this.payAbleAmountValue = (payAbleAmountValue == null ? "" : payAbleAmountValue);
    }

    public List<DataShareGroupChildListInfo.ReportsBean> getReports() {
        return reports;
    }

    public void setReports(List<DataShareGroupChildListInfo.ReportsBean> reports) {
        this.reports = reports;
    }
}
