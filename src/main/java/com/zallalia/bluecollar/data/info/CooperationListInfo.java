/*
 * Lightweight pair of a cooperation name and an invited account, both plain strings with getters
 * and setters.
 */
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

    public void setInvitedrAccount(String invitedrAccount) {
        this.invitedrAccount = invitedrAccount;
    }
}
