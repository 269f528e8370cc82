/*
 * Holds the short form of a cooperation partner, namely its id, name, leader and telephone,
 * readable only through getters.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 合作方
 */
public class CooperationInfo {
    private String id;
    private String coopName;
    private String leader;
    private String telephone;

    public String getId() {
        return id;
    }

    public String getCoopName() {
        return coopName;
    }

    public String getLeader() {
        return leader;
    }

    public String getTelephone() {
        return telephone;
    }
}
