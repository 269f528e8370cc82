/*
 * Holds the display data for one received team resume: text fields for name, title, address, time
 * and phone account, plus two integers for certification and project count. Every field is stored
 * and returned as given through plain void setters, so unset strings stay null and unset integers
 * stay 0.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 描述：收到的简历
 */

public class ReceiveResumeTeamInfo {

    //团队头像
    private String headerImg;
    //	团队地址
    private String address;
    //是否认证
    private int isCert;
    //		名称
    private String name;
    //	团队人数展示名称
    private String perNumName;
    //		项目经验
    private int projectNum;
    //	投递简历时间
    private String time;
    //		简历标题
    private String title;
    //		电话
    private String userAccount;


    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The certification state is an int, not a boolean, so callers compare it against a numeric
     * code; it reads 0 when unset.
     */
    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerNumName() {
        return perNumName;
    }

    public void setPerNumName(String perNumName) {
        this.perNumName = perNumName;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    /**
     * The submission time is kept as preformatted text, so no parsing or time-zone handling
     * happens here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
