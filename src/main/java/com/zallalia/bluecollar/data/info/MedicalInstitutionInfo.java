/*
 * Holds one medical check institution's id, name, logo, address and contact phone as read-only
 * values.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 体检机构
 */
public class MedicalInstitutionInfo {
    private String id;
    private String name;
    /**
     * The logo is kept as a String, not as image data.
     */
    private String logo;
    private String address;
    private String contactPhone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
