/*
 * Tracks the checked state of one reportable item by id, alongside a separate select-all flag. All
 * three values come in through the only constructor, since there is no no-argument one, and each
 * can be changed afterwards.
 */
package com.zallalia.bluecollar.data.info;

/***
 *  描    述: 申报Checkbox的bean
 */

public class ReportCheckboxInfo {
    // 是否全选
    private boolean isReportAll;
    // 是否选中
    private boolean isChecked;
    //数据id
    private String id;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public ReportCheckboxInfo(boolean isReportAll, boolean isChecked, String id) {
        this.isReportAll = isReportAll;
        this.isChecked = isChecked;
        this.id = id;
    }

    public boolean isReportAll() {
        return isReportAll;
    }

    public void setReportAll(boolean reportAll) {
        isReportAll = reportAll;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
