/*
 * Pairs a display name with a checked state for one option in a multi-select list; the state is
 * false until setIsReport is called.
 */
package com.zallalia.bluecollar.data.info;

/***
 *  描    述: 申报单位类型（多选框）
 */

public class ReportInfo {

    //名称
    private String reprotName;
    //选中情况
    private boolean isReport;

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

}
