/*
 * Wraps a single ContactInfo, stored and returned by reference and null until set.
 */
package com.zallalia.bluecollar.data.info;

public class ContactDetailInfo {
    private ContactInfo info;

    public ContactInfo getInfo() {
        return info;
    }

    public void setInfo(ContactInfo info) {
        this.info = info;
    }
}
