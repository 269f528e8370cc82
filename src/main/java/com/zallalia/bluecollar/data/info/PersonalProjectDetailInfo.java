/*
 * Splits a person's project detail into two nested parts. PersonalBean holds the worker's place in
 * the project, and ProjectBean holds the project itself. Either part is null if absent, so callers
 * must check before reading it. All fields are read-only.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 个人的项目详情
 */
public class PersonalProjectDetailInfo {
    private PersonalBean personal;
    private ProjectBean project;

    public PersonalBean getPersonal() {
        return personal;
    }

    public ProjectBean getProject() {
        return project;
    }

    public static class PersonalBean {
        /**
         * workerId and cardNo are separate identifiers, and the dates below are Strings in
         * whatever format the source supplies.
         */
        private String workerId;
        private String cardNo;
        private String groupName;
        private String position;
        private String workTypeName;
        private String joinDate;
        private String leaveDate;

        public String getWorkerId() {
            return workerId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPosition() {
            return position;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public String getLeaveDate() {
            return leaveDate;
        }
    }

    public static class ProjectBean {
        /**
         * zjProjId is the only identifier the project part carries.
         */
        private String zjProjId;
        private String projName;
        private String address;
        private String build;
        private String developerUnitName;

        public String getZjProjId() {
            return zjProjId;
        }

        public String getProjName() {
            return projName;
        }

        public String getAddress() {
            return address;
        }

        public String getBuild() {
            return build;
        }

        public String getDeveloperUnitName() {
            return developerUnitName;
        }
    }
}
