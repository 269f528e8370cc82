/*
 * Holds one team entry for the team database list, mixing display strings with int codes and
 * counts. All setters return void and store values as given, so unset strings are null and unset
 * ints are 0. No field is derived from another.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 描述：团队数据库
 */

public class TeamDatabaseInfo {

    //		省市名称 -市名称
    private String cityName;
    //头像
    private String headImg;
    //		答案团队id
    private String id;
    //			是否完善信息（是否认证）
    private int isCert;
    //		团队名称
    private String name;

    //		团队类型
    private int personNumType;
    //		项目历史数量
    private int projectHistoryNum;
    //		用户账号
    private String userAccount;
    //		团队类型
    private String personNumTypeName;


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * The team type appears twice, as this int code and as personNumTypeName, and setting one does
     * not update the other.
     */
    public int getPersonNumType() {
        return personNumType;
    }

    public void setPersonNumType(int personNumType) {
        this.personNumType = personNumType;
    }

    /**
     * Count of past projects; it reads 0 both when the team has none and when the value was never
     * set.
     */
    public int getProjectHistoryNum() {
        return projectHistoryNum;
    }

    public void setProjectHistoryNum(int projectHistoryNum) {
        this.projectHistoryNum = projectHistoryNum;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPersonNumTypeName() {
        return personNumTypeName;
    }

    public void setPersonNumTypeName(String personNumTypeName) {
        this.personNumTypeName = personNumTypeName;
    }
}
