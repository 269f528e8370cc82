/*
 * One repayment line: id, amount and repayment date, all strings, so any arithmetic on the amount
 * needs parsing first.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 还款明细
 */
public class RepaymentDetailsListInfo {
    private String id;
    private String amount;
    private String repaymentDate;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }
}
