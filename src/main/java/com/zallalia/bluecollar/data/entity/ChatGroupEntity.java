/*
 * A Serializable, mutable holder of a group's id, name, description and header image string, so it
 * can pass whole through Intent extras or Bundles. Each getter returns exactly what its setter
 * stored, or null until set.
 */
package com.zallalia.bluecollar.data.entity;

import java.io.Serializable;

/**
 * 群资料（编辑群资料时传递）
 */
public class ChatGroupEntity implements Serializable {
    private String groupId;
    private String groupName;
    private String groupDesc;
    private String headerImg;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
