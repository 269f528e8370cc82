/*
 * Holds a remark and a review time as plain strings, with getters and setters and no checks; both
 * stay null until set.
 */
package com.zallalia.bluecollar.data.info;

public class WagesRejectInfo {

    private String remark;
    private String reviewTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }
}
