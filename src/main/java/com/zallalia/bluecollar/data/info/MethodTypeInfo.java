/*
 * Holds one work method type's id and name.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 工法类型
 */
public class MethodTypeInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
