/*
 * Holds the text fields of an identity card recognition result plus a key. There are only getters
 * and the default constructor, so every field stays null unless code that writes fields directly,
 * such as a JSON mapper, fills it.
 */
package com.zallalia.bluecollar.data;

/**
 * 身份证识别结果
 */
public class ScanIdCardInfo {
    private String key;
    private String name;
    private String idcard;
    private String sexName;
    private String nation;
    private String street;
    private String birthday;
    private String signOrg;
    private String startTime;
    private String endTime;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getSexName() {
        return sexName;
    }

    public String getNation() {
        return nation;
    }

    public String getStreet() {
        return street;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignOrg() {
        return signOrg;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
