/*
 * Holds one lent-staff entry keyed by lendId, with a name, a header image, a project, and a start
 * and end date.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 借调人员
 */
public class GLendStaffInfo {
    private String lendId;
    private String name;
    private String headerImg;
    private String projName;
    /**
     * The dates are kept as unparsed Strings, so their format is whatever the source supplies.
     */
    private String startDate;
    private String endDate;

    public String getLendId() {
        return lendId;
    }

    public String getName() {
        return name;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getProjName() {
        return projName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
