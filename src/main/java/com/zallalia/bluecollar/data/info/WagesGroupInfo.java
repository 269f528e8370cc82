/*
 * Payroll summary for one group: id, status, total and paid-out wages as strings, and a nested
 * GroupBean with the group name, monitor name, monitor phone and job status; everything is
 * read-only.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 工资表班组信息
 */
public class WagesGroupInfo {
    private String id;
    /**
     * Status is a free string, not an enum, so any value is kept as received.
     */
    private String status;
    private String totalWages;
    private String payoffWages;
    private GroupBean group;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalWages() {
        return totalWages;
    }

    public String getPayoffWages() {
        return payoffWages;
    }

    public GroupBean getGroup() {
        return group;
    }

    /**
     * Nested group details; getGroup returns null unless group data is supplied.
     */
    public static class GroupBean {
        private String name;
        private String monitorName;
        private String monitorPhone;
        private String jobStatus;

        public String getName() {
            return name;
        }

        public String getMonitorName() {
            return monitorName;
        }

        public String getMonitorPhone() {
            return monitorPhone;
        }

        public String getJobStatus() {
            return jobStatus;
        }
    }
}
