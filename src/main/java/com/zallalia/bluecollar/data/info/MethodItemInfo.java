/*
 * Holds one work method entry with an id, a name, a type name and a creation time kept as a
 * String.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 工法
 */
public class MethodItemInfo {
    private String id;
    private String name;
    private String typeName;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
