/*
 * One payroll row: wage record id, user name, total work count and real wages, all strings, so any
 * summing needs parsing first.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 工资表
 */
public class WagesFormInfo {
    private String wagesId;
    private String userName;
    private String totalWorkNum;
    private String realWages;

    public String getWagesId() {
        return wagesId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTotalWorkNum() {
        return totalWorkNum;
    }

    public String getRealWages() {
        return realWages;
    }
}
