/*
 * Holds a team's display data: avatar URL, city, name, a boolean flag, and date, seniority and
 * size strings. Each setter returns this for chaining, e.g. new
 * TeamDatabaseEntity().setTeamName(n).setTeamCity(c).
 */
package com.zallalia.bluecollar.data.entity;

public class TeamDatabaseEntity {
    private String teamAvatarUrl;
    private String teamCity;
    private String teamName;
    /**
     * Because the field is named isIdentification, the getter is isIdentification() while the
     * setter drops the prefix as setIdentification. The flag defaults to false.
     */
    private boolean isIdentification;
    private String teamDate;
    /**
     * Seniority and size are stored as strings, so no numeric parsing or range check happens; a
     * value such as "12" is kept exactly as passed.
     */
    private String teamSeniority;
    private String teamSize;

    public String getTeamAvatarUrl() {
        return teamAvatarUrl;
    }

    public TeamDatabaseEntity setTeamAvatarUrl(String teamAvatarUrl) {
        this.teamAvatarUrl = teamAvatarUrl;
        return this;
    }

    public String getTeamCity() {
        return teamCity;
    }

    public TeamDatabaseEntity setTeamCity(String teamCity) {
        this.teamCity = teamCity;
        return this;
    }

    public String getTeamName() {
        return teamName;
    }

    public TeamDatabaseEntity setTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    public boolean isIdentification() {
        return isIdentification;
    }

    public TeamDatabaseEntity setIdentification(boolean identification) {
        isIdentification = identification;
        return this;
    }

    public String getTeamDate() {
        return teamDate;
    }

    public TeamDatabaseEntity setTeamDate(String teamDate) {
        this.teamDate = teamDate;
        return this;
    }

    public String getTeamSeniority() {
        return teamSeniority;
    }

    public TeamDatabaseEntity setTeamSeniority(String teamSeniority) {
        this.teamSeniority = teamSeniority;
        return this;
    }

    public String getTeamSize() {
        return teamSize;
    }

    public TeamDatabaseEntity setTeamSize(String teamSize) {
        this.teamSize = teamSize;
        return this;
    }
}
