/*
 * Describes one cooperation partner in detail: its contacts, a status code, its enter and leave
 * times, and the groups linked to it as EGroupLibraryInfo entries. All fields are read-only.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 合作方详情
 */
public class CoopDetailInfo {
    private String coopName;
    private String leader;
    private String telephone;
    private String name;
    private String mobile;
    private String remark;
    private String foremanId;
    /**
     * stataus is an int code taken as it stands; nothing in this class limits its range.
     */
    private int stataus;
    /**
     * Both dates are long values, so a missing date reads as 0 rather than null.
     */
    private long enterDate;
    private long leaveDate;
    private List<EGroupLibraryInfo> groupList;

    public String getCoopName() {
        return coopName;
    }

    public String getLeader() {
        return leader;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemark() {
        return remark;
    }

    public String getForemanId() {
        return foremanId;
    }

    public int getStataus() {
        return stataus;
    }

    public long getEnterDate() {
        return enterDate;
    }

    public long getLeaveDate() {
        return leaveDate;
    }

    public List<EGroupLibraryInfo> getGroupList() {
        return groupList;
    }
}
