/*
 * A Serializable attendance point, so it can travel whole in Intent extras. Name, address, scope,
 * latitude and longitude have setters for editing, while id and attenceScopeName are read-only
 * here. Coordinates are kept as strings, so callers must parse them before any numeric use.
 */
package com.zallalia.bluecollar.data.info;

import java.io.Serializable;

/**
 * 考勤点
 */
public class AttendancePointInfo implements Serializable {
    private String id;
    private String attencePointName;
    private String address;
    private String attenceScope;
    private String attenceScopeName;
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getAttencePointName() {
        return attencePointName;
    }

    public void setAttencePointName(String attencePointName) {
        this.attencePointName = attencePointName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAttenceScope() {
        return attenceScope;
    }

    /**
     * attenceScopeName is a separate field with no setter, and this method leaves it as it was.
     */
    public void setAttenceScope(String attenceScope) {
        this.attenceScope = attenceScope;
    }

    public String getAttenceScopeName() {
        return attenceScopeName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
