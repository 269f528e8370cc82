/*
 * Holds one safety exam record with text fields and a numeric score. Every string goes through
 * null-to-empty conversion in both setter and getter, so display code always gets a non-null
 * string. The score is an int that reads 0 when never set. Times, result and status remain text,
 * so any comparison or parsing falls to the caller.
 */
package com.zallalia.bluecollar.data.info;

public class SecurityExamInfo {
    // 考试id
    private String examId;
    // 考试名称
    private String examName;
    // 考试开始时间
    private String examStartTime;
    // 考试结束时间
    private String examEndTime;
    // 考试结果
    private int score;
    // 是否合格
    private String examResult;
    // 考试状态
    private String examStatus;

    public String getExamId() {
        return examId == null ? "" : examId;
    }

    public void setExamId(String examId) {
        this.examId = (examId == null ? "" : examId);
    }

    public String getExamName() {
        return examName == null ? "" : examName;
    }

    public void setExamName(String examName) {
        this.examName = (examName == null ? "" : examName);
    }

    public String getExamStartTime() {
        return examStartTime == null ? "" : examStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = (examStartTime == null ? "" : examStartTime);
    }

    public String getExamEndTime() {
        return examEndTime == null ? "" : examEndTime;
    }

    public void setExamEndTime(String examEndTime) {
        this.examEndTime = (examEndTime == null ? "" : examEndTime);
    }

    /**
     * A score of 0 cannot be told apart from one that was never set, since the field is a
     * primitive int.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getExamResult() {
        return examResult == null ? "" : examResult;
    }

    public void setExamResult(String examResult) {
        this.examResult = (examResult == null ? "" : examResult);
    }

    public String getExamStatus() {
        return examStatus == null ? "" : examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = (examStatus == null ? "" : examStatus);
    }
}
