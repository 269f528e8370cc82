/*
 * Read-only resume summary: id, title, name, address, wage type name, a list of work type names
 * and a long time; ResumeInfoList extends it unchanged.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 简历库
 */
public class ResumeInfo {
    private String id;
    private String title;
    private String name;
    private String address;
    private String wagesTypeName;
    /**
     * No default, so getWorkTypeNames returns null unless the list is supplied.
     */
    private List<String> workTypeNames;
    private long time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWagesTypeName() {
        return wagesTypeName;
    }

    public List<String> getWorkTypeNames() {
        return workTypeNames;
    }

    public long getTime() {
        return time;
    }
}
