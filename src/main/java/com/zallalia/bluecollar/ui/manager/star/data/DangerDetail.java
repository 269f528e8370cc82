/*
 * Holds the detail of one reported hazard: who reported it and when, its activity, grading and
 * type fields, content, verification outcome, reward score and attached files. Every String getter
 * except getCheckId returns "" instead of null, and getFile returns an empty list when no files
 * are set, so callers can show fields without null checks. The int fields verifyStatus,
 * operationAuthority and isCheck read as 0 when never set, and 0 matches none of the documented
 * status values.
 */
package com.zallalia.bluecollar.ui.manager.star.data;

import java.util.ArrayList;
import java.util.List;

public class DangerDetail {
    private String checkId;//隐患ID
    private String reportName;//上报人
    private String reportTime;//上报时间
    private String actionName;//所属活动
    private String hiddenDangerLevel;
    private String hiddenDangerType;
    private String project;//事项
    private String content;
    private String remark;//备注
    /**
     * A detail whose status was never set reads as 0 rather than any of these codes.
     */
    private int verifyStatus;//状态：1-待审核 2-非隐患 3-隐患
    private int operationAuthority;//权限
    private String verifyTime;//验证时间
    private String rewardScore;//积分
    private String hiddenDangerCategory;
    /**
     * This field is reached through getVerifyUser and setVerifyUser, whose names differ from the
     * field's own name.
     */
    private String verifyUserName;//验证人
    private String roleName;//验证人角色
    private int isCheck;
    /**
     * May stay null. getFile hides this from callers, but the field itself keeps null until
     * setFile is called.
     */
    private List<FileEntity> file;

    public int getOperationAuthority() {
        return operationAuthority;
    }

    public void setOperationAuthority(int operationAuthority) {
        this.operationAuthority = operationAuthority;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getVerifyTime() {
        return verifyTime == null ? "" : verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getHiddenDangerCategory() {
        return hiddenDangerCategory == null ? "" : hiddenDangerCategory;
    }

    public void setHiddenDangerCategory(String hiddenDangerCategory) {
        this.hiddenDangerCategory = hiddenDangerCategory;
    }

    public String getActionName() {
        return actionName == null ? "" : actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getReportName() {
        return reportName == null ? "" : reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportTime() {
        return reportTime == null ? "" : reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getHiddenDangerLevel() {
        return hiddenDangerLevel == null ? "" : hiddenDangerLevel;
    }

    public void setHiddenDangerLevel(String hiddenDangerLevel) {
        this.hiddenDangerLevel = hiddenDangerLevel;
    }

    public String getHiddenDangerType() {
        return hiddenDangerType == null ? "" : hiddenDangerType;
    }

    public void setHiddenDangerType(String hiddenDangerType) {
        this.hiddenDangerType = hiddenDangerType;
    }

    public String getProject() {
        return project == null ? "" : project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * When the field is null, this returns a new empty list that is not stored. For example,
     * adding two files to that returned list leaves the field null, so the next call returns a
     * fresh empty list again.
     */
    public List<FileEntity> getFile() {
        return file == null ? new ArrayList<>() : file;
    }

    public void setFile(List<FileEntity> file) {
        this.file = file;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getRewardScore() {
        return rewardScore == null ? "" : rewardScore;
    }

    public void setRewardScore(String rewardScore) {
        this.rewardScore = rewardScore;
    }

    public String getVerifyUser() {
        return verifyUserName == null ? "" : verifyUserName;
    }

    public void setVerifyUser(String verifyUser) {
        this.verifyUserName = verifyUser;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * The only String getter that passes null through unchanged, so callers must handle a missing
     * id themselves.
     */
    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }
}
