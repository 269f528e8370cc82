/*
 * Personal-account profile: identity, contact, job, skill, education and political-status names, a
 * resume id, three int flags and three string lists, each with a getter and setter. UserInfo
 * carries it as person, which its class comment ties to type 1. Setters store values exactly as
 * passed, with no validation, trimming or copying.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 个人用户资料
 */
public class UserPersonalInfo {
    private String name;
    private String nickname;
    private String headerImg;
    private String loginMobile;
    private String sexName;
    /**
     * Birthday is plain text; no date format is parsed or checked here, so it is shown or compared
     * as a string.
     */
    private String birthday;
    private String nation;
    private String address;
    private String jobName;
    /**
     * Held as a string, so it keeps leading zeros or non-digit characters exactly as received.
     */
    private String jobNum;
    private String jobStatusName;
    private String skilledStatusName;
    private String educationName;
    private String politicalName;
    /**
     * Named like CompanyBean.resumeId, so either account kind exposes its resume id the same way.
     */
    private String resumeId;
    /**
     * isCert, isInfo and isUpdate are raw ints, 0 by default; this class gives their values no
     * meaning.
     */
    private int isCert;
    private int isInfo;
    private int isUpdate;
    private List<String> workTypeNames;
    /**
     * workAddress and workIds are separate lists; nothing here keeps their lengths or order
     * matched, so pairing them by index needs its own check.
     */
    private List<String> workAddress;
    private List<String> workIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getJobStatusName() {
        return jobStatusName;
    }

    public void setJobStatusName(String jobStatusName) {
        this.jobStatusName = jobStatusName;
    }

    public String getSkilledStatusName() {
        return skilledStatusName;
    }

    public void setSkilledStatusName(String skilledStatusName) {
        this.skilledStatusName = skilledStatusName;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getPoliticalName() {
        return politicalName;
    }

    public void setPoliticalName(String politicalName) {
        this.politicalName = politicalName;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public int getIsInfo() {
        return isInfo;
    }

    public void setIsInfo(int isInfo) {
        this.isInfo = isInfo;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<String> getWorkTypeNames() {
        return workTypeNames;
    }

    public void setWorkTypeNames(List<String> workTypeNames) {
        this.workTypeNames = workTypeNames;
    }

    public List<String> getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(List<String> workAddress) {
        this.workAddress = workAddress;
    }

    public List<String> getWorkIds() {
        return workIds;
    }

    public void setWorkIds(List<String> workIds) {
        // Stores the caller's list reference without copying; passing null makes getWorkIds return
        // null.
        this.workIds = workIds;
    }
}
