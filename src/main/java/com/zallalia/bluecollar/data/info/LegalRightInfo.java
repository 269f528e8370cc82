/*
 * Holds one legal aid entry's id, name and address, all read-only.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 法律援助
 */
public class LegalRightInfo {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
