/*
 * Data holder for one person's attendance entry: project and worker ids, account, name, header
 * image, three standard values, and a wageLeveled flag. Every field has a plain getter and setter
 * with no checks or defaults.
 */
package com.zallalia.bluecollar.data.info;

public class AttendancePeopleInfo {

    /**
     * Primitive, so it reads false when never set; it is read through getWageLeveled rather than
     * an is-prefixed getter.
     */
    private boolean wageLeveled;
    private String projId;
    private String workerId;

    private String headerImg;
    /**
     * The overtime, wage and work standards are all held as String, so a caller must parse them
     * before doing any arithmetic.
     */
    private String overtimeStandard;
    private String userAccount;
    private String userName;
    private String wageStandard;
    private String workStandard;

    public boolean getWageLeveled() {
        return wageLeveled;
    }

    public void setWageLeveled(boolean wageLeveled) {
        this.wageLeveled = wageLeveled;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }


    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getOvertimeStandard() {
        return overtimeStandard;
    }

    public void setOvertimeStandard(String overtimeStandard) {
        this.overtimeStandard = overtimeStandard;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWageStandard() {
        return wageStandard;
    }

    public void setWageStandard(String wageStandard) {
        this.wageStandard = wageStandard;
    }

    public String getWorkStandard() {
        return workStandard;
    }

    public void setWorkStandard(String workStandard) {
        this.workStandard = workStandard;
    }


}
