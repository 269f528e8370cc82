/*
 * One consultation message about a worker: name, type, team, expected salary and creation time,
 * all kept as plain strings. The constructor sets every field at once, and each field has its own
 * getter and setter. Salary and date are stored as given text, so no number or date parsing
 * happens here.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 咨询消息实体类
 */

public class LabourMessageEntity {

    //劳务姓名
    private String labourName;

    //劳务类型
    private String labourType;

    //所属班组
    private String labourTeam;

    //期望薪资
    private String labourSalary;

    //创建时间
    private String createDate;

    /**
     * All five values must be supplied, because there is no empty constructor.
     */
    public LabourMessageEntity(String labourName, String labourType, String labourTeam, String labourSalary, String createDate) {
        this.labourName = labourName;
        this.labourType = labourType;
        this.labourTeam = labourTeam;
        this.labourSalary = labourSalary;
        this.createDate = createDate;
    }

    public String getLabourName() {
        return labourName;
    }

    public void setLabourName(String labourName) {
        this.labourName = labourName;
    }

    public String getLabourType() {
        return labourType;
    }

    public void setLabourType(String labourType) {
        this.labourType = labourType;
    }

    public String getLabourTeam() {
        return labourTeam;
    }

    public void setLabourTeam(String labourTeam) {
        this.labourTeam = labourTeam;
    }

    public String getLabourSalary() {
        return labourSalary;
    }

    public void setLabourSalary(String labourSalary) {
        this.labourSalary = labourSalary;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
