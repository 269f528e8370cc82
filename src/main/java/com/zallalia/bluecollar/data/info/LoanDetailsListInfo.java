/*
 * Holds one loan entry. Its amount and date are Strings, so any sum needs parsing first.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 借支明细
 */
public class LoanDetailsListInfo {
    private String id;
    private String amount;
    private String loanDate;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getLoanDate() {
        return loanDate;
    }
}
