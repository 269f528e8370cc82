/*
 * Groups rating criteria under a title and subtitle to form one section of the evaluation screen;
 * the outer list adapter shows the titles and hands the criteria list to a nested adapter.
 */
package com.zallalia.bluecollar.data.entity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemEntity {

    private String evaluateTitle;

    private String evaluateSubTitle;

    /**
     * Starts as an empty list, so a section with no criteria renders and validates without a null
     * check; the setter swaps in the caller's list by reference.
     */
    private List<EvaluateEntity> evaluateList=new ArrayList<>();

    public String getEvaluateTitle() {
        return evaluateTitle;
    }

    public void setEvaluateTitle(String evaluateTitle) {
        this.evaluateTitle = evaluateTitle;
    }

    public String getEvaluateSubTitle() {
        return evaluateSubTitle;
    }

    public void setEvaluateSubTitle(String evaluateSubTitle) {
        this.evaluateSubTitle = evaluateSubTitle;
    }

    public List<EvaluateEntity> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<EvaluateEntity> evaluateList) {
        this.evaluateList = evaluateList;
    }
}
