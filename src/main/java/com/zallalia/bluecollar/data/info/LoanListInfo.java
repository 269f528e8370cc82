/*
 * Holds one worker's loan totals: account, name, and the total, cleared and uncleared amounts, all
 * stored as strings with plain getters and setters.
 */
package com.zallalia.bluecollar.data.info;

public class LoanListInfo {

    /**
     * The amounts are strings, so this class does no arithmetic; nothing here checks that cleared
     * plus uncleared equals the total, and any sum must parse them first.
     */
    private String amountAll;
    private String clearedAmount;
    private String noClearedAmount;
    private String workerAccount;
    private String workerName;

    public String getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(String amountAll) {
        this.amountAll = amountAll;
    }

    public String getClearedAmount() {
        return clearedAmount;
    }

    public void setClearedAmount(String clearedAmount) {
        this.clearedAmount = clearedAmount;
    }

    public String getNoClearedAmount() {
        return noClearedAmount;
    }

    public void setNoClearedAmount(String noClearedAmount) {
        this.noClearedAmount = noClearedAmount;
    }

    public String getWorkerAccount() {
        return workerAccount;
    }

    public void setWorkerAccount(String workerAccount) {
        this.workerAccount = workerAccount;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
