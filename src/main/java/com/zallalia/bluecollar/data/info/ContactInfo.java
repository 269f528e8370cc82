/*
 * Holds a contact's profile as read-only values with no setters.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 联系人资料
 */
public class ContactInfo {
    private String name;
    private String memoName;
    private String mobile;
    private String headerImg;
    private String companyName;
    private String address;
    /**
     * isCert is an int, not a boolean, so callers compare it with numeric codes, and it reads as 0
     * when unset.
     */
    private int isCert;

    public String getName() {
        return name;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public int getIsCert() {
        return isCert;
    }
}
