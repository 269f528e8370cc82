/*
 * Holds a message string and a list of UnitList entries, each pairing an org id and a report name
 * with an isReport flag.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

public class HaveErrorReportUnitInfo {
    private String msg;
    private List<UnitList> list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UnitList> getList() {
        return list;
    }

    public void setList(List<UnitList> list) {
        this.list = list;
    }

    /**
     * An inner, not static, class, so each UnitList needs an enclosing HaveErrorReportUnitInfo and
     * is created from outside as outer.new UnitList(); isReport reads false until set.
     */
    public class UnitList {
        private boolean isReport;
        private String reprotName;
        private String orgId;

        public void setIsReport(boolean isReport) {
            this.isReport = isReport;
        }

        public boolean getIsReport() {
            return isReport;
        }

        public void setReprotName(String reprotName) {
            this.reprotName = reprotName;
        }

        public String getReprotName() {
            return reprotName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }
    }
}
