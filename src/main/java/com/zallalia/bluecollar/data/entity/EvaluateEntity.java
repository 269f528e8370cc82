/*
 * Holds one rateable criterion: its text, its rating and whether the rating may still be edited;
 * each setter returns this, so a criterion can be built in one chained expression.
 */
package com.zallalia.bluecollar.data.entity;

public class EvaluateEntity {

    private String evaluateContent;

    /**
     * Starts at 0, which the submit check reads as not yet rated.
     */
    private int evaluateRating;

    private boolean isEnableEvaluate;


    public String getEvaluateContent() {
        return evaluateContent;
    }

    public EvaluateEntity setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
        return this;
    }

    public int getEvaluateRating() {
        return evaluateRating;
    }

    public EvaluateEntity setEvaluateRating(int evaluateRating) {
        this.evaluateRating = evaluateRating;
        return this;
    }

    public boolean isEnableEvaluate() {
        return isEnableEvaluate;
    }

    public EvaluateEntity setEnableEvaluate(boolean enableEvaluate) {
        isEnableEvaluate = enableEvaluate;
        return this;
    }
}
