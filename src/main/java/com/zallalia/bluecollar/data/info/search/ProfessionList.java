/*
 * Read-only training listing with an id, a title and a cover, all held as strings.
 */
package com.zallalia.bluecollar.data.info.search;

/**
 * 教育培训
 */
public class ProfessionList {
    private String id;
    private String title;
    private String cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
