/*
 * Holds one project dictionary entry. Unlike DictInfo, its value is a String and it has no
 * setters.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 项目字典项
 */
public class ProjectDictInfo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
