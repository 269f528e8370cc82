/*
 * Describes one file download: a file name, a download URL, two tip texts and a RequestParams
 * object. Every setter returns the entity itself, so a full description can be built in one
 * chained expression. Any field that is never set stays null.
 */
package com.zallalia.bluecollar.data.entity;

import cdsp.android.http.RequestParams;

/**
 * 文件下载实体类
 */

public class DownLoadFileEntity {

    private String fileName;
    private String downloadUrl;
    private String downloadTips;
    private String shareTips;
    private RequestParams params;

    public String getFileName() {
        return fileName;
    }

    public DownLoadFileEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DownLoadFileEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadTips() {
        return downloadTips;
    }

    public DownLoadFileEntity setDownloadTips(String downloadTips) {
        this.downloadTips = downloadTips;
        return this;
    }

    public String getShareTips() {
        return shareTips;
    }

    public DownLoadFileEntity setShareTips(String shareTips) {
        this.shareTips = shareTips;
        return this;
    }

    public RequestParams getParams() {
        return params;
    }

    public DownLoadFileEntity setParams(RequestParams params) {
        this.params = params;
        return this;
    }
}
