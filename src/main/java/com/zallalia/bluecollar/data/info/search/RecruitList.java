/*
 * Read-only recruitment listing: id, title, name, address, wage type name, welfare type names and
 * a long time; RecruitDatabaseInfo extends it unchanged.
 */
package com.zallalia.bluecollar.data.info.search;

import java.util.List;

/**
 * 招聘
 */
public class RecruitList {
    private String id;
    private String title;
    private String name;
    private String address;
    private String wagesTypeName;
    /**
     * Null unless supplied, so check before iterating.
     */
    private List<String> welfareTypeNames;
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

    public List<String> getWelfareTypeNames() {
        return welfareTypeNames;
    }

    public long getTime() {
        return time;
    }
}
