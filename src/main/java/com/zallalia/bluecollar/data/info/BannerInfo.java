/*
 * Holds one carousel image: the picture to show and the URL to request for it, each a plain String
 * with a getter and a setter.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 轮播图
 */
public class BannerInfo {
    private String picture;
    private String requestUrl;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
