/*
 * Holds one enterprise's id, name and licence number as read-only values.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 企业
 */
public class EnterpriseInfo {
    private String id;
    private String name;
    private String licenceNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLicenceNum() {
        return licenceNum;
    }
}
