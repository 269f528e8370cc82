package com.zallalia.bluecollar.data.info;

public class CooperationListInfo {
    private String invitedrAccount;
    private String coopName;

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public String getInvitedrAccount() {
        return invitedrAccount;
    }

    /**
     * The parameter named id is stored as invitedrAccount.
     */
    public void setInvitedrAccount(String id) {
        this.invitedrAccount = id;
    }
}
