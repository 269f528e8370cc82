/*
 * Carries one rating together with a date kept as an unparsed string; the class does no validation
 * of either value.
 */
package com.zallalia.bluecollar.data.info;

public class CoopEvaluateListInfo {
    private int evaluateRating;
    private String evaluateDate;

    public int getEvaluateRating() {
        return evaluateRating;
    }

    public void setEvaluateRating(int evaluateRating) {
        this.evaluateRating = evaluateRating;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateDate(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }
}
