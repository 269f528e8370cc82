/*
 * Holds two independent lists for a roll call: callNameList of CallNameListBean records and
 * userList of AttendancePeopleInfo. Both are stored by reference through the setters and stay null
 * until set, and nothing links an entry of one list to an entry of the other.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

public class AttendanceRollCallInfo {

    private List<CallNameListBean> callNameList;

    private List<AttendancePeopleInfo> userList;

    public List<CallNameListBean> getCallNameList() {
        return callNameList;
    }

    public void setCallNameList(List<CallNameListBean> callNameList) {
        this.callNameList = callNameList;
    }

    public List<AttendancePeopleInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<AttendancePeopleInfo> userList) {
        this.userList = userList;
    }

    /**
     * Static nested class, so it can be created without an enclosing AttendanceRollCallInfo; it
     * carries an id, user name, address, clock image and clock time, with clockTime kept as a
     * String rather than a parsed time.
     */
    public static class CallNameListBean {

        private String clockImg;
        private String clockTime;
        private String id;
        private String userName;
        private String address;

        public String getClockImg() {
            return clockImg;
        }

        public void setClockImg(String clockImg) {
            this.clockImg = clockImg;
        }

        public String getClockTime() {
            return clockTime;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
