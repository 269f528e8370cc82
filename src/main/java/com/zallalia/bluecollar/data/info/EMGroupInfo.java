/*
 * Holds a group id and a header image string, each with a plain getter and setter and no
 * validation.
 */
package com.zallalia.bluecollar.data.info;

public class EMGroupInfo {
    private String groupId;
    private String headerImg;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
