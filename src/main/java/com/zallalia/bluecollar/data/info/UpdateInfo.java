/*
 * Version-update record: display name, download URL and an int versionCode, the only numeric
 * field, so versions can be ordered without parsing.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 版本更新
 */
public class UpdateInfo {
    private String versionName;
    private String downUrl;
    private int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
