/*
 * Represents one selectable reporting unit with a display name, a checked state and an
 * organization id. The state starts false and the id stays null until set, and nothing here ties
 * the name to the id.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 描述：申报单位类型（多选框）
 */

public class ReportUnitInfo {
    //名称
    private String reprotName;
    //选中情况
    private boolean isReport;

    private  String orgId;

    public void  setIsReport(boolean isReport){
        this.isReport = isReport;
    }

    public boolean getIsReport(){
        return isReport;
    }

    public void setReprotName(String reprotName){
        this.reprotName = reprotName;
    }

    public String getReprotName(){
        return reprotName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
