/*
 * Read-only entry for a received resume: id, avatar image, name, title, address and time as
 * strings, and an int isCert flag.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 收到的简历
 */
public class ReceiveResumeWorkerInfo {
    private String id;
    private String headerImg;
    private String name;
    /**
     * Plain int with no meaning defined here; 0 by default.
     */
    private int isCert;
    private String title;
    private String address;
    private String time;

    public String getId() {
        return id;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getName() {
        return name;
    }

    public int getIsCert() {
        return isCert;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }
}
