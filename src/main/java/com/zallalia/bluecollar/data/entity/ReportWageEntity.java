/*
 * Pairs an int position with a report id string and a wage string.
 */
package com.zallalia.bluecollar.data.entity;

public class ReportWageEntity {
    /**
     * Defaults to 0 when setItemPosition is never called.
     */
    private int itemPosition;
    private String reportId;
    private String wage;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Both the getter and the setter map null to "", so callers never receive null, even from an
     * object whose setter was never called.
     */
    public String getReportId() {
        return reportId == null ? "" : reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId == null ? "" : reportId;
    }

    public String getWage() {
        return wage == null ? "" : wage;
    }

    public void setWage(String wage) {
        this.wage = wage == null ? "" : wage;
    }
}
