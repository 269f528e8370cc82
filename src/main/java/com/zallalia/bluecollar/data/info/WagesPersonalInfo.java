/*
 * Holds one worker's monthly pay slip for a group on a project, splitting pay into timed and
 * piece-rate parts with their standards and totals, plus the real amount paid. Every value,
 * amounts and counts included, is kept as a string exactly as received, so any arithmetic means
 * parsing first. Setters return void and store values as given, so unset fields read as null.
 */
package com.zallalia.bluecollar.data.info;

public class WagesPersonalInfo {

    /**
     * groupId 班组id
     */
    private String groupId;

    /**
     * groupTypeName 工种名称
     */
    private String groupTypeName;

    /**
     * otWagesStandard 加班工资标准
     */
    private String otWagesStandard;

    /**
     * projId 项目Id
     */
    private String projId;

    /**
     * realWages 实发金额
     */
    private String realWages;

    /**
     * totalOvertime 加班总共时间
     */
    private String totalOvertime;

    /**
     * totalWorkNum 计价总共天数
     */
    private String totalWorkNum;

    /**
     * totalWorkTime 计时总共时长
     */
    private String totalWorkTime;

    /**
     * wagesMonth 工资条月份
     */
    private String wagesMonth;

    /**
     * wkWagesStandard 计时工资标准
     */
    private String wkWagesStandard;

    /**
     * wrItemNum 任务数量
     */
    private String wrItemNum;

    /**
     * wrItemWages 计价工资
     */
    private String wrItemWages;

    /**
     * wrStandard 计价标准
     */
    private String wrStandard;

    /**
     * wrTimeWages 计时工资
     */
    private String wrTimeWages;

    /**
     * The slip id's field is declared after these accessors rather than with the other fields,
     * which Java allows and which changes nothing about how it behaves.
     */
    public String getWagesId() {
        return wagesId;
    }

    public void setWagesId(String wagesId) {
        this.wagesId = wagesId;

    }

    /**
     * Stays null until setWagesId is called, and is kept separate from groupId and projId.
     */
    private String wagesId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }

    public String getOtWagesStandard() {
        return otWagesStandard;
    }

    public void setOtWagesStandard(String otWagesStandard) {
        this.otWagesStandard = otWagesStandard;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    /**
     * Stored as given and not derived from wrTimeWages or wrItemWages in this class.
     */
    public String getRealWages() {
        return realWages;
    }

    public void setRealWages(String realWages) {
        this.realWages = realWages;
    }

    public String getTotalOvertime() {
        return totalOvertime;
    }

    public void setTotalOvertime(String totalOvertime) {
        this.totalOvertime = totalOvertime;
    }

    public String getTotalWorkNum() {
        return totalWorkNum;
    }

    public void setTotalWorkNum(String totalWorkNum) {
        this.totalWorkNum = totalWorkNum;
    }

    /**
     * Total timed hours and overtime are separate strings, read alongside wkWagesStandard and
     * otWagesStandard respectively.
     */
    public String getTotalWorkTime() {
        return totalWorkTime;
    }

    public void setTotalWorkTime(String totalWorkTime) {
        this.totalWorkTime = totalWorkTime;
    }

    /**
     * The month is stored as text in whatever form it arrived, and no date parsing happens here.
     */
    public String getWagesMonth() {
        return wagesMonth;
    }

    public void setWagesMonth(String wagesMonth) {
        this.wagesMonth = wagesMonth;
    }

    public String getWkWagesStandard() {
        return wkWagesStandard;
    }

    public void setWkWagesStandard(String wkWagesStandard) {
        this.wkWagesStandard = wkWagesStandard;
    }

    /**
     * Piece-rate count, rate and wages are three separate strings, and this class does no
     * multiplication between them.
     */
    public String getWrItemNum() {
        return wrItemNum;
    }

    public void setWrItemNum(String wrItemNum) {
        this.wrItemNum = wrItemNum;
    }

    public String getWrItemWages() {
        return wrItemWages;
    }

    public void setWrItemWages(String wrItemWages) {
        this.wrItemWages = wrItemWages;
    }

    public String getWrStandard() {
        return wrStandard;
    }

    public void setWrStandard(String wrStandard) {
        this.wrStandard = wrStandard;
    }

    public String getWrTimeWages() {
        return wrTimeWages;
    }

    public void setWrTimeWages(String wrTimeWages) {
        this.wrTimeWages = wrTimeWages;
    }
}
