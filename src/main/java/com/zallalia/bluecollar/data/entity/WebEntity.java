/*
 * Holds a web page URL and title; each setter returns this, so both can be set in one chained
 * expression.
 */
package com.zallalia.bluecollar.data.entity;

public class WebEntity {
    private String mWebUrl;
    private String mWebTitle;


    public String getWebUrl() {
        return mWebUrl;
    }

    public WebEntity setWebUrl(String webUrl) {
        mWebUrl = webUrl;
        return this;
    }

    public String getWebTitle() {
        return mWebTitle;
    }

    public WebEntity setWebTitle(String webTitle) {
        mWebTitle = webTitle;
        return this;
    }
}
