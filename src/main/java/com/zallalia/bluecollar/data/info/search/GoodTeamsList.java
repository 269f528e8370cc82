/*
 * Read-only team entry for search results: user account, name, image URL and bizss text, all
 * strings.
 */
package com.zallalia.bluecollar.data.info.search;

/**
 * 优秀班组
 */
public class GoodTeamsList {
    private String userAccount;
    private String name;
    private String imgUrl;
    private String bizss;

    public String getUserAccount() {
        return userAccount;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBizss() {
        return bizss;
    }
}
