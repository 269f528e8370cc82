/*
 * A Serializable project record with read-only id, name and address. Only status has a setter, so
 * it is the one field that code outside the class can change on an instance.
 */
package com.zallalia.bluecollar.data.info;

import java.io.Serializable;

/**
 * 考勤项目
 */
public class AttendanceProjectInfo implements Serializable {
    private String id;
    private String projName;
    private String address;
    private int status;

    public String getId() {
        return id;
    }

    public String getProjName() {
        return projName;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
