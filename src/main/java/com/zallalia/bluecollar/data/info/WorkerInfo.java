/*
 * Holds an id and an isCert value, both as strings with no parsing; each is null until its setter
 * runs.
 */
package com.zallalia.bluecollar.data.info;

public class WorkerInfo {

    private String id;
    private String isCert;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsCert() {
        return isCert;
    }

    public void setIsCert(String isCert) {
        this.isCert = isCert;
    }
}
